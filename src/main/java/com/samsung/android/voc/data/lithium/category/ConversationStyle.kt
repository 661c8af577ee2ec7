/*
 * Names the conversation styles; CategoryVo stores one as its name string.
 */
package com.samsung.android.voc.data.lithium.category

enum class ConversationStyle {
    forum, contest, blog, idea, tkb
}
