package com.samsung.android.voc.app.initialize.datainitialize

/**
 * 闪屏广告
 */
interface SplashAdvertDelegate {
}
