/*
 * Nests ClubEvent, an annotation with no elements that is kept only in source.
 */
package com.samsung.android.voc.app.web;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UIEvent {

    @Retention(RetentionPolicy.SOURCE)
    public static @interface ClubEvent {

    }
}
