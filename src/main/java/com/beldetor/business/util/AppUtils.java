/*
 * Reads the group_id integer resource through the given context and returns it boxed as an
 * Integer.
 */
package com.beldetor.business.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.beldetor.business.R;

public class AppUtils {

    /**
     * get getGroupId from resource file
     */
    public static Integer getGroupId(@NonNull Context context) {
        return context.getResources().getInteger(R.integer.group_id);
    }
}
