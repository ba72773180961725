/*
 * Drives WelcomeActivity's countdown with the main looper's fake clock. The timer shows 2, 1 and 0
 * seconds, and at 0, or on a tap, the activity starts EditMomentActivity and finishes.
 */
package com.open.likehelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.open.likehelper.Fixtures;
import com.open.likehelper.R;
import com.open.likehelper.ui.edit.EditMomentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void countdownOpensTheEditor() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView timer = activity.findViewById(R.id.timer);
        assertEquals("欢迎使用动态预览", ((TextView) activity.findViewById(R.id.welcomeName)).getText().toString());
        // The first label appears only after pending looper work runs.
        Fixtures.idle();
        assertEquals("2秒跳过", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1秒跳过", timer.getText().toString());
        // Nothing is started before the count reaches zero.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0秒跳过", timer.getText().toString());
        assertOpenedEditor(activity);
    }

    @Test
    public void tappingTheTimerSkipsAtOnceAndALaterTickOpensNothingMore() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Fixtures.idle();
        Fixtures.click(activity.findViewById(R.id.timer));
        assertOpenedEditor(activity);
        // After a skip, three more seconds of ticks must not start the editor a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertOpenedEditor(WelcomeActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditMomentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
