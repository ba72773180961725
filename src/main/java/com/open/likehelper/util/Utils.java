/*
 * Builds the app's picture folder path under external storage's root.
 */
package com.open.likehelper.util;

import android.content.Context;
import android.os.Environment;

import com.open.likehelper.common.Constants;

public class Utils {

    /**
     * The app's public folder on external storage, ending in '/', where the gallery finds saved
     * pictures.
     */
    public static String getImageSavePath(Context context) {
        // The two parts are joined with no separator, so the path is right only when
        // Constants.appFolder begins with one.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + Constants.appFolder;
    }
}
