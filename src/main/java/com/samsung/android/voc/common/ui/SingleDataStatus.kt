/*
 * Lists the states a SingleDataResponse can carry; INIT has no factory there.
 */
package com.samsung.android.voc.common.ui

enum class SingleDataStatus {
    SUCCESS,
    ERROR,
    LOADING,
    INIT
}
