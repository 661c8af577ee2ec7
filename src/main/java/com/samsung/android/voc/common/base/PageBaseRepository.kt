package com.samsung.android.voc.common.base

abstract class PageBaseRepository : BaseRepository() {
    companion object
}
