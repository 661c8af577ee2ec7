/*
 * Defines three node kinds, ROOT, CATEGORY and TOPIC, as a plain enum.
 */
package com.samsung.android.voc.data.sprinklr.config

enum class SprinklrCategoryNodeType {
    ROOT,
    CATEGORY,
    TOPIC
}
