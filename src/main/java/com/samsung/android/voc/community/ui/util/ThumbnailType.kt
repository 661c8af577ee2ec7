/*
 * Maps each thumbnail size to the lowercase string key held in type.
 */
package com.samsung.android.voc.community.ui.util

enum class ThumbnailType(type: String) {
    ORIGINAL("original"),
    LARGE("large"),
    MEDIUM("medium"),
    SMALL("small");

    val type: String

    init {
        this.type = type
    }
}
