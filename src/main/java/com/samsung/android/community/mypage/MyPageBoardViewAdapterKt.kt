/*
 * Shared paging settings load 10 items per page and on the first load, and prefetch when 10 items
 * remain, with no placeholders.
 */
@file:JvmName("MyPageBoardViewAdapterKt")

package com.samsung.android.community.mypage

import androidx.paging.PagedList

private val DEFAULT_PAGE_SIZE = 10
val START_PAGE = 1

val commonPagedListConfig = PagedList.Config.Builder()
    .setEnablePlaceholders(false)
    .setInitialLoadSizeHint(DEFAULT_PAGE_SIZE)
    .setPageSize(DEFAULT_PAGE_SIZE)
    .setPrefetchDistance(DEFAULT_PAGE_SIZE)
    .build()
