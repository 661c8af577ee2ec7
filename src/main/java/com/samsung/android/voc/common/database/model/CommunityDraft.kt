/*
 * Holds a saved community post draft: category, labels, subject, body, tags, attachments, cover
 * image, post type, original post id and AI-content flag, keyed by id.
 */
package com.samsung.android.voc.common.database.model

import androidx.annotation.Keep

@Keep
data class CommunityDraft constructor(val id: Int = 0,
                                      val categoryId: String? = null,
                                      val labels: String? = null,
                                      val subject: String? = null,
                                      val body: String? = null,
                                      val tags: String? = null,
                                      val attachedFileList: List<AttachmentFile>? = null,
                                      val coverImage: String? = null,
                                      val postType: PostType? = PostType.COMMUNITY_POST,
                                      val originalPostId: Int = 0,
                                      val containsAiContents: Boolean = false) {

    /**
     * Empty means every field except id equals its default under data-class equality, so a draft
     * whose subject is "" or whose postType is null is not empty.
     */
    fun isEmpty(): Boolean = this == CommunityDraft(id = id)
}
