/*
 * Reads and writes string values in a private SharedPreferences file named by the caller.
 */
package com.beldetor.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private SharedPreferences preferences;

    public PreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setPrefString(String key, String value) {
        // apply writes to disk in the background; the new value can be read at once through
        // getPrefString.
        preferences.edit().putString(key, value).apply();
    }

    public String getPrefString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
