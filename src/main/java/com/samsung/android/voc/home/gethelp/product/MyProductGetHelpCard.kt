/*
 * Wires the My Product card on the get-help screen to activity-scoped view models. The product
 * view model's current product fills the card and, in the US region only, triggers a warranty
 * lookup whose result or error updates the card's warranty line. init must run with a bound card
 * binding that has a lifecycle owner before any click happens, since it sets the lateinit
 * activity, binding and product view model that the click handlers read. The add and list buttons
 * check product limits, network and sign-in state before navigating.
 */
package com.samsung.android.voc.home.gethelp.product

import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.R
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.productDataManager
import com.samsung.android.voc.common.dialog.DialogsCommon
import com.samsung.android.voc.common.extension.snack
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.account.SamsungAccountCompat
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.CardGethelpMyProductBinding
import com.samsung.android.voc.home.gethelp.FirstProductDialogFragment
import com.samsung.android.voc.home.gethelp.GetHelpProductViewModel
import com.samsung.android.voc.home.gethelp.GetWarrantyViewModel
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyInfo
import com.samsung.android.voc.myproduct.common.productCategory
import com.samsung.android.voc.myproduct.common.productState

internal class MyProductGetHelpCard {

    private lateinit var activity: FragmentActivity
    private lateinit var productBinding: CardGethelpMyProductBinding
    private val logger = Logger().apply {
        tag = "MyProductLifeCycle"
    }
    /**
     * Stays null outside the US region, which makes the warranty lookup after each product update
     * a no-op.
     */
    private var warrantyViewModel: GetWarrantyViewModel? = null
    private lateinit var productViewModel: GetHelpProductViewModel

    fun init(binding: ViewDataBinding) {
        // Both observers need a lifecycle owner, so without one init returns before setting any
        // field or listener.
        val lifecycleOwner = binding.lifecycleOwner ?: return
        val context = binding.root.context ?: return
        // The cast expects the binding to live in a FragmentActivity, which the activity-scoped
        // view models and the dialog's fragment manager need.
        activity = context as FragmentActivity
        productBinding = binding as CardGethelpMyProductBinding

        if (AppFeatures.US_REGION_ENABLED) {
            // Scoping the provider to the activity means get returns the existing instance if one
            // was already made for this activity, so the factory runs only on first creation.
            warrantyViewModel = ViewModelProvider(
                activity,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                        return GetWarrantyViewModel(activity.application) as T
                    }
                }
            ).get(GetWarrantyViewModel::class.java).also { viewModel ->
                viewModel.warrantyData.observe(lifecycleOwner) { data ->
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "get warranty $data")
                    }
                    // A null emission leaves the last warranty status on the card untouched.
                    data?.let {
                        // Copies the fields into the network WarrantyInfo so toWarrantyStatus can
                        // map them to display text.
                        val warrantyInfo = WarrantyInfo(
                            warrantyDate = it.warrantyDate,
                            inWarranty = it.inWarranty,
                            warrantyType = it.warrantyType,
                            disputeStatus = it.disputeStatus,
                        )
                        productBinding.warranty = warrantyInfo.toWarrantyStatus()
                    }
                }
                // Any error clears the warranty line on the card.
                viewModel.error.observe(lifecycleOwner) { error ->
                    Log.e(logger.tagInfo, logger.preLog + "fail to get warranty")
                    productBinding.warranty = null

                }
            }
        }

        productViewModel = ViewModelProvider(
            activity,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    return GetHelpProductViewModel(activity.application) as T
                }
            }
        ).get(GetHelpProductViewModel::class.java)
            .also { viewModel ->
                viewModel.product.observe(lifecycleOwner) { product ->
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "load data [$product]")
                    }
                    // Builds a fresh card model on each product emission; the model number falls
                    // back to this device's model name when the product has none.
                    val myProductCard = MyProductCard(
                        owner = lifecycleOwner,
                        phoneName = productDataManager.currentPhoneNameLiveData,
                        modelNumber = product.modelName ?: DeviceInfo.getModelName(),
                        productName = productDataManager.loadProductNameFromSettings(),
                        productCategory = product.productCategory,
                        productState = product.productState,
                        productId = product.productId,
                        isSupportPhoneName = productDataManager.isCurrentPhoneNameSupported(product.productId),
                    )
                    productBinding.myProductCard = myProductCard

                    // Each product change requests the warranty for that product, and the result
                    // arrives through the observer above.
                    warrantyViewModel?.loadWarranty(product)
                }
            }

        AccessibilityUtil.setAccessibilityElementTypeToButton(productBinding.myProductButton)
        AccessibilityUtil.setAccessibilityElementTypeToButton(productBinding.addProductButton)

        productBinding.addProductAction =
            View.OnClickListener {
                clickAddMyProduct(it)
                UsabilityLogger.eventLog(
                    "SGH1", "EGH6"
                )
            }

        productBinding.myProductListAction =
            View.OnClickListener {
                // Checks run in order: no network shows an error dialog, a signed-in user opens
                // the product list with the selected product id and list size, and otherwise the
                // account sign-in dialog appears.
                if (!Util.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(activity)
                } else if (SamsungAccountCompat.isSignIn()) {
                    val selectProductId = productViewModel.product.value!!.productId
                    val productCount = productViewModel.productList.value!!.size
                    MyProductListActivity.startActivity(activity, selectProductId, productCount)
                    UsabilityLogger.eventLog(
                        "SGH1", "EGH5"
                    )
                } else {
                    SamsungAccountHelper2.startAddSamsungAccountDialog(activity)
                }
            }
    }

    /**
     * Shows a snackbar when the product limit is reached. Otherwise, with more than one product in
     * the list it opens product registration directly, and with one or none it shows the
     * first-product dialog tied to the add button id. For example, a list of exactly one product
     * takes the dialog path.
     */
    private fun clickAddMyProduct(view: View) {
        if (!productDataManager.isMaxProductsReached()) {
            if (productViewModel.productList.value!!.size > 1) {
                ActionUri.MY_PRODUCT_REGISTER.perform(view.context)
            } else {
                FirstProductDialogFragment.newInstance(productBinding.addProductButton.id).show(
                    activity.supportFragmentManager,
                    "FirstProductDialogFragment"
                )
            }
        } else {
            view.snack(R.string.product_exceeded_max_of_registration)
        }
    }
}
