/*
 * Lists initialization outcomes, each paired with an integer result code.
 */
package com.samsung.android.voc.initialize.datainitialize.module

enum class InitializeResult(
    val result: Int
) {
    SUCCESS(0),
    NOT_SUPPORT(-1),
    FAIL(-2)
}
