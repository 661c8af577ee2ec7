/*
 * Shows the user's registered products in a list and lets them either switch the current product
 * or delete one. Product data comes from an activity-scoped ProductListViewModel: its productList
 * feeds the adapter, and the repository's current product sets the highlighted row. A tap's
 * meaning depends on the adapter's editing flag. Outside edit mode it opens a switch-confirm
 * dialog. In edit mode it marks the product that the delete button will remove after a confirm
 * dialog. Edit state is saved in the bundle and the pending switch id in the view model, so both
 * dialogs can be re-shown with callbacks bound to the recreated fragment.
 */
package com.samsung.android.voc.home.gethelp.product

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.getProductDataManager
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.extension.setGoToTopEnabled
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.FragmentMyProductListBinding
import com.samsung.android.voc.myproduct.common.ProductState
import kotlin.LazyThreadSafetyMode

/**
 * Display the list of registered products.
 */
class MyProductListFragment : Fragment() {

    private lateinit var binding: FragmentMyProductListBinding
    private lateinit var deleteMenuItem: MenuItem
    private val logger by lazy(LazyThreadSafetyMode.NONE) { Logger().apply { tag = "MyProductListFragment" } }
    /**
     * Throws if the fragment has no arguments at all, and falls back to -1 when only the key is
     * missing; newInstance always supplies the key.
     */
    private val selectedProductId by lazy(LazyThreadSafetyMode.NONE) { arguments!!.getLong(ARG_SELECTED_ID, -1) }
    /**
     * Scoped to the activity, so the same instance survives fragment recreation and keeps fields
     * such as switchPopupSelectedId. The factory ignores modelClass and always builds a
     * ProductListViewModel.
     */
    private val productViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activity!!.let {
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ProductListViewModel(application()) as T
                }
            })[ProductListViewModel::class.java]
        }
    }
    private lateinit var adapter: MyProductListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_product_list, container, false)
        setHasOptionsMenu(true)

        binding.productList.setGoToTopEnabled(true)
        binding.productList.addItemDecoration(RoundedDecoration(context))
        Utility.setListWidth(binding.productList)

        adapter = MyProductListAdapter(selectedProductId).apply {
            setHasStableIds(true)
            doOnItemClick { item ->
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "click product - ${item?.productName}")
                }
                item?.let {
                    // A duplicated product is removed on tap instead of being offered for
                    // switching, whether or not edit mode is on.
                    if (it.productStatus == ProductState.DUPLICATED) {
                        Toast.makeText(context, R.string.product_register_duplicated_product, Toast.LENGTH_SHORT).show()
                        productViewModel.removeProduct(it.productId)
                    } else {
                        if (!adapter.isEditing) {
                            // Tapping the product that is already highlighted does nothing; any
                            // other product logs an event that depends on whether it is the
                            // default device, then asks to switch.
                            if (adapter.highlightedProductId != it.productId) {
                                UsabilityLogger.eventLog("SGH1", if (it.isDefaultDevice) "EGH31" else "EGH32")
                                showSwitchDeviceDialog(it.productId)
                            }
                        } else {
                            // Only one product can be checked at a time: the new id replaces the
                            // previous one, and a full refresh redraws every row's check state.
                            adapter.lastCheckedProductId = it.productId
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        binding.productList.adapter = adapter
        subscribeUi(adapter, binding)

        // Rows are redrawn whenever the current phone name changes, even though the list data
        // itself is unchanged.
        getProductDataManager().currentPhoneNameLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        binding.deleteButton.apply {
            setOnClickListener {
                // -1 means no product is checked, so the button does nothing until a row has been
                // tapped in edit mode.
                if (adapter.lastCheckedProductId > -1L) {
                    showDeleteAgreeDialog(adapter.lastCheckedProductId)
                }
            }
        }

        // Restores edit mode and the checked product, then works out which dialog, if any, could
        // have been open before recreation.
        savedInstanceState?.let {
            var dialogTag: String? = null
            if(it.getBoolean(KEY_IS_EDITING, false)) {
                enableEditingMode()
                adapter.lastCheckedProductId = it.getLong(KEY_LAST_CHECKED_PRODUCTID, -1L)
                adapter.notifyDataSetChanged()
                // The delete dialog can only have been showing if a product was checked when the
                // state was saved.
                if(adapter.lastCheckedProductId != -1L) {
                    dialogTag = "MyProductListDeleteItemDialogFragment"
                }
            } else {
                // A stored switch id other than -1 means a switch dialog was requested on an
                // earlier instance.
                if (productViewModel.switchPopupSelectedId != -1L) {
                    dialogTag = "MyProductListChangeItemDialogFragment"
                }
            }

            // Re-show a restored dialog so its callback is bound to this instance
            (fragmentManager?.findFragmentByTag(dialogTag) as DialogFragment?)?.let { dialogFragment ->
                dialogFragment.dismiss()
                // The old dialog was dismissed above, and an equivalent one is shown with the same
                // product id so its confirm lambda reaches this fragment.
                when (dialogFragment) {
                    is MyProductListDeleteItemDialogFragment -> {
                        showDeleteAgreeDialog(adapter.lastCheckedProductId)
                    }
                    is MyProductListChangeItemDialogFragment -> {
                        showSwitchDeviceDialog(productViewModel.switchPopupSelectedId)
                    }
                }
            }
        }

        return binding.root
    }

    private fun subscribeUi(adapter: MyProductListAdapter, binding: FragmentMyProductListBinding) {
        productViewModel.productList.observe(viewLifecycleOwner) { result ->
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "observe productList[ ${result.size}]")
            }
            // A fresh list instance is handed over, so the adapter diffs it against the previous
            // submission rather than receiving the same object again.
            adapter.submitList(result.toMutableList())

            hideDeleteOptionWhenProductIsNotExisted(result.size)
        }

        productViewModel.productRepository.product.observe(viewLifecycleOwner) {
            // The highlight follows the repository's current product, and rows are refreshed only
            // when that product actually changes.
            if (adapter.highlightedProductId != it.productId) {
                adapter.highlightedProductId = it.productId
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun hideDeleteOptionWhenProductIsNotExisted(itemSize: Int) {
        // Hides the delete option when fewer than two products exist, for example with one
        // product. The initialized check covers list updates that arrive before the menu is
        // created. Nothing here makes the option visible again.
        if (!adapter.isEditing && itemSize < 2 && this::deleteMenuItem.isInitialized) {
            deleteMenuItem.isVisible = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_one_button, menu)
        deleteMenuItem = menu.findItem(R.id.action_btn_first).apply {
            setTitle(R.string.product_detail_menu_delete)
            // While editing, the menu item stays hidden because the delete button at the bottom
            // takes over.
            isVisible = !adapter.isEditing
        }
        if (!adapter.isEditing) {
            // Passes one less than the adapter count: with 2 items, 1 is passed and the option is
            // hidden, so 3 items are needed for it to stay visible.
            hideDeleteOptionWhenProductIsNotExisted(adapter.itemCount - 1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_btn_first -> {
                enableEditingMode()
                // Hidden so that edit mode cannot be entered a second time until
                // disableEditingMode shows the item again.
                deleteMenuItem.isVisible = false
                true
            }

            else ->
                super.onOptionsItemSelected(item)
        }
    }

    private fun enableEditingMode() {
        binding.deleteButton.visibility = View.VISIBLE
        adapter.setEditMode()
    }

    private fun disableEditingMode() {
        adapter.isEditing = false
        // Resetting to -1 clears every check mark and makes the delete button a no-op until the
        // next selection.
        adapter.lastCheckedProductId = -1L
        binding.deleteButton.visibility = View.GONE
        deleteMenuItem.isVisible = true
        adapter.notifyDataSetChanged()
    }

    private fun showDeleteAgreeDialog(productId: Long) {
        fragmentManager?.let {
            MyProductListDeleteItemDialogFragment.newInstance({
                // Edit mode is left before the removal starts, so the later list update sees
                // isEditing false and may hide the delete option.
                disableEditingMode()
                productViewModel.removeProduct(productId)
            }, productId).show(it, "MyProductListDeleteItemDialogFragment")
        }
    }

    private fun showSwitchDeviceDialog(productId: Long) {
        // Stored before the dialog is shown so that a recreated fragment can re-show it with the
        // same id.
        productViewModel.switchPopupSelectedId = productId
        fragmentManager?.let {
            MyProductListChangeItemDialogFragment.newInstance({
                // After confirmation the chosen product becomes current and the hosting activity
                // closes.
                productViewModel.setCurrentProduct(productId)
                activity?.finish()
            }, productId).show(it, "MyProductListChangeItemDialogFragment")
        }
    }

    /**
     * Back leaves edit mode first; only a second back press closes the activity.
     */
    fun onBackPressed() {
        if (adapter.isEditing) {
            disableEditingMode()
        } else {
            activity?.finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written outside edit mode, so on restore the editing flag reads false and the
        // checked id keeps its default.
        if(adapter.isEditing) {
            outState.putBoolean(KEY_IS_EDITING, adapter.isEditing)
            outState.putLong(KEY_LAST_CHECKED_PRODUCTID, adapter.lastCheckedProductId)
        }
    }

    companion object {
        private const val ARG_SELECTED_ID = "extra_selected_id"
        private const val KEY_IS_EDITING = "isEditing"
        private const val KEY_LAST_CHECKED_PRODUCTID = "lastCheckedProductId"

        /**
         * Wraps the preselected product id in the arguments that selectedProductId reads.
         */
        fun newInstance(selectedId: Long): MyProductListFragment {
            return newInstance(Bundle().apply { putLong(ARG_SELECTED_ID, selectedId) })
        }

        private fun newInstance(args: Bundle): MyProductListFragment {
            return MyProductListFragment().apply { arguments = args }
        }
    }
}
