/*
 * Post kinds; the image and story contests set isContestPost true.
 */
package com.samsung.android.voc.common.database.model

enum class PostType(val isContestPost: Boolean) {
    COMMUNITY_POST(false),
    IMAGE_CONTEST(true),
    STORY_CONTEST(true)
}
