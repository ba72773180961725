/*
 * Thin wrapper storing string values in one private SharedPreferences file.
 */
package com.open.likehelper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, named after the package.
 */
public class SharedPreferUtils {

    private final SharedPreferences preferences;

    public SharedPreferUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        // Returns defValue when the key has never been stored or was cleared.
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void clearPreferences() {
        // Removes every key in this file, not only the ones stored through this class.
        preferences.edit().clear().apply();
    }
}
