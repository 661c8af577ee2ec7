/*
 * Builds an alert dialog for reporting a community post, lets the user pick one of four reasons
 * (radio ids mapped to codes 1 to 4) or type a free-text reason, and hands the resulting ReportVO
 * to the listener. The constructor does all the setup: when the account precheck passes and the
 * user is signed in, it inflates the view and then creates the dialog; when the user is not signed
 * in, it starts sign-in and leaves the dialog null. The text watcher and radio listener both reach
 * the dialog through mOrderDialog, which is assigned only after the view is inflated, so they rely
 * on running after creation. The static sendPostReport submits a ReportVO over the network, runs
 * the request on the io scheduler and delivers the result on the main thread.
 */
package com.samsung.android.voc.community.ui.detail.report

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
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.ui.showAnchorToolbar
import com.samsung.android.voc.common.ui.showAnchorView
import com.samsung.android.voc.common.util.MLog
import stubs.platform.SemInputMethodManager
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.community.network.model.community.ReportVO
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData

import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Wraps one report dialog; show, hide and isShowing are all no-ops when the constructor did not
 * create the dialog.
 */
class ReportDialog(
    val activity: Activity,
    private val toolbarView: View?,
    val listener: ReportDialogListener
) {

    /**
     * Stays null when the account precheck fails or the user is not signed in.
     */
    private var mOrderDialog: AlertDialog?
    private var mOtherEditText: EditText? = null

    init {
        mOrderDialog = null
        // A failed precheck builds nothing and starts no sign-in either.
        if (SamsungAccountHelper2.precheckAccountState(activity)) {
            if (CommunitySignIn.getInstance().isSignedIn) {
                val reportDialogView = getReportDialogView(activity)
                // Maps each radio button id to its report code, so code 4 means the free-text
                // option.
                val reportCodeMap = SparseIntArray()
                reportCodeMap.put(R.id.report_dialog_item_insult, 1)
                reportCodeMap.put(R.id.report_dialog_item_copyright, 2)
                reportCodeMap.put(R.id.report_dialog_item_advertisement, 3)
                reportCodeMap.put(R.id.report_dialog_item_other, 4)
                mOrderDialog = AlertDialog.Builder(activity)
                        .setView(reportDialogView)
                        .setTitle(R.string.community_detail_report_dialog_title)
                        .setPositiveButton(activity.getString(R.string.community_posting_send), DialogInterface.OnClickListener { dialog, which ->
                            val reportRadioGroup = reportDialogView.findViewById<RadioGroup>(R.id.report_radio_group)
                            // With no button checked, checkedRadioButtonId is -1 and
                            // SparseIntArray returns its default 0, so the else branch runs and
                            // findViewById(-1) yields null, leaving reason unset.
                            val reportCode = reportCodeMap[reportRadioGroup.checkedRadioButtonId]
                            val reportVO = ReportVO(reportCode)
                            // The free-text option needs typed text; if it is empty, a hint toast
                            // is shown and the listener is not called.
                            if (reportCode == 4) {
                                // This local shadows the field but looks up the same EditText.
                                val mOtherEditText = reportDialogView.findViewById<EditText>(R.id.report_dialog_item_other_edittext)
                                val reportReason = mOtherEditText.text.toString()
                                if (TextUtils.isEmpty(reportReason)) {
                                    ToastUtil.show(activity, R.string.community_detail_report_dialog_item_other_hint, Toast.LENGTH_SHORT)
                                } else {
                                    reportVO.reason = reportReason
                                    hideKeyboard(activity, mOtherEditText)
                                    listener.onPositiveButtonClicked(reportVO)
                                }
                            } else {
                                // For preset reasons, the button's label becomes the reason text.
                                val button =
                                    reportDialogView.findViewById<RadioButton>(reportRadioGroup.checkedRadioButtonId)
                                if (button != null) {
                                    reportVO.reason = button.text.toString()
                                }
                                listener.onPositiveButtonClicked(reportVO)
                            }
                        })
                        .setNegativeButton(
                            activity.getString(R.string.dialog_cancel_button)
                        ) { _, _ -> hideKeyboard(activity, mOtherEditText) }
                        .setOnDismissListener { listener.onDismissed() }
                        .setCancelable(true)
                        .create()
                // Resizing lets the dialog shrink above the keyboard, so the free-text field stays
                // visible while typing.
                mOrderDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            } else {
                // The dialog stays null here, and the empty onSuccess does not create it, so the
                // caller must construct a new ReportDialog after sign-in.
                signIn(activity)
            }
        }
    }

    /**
     * Anchors the dialog to the toolbar when one was given, otherwise to no view.
     */
    fun show() {
        if (toolbarView != null) {
            mOrderDialog?.let { showAnchorToolbar(it, toolbarView) }
        } else {
            mOrderDialog?.let { showAnchorView(it, null) }
        }
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // On O and later, focuses the free-text field and shows the keyboard only if the input
        // method is already on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SemInputMethodManager.semIsInputMethodShown(inputMethodManager)) {
            showKeyBoard(activity, mOtherEditText)
        }
    }

    fun hide() {
        mOrderDialog?.hide()
    }

    /**
     * Reports false when no dialog was created.
     */
    val isShowing: Boolean
        get() = mOrderDialog?.isShowing ?: false

    interface ReportDialogListener {
        fun onPositiveButtonClicked(reportVO: ReportVO)
        fun onDismissed()
    }

    /**
     * Only failure gives feedback, a long server-error toast; abort is just logged.
     */
    private fun signIn(activity: Activity) {
        CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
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
     * Either argument being null makes this a no-op.
     */
    private fun hideKeyboard(context: Context?, target: View?) {
        if (context == null || target == null) {
            return
        }
        val mImm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mImm.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /**
     * Focus is requested first so the input method targets this field.
     */
    private fun showKeyBoard(context: Context, target: View?) {
        if (target == null) {
            return
        }
        target.requestFocus()
        val mImm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mImm.showSoftInput(target, 0)
    }

    /**
     * Must run before the dialog is built, because it assigns mOtherEditText, which later steps
     * dereference with !!.
     */
    private fun getReportDialogView(context: Context): View {
        val reportDialogView = LayoutInflater.from(context).inflate(R.layout.detail_report_dialog, null)
        mOtherEditText = reportDialogView.findViewById(R.id.report_dialog_item_other_edittext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen extracted
            // editor, so the field stays inside the dialog.
            mOtherEditText!!.setImeOptions(mOtherEditText!!.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI)
        }
        // TextLimitWatcher is created with 200 and this field; its own onTextChanged still runs at
        // the end of the override.
        mOtherEditText!!.addTextChangedListener(object: TextLimitWatcher(context, 200, mOtherEditText!!) {
            override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
                // the send button is enabled only when the text has non-whitespace content
                val enteredText = text.toString()
                val len = enteredText.length
                // Trims characters at or below ' ' from both ends: st advances over leading ones,
                // then en moves back over trailing ones. Example: "  ab " gives st=2 and en=3, so
                // the text is "ab"; "   " pushes st to 3 past en=2, giving an empty string.
                var st = 0
                var en = len - 1
                var atLeastOneChar = false
                while (st <= en) {
                    val index = if (atLeastOneChar) en else st
                    val desired = enteredText[index] <= ' '
                    if (!atLeastOneChar) {
                        if (!desired) atLeastOneChar = true else st++
                    } else {
                        if (!desired) break
                        en--
                    }
                }
                val trimmedText = enteredText.subSequence(st, en + 1).toString()
                val emptyString = TextUtils.isEmpty(trimmedText)
                // A whitespace-only entry therefore disables the send button.
                val button = mOrderDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setEnabled(!emptyString)
                super.onTextChanged(text, start, lengthBefore, lengthAfter)
            }
        })
        val mRadioGroup = reportDialogView.findViewById<RadioGroup>(R.id.report_radio_group)
        mRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {

            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // The visibility and button update runs 225 ms later, through a Handler on the
                // current thread's looper.
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        // Choosing the free-text option reveals the field and opens the keyboard;
                        // any other choice hides both.
                        if (checkedId == R.id.report_dialog_item_other) {
                            mOtherEditText!!.visibility = View.VISIBLE
                            mOtherEditText?.let { showKeyBoard(context, it) }
                        } else {
                            mOtherEditText!!.visibility = View.GONE
                            mOtherEditText?.let { hideKeyboard(context, it) }
                        }
                        // The field's raw text is checked here without trimming, and a hidden
                        // field never blocks sending.
                        val empty = if (mOtherEditText!!.visibility == View.VISIBLE) mOtherEditText!!.text.isNullOrEmpty() else false
                        val button = mOrderDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
                        // getButton can return null, so the enable step is guarded.
                        if (button != null) {
                            button.isEnabled = !empty
                        }
                    }
                }.sendEmptyMessageDelayed(0, 225)
            }
        })
        return reportDialogView
    }

    companion object {
        /**
         * Callers pass the post id and the ReportVO from the listener; either callback may be
         * null.
         */
        @JvmStatic
        fun sendPostReport(
            context: Context,
            postId: Int,
            reportVO: ReportVO,
            onComplete: Action?,
            onError: Consumer<Throwable>?
        ) {
            // Sends the community id, post id, report code and reason, in that order.
            LithiumAPIClient.getService().reportMessage(
                LithiumNetworkData.getCommunityId(),
                postId,
                reportVO.reportCode,
                reportVO.reason
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        // Marks a load as started on the idling resource, if one is provided, when
                        // the subscription begins.
                        provideUriIdlingResource()?.beginLoad("")
                    }

                    override fun onComplete() {
                        // Both completion paths end the load, so every beginLoad is matched.
                        provideUriIdlingResource()?.endLoad("")
                        ToastUtil.show(
                            context,
                            R.string.community_detail_report_dialog_succeed,
                            Toast.LENGTH_LONG
                        )
                        // The success toast appears before the caller's onComplete runs.
                        onComplete?.run()
                    }

                    override fun onError(e: Throwable) {
                        provideUriIdlingResource()?.endLoad("")
                        MLog.debug("Error Code:$e")
                        // Errors are logged and passed to the caller; no toast is shown.
                        onError?.accept(e)
                    }

                })
        }
    }
}
