/*
 * Drives the welcome and sign-up screen of the rewards flow: it reads an optional target country
 * from the launching intent, loads supported countries and, once a Samsung account is signed in,
 * fetches the member-check terms and shows them for consent. Mandatory terms become one text with
 * clickable links, and optional terms become checkbox rows. Pressing continue collects the consent
 * IDs and either starts login, re-requests a token, runs the Korean CI check or registers
 * directly. Account results arrive in onActivityResult, the view model's LiveData answers arrive
 * in the observers set in onViewCreated, and a successful registration stores the country,
 * broadcasts completion and finishes the activity.
 */
package com.samsung.android.rewards.ui.welcome

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding2.view.RxView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.feature.RewardsFeature
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.MemberCheckResp
import com.samsung.android.rewards.common.model.user.RegisterInfoResp
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView
import com.samsung.android.rewards.common.util.CommonNetworkUtil
import com.samsung.android.rewards.common.util.clearCurrentCountry
import com.samsung.android.rewards.common.util.getCurrentCountry
import com.samsung.android.rewards.common.util.isContainsCurrentCountry
import com.samsung.android.rewards.common.util.isSupportCountryOnThisDevice
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.PropertyUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.util.RewardsUiUtils
import com.samsung.android.rewards.common.util.RewardsUtils
import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver
import com.samsung.android.rewards.ui.RewardsMainActivity
import com.samsung.android.rewards.ui.base.RewardsBaseFragmentNew
import com.samsung.android.rewards.ui.web.RewardsWebActivity
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer
import com.samsung.android.voc.common.extension.application
import java.util.Locale

/**
 * The view model's LiveData connects the network calls to the UI, and onActivityResult connects
 * the account screens to it. The fields below carry state between the continue click, those
 * results and the observers.
 */
class RewardsWelcomeFragment : RewardsBaseFragmentNew() {

    /**
     * Upper-case country code taken from the launching intent by getFromIso. An empty value means
     * no country switch is requested, and registration then leaves the stored country alone.
     */
    private var fromIso = ""

    /**
     * Inflated in onCreateView. initLayout and every later view lookup depend on it being set
     * first.
     */
    private lateinit var rootView : View
    private lateinit var continueBtn : RewardsMaxSizeTextView

    /**
     * The first child view is kept when showOptionalTerms rebuilds the rows, and only the later
     * children are replaced.
     */
    private lateinit var optionalTermsContainer: LinearLayout
    /**
     * One checkbox per optional term row, each tagged with its term ID. It is refilled whenever
     * the rows are rebuilt, so checkAgreedOptionalTnc reads only the rows on screen.
     */
    private val optionalTermsCheckBox = ArrayList<CheckBox>()

    /**
     * Comma-separated term IDs sent with registration, for example "A,B". updateTermsUI resets
     * both lists to empty and seeds the agreements with every mandatory ID; the continue click
     * then appends each optional ID to one list or the other.
     */
    private var agreementIds: String? = null
    private var disagreementIds: String? = null

    private lateinit var mandatoryTermsView: TextView

    /**
     * Built through a custom factory so the view model gets the Application, and scoped to this
     * fragment by passing this to ViewModelProvider.
     */
    private val viewModel: RewardsWelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RewardsWelcomeViewModel(this@RewardsWelcomeFragment.application()) as T
            }
        }).get(RewardsWelcomeViewModel::class.java)
    }

    /**
     * Inflates the welcome layout and wires it up before returning, so the lateinit views are
     * ready by the time onViewCreated registers its observers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.rewards_welcome_layout, container, false)
        initLayout()
        return rootView
    }

    /**
     * Set by onActivityResult when the CI check ends without a name-verification step. The
     * registration observer reads it to mark the account as having no CI when the server also
     * reports none.
     */
    private var confirmCiByAccount = false

    /**
     * Fills the title from two string resources and binds the views. The continue button is
     * throttled against rapid repeat clicks.
     */
    fun initLayout() {
        val title = rootView.findViewById<TextView>(R.id.welcome_title)
        title?.text = String.format(getString(R.string.srs_welcome_rewards), getString(R.string.app_name_rewards))

        optionalTermsContainer = rootView.findViewById(R.id.optional_terms_container)
        mandatoryTermsView = rootView.findViewById(R.id.mandatory_terms)

        continueBtn = rootView.findViewById(R.id.continue_btn)
        RxView.clicks(continueBtn).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).subscribe {
            // The button is disabled before any work starts, and each result path re-enables it.
            // This keeps a second registration from starting while one is pending.
            continueBtn.isEnabled = false
            // Optional consents must be gathered before the analytics event, because the event
            // code depends on whether agreementIds is still empty.
            checkAgreedOptionalTnc()
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", if (TextUtils.isEmpty(agreementIds)) {
                "RW0006"
            } else {
                "RW0005"}, -1L, 0)
            clickContinue()
        }
    }

    /**
     * Sorts each optional checkbox's tag into the agreed or the disagreed list according to its
     * checked state. It appends to the existing strings and does not reset them.
     */
    private fun checkAgreedOptionalTnc() {
        optionalTermsCheckBox.forEach {
            if (it.isChecked) {
                agreementIds = addTncAgreeOrDisAgreeId(agreementIds, it.tag as String)
            } else {
                disagreementIds = addTncAgreeOrDisAgreeId(disagreementIds, it.tag as String)
            }
        }
    }

    /**
     * Joins with a comma only when the list already has content. For example, "A" and tag "B" give
     * "A,B", and "" with tag "B" gives "B".
     */
    private fun addTncAgreeOrDisAgreeId(ids: String?, tag: String): String{
        var result = ids
        if (!TextUtils.isEmpty(result)) {
            result = "$result,"
        }
        result = "$result$tag"
        return result
    }

    /**
     * Decides the next step of sign-up after the user accepts. A progress dialog is shown first,
     * and it is hidden again when the device is offline.
     */
    private fun clickContinue() {
        showProgressDialog()
        val context = application().applicationContext
        if (!CommonNetworkUtil.isOnline(context, null)) {
            LogUtil.e(TAG, "is not online")
            hideProgressDialog()
            continueBtn.isEnabled = true
            return
        }

        LogUtil.i(TAG, "clickContinue")
        // When no member-check result is held yet, terms have not been loaded for this account, so
        // the access-token request is issued again instead of registering.
        if (isSASignCompleted()) {
            if (viewModel.getMemberCheck().value == null) {
                requestSAAccessToken(this, false)
            } else {
                // On a device whose country list includes Korea, registration goes ahead only when
                // the view model already reports a CI. Otherwise the account's check-list
                // validation screen is launched, and its result is handled in onActivityResult.
                if (isContainsCurrentCountry(context, Locale.KOREA)) {
                    if (viewModel.isExistCI().value == true) {
                        viewModel.registerInfoWithTerms(agreementIds, disagreementIds)
                    } else {
                        SamsungAccountHelper.getInstance(context).requestCheckListValidationUsingFragment(this)
                    }
                } else {
                    viewModel.registerInfoWithTerms(agreementIds, disagreementIds)
                }
            }
        } else {
            // Not signed in, so the button is re-enabled at once and login is started. The login
            // result comes back through onActivityResult.
            continueBtn.isEnabled = true
            SamsungAccountHelper.getInstance(context).requestLogin(this)
        }
    }

    /**
     * Signed in here means the account helper reports a registered Samsung account on the device.
     */
    private fun isSASignCompleted(): Boolean {
        return SamsungAccountHelper.getInstance(activity?.applicationContext).isRegisteredAccount
    }

    /**
     * Reads the stored access token and passes it, with the CI-verification flag, to the account
     * helper's token request bound to this fragment. The isCiVerification value true is used only
     * after the name-verification branch in onActivityResult.
     */
    private fun requestSAAccessToken(fragment: Fragment, isCiVerification: Boolean) {
        showProgressDialog()
        val authCode = PropertyUtil.getInstance().getAccessToken(activity?.applicationContext)
        LogUtil.v(TAG, "requestSAAccessToken()")
        SamsungAccountHelper.getInstance(activity?.applicationContext).requestAccessTokenUsingFragment(fragment, authCode, isCiVerification)
    }

    /**
     * Registers one observer per view-model stream, all tied to the view lifecycle. The
     * supported-country request started by handleAutoSignIn is what drives the first token
     * request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (RewardsFeature.isEanbled("FEATURE_ENABLE_WIDE_VINE_ID")) {
            viewModel.getWideVineId()
        }

        // Parses fromIso before the country request, because the supported-country observer below
        // reads it.
        handleAutoSignIn(activity!!.intent, this)

        viewModel.getSupportedCountry().observe(this.viewLifecycleOwner, Observer<List<String>> {
            hideProgressDialog()

            // With no target country, a signed-in user goes straight to the token request. A
            // signed-out user waits for the continue button.
            if (TextUtils.isEmpty(fromIso)) {
                LogUtil.i(TAG, "after get supportCountry() fromIso=$fromIso")
                if (isSASignCompleted()) {
                    requestSAAccessToken(this, false)
                }
                return@Observer
            }

            if (isSASignCompleted()) {
                // A requested country this device does not support stops the flow with a fixed
                // error through handleApiError, and no token is requested.
                if (isSupportCountryOnThisDevice(view.context, fromIso)) {
                    requestSAAccessToken(this, false)
                } else {
                    handleApiError(ErrorResponse("RWD0N3601", "RWD0N3601"))
                }
            }
        })

        viewModel.getMemberCheck().observe(this.viewLifecycleOwner, Observer<MemberCheckResp> {
            LogUtil.d(TAG, "memberCheckData: $it")
            hideProgressDialog()
            continueBtn.isEnabled = true
            // The group returned by getTerms("01") is reordered in place, so updateTermsUI sees
            // the mandatory entries in display order.
            if (!it.terms.isNullOrEmpty()) {
                it.getTerms("01")?.let { mandatory ->
                    mandatory.detail = rearrangeTerms(mandatory.detail, it.isGdprCountry)
                }
            }
            updateTermsUI(it.terms, it.isGdprCountry)
        })

        viewModel.getMemberCheckError().observe(this.viewLifecycleOwner, Observer<ErrorResponse> {
            hideProgressDialog()
            continueBtn.isEnabled = true
            handleApiError(it)
        })

        // A successful registration switches the stored country only when a target was requested.
        // The URL cache and the current country are cleared before the new code is saved.
        viewModel.getRegisterInfo().observe(this.viewLifecycleOwner, Observer<RegisterInfoResp> {
            hideProgressDialog()

            val context = this@RewardsWelcomeFragment.application().applicationContext
            if (!TextUtils.isEmpty(fromIso)) {
                UrlManager.clearURL()
                clearCurrentCountry()
                PropertyPlainUtil.getInstance(context).setCurrentCountry(fromIso)
            }
            if (confirmCiByAccount && !it.isExistCI) {
                PropertyPlainUtil.getInstance(context).setCIUnavailableAcc(true)
            }
            sendEnrollBroadcastIfNeed(activity)
            finishSignIn()
        })

        viewModel.getRegisterInfoError().observe(this.viewLifecycleOwner, Observer<ErrorResponse> {
            hideProgressDialog()
            // That specific error code opens the duplicated-CI dialog, and the button stays
            // disabled until the user cancels it. Any other error re-enables the button.
            if (TextUtils.equals("RWD1N3005", it.errorCode)) {
                showDuplicatedCIDialog()
            } else {
                continueBtn.isEnabled = true
                handleApiError(it)
            }
        })
    }

    /**
     * Resolves the target country from the intent and requests supported countries behind a
     * progress dialog. The supported-country observer hides the dialog.
     */
    private fun handleAutoSignIn(intent: Intent?, fragment: Fragment) {
        val context = application().applicationContext
        fromIso = getFromIso(intent)
        showProgressDialog()
        viewModel.getSupportedCountry(context)
    }

    /**
     * A null or empty list, or one with no "M" entries, hides both terms areas. Entries marked "O"
     * go into the optional rows, and entries with any other attribute are ignored.
     */
    private fun updateTermsUI(terms : ArrayList<MemberCheckResp.Terms> ?, isGdpr: Boolean) {
        LogUtil.d(TAG, "updateTermsUI() terms size=${terms?.size} isGDPR=$isGdpr")

        if (terms.isNullOrEmpty()) {
            showNoUpdatedTerms()
            return
        }

        // Reset on every member-check result so IDs from an earlier response do not carry over.
        agreementIds = ""
        disagreementIds = ""

        val mandatoryTerms = ArrayList<MemberCheckResp.Terms.TermsDetail>()
        val optionalTerms = ArrayList<MemberCheckResp.Terms.TermsDetail>()
        terms.forEach {
            it.detail.forEach{ tncDetail ->
                if (tncDetail.attribute == "O") {
                    optionalTerms.add(tncDetail)
                } else if (tncDetail.attribute == "M") {
                    // Mandatory terms count as agreed as soon as they are shown, since accepting
                    // them is what the continue button does.
                    agreementIds = addTncAgreeOrDisAgreeId(agreementIds, tncDetail.id)
                    mandatoryTerms.add(tncDetail)
                }
            }
        }

        if (mandatoryTerms.isEmpty()){
            showNoUpdatedTerms()
        } else {
            showMandatoryTerms(mandatoryTerms, isGdpr)
            // Optional rows appear only when there are mandatory terms to show with them.
            if (!optionalTerms.isEmpty()) {
                showOptionalTerms(optionalTerms)
            }
        }
    }

    private fun showNoUpdatedTerms(){
        mandatoryTermsView.visibility = View.GONE
        optionalTermsContainer.visibility = View.GONE
    }

    private fun showMandatoryTerms(mandatoryTerms: ArrayList<MemberCheckResp.Terms.TermsDetail>, isGdpr: Boolean) {
        // The button text becomes the agree label once mandatory terms are shown.
        // LinkMovementMethod is required for the ClickableSpans in the text to receive taps.
        continueBtn.setText(R.string.srs_agree)
        mandatoryTermsView.visibility = View.VISIBLE
        mandatoryTermsView.text = makeTncString(mandatoryTerms, isGdpr)
        mandatoryTermsView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showOptionalTerms(optionalTerms: ArrayList<MemberCheckResp.Terms.TermsDetail>) {
        // Clears the old checkbox list and rows before adding new ones, so a repeat member-check
        // result does not stack duplicate rows.
        optionalTermsCheckBox.clear()
        if (optionalTermsContainer.childCount > 1) {
            optionalTermsContainer.removeViews(1, optionalTermsContainer.childCount - 1)
        }
        optionalTerms.forEach{
            optionalTermsContainer.addView(makeOptionalTncView(it))
        }
        optionalTermsContainer.visibility = View.VISIBLE
    }

    /**
     * The completion broadcast is sent every time. The "joindoneextra" value is copied only when
     * the launching URI has action=join and carries that parameter.
     */
    private fun sendEnrollBroadcastIfNeed(activity: Activity?) {
        val intent = Intent("com.samsung.android.rewards.JOIN_COMPLETED")
        val action = activity?.intent?.data?.getQueryParameter("action")
        if (TextUtils.equals(action, "join")) {
            val extra = activity?.intent?.data?.getQueryParameter("joindoneextra")
            extra?.let {
                intent.putExtra("joindoneextra", extra)
            }
        }
        application().sendBroadcast(intent)
    }

    /**
     * The URI "iso" parameter wins over the "iso" extra. It is upper-cased with Locale.ROOT and
     * dropped when it matches the current country: "?iso=gb" with current country "GB" gives "",
     * and with "US" it gives "GB". The extra is used as given.
     */
    private fun getFromIso(intent: Intent?): String {
        val iso = intent?.data?.getQueryParameter("iso")
        var fromIso = ""
        if (TextUtils.isEmpty(iso)) {
            fromIso = intent?.getStringExtra("iso") ?: ""
        } else {
            val isoUpperCase = iso!!.toUpperCase(Locale.ROOT)
            if (!TextUtils.equals(isoUpperCase, this@RewardsWelcomeFragment.application().applicationContext.getCurrentCountry())) {
                fromIso = iso.toUpperCase(Locale.ROOT)
            }
        }
        return fromIso
    }

    /**
     * With no URI, the main activity is started and this one finishes. A URI with action=join and
     * a non-empty "from" only finishes. Any other URI is handed to the deep-link receiver before
     * finishing, and the early return stops a second finish call.
     */
    private fun finishSignIn() {
        activity?.let {
            val intent = it.intent
            intent.data?.let { uri ->
                val action = uri.getQueryParameter("action")
                val from = uri.getQueryParameter("from")
                if ("join" == action && !TextUtils.isEmpty(from)) {
                    // Nothing
                } else {
                    RewardsDeepLinkReceiver.onReceive(context, activity?.intent, false)
                    it.finish()
                    return
                }
            } ?: startActivity(Intent(activity, RewardsMainActivity::class.java))
            it.finish()
        }
    }

    /**
     * Builds a new list: the first "P" entry, then the first "T" entry (swapped when not GDPR),
     * then every entry with an empty subattribute. For example, GDPR and [T, X, P] give [P, T, X].
     * Later "P" or "T" entries and entries with other subattributes are left out.
     */
    private fun rearrangeTerms(terms : ArrayList<MemberCheckResp.Terms.TermsDetail> ?, isGdpr: Boolean): ArrayList<MemberCheckResp.Terms.TermsDetail>?{
        if (terms == null) return terms
        val sortedDetail = ArrayList<MemberCheckResp.Terms.TermsDetail>()
        val firstTerms: String
        val secondTerms: String
        if (isGdpr) {
            firstTerms = "P"
            secondTerms = "T"
        } else {
            firstTerms = "T"
            secondTerms = "P"
        }

        for (tnc in terms) {
            if (TextUtils.equals(firstTerms, tnc.subattribute)) {
                sortedDetail.add(tnc)
                break
            }
        }
        for (tnc in terms) {
            if (TextUtils.equals(secondTerms, tnc.subattribute)) {
                sortedDetail.add(tnc)
                break
            }
        }
        for (tnc in terms) {
            if (TextUtils.isEmpty(tnc.subattribute)) {
                sortedDetail.add(tnc)
            }
        }
        LogUtil.d(TAG, "rearrangeTerms() termsSize:"+terms.size)
        return sortedDetail
    }

    /**
     * A bottom-aligned dialog that cannot be cancelled. Accepting asks the view model to activate
     * the current CI with the same consent lists. Cancelling only re-enables the continue button,
     * so the user can try again.
     */
    private fun showDuplicatedCIDialog() {
        activity?.let { activity ->
            val builder = RewardsDialogBuilder(activity)
            builder.setTitle(R.string.srs_error_duplicated_ci_title)
            builder.setMessage(R.string.srs_error_duplicated_ci_message)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.srs_use) { dialog, _ ->
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0142", -1L, 0)
                viewModel.activeCurrentCI(agreementIds, disagreementIds)
                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.srs_cancel) { dialog, _ ->
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0141", -1L, 0)
                continueBtn.isEnabled = true
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
    }

    /**
     * Routes account-screen results by request code. Each successful branch moves one step
     * further: token request, member check, or registration.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d(TAG, "requestCode : $requestCode resultCode : $resultCode")
        val context = this@RewardsWelcomeFragment.application().applicationContext
        when (requestCode) {
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestSAAccessToken(this, false)
                }
            }
            102 -> {
                if (resultCode == Activity.RESULT_OK) {
                    RewardsUtils.handleSAResultData(context, data)
                    showProgressDialog()
                    // The member check is passed fromIso, so the terms match the requested
                    // country.
                    viewModel.memberCheck(context, fromIso)
                }
            }
            // Registration goes ahead whatever this result is. Result data is applied only when
            // the result is OK.
            103 -> {
                showProgressDialog()
                if (resultCode == Activity.RESULT_OK) {
                    RewardsUtils.handleSAResultData(context, data)
                }
                viewModel.registerInfoWithTerms(agreementIds, disagreementIds)
            }
            104 -> {
                showProgressDialog()
                // For result code 1, data must be non-null. When name verification is needed and
                // the device supports CI verification, a CI-flagged token request follows;
                // otherwise registration goes ahead without it.
                if (resultCode == 1) {
                    if (data!!.getBooleanExtra("name_verification_required", false)) {
                        if (RewardsUtils.isSupportCIVerification(context)) {
                            viewModel.updateFetchCI(true)
                            requestSAAccessToken(this, true)
                        } else {
                            viewModel.registerInfoWithTerms(agreementIds, disagreementIds)
                        }
                    } else {
                        // No name verification was needed, so the CI counts as confirmed by the
                        // account. This flag is read later by the registration observer.
                        confirmCiByAccount = true
                        viewModel.updateFetchCI(true)
                        viewModel.registerInfoWithTerms(agreementIds, disagreementIds)
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    confirmCiByAccount = true
                    viewModel.updateFetchCI(true)
                    viewModel.registerInfoWithTerms(agreementIds, disagreementIds)
                }
            }
        }
    }

    /**
     * Inflates one optional-term row. The checkbox tag holds the term ID that
     * checkAgreedOptionalTnc reads back, and the underlined detail text opens the term in the web
     * screen.
     */
    private fun makeOptionalTncView(tncDetail : MemberCheckResp.Terms.TermsDetail): View{
        val optionalTnc = View.inflate(activity, R.layout.rewards_welcome_optional_terms_item, null)

        val checkBox = optionalTnc.findViewById<CheckBox>(R.id.optional_terms_checkbox)
        val titleView = optionalTnc.findViewById<TextView>(R.id.optional_terms_title)
        val detailView = optionalTnc.findViewById<TextView>(R.id.optional_terms_details)

        checkBox.tag = tncDetail.id
        optionalTermsCheckBox.add(checkBox)
        titleView.text = tncDetail.title
        detailView.paintFlags = detailView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        RxView.clicks(detailView).compose(RewardsRxTransFormer.preventContinouslyClickEvent())
            .subscribe {
                val intent = Intent(context, RewardsWebActivity::class.java)
                // NEW_TASK is set because the activity is started through the fragment's context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("web_view_title_string", tncDetail.title)
                intent.putExtra("web_view_tnc_id", tncDetail.id)
                context!!.startActivity(intent)
            }
        return optionalTnc
    }

    /**
     * Wraps a title in '<' and '>' so makeSpannable can find and strip the link bounds.
     */
    private fun addDivider(title: String): String{
        return "<$title>"
    }

    /**
     * In GDPR mode, the first title fills the base sentence and the rest are appended with a
     * template matching the count. Only 1 to 5 terms are handled, and any other count returns
     * null. In non-GDPR mode, at most four links are made, matching the four titles used by
     * makeNonGdprTnc.
     */
    private fun makeTncString(mandatoryTerms: ArrayList<MemberCheckResp.Terms.TermsDetail>, isGdpr: Boolean): SpannableString?{
        val tncString: SpannableString?
        if (isGdpr) {
            var mandatoryString = String.format(getString(R.string.srs_welcome_tnc_mandatory),
                getTermsTitleString(mandatoryTerms[0])).trimIndent()
            when (mandatoryTerms.size) {
                1 -> {
                    tncString = makeSpannable(mandatoryString, 1, mandatoryTerms)
                }
                2 -> {
                    mandatoryString += String.format(getString(R.string.srs_welcome_tnc_one_more_mandatory),
                        getTermsTitleString(mandatoryTerms[1]))
                    tncString = makeSpannable(mandatoryString, 2, mandatoryTerms)
                }
                3 -> {
                    mandatoryString += String.format(getString(R.string.srs_welcome_tnc_two_more_mandatory),
                        getTermsTitleString(mandatoryTerms[1]),
                        getTermsTitleString(mandatoryTerms[2]))
                    tncString = makeSpannable(mandatoryString, 3, mandatoryTerms)
                }
                4 -> {
                    mandatoryString += String.format(getString(R.string.srs_welcome_tnc_three_more_mandatory),
                        getTermsTitleString(mandatoryTerms[1]),
                        getTermsTitleString(mandatoryTerms[2]),
                        getTermsTitleString(mandatoryTerms[3]))
                    tncString = makeSpannable(mandatoryString, 4, mandatoryTerms)
                }
                5 -> {
                    mandatoryString += String.format(getString(R.string.srs_welcome_tnc_four_more_mandatory),
                        getTermsTitleString(mandatoryTerms[1]),
                        getTermsTitleString(mandatoryTerms[2]),
                        getTermsTitleString(mandatoryTerms[3]),
                        getTermsTitleString(mandatoryTerms[4]))
                    tncString = makeSpannable(mandatoryString, 5, mandatoryTerms)
                }
                else -> {
                    tncString = null
                }
            }
        } else {
            var tncSize = mandatoryTerms.size
            if(tncSize > 4) {
                tncSize = 4
            }
            val mandatoryString = makeNonGdprTnc(mandatoryTerms)
            tncString = makeSpannable(mandatoryString, tncSize, mandatoryTerms)
        }
        return tncString
    }

    // '<' '>' 로 감싼 약관 제목의 위치를 찾아 구분자를 지우고 링크로 만든다
    private fun makeSpannable(mandatoryString: String, termsArraySize: Int, mandatoryTerms: ArrayList<MemberCheckResp.Terms.TermsDetail>): SpannableString{
        // Each pass records a link's bounds after removing its markers. For "Agree to <Terms> and
        // <Privacy>", the first pass gives [9,14) for "Terms" and the second gives [19,26) for
        // "Privacy", measured in the text without markers.
        with(Array(termsArraySize) { IntArray(2) { 0 } }) {
            var mandatoryString = mandatoryString
            for (i in 0..size - 1) {
                val start = mandatoryString.indexOf('<')
                mandatoryString = mandatoryString.replaceFirst("<", "")
                val end = mandatoryString.indexOf('>')
                mandatoryString = mandatoryString.replaceFirst(">", "")
                this[i][0] = start
                this[i][1] = end
            }

            val spannableString = SpannableString(mandatoryString)
            // Link index i opens mandatoryTerms[i], so the order of the titles in the text must
            // match the list order.
            for (index in 0..this.size - 1) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        LogUtil.d(TAG, "click")
                        val detail = mandatoryTerms[index]
                        val intent = Intent(context, RewardsWebActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // "T" and "P" terms get a fixed title resource and their own analytics
                        // event. Any other term uses its own title.
                        if (detail.subattribute.equals("T", true)) {
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0002", -1L, 0)
                            intent.putExtra("web_view_title_res", R.string.srs_tnc)
                        } else if (detail.subattribute.equals("P", true)) {
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0001", -1L, 0)
                            intent.putExtra("web_view_title_res", R.string.srs_privacy_notice)
                        } else {
                            intent.putExtra("web_view_title_string", detail.title)
                        }
                        intent.putExtra("web_view_tnc_id", detail.id)
                        context!!.startActivity(intent)
                    }
                }, this[index][0], this[index][1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                RewardsUiUtils.setCommonUnderLineSpannable(context, spannableString, this[index][0], this[index][1])
            }

            return spannableString
        }
    }

    /**
     * "P" and "T" entries show localized titles, compared case-insensitively, and others keep the
     * server title. For example, a title "Location" becomes "<Location>".
     */
    private fun getTermsTitleString(tncDetail: MemberCheckResp.Terms.TermsDetail): String{
        var title = tncDetail.title
        if(tncDetail.subattribute.equals("P", true)) {
            title = getString(R.string.srs_privacy_notice)
        }
        if(tncDetail.subattribute.equals("T", true)) {
            title = getString(R.string.srs_tnc)
        }
        return addDivider(title)
    }


    /**
     * Picks the sentence template by count. Any size other than 1 to 3 uses the four-title
     * template, which reads the first four entries, so five or more terms show only four.
     */
    private fun makeNonGdprTnc(mandatoryTerms: ArrayList<MemberCheckResp.Terms.TermsDetail>): String{
        var mandatoryString: String
        when (mandatoryTerms.size) {
            1 -> {
                mandatoryString = String.format(getString(R.string.srs_welcome_tnc_non_gdpr_one_mandatory),
                    getTermsTitleString(mandatoryTerms[0]))
            }
            2 -> {
                mandatoryString = String.format(getString(R.string.srs_welcome_tnc_non_gdpr_two_mandatory),
                    getTermsTitleString(mandatoryTerms[0]),
                    getTermsTitleString(mandatoryTerms[1]))
            }
            3 -> {
                mandatoryString = String.format(getString(R.string.srs_welcome_tnc_non_gdpr_three_mandatory),
                    getTermsTitleString(mandatoryTerms[0]),
                    getTermsTitleString(mandatoryTerms[1]),
                    getTermsTitleString(mandatoryTerms[2]))
            }
            else -> {
                mandatoryString = String.format(getString(R.string.srs_welcome_tnc_non_gdpr_four_mandatory),
                    getTermsTitleString(mandatoryTerms[0]),
                    getTermsTitleString(mandatoryTerms[1]),
                    getTermsTitleString(mandatoryTerms[2]),
                    getTermsTitleString(mandatoryTerms[3]))
            }
        }
        return mandatoryString
    }

    companion object {
        private const val TAG = "WelcomeFrag"
    }
}
