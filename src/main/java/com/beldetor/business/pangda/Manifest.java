/*
 * Holds the full string name of the app's JPUSH_MESSAGE custom permission.
 */
package com.beldetor.business.pangda;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.beldetor.business.pangda.permission.JPUSH_MESSAGE";
    }
}
