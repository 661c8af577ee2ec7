/*
 * Immutable data for one shop card, where only imgDesc may be null.
 */
package com.samsung.android.voc.club.bean.home

data class ShopCardItem(
    val id: Long,
    val linkUrl: String,
    val imgUrl: String,
    val imgDesc: String?,
    val mainTxt: String,
    val subTxt: String
)
