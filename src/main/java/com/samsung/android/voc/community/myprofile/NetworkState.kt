/*
 * Three states of a network load: loaded, loading, or error.
 */
package com.samsung.android.voc.community.myprofile

enum class NetworkState {
    LOADED,

    LOADING,

    ERROR,
}
