/*
 * Runs the screen that moves points between the rewards account and a partner, where swapType 2
 * selects the import strings, analytics and request label and any other value selects export.
 * onViewCreated binds the views, sets the Korea-only flags, loads the partner logo, builds the
 * bottom area and subscribes to the view model's partner detail. Subclasses fill in detail,
 * expected points and error guide text through the abstract members. Amounts typed into the point
 * edit text arrive as listener codes and update mAmount and mIsValidAuthState, which decide
 * whether the bottom area shows authentication or the custom error view. A successful
 * authentication sends the exchange, and view model results either finish the activity with
 * RESULT_OK or go to shared API error handling.
 */
package com.samsung.android.rewards.exchange.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.frameworkInterface.APIFactory
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailInformationNotice
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.common.retrofit.exchange.RewardsExchangeApiErrorUtils
import com.samsung.android.rewards.common.utils.isCountryKorea
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode
import com.samsung.android.rewards.ui.RewardsPointEditText
import com.samsung.android.rewards.ui.base.RewardsAuthCheckBaseFragment
import com.samsung.android.voc.common.util.Utility

import kotlin.LazyThreadSafetyMode

abstract class RewardsExchangeDetailBaseFragment : RewardsAuthCheckBaseFragment() {
    /**
     * The fragment is the ViewModel owner but the activity's default factory builds it; the NONE
     * lazy mode skips locking, so it must only be read on the main thread.
     */
    protected val viewModel: RewardsExchangeDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory).get(RewardsExchangeDetailViewModel::class.java)
    }

    /**
     * Filled by Glide in onViewCreated when a partner is available.
     */
    private lateinit var logoImage: ImageView
    protected lateinit var fromPartnerName: TextView
    protected lateinit var toPartnerName: TextView
    protected lateinit var swapInfoGroup: Group
    protected lateinit var paybackGroup: Group

    protected lateinit var pointToText: TextView
    protected lateinit var pointToPartnerName: TextView
    protected lateinit var pointToCurrentPoint: TextView
    protected lateinit var exchangePointEditText: RewardsPointEditText
    protected lateinit var exchangeAllCheck: CheckBox
    protected lateinit var expectedPointText: TextView
    protected lateinit var expectedPoint: TextView
    private lateinit var exchangeNotice: TextView
    private lateinit var refuseExchange: TextView

    private lateinit var exchangePointContainer: View
    private lateinit var verifyContainer: ViewGroup
    private lateinit var mCustomBottomErrorView: LinearLayout
    protected lateinit var mCustomBottomErrorText: TextView

    /**
     * Main-looper handler that carries the 100 ms delayed showing of the auth view and of the
     * error view; clearing its queue cancels whichever is still pending.
     */
    private var mAuthViewHandler: Handler? = null
    /**
     * True between showSoftInputMethod and hideSoftInputMethod; while it is set, amount changes
     * leave the bottom area alone.
     */
    private var mIsShowingSoftInputMethod = false
    /**
     * Last validity reported by the edit text; updateBottomView shows authentication when true and
     * the error view when false.
     */
    private var mIsValidAuthState = false
    /**
     * Starts true, so the first valid amount runs handleAuthViewError(false) and hides the error
     * view even if it was never posted.
     */
    private var mIsErrorStateCurrently = true
    /**
     * Raw entered amount, checked against mMinimumPoint in showToastForInvalidAmount.
     */
    private var mAmount = 0

    private var mLogoutDialog: AlertDialog? = null

    /**
     * Upper input limit, also the value written into the field when the exchange-all box is
     * checked.
     */
    protected var mAvailablePoint = 0

    var mMinimumPoint = 0

    var mIsShowPointUnit = false
        private set

    /**
     * Set only in Korea; selects the fixed sign-out link text and the dialog that has just a
     * message and a do-not-share button.
     */
    private var mSignOutThirdString = false

    /**
     * Empty string, not null, after onViewCreated when the partner or its point display is
     * missing.
     */
    var mPartnerPointDisplay: String? = null
        private set

    /**
     * Input step and divisor for expected points; it must stay non-zero because the amount
     * listener divides by it.
     */
    var mUnitPoint = 1

    /**
     * Multiplier applied after dividing the amount by mUnitPoint.
     */
    protected var mExchangeRateBaseUnitPoint = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rewards_swap_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.setListWidth(view.findViewById(R.id.exchange_detail_container))

        logoImage = view.findViewById(R.id.swap_partner_logo)
        fromPartnerName = view.findViewById(R.id.swap_from_name)
        toPartnerName = view.findViewById(R.id.swap_to_name)
        swapInfoGroup = view.findViewById(R.id.swap_info)
        paybackGroup = view.findViewById(R.id.exchange_detail_payback)

        pointToText = view.findViewById(R.id.swap_point_to_text)
        pointToPartnerName = view.findViewById(R.id.rewards_swap_partner_point_name)
        pointToCurrentPoint = view.findViewById(R.id.rewards_swap_current_point)
        exchangePointContainer = view.findViewById(R.id.rewards_input_amount_layout)
        exchangePointEditText =
                view.findViewById(R.id.rewards_swap_point_edittext)
        exchangeAllCheck = view.findViewById(R.id.rewards_swap_checkbox_swap_all)
        expectedPointText = view.findViewById(R.id.rewards_swap_expected_points_guide)
        expectedPoint = view.findViewById(R.id.rewards_swap_expacted_point)
        exchangeNotice = view.findViewById(R.id.rewards_swap_notice)
        refuseExchange = view.findViewById(R.id.rewards_swap_logout)

        verifyContainer = view.findViewById(
                R.id.rewards_auth_view_container
        )
        // Posting on the main looper lets the delayed auth and error updates touch views safely.
        mAuthViewHandler = Handler(view.context.mainLooper)

        val partnerInfo = this.partnerInfo
        // context!! holds here because onViewCreated runs while the fragment is attached.
        if (isCountryKorea(context!!)) {
            mIsShowPointUnit = true
            mSignOutThirdString = true
        }

        mPartnerPointDisplay = partnerInfo?.point?.display.orEmpty()
        // The logo loads only when the fragment is attached and the host activity supplies partner
        // info.
        activity?.apply {
            partnerInfo?.let {
                Glide.with(this)
                    .load(it.logo)
                    .into(logoImage)
            }
        }

        // The max limit is set from mAvailablePoint as it stands now; it only changes if
        // initPointEditText is called again after a new value is assigned.
        initPointEditText()

        initRefuseExchangeView(partnerInfo?.name)
        // initBottomView must follow the verifyContainer lookup above, because it fills that
        // container.
        initBottomView()

        initPartnerDetail()
    }

    override fun onPause() {
        super.onPause()
        // Point edit-text events are ignored while paused, so they cannot trigger toasts or auth
        // changes; onResume listens again.
        exchangePointEditText.setOnPointEditTextListener(null)
    }

    /**
     * Pairs with onPause: edit-text events are handled only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        exchangePointEditText.setOnPointEditTextListener(mOnPointEditTextListener)
    }

    /**
     * Authentication finished for the entered amount, so the exchange request starts immediately.
     */
    override fun onAuthSuccess() {
        doSwap()
    }

    /**
     * Recreating the activity resets the amount, check box and bottom area to their initial state.
     */
    override fun onAuthCanceled() {
        activity?.recreate()
    }

    /**
     * Receives integer event codes from RewardsPointEditText; codes not matched below are ignored.
     */
    private val mOnPointEditTextListener: (Int) -> Unit = { what ->
        LogUtil.d(TAG, "mOnPointEditTextListener onreceive :: $what")
        when (what) {
            // entered amount changed
            0 -> {
                mIsValidAuthState = exchangePointEditText.isValidAmount
                mAmount = exchangePointEditText.inputAmount
                // Integer division drops any remainder before scaling, e.g. amount 1050, unit 100,
                // base 10 gives 1050 / 100 = 10, then 10 * 10 = 100.
                val point = mAmount / mUnitPoint * mExchangeRateBaseUnitPoint
                setExpectedPoint(point)
                // While the keyboard is up the bottom area stays dismissed; hideSoftInputMethod
                // refreshes it later.
                if (isResumed && !mIsShowingSoftInputMethod) {
                    updateBottomViewState(exchangePointEditText.isValidAmount)
                }
            }
            // soft keyboard requested
            11 -> {
                showSoftInputMethod()
                // The analytics event pair depends on the exchange direction, as in every swapType
                // branch in this class.
                if (swapType == 2) {
                    sendAnalyticsEventLog("RW019", "RW0071")
                } else {
                    sendAnalyticsEventLog("RW020", "RW0074")
                }
            }
            // over the maximum amount
            1 -> {
                val string =
                        if (swapType == 2) getResources().getString(R.string.srs_exchange_import_request_over_max_point_toast) else getResources().getString(
                                R.string.srs_exchange_export_request_over_max_point_toast
                        )
                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
            }
            // not a multiple of the unit point
            2 -> {
                val text = if (swapType == 2) String.format(
                    getResources().getString(R.string.srs_swap_import_units_error),
                    mUnitPoint
                ) else String.format(
                    getResources().getString(R.string.srs_swap_export_units_error),
                    mUnitPoint
                )
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            }
            // below the minimum amount
            12 -> {
                // Hiding the keyboard first also calls updateBottomView, so the bottom area is
                // refreshed before the toast.
                hideSoftInputMethod()
                showToastForInvalidAmount()
            }
        }
    }

    /**
     * Input above mAvailablePoint is restricted by the edit text itself, which can raise event
     * code 1.
     */
    protected fun initPointEditText() {
        exchangePointEditText.setMaxAmountLimit(mAvailablePoint)
        exchangePointEditText.setRestrictInputByMaxAmount(true)
        exchangePointEditText.setTypeface(exchangePointEditText.typeface, Typeface.NORMAL)
    }

    private fun initPartnerDetail() {
        // Both observers clear the progress dialog and are bound to the view lifecycle, so they
        // stop when the view is destroyed.
        viewModel.partnerDetailData.observe(this.viewLifecycleOwner, {
            hideProgressDialog()
            setPartnerDetail(it)
        })

        viewModel.partnerDetailError.observe(this.viewLifecycleOwner, {
            hideProgressDialog()
            handleApiError(it)
        })
    }

    private fun initRefuseExchangeView(partnerName: String?) {
        // The Korea text takes no partner name; elsewhere a null name is formatted as an empty
        // string.
        var textString = if (mSignOutThirdString) {
            getString(R.string.srs_swap_sign_out_partner_kr)
        } else {
            String.format(
                getResources().getString(R.string.srs_swap_sign_out_partner),
                partnerName ?: ""
            )
        }
        val spanString = SpannableStringBuilder(textString)
        // Underlines the whole text; append adds it after whatever the layout already put in the
        // view.
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        refuseExchange.append(spanString)

        refuseExchange.setOnClickListener {
            if (swapType == 2) {
                sendAnalyticsEventLog("RW019", "RW0073")
            } else {
                sendAnalyticsEventLog("RW020", "RW0076")
            }
            showRefuseExchangeDialog()
        }
    }

    /**
     * Called for both outcomes of an exchange; the progress dialog and the auth view are always
     * hidden first.
     */
    private fun onSwapFinish(success: Boolean) {
        hideProgressDialog()
        hideAuth()

        if (success) {
            val intent = Intent()
            // On success the caller receives RESULT_OK plus the partner id under
            // "extra_partner_id".
            intent.putExtra("extra_partner_id", partnerInfo!!.id)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            // On failure the bottom area is rebuilt from the last stored validity, which shows
            // authentication again or the error view.
            updateBottomView()
        }
    }

    /**
     * Checking the box locks the field and fills it with mAvailablePoint; unchecking only unlocks
     * it and keeps the text.
     */
    protected fun setViewCheckSwapAll() {
        exchangeAllCheck.setOnCheckedChangeListener { _, isChecked ->
            if (swapType == 2) {
                sendAnalyticsEventLog("RW019", "RW0072", if (isChecked) 1L else 2L, 0)
            } else {
                sendAnalyticsEventLog("RW020", "RW0075", if (isChecked) 1L else 2L, 0)
            }
            exchangePointEditText.isEnabled = !isChecked
            exchangePointEditText.isClickable = !isChecked
            if (isChecked) {
                exchangePointEditText.setText(mAvailablePoint.toString())
                hideSoftInputMethod()
                showToastForInvalidAmount()
            }
        }
    }

    /**
     * Stores the validity before redrawing, because updateBottomView reads only the field.
     */
    private fun updateBottomViewState(isValid: Boolean) {
        mIsValidAuthState = isValid
        updateBottomView()
    }

    /**
     * Does nothing before onViewCreated creates the handler; otherwise showAuth runs 100 ms later
     * unless the queue is cleared first.
     */
    private fun showAuthenticationView() {
        if (mAuthViewHandler != null) {
            mAuthViewHandler?.postDelayed({
                LogUtil.d(TAG, "show AuthenticationView")
                showAuth()
            }, 100)
        }
    }

    /**
     * Valid amount: the error view is hidden if it is marked shown and authentication is posted.
     * Invalid amount: the error view is posted instead.
     */
    private fun updateBottomView() {
        LogUtil.d(
            TAG,
            "updateBottomView() isValidAuthState : $mIsValidAuthState isErrorStateCurrently : $mIsErrorStateCurrently"
        )
        if (mIsValidAuthState) {
            if (mIsErrorStateCurrently) {
                handleAuthViewError(false)
            }
            showAuthenticationView()
        } else {
            handleAuthViewError(true)
        }
    }

    /**
     * Showing is delayed 100 ms through the handler; hiding is immediate and clears every pending
     * post, including a queued showAuth.
     */
    private fun handleAuthViewError(isError: Boolean) {
        if (isError) {
            if (mAuthViewHandler != null) {
                mAuthViewHandler?.postDelayed({
                    LogUtil.d(TAG, "show AuthenticationView")
                    mCustomBottomErrorView.setVisibility(View.VISIBLE)
                }, 100)
            }
        } else {
            mAuthViewHandler?.removeCallbacksAndMessages(null)
            mCustomBottomErrorView.setVisibility(View.GONE)
        }
        // Recorded even when the handler is null and nothing was posted.
        mIsErrorStateCurrently = isError
    }

    protected abstract fun setAuthenticationErrorGuideText()

    /**
     * SHOW_FORCED opens the keyboard even without a user tap; the auth view and error view are
     * then removed until the keyboard is hidden.
     */
    private fun showSoftInputMethod() {
        if (activity != null && !mIsShowingSoftInputMethod) {
            val input = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            input.showSoftInput(exchangePointEditText, InputMethodManager.SHOW_FORCED)
            mIsShowingSoftInputMethod = true
            LogUtil.d(TAG, "show SoftInputMethod")
            dismissAuthenticationView()
        }
    }

    /**
     * After hiding, updateBottomView restores the bottom area that amount changes skipped. Focus
     * moves to the container, so the edit text loses focus.
     */
    private fun hideSoftInputMethod() {
        if (activity != null && mIsShowingSoftInputMethod) {
            val input = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            APIFactory.getAdapter().forceHideSoftInput(input, activity!!.currentFocus)
            mIsShowingSoftInputMethod = false
            LogUtil.d(TAG, "hide SoftInputMethod")
            updateBottomView()
            exchangePointContainer.requestFocus()
        }
    }

    /**
     * Cancels any delayed showing and removes the error view, the auth progress and the auth view
     * together.
     */
    private fun dismissAuthenticationView() {
        if (mAuthViewHandler != null) {
            mAuthViewHandler?.removeCallbacksAndMessages(null)
        }
        mCustomBottomErrorView.visibility = View.GONE
        showAuthProgress(false)
        hideAuth()
        LogUtil.d(TAG, "dismiss AuthenticationView")
    }

    /**
     * The error view is inflated without a parent because it is added to verifyContainer below.
     */
    @SuppressLint("InflateParams")
    private fun initBottomView() {

        mCustomBottomErrorView =
                View.inflate(
                        context,
                        R.layout.srs_authview_custom_errorview,
                        null
                ) as LinearLayout
        mCustomBottomErrorText =
                mCustomBottomErrorView.findViewById(R.id.authview_custom_err_text)
        // Called after mCustomBottomErrorText is assigned so the subclass can write its guide text
        // into it.
        setAuthenticationErrorGuideText()

        // Clearing first means repeated calls do not stack children. The error view is added
        // before the auth bottom view, so it comes first in the container.
        verifyContainer.removeAllViews()
        verifyContainer.addView(mCustomBottomErrorView)
        verifyContainer.addView(getAuthBottomView())

        // Starts in the invalid state, so the error view is posted until a valid amount is
        // entered.
        updateBottomViewState(false)
    }

    /**
     * An empty field gives no toast. Otherwise, with minimum 1000 and amount 500, the plural
     * string for 1000 is shown; with amount 1000 or more nothing happens.
     */
    private fun showToastForInvalidAmount() {
        if (TextUtils.isEmpty(exchangePointEditText.text)) return

        if (mAmount < mMinimumPoint) {
            val string = if (swapType == 2) resources.getQuantityString(
                R.plurals.srs_swap_import_fewer_than_plural_point_error,
                mMinimumPoint,
                mMinimumPoint
            ) else resources.getQuantityString(
                R.plurals.srs_swap_export_fewer_than_plural_point_error,
                mMinimumPoint,
                mMinimumPoint
            )
            Toast.makeText(
                    activity, string,
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The auth view switches to its preparing progress and a progress dialog covers the screen
     * while the request runs.
     */
    private fun doSwap() {
        LogUtil.d(TAG, "doSwap")
        showAuth()
        showAuthProgress(true, getString(R.string.authentication_progress_dialog_preparing))
        showProgressDialog()

        // The amount sent is the edit text's own string, not mAmount; swapType 2 sends "IMPORT"
        // and any other value sends "EXPORT".
        viewModel.exchangePoint(
                partnerInfo!!.id,
                if (swapType == 2) "IMPORT" else "EXPORT",
                exchangePointEditText.inputAmountString
        )

        // Only a true value finishes the screen; false is ignored here and failures come through
        // exchangePointError.
        viewModel.exchangePointSuccess.observe(this.viewLifecycleOwner, {
            if (it) {
                onSwapFinish(true)
            }
        })

        viewModel.exchangePointError.observe(this.viewLifecycleOwner, {
            onSwapFinish(false)
            handleApiError(it)
        })
    }

    /**
     * Null when the fragment is detached or hosted by any other activity type.
     */
    protected val partnerInfo: PartnerItem?
        get() {
            return if (activity is RewardsExchangeDetailActivity) {
                (activity as RewardsExchangeDetailActivity).partnerInfo
            } else null
        }

    /**
     * The dialog is built once, with the partner name formatted in at that moment; later taps
     * reopen the same instance if it is not already showing.
     */
    private fun showRefuseExchangeDialog() {
        if (mLogoutDialog == null) {
            val builder = AlertDialog.Builder(activity!!)
            // Korea gets a message-only dialog with a do-not-share button; elsewhere the title and
            // message both carry the partner name.
            val positiveButtonTitle: Int = if (mSignOutThirdString) {
                builder.setMessage(R.string.srs_swap_sign_out_dialog_message_kr)
                R.string.srs_swap_do_not_share
            } else {
                val title = getString(R.string.srs_swap_sign_out_dialog_title)
                val realTitle = String.format(title, partnerInfo!!.name)
                builder.setTitle(realTitle)

                val message = getString(R.string.srs_swap_sign_out_dialog_message)
                val realMessage =
                        String.format(message, partnerInfo!!.name, partnerInfo!!.name)
                builder.setMessage(realMessage)
                R.string.srs_swap_sign_out
            }

            builder.setPositiveButton(
                positiveButtonTitle
            ) { _, _ ->
                if (swapType == 2) {
                    sendAnalyticsEventLog("RW019", "RW0163")
                } else {
                    sendAnalyticsEventLog("RW020", "RW0163")
                }
                // Confirming withdraws the partner link, and the withdrawal observers then finish
                // the screen.
                updatePartnerInfo(partnerInfo!!.id)
            }
            builder.setNegativeButton(R.string.cancel
            ) { _, _ ->
                if (swapType == 2) {
                    sendAnalyticsEventLog("RW019", "RW0162")
                } else {
                    sendAnalyticsEventLog("RW020", "RW0162")
                }
            }

            mLogoutDialog = builder.create()
            // The window is moved to the bottom before the first show.
            mLogoutDialog!!.window!!.setGravity(Gravity.BOTTOM)
            mLogoutDialog!!.show()
        } else {
            if (!mLogoutDialog!!.isShowing) {
                mLogoutDialog!!.show()
            }
        }
    }

    /**
     * Skipped when detached; errors from detail loading, exchange and withdrawal all end here,
     * together with the partner name.
     */
    override fun handleApiError(errorResponse: ErrorResponse) {
        activity?.run {
            RewardsExchangeApiErrorUtils.handleExchangeApiError(
                    this,
                    errorResponse,
                    errorDialogCallback,
                    partnerInfo!!.name
            )
        }
    }

    /**
     * After the error dialog closes: code "RWD4N4105" leaves through signUpListener(), "RWD4N4109"
     * withdraws the partner link, and any other code finishes the activity.
     */
    private val errorDialogCallback: (ErrorResponse, Boolean) -> Unit =
            { errorResponse: ErrorResponse, _: Boolean ->
                val errorCode = errorResponse.errorCode
                when (errorCode) {
                    "RWD4N4105" -> {
                        signUpListener()
                    }
                    "RWD4N4109" -> {
                        updatePartnerInfo(partnerInfo!!.id)
                    }
                    else -> {
                        activity?.finish()
                    }
                }
            }

    private var signUpListener: (Boolean, RewardsExchangeErrorCode) -> Unit =
            { _: Boolean, _: RewardsExchangeErrorCode ->
                activity?.run {
                    if (!isFinishing) {
                        if (swapType == 2) {
                            sendAnalyticsEventLog("RW019", "RW0156")
                        } else {
                            sendAnalyticsEventLog("RW020", "RW0156")
                        }
                        finish()
                    }
                }
            }

    private val accountLockListener: (Boolean, RewardsExchangeErrorCode) -> Unit =
            { _: Boolean, _: RewardsExchangeErrorCode ->
                updatePartnerInfo(partnerInfo!!.id)
            }

    private val finishListener: (Boolean, RewardsExchangeErrorCode) -> Unit = { _: Boolean, _: RewardsExchangeErrorCode ->
        activity?.finish()
    }

    /**
     * Logs the event for the current direction and finishes the activity, only if it is attached
     * and not already finishing.
     */
    private fun signUpListener() {
        activity?.run {
            if (!isFinishing) {
                if (swapType == 2) {
                    sendAnalyticsEventLog("RW019", "RW0156")
                } else {
                    sendAnalyticsEventLog("RW020", "RW0156")
                }
                finish()
            }
        }
    }

    /**
     * On success the activity finishes with RESULT_OK and no extras; on failure the usual API
     * error handling runs.
     */
    private fun updatePartnerInfo(partnerId: String) {
        showProgressDialog()

        viewModel.updatePartnerWithdrawal(partnerId)

        viewModel.withdrawalSuccess.observe(this.viewLifecycleOwner, {
            hideProgressDialog()
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })

        viewModel.withdrawalError.observe(this.viewLifecycleOwner, {
            hideProgressDialog()
            handleApiError(it)
        })
    }

    protected fun getSamsungRewardsString(): String {
        return getString(R.string.app_name_rewards)
    }

    /**
     * Only the exact type "text/plain" is shown as raw text; any other type, including null, is
     * parsed as HTML.
     */
    protected fun setNotice(notice: PartnerDetailInformationNotice) {
        if (TextUtils.equals("text/plain", notice.type)) {
            exchangeNotice.text = notice.content
        } else {
            exchangeNotice.text = RewardsUiUtils.fromHtml(notice.content)
        }
    }

    protected abstract fun setExpectedPoint(amount: Int)

    /**
     * The minimum goes through toString, then both values fill R.string.srs_point_unit, e.g. min
     * 1000 becomes "1000" next to the given unit text.
     */
    protected fun setPointEditTextHint(min: Int, unitPoint: String?) {
        exchangePointEditText.hint = String.format(getString(R.string.srs_point_unit), min.toString(), unitPoint)
    }

    /**
     * The value 2 selects the import branches; every other value is handled as export.
     */
    protected abstract val swapType: Int
    /**
     * Receives each partner detail response from the view model after the progress dialog is
     * hidden.
     */
    protected abstract fun setPartnerDetail(partnerDetail: PartnerDetailResponse)


    companion object {
        private val TAG = RewardsExchangeDetailBaseFragment::class.java.simpleName
    }
}
