/*
 * Holds the switch that selects BannerRepository's Retrofit loading path.
 */
@file:JvmName("BannerRepositoryKt")

package com.samsung.android.voc.gethelp.common.banner

internal val ENABLE_RETROFIT = false
