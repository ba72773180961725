/*
 * Helpers shared by the Robolectric tests. freshProcess resets the managers' static instances and
 * registers MediaStoreProvider so PhotoManager's query is answered; idleUntil drives the main
 * looper while background work finishes; openPicker, layOut and cell give the picker's grid real
 * cells to click and draw; putPhoto writes image files that the tests then look for. Call
 * freshProcess before building any activity in a test.
 */
package com.open.likehelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.open.likehelper.base.user.UserManager;
import com.open.likehelper.ui.pic.PhotoActivity;
import com.open.likehelper.ui.pic.PhotoManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;
import org.robolectric.Robolectric;

/** What the tests share: a fresh process's state, the media store, photos on external storage. */
public final class Fixtures {

    private Fixtures() {
    }

    /** As after a restart: the process-wide managers forget the last test's app, and the media store stand-in is there. */
    public static void freshProcess() throws Exception {
        for (Class<?> manager : new Class<?>[]{UserManager.class, PhotoManager.class}) {
            // Reflection sets each class's static instance field to null, so the next getInstance
            // builds a new manager for the current test's application.
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // "media" is the authority of MediaStore's URIs, so PhotoManager's query on
        // EXTERNAL_CONTENT_URI reaches MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Runs the main thread until done holds; other threads (Glide, the album query, the scanner) get a few seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms of looper time plus 10 ms of real sleep, about 5 s of
        // waiting, before the assertion below fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main thread run, so that ButterKnife's debounce is lifted again. */
    public static void click(View view) {
        // performClick returns false when the view has no click listener, which fails the test
        // here.
        assertTrue(view.performClick());
        idle();
    }

    /** Opens the picker as its caller does, waits for the media store's albums and lays the grid out. */
    public static PhotoActivity openPicker(Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume, which is when the picker
        // starts loading albums.
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.pic_grid);
        // The adapter gets items only once the background album query has answered on the main
        // thread.
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        layOut(grid);
        return picker;
    }

    public static void layOut(RecyclerView list) {
        // A 320 by 10000 pixel exact size lays out enough rows that the cells the tests ask for
        // have view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 10000);
    }

    public static View cell(PhotoActivity picker, int position) {
        // findViewHolderForAdapterPosition finds only laid-out positions; for any other position
        // this throws NullPointerException.
        return ((RecyclerView) picker.findViewById(R.id.pic_grid)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The colour at the centre of what a view shows. */
    public static int centreColour(View view) {
        // The view must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** A solid-colour JPEG under external storage, dated so that the newest comes first. */
    public static File putPhoto(String folder, String name, int rgb, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // The folder is created when missing, and the test fails if it can be neither found nor
        // made.
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        assertTrue(ImageIO.write(image, "jpg", file));
        // The last-modified time is what orders the photos, so each test passes a distinct value.
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
