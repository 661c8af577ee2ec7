/*
 * Effect result whose dispose throws NullPointerException whenever Compose disposes the effect.
 */
package com.samsung.android.voc.common.ui.compose.widget

import androidx.compose.runtime.DisposableEffectResult

internal class DisposeEffect : DisposableEffectResult {
    override fun dispose() {
        throw NullPointerException()
    }
}
