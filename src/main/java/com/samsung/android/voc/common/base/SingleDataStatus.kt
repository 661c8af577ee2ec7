/*
 * Four stages a single-value load can be in.
 */
package com.samsung.android.voc.common.base

enum class SingleDataStatus {
    SUCCESS,
    ERROR,
    LOADING,
    INIT
}
