/*
 * Declares a parameterless annotation class, tagged with Java's RUNTIME retention, holding only an
 * empty companion.
 */
package com.samsung.android.voc.diagnosis.common

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

@Retention(RetentionPolicy.RUNTIME)
annotation class DiagnosisResult {
    companion object
}
