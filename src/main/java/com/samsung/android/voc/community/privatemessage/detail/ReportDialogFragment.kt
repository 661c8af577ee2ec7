/*
 * Shows a report dialog in which the user picks one reason from a radio group or types a custom
 * one, then passes the resulting ReportVO to a listener. show() reuses a fragment it finds by tag.
 * Otherwise it opens the dialog only if the account precheck passes and the user is signed in, and
 * starts sign-in when they are not. getReportDialogView sets up a text watcher and a radio
 * listener, and both of these turn the Send button on or off. The Send click maps the checked
 * radio id to a numeric code and adds the top-level category id in front of the reason.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.community.network.model.community.ReportVO
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData

class ReportDialogFragment : DialogFragment() {
    /**
     * onDismissed runs on every dismissal; onPositiveButtonClicked runs only when a Send click
     * actually produces a report.
     */
    interface ReportDialogFragmentListener {
        fun onDismissed()
        fun onPositiveButtonClicked(reportVO: ReportVO?)
    }

    /**
     * Set only from show(); while it is null, Send clicks and dismissals reach no one.
     */
    private var listener: ReportDialogFragmentListener? = null
    /**
     * Public so ReportCheckedChangeHandler can change its visibility and keyboard; it stays null
     * until getReportDialogView runs inside onCreateDialog.
     */
    var mOtherEditText: EditText? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = getActivity() as Activity
        val reportDialogView = getReportDialogView(activity as Context)
        // Maps each radio-button id to the reason code put in ReportVO. SparseIntArray returns 0
        // for an id it does not hold, such as -1 when no button is checked.
        val reportCodeMap = SparseIntArray()
        reportCodeMap.put(R.id.report_dialog_item_insult, 1)
        reportCodeMap.put(R.id.report_dialog_item_copyright, 2)
        reportCodeMap.put(R.id.report_dialog_item_advertisement, 3)
        reportCodeMap.put(R.id.report_dialog_item_other, 4)
        val alertDialog = AlertDialog.Builder(activity as Context).setView(reportDialogView).setTitle(R.string.community_detail_report_dialog_title)
                .setPositiveButton(activity.getString(R.string.community_posting_send)) { dialog, which ->
                    val radioGroup = reportDialogView.findViewById<RadioGroup>(R.id.report_radio_group)
                    val reportCode = reportCodeMap[radioGroup.checkedRadioButtonId]
                    val reportVO = ReportVO(reportCode)
                    // Every reason is sent as the category id in brackets, then a space, then the
                    // text; e.g. id 5 and text abc give "[5] abc".
                    val prefix = "[" + LithiumNetworkData.getTopLevelCategoryId() + "] "
                    // Code 4 is the "other" button, so its reason comes from the edit text. If the
                    // field is empty, the hint is shown as a toast and the listener is not called.
                    if (reportCode == 4) {
                        val otherEditText = reportDialogView.findViewById<EditText>(R.id.report_dialog_item_other_edittext)
                        val otherContent = otherEditText.text.toString()
                        if (TextUtils.isEmpty(otherContent)) {
                            ToastUtil.show(activity, R.string.community_detail_report_dialog_item_other_hint, Toast.LENGTH_SHORT)
                        } else {
                            reportVO.reason = prefix + otherContent
                            hideKeyboard(activity, otherEditText)
                            listener?.onPositiveButtonClicked(reportVO)
                        }
                    } else {
                        // For other codes the checked button's label becomes the reason. If no
                        // button is checked, the reason stays unset and the listener still gets a
                        // ReportVO with code 0.
                        val checked = reportDialogView.findViewById<View>(radioGroup.checkedRadioButtonId) as RadioButton?
                        if (checked != null) {
                            reportVO.reason = prefix + checked.text.toString()
                        }
                        listener?.onPositiveButtonClicked(reportVO)
                    }
                }.setNegativeButton(activity.getString(R.string.dialog_cancel_button)) { _, _ -> hideKeyboard(activity, mOtherEditText) }.setCancelable(true).create()

        val window = alertDialog.window
        // Resize mode lets the dialog shrink when the soft keyboard opens for the "other" field.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return alertDialog
    }

    /**
     * Takes nullable arguments so callers can pass mOtherEditText before it is assigned; it does
     * nothing when either argument is null.
     */
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses the view first so the keyboard opens for it; the delayed handler calls this right
     * after making the field visible.
     */
    fun showKeyBoard(context: Context, view: View?) {
        if (view == null) return
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    private fun getReportDialogView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.detail_report_dialog, null)
        mOtherEditText = view.findViewById(R.id.report_dialog_item_other_edittext)
        // On API 24 and later, the no-extract-UI flag stops the keyboard from switching to a
        // full-screen text editor, which it can do in landscape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mOtherEditText!!.imeOptions = mOtherEditText!!.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }
        // The watcher is given a limit of 200. On each change it enables Send only when the text
        // is not blank, which overrides whatever the radio handler last set.
        mOtherEditText!!.addTextChangedListener(object : TextLimitWatcher(context, 200, mOtherEditText!!) {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val text = charSequence.toString()
                var disableConfirm = true
                var foundText = false
                // This loop trims both ends. startPos moves past leading whitespace until it
                // reaches visible text, then endPos moves back past trailing whitespace. For
                // example, "  ab " ends with startPos 2 and endPos 3, giving "ab". For empty or
                // all-whitespace text, startPos passes endPos, so the trimmed text is empty and
                // Send is disabled.
                var startPos = 0
                var endPos = text.length - 1
                while (startPos <= endPos) {
                    var endChar = false
                    val content = if (foundText) endPos else startPos
                    // Any character with a code below 0x21 counts as whitespace, which also covers
                    // tab and other control characters.
                    val isWhiteSpace = text[content].code < 0x21 // checking whether its space or line breaker or not
                    if (!foundText) {
                        if (!isWhiteSpace) {
                            foundText = true
                        } else {
                            startPos++
                        }
                    } else {
                        endChar = isWhiteSpace
                        if (!endChar) {
                            break
                        }
                        endPos--
                    }
                }
                disableConfirm = TextUtils.isEmpty(text.subSequence(startPos, endPos + 1).toString())
                val button = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                button.isEnabled = !disableConfirm
                // Hands the change on to TextLimitWatcher's own handling after the button state is
                // set.
                super.onTextChanged(charSequence, start, before, count)
            }
        })
        val radioGroup = view.findViewById<RadioGroup>(R.id.report_radio_group)
        // Radio changes go through ReportCheckedChangeListener, which puts off their handling by
        // 225 ms.
        radioGroup.setOnCheckedChangeListener(ReportCheckedChangeListener(this, context))
        return view
    }

    /**
     * Tells the listener about every dismissal, whether it comes from Send, Cancel or cancelling
     * the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    companion object {
        private const val TAG = "ReportDialogFragment"

        /**
         * If a fragment with TAG already exists, for example after the activity is recreated, only
         * its listener is replaced and no second dialog is opened.
         */
        fun show(activity: AppCompatActivity, listener: ReportDialogFragmentListener?) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                (fragmentManager.findFragmentByTag(TAG) as ReportDialogFragment).listener = listener
                return
            }
            // When the precheck fails, nothing is shown. When the user is not signed in, sign-in
            // starts instead, and the dialog does not open even if sign-in succeeds.
            if (SamsungAccountHelper2.precheckAccountState(activity)) {
                if (!CommunitySignIn.getInstance().isSignedIn) {
                    signIn(activity)
                } else {
                    val fragment = ReportDialogFragment()
                    fragment.listener = listener
                    fragment.isCancelable = true
                    fragment.show(fragmentManager, TAG)
                }
            }
        }

        private fun signIn(activity: Activity) {
            CommunitySignIn.getInstance().startSignIn(ReportSignInListener(activity))
        }
    }
}
