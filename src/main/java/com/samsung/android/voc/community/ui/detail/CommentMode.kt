/*
 * Three-state comment action: none, adding, or updating.
 */
package com.samsung.android.voc.community.ui.detail

enum class CommentMode {
    NONE, ADD, UPDATE
}
