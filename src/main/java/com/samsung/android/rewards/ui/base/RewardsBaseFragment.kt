/*
 * Base for rewards fragments. It tracks the host activity between attach and detach, and can own
 * an MVP presenter that is created in onCreate and told when the view is destroyed. It also offers
 * toolbar setup, a progress dialog that cannot be cancelled and API error display. Up navigation
 * goes through the host's onBackPressed, so the activity's back rules still apply.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.utils.RewardsApiErrorUtils

/**
 * The rewards fragments' base. The old generation's MVP pages (Java) name it with their view and
 * presenter types (V, P) and keep their presenter here; the later pages give it none of their own.
 */
abstract class RewardsBaseFragment<V, P> : Fragment() {

    private var progressDialog: AlertDialog? = null
    /**
     * Both this field and mAttachedActivity are set in onAttach and cleared in onDetach, so both
     * are null outside that window.
     */
    open var attachedActivity: Activity? = null
    private var actionBar: ActionBar? = null
    /** The attached activity, as the MVP pages read it. */
    @JvmField
    protected var mAttachedActivity: Activity? = null
    /**
     * Holds a presenter set through setPresenter before onCreate, so createPresenter does not
     * replace it.
     */
    private var mPresenter: P? = null

    /** An MVP page's new presenter, made as the page is created unless the page has set one. */
    open fun createPresenter(): P? = null

    open fun getPresenter(): P? = mPresenter

    open fun setPresenter(presenter: P?) {
        mPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mPresenter == null) {
            mPresenter = createPresenter()
        }
    }

    /**
     * Only a presenter that is a BaseRewardsPresenter is told the view is gone; the presenter
     * itself stays with the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (mPresenter as? BaseRewardsPresenter<*>)?.onDestroyView()
    }

    open fun setActionBar(actionBar: ActionBar?) {
        this.actionBar = actionBar
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = activity
        mAttachedActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
        mAttachedActivity = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result: Boolean

        when (item.itemId) {
            android.R.id.home -> {
                // Hands up navigation to the host, so its deep-link back rules apply; the item is
                // consumed even when the fragment is detached.
                attachedActivity?.onBackPressed()
                result = true
            }
            else -> result = super.onOptionsItemSelected(item)
        }

        return result
    }

    open fun setDefaultToolBar(toolbar: Toolbar?, title: String?) {
        activity?.let { activity ->
            if (activity is AppCompatActivity) {
                activity.setSupportActionBar(toolbar)
                activity.supportActionBar?.let {
                    // Shows the up arrow and the title, with the background colour taken from
                    // srs_list_bg_color.
                    it.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
                    it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.srs_list_bg_color)))
                    it.title = title
                }
                setActionBar(activity.supportActionBar)
            }
        }
    }

    /**
     * Returning true consumes the back key while the progress dialog is showing; with the default
     * false the key goes to the dialog, which ignores it because it cannot be cancelled.
     */
    open fun onBackKeyPressedOnProgress(): Boolean {
        return false
    }

    open fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    open fun showProgressDialog() {
        // Built once and kept after it is hidden, so later calls reuse the same dialog; context!!
        // throws when the fragment has no context.
        if (progressDialog == null) {
            progressDialog = AlertDialog.Builder(context!!)
                .run {
                    setView(R.layout.rewards_progress_circle)
                    setCancelable(false)
                    setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Only key-up triggers the hook, so one back press calls it once
                            // rather than twice.
                            if (event.action == KeyEvent.ACTION_UP) {
                                return@setOnKeyListener onBackKeyPressedOnProgress()
                            }
                        }
                        false
                    }
                    create()
                }

            progressDialog?.window?.run {
                setGravity(Gravity.CENTER)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        progressDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog on destroy keeps its window from staying on screen after the
        // fragment is gone.
        hideProgressDialog()
    }

    /** The error shown as the two-argument form shows it, not finishing; an MVP page may handle some errors itself. */
    open fun handleApiError(resultInfo: ErrorResponse) = handleApiError(resultInfo, false)

    /**
     * Does nothing while the fragment is detached; isFinish is passed to the error utility as
     * finishActivity, and the shown error can be cancelled.
     */
    fun handleApiError(resultInfo: ErrorResponse, isFinish: Boolean = false) {
        if (activity != null) {
            RewardsApiErrorUtils.newInstance(requireActivity()).run {
                setCancelable(true)
                finishActivity = isFinish
                handleApiError(resultInfo)
            }
        }
    }
}
