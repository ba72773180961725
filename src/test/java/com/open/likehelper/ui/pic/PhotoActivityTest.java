/*
 * Seeds two Camera photos and one newer Screenshots photo, then opens PhotoActivity through
 * Fixtures.openPicker. The tests check album switching, single and multi selection, and the detail
 * screen. Results between PhotoActivity, PhotoAlbumActivity and PhotoDetailActivity are passed on
 * by hand with receiveResult. returned reads the final photo list that the picker finishes with.
 */
package com.open.likehelper.ui.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.open.likehelper.Fixtures;
import com.open.likehelper.R;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    private File older;
    private File screenshot;

    @Before
    public void setUp() throws Exception {
        Fixtures.freshProcess();
        Fixtures.putPhoto("Camera", "a.jpg", 0xFF0000, 1_000_000_000_000L);
        // older is b.jpg, the later of the two Camera photos, so it comes first when Camera lists
        // newest first.
        older = Fixtures.putPhoto("Camera", "b.jpg", 0x00FF00, 1_100_000_000_000L);
        screenshot = Fixtures.putPhoto("Screenshots", "c.jpg", 0x0000FF, 1_200_000_000_000L);
    }

    @Test
    public void showsTheNewestAlbumAndTheAlbumListSwitchesToAnother() throws Exception {
        PhotoActivity picker = Fixtures.openPicker(PhotoActivity.newIntent(RuntimeEnvironment.getApplication(), 9));
        // The picker opens on the album holding the newest photo: Screenshots, with one photo.
        assertEquals("Screenshots", title(picker));
        assertEquals(1, grid(picker).getAdapter().getItemCount());

        Fixtures.click(picker.findViewById(R.id.top_return));
        Intent albumsIntent = shadowOf(picker).getNextStartedActivity();
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class, albumsIntent).setup().get();
        RecyclerView albumList = (RecyclerView) ((ViewGroup) albums.findViewById(android.R.id.content)).getChildAt(0);
        Fixtures.idle();
        // The test expects Camera at position 1 of the album list, with both its photos counted.
        View camera = albumList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.album_name)).getText().toString());
        assertEquals("2", ((TextView) camera.findViewById(R.id.album_image_count)).getText().toString());
        Fixtures.click(camera);
        assertTrue(albums.isFinishing());
        Album picked = shadowOf(albums).getResultIntent().getParcelableExtra("album");
        // The album handed back as a Parcelable carries its photos newest first.
        assertEquals(older.getAbsolutePath(), picked.getPhotos().get(0).getPath());

        shadowOf(picker).receiveResult(albumsIntent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        assertEquals("Camera", title(picker));
        assertEquals(2, grid(picker).getAdapter().getItemCount());
    }

    @Test
    public void singleModeReturnsTheTappedPhoto() throws Exception {
        PhotoActivity picker = Fixtures.openPicker(PhotoActivity.newIntent(RuntimeEnvironment.getApplication()));
        // Without a limit the picker is in single mode and hides the send bar.
        assertEquals(View.GONE, picker.findViewById(R.id.send_layout).getVisibility());
        Fixtures.click(Fixtures.cell(picker, 0));
        assertEquals(screenshot.getAbsolutePath(), returned(picker).get(0).getPath());
    }

    @Test
    public void multiModeCountsTicksRefusesOnePastTheLimitAndSendsTheTicked() throws Exception {
        // With d and e added, Screenshots lists e, d and c newest first, so cells 0, 1 and 2 are
        // e, d and screenshot.
        File d = Fixtures.putPhoto("Screenshots", "d.jpg", 0xFFFF00, 1_300_000_000_000L);
        Fixtures.putPhoto("Screenshots", "e.jpg", 0x00FFFF, 1_400_000_000_000L);
        PhotoActivity picker = Fixtures.openPicker(PhotoActivity.newIntent(RuntimeEnvironment.getApplication(), 2));
        TextView send = picker.findViewById(R.id.send_btn);
        assertEquals("发送(0/2)", send.getText().toString());
        tick(picker, 0);
        tick(picker, 2);
        assertEquals("发送(2/2)", send.getText().toString());
        // A tick past the limit of 2 is refused with a toast. The count stays the same, and cell
        // 1's shadow stays hidden.
        tick(picker, 1);
        assertEquals("最多只能选择2张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("发送(2/2)", send.getText().toString());
        assertEquals(View.GONE, Fixtures.cell(picker, 1).findViewById(R.id.shadow).getVisibility());
        // Unticking e frees a slot, so d can now be ticked.
        tick(picker, 0);
        tick(picker, 1);
        assertEquals("发送(2/2)", send.getText().toString());

        Fixtures.click(send);
        List<Photo> sent = returned(picker);
        assertEquals(2, sent.size());
        // The result is in tick order, screenshot then d, not in grid order, where d comes first.
        assertEquals(screenshot.getAbsolutePath(), sent.get(0).getPath());
        assertEquals(d.getAbsolutePath(), sent.get(1).getPath());
    }

    @Test
    public void closingTheDetailScreenHandsBackTheSelectionItChanged() throws Exception {
        PhotoActivity picker = Fixtures.openPicker(PhotoActivity.newIntent(RuntimeEnvironment.getApplication(), 2));
        // In multi mode, tapping the cell rather than its tick opens the detail screen.
        Fixtures.click(Fixtures.cell(picker, 0));
        Intent detailIntent = shadowOf(picker).getNextStartedActivity();
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, detailIntent).setup().get();
        assertEquals("Screenshots", ((TextView) detail.findViewById(R.id.top_title)).getText().toString());
        View select = detail.findViewById(R.id.select_icon);
        assertFalse(select.isSelected());
        Fixtures.click(select);
        assertTrue(select.isSelected());

        // Leaving by back finishes the screen with a result carrying the changed selection.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        shadowOf(picker).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("发送(1/2)", ((TextView) picker.findViewById(R.id.send_btn)).getText().toString());
        // The grid is laid out again so cell 0 is rebound and shows its selected shadow.
        Fixtures.layOut(grid(picker));
        assertEquals(View.VISIBLE, Fixtures.cell(picker, 0).findViewById(R.id.shadow).getVisibility());
        Fixtures.click(picker.findViewById(R.id.send_btn));
        assertEquals(screenshot.getAbsolutePath(), returned(picker).get(0).getPath());
    }

    private static void tick(PhotoActivity picker, int position) {
        Fixtures.click(Fixtures.cell(picker, position).findViewById(R.id.select_icon));
    }

    private static RecyclerView grid(PhotoActivity picker) {
        return picker.findViewById(R.id.pic_grid);
    }

    private static String title(PhotoActivity picker) {
        return ((TextView) picker.findViewById(R.id.top_title)).getText().toString();
    }

    private static List<Photo> returned(Activity picker) {
        // Checks that the picker finished with RESULT_OK before reading the photoList extra.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableArrayListExtra("photoList");
    }
}
