/*
 * Base for diagnosis screens that refuse to run in a shared window. On Android M or older,
 * onCreate registers a multi-window listener that finishes the activity when it enters
 * multi-window. Subclasses call checkActivityStatus to finish in desktop or multi-window mode and
 * canFullScreen to test for multi-window.
 */
package com.samsung.android.voc.diagnostic.hardware

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import com.samsung.android.sdk.multiwindow.SMultiWindowActivity
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.diagnostic.R
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils

abstract class DiagnosisBaseActivity : BaseActivity() {
    /**
     * Stays null above Android M, so DiagnosisUtils receives null there.
     */
    protected open var multiWindowActivity: SMultiWindowActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()
        initialize()
    }

    private fun initialize() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            multiWindowActivity = SMultiWindowActivity(this)
            multiWindowActivity!!.setStateChangeListener(object : SMultiWindowActivity.StateChangeListener {
                override fun onModeChanged(isMultiWindow: Boolean) {
                    if (isMultiWindow) {
                        DiagnosisUtils.finishActivityAtMultiWindow(this@DiagnosisBaseActivity)
                    }
                }

                override fun onZoneChanged(i: Int) {}
                override fun onSizeChanged(rect: Rect) {}
            })
        }
    }

    open fun canFullScreen(): Boolean {
        return !DiagnosisUtils.isMultiWindow(multiWindowActivity, this)
    }

    /**
     * Returns false after finishing the activity. Desktop mode is checked first, so a window that
     * is both desktop and multi-window takes the desktop finish path.
     */
    protected fun checkActivityStatus(): Boolean {
        if (DiagnosisUtils.isDesktopMode(this)) {
            DiagnosisUtils.finishActivityAtDesktopMode(this)
            return false
        } else if (DiagnosisUtils.isMultiWindow(multiWindowActivity, this)) {
            DiagnosisUtils.finishActivityAtMultiWindow(this)
            return false
        }
        return true
    }
}
