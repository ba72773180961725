/*
 * Sets the colour of the status bar behind an activity's window.
 */
package com.open.likehelper.util;

import android.app.Activity;

public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
