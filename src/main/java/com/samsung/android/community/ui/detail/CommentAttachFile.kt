/*
 * A serializable record of one comment attachment: path, server id, size, name.
 */
package com.samsung.android.community.ui.detail

data class CommentAttachFile(
    val path: String,
    val serverId: String,
    val size: Int,
    val name: String = "",
    var isWrongUrl: Boolean = false
) : java.io.Serializable
