package com.samsung.android.voc.app.initialize.datainitialize

/**
 * 解耦回调
 */
interface CheckPolicyUpdateListener {
    // 无需更新 (不需要显示弹窗)
    fun onPolicyUpToDate()

    // 需要更新 (需要显示弹窗)
    fun onPolicyUpdateRequired()
}
