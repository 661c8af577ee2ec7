/*
 * Shows the detail screen for one of the user's coupons, identified by the "coupon_id" intent
 * extra. onCreate checks connectivity, sets the layout, subscribes to the view model's LiveData
 * and then asks for the detail, so observers are in place before any result arrives. When the
 * detail arrives it is stored in userCoupon, the common fields are filled, and a view stub is
 * inflated with a layout chosen by coupon type: QR code, barcode, serial number or delivery
 * address. Marking as used, deleting and editing the address all go through
 * viewModel.updateMyCoupon; the update observer then patches the status in place, closes the
 * screen or reloads the detail. Load and update errors open a non-cancelable bottom dialog that
 * finishes the activity when confirmed.
 */
package com.samsung.android.rewards.ui.mycoupon.detail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.barcode.BarCodeDefine
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.common.utils.RewardsNetworkUtils
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.databinding.RewardsMyCouponsDetailAddressBinding
import com.samsung.android.rewards.databinding.RewardsMyCouponsDetailBinding
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.rewards.ui.coupons.RewardsCouponsDeliveryInfoActivity
import com.samsung.android.rewards.ui.coupons.RewardsCouponsErrorCode
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import org.json.JSONObject

class RewardsMyCouponsDetailActivity : RewardsBaseActivity() {
    private lateinit var binding: RewardsMyCouponsDetailBinding
    /**
     * Built on first use by a factory that calls the no-argument constructor. ViewModelProvider
     * hands back the same instance while this activity's ViewModelStore lives, so a pending
     * request survives a configuration change. NONE skips lazy's locking, so this relies on being
     * read only from the main thread, as the lifecycle callbacks here do.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RewardsMyCouponDetailViewModel() as T
        }).get(RewardsMyCouponDetailViewModel::class.java)
    }

    /**
     * Nothing in this class assigns this field, so the barcode observer checks that it is
     * initialized before drawing into it.
     */
    @VisibleForTesting
    lateinit var barcodeImage: ImageView
    /**
     * Set only by the coupon-detail observer. onResume, the update observer, setCouponDetail and
     * getPageData check isInitialized first, while click paths such as markAsUsed, editAddress,
     * showBarcodeDialog and onActivityResult assume it is already set.
     */
    @VisibleForTesting
    lateinit var userCoupon: UserCouponDetailResp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When offline, this returns before setContentView, so binding stays uninitialized and no
        // request or observer is set up.
        if (!RewardsNetworkUtils.isOnline(this, null, true)) {
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.rewards_my_coupons_detail)
        initActionBar()

        Utility.setListWidth(binding.myCouponContent)
        initCouponViewModel()
        // A missing extra becomes an empty id, and the request is still sent.
        val couponId = intent.getStringExtra("coupon_id") ?: ""
        requestCouponData(couponId)
    }

    override fun onResume() {
        super.onResume()
        // The first page log comes from setCouponDetail, so this one is sent only when returning
        // to a screen whose coupon has already loaded.
        if (this::userCoupon.isInitialized) {
            UsabilityLogger.pageLog("RW037", getPageData())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like back instead of navigating to a parent activity.
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the delivery-info screen started by editAddress counts.
        // The new address is sent with a null status argument, and the update result then flows
        // through the update observer.
        if (requestCode == EDIT_ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val address = data!!.extras!!.getParcelable<AddressData>("address")
            viewModel.updateMyCoupon(userCoupon.couponId, null, address)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initActionBar() {
        setSupportActionBar(findViewById(R.id.srs_my_coupons_detail_toolbar))
        supportActionBar?.let {
            it.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
            it.setTitle(R.string.coupon_details)
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.srs_list_bg_color)))
        }
    }

    private fun initCouponViewModel() {
        // Update result codes. "01" and "02" change the cached and shown status, and "-01" only the
        // cached status, with no refetch. "03" (delete) tells the coupon list to refresh and then closes this screen. Any
        // other value reloads the detail.
        viewModel.getUpdateCoupon().observe(this, Observer {
            // The progress dialog is hidden before the guard, so a result that arrives before any
            // coupon has loaded still clears the spinner.
            showProgressDialog(false)
            if (!this::userCoupon.isInitialized) {
                return@Observer
            }

            when (it) {
                "01" -> {
                    userCoupon.status = it
                    setCouponStatus(it)
                    return@Observer
                }
                "02" -> {
                    userCoupon.status = it
                    setCouponStatus(it)
                    return@Observer
                }
                "03" -> {
                    RewardsDataPublisher.getInstance().requestUpdate(RequestId.MyCoupons)
                    finish()
                    return@Observer
                }
                "-01" -> {
                    userCoupon.status = it
                    return@Observer
                }
            }
            // Codes not handled above, including null, fall through to a full reload of the
            // detail.
            requestCouponData(userCoupon.couponId)
        })

        viewModel.getUpdateCouponError().observe(this, Observer {
            showProgressDialog(false)
            showCouponDetailError(it)
        })

        viewModel.getCouponDetail().observe(this, Observer {
            showProgressDialog(false)
            userCoupon = it
            setCouponDetail()
            // Any type other than these four leaves the stub uninflated, so only the common fields
            // are shown.
            when (it.type) {
                "01" -> setBarcodeCoupon()
                "02",
                "03" -> setSerialNumberCoupon()
                "10" -> setAddressCoupon()
            }
        })

        viewModel.getCouponError().observe(this, Observer {
            LogUtil.e(TAG, "requestCouponData onFail " + it.errorCode)
            showProgressDialog(false)
            showCouponDetailError(it)
        })

        viewModel.getBarcode().observe(this, Observer {
            // The bitmap is dropped if no barcode view has been attached yet.
            if (this::barcodeImage.isInitialized) {
                barcodeImage.setImageBitmap(it)
            }
        })
    }

    private fun requestCouponData(couponId: String) {
        showProgressDialog(true)
        viewModel.getMyCouponDetail(couponId)
    }

    private fun setBarcodeCoupon() {
        // The stored barcodeType is mapped to a ZXing format. Only QR_CODE gets the QR layout, and
        // every other format, including any unknown one, gets the linear barcode layout.
        if (BarCodeDefine.getBarCodeFormat(userCoupon.barcodeType) == BarcodeFormat.QR_CODE) {
            setCodeTypeQR()
        } else {
            setCodeTypeBarcode()
        }
    }

    private fun setCodeTypeQR() {
        // The listener is set before inflate() so that it receives the inflated view. After
        // inflation the proxy's viewStub is null, so a later reload of the detail does not inflate
        // a second layout.
        binding.srsMyCouponsDetailViewStub.let {
            it.setOnInflateListener(QrCodeInflateListener(this))
            it.viewStub?.layoutResource = R.layout.rewards_my_coupons_detail_qr_code
            it.viewStub?.inflate()
        }
    }

    private fun setCodeTypeBarcode() {
        binding.srsMyCouponsDetailViewStub.let {
            it.setOnInflateListener(BarcodeInflateListener(this))
            it.viewStub?.layoutResource = R.layout.rewards_my_coupons_detail_barcode
            it.viewStub?.inflate()
        }
    }

    private fun setSerialNumberCoupon() {
        binding.srsMyCouponsDetailViewStub.let {
            it.setOnInflateListener(SerialNumberInflateListener(this))
            it.viewStub?.layoutResource = R.layout.rewards_my_coupons_detail_serial
            it.viewStub?.inflate()
        }
    }

    @VisibleForTesting
    fun doCopyCouponCode(couponCode: CharSequence?) {
        // The listener shows the "copied" toast once and then removes itself. It is registered
        // before setPrimaryClip so that it sees this change, and the clip's label is the coupon
        // name shown on screen.
        getSystemService(Context.CLIPBOARD_SERVICE)?.let {
            val clipboardManager = (it as ClipboardManager)
            clipboardManager.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener {
                override fun onPrimaryClipChanged() {
                    Toast.makeText(applicationContext, R.string.srs_my_coupons_coupon_code_copied_to_clipboard, Toast.LENGTH_SHORT).show()
                    clipboardManager.removePrimaryClipChangedListener(this)
                }
            })
            clipboardManager.setPrimaryClip(ClipData.newPlainText(binding.srsMyCouponsDetailCouponName.text, couponCode))
            UsabilityLogger.eventLog(
                "RW037",
                "RW0191",
                "rewards"
            )
        }
    }

    private fun setAddressCoupon() {
        binding.srsMyCouponsDetailViewStub.let {
            it.setOnInflateListener(AddressInflateListener(this))
            it.viewStub?.layoutResource = R.layout.rewards_my_coupons_detail_address
            // The address binding exists only after inflate(), so the coupon is bound after this
            // line. The safe cast leaves the view unbound if the binding is of another type.
            it.viewStub?.inflate()

            (it.binding as? RewardsMyCouponsDetailAddressBinding)?.setCoupon(userCoupon)
        }
    }

    @VisibleForTesting
    fun editAddress() {
        // In landscape a toast is shown, but the edit screen is still opened.
        if (RewardsUiUtils.isLandscape(this))
            ToastUtil.showLandscapeToast(this)
        val intent = Intent(this, RewardsCouponsDeliveryInfoActivity::class.java)
        val bundle = Bundle()
        bundle.putString("coupon_title", userCoupon.title)
        bundle.putParcelable("coupon_address", userCoupon.delivery)
        intent.putExtras(bundle)
        // The result comes back to onActivityResult under EDIT_ADDRESS_REQUEST_CODE.
        startActivityForResult(intent, EDIT_ADDRESS_REQUEST_CODE)
    }

    private fun setCouponDetail() {
        // Guards against a detail result that arrives while the activity is finishing.
        if (isFinishing || !this::userCoupon.isInitialized) {
            return
        }

        Glide.with(this).load(userCoupon.imgUrl).into(binding.srsMyCouponsDetailImage)
        binding.srsMyCouponsDetailCouponName.text = userCoupon.title
        binding.srsMyCouponsDetailCouponBrand.text = userCoupon.brand
        // Builds "<validity label> : <issued date> ~ <expiry date>". The period therefore starts
        // at the issue timestamp, not at a separate start date.
        binding.couponValidityPeriod.text = StringBuilder().append(getString(R.string.coupon_validity_period)).append(" : ").append(RewardsDateUtils.getDateToDateString(userCoupon.issuedTimestamp)).append(" ~ ").append(RewardsDateUtils.getDateToDateString(userCoupon.expirationTimestamp)).toString()
        binding.couponIssuedDate.text = StringBuilder().append(getString(R.string.coupon_issued_date) ).append(" : ").append(RewardsDateUtils.getDateToDateString(userCoupon.issuedTimestamp)).toString()
        initRedeemLink()

        // HTML descriptions are converted to spans and their web URLs made clickable. Any other
        // type is shown as raw text.
        if ("text/html" == userCoupon.description.type) {
            binding.myCouponDescription.autoLinkMask = Linkify.WEB_URLS
            binding.myCouponDescription.text = RewardsUiUtils.fromHtml(userCoupon.description.content)
        } else {
            binding.myCouponDescription.text = userCoupon.description.content
        }

        // An expired coupon is shown as expired whatever its stored status is
        val status = if (userCoupon.expirationTimestamp < System.currentTimeMillis()) "-01" else userCoupon.status
        // setCouponStatus is passed "-01" whenever the expiry is in the past, but
        // userCoupon.status itself is not changed here.
        setCouponStatus(status)
        UsabilityLogger.pageLog("RW037", getPageData())
    }

    private fun initRedeemLink() {
        if (userCoupon.link.isNullOrEmpty()) {
            binding.myCouponRedeemLink.visibility = View.GONE
            binding.myCouponRedeemLink.setOnClickListener(null)
        } else {
            val content = getString(R.string.srs_my_coupons_detail_link)
            val string = SpannableString(content)
            // The underline spans the whole label, from 0 to its length.
            string.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.myCouponRedeemLink.text = string
            binding.myCouponRedeemLink.visibility = View.VISIBLE
            binding.myCouponRedeemLink.setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(userCoupon.link)
                        // NEW_TASK and SINGLE_TOP are set on the view intent for the redeem link.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    })
                    UsabilityLogger.eventLog("RW037", "RW0190", "rewards")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(this, R.string.community_ban_dialog_title, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    private fun setCouponStatus(status: String?) {
        // For example, "02" shows the "used" label and the delete button, dims the card, name,
        // brand and code container to 0.2 alpha, and disables the code container. Unknown statuses
        // keep full alpha but leave the bottom button's text and listener unchanged.
        val hasAvailable = when (status) {
            "01" -> {
                binding.myCouponStatus.visibility = View.GONE
                showMarkAsUsedButton()
                true
            }
            "02" -> {
                binding.myCouponStatus.visibility = View.VISIBLE
                binding.myCouponStatus.setText(R.string.srs_my_coupons_used_coupon)
                showDeleteButton()
                false
            }
            "-01" -> {
                binding.myCouponStatus.visibility = View.VISIBLE
                binding.myCouponStatus.setText(R.string.srs_my_coupons_expired_coupon)
                showDeleteButton()
                false
            }
            else -> {
                binding.myCouponStatus.visibility = View.GONE
                true
            }
        }
        val alpha = if (hasAvailable) 1.0f else 0.2f
        binding.srsMyCouponsDetailCardView.alpha = alpha
        binding.srsMyCouponsDetailCouponName.alpha = alpha
        binding.srsMyCouponsDetailCouponBrand.alpha = alpha
        binding.myCouponCodeContainer.alpha = alpha
        binding.myCouponCodeContainer.isEnabled = hasAvailable
    }

    private fun showMarkAsUsedButton() {
        binding.myCouponBottomButton.setText(R.string.srs_my_coupons_mark_as_used)
        binding.myCouponBottomButton.setOnClickListener { markAsUsed() }
    }

    private fun showDeleteButton() {
        binding.myCouponBottomButton.setText(R.string.srs_delete)
        binding.myCouponBottomButton.setOnClickListener { showDeleteCouponDialog() }
    }

    private fun showDeleteCouponDialog() {
        // Opening the dialog is logged separately from confirming it.
        UsabilityLogger.eventLog(
            "RW037",
            "RW0194",
            "rewards"
        )
        AlertDialog.Builder(this).apply {
            setMessage(R.string.delete_this_coupon)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.updateMyCoupon(userCoupon.couponId, "03", null)
                    UsabilityLogger.eventLog(
                        "RW037",
                        "RW0196",
                        "rewards"
                    )
                }
                .setNegativeButton(R.string.cancel, DeleteCouponCancelListener)
            val dialog = create()
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
    }

    private fun showCouponDetailError(errorResp: ErrorResponse) {
        // The error code is mapped to title and message resources. If both are 0 or less, nothing
        // specific is known, so the response is logged and the default message is shown.
        val error = RewardsCouponsErrorCode.getError(errorResp.errorCode)
        if (error.getErrorTitle() > 0 || error.getErrorMessage() > 0) {
            showErrorDialog(error.getErrorTitle(), error.getErrorMessage(), error.getEventId())
        } else {
            LogUtil.w(TAG, "showCouponDetailError() $errorResp")
            showErrorDialog()
        }
    }

    /**
     * A value of 0 means no resource. The title is then omitted and the default error text is used
     * as the message.
     */
    private fun showErrorDialog(title: Int = 0, message: Int = 0, eventId: String? = null) {
        if (isFinishing) {
            return
        }

        showProgressDialog(false)
        AlertDialog.Builder(this).run {
            if (title > 0) {
                setTitle(title)
            }
            if (message > 0) {
                setMessage(message)
            } else {
                setMessage(R.string.srs_error_default)
            }
            // The dialog cannot be dismissed by back or by tapping outside, so OK is the only way
            // out, and OK always finishes the activity.
            setCancelable(false)
            setNeutralButton(R.string.ok) { _, _ ->
                if (eventId != null) {
                    sendAnalyticsEventLog("RW013", eventId)
                }
                finish()
            }
            create().apply {
                window?.setGravity(Gravity.BOTTOM)
                show()
            }
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so a missing "coupon_id" or "referer"
     * extra is left out of the JSON rather than written as null. Any exception turns the whole
     * result into null.
     */
    private fun getPageData(): String? {
        return try {
            val jsonObject = JSONObject()
            val couponId = intent.getStringExtra("coupon_id")
            jsonObject.put("couponId", couponId)
            jsonObject.put("issuedCouponID", couponId)
            jsonObject.put("referer", intent.getStringExtra("referer"))
            if (this::userCoupon.isInitialized) {
                jsonObject.put("title", userCoupon.title)
            }
            jsonObject.put("type", "rewards")
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun markAsUsed() {
        // Toggles the status: "01" is sent as "02", and any other current status, including "02"
        // or "-01", is sent as "01".
        if (userCoupon.status == "01") {
            viewModel.updateMyCoupon(userCoupon.couponId, "02", null)
        } else {
            viewModel.updateMyCoupon(userCoupon.couponId, "01", null)
        }
        UsabilityLogger.eventLog(
            "RW037",
            "RW0189",
            "rewards"
        )
    }

    @VisibleForTesting
    fun showBarcodeDialog() {
        // The dialog opens only for coupons whose stored status is "01" and whose type is "01",
        // the barcode kind. Other taps are ignored without logging.
        if ("01" == userCoupon.status) {
            if ("01" == userCoupon.type) {
                UsabilityLogger.eventLog(
                    "RW037",
                    "RW0193",
                    "rewards"
                )
                RewardsMyCouponsBarcodeDialog.getInstance(
                    userCoupon.title,
                    userCoupon.barcodeType,
                    userCoupon.couponRealNumber
                ).show(supportFragmentManager, "RewardsMyCouponsBarcodeDialog")
            }
        }
    }

    companion object {
        private const val TAG = "MyCouponDetailActivity"
        /**
         * Ties editAddress's startActivityForResult to the check in onActivityResult.
         */
        const val EDIT_ADDRESS_REQUEST_CODE = 10000
    }
}
