/*
 * Shows a full-screen consent dialog where four required boxes (chk_text_pd, chk_text_pdc,
 * chk_text_spd, chk_text_age) must all be ticked before the agree button is enabled, plus an
 * optional marketing box and a select-all box. Each checkbox or detail-link click goes to
 * PolicyViewModel.userAction. The fragment observes the model's uiEvent pairs in handleUiEvent,
 * which opens a web page or recomputes the checkbox and button state, then writes ACTION_NONE
 * back. Callers chain show with setResultListener and setOnAgreeClickListener. On every dismiss,
 * OnResult receives the agree flag and marketing choice captured when agree was pressed.
 */
package com.samsung.android.voc.common.ui.policy

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.SeslProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.GlobalData
import com.samsung.android.voc.common.extension.observe
import com.samsung.android.voc.common.push.VocNotification
import com.samsung.android.voc.common.util.Utility

class PolicyDialogFragment : DialogFragment() {
    /**
     * Inflated in onCreateView; every helper reads its views through it, so none of them may run
     * before the view exists.
     */
    private lateinit var mRootView: View
    private var mOnAgreeClick: OnAgreeClick? = null
    private var mOnResult: OnResult? = null
    /**
     * True only after agree is pressed while an OnAgreeClick is set; show and cancelAgreeClick set
     * it back to false, and onDismiss reports it.
     */
    private var mBtnAgreeValue = false
    /**
     * A snapshot of chk_marketing taken at the agree press, not the live box state; it stays false
     * if the dialog is closed without agreeing.
     */
    private var mCheckMarketing = false
    private lateinit var mViewModel: PolicyViewModel
    /**
     * Holds only the night bits of uiMode, such as UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO, so
     * onConfigurationChanged can tell a dark-mode switch from other changes.
     */
    private var mDarkMode: Int

    /**
     * Read from the application context because the fragment has no context of its own while it is
     * being constructed.
     */
    init {
        mDarkMode = CommonData.getInstance().appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    /**
     * replacement of super.show(), but it will return this, so that we could invoke other method in a call chain
     * @param manager
     * @return this instance
     */
    fun show(manager: FragmentManager?): PolicyDialogFragment {
        // With a null manager nothing is added, but the instance is still returned so the call
        // chain continues. The flags are cleared first so a reused instance does not report an
        // earlier agreement, and commitAllowingStateLoss lets the add go through even after the
        // host saved its state.
        manager?.let {
            mBtnAgreeValue = false
            mCheckMarketing = false
            it.beginTransaction().add(this, "PolicyDialogFragment").commitAllowingStateLoss()
        }
        return this
    }

    fun setResultListener(onResult: OnResult?): PolicyDialogFragment {
        mOnResult = onResult
        return this
    }

    fun setOnAgreeClickListener(onAgreeClick: OnAgreeClick?): PolicyDialogFragment {
        mOnAgreeClick = onAgreeClick
        return this
    }

    /**
     * Runs for the cancel button, for a back or outside tap while cancellable, and for a caller's
     * dismiss after agree. The progress bar and cancellable flag are restored before OnResult is
     * told, so a reused dialog starts from a clean state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        var progressBar = mRootView.findViewById<SeslProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.GONE
        isCancelable = true
        mOnResult?.apply {
            onResult(mBtnAgreeValue, mCheckMarketing)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, so it is set here rather than in
        // onCreateDialog or later.
        setStyle(/* style= */ DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onResume() {
        super.onResume()
        // Re-derives select-all and the agree button from whatever the checkboxes hold when the
        // fragment comes back to the foreground.
        updateCheckState()
    }

    // requestFeature must come before the content is set; the dialog gets its content view once the
    // fragment's view is made, so the feature is asked for as the dialog is created.
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window exists by this point, so the transparent background and match-parent
        // size make the dialog fill the screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The click listeners set in onCreateView only touch mViewModel when clicked, so they work
        // as long as this runs before the first click.
        initViewModel()
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same model instance is returned while the fragment
        // lives, including across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(PolicyViewModel::class.java)

        observe(this, mViewModel.uiEvent
        ) { uiEvent -> handleUiEvent(uiEvent) }
    }

    private fun handleUiEvent(uiEvent: Pair<PolicyViewModel.UserAction, Boolean>?) {
        uiEvent?.let {
            // ACTION_NONE is the value written back after each handled event, so it is skipped
            // here rather than handled again.
            if (it.first == PolicyViewModel.UserAction.ACTION_NONE) {
                return@let
            }
            uiEvent.first?.let {
                when (it) {
                    // The boolean half of the pair is ignored for link clicks; only the final
                    // openWebPage argument differs, true for the two personal-data pages and false
                    // for the rest.
                    PolicyViewModel.UserAction.CLICK_EULA -> {
                        Utility.openWebPage(
                            activity, EULA_URL_CHINA,
                            getString(R.string.app_info_fragment_terms_and_conditions),
                            false)
                    }
                    PolicyViewModel.UserAction.CLICK_PRIVACY_AGREEMENT -> {
                        Utility.openWebPage(
                            activity,
                            GlobalData.getPrivacyPolicyUrl(),
                            getString(
                                R.string.app_info_fragment_privacy_policy_new),
                            false)
                    }
                    PolicyViewModel.UserAction.CLICK_PERSONAL_DATA -> {
                        Utility.openWebPage(
                            activity, PRIVACY_POLICY_GENERAL_URL,
                            getString(R.string.personal_data_general_policies_new),
                            true)
                    }
                    PolicyViewModel.UserAction.CLICK_PERSONAL_DATA_COLLECTION -> {
                        Utility.openWebPage(
                            activity, PRIVACY_POLICY_PERSONAL_DATA_URL,
                            getString(R.string.personal_data_collection),
                            true)
                    }
                    PolicyViewModel.UserAction.CLICK_SENSITIVE_DATA -> {
                        Utility.openWebPage(
                            activity, PRIVACY_POLICY_SENSITIVE_DATA_URL,
                            getString(R.string.use_of_sensitive_personal_data_new),
                            false)
                    }
                    // Marketing notifications are switched at once on each tick, before the user
                    // agrees, and select-all is then re-synced.
                    PolicyViewModel.UserAction.CHECK_MARKING -> {
                        VocNotification.Group.MARKETING.setEnable(uiEvent.second)
                        updateCheckState()
                    }
                    // Required boxes change no other box; only select-all and the agree button are
                    // recomputed.
                    PolicyViewModel.UserAction.CHECK_PERSONAL_DATA, PolicyViewModel.UserAction.CHECK_PERSONAL_DATA_COLLECTION, PolicyViewModel.UserAction.CHECK_SENSITIVE_DATA, PolicyViewModel.UserAction.CHECK_AGE -> {
                        updateCheckState()
                    }
                    // Sets all five boxes, marketing included, to the select-all value and drives
                    // the agree button directly. Unticking select-all therefore clears the
                    // required boxes and disables agree without going through updateCheckState.
                    PolicyViewModel.UserAction.CHECK_ALL -> {
                        mRootView.findViewById<CheckBox>(R.id.chk_text_spd).isChecked = uiEvent.second
                        mRootView.findViewById<CheckBox>(R.id.chk_text_pd).isChecked = uiEvent.second
                        mRootView.findViewById<CheckBox>(R.id.chk_text_pdc).isChecked = uiEvent.second
                        mRootView.findViewById<CheckBox>(R.id.chk_text_age).isChecked = uiEvent.second
                        mRootView.findViewById<CheckBox>(R.id.chk_marketing).isChecked = uiEvent.second
                        VocNotification.Group.MARKETING.setEnable(uiEvent.second)
                        mRootView.findViewById<Button>(R.id.btn_agree).isEnabled = uiEvent.second
                        mRootView.findViewById<Button>(R.id.btn_agree).isFocusable = uiEvent.second
                    }
                    else -> {
                    }
                }
            }
            //reset it after handling the event
            mViewModel.userAction(PolicyViewModel.UserAction.ACTION_NONE, false)
        }

    }

    /**
     * Agree depends only on the four required boxes, while select-all also needs marketing.
     * Example: all four required ticked and marketing off gives agree enabled and select-all off.
     * With any required box off, both are off.
     */
    private fun updateCheckState() {
        if (hasAnyTermUnchecked()) {
            mRootView.findViewById<CheckBox>(R.id.chk_all).isChecked = false
            mRootView.findViewById<Button>(R.id.btn_agree).isEnabled = false
            mRootView.findViewById<Button>(R.id.btn_agree).isFocusable = false
        } else {
            if (allTermsChecked()) {
                mRootView.findViewById<Button>(R.id.btn_agree).isEnabled = true
                mRootView.findViewById<Button>(R.id.btn_agree).isFocusable = true
                // All required boxes are ticked here, so select-all simply mirrors the marketing
                // box.
                mRootView.findViewById<CheckBox>(R.id.chk_all).isChecked =
                    mRootView.findViewById<CheckBox>(R.id.chk_marketing).isChecked
            }
        }
    }

    /**
     * Checks pd, spd, age, then pdc, and stops at the first unticked one; the marketing box plays
     * no part.
     */
    private fun allTermsChecked(): Boolean {
        return if (mRootView.findViewById<CheckBox>(R.id.chk_text_pd).isChecked) {
            if (mRootView.findViewById<CheckBox>(R.id.chk_text_spd).isChecked) {
                if (mRootView.findViewById<CheckBox>(R.id.chk_text_age).isChecked) {
                    if (mRootView.findViewById<CheckBox>(R.id.chk_text_pdc).isChecked) {
                        true
                    } else false
                } else false
            } else false
        } else false
    }

    /**
     * The exact negation of allTermsChecked over the same four boxes, checked in the same order.
     */
    private fun hasAnyTermUnchecked(): Boolean {
        return if (!mRootView.findViewById<CheckBox>(R.id.chk_text_pd).isChecked) {
            true
        } else {
            if (!mRootView.findViewById<CheckBox>(R.id.chk_text_spd).isChecked) {
                true
            } else {
                if (!mRootView.findViewById<CheckBox>(R.id.chk_text_age).isChecked) {
                    true
                } else {
                    if (!mRootView.findViewById<CheckBox>(R.id.chk_text_pdc).isChecked) {
                        true
                    } else false
                }
            }
        }
    }

    /**
     * Returns early when there is no dialog window. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
     * for statusBarColor to take effect. On M and above, content is laid out under a transparent
     * status bar with dark status icons. On Lollipop, the same layout is used without dark icons
     * and with translucent navigation cleared.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned view to the
        // dialog itself.
        mRootView = inflater.inflate(R.layout.dialog_fragment_policy_new, container, false)

        // The title is a literal in code rather than a string resource, so it is the same in every
        // locale.
        val spannable = SpannableString("欢迎来到\n盖乐世社区")
        val title =
            mRootView.findViewById<TextView>(R.id.title)
        title.text = spannable

        // The animation and cutout mode are set on the window attributes before the dialog is
        // shown. On P and above, SHORT_EDGES lets the full-screen layout draw into the display
        // cutout on the short edges.
        dialog?.window?.attributes?.windowAnimations = R.style.AnimationForDimPopupWindow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        initUiBinding()
        // Re-read here so later comparisons start from the mode in effect when these views were
        // inflated.
        mDarkMode = CommonData.getInstance().appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mRootView
    }

    private fun initUiBinding() {
        mRootView.findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener { dismiss() }

        mRootView.findViewById<Button>(R.id.btn_agree)
            .setOnClickListener {
                // Without an OnAgreeClick the button only dismisses. With one, it records the
                // choice, shows the progress bar and blocks cancelling. The listener must then
                // either dismiss the dialog or call cancelAgreeClick.
                if (null != mOnAgreeClick) {
                    mBtnAgreeValue = true
                    mCheckMarketing = mRootView.findViewById<CheckBox>(R.id.chk_marketing).isChecked
                    val progressBar =
                        mRootView.findViewById<SeslProgressBar>(R.id.progress_bar)
                    progressBar.visibility = View.VISIBLE
                    isCancelable = false
                    mOnAgreeClick?.apply {
                        this.onAgreeClicked(this@PolicyDialogFragment)
                    }
                } else {
                    dismiss()
                }
            }
        // Starts disabled; only updateCheckState or CHECK_ALL can enable it.
        mRootView.findViewById<Button>(R.id.btn_agree).isEnabled = false

        //marketing info terms
        mRootView.findViewById<CheckBox>(R.id.chk_marketing)
            .setOnClickListener { v ->
                mViewModel.userAction(
                    PolicyViewModel.UserAction.CHECK_MARKING,
                    mRootView.findViewById<CheckBox>(R.id.chk_marketing).isChecked)
            }

        //individual agreement
        mRootView.findViewById<TextView>(R.id.text_pd_detail)
            .setOnClickListener {
                // Link clicks pass false because handleUiEvent does not read the value for CLICK_
                // actions.
                mViewModel.userAction(PolicyViewModel.UserAction.CLICK_PERSONAL_DATA, false)
            }
        // A CheckBox toggles itself before its click listener runs, so isChecked here is already
        // the new state.
        mRootView.findViewById<CheckBox>(R.id.chk_text_pd)
            .setOnClickListener { v ->
                mViewModel.userAction(
                    PolicyViewModel.UserAction.CHECK_PERSONAL_DATA,
                    mRootView.findViewById<CheckBox>(R.id.chk_text_pd).isChecked)

            }

        //collection of personal information
        mRootView.findViewById<TextView>(R.id.text_pdc_detail)
            .setOnClickListener {
                mViewModel.userAction(
                    PolicyViewModel.UserAction.CLICK_PERSONAL_DATA_COLLECTION,
                    false)

            }
        mRootView.findViewById<CheckBox>(R.id.chk_text_pdc)
            .setOnClickListener { v ->
                mViewModel.userAction(
                    PolicyViewModel.UserAction.CHECK_PERSONAL_DATA_COLLECTION,
                    mRootView.findViewById<CheckBox>(R.id.chk_text_pdc).isChecked)

            }

        //special information terms
        mRootView.findViewById<TextView>(R.id.text_spd_detail)
            .setOnClickListener {
                mViewModel.userAction(PolicyViewModel.UserAction.CLICK_SENSITIVE_DATA, false)
            }
        mRootView.findViewById<CheckBox>(R.id.chk_text_spd)
            .setOnClickListener { v ->
                mViewModel.userAction(
                    PolicyViewModel.UserAction.CHECK_SENSITIVE_DATA,
                    mRootView.findViewById<CheckBox>(R.id.chk_text_spd).isChecked)

            }

        mRootView.findViewById<CheckBox>(R.id.chk_text_age)
            .setOnClickListener { v ->
                mViewModel.userAction(
                    PolicyViewModel.UserAction.CHECK_AGE,
                    mRootView.findViewById<CheckBox>(R.id.chk_text_age).isChecked)
            }

        mRootView.findViewById<CheckBox>(R.id.chk_all_above).setOnClickListener { v ->
            mViewModel.userAction(
                PolicyViewModel.UserAction.CHECK_AGREE_ABOVE,
                mRootView.findViewById<CheckBox>(R.id.chk_all_above).isChecked)
        }

        //select all terms
        mRootView.findViewById<CheckBox>(R.id.chk_all)
            .setOnClickListener { v ->
                mViewModel.userAction(
                    PolicyViewModel.UserAction.CHECK_ALL,
                    mRootView.findViewById<CheckBox>(R.id.chk_all).isChecked)
            }

        // The signed-in text is used only on O and above with an account signed in; every other
        // case falls back to the text that carries the EULA link.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (SamsungAccountUtil.isSignIn(CommonData.getInstance().appContext)) {
                setEulaAndPrivacySpannableTxt(true)
            } else {
                setEulaAndPrivacySpannableTxt(false)
            }
        } else {
            setEulaAndPrivacySpannableTxt(false)
        }

        val text_age = mRootView.findViewById<TextView>(R.id.text_age)
        val msg = getString(R.string.age_for_use_samsung_members_new)
        // Fills the age message's format placeholder with the app name string.
        val res = msg.format(getString(R.string.app_name_chn))
        text_age.text = res
    }


    /**
     * Places clickable spans where the link strings occur inside the full text, so each string
     * resource must contain its link text verbatim. Signed-in text gets only the privacy link; the
     * other text gets the EULA link as well.
     */
    private fun setEulaAndPrivacySpannableTxt(isSignIn: Boolean) {
        val text: String = if (isSignIn) {
            getString(R.string.eula_and_privacy_sign_in)
        } else {
            getString(R.string.eula_and_privacy)
        }
        val spannableTitle = SpannableString(text)
        if (!isSignIn) {
            val eula = getString(R.string.terms_and_conditions_agreement)
            val index = text.indexOf(eula)
            spannableTitle.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mViewModel.userAction(PolicyViewModel.UserAction.CLICK_EULA, false)

                }

                override fun updateDrawState(ds: TextPaint) {
                    // Called at each draw, so the color follows the current resources; the
                    // underline and fake bold mark the span as a link.
                    ds.color = resources.getColor(R.color.color_505050_fafafa)
                    ds.isUnderlineText = true
                    ds.setFakeBoldText(true)
                }
            }, index, index + eula.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val policy = getString(R.string.app_info_fragment_privacy_policy_new)

        val index = text.indexOf(policy)
        spannableTitle.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mViewModel.userAction(PolicyViewModel.UserAction.CLICK_PRIVACY_AGREEMENT, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.color_505050_fafafa)
                ds.isUnderlineText = true
                ds.setFakeBoldText(true)
            }
        }, index, index + policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the null check skips
        // layouts without this view.
        if (null != mRootView.findViewById<TextView>(R.id.text_eula_and_pp)) {
            mRootView.findViewById<TextView>(R.id.text_eula_and_pp).text = spannableTitle
            mRootView.findViewById<TextView>(R.id.text_eula_and_pp).movementMethod =
                LinkMovementMethod.getInstance()
        }
    }

    /**
     * Update text and background color for dark mode change.
     */
    private fun updateViewForDarkModeChange(context: Context) {
        // Colors come from the passed application context, so they resolve against its current
        // night mode.
        val text_transparency_60 =
            context.resources.getColor(R.color.text_color_common_2)
        val text_transparency_60_fafafa =
            context.resources.getColor(R.color.color_505050_fafafa)


        // Views keep the colors resolved at inflation, so each one is set again here explicitly
        // after a mode switch.
        mRootView.setBackgroundColor(context.resources.getColor(R.color.sep_background))  //background

        //button
        mRootView.findViewById<Button>(R.id.btn_agree)
            .setTextColor(context.resources.getColor(R.color.text_color_inverse))
        mRootView.findViewById<Button>(R.id.btn_cancel).setTextColor(text_transparency_60)

        //termsTitle
        mRootView.findViewById<TextView>(R.id.title)
            .setTextColor(context.resources.getColor(R.color.text_color_common_1))
        mRootView.findViewById<TextView>(R.id.description)
            .setTextColor(context.resources.getColor(R.color.color_505050))
        mRootView.findViewById<CheckBox>(R.id.chk_all_above).setTextColor(text_transparency_60)
        mRootView.findViewById<CheckBox>(R.id.chk_all)
            .setTextColor(text_transparency_60_fafafa)
        mRootView.findViewById<CheckBox>(R.id.chk_marketing).setTextColor(text_transparency_60)
        mRootView.findViewById<TextView>(R.id.chk_marketing_txt)
            .setTextColor(text_transparency_60)

        //age limit terms
        mRootView.findViewById<TextView>(R.id.text_age).setTextColor(text_transparency_60)
        mRootView.findViewById<CheckBox>(R.id.chk_text_age).setTextColor(text_transparency_60)

        //special information
        mRootView.findViewById<CheckBox>(R.id.chk_text_spd).setTextColor(text_transparency_60)

        //personal information
        mRootView.findViewById<CheckBox>(R.id.chk_text_pd).setTextColor(text_transparency_60)

        //personal collection information
        mRootView.findViewById<CheckBox>(R.id.chk_text_pdc).setTextColor(text_transparency_60)

        mRootView.findViewById<TextView>(R.id.text_spd).setTextColor(text_transparency_60)
        mRootView.findViewById<TextView>(R.id.text_pd).setTextColor(text_transparency_60)
        mRootView.findViewById<TextView>(R.id.text_pdc).setTextColor(text_transparency_60)

        mRootView.findViewById<TextView>(R.id.text_pdc_detail)
            .setTextColor(text_transparency_60_fafafa)
        mRootView.findViewById<TextView>(R.id.text_spd_detail)
            .setTextColor(text_transparency_60_fafafa)
        mRootView.findViewById<TextView>(R.id.text_pd_detail)
            .setTextColor(text_transparency_60_fafafa)

    }


    /**
     * Only on Q and above. The night bits are read from the application configuration rather than
     * from newConfig, and the views are repainted only when those bits differ. Example: stored
     * UI_MODE_NIGHT_NO and current UI_MODE_NIGHT_YES causes a repaint, then the new value is
     * stored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val curMode = CommonData.getInstance().appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (mDarkMode != curMode) {
                updateViewForDarkModeChange(CommonData.getInstance().appContext)
                mDarkMode = curMode
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Lets an OnAgreeClick listener undo an agree press while keeping the dialog open: the
     * progress bar goes away, agree is no longer reported and cancelling works again.
     * mCheckMarketing keeps its captured value.
     */
    fun cancelAgreeClick() {
        if (null != mRootView) {
            val progressBar =
                mRootView.findViewById<SeslProgressBar>(R.id.progress_bar)
            progressBar.visibility = View.GONE
            mBtnAgreeValue = false
            isCancelable = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the fragment so the listener can later dismiss it or call cancelAgreeClick.
     */
    interface OnAgreeClick {
        fun onAgreeClicked(dialogFragment: PolicyDialogFragment)
    }

    /**
     * Called from every onDismiss, whether or not agree was pressed.
     */
    interface OnResult {
        fun onResult(agree: Boolean, marketingChecked: Boolean)
    }

    /**
     * Fixed targets for the link actions; the privacy-policy link instead takes its address from
     * GlobalData at click time. The three privacy URLs share one page and differ only in their
     * fragment.
     */
    companion object {
        private const val EULA_URL_CHINA =
            "https://terms.account-portal.example/contents/legal/chn/zho/general.html"

        private const val PRIVACY_POLICY_GENERAL_URL =
            "https://static.policy-portal.example/eula/app/CN/GPP_China.html#overseas"
        private const val PRIVACY_POLICY_PERSONAL_DATA_URL =
            "https://static.policy-portal.example/eula/app/CN/GPP_China.html#personal"
        private const val PRIVACY_POLICY_SENSITIVE_DATA_URL =
            "https://static.policy-portal.example/eula/app/CN/GPP_China.html#sensitive"
    }
}
