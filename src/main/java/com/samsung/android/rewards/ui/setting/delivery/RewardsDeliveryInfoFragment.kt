/*
 * Lists the saved delivery addresses, with an add button whose state tracks how many are stored.
 * initAddressList asks the view model to load, then feeds each data emission into the adapter. The
 * addressSize emission updates the guide text and the add button, and a count of zero closes the
 * host activity. Tapping a row or the add button opens RewardsDeliveryAddressActivity with request
 * code 1334. A RESULT_OK reply triggers another load, which refreshes both observers. The view
 * model is scoped to this fragment, so it is a separate instance from the host activity's.
 */
package com.samsung.android.rewards.ui.setting.delivery

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.util.RewardsUiUtils
import com.samsung.android.rewards.databinding.RewardsSettingsDeliveryInfoLayoutBinding
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import com.samsung.android.rewards.ui.address.RewardsDeliveryInfoAdapter
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ToastUtil

class RewardsDeliveryInfoFragment: Fragment() {

    private lateinit var binding: RewardsSettingsDeliveryInfoLayoutBinding
    private val viewModel: RewardsAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return RewardsAddressViewModel(application()) as T
                    }
                }).get(RewardsAddressViewModel::class.java)
    }
    val adapter = RewardsDeliveryInfoAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // The binding is assigned first because initAddressList and the observers below all read
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.rewards_settings_delivery_info_layout, container, false)
        val appCompatActivity = activity as AppCompatActivity
        // The cast assumes the host is an AppCompatActivity, and the layout's toolbar becomes its
        // action bar.
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.setTitle(R.string.srs_my_coupons_delivery_information)

        initAddressList()
        binding.addClickListener = View.OnClickListener {
            startAddOrEditAddress(-1)
        }
        viewModel.addressSize.observe(viewLifecycleOwner, Observer {
            if (it != 0) {
                val addressCount = it
                // Up to four addresses can be stored
                binding.deliveryInfoAddDescription.text = resources.getQuantityString(R.plurals.srs_delivery_address_add_guide, 4 - addressCount, 4 - addressCount)
                // At four or more addresses the button is dimmed to 40% and disabled. Below four
                // it is fully opaque and enabled again, so the state recovers after a reload.
                if (addressCount >= 4) {
                    binding.deliveryInfoAddButton.alpha = 0.4f
                    binding.deliveryInfoAddButton.isEnabled = false
                } else {
                    binding.deliveryInfoAddButton.alpha = 1f
                    binding.deliveryInfoAddButton.isEnabled = true
                }
            }else{
                // With zero addresses there is nothing to list, so the whole host activity is
                // closed rather than only this fragment.
                activity?.finish()
            }
        })

        return binding.root
    }

    private fun initAddressList(){
        val typedArray = context!!.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = ContextCompat.getDrawable(context!!, R.drawable.rewards_settings_divider)
        val dividerMargin = resources.getDimensionPixelSize(R.dimen.srs_setting_deliver_info_divider_side_margin)
        // The divider drawable is inset on the left and right by the same margin, so lines stop
        // short of the list edges.
        val insetDrawable = InsetDrawable(divider, dividerMargin, 0, dividerMargin, 0)
        typedArray.recycle()
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(insetDrawable)
        binding.deliveryInfoList.addItemDecoration(decoration)
        binding.deliveryInfoList.adapter = adapter
        // Loading before observing loses nothing, because LiveData hands the latest value to an
        // observer once it becomes active.
        viewModel.loadDeliveryInfo()
        viewModel.data.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            // notifyDataSetChanged after submitList forces a full rebind even when the list diff
            // finds no change.
            adapter.notifyDataSetChanged()
            // The click callback is registered again on each emission. It receives the row's index
            // and data and opens the editor in edit mode.
            adapter.doSelectAddress { index, data ->
                UsabilityLogger.eventLog("SFQ6", "EFQ064")
                startAddOrEditAddress(index, data)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful reply to request 1334 reloads, so a cancelled edit leaves the list as
        // it is.
        if (requestCode == 1334){
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadDeliveryInfo()
            }
        }
    }

    /**
     * Pass -1 with null data to add an address, or an existing index with its data to edit one.
     * Nothing happens while the fragment has no context.
     */
    fun startAddOrEditAddress(
        deliveryAddressIndex: Int,
        data: AddressData? = null
    ) {
        context?.let {
            if (RewardsUiUtils.isLandscape(it)) {
                ToastUtil.showLandscapeToast(activity)
            }
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW040", "RW0214", -1L, 0)
            Intent(it, RewardsDeliveryAddressActivity::class.java).apply {
                putExtra(
                    "address_index",
                    deliveryAddressIndex
                )
                putExtra(
                    "address_editing_data", data
                )
                startActivityForResult(
                    this,
                    1334
                )
            }
        }
    }

}
