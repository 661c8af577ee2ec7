package com.samsung.android.voc.common

/**
 * To chack Application instance destoryed or not, call this callback and check.
 */
interface VocApplicationDestroyedCallback {
    /**
     * Application instance Destroyed.
     */
    fun onApplicationDestroyed()
}
