/*
 * Three constants for the state of a network load: loaded, loading or error.
 */
package com.samsung.android.community.mypage

enum class NetworkState {
    LOADED, LOADING, ERROR
}
