/*
 * Routes the policy check result like CheckPolicyUpdateListenerImpl, except that the up-to-date
 * case refreshes the login token first and continues from refreshToken's callbacks. The
 * update-required case shows the policy dialog.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import androidx.fragment.app.FragmentActivity

/**
 * 对此实现类的解耦
 */
class ExtractAccountTokenListener(
    private val activity: FragmentActivity,
    private val delegate: ClubAffairsDelegateImpl,
    private val policyTimeUpdate: PolicyTimeUpdate,
    private val loginPostFailed: () -> Unit,
    private val nextBlock: () -> Unit
) : CheckPolicyUpdateListener {
    /**
     * 无需更新 (不需要显示弹窗)
     */
    override fun onPolicyUpToDate() {
        // nextBlock now waits on the token refresh or its fallback login instead of running
        // immediately.
        delegate.refreshToken(activity, loginPostFailed) { nextBlock() }
    }
    /**
     * 需要更新 (需要显示弹窗)
     */
    override fun onPolicyUpdateRequired() {
        delegate.showPolicyDialog(activity, policyTimeUpdate, loginPostFailed) { nextBlock() }
    }
}
