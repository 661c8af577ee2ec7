/*
 * Flags each follow-list state with whether it counts as loading.
 */
package com.samsung.android.voc.community.ui.follow

enum class State(val isLoading: Boolean) {
    INITIAL(false),
    LOADING(true),
    REFRESHED(true),
    FINISHED(true),
    ERROR(false)
}
