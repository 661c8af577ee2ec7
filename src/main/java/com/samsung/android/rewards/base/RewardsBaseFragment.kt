/*
 * A base fragment that tracks its host activity and routes the toolbar's up action to back
 * navigation. It also shows one reusable progress dialog and hands API errors to
 * RewardsApiErrorUtils. The progress dialog is built on first use, dismissed in onDestroy, and
 * sends back-key releases to an overridable hook.
 */
package com.samsung.android.rewards.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.utils.RewardsApiErrorUtils

abstract class RewardsBaseFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; the home menu action goes through it, so a tap
     * after detach does nothing.
     */
    open var attachedActivity: Activity? = null
    open var actionBar: ActionBar? = null

    private var progressDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is treated as a back press and consumed by returning true.
        if (item.itemId == android.R.id.home) {
            attachedActivity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun setDefaultToolBar(toolbar: Toolbar?, title: String?) {
        val activity: Activity? = activity
        // Hosts that are not AppCompatActivity get no toolbar setup and actionBar is left
        // unchanged. A null title keeps whatever title the action bar already has.
        if (activity is AppCompatActivity) {
            with(activity) {
                setSupportActionBar(toolbar)
                this@RewardsBaseFragment.actionBar = supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    if (title != null) {
                        this.title = title
                    }
                }
                // onBackPressed resolves to the host activity through with(activity).
                toolbar?.setNavigationOnClickListener { onBackPressed() }
            }
        }
    }

    open fun setDefaultCollapsingToolbar(
        collapsingToolbar: CollapsingToolbarLayout?,
        title: String?
    ) {
        // The collapsing layout draws the title itself; the same title also goes to the inner
        // toolbar found by R.id.toolbar.
        collapsingToolbar?.run {
            this.title = title
        }
        setDefaultToolBar(collapsingToolbar?.findViewById(R.id.toolbar), title)
    }

    open fun hideProgressDialog() {
        // dismiss keeps the instance, so the next showProgressDialog reuses it rather than
        // building a new one.
        progressDialog?.dismiss()
    }

    open fun showProgressDialog() {
        if (progressDialog == null) {
            // Built once per fragment instance; context!! throws if this runs while detached.
            progressDialog = AlertDialog.Builder(context!!).run {
                setView(R.layout.rewards_progress_circle)
                setCancelable(false)
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        return@setOnKeyListener onBackKeyPressedOnProgress()
                    }
                    return@setOnKeyListener false
                }
                create().apply {
                    // A centred, transparent, undimmed window, so only the progress layout is
                    // visible over the screen.
                    window?.run {
                        setGravity(Gravity.CENTER)
                        addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    }
                }
            }
        }
        progressDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not outlive the fragment.
        hideProgressDialog()
    }

    fun handleApiError(
        resultInfo: ErrorResponse,
        isFinish: Boolean = false
    ) {
        // While detached the error is silently dropped.
        activity ?: return
        RewardsApiErrorUtils.newInstance(activity!!).apply {
            this.setCancelable(true)
            // isFinish defaults to false and is handed on as finishActivity.
            this.finishActivity = isFinish
        }.handleApiError(resultInfo)
    }

    /**
     * Return true to consume the back key while the progress dialog is showing; the default false
     * leaves it unhandled.
     */
    open fun onBackKeyPressedOnProgress(): Boolean {
        return false
    }
}
