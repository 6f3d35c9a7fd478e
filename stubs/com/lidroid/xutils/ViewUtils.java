/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {
    /** No field of the app carries @ViewInject, so there is nothing to inject. */
    public static void inject(Activity activity) {
    }
}
