/*
 * Screen states, each flagged by whether loading is in progress.
 */
package com.samsung.android.voc.newsandtips.vm

/**
 * Only LOADING, REFRESHING, CONTENTS_LOADING and DELETING report isLoading true.
 */
enum class State(val isLoading: Boolean) {
    INITIAL(false),
    LOADING(true),
    REFRESHING(true),
    CONTENTS_LOADING(true),
    DELETING(true),
    LOADED(false),
    REFRESHED(false),
    STABLE(false),
    ERROR(false)
}
