/*
 * Runtime-retained method annotation whose value is the deep-link path a method handles;
 * ActionPathExecutor reads it by reflection.
 */
package com.samsung.android.voc.common.actionlink;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ActionPath {
    String value() default "";
}
