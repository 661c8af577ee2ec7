/*
 * Builds and shows a dialog for reporting a post, then sends the chosen report. The constructor
 * does all the setup: if the account precheck fails it builds nothing, and if the user is not
 * signed in it only starts sign-in, so show() then does nothing and isShowing() returns false.
 * Otherwise the dialog maps the checked radio button to a report code from 1 to 4, asks for free
 * text for code 4, and passes a ReportVO to the listener when send is pressed. The caller then
 * passes that object to the companion's sendPostReport, which submits it off the main thread and
 * reports the result on the main thread.
 */
package com.samsung.android.community.ui.detail.report

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.samsung.android.community.R
import com.samsung.android.community.network.model.community.ReportVO
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import stubs.platform.SemInputMethodManager
import com.samsung.android.voc.common.ui.showAnchorToolbar
import com.samsung.android.voc.common.ui.showAnchorView
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * With a null toolbarView, show() anchors the dialog to no view.
 */
class ReportDialog(val activity: Activity, private val toolbarView: View?, val listener: ReportDialogListener) {
    /**
     * Stays null whenever the constructor returned early.
     */
    private var mOrderDialog: AlertDialog? = null
    /**
     * Set while the view is inflated, and used by the cancel button and show() to move the
     * keyboard.
     */
    private var mOtherEditText: EditText? = null

    interface ReportDialogListener {
        fun onPositiveButtonClicked(reportVo: ReportVO)
        fun onDismissed()
    }

    /**
     * The run block lets the early checks leave the constructor with return@run and skip building
     * the dialog.
     */
    init { run {
        if (!SamsungAccountHelper2.precheckAccountState(activity)) {
            return@run
        }

        val instance = CommunitySignIn.getInstance()
        if (!instance.isSignedIn) {
            signIn(activity)
            return@run
        }

        val mReportDialogView = getReportDialogView(activity)
        // Maps radio button ids to report codes. When nothing is checked the id is -1, which has
        // no entry, so SparseIntArray's get returns 0.
        val reportCodeMap = SparseIntArray()
        reportCodeMap.put(R.id.report_dialog_item_insult, 1)
        reportCodeMap.put(R.id.report_dialog_item_copyright, 2)
        reportCodeMap.put(R.id.report_dialog_item_advertisement, 3)
        reportCodeMap.put(R.id.report_dialog_item_other, 4)

        val builder = AlertDialog.Builder(activity)
                .setView(mReportDialogView)
                .setPositiveButton(activity.getString(R.string.community_posting_send)) { _, _ ->
                    val radioGroup: RadioGroup = mReportDialogView.findViewById(R.id.report_radio_group)
                    val checkedRadioButtonId = radioGroup.checkedRadioButtonId

                    val reportCode = reportCodeMap[checkedRadioButtonId]
                    val reportVo = ReportVO(reportCode)

                    // For code 4, empty text shows the hint toast and returns without calling the
                    // listener. AlertDialog still closes on a button click, so nothing is
                    // reported.
                    if (reportCode == 4) {
                        val editText: EditText = mReportDialogView.findViewById(R.id.report_dialog_item_other_edittext)

                        val otherReportMsg = editText.text.toString()
                        if (TextUtils.isEmpty(otherReportMsg)) {
                            ToastUtil.show(activity, R.string.community_detail_report_dialog_item_other_hint, Toast.LENGTH_SHORT)
                            return@setPositiveButton
                        } else {
                            reportVo.reason = otherReportMsg
                            // hide keyboard
                            hideKeyboard(activity, editText)
                        }
                    } else {
                        // predefined reason: use the radio button label
                        val radioButton: RadioButton? = mReportDialogView.findViewById(radioGroup.checkedRadioButtonId)
                        // Null when no button is checked; the reason then keeps ReportVO's own
                        // value.
                        if (radioButton != null) {
                            reportVo.reason = radioButton.text.toString()
                        }
                    }

                    listener.onPositiveButtonClicked(reportVo)
                }
                .setNegativeButton(activity.getString(R.string.dialog_cancel_button)) { _, _ ->
                    // hide keyboard
                    hideKeyboard(activity, mOtherEditText)
                }
                .setOnDismissListener  {
                    // Runs on every dismissal, including after send or cancel.
                    listener.onDismissed()
                }
                .setCancelable(true)
        // Resize mode makes the keyboard shrink the dialog window instead of covering the text
        // field.
        mOrderDialog = builder.create()
        mOrderDialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    } }

    /**
     * Anchors to the toolbar when one was given, otherwise calls showAnchorView(null).
     */
    fun show() {
        this.toolbarView.let {
            if (it != null) {
                mOrderDialog?.showAnchorToolbar(it)
            } else {
                mOrderDialog?.showAnchorView(null)
            }
        }
        val imm : InputMethodManager = this.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // On API 26 and later, when SemInputMethodManager reports the input method as shown, the
        // keyboard is requested again for the text field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (SemInputMethodManager.semIsInputMethodShown(imm)) {
                mOtherEditText?.let { showKeyBoard(activity, it) }
            }
        }
    }

    fun hide() {
        mOrderDialog?.hide()
    }

    fun isShowing(): Boolean {
        return mOrderDialog?.isShowing ?: false
    }

    /**
     * Success does nothing, so the user has to open the dialog again after signing in. Failure
     * shows a server error toast, and abort only logs.
     */
    private fun signIn(activity: Activity) {
        val instance = CommunitySignIn.getInstance()
        instance.startSignIn(object : ICommunitySignInListener {
            override fun onSuccess() {}
            override fun onFail() {
                MLog.debug("report post error - signin onFail")
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show()
            }

            override fun onAbort() {
                MLog.debug("report post error - signin abort")
            }
        })
    }

    /**
     * Does nothing when either argument is null.
     */
    private fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) {
            return
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Throws if view is null.
     */
    private fun showKeyBoard(context: Context, view: View?) {
        view!!.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    @SuppressLint("HandlerLeak")
    private fun getReportDialogView(context: Context): View {
        val v = LayoutInflater.from(context).inflate(R.layout.detail_report_dialog, null)
        mOtherEditText = v.findViewById(R.id.report_dialog_item_other_edittext)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mOtherEditText!!.imeOptions = mOtherEditText!!.imeOptions or 0x10000000
        }
        // Limits the field to 200 characters and enables send only while the trimmed text is not
        // empty. It reads mOrderDialog, which exists once the user can type.
        mOtherEditText!!.addTextChangedListener(object : TextLimitWatcher(context, 200, mOtherEditText) {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // trim with it <= ' ' also strips control characters, so "  " counts as empty.
                val isEmpty = TextUtils.isEmpty(s.toString().trim { it <= ' ' })
                val positiveButton = mOrderDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.isEnabled = !isEmpty
                super.onTextChanged(s, start, before, count)
            }
        }
        )

        // Setup transition when selecting a report type
        val radioGroup: RadioGroup = v.findViewById(R.id.report_radio_group)
        // Each selection posts a message 225 ms later on the current thread's looper. The handler
        // then shows the text field and keyboard for "other", or hides them for any other choice,
        // and sets the send button.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            object : Handler() {
                override fun handleMessage(msg: Message) {
                    if (checkedId == R.id.report_dialog_item_other) {
                        mOtherEditText!!.visibility = View.VISIBLE
                        showKeyBoard(context, mOtherEditText)
                    } else {
                        mOtherEditText!!.visibility = View.GONE
                        hideKeyboard(context, mOtherEditText)
                    }
                    val positiveButton = mOrderDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
                    // For "other", the button is enabled only when the raw, untrimmed text is not
                    // empty; every other choice enables it.
                    positiveButton?.isEnabled = if ((checkedId == R.id.report_dialog_item_other)) !TextUtils.isEmpty(mOtherEditText!!.text) else true
                }
            }.sendEmptyMessageDelayed(0, 225L)
        }
        return v
    }

    companion object {
        /**
         * Lets Java callers reach the method as a static on ReportDialog.
         */
        @JvmStatic
        fun sendPostReport(
            context: Context,
            postId: Int,
            reportVO: ReportVO,
            postReport: Action?,
            postReportError: Consumer<Throwable>?
        ) {
            // The request runs on the IO scheduler and its callbacks run on the main thread. Both
            // callbacks are optional, so null ones are skipped.
            LithiumAPIClient.getService().reportMessage(
                LithiumNetworkData.communityId,
                postId,
                reportVO.reportCode,
                reportVO.reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    // The Disposable is not kept, so the request cannot be cancelled from here.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        // On success, the toast shows first and then postReport runs.
                        ToastUtil.show(context, R.string.community_detail_report_dialog_succeed, Toast.LENGTH_LONG)
                        postReport?.run()
                    }

                    override fun onError(e: Throwable) {
                        // On failure, the error is logged and then handed to postReportError.
                        MLog.debug("Error Code:$e")
                        postReportError?.accept(e)
                    }
                })
        }
    }
}
