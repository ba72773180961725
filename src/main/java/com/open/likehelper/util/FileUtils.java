/*
 * Makes sure a file exists, creating it and its folders when needed.
 */
package com.open.likehelper.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * Creates the file and its missing parent folders; true when it exists as a file afterwards.
     */
    public static boolean createOrExistsFile(File file) {
        if (file.exists()) {
            // A path that already exists as a folder gives false.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // Fails when the parent exists but is not a folder, since mkdirs then returns false.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            // Also false when another party created the file in the meantime.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
