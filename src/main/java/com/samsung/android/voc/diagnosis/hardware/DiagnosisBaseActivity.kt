/*
 * Base for hardware diagnosis screens that share the toolbar container layout. It offers a
 * readiness check that refuses to proceed when access is restricted or the activity is in
 * multi-window mode.
 */
package com.samsung.android.voc.diagnosis.hardware

import android.os.Bundle

import com.samsung.android.sdk.multiwindow.SMultiWindowActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity

import unnamed.DiagnosisUtil

abstract class DiagnosisBaseActivity : BaseActivity() {

    /**
     * Passed as is to the multi-window check, and stays null unless something assigns it.
     */
    var multiWindowActivity: SMultiWindowActivity? = null

    /**
     * Checks run in order and stop at the first failure, and only that failure is notified. The
     * result is true only when neither check applies.
     */
    fun ensureReady(): Boolean {
        return when {
            DiagnosisUtil.isRestricted(this) -> {
                DiagnosisUtil.notifyRestricted(this)
                false
            }
            DiagnosisUtil.isMultiWindow(multiWindowActivity, this) -> {
                DiagnosisUtil.notifyMultiWindow(this)
                false
            }
            else -> {
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setupToolbar()
    }
}
