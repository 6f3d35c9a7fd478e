/*
 * Null-safe string helpers: isNull maps null to "", and dateSplit keeps the text before the first
 * space with hyphens turned into slashes.
 */
package com.beldetor.library.util;

public class IsNullString {
    public static String isNull(String str) {
        if (str == null || "".equals(str)) {
            return "";
        }
        return str;
    }

    public static String dateSplit(String str) {
        if (str != null) {
            return str.split(" ")[0].replace("-", "/");
        } else {

            return "";
        }
    }
}
