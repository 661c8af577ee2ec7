/*
 * Holds one FAQ search result with its paging data; url and lastPage stay private.
 */
package com.samsung.android.voc.club.ui.search.faq

data class SearchFaqVO(val id:Int, val category:String, val title:String, private val url:String, val totalCnt:Int, private val lastPage:Boolean, val viewType:Int, val curPage:Int)
