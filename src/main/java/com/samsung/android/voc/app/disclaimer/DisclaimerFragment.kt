/*
 * Runs a terms-agreement screen: it builds styled Agree and Cancel labels and a disclaimer text
 * with tappable policy links, wires the checkbox and button clicks, and enables Agree only while
 * both mandatory boxes (personal data collection and age) are ticked. Clicks go to an
 * activity-scoped DisclaimerViewModel as UserAction values, and the fragment observes userAction
 * back to perform the effect: open a page, finish the activity or sync the checkboxes. Then it
 * resets the action to ACTION_NONE. Check state lives in the checkbox views, and updateCheckState
 * recomputes the Agree button and the all-checkbox from them. onActivityCreated must run before
 * onStart, because the onStart subscriptions dereference the view model with !!.
 */
package com.samsung.android.voc.app.disclaimer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.FragmentDisclaimerNewBinding
import com.samsung.android.voc.app.disclaimer.DisclaimerViewModel.UserAction
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.SADataInitializerHelper
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DisclaimerFragment : BaseGethelpFragment() {
    companion object {
        private const val TAG = "Disclaimer"
    }

    /**
     * Assigned in registerViewModel; most uses assert it with !!, so any call before
     * onActivityCreated would throw.
     */
    private var disclaimerViewModel: DisclaimerViewModel? = null
    /**
     * Inflated in onCreateView; every other method reaches the views through this binding.
     */
    private var disclaimerNewBinding: FragmentDisclaimerNewBinding? = null
    /**
     * Carries term clicks; onStart lets through only the first per second before forwarding each
     * to the view model and the usability log.
     */
    private val uiEventSubject = PublishSubject.create<DisclaimerEvent.TERM>()

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        disclaimerNewBinding = FragmentDisclaimerNewBinding.inflate(inflater, container, false)
        // Agree starts disabled; updateCheckState enables it once both mandatory boxes are
        // checked.
        disclaimerNewBinding!!.btnAgree.isEnabled = false
        val agreeTxt = SpannableString(getResources().getString(R.string.agree))
        val cancelTxt = SpannableString(getResources().getString(R.string.cancel))
        // Sizes are in dp because the second AbsoluteSizeSpan argument is true: 24 dp on tablets
        // and 17 dp otherwise, covering the whole label.
        if (Utility.isTablet(this.safeContext)) {
            agreeTxt.setSpan(
                AbsoluteSizeSpan(24, true), 0, agreeTxt.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            cancelTxt.setSpan(
                AbsoluteSizeSpan(24, true), 0, cancelTxt.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            agreeTxt.setSpan(
                AbsoluteSizeSpan(17, true), 0, agreeTxt.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            cancelTxt.setSpan(
                AbsoluteSizeSpan(17, true), 0, cancelTxt.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        disclaimerNewBinding!!.btnAgree.text = agreeTxt
        disclaimerNewBinding!!.btnCancel.text = cancelTxt

        // Signed-in users get a text that links only the privacy policy; everyone else also gets a
        // terms-and-conditions link.
        if (SamsungAccountUtil.isSignIn(safeContext)) {
            setEulaAndPrivacySpannableTxt(true)
        } else {
            setEulaAndPrivacySpannableTxt(false)
        }
        return disclaimerNewBinding!!.root
    }


    override fun onResume() {
        super.onResume()
        // Recomputes the Agree and all-checkbox state from the current boxes whenever the screen
        // returns to the foreground, for example after a linked web page is closed.
        updateCheckState()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters: the views are styled first, then the view model is obtained, and then
        // the click listeners are attached, since those listeners dereference the view model.
        initViews()
        registerViewModel()
        registerViewEvent()
    }

    private fun initViews() {
        // Applies the medium font scale to the title, the disclaimer text, the marketing checkbox
        // and the Agree button, on the main thread.
        bindTo(
            Lifecycle.State.CREATED, Observable.just(
                disclaimerNewBinding!!.title,
                disclaimerNewBinding!!.textDisclaimer,
                disclaimerNewBinding!!.chkMarketing,
                disclaimerNewBinding!!.btnAgree
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view: TextView? ->
                    TextUtility.setFontScaleMedium(view!!)
                }
        )
    }

    @SuppressLint("CheckResult")
    private fun registerViewModel() {
        val fragmentActivity: FragmentActivity = requireActivity()
        // The view model is scoped to the host activity, so it outlives this view and is the same
        // instance for anything else that asks that activity for it.
        disclaimerViewModel = ViewModelProvider(
            fragmentActivity,
            DisclaimerViewModel.DisclaimerViewModelFactory(BaseApplication.instance)
        )[DisclaimerViewModel::class.java]


        // Any non-null device mode sets the title; the title text does not depend on which mode
        // arrives.
        observe(
            this, disclaimerViewModel?.deviceMode,
            Observer { therad: DisclaimerViewModel.DeviceMode? ->
                if (therad == null) {
                    return@Observer
                }
                setSpannableTitleTxt()
            }
        )


        // The marketing checkbox is locked while an API call is loading; when loading ends it is
        // re-enabled and the button state is recomputed.
        observe(
            this, disclaimerViewModel?.apiLoadingState,
            Observer { isLoading: Boolean? ->
                if (isLoading == null) {
                    return@Observer
                }
                if (isLoading) {
                    disclaimerNewBinding!!.chkMarketing.isEnabled = false
                } else {
                    disclaimerNewBinding!!.chkMarketing.isEnabled = true
                    updateCheckState()
                }
            }
        )

        // distinctUntilChanged means a repeated identical mode does not re-run this; a non-null
        // mode makes links in the disclaimer text tappable.
        observe(
            this, disclaimerViewModel?.agreementMode?.distinctUntilChanged(),
            Observer { therad: DisclaimerViewModel.AgreementMode? ->
                if (therad == null) {
                    return@Observer
                }
                disclaimerNewBinding!!.textDisclaimer.movementMethod = LinkMovementMethod.getInstance()
            }
        )


        // Dispatches every user action. first is the action, and second is the checkbox's new
        // checked state for CHECK_* actions; click actions always send false.
        observe(
            this, disclaimerViewModel?.userAction,
            Observer { therad: Pair<DisclaimerViewModel.UserAction, Boolean>? ->
                if (therad != null && therad.first != UserAction.ACTION_NONE) {
                    when (therad.first) {
                        UserAction.CLICK_EULA -> {
                            Utility.openWebPage(activity, "https://terms.vendor.example/contents/legal/chn/zho/general.html", safeContext.getString(R.string.eula), false)
                        }
                        UserAction.CLICK_CANCEL -> activity?.finish()

                        // The mandatory boxes only need a recompute here; their state is not
                        // passed to the view model.
                        UserAction.CHECK_PERSONAL_DATA, UserAction.CHECK_PERSONAL_DATA_COLLECTION, UserAction.CHECK_AGE -> updateCheckState()
                        UserAction.CLICK_PRIVACY_AGREEMENT -> Utility.openWebPage(activity, GlobalData.getPrivacyPolicyUrl(), safeContext.getString(R.string.privacy_policy), false)
                        UserAction.CLICK_PERSONAL_DATA -> Utility.openWebPage(activity, "https://h5.community.example/terms/personal_data.html#overseas", safeContext.getString(R.string.disclaimer_personal_data_title), true)
                        UserAction.CLICK_PERSONAL_DATA_COLLECTION -> Utility.openWebPage(activity, "https://h5.community.example/terms/personal_data.html#personalPrimary", safeContext.getString(R.string.disclaimer_pdc_checkbox_title), false)
                        // The data-share choice is stored in the view model before the Agree and
                        // all-checkbox state is recomputed.
                        UserAction.CHECK_DATA_SHARE -> {
                            disclaimerViewModel!!.onDataShareChecked(therad.second)
                            updateCheckState()
                        }
                        UserAction.CLICK_DATA_SHARE -> Utility.openWebPage(activity, "file:///android_asset/ThirdAppDataShare.html#dataUsage", safeContext.getString(R.string.third_app_data_share), false)
                        UserAction.CHECK_MARKING -> {
                            disclaimerViewModel!!.onMarketingChecked(therad.second)
                            updateCheckState()
                        }
                        // Setting isChecked from code does not fire the boxes' click listeners, so
                        // no further actions are raised. The Agree button is set directly to the
                        // new value instead of through updateCheckState. For example, unchecking
                        // all leaves Agree disabled and unfocusable.
                        UserAction.CHECK_ALL -> {
                            disclaimerNewBinding!!.chkTextPdc.isChecked = therad.second
                            disclaimerNewBinding!!.chkTextAge.isChecked = therad.second
                            disclaimerNewBinding!!.chkShareData.isChecked = therad.second
                            disclaimerViewModel!!.onDataShareChecked(therad.second)
                            disclaimerNewBinding!!.chkMarketing.isChecked = therad.second
                            disclaimerViewModel!!.onMarketingChecked(therad.second)
                            disclaimerNewBinding!!.btnAgree.isEnabled = therad.second
                            disclaimerNewBinding!!.btnAgree.isFocusable = therad.second
                        }
                        else -> {}
                    }
                    // Reset the action so it is handled only once
                    disclaimerViewModel?.onUserAction(UserAction.ACTION_NONE, false)
                }
            }
        )
    }


    private fun setSpannableTitleTxt() {
        // Fixed title text, sized at 36 dp across its whole length.
        val spannableTitle = SpannableString("盖乐世社区")
        spannableTitle.setSpan(AbsoluteSizeSpan(36, true), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        disclaimerNewBinding!!.title.text = spannableTitle
    }


    @SuppressLint("ResourceAsColor")
    private fun setEulaAndPrivacySpannableTxt(isSignIn: Boolean) {
        // The signed-in flag chooses which disclaimer resource is shown; only the not-signed-in
        // branch below adds the terms link.
        val eulaAndPrivacyPolicyTxt = if (isSignIn) getString(R.string.disclaimer_for_logged_in_without_eula) else getString(R.string.disclaimer_for_logged_in_with_eula)
        val spannableTxt = SpannableString(eulaAndPrivacyPolicyTxt)
        if (!isSignIn) {
            val eula = getString(R.string.terms_and_conditions_agreement)
            // The link covers the first occurrence of the terms phrase. The end index is start
            // plus the phrase length, so a 6-character phrase found at index 10 spans 10 to 16,
            // exclusive.
            val eulaSpannableStartIdx = eulaAndPrivacyPolicyTxt.indexOf(eula)
            val eulaSpannableEndIdx = eula.length + eulaSpannableStartIdx
            spannableTxt.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        disclaimerViewModel!!.onUserAction(UserAction.CLICK_EULA, false)
                    }

                    // Link style shared by both spans: highlight color, underline and fake bold.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(
                            this@DisclaimerFragment.safeContext,
                            R.color.op02_sms_popup_button_highlight_color
                        )
                        ds.isUnderlineText = true
                        ds.isFakeBoldText = true
                    }
                },
                eulaSpannableStartIdx,
                eulaSpannableEndIdx,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val privacyPolicy = getString(R.string.privacy_policy)
        // Same span arithmetic as the terms link, applied to the first occurrence of the
        // privacy-policy phrase.
        val privacySpannableStartIdx = eulaAndPrivacyPolicyTxt.indexOf(privacyPolicy)
        val privacySpannableEndIdx = privacyPolicy.length + privacySpannableStartIdx
        spannableTxt.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    disclaimerViewModel!!.onUserAction(UserAction.CLICK_PRIVACY_AGREEMENT, false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        this@DisclaimerFragment.safeContext,
                        R.color.op02_sms_popup_button_highlight_color
                    )
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            },
            privacySpannableStartIdx,
            privacySpannableEndIdx,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        disclaimerNewBinding!!.textEulaAndPp.text = spannableTxt
        // Without LinkMovementMethod, the ClickableSpan instances would not receive taps.
        disclaimerNewBinding!!.textEulaAndPp.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * If either mandatory box is unchecked, the all-checkbox is cleared and Agree is disabled and
     * unfocusable. Otherwise Agree is enabled, and the all-checkbox mirrors whether both optional
     * boxes are checked. For example, with data collection, age and marketing checked but data
     * share unchecked, Agree is enabled and the all-checkbox is unchecked.
     */
    private fun updateCheckState() {
        if (hasAnyUncheckedOfMandatory()) {
            disclaimerNewBinding!!.chkAll.isChecked = false
            disclaimerNewBinding!!.btnAgree.isEnabled = false
            disclaimerNewBinding!!.btnAgree.isFocusable = false
        } else if (checkedAllMandatory()) {
            disclaimerNewBinding!!.btnAgree.isEnabled = true
            disclaimerNewBinding!!.btnAgree.isFocusable = true
            disclaimerNewBinding!!.chkAll.isChecked = checkedAllOptional()
        }
    }

    /**
     * The optional pair is marketing and data sharing.
     */
    private fun checkedAllOptional(): Boolean {
        return if (disclaimerNewBinding!!.chkMarketing.isChecked && disclaimerNewBinding!!.chkShareData.isChecked) {
            true
        } else {
            false
        }
    }

    /**
     * The mandatory pair is personal data collection and age.
     */
    private fun checkedAllMandatory(): Boolean {
        return if (disclaimerNewBinding!!.chkTextPdc.isChecked && disclaimerNewBinding!!.chkTextAge.isChecked) {
            true
        } else {
            false
        }
    }

    /**
     * Exact negation of checkedAllMandatory.
     */
    private fun hasAnyUncheckedOfMandatory(): Boolean {
        return if (disclaimerNewBinding!!.chkTextPdc.isChecked && disclaimerNewBinding!!.chkTextAge.isChecked) {
            false
        } else {
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // throttleFirst passes the first term event in each one-second window and drops the rest,
        // which keeps repeated taps from firing duplicate handling and log entries.
        bindTo(
            Lifecycle.State.STARTED,
            uiEventSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe { term: DisclaimerEvent.TERM ->
                disclaimerViewModel!!.onTermsClicked(term)
                UsabilityLogger.eventLog("SBS2", term.logId)
            }
        )
        // View-model events are handled on the main thread and ignored once the activity is gone
        // or finishing.
        bindTo(
            Lifecycle.State.STARTED,
            disclaimerViewModel!!.uiEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: DisclaimerEvent.VM ->
                    if (activity == null || isActivityFinished) return@subscribe
                    if (event is DisclaimerEvent.VM.ServerError) {
                        // The error dialog is told to finish the activity for every error code
                        // except -10.
                        var finish = event.code() != -10
                        DialogsCommon.showServerErrorDialog(activity, event.code(), finish)
                    } else if (event is DisclaimerEvent.VM.ShowURL) {
                        // A ShowURL event is routed to its URL through the app's link router.
                        LinkCenter.route(activity, event.url())
                    } else {
                        SCareLog.d(TAG, "Unknown class : $event")
                    }
                }
        )
    }

    private fun showDstFailDialog() {
        if (activity == null) {
            return
        }
        AlertDialog.Builder(
            requireActivity()
        )
            .setMessage(if (SecUtilityWrapper.isTabletDevice()) R.string.need_automatic_date_time else R.string.need_automatic_time)
            .setPositiveButton(
                R.string.t_temperature_settings
            ) { _: DialogInterface?, _: Int ->
                LinkCenter.route(
                    activity,
                    "voc://activity/setting?type=DATE_TIME&guideText="
                )
            }
            .setNegativeButton(
                R.string.cancel
            ) { _: DialogInterface?, _: Int ->
                requireActivity().finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun registerViewEvent() {
        // Cancel goes through the view model; the userAction observer then finishes the activity
        // on CLICK_CANCEL.
        disclaimerNewBinding!!.btnCancel.setOnClickListener {
            disclaimerViewModel!!.onUserAction(UserAction.CLICK_CANCEL, false)
            UsabilityLogger.eventLog("SBS2", "EBSC4")
        }
        // Agree does not go through userAction; it moves the view model's page index to the
        // SECONDARY page ordinal.
        disclaimerNewBinding!!.btnAgree.setOnClickListener {
            disclaimerViewModel?.setViewPageCurrentIndex(DisclaimerViewModel.Page.SECONDARY.ordinal)
            UsabilityLogger.eventLog("SBS2", "EBS5")
        }

        // A checkbox has already toggled when its click listener runs, so isChecked here is the
        // new state.
        disclaimerNewBinding!!.chkMarketing.setOnClickListener {
            disclaimerViewModel!!.onMarketingChecked(disclaimerNewBinding!!.chkMarketing.isChecked)
            disclaimerViewModel!!.onUserAction(UserAction.CHECK_MARKING, disclaimerNewBinding!!.chkMarketing.isChecked)
        }

        // Only the new state is reported; the observer responds by recomputing the Agree button.
        disclaimerNewBinding!!.chkTextAge.setOnClickListener {
            disclaimerViewModel!!.onUserAction(UserAction.CHECK_AGE, disclaimerNewBinding!!.chkTextAge.isChecked)
        }

        disclaimerNewBinding!!.chkTextPdc.setOnClickListener {
            disclaimerViewModel!!.onUserAction(UserAction.CHECK_PERSONAL_DATA_COLLECTION, disclaimerNewBinding!!.chkTextPdc.isChecked)
        }

        // Tapping the detail text opens the personal-data-collection page through the observer.
        disclaimerNewBinding!!.textPdcDetail.setOnClickListener {
            disclaimerViewModel!!.onUserAction(UserAction.CLICK_PERSONAL_DATA_COLLECTION, false)
        }

        // The new data-share state reaches the view model through the CHECK_DATA_SHARE handler.
        disclaimerNewBinding!!.chkShareData.setOnClickListener {
            disclaimerViewModel!!.onUserAction(UserAction.CHECK_DATA_SHARE, disclaimerNewBinding!!.chkShareData.isChecked)
        }

        disclaimerNewBinding!!.textShareDetail.setOnClickListener {
            disclaimerViewModel!!.onUserAction(UserAction.CLICK_DATA_SHARE, false)
        }
        // The all-checkbox's new state is stored as the marketing choice, and CHECK_ALL then
        // applies it to every box.
        disclaimerNewBinding!!.chkAll.setOnClickListener {
            disclaimerViewModel!!.onMarketingChecked(disclaimerNewBinding!!.chkAll.isChecked)
            disclaimerViewModel!!.onUserAction(UserAction.CHECK_ALL, disclaimerNewBinding!!.chkAll.isChecked)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SCareLog.debug(TAG, "onActivityResult " + resultCode + " : " + (data == null))
        // Only request code 3032 is handled here; any other result goes to the superclass.
        if (requestCode == 3032) {
            // The account data helper receives the result code together with the result's extras,
            // or null when no intent came back.
            if (data == null) {
                SADataInitializerHelper.getInstance().putAccountData(resultCode, null)
            } else {
                SADataInitializerHelper.getInstance().putAccountData(resultCode, data.extras)
            }
            // The agree flow continues only if the view model has been created.
            if (disclaimerViewModel != null) {
                disclaimerViewModel!!.onAgreeClicked()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives this view, so its loading-state processor is reset when the view
        // is torn down.
        disclaimerViewModel?.resetApiLoadingStateProcessor()
    }
}
