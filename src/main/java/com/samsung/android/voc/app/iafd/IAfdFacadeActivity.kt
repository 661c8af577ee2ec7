/*
 * Shows a dialog offering to try a fix, naming the app from the "appName" extra. Try-fix first
 * checks connectivity. When offline, it swaps the dialog texts and keeps the dialog open, and
 * isNetErrorShow keeps that state across recreation. When online, it opens IAfdDetailActivity with
 * the same extras. Both cancel and try-fix finish the activity, and each step logs an
 * IAfdEventType event.
 */
package com.samsung.android.voc.app.iafd

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.voc.app.R
import com.samsung.android.voc.common.deeplink.DeepLinkConnections

class IAfdFacadeActivity : BaseGlobalDialogActivity(), DeepLinkConnections {
    companion object {
        @JvmStatic
        fun start(context: Context, args: Bundle) {
            val intent = Intent(context, IAfdFacadeActivity::class.java)
            // NEW_TASK lets a context that is not an activity start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(args)
            context.startActivity(intent)
        }

        const val KEY_ISNETERRORSHOW = "KEY_ISNETERRORSHOW"
    }

    //网络是否异常
    private var isNetErrorShow = false
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var llTryFix: LinearLayout
    private lateinit var tvConfirm: TextView
    private lateinit var llCancel: LinearLayout
    override fun initArg(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The base onCreate calls this before getContentView, so the restored flag is set when
            // the dialog body is built; the show event fires on every creation, recreation
            // included.
            isNetErrorShow = savedInstanceState.getBoolean(KEY_ISNETERRORSHOW)
        }

        IAfdAnalysis.onEvent(this, intent, IAfdEventType.DIALOG_SHOW)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_ISNETERRORSHOW, isNetErrorShow)
    }

    @SuppressLint("InflateParams")
    override fun getContentView(): View {
        val layoutInflater = LayoutInflater.from(this)
        val mContentView = layoutInflater.inflate(2131559102, null)
        tvTitle = mContentView.findViewById(R.id.tv_iafd_dialog_title)
        tvContent = mContentView.findViewById(R.id.tv_iafd_dialog_content)
        llTryFix = mContentView.findViewById(R.id.ll_iafd_dialog_try_fix)
        tvConfirm = mContentView.findViewById(R.id.bt_iafd_dialog_confirm)
        llCancel = mContentView.findViewById(R.id.ll_iafd_dialog_cancel)

        val appName = intent?.extras?.getString("appName")
        // Pads the name with spaces for the template, so "Camera" becomes " Camera "; with no name
        // the slot gets an empty string.
        val appNameTag = if (appName == null) "" else " $appName "
        val template = resources.getString(R.string.ifad_dialog_desc)
        tvContent.text = String.format(template, appNameTag)

        initListener()
        if (isNetErrorShow) {
            changeNetErrorStatus()
        }

        return mContentView
    }

    private fun initListener() {
        //尝试修复
        llTryFix.setOnClickListener {
            val netConnected = isNetworkAvailable(this)
            if (!netConnected) {
                // The dialog stays open in its changed state, and onSaveInstanceState carries the
                // flag through recreation.
                isNetErrorShow = true
                changeNetErrorStatus()
                return@setOnClickListener
            }
            actionTryFix()
        }
        //取消
        llCancel.setOnClickListener {
            // The cancel event is logged after finish is requested, while the activity still
            // exists.
            closeDialog()
            IAfdAnalysis.onEvent(
                this, intent, IAfdEventType.DIALOG_BTN_CANCEL
            )
        }
    }

    private fun actionTryFix() {
        // With no extras the detail page isn't opened, but the event is still logged and the
        // dialog closed.
        intent.extras?.let {
            IAfdDetailActivity.open(this, it)
        }

        IAfdAnalysis.onEvent(this, intent, IAfdEventType.DIALOG_BTN_TRY_FIX)

        closeDialog()
    }

    private fun closeDialog() {
        alertDialog?.dismiss()
        finish()
    }

    private fun changeNetErrorStatus() {
        // Swaps the title, body and button text for three fixed string resources, the state that
        // isNetErrorShow records.
        tvTitle.setText(2131888506)
        tvContent.setText(2131888505)
        tvConfirm.setText(2131888504)
    }
}
