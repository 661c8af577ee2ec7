/*
 * Status of a network request: loaded, still loading, or failed.
 */
package com.samsung.android.community.myprofile

enum class NetworkState {
    LOADED,
    LOADING,
    ERROR
}
