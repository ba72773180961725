/*
 * Launches MomentsActivity with a hand-built MomentBean and reads what its RecyclerView shows, row
 * by adapter position. Row 0 is a header with the account set in UserManager, and row 1 is the
 * launched moment. The rows after it are sample moments named from SAMPLE_NAMES. Each test builds
 * its moment with moment(n) and opens it through launch, which lays out the whole list so every
 * row has a view holder. It then reads rows through row, text and content. The capture test also
 * checks the saved file through PhotoManager's album list.
 */
package com.open.likehelper.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.likehelper.Fixtures;
import com.open.likehelper.R;
import com.open.likehelper.base.user.UserManager;
import com.open.likehelper.bean.MomentBean;
import com.open.likehelper.ui.pic.Album;
import com.open.likehelper.ui.pic.PhotoManager;
import com.open.likehelper.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MomentsActivityTest {

    private static final List<String> SAMPLE_NAMES = Arrays.asList("Maple", "Pebble", "Kite", "Drift", "Breeze", "Comet");

    @Before
    public void setUp() throws Exception {
        Fixtures.freshProcess();
    }

    @Test
    public void theLaunchedMomentComesFirstUnderTheHeaderThenThreeSamples() {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setAccount("Me");
        MomentBean moment = moment(1);
        moment.setDescription("Hello");
        moment.setLocation("北京");
        moment.setTimes("1分钟前");
        moment.setLike(new ArrayList<>(Arrays.asList("A", "B")));
        MomentBean.CommentBean comment = new MomentBean.CommentBean();
        comment.setNickname("Ann");
        comment.setContent("nice");
        moment.setComment(new ArrayList<>(Collections.singletonList(comment)));
        RecyclerView list = launch(moment);

        // Five rows: the header, the launched moment and three samples.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Me", text(list, 0, R.id.name));
        View first = row(list, 1);
        assertEquals("Nick", text(list, 1, R.id.name));
        assertEquals("Hello", text(list, 1, R.id.description));
        assertEquals("北京", text(list, 1, R.id.location));
        assertEquals("1分钟前", text(list, 1, R.id.time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.likeComment).getVisibility());
        // Only the suffix is checked: the names are joined by a comma with no space, so A and B
        // give " A,B".
        assertTrue(text(list, 1, R.id.like).endsWith(" A,B"));
        TextView commentView = (TextView) ((ViewGroup) ((ViewGroup) first.findViewById(R.id.comment)).getChildAt(0)).getChildAt(0);
        assertEquals("Ann: nice", commentView.getText().toString());
        Spanned spanned = (Spanned) commentView.getText();
        // Takes the colour span that covers the first character. For "Ann: nice" it must end at 3,
        // the length of "Ann", so only the nickname is coloured.
        ForegroundColorSpan nameColour = spanned.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(3, spanned.getSpanEnd(nameColour));

        Set<String> samples = new HashSet<>();
        for (int position = 2; position < 5; position++) {
            samples.add(text(list, position, R.id.name));
        }
        // A set of size three shows that the three samples have different names, all taken from
        // SAMPLE_NAMES.
        assertEquals(3, samples.size());
        assertTrue(SAMPLE_NAMES.containsAll(samples));
    }

    @Test
    public void oneFourAndOtherImageCountsGetTheirOwnLayouts() {
        View one = content(launch(moment(1)));
        assertTrue(one instanceof ImageView);
        // One image gets a fixed 150 by 150 view at the default density. The xhdpi test below
        // expects 300, so the size is in dp.
        assertEquals(150, one.getLayoutParams().width);
        assertEquals(150, one.getLayoutParams().height);
        // Four images give a two-column grid, and five give a three-column grid that holds all
        // five.
        assertEquals(2, spans((RecyclerView) content(launch(moment(4)))));
        RecyclerView five = (RecyclerView) content(launch(moment(5)));
        assertEquals(3, spans(five));
        assertEquals(5, five.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void atDoubleDensityTheOneImageIsScaledAndGridsWrapTheirCells() {
        assertEquals(300, content(launch(moment(1))).getLayoutParams().width);
        View grid = content(launch(moment(2)));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, grid.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, grid.getLayoutParams().height);
        // A nonzero width after layout shows that the wrap-content grid measured its cells.
        assertTrue(grid.getWidth() > 0);
    }

    @Test
    public void aMomentWithoutLikesAndCommentsHidesThatBlockAndItsEmptyParts() {
        // No images, and no description, location or time set, so those views must be GONE along
        // with the like and comment block.
        MomentBean moment = moment(0);
        moment.setLike(new ArrayList<String>());
        moment.setComment(new ArrayList<MomentBean.CommentBean>());
        View row = row(launch(moment), 1);
        assertEquals(View.GONE, row.findViewById(R.id.likeComment).getVisibility());
        for (int id : new int[]{R.id.content, R.id.description, R.id.location, R.id.time}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void captureSavesAJpegThatTheMediaStoreListsAndToasts() throws Exception {
        RecyclerView list = launch(moment(1));
        Activity activity = (Activity) list.getContext();
        Fixtures.click(activity.findViewById(R.id.camera));
        // Capture finishes in later looper work, so this polls until the success toast appears.
        Fixtures.idleUntil(() -> activity.getString(R.string.capture_success).equals(ShadowToast.getTextOfLatestToast()));

        File[] saved = new File(Utils.getImageSavePath(activity)).listFiles();
        assertEquals(1, saved.length);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds JPEG data.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);

        AtomicReference<List<Album>> albums = new AtomicReference<>();
        PhotoManager.getInstance(activity).requestAlbums(albums::set);
        Fixtures.idleUntil(() -> albums.get() != null);
        // The first album listed is expected to be LikeHelper, with the saved file as its first
        // photo.
        assertEquals("LikeHelper", albums.get().get(0).getName());
        assertEquals(saved[0].getAbsolutePath(), albums.get().get(0).getPhotos().get(0).getPath());
    }

    private static MomentBean moment(int imageCount) {
        MomentBean moment = new MomentBean();
        moment.setNickname("Nick");
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < imageCount; i++) {
            // Cycles through four assets: i % 4 + 1 gives image1 to image4, so five images are
            // image1, image2, image3, image4, image1.
            images.add("file:///android_asset/image/image" + (i % 4 + 1) + ".jpg");
        }
        moment.setImages(images);
        return moment;
    }

    /** Opens the feed as the editor does, and lays the whole list out at once. */
    private static RecyclerView launch(MomentBean moment) {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // MomentsActivity.launch only starts an intent from the editor. The test captures that
        // intent and builds the activity from it, so the moment arrives through the same extras as
        // at run time.
        MomentsActivity.launch(editor, moment);
        MomentsActivity activity = Robolectric.buildActivity(MomentsActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        Fixtures.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without this, rows not yet laid out have no view holder, and row would fail on null.
        Fixtures.layOut(list);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static View content(RecyclerView list) {
        // Child 0 of the content frame in row 1 is the image view or grid chosen for the launched
        // moment's images.
        return ((FrameLayout) row(list, 1).findViewById(R.id.content)).getChildAt(0);
    }

    private static int spans(RecyclerView grid) {
        return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }
}
