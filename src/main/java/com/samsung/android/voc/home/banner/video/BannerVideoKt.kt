/*
 * Writes this BannerVideo back through the DAO in a GlobalScope coroutine, so the caller never
 * waits for the update.
 */
@file:JvmName("BannerVideoKt")

package com.samsung.android.voc.home.banner.video

import com.samsung.android.voc.common.di.extension.bannerVideoDb

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun BannerVideo.update() {
    GlobalScope.launch {
        bannerVideoDb.bannerVideoDao().update(this@update)
    }
}
