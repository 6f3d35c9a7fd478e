package com.beldetor.library.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method whose reply is kept in a file (see CacheServiceFactory).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cacheable {
    String name() default "";

    Class<? extends CacheKeyGenerator> keyGenerator() default CacheKeyGenerator.Default.class;
}
