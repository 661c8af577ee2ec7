/*
 * Declares an empty singleton object with no members.
 */
package com.samsung.android.voc.diagnosis.hardware.common

object DiagnosisCountDownTickerFactory
