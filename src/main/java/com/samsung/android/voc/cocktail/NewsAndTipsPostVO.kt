/*
 * Holds one news-and-tips post as an immutable value; summary, banner URL and the three Long
 * timestamps are private to it.
 */
package com.samsung.android.voc.cocktail

data class NewsAndTipsPostVO(

    val id : Int,

    val title : String?,

    private val summary : String?,

    val url : String?,

    val type : String?,

    val contentType : String?,

    val viewType : String?,

    val thumbnail : String?,

    private val bannerURL : String?,

    private val createDateItem : Long,

    private val startDateTime : Long,

    private val endDateTime : Long
)
