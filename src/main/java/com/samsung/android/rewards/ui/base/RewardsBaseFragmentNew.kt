/*
 * Gives fragments shared behaviour: it tracks the host activity between attach and detach, and it
 * routes the toolbar Up button to the activity's back handling. It also installs a toolbar as the
 * action bar, manages one progress dialog and hands API errors to an error utility. The progress
 * dialog is built on the first show and kept for reuse, so hiding it only dismisses it. onDestroy
 * dismisses it too. Subclasses override onBackKeyPressedOnProgress to react to Back while the
 * dialog is up.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.utils.RewardsApiErrorUtils

abstract class RewardsBaseFragmentNew : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window and the Up
     * handler uses a safe call.
     */
    open var attachedActivity: Activity? = null
    open var actionBar: ActionBar? = null
    /**
     * Built once by showProgressDialog and reused after that; nothing here resets it to null.
     */
    open var progressDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home/Up item is consumed here; every other item falls through to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            attachedActivity?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    open fun setDefaultToolBar(toolbar: Toolbar?, title: String?) {
        // Does nothing when the fragment has no activity.
        activity?.let { activity ->
            val appCompatActivity = activity as AppCompatActivity?
            appCompatActivity?.let {
                it.setSupportActionBar(toolbar)
                // Read after setSupportActionBar so it is the bar backed by the given toolbar.
                actionBar = it.supportActionBar
                actionBar?.run {
                    // Replaces all display options: the Up arrow and title are shown, and every
                    // other display flag is cleared.
                    setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
                    setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.srs_list_bg_color)))
                    setTitle(title)
                }
            }
        }
    }

    open fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    open fun showProgressDialog() {
        // Created lazily on the first call; later calls show the same instance again.
        if (progressDialog == null) {
            progressDialog = RewardsDialogBuilder(context!!).apply {
                setCancelable(false)
                setView(ProgressBar(context))
                // Only the Back key release is offered to onBackKeyPressedOnProgress; key down and
                // other keys return false, and the dialog is non-cancelable, so Back alone does
                // not dismiss it.
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            return@setOnKeyListener onBackKeyPressedOnProgress()
                        }
                    }
                    return@setOnKeyListener false
                }
            }.create().apply {
                // Centres the dialog, removes its background and dimming so only the spinner
                // appears over the screen.
                window?.run {
                    setGravity(Gravity.CENTER)
                    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
        }
        progressDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog when the fragment goes away, because hide only dismisses and keeps
        // the instance.
        hideProgressDialog()
    }

    /**
     * Default leaves the Back key event unconsumed; return true in a subclass to consume it.
     */
    open fun onBackKeyPressedOnProgress(): Boolean {
        return false
    }

    /**
     * Skipped when no activity is attached; the error dialog is cancelable and finishActivity is
     * forwarded to the utility.
     */
    fun handleApiError(resultInfo: ErrorResponse, finishActivity: Boolean = false) {
        activity?.let { _activity ->
            RewardsApiErrorUtils.newInstance(_activity).run {
                isCancelable = true
                setFinishActivity(finishActivity)
                handleApiError(resultInfo)
            }
        }
    }
}
