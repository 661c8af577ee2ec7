/*
 * Holds ResultType, an annotation type that declares no elements.
 */
package com.samsung.android.voc.diagnosis.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * List some diagnosis constants
 */
public class DiagnosisConst {
    /**
     * SOURCE retention means it is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType {
    }
}
