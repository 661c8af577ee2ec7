/*
 * Five comment-box states: adding or editing a comment or reply, or replying again.
 */
package com.samsung.android.voc.community.ui.detail

enum class CommentInputMode {
    ADD_COMMENT_MODE, ADD_REPLY_MODE, EDIT_COMMENT_MODE, EDIT_REPLY_MODE, ADD_REPLY_AGAIN_MODE;

    companion object
}
