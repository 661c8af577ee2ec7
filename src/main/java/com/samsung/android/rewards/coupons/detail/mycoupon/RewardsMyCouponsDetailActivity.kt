/*
 * Shows a coupon the user already owns and lets them mark it used, delete it, view its barcode or
 * serial layout, or attach a delivery address. onCreate checks the network and the "coupon_id"
 * extra. It then observes five streams derived from the view model's couponStatus, couponDetail
 * and message, and loadCoupon requests the detail on the IO dispatcher. The loaded couponDetail is
 * the shared state: the options-menu methods read it to decide what mark-as-used shows and does.
 * Changes go back through viewModel.updateCoupon.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.UserCouponResponse
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppDispatchers
import unnamed.DeleteButtonListener
import unnamed.MyCouponIdCallback
import unnamed.MyCouponLiveDataMappers
import unnamed.MyCouponsDetailCallback
import unnamed.MyCouponsDetailObserver
import unnamed.DialogCancelHandler
import com.samsung.android.voc.common.libnetwork.util.NetworkUtils
import com.samsung.android.rewards.databinding.RewardsMyCouponsDetailBinding
import unnamed.RewardsMyCouponsDetailViewModel
import unnamed.SerialLayoutInflateListener
import unnamed.analytics
import unnamed.combine
import unnamed.forceUpload
import unnamed.setViewVisible

class RewardsMyCouponsDetailActivity : Hilt_RewardsMyCouponsDetailActivity() {
    companion object {
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun inflateSerialLayout(story: UserCouponResponse, activity: RewardsMyCouponsDetailActivity) {
            activity.binding.srsMyCouponsDetailViewStub.run {
                setOnInflateListener(SerialLayoutInflateListener(2, story, activity))
                viewStub?.let {
                    it.layoutResource = R.layout.my_coupon_detail_type_serial
                    it.inflate()
                }
            }
        }
    }

    lateinit var binding: RewardsMyCouponsDetailBinding
    val viewModel: RewardsMyCouponsDetailViewModel by viewModels()

    lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a network the method returns before binding is assigned, so nothing that reads
        // binding may run afterwards.
        if (NetworkUtils.isNetworkAvailable().not()) {
            if (!isFinishing) AlertDialogBuilder(AlertDialogBuilder.Builder(this, "RewardsErrorNetwork").apply { actionBuilder = DialogCancelHandler(true, true, this@RewardsMyCouponsDetailActivity) })
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_my_coupons_detail)
        setupToolbar(this, binding.srsMyCouponsDetailToolbar)
        binding.myCouponContent.setViewVisible(false)
        binding.srsMyCouponsDetailToolbar.visibility = View.VISIBLE

        // A missing extra becomes an empty string, which the check below sends to the
        // invalid-coupon dialog instead of a request.
        val myCouponId = intent.getStringExtra("coupon_id") ?: ""

        if (TextUtils.isEmpty(myCouponId)) {
            alertDialog("RewardsMyCouponsInvalid") {
                actionBuilder = MyCouponsDetailCallback(this@RewardsMyCouponsDetailActivity, 4)
            }
        } else {
            viewModel.run {
                // Every stream is observed with this activity as lifecycle owner. Only the
                // coupon-id observer also receives myCouponId, through MyCouponIdCallback.
                combine(couponStatus, MyCouponLiveDataMappers.couponIdSelector).map(MyCouponLiveDataMappers.couponIdMapper).observe(this@RewardsMyCouponsDetailActivity, MyCouponsDetailObserver(MyCouponIdCallback(this@RewardsMyCouponsDetailActivity, myCouponId, 0), 0))
                combine(couponStatus, MyCouponLiveDataMappers.availabilitySelector).map(MyCouponLiveDataMappers.availabilityMapper).observe(this@RewardsMyCouponsDetailActivity, MyCouponsDetailObserver(MyCouponsDetailCallback(this@RewardsMyCouponsDetailActivity, 0), 0))
                combine(couponDetail, MyCouponLiveDataMappers.responseSelector).map(MyCouponLiveDataMappers.responseMapper).observe(this@RewardsMyCouponsDetailActivity, MyCouponsDetailObserver(MyCouponsDetailCallback(this@RewardsMyCouponsDetailActivity, 1), 0))
                combine(couponDetail, MyCouponLiveDataMappers.markAsUsedSelector).map(MyCouponLiveDataMappers.markAsUsedMapper).observe(this@RewardsMyCouponsDetailActivity, MyCouponsDetailObserver(MyCouponsDetailCallback(this@RewardsMyCouponsDetailActivity, 2), 0))
                message.map(MyCouponLiveDataMappers.messageMapper).observe(this@RewardsMyCouponsDetailActivity, MyCouponsDetailObserver(MyCouponsDetailCallback(this@RewardsMyCouponsDetailActivity, 3), 0))
            }
            loadCoupon(myCouponId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.my_coupon_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // This is sent on every resume, not only the first. The null title leaves the title key
        // out of the JSON.
        forceUpload(
            "RW037",
            buildAnalyticsJson(null)
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The item is visible only when the loaded detail has status "01" and has not expired. For
        // example, status "01" with an expirationTimestamp one hour ago maps to "-01" and hides
        // the item. With no detail loaded the value is null, which also hides it.
        menu?.findItem(R.id.mark_as_used)?.isVisible =
            viewModel.couponDetail.value?.getOrNull().run {
                if (this == null) null
                // An expired coupon is treated as status "-01".
                else if (this.expirationTimestamp < System.currentTimeMillis()) "-01"
                else this.status
            } == "01"
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.mark_as_used -> {
                viewModel.couponDetail.value?.getOrNull()?.run {
                    // Status "01" goes through analytics and then a confirmation dialog that
                    // carries the coupon id. Any other status calls updateCoupon with "01" and no
                    // address straight away, without asking.
                    if (this.status == "01") {
                        analytics(
                            "RW037",
                            "RW0189",
                            "rewards"
                        )
                        this@RewardsMyCouponsDetailActivity.alertDialog("RewardsMyCouponsMarkAsUsed") {
                            actionBuilder = MyCouponIdCallback(this@RewardsMyCouponsDetailActivity, this@run.couponId, 1)
                        }
                    } else {
                        viewModel.updateCoupon(this.couponId, "01", null)
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // The home and mark-as-used branches report the event as consumed.
        return true
    }

    fun buildAnalyticsJson(title: String?): String? {
        // The coupon id is written under two keys. org.json's put with a null value removes the
        // key, so a missing extra or a null title is simply absent from the output. A
        // JSONException returns null.
        try {
            val jsonObject = JSONObject()
            val couponId = intent.getStringExtra("coupon_id")
            jsonObject.put("couponId", couponId)
            jsonObject.put("issuedCouponID", couponId)
            jsonObject.put("referer", intent.getStringExtra("referer"))
            jsonObject.put("title", title)
            jsonObject.put("type", "rewards")
            return jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned address is saved for the id from the launch intent, with a null status, and
        // a missing id becomes an empty string. A RESULT_OK without an Intent or extras throws at
        // the non-null assertions.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            val deliveryAddress = data!!.extras!!.getParcelable<DeliveryAddress>("address")
            val myCouponId = intent.getStringExtra("coupon_id")
            viewModel.updateCoupon(myCouponId ?: "", null, deliveryAddress)
        }
    }

    fun loadCoupon(couponId: String) {
        // Progress is shown first. The detail request then runs in viewModelScope on the IO
        // dispatcher, so it outlives a recreation of this activity.
        showProgress(true)
        viewModel.run {
            viewModelScope.launch(AppDispatchers.IO) {
                couponDetailRequest(couponId)
            }
        }
    }

    fun showDeleteButton(couponResponse: UserCouponResponse) {
        // Reuses the bottom button: it becomes visible, is relabelled to delete, and gets a new
        // click listener that replaces any earlier one.
        binding.run {
            myCouponBottomButton.visibility = View.VISIBLE
            myCouponBottomButton.setText(R.string.srs_delete)
            myCouponBottomButton.setOnClickListener(DeleteButtonListener(1, couponResponse, this@RewardsMyCouponsDetailActivity))
        }
    }

    fun showBarcodeDialog(couponResponse: UserCouponResponse) {
        // Only a coupon whose status and type are both "01" opens the dialog; any other coupon
        // returns before analytics. A null barcodeType or couponRealNumber then throws
        // NullPointerException at the assertions.
        if (couponResponse.status != "01" || couponResponse.type != "01") return
        analytics(
            "RW037",
            "RW0193",
            "rewards"
        )
        val brand = couponResponse.brand
        val title = couponResponse.title
        val type = couponResponse.barcodeType!!
        val number = couponResponse.couponRealNumber
        RewardsMyCouponsBarcodeDialog.getInstance(title, type, number!!)
            .show(supportFragmentManager, "RewardsMyCouponsBarcodeDialog")
    }
}
