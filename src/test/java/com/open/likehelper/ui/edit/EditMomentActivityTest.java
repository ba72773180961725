/*
 * Fills EditMomentActivity's fields, picks photos through PhotoActivity, and reads back the
 * MomentBean that the preview button puts in the intent for MomentsActivity. Robolectric does not
 * carry results between activities built separately, so picker results are passed to the editor by
 * hand with receiveResult.
 */
package com.open.likehelper.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.open.likehelper.Fixtures;
import com.open.likehelper.R;
import com.open.likehelper.bean.MomentBean;
import com.open.likehelper.ui.MomentsActivity;
import com.open.likehelper.ui.pic.PhotoActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditMomentActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.freshProcess();
    }

    @Test
    public void previewCarriesWhatWasTypedAndThePickedImages() throws Exception {
        // a.jpg has the later timestamp, so a picker that lists newest first shows it in cell 0,
        // and the expected image order is first, then second.
        File first = Fixtures.putPhoto("Camera", "a.jpg", 0x00FF00, 1_100_000_000_000L);
        File second = Fixtures.putPhoto("Camera", "b.jpg", 0x0000FF, 1_000_000_000_000L);
        EditMomentActivity editor = Robolectric.buildActivity(EditMomentActivity.class).setup().get();
        type(editor, R.id.name, "Maple");
        type(editor, R.id.description, "看海");
        type(editor, R.id.location, "希腊·圣托里尼");
        type(editor, R.id.time, "2小时前");
        // Names are split at ASCII and full-width commas and trimmed, and the empty piece after
        // the trailing comma is dropped, giving Ann and Bob.
        type(editor, R.id.like, "Ann, Bob，");
        // Lines are split at the first ASCII or full-width colon. A line without a colon, an empty
        // line and a line with an empty name are dropped, and Bob's content keeps its later colon
        // as "同去: 明天".
        type(editor, R.id.comment, "Ann：真好看\nno separator here\n\n：no name\nBob: 同去: 明天");

        Fixtures.click(editor.findViewById(R.id.add_images));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        PhotoActivity picker = Fixtures.openPicker(pick);
        Fixtures.click(Fixtures.cell(picker, 0).findViewById(R.id.select_icon));
        Fixtures.click(Fixtures.cell(picker, 1).findViewById(R.id.select_icon));
        Fixtures.click(picker.findViewById(R.id.send_btn));
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, ((ViewGroup) editor.findViewById(R.id.images)).getChildCount());

        MomentBean moment = preview(editor);
        assertEquals("Maple", moment.getNickname());
        assertEquals("看海", moment.getDescription());
        assertEquals("希腊·圣托里尼", moment.getLocation());
        assertEquals("2小时前", moment.getTimes());
        assertEquals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()), moment.getImages());
        assertEquals(Arrays.asList("Ann", "Bob"), moment.getLike());
        assertEquals(2, moment.getComment().size());
        assertEquals("Ann", moment.getComment().get(0).getNickname());
        assertEquals("真好看", moment.getComment().get(0).getContent());
        assertEquals("Bob", moment.getComment().get(1).getNickname());
        assertEquals("同去: 明天", moment.getComment().get(1).getContent());
    }

    @Test
    public void theNameAndAvatarComeBackInANewEditor() throws Exception {
        File red = Fixtures.putPhoto("Camera", "me.jpg", 0xFF0000, 1_000_000_000_000L);
        EditMomentActivity editor = Robolectric.buildActivity(EditMomentActivity.class).setup().get();
        Fixtures.click(editor.findViewById(R.id.avatar));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        PhotoActivity picker = Fixtures.openPicker(pick);
        // Tapping the cell itself, not its tick, picks a single photo for the avatar.
        Fixtures.click(Fixtures.cell(picker, 0));
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        type(editor, R.id.name, "Maple");
        assertEquals(red.getAbsolutePath(), preview(editor).getAvatar());

        // After the fresh process, the new editor is expected to restore the name and the avatar
        // path saved before.
        Fixtures.freshProcess();
        EditMomentActivity again = Robolectric.buildActivity(EditMomentActivity.class).setup().get();
        assertEquals("Maple", ((EditText) again.findViewById(R.id.name)).getText().toString());
        ImageView avatar = again.findViewById(R.id.avatar);
        // The avatar image loads later, so this polls until the centre pixel is clearly red. The
        // margins allow for JPEG colour shifts from the pure 0xFF0000 photo.
        Fixtures.idleUntil(() -> Color.red(Fixtures.centreColour(avatar)) > 200 && Color.green(Fixtures.centreColour(avatar)) < 60);
    }

    private static void type(EditMomentActivity editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    private static MomentBean preview(EditMomentActivity editor) {
        Fixtures.click(editor.findViewById(R.id.preview));
        Intent feed = shadowOf(editor).getNextStartedActivity();
        assertEquals(MomentsActivity.class.getName(), feed.getComponent().getClassName());
        // The moment travels as a Serializable extra named moment.
        return (MomentBean) feed.getSerializableExtra("moment");
    }
}
