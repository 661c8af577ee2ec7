/*
 * Routes the policy check result for start-up: when up to date the flow continues straight to
 * nextBlock, and when an update is required the delegate shows the policy dialog, which later
 * calls nextBlock once the user accepts.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import androidx.fragment.app.FragmentActivity

/**
 * 解耦实现类
 */
class CheckPolicyUpdateListenerImpl (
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
        nextBlock()
    }
    /**
     * 需要更新 (需要显示弹窗)
     */
    override fun onPolicyUpdateRequired() {
        // loginPostFailed is passed on so a token refresh started from the dialog can report a
        // network failure.
        delegate.showPolicyDialog(activity, policyTimeUpdate, loginPostFailed) { nextBlock() }
    }
}
