/*
 * Starts the app under Robolectric from its launcher intent, as the home screen would, and saves a
 * picture of each screen it shows. It opens the welcome screen, advances the main looper by the
 * countdown's time, takes the activity the welcome screen started and renders that one too. It
 * fails when the welcome screen has started nothing by then.
 */
package com.open.likehelper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not a test: the suite skips it; run it with mvn test -Dtest=StartApp): opens the
 * manifest's launcher activity as a user would, lets the countdown run, and saves a PNG of each
 * screen it shows under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The process-wide managers start empty and the media store provider is registered, as in
        // the tests.
        Fixtures.freshProcess();
        // The manifest's launcher activity decides which screen opens first; nothing here names
        // it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = show(launch, "1-welcome");
        // Three seconds of main-looper time, with no real waiting, let the countdown's delayed
        // posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the welcome screen opened nothing", next);
        // The file name keeps only the part after the last dot: ".ui.edit.EditMomentActivity", for
        // example, gives "2-EditMomentActivity".
        show(next, "2-" + next.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
    }

    private static Activity show(Intent intent, String name) throws Exception {
        // asSubclass throws ClassCastException when the component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the posts queued during start-up before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the decor view has zero width or height, that is, when it was
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project folder under mvn.
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        return activity;
    }
}
