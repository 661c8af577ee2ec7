/*
 * Lets the user choose fingerprint or PIN for enrollment, or goes straight to PIN when fingerprint
 * auth type is not supported. onCreateView either starts PIN verification and returns no view, or
 * inflates the selection layout whose two buttons start the chosen verification in the base class.
 * Results come back through finishAuth, where success completes enrollment and a failure cancels
 * only in PIN-only mode, leaving the selection screen up otherwise.
 */
package com.samsung.android.rewards.authentication.enroll

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.ui.base.RewardsAuthEnrollBaseFragment

class RewardsAuthEnrollFragment : RewardsAuthEnrollBaseFragment() {

    // auth type 1 is fingerprint
    private val isPinOnly = !AuthenticationUtils.isSupportedAuthType(1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtil.d(TAG, "onCreateView")
        // Returning null means the fragment framework never calls onViewCreated, so the button
        // wiring below runs only on the selection path.
        return if (isPinOnly) {
            verifyPin()
            null
        } else {
            inflater.inflate(R.layout.register_select_authtype, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val fingerPrintBtn = view.findViewById<TextView>(R.id.reg_select_auth_fp_button)
        fingerPrintBtn.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                LogUtil.d(TAG, "fingerprint selected")
                sendAnalyticsEventLog("RW003", "RW0009")
                verifyFingerprint()
            }
        })
        fingerPrintBtn.visibility = View.VISIBLE

        val pinBtn = view.findViewById<TextView>(R.id.reg_select_auth_pin_button)
        // OR keeps the existing paint flags and only adds underlining.
        pinBtn.paintFlags = pinBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        pinBtn.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                LogUtil.d(TAG, "PIN selected")
                sendAnalyticsEventLog("RW003", "RW0008")
                verifyPin()
            }
        })
    }

    /**
     * The authType argument is ignored; only resultCode decides between success, cancel or doing
     * nothing.
     */
    override fun finishAuth(authType: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            successFinishAuth()
        } else if (isPinOnly) {
            cancelFinishAuth()
        }
    }

    companion object {
        private val TAG = RewardsAuthEnrollFragment::class.java.simpleName
    }
}
