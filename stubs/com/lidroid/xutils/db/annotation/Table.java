/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /** The table name; the class's simple name when empty. */
    String name() default "";
}
