/*
 * Defines three states: an operation in progress, server success, or server failure.
 */
package com.samsung.android.voc.home

enum class HomeResponse {
    ON_PROGRESS,
    SERVER_SUCCESS,
    SERVER_FAIL
}
