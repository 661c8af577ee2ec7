/*
 * Names the four states a SingleDataResponse can report.
 */
package com.samsung.android.voc.ui

enum class SingleDataStatus {
    SUCCESS, ERROR, LOADING, INIT
}
