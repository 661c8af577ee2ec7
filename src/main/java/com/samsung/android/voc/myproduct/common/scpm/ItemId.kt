/*
 * Image size variants, each paired with a fixed string id: large "1", medium "2", small "3".
 */
package com.samsung.android.voc.myproduct.common.scpm

enum class ItemId(val id: String) {
    LARGE_IMAGE("1"),
    MEDIUM_IMAGE("2"),
    SMALL_IMAGE("3")
}
