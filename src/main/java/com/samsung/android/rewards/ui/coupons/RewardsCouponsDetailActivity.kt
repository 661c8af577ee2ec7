/*
 * Shows one coupon's details and lets the user redeem it. onCreate reads the coupon id from the
 * intent and asks the view model for the detail. When the detail arrives, the screen renders the
 * image, description and a checkbox per term, then checks the user's points to decide whether the
 * redeem button is enabled; every checkbox toggle repeats that check. Delivery coupons (type "10")
 * first open a delivery-address screen and redeem once it returns an address; other coupons redeem
 * directly. Detail and redeem errors map to a non-cancelable dialog that closes the activity.
 */
package com.samsung.android.rewards.ui.coupons

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp
import com.samsung.android.rewards.common.model.coupon.CouponInterface
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.utils.RewardsNetworkUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsDetailBinding
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.rewards.ui.mycoupon.detail.RewardsMyCouponsDetailActivity
import com.samsung.android.rewards.ui.web.RewardsWebActivity
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility

class RewardsCouponsDetailActivity : RewardsBaseActivity() {
    private lateinit var binding: RewardsRedeemCouponsDetailBinding
    /**
     * Created on first access, so it is only reached after onCreate has passed the online check.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory()).get(RewardsCouponsDetailViewModel::class.java)
    }
    /** One stream kept, since each read of the view model's pointError builds a new one. */
    private val pointError by lazy(LazyThreadSafetyMode.NONE) { viewModel.pointError }
    /**
     * Set from the detail's terms on each detail emission; when false, the mandatory-terms check
     * passes and getTerms returns two nulls without reading the checkboxes.
     */
    private var hasTerms = false
    /**
     * Assigned in onCreate only after the online check; when offline, onCreate returns before this
     * and the binding are set and nothing is loaded.
     */
    internal lateinit var couponMetaId: String

    companion object {
        private const val TAG = "CouponsDetailActivity"
        private const val REQUEST_DELIVERY_INFO_CODE = 10000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When offline, onCreate returns before any content view is set or any request is made.
        if (!RewardsNetworkUtils.isOnline(this, null, true)) {
            return
        }

        val extras = intent.extras
        couponMetaId = getCouponMetaId(extras)
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_redeem_coupons_detail)
        initLayout()
        showProgressDialog(true)
        viewModel.getCouponDetail(couponMetaId)
    }

    /**
     * The parcelable "coupon_info" wins over the string "coupon_id"; with neither key, or no
     * extras at all, the id is an empty string.
     */
    private fun getCouponMetaId(extras: Bundle?): String {
        var id = ""
        extras?.let {
            if (it.containsKey("coupon_info")) {
                id = (it.getParcelable<Parcelable>("coupon_info") as RewardsInformationResp.CouponInformation).couponMetaId
            } else if (it.containsKey("coupon_id")) {
                id = it.getString("coupon_id").toString()
            }
        }
        return id
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the delivery screen carrying an "address" extra starts
        // redemption with that address, and it skips the super call; every other result goes to
        // super.
        if (requestCode == REQUEST_DELIVERY_INFO_CODE && resultCode == RESULT_OK && data != null) {
            data.extras?.let {
                val deliveryInfo = it.getParcelable<AddressData>("address")
                deliveryInfo?.let { info ->
                    redeemProcess(info)
                    return
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initLayout() {
        setSupportActionBar(findViewById(R.id.coupons_detail_toolbar))
        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
            setTitle(R.string.coupon_details)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@RewardsCouponsDetailActivity, R.color.srs_list_bg_color)))
        }

        Utility.setListWidth(binding.couponsDetailScrollview)
        initCouponDetail()
    }

    private fun initCouponDetail() {
        // The order matters: hasTerms is set first and updateCouponDetail rebuilds the term
        // checkboxes before updateCouponStatus reads them.
        viewModel.couponDetailResp.observe(this, Observer<CouponDetailResp> {
            hasTerms = (it.terms != null && it.terms!!.isNotEmpty())
            binding.couponDetail = it
            updateCouponDetail(it)
            updateCouponStatus(it)
        })

        viewModel.couponDetailError.observe(this, Observer<ErrorResponse> {
            showCouponDetailError(it)
        })
    }

    private fun updateCouponDetail(couponDetailInfo: CouponDetailResp) {
        // Skips rendering when the activity is already closing; the progress dialog is then left
        // as is.
        if (isFinishing) return

        Glide.with(this).load(couponDetailInfo.imageUrl).into(binding.couponsDetailImage)

        // Type "10" is the delivery coupon, matching the branch in enableRedeemButton that opens
        // the delivery screen.
        if ("10" == couponDetailInfo.type) {
            binding.couponsDetailRedeemButton.setText(R.string.srs_next)
        }

        if ("text/html" == couponDetailInfo.descriptionType) {
            binding.couponsDetailDescription.autoLinkMask = 1 // Linkify.WEB_URLS
            binding.couponsDetailDescription.text = RewardsUiUtils.fromHtml(couponDetailInfo.descriptionContent)
        } else {
            binding.couponsDetailDescription.text = couponDetailInfo.descriptionContent
        }

        showTerms(couponDetailInfo)

        showProgressDialog(false)
    }

    private fun showTerms(couponDetailInfo: CouponDetailResp) {
        val terms = couponDetailInfo.termsList
        if (terms != null && terms.isNotEmpty()) {
            binding.couponsDetailTncGroup.visibility = View.VISIBLE

            // Clears checkboxes from any earlier emission so a repeated detail does not duplicate
            // terms.
            binding.couponsDetailTncContainer.removeAllViews()
            for (term in terms) {
                val checkBox = View.inflate(this, R.layout.rewards_coupons_detail_terms_checkbox, null) as CheckBox
                checkBox.text = termsAndConditionsText(term)
                checkBox.movementMethod = LinkMovementMethod.getInstance()
                // The term stored in the tag is read back by isAgreeAllMandatoryTerms and
                // getTerms; only tags of type DeliveryTerm count there.
                checkBox.tag = term
                // Every toggle, checked or not, reruns the full status check, which fetches the
                // points again.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        val toast = getString(R.string.srs_coupons_delivery_accept_tnc_toast, term.title)
                        Toast.makeText(this@RewardsCouponsDetailActivity, toast, Toast.LENGTH_SHORT).show()
                    }
                    updateCouponStatus(couponDetailInfo)
                }
                binding.couponsDetailTncContainer.addView(checkBox)
            }
        } else {
            binding.couponsDetailTncGroup.visibility = View.GONE
        }
    }

    private fun termsAndConditionsText(term: CouponInterface.TermsInterface): SpannableString {
        val originText = getString(R.string.srs_coupons_delivery_accept_tnc, "<${term.title}>")
        val tempText: CharSequence = originText

        val startIndex = tempText.indexOf('<')
        val endIndex = tempText.indexOf('>') - 1
        val spannableString = SpannableString(tempText.replace("[<>]".toRegex(), ""))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showTermsAndConditions(term)
            }
        }
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        RewardsUiUtils.setCommonUnderLineSpannable(applicationContext, spannableString, startIndex, endIndex)
        return spannableString
    }

    private fun updateCouponStatus(couponDetailInfo: CouponDetailResp) {
        // Drops the observers from an earlier call so that repeated calls, one per checkbox
        // toggle, do not stack.
        viewModel.point.removeObservers(this)
        pointError.removeObservers(this)
        // Starts a fresh points request before observing, so the observers below receive the new
        // total.
        viewModel.getPoint(this)
        viewModel.point.observe(this, Observer<Long> { totalPoints ->
            binding.couponsDetailRewardsPoint.text = RewardsUiUtils.getFormattedPoint(totalPoints.toInt())
            // Price colours are updated before the checks below, so they reflect the points even
            // when the button ends up disabled. Example: 500 points against a price of 800 gives
            // true. A null price throws here.
            val isNotEnoughPoint = totalPoints < couponDetailInfo.price!!
            updatePriceState(isNotEnoughPoint)

            // Checks run in order: sold out, then a redemption limit of zero, then too few points,
            // then unchecked mandatory terms. The first match disables the button; only when none
            // match is it enabled.
            couponDetailInfo.isSoldOut?.let { soldOut ->
                if (soldOut) {
                    binding.couponsDetailMessage.setText(R.string.srs_redeem_message_sold_out)
                    disableRedeemButton()
                    return@Observer
                }
            }

            if (0 == couponDetailInfo.redemptionLimit) {
                // the number of available redemptions is zero
                binding.couponsDetailMessage.setText(R.string.srs_redeem_message_limit)
                disableRedeemButton()
                return@Observer
            }

            if (isNotEnoughPoint) {
                binding.couponsDetailMessage.setText(R.string.srs_redeem_message_not_enough_points)
                disableRedeemButton()
                return@Observer
            }

            // No message is set in this case; the button alone shows the unmet terms.
            if (!isAgreeAllMandatoryTerms()) {
                disableRedeemButton()
                return@Observer
            }

            enableRedeemButton(couponDetailInfo.type)
        })

        // A failed points request is shown to the user as not having enough points.
        pointError.observe(this, Observer<ErrorResponse> {
            binding.couponsDetailMessage.setText(R.string.srs_redeem_message_not_enough_points)
            disableRedeemButton()
        })
    }

    private fun updatePriceState(isNotEnoughPoints: Boolean) {
        // Grey when the user cannot afford the coupon, the primary colour otherwise.
        val colorId = if (isNotEnoughPoints) {
            ContextCompat.getColor(this, R.color.text_color_description)
        } else {
            ContextCompat.getColor(this, R.color.colorPrimary)
        }

        binding.couponsDetailDiscountRate.background.setTint(colorId)
        binding.couponsDetailPrice.setTextColor(colorId)
    }

    private fun disableRedeemButton() {
        binding.couponsDetailRedeemButton.isEnabled = false
        // The listener is cleared as well as the enabled flag, so a click does nothing even if the
        // view becomes enabled again.
        binding.couponsDetailRedeemButton.alpha = 0.4f
        binding.couponsDetailRedeemButton.setOnClickListener(null)
    }

    private fun enableRedeemButton(couponType: String) {
        binding.couponsDetailRedeemButton.isEnabled = true
        binding.couponsDetailRedeemButton.alpha = 1.0f
        binding.couponsDetailRedeemButton.setOnClickListener {
            if ("10" == couponType) getDeliveryInformation() else redeemProcess()
            // Sent on every click, whichever path was taken.
            sendAnalyticsEventLog("RW013", "RW0045")
        }
    }

    /**
     * deliveryInfo is null for non-delivery coupons and holds the address returned by the delivery
     * screen otherwise. The check result goes to CanRedeemObserver, which receives this activity
     * and the address.
     */
    private fun redeemProcess(deliveryInfo: AddressData? = null) {
        showProgressDialog(true)

        viewModel.canRedeemCoupon(couponMetaId)
        viewModel.canRedeem.observe(this, CanRedeemObserver(this, deliveryInfo))

        viewModel.canRedeemError.observe(this, Observer<ErrorResponse> {
            showCouponDetailError(it)
        })
    }

    /**
     * Only checkboxes whose tag is a DeliveryTerm with attribute "M" must be checked; terms with
     * any other attribute are optional.
     */
    private fun isAgreeAllMandatoryTerms(): Boolean {
        val container = binding.couponsDetailTncContainer
        if (hasTerms) {
            for (pos in 0 until container.childCount) {
                val term = container.getChildAt(pos)
                if (term is CheckBox && term.tag is CouponDetailResp.DeliveryTerm) {
                    val deliveryTerm = term.tag as CouponDetailResp.DeliveryTerm
                    if ("M" == deliveryTerm.attribute) {
                        if (!term.isChecked) {
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * @return Pair<String, String> : <IDs of agree, IDs of disagree>
     */
    internal fun getTerms(): Pair<String?, String?> {
        // Collects the ids of checked and unchecked delivery-term checkboxes as comma-joined
        // strings, leaving a side null when it has no ids. Example: terms 1, 2 and 3 with 1 and 3
        // checked give ("1,3", "2"); with none checked, (null, "1,2,3").
        val container = binding.couponsDetailTncContainer
        var agreeIdsStr: String? = null
        var disagreeIdsStr: String? = null
        if (hasTerms) {
            val agreeIds = ArrayList<String?>()
            val disagreeIds = ArrayList<String?>()
            for (pos in 0 until container.childCount) {
                val term = container.getChildAt(pos)
                if (term is CheckBox && term.tag is CouponDetailResp.DeliveryTerm) {
                    val deliveryTerm = term.tag as CouponDetailResp.DeliveryTerm
                    if (term.isChecked) agreeIds.add(deliveryTerm.id) else disagreeIds.add(deliveryTerm.id)
                }
            }

            if (agreeIds.isNotEmpty()) {
                agreeIdsStr = TextUtils.join(",", agreeIds)
            }

            if (disagreeIds.isNotEmpty()) {
                disagreeIdsStr = TextUtils.join(",", disagreeIds)
            }
        }

        LogUtil.d(TAG, "getTerms() agree $agreeIdsStr, disagree $disagreeIdsStr")
        return Pair(agreeIdsStr, disagreeIdsStr)
    }

    internal fun showCouponDetailError(errorResp: ErrorResponse) {
        // The server error code picks the title and message resources; when neither is positive, a
        // plain dialog with only an OK button is shown and the response is logged.
        val error = RewardsCouponsErrorCode.getError(errorResp.errorCode)
        if (error.errorMessage > 0 || error.errorTitle > 0) {
            showErrorDialog(error.errorTitle, error.errorMessage, error.eventId)
        } else {
            LogUtil.w(TAG, "showCouponDetailError() $errorResp")
            showErrorDialog()
        }
    }

    private fun showErrorDialog(title: Int = 0, message: Int = 0, eventId: String? = null): Unit {
        if (isFinishing) return
        showProgressDialog(false)
        val builder = AlertDialog.Builder(this)
        if (title > 0) builder.setTitle(title)
        if (message > 0) builder.setMessage(message)
        // The user must press OK, which sends the error's event id if it has one and always closes
        // the activity.
        builder.setCancelable(false)
        builder.setNeutralButton(R.string.ok) { _, _ ->
            eventId?.let { id -> sendAnalyticsEventLog("RW013", id) }
            finish()
        }
        val dialog = builder.create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun getDeliveryInformation() {
        // In landscape a toast is shown, but the delivery screen still opens.
        if (RewardsUiUtils.isLandscape(this)) {
            ToastUtil.showLandscapeToast(this)
        }

        val intent = Intent(this, RewardsCouponsDeliveryInfoActivity::class.java)
        val bundle = Bundle()
        // Only the coupon title shown on screen is passed; the screen reports its result with
        // REQUEST_DELIVERY_INFO_CODE.
        bundle.putString("coupon_title", binding.couponsDetailCouponName.text.toString())
        intent.putExtras(bundle)
        startActivityForResult(intent, REQUEST_DELIVERY_INFO_CODE)
    }

    internal fun startUserCouponsDetail(couponId: String) {
        // Hides the progress dialog, opens the user's own coupon by id and closes this screen, so
        // Back does not return to the redeem page.
        showProgressDialog(false)
        val intent = Intent(this, RewardsMyCouponsDetailActivity::class.java)
        intent.putExtra("coupon_id", couponId)
        startActivity(intent)
        finish()
    }

    private fun showTermsAndConditions(term: CouponInterface.TermsInterface) {
        // Opens the term's title and content in the web screen; SINGLE_TOP reuses that screen if
        // it is already on top.
        val intent = Intent(this, RewardsWebActivity::class.java).apply {
            putExtra("web_view_title_string", term.title)
            putExtra("web_view_content", term.content)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
    }
}
