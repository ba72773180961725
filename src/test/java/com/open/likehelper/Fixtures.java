package com.open.likehelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.open.likehelper.base.user.UserManager;
import com.open.likehelper.ui.pic.PhotoManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;
import org.robolectric.Robolectric;

/** What the tests share: a fresh process's state, the media store, photos on external storage. */
final class Fixtures {

    private Fixtures() {
    }

    /** As after a restart: the process-wide managers forget the last test's app, and the media store stand-in is there. */
    static void freshProcess() throws Exception {
        for (Class<?> manager : new Class<?>[]{UserManager.class, PhotoManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Runs the main thread until done holds; other threads (Glide, the album query, the scanner) get a few seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main thread run, so that ButterKnife's debounce is lifted again. */
    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** A solid-colour JPEG under external storage, dated so that the newest comes first. */
    static File putPhoto(String folder, String name, int rgb, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        assertTrue(ImageIO.write(image, "jpg", file));
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
