package com.samsung.android.voc.common.actionlink;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation which is used to indicate which action link can be processed by a perfomer creator method.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionUriConnector {
    /**
     * The supported action link.
     */
    ActionUri value() default ActionUri.MAIN_ACTIVITY;
}
