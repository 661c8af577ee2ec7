/*
 * Shows a consent dialog in which the user ticks required and optional terms, opens linked policy
 * pages, and agrees or cancels. Each checkbox or link tap is sent to PolicyViewModel as a
 * UserAction. The fragment observes the view model's uiEvent in handleUiEvent, opens pages or
 * re-syncs the checkboxes, and sets the positive button's enabled state. Agreeing records the
 * marketing and data-share choices and hands control to an OnAgreeClick listener, which may call
 * cancelAgreeClick. On every dismissal, OnResult receives the recorded agree and marketing values.
 * The dialog also recolors its texts and buttons when the night-mode setting changes.
 */
package com.samsung.android.voc.gethelp.common.ui

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.View
import android.app.Dialog
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.extension.isChecked
import com.samsung.android.voc.common.extension.observe
import com.samsung.android.voc.common.extension.setChecked
import com.samsung.android.voc.common.extension.setGone
import com.samsung.android.voc.common.extension.setVisible
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.push.VocNotification
import com.samsung.android.voc.gethelp.common.util.AnalyticUtils

class PolicyDialogFragment : DialogFragment() {

    /**
     * Holds the masked night-mode bits of the application configuration, not a boolean;
     * onConfigurationChanged compares this value against the current mask to detect a switch.
     */
    private var isDarkMode = CommonData.getInstance().appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    /**
     * The marketing choice captured when the positive button is pressed; passed to OnResult on
     * dismissal.
     */
    private var marketingChecked = false
    /**
     * Becomes true only in the positive-button path that has an agree listener; cancelAgreeClick
     * clears it again, and show resets it.
     */
    private var agreeBtnValue = false
    private var progressBar: View? = null
    private var textEulaAndPp: TextView? = null
    private var textShareDetail: TextView? = null
    private var textPdcDetail: TextView? = null
    private var textAge: TextView? = null
    private var textPdc: TextView? = null
    private var textMarketingCheck: TextView? = null
    private var chkPdcText: CheckBox? = null
    private var chkAgeText: CheckBox? = null
    private var chkShareData: CheckBox? = null
    private var chkMarketing: CheckBox? = null
    private var chkAll: CheckBox? = null

    private var textTitle: TextView? = null
    private var description: TextView? = null

    private var onResultListener: OnResult? = null
    private var onAgreeClickListener: OnAgreeClick? = null

    private var rootView: View? = null
    private var viewModel: PolicyViewModel? = null

    /**
     * With a null manager nothing is added and the same instance is returned, so chained setters
     * still work. The flags are reset so a reused instance does not report an earlier agreement.
     * commitAllowingStateLoss lets the add go through even after the host state has been saved.
     */
    fun show(fragmentManager: FragmentManager?): PolicyDialogFragment {
        if (fragmentManager == null) {
            return this
        }
        agreeBtnValue = false
        marketingChecked = false
        val ft = fragmentManager.beginTransaction()
        ft.add(this, TAG).commitAllowingStateLoss()
        return this
    }

    fun setResultListener(onResultListener: OnResult?): PolicyDialogFragment {
        this.onResultListener = onResultListener
        return this
    }

    fun setOnAgreeClickListener(onAgreeClickListener: OnAgreeClick?): PolicyDialogFragment {
        this.onAgreeClickListener = onAgreeClickListener
        return this
    }

    /**
     * Runs on every dismissal, including cancel and negative button. It restores the cancelable
     * state and progress bar that the agree path changed, then reports the recorded values.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setGone(progressBar)
        isCancelable = true
        onResultListener?.onResult(agreeBtnValue, marketingChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only API levels above 33 get the fullscreen style; the matching window background is set
        // in updateViewForDarkModeChange under the same check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            setStyle(STYLE_NORMAL, R.style.FullscreenDialogStyle)
        }
        // The view model is created before onCreateDialog, so initUiBinding has a non-null
        // viewModel to wire the click listeners to.
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Re-derives the "all" checkbox and the positive button from the current checkbox states,
        // so the button starts disabled until both required boxes are ticked.
        updateCheckState()
        context?.let {
            updateViewForDarkModeChange(it)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, PolicyViewModel.PolicyViewModelFactory()).get(PolicyViewModel::class.java).apply {
            observe(this@PolicyDialogFragment, uiEvent) {
                handleUiEvent(it)
            }
        }
    }

    /**
     * A null pair or ACTION_NONE is ignored. ACTION_NONE is the value this method posts back after
     * handling an event.
     */
    private fun handleUiEvent(pair: Pair<PolicyViewModel.UserAction, Boolean>?) {
        if (pair == null || pair.first == PolicyViewModel.UserAction.ACTION_NONE) {
            return
        }
        when (pair.first) {
            PolicyViewModel.UserAction.CLICK_EULA -> {
                // This link is only reachable from the signed-out text, because the EULA span is
                // added only when signIn is false.
                Utility.openWebPage(
                    activity,
                    "https://terms.vendor.example/contents/legal/chn/zho/general.html",
                    getString(R.string.app_info_fragment_terms_and_conditions),
                    false
                )
            }
            PolicyViewModel.UserAction.CLICK_PRIVACY_AGREEMENT -> {
                Utility.openWebPage(
                    activity,
                    GlobalData.getPrivacyPolicyUrl(),
                    getString(R.string.app_info_fragment_privacy_policy_new),
                    false
                )
            }
            PolicyViewModel.UserAction.CLICK_PERSONAL_DATA -> Utility.openWebPage(
                activity, "https://h5.portal.example/terms/personal_data.html#overseas",
                getString(R.string.personal_data_general_policies_new), true
            )
            PolicyViewModel.UserAction.CLICK_PERSONAL_DATA_COLLECTION -> Utility.openWebPage(
                activity, "https://h5.portal.example/terms/personal_data.html#personalPrimary",
                getString(R.string.personal_data_collection), true
            )
            PolicyViewModel.UserAction.CLICK_DATA_SHARE -> Utility.openWebPage(
                activity, "file:///android_asset/ThirdAppDataShare.html#dataUsage",
                getString(R.string.share_personal_data_and_diagnosis), false
            )
            // All individual checkbox taps lead to the same re-evaluation. The boolean in the pair
            // is not used here, because updateCheckState reads the checkboxes directly.
            PolicyViewModel.UserAction.CHECK_PERSONAL_DATA,
            PolicyViewModel.UserAction.CHECK_PERSONAL_DATA_COLLECTION,
            PolicyViewModel.UserAction.CHECK_AGE,
            PolicyViewModel.UserAction.CHECK_DATA_SHARE,
            PolicyViewModel.UserAction.CHECK_MARKING -> {
                updateCheckState()
            }
            // Ticking "all" forces all four boxes to its value. The button follows the same value:
            // for example, true ticks both required boxes, and that is exactly when the button may
            // be enabled.
            PolicyViewModel.UserAction.CHECK_ALL -> {
                setChecked(chkPdcText, pair.second)
                setChecked(chkAgeText, pair.second)
                setChecked(chkShareData, pair.second)
                setChecked(chkMarketing, pair.second)
                updatePositiveButton(pair.second)
            }
            else -> {}
        }
        // Posts ACTION_NONE once an event is handled; the check at the top of this method makes
        // that value a no-op.
        viewModel?.userAction(PolicyViewModel.UserAction.ACTION_NONE, false)
    }

    private fun updateCheckState() {
        // 필수 동의 항목 중 체크되지 않은 것이 있으면 전체 항목도 체크 해제 및 POSITIVE 버튼 비활성화
        if (hasAnyTermUnchecked()) {
            // Example: age ticked and personal-data-collection unticked leaves "all" unticked and
            // the button disabled, whatever the optional boxes show.
            setChecked(chkAll, false)
            updatePositiveButton(false)
            return
        }
        // 필수 항목이 모두 체크되어 있으면 선택 항목 체크 여부에 따라 전체 항목 체크 및 POSITIVE 버튼 활성화
        if (allTermsChecked()) {
            setChecked(chkAll, allOptionalTermsChecked())
            updatePositiveButton(true)
        }
    }

    private fun updatePositiveButton(enable: Boolean) {
        // Needs the AlertDialog created by onCreateDialog; the non-null assertion throws if dialog
        // is null.
        val positiveButton = (dialog as AlertDialog?)!!.getButton(DialogInterface.BUTTON_POSITIVE)
        if (enable) {
            positiveButton.isEnabled = true
            positiveButton.alpha = 1.0f
        } else {
            positiveButton.isEnabled = false
            // A disabled button is also dimmed to quarter opacity so the state is visible.
            positiveButton.alpha = 0.25f
        }
    }

    /**
     * Optional terms are marketing and data share; they decide the "all" box but never the button.
     */
    private fun allOptionalTermsChecked(): Boolean {
        return isChecked(chkMarketing) && isChecked(chkShareData)
    }

    /**
     * Required terms are the age confirmation and personal-data collection.
     */
    private fun allTermsChecked(): Boolean {
        return isChecked(chkAgeText) && isChecked(chkPdcText)
    }

    private fun hasAnyTermUnchecked(): Boolean {
        return !isChecked(chkAgeText) || !isChecked(chkPdcText)
    }

    private fun initView(rootView: View) {
        findView(rootView)
        initUiBinding(viewModel)
        // Re-reads the night-mode mask when the view is built, so a change made while the fragment
        // had no dialog is not reported later as a switch.
        isDarkMode = CommonData.getInstance().appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, a plain platform dialog is returned with none of the layout or
        // buttons.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val builder = AlertDialog.Builder(activity!!)
        rootView = activity!!.layoutInflater.inflate(R.layout.dialog_fragment_policy_new, null)
        rootView?.let {
            initView(it)
            builder.setView(it)
        }
        builder.setPositiveButton(R.string.agreement) { dialog: DialogInterface?, which: Int ->
            if (onAgreeClickListener != null) {
                agreeBtnValue = true
                marketingChecked = isChecked(chkMarketing)
                // The progress bar is shown and cancelling is blocked while the listener handles
                // the agreement; onDismiss or cancelAgreeClick undoes both.
                setVisible(progressBar)
                isCancelable = false
                // The marketing notification group and the analytics setting are applied here,
                // when agree is pressed, before the listener runs.
                VocNotification.Group.MARKETING.setEnable(marketingChecked)
                setAnalyticsState(isChecked(chkShareData))
                onAgreeClickListener!!.onAgreeClicked(this)
            } else {
                dismiss()
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialogInterface, i -> this.dismiss() }
        builder.setTitle(R.string.app_name_chn)
        val dialog = builder.create()
        // Outside taps never close the dialog. The back key still cancels unless the agree path
        // has set isCancelable to false.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun findView(parentView: View?) {
        if (parentView == null) return
        // Called only from initView, which fills these fields from the inflated policy layout.
        progressBar = parentView.findViewById(R.id.progress_bar)
        chkPdcText = parentView.findViewById<CheckBox>(R.id.chk_text_pdc)
        chkAgeText = parentView.findViewById<CheckBox>(R.id.chk_text_age)
        chkShareData = parentView.findViewById(R.id.chk_share_data)
        chkMarketing = parentView.findViewById(R.id.chk_marketing)
        chkAll = parentView.findViewById(R.id.chk_all)
        textEulaAndPp = parentView.findViewById<TextView>(R.id.text_eula_and_pp)
        textShareDetail = parentView.findViewById(R.id.text_share_detail)
        textPdcDetail = parentView.findViewById(R.id.text_pdc_detail)
        textAge = parentView.findViewById(R.id.text_age)
        textMarketingCheck = parentView.findViewById(R.id.chk_marketing_txt)
        textPdc = parentView.findViewById(R.id.text_pdc)
    }

    /**
     * Saves the data-share choice as the analytics switch, sends notification state to the server,
     * and applies the same status to the analytics library.
     */
    private fun setAnalyticsState(status: Boolean) {
        AnalyticUtils.saveAnalyticsSwitchState(status)
        VocNotification.sendToServer(null)
        AdobeAnalyticUtils.setAnalyticsStatus(status)
    }

    private fun initUiBinding(viewModel: PolicyViewModel?) {
        // Without a view model, no listeners are wired and the EULA and age texts are left as
        // inflated.
        viewModel ?: return
        chkMarketing?.setOnClickListener {
            // Each checkbox listener forwards the box's state after the click; link texts pass
            // false because their value is ignored.
            viewModel.userAction(PolicyViewModel.UserAction.CHECK_MARKING ,isChecked(chkMarketing))
        }
        chkShareData?.setOnClickListener {
            viewModel.userAction(PolicyViewModel.UserAction.CHECK_DATA_SHARE, isChecked(chkShareData))
        }
        textShareDetail?.setOnClickListener {
            viewModel.userAction(PolicyViewModel.UserAction.CLICK_DATA_SHARE, false)
        }
        textPdcDetail?.setOnClickListener {
            viewModel.userAction(PolicyViewModel.UserAction.CLICK_PERSONAL_DATA_COLLECTION, false)
        }
        chkPdcText?.setOnClickListener {
            viewModel.userAction(PolicyViewModel.UserAction.CHECK_PERSONAL_DATA_COLLECTION, isChecked(chkPdcText))
        }
        chkAgeText?.setOnClickListener {
            viewModel.userAction(PolicyViewModel.UserAction.CHECK_AGE, isChecked(chkAgeText))
        }
        chkAll?.setOnClickListener {
            viewModel.userAction(PolicyViewModel.UserAction.CHECK_ALL, isChecked(chkAll))
        }
        // The account utility decides whether the signed-in text, which has only a privacy-policy
        // link, or the signed-out text, which has both links, is shown.
        if (SamsungAccountUtil.isSignIn(CommonData.getInstance().appContext)) {
            setEulaAndPrivacySpannableTxt(true)
        } else {
            setEulaAndPrivacySpannableTxt(false)
        }
        // The app name is inserted into the age-confirmation string through String.format.
        textAge?.text = String.format(getString(R.string.age_for_use_samsung_members_new), getString(R.string.app_name_chn))
    }

    private fun setEulaAndPrivacySpannableTxt(signIn: Boolean) {
        val baseTxt = if (signIn) {
            getString(R.string.eula_and_privacy_sign_in)
        } else {
            getString(R.string.eula_and_privacy)
        }
        val ss = SpannableString(baseTxt)
        if (!signIn) {
            val eulaText = getString(R.string.terms_and_conditions_agreement)
            // Each link span covers the exact substring found in the base text, so its start index
            // depends on the translated strings sharing that wording.
            val eulaStartPoint = baseTxt.indexOf(eulaText)
            ss.setSpan(
                object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        viewModel?.userAction(PolicyViewModel.UserAction.CLICK_EULA, false)
                    }

                    // Link styling: the clickable color, underlined and fake-bold, is applied when
                    // the span is drawn.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(R.color.privacy_policy_clickable_text)
                        ds.isUnderlineText = true
                        ds.isFakeBoldText = true
                    }
                },
                eulaStartPoint,
                eulaStartPoint + eulaText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val privacyText = getString(R.string.app_info_fragment_privacy_policy_new)
        val privacyStartPoint = baseTxt.indexOf(privacyText)
        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    viewModel?.userAction(PolicyViewModel.UserAction.CLICK_PRIVACY_AGREEMENT, false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.privacy_policy_clickable_text)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            },
            privacyStartPoint,
            privacyStartPoint + privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textEulaAndPp?.apply {
            text = ss
            // LinkMovementMethod is needed for taps on the ClickableSpans to reach onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Resolves colors against the given context and reapplies them to the texts, the link texts
     * and both dialog buttons. The button lookups need the AlertDialog to exist.
     */
    private fun updateViewForDarkModeChange(context: Context) {
        val textColor = ContextCompat.getColor(context, R.color.text_color_common_2)
        val textColorLink = ContextCompat.getColor(context, R.color.privacy_policy_clickable_text)
        val btnPositive = (dialog as AlertDialog?)!!.getButton(DialogInterface.BUTTON_POSITIVE)
        val btnNegative = (dialog as AlertDialog?)!!.getButton(DialogInterface.BUTTON_NEGATIVE)
        rootView?.let {
            textEulaAndPp?.setTextColor(textColor)
            // text_share_data has no field, so it is looked up on the root view each time.
            it.findViewById<TextView>(R.id.text_share_data).setTextColor(textColor)
            textAge?.setTextColor(textColor)
            textPdc?.setTextColor(textColor)
            textMarketingCheck?.setTextColor(textColor)
            chkAll?.setTextColor(textColor)
            textShareDetail?.setTextColor(textColorLink)
            textPdcDetail?.setTextColor(textColorLink)
            btnPositive.setTextColor(textColorLink)
            btnNegative.setTextColor(textColorLink)
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.policy_dialog_bg)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only on API 29 and later is the night mask compared. Recoloring runs only when it
        // differs from the stored value, which is then updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val mode = CommonData.getInstance().appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (isDarkMode != mode) {
                updateViewForDarkModeChange(CommonData.getInstance().appContext)
                isDarkMode = mode
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Called by an agree listener to undo the agree path: it hides the progress bar, clears the
     * agreement and lets the dialog be cancelled again. It does nothing if no view was inflated.
     */
    fun cancelAgreeClick() {
        if (rootView != null) {
            progressBar?.visibility = View.GONE
            agreeBtnValue = false
            isCancelable = true
        }
    }

    /**
     * Receives the recorded agree and marketing values on every dismissal.
     */
    interface OnResult {
        fun onResult(agree: Boolean, marketingChecked: Boolean)
    }

    /**
     * Receives this fragment, so the handler can call cancelAgreeClick or dismiss it.
     */
    interface OnAgreeClick {
        fun onAgreeClicked(dialogFragment: PolicyDialogFragment)
    }

    companion object {
        /**
         * Used as the fragment tag when show adds the dialog.
         */
        private const val TAG = "PolicyDialogFragment"
    }
}
