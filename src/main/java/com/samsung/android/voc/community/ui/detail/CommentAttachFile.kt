/*
 * Value type for one comment attachment; equality compares all constructor fields.
 */
package com.samsung.android.voc.community.ui.detail

data class CommentAttachFile(val path: String, val serverId: String, val size: Int, private val name: String = "", private var isWrongUrl: Boolean = false)
