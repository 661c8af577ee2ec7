/*
 * Fragment lifecycle callback that finds a diagnostics card by view id, binds a
 * GetHelpDiagnosticViewModel to it, and shows the card only while the current product is the
 * default product. onViewCreated sets up the binding and observes the product LiveData. Each
 * product change and each resume re-runs initDiagnostics, which decides visibility.
 * initDiagnostics needs activity, binding and currentProductData to be set first, so changeProduct
 * runs it only once activity is set, and onResumed only after a product has arrived.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsBinding
import com.samsung.android.voc.diagnosis.hardware.DiagnosticRepositoryImpl
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.myproduct.ProductData

// Switches the diagnostics card to the fake repository
private val ENABLE_FAKE = false

/**
 * id is the view id of the card's root inside the fragment's view.
 */
internal class DiagnosticsLifecycle(private val id: Int): LifecycleCallback {
    private lateinit var activity: FragmentActivity
    private lateinit var diagnosticsBinding: DiagnosisCardGethelpDiagnosticsBinding
    private lateinit var currentProductData: ProductData
    private var rootView: View? = null

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?){
        SCareLog.d(TAG, "onViewCreated() - ${savedInstanceState?.hashCode()}")
        // If the fragment has no view or no activity, setup stops here and no product is observed.
        rootView = fragment.view ?: return
        activity = fragment.activity ?: return

        // getBinding returns a binding only for a view already bound through data binding;
        // otherwise setup stops.
        diagnosticsBinding = DataBindingUtil.getBinding(fragment.view!!.findViewById(id))
            ?: return

        fragment.activity?.apply {
            diagnosticsBinding.viewmodel = GetHelpDiagnosticViewModel(this,
                if (ENABLE_FAKE) FakeDiagnosticsRepository() else DiagnosticRepositoryImpl()
            )
        }
        // Without a lifecycle owner, LiveData used in the card's layout expressions would not
        // update the views.
        diagnosticsBinding.lifecycleOwner = fragment.viewLifecycleOwner

        (GetHelpProductViewModel.fetchInstance(fragment).product).observe(fragment.viewLifecycleOwner) {
            changeProduct(it)
        }
    }

    fun initDiagnostics() {
        // When MyProduct is not open, the observed product is replaced by the default product, or
        // by a dummy if there is none. The card then shows whenever a default product exists.
        if (!VocEngine.isOpenMyProduct(activity.applicationContext)) {
            this.currentProductData = ProductDataManager.getInstance().defaultProduct ?: ProductData.dummyInstance()
        }

        val isDefaultDevice = isDefaultDevice()
        if (isDefaultDevice) {
            diagnosticsBinding.root.visibility = View.VISIBLE
        } else if (!isDefaultDevice) {
            diagnosticsBinding.root.visibility = View.GONE
        }
    }

    /**
     * A null product is ignored and the previous product is kept.
     */
    private fun changeProduct(newProduct: ProductData?) {
        if (!::activity.isInitialized)  {
            return
        }
        newProduct?.let {
            currentProductData = it
            initDiagnostics()
        }
    }

    override fun onResumed(fragment: Fragment) {
        super.onResumed(fragment)
        // Resuming before the first product arrives does nothing, because initDiagnostics reads
        // currentProductData.
        if (::currentProductData.isInitialized) {
            initDiagnostics()
        }
    }

    private fun isDefaultDevice(): Boolean {
        return currentProductData.productId == ProductDataManager.getInstance().defaultProductId
    }

    override fun isVisibility(): Boolean {
        return diagnosticsBinding.root.visibility == View.VISIBLE
    }

    companion object {
        private const val TAG = "DiagnosticsLifecycle"
    }
}
