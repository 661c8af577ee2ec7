/*
 * Shows the user's registered delivery addresses in a list, with an add button, and opens
 * RewardsDeliveryAddressActivity to add or edit one. A view model built with the application
 * supplies both the address list and its size through LiveData, which the fragment observes with
 * its view lifecycle. The size drives the add button and guide text, and a size of zero closes the
 * host activity. The list and the add button both route through startAddOrEditAddress, and a
 * successful result from that activity makes the view model reload, which refreshes the list and
 * the size.
 */
package com.samsung.android.rewards.setting.delivery

import android.app.Activity
import android.content.Context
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
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.databinding.RewardsSettingsDeliveryInfoLayoutBinding
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryAddressViewModel as RewardsAddressViewModel
import com.samsung.android.rewards.ui.address.RewardsDeliveryInfoAdapter
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility

import kotlin.LazyThreadSafetyMode

class RewardsDeliveryInfoFragment : Fragment() {
    private lateinit var binding: RewardsSettingsDeliveryInfoLayoutBinding
    val adapter = RewardsDeliveryInfoAdapter()
    /**
     * The custom factory builds the view model from the application, and the provider keeps one
     * instance per fragment. LazyThreadSafetyMode.NONE assumes first access happens on the main
     * thread.
     */
    private val viewModel: RewardsAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                return RewardsAddressViewModel(application()) as T
            }

        }).get(RewardsAddressViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.rewards_settings_delivery_info_layout, container, false)
        Utility.setListWidth(binding.deliveryInfoContainer)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.srs_my_coupons_delivery_information)

        // An index of -1 with no address data asks the address activity for a new entry rather
        // than an edit.
        binding.setAddClickListener(View.OnClickListener { startAddOrEditAddress(-1) })

        // Worked cases: a size of 3 gives 4 - 3 = 1 remaining slot for the plural text and keeps
        // the button enabled. A size of 4 gives 0 and dims the button to 0.4 alpha while disabling
        // it. A size of 0 finishes the activity.
        viewModel.addressSize.observe(viewLifecycleOwner, Observer {
            if (it == 0) {
                activity?.finish()
            } else {
                // At most four addresses can be registered
                binding.deliveryInfoAddDescription.text = resources.getQuantityString(R.plurals.srs_delivery_address_add_guide, 4 - it, 4 - it)
                if (it >= 4) {
                    binding.deliveryInfoAddButton.alpha = 0.4f
                    binding.deliveryInfoAddButton.isEnabled = false
                } else {
                    binding.deliveryInfoAddButton.alpha = 1f
                    binding.deliveryInfoAddButton.isEnabled = true
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAddressList(view.context)
    }
    private fun initAddressList(context: Context) {
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = ContextCompat.getDrawable(context, R.drawable.rewards_settings_divider)
        val dividerMargin = resources.getDimensionPixelSize(R.dimen.rewards_list_divider_margin_horizontal)
        // Indents the divider by the same margin on the left and right edges, with no vertical
        // inset.
        val insetDivider = InsetDrawable(divider, dividerMargin, 0, dividerMargin, 0)
        styledAttributes.recycle()
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(insetDivider)
        binding.deliveryInfoList.addItemDecoration(itemDecoration)
        binding.deliveryInfoList.adapter = adapter
        // The load is started before observing. LiveData still hands the observer its latest value
        // once it is registered.
        viewModel.loadDeliveryInfo()
        viewModel.data.observe(viewLifecycleOwner, object : Observer<ArrayList<AddressData>> {
            override fun onChanged(list: ArrayList<AddressData>) {
                adapter.submitList(list)
                adapter.notifyDataSetChanged()
                // The select callback is registered again on every list emission. A tapped row
                // passes its index and data into the edit flow.
                adapter.doSelectAddress { index: Int, addressData: AddressData ->
                    UsabilityLogger.eventLog("SFQ6", "EFQ064")
                    startAddOrEditAddress(index, addressData)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code used at launch, combined with RESULT_OK, triggers a reload. A
        // cancelled add or edit leaves the list unchanged.
        if (requestCode == 1334 && resultCode == Activity.RESULT_OK) {
            viewModel.loadDeliveryInfo()
        }
    }

    fun startAddOrEditAddress(addressIndex: Int, data: AddressData? = null) {
        // When the fragment is not attached, context is null and nothing is launched.
        context?.let { context ->
            if (RewardsUiUtils.isLandscape(context)) {
                // In landscape a toast is shown, but the address activity is still started
                // afterward.
                ToastUtil.showLandscapeToast(activity)
            }
            sendAnalyticsEventLog("RW040", "RW0214")
            Intent(context, RewardsDeliveryAddressActivity::class.java).apply {
                putExtra("address_index", addressIndex)
                putExtra("address_editing_data", data)
                // 1334 must match the request code checked in onActivityResult, or the list won't
                // reload after a change.
                startActivityForResult(this, 1334)
            }
        }
    }

}
