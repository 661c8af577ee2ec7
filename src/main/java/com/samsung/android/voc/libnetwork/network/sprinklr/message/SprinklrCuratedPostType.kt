/*
 * Maps each curated post type to the custom field id that marks its posts.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

enum class SprinklrCuratedPostType(val customFieldId: String) {
    FEATURED_TOPIC("_c_samsung_featured_topic_posts"),
    TOP_USER("_c_samsung_top_user_posts");

    companion object
}
