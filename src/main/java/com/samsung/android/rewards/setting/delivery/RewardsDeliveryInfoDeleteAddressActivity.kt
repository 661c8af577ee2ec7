/*
 * Lets the user select saved addresses and delete them. AddressSelectionAdapter keeps a selection
 * flag per row and is filled from viewModel.data after a refresh. Deleting saves back only the
 * unselected addresses through saveAddresses. The selection callback keeps the selected count,
 * select-all state and delete button in step. The activity finishes when nothing is left, either
 * right after a delete or when viewModel.count reports 0.
 */
package com.samsung.android.rewards.setting.delivery

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AddressSelectionAdapter
import com.samsung.android.rewards.databinding.RewardsSettingsDeliveryInfoDeleteLayoutBinding as DeliveryInfoDeleteLayoutBinding
import com.samsung.android.rewards.R
import unnamed.RecyclerViewUtils

@AndroidEntryPoint
class RewardsDeliveryInfoDeleteAddressActivity : Hilt_RewardsDeliveryInfoDeleteAddressActivity() {
    lateinit var binding: DeliveryInfoDeleteLayoutBinding
    val adapter = AddressSelectionAdapter(true)
    val viewModel: RewardsAddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_settings_delivery_info_delete_layout)
        RecyclerViewUtils.applyDefaultStyle(binding.deliveryInfoList)
        // The toolbar acts as the action bar, showing only the up arrow, with the title and home
        // icon hidden.
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setDisplayShowHomeEnabled(false)

        binding.selectAllCheckBox.setOnClickListener {
            onSelectAllClicked(it)
        }
        binding.setButtonClickListener {
            onDeleteClicked(it)
        }
        viewModel.count.observe(this) { count ->
            onItemCountChanged(count)
        }
        setupList()
    }

    fun onSelectAllClicked(view: View) {
        // The checkbox state after the click is applied to every row.
        adapter.setAllSelected(binding.selectAllCheckBox.isChecked)
    }

    fun onDeleteClicked(view: View) {
        deleteSelectedAddresses()
    }

    fun onItemCountChanged(count: Int?) {
        // A null count does not finish the activity.
        if (count == 0) {
            finish()
        }
    }

    fun deleteSelectedAddresses() {
        // Keep only the addresses that were not selected for deletion
        val list = ArrayList<DeliveryAddress>()
        // selection is read by the same index as currentList, so both must have the same order and
        // size. For example, rows A, B, C with selection false, true, false save the list A, C.
        for ((index, address) in adapter.currentList.withIndex()) {
            if (!adapter.selection[index]) {
                list.add(address)
            }
        }
        viewModel.saveAddresses(this, list)
        // An empty result means every address was deleted, so there is nothing left to manage
        // here.
        if (list.isEmpty()) {
            finish()
        } else {
            // Clearing the selection leaves the remaining rows unchecked after the save.
            adapter.setAllSelected(false)
        }
    }

    fun setupList() {
        binding.deliveryInfoList.adapter = adapter
        adapter.setOnSelectionChanged { count ->
            binding.setSelectedCount(count)
            // Select-all is shown only when every row is selected; 3 of 3 gives true and 2 of 3
            // gives false.
            binding.setIsSelectedAll(count == adapter.itemCount)
            // A count of zero disables the delete button and uses the disabled text colour, so
            // nothing can be deleted without a selection.
            val color = if (count == 0) {
                binding.deliveryInfoDeleteButton.isEnabled = false
                ContextCompat.getColor(this, R.color.delete_button_disabled_text)
            } else {
                binding.deliveryInfoDeleteButton.isEnabled = true
                ContextCompat.getColor(this, R.color.delete_button_enabled_text)
            }
            binding.deliveryInfoDeleteButton.setTextColor(color)
        }
        // refresh is called before observing, and each emitted list is pushed into the adapter.
        viewModel.refresh()
        val liveData = viewModel.data
        liveData.observe(this) { data ->
            adapter.setItems(data)
            // Each update rebinds the whole list.
            adapter.notifyDataSetChanged()
        }
    }
}
