package com.samsung.android.voc.home.gethelp.product

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.productDataManager
import com.samsung.android.voc.data.util.Logger

/**
 * Dialog asking the user to confirm deleting a product.
 */
class MyProductListDeleteItemDialogFragment : DialogFragment() {
    /**
     * Callback invoked when the positive (delete) button is clicked.
     */
    private var doPositiveClick: (() -> Unit)? = null
    /**
     * Stays -1 unless newInstance sets it. It is a plain field, not stored in the arguments
     * Bundle; it is kept across recreation through the saved instance state.
     */
    private var productId: Long = -1
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { Logger().apply { tag = "MyProductListDeleteItemDialogFragment" } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { productId = it.getLong(KEY_PRODUCT_ID, productId) }
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onCreate. $this")
        }

        // A lambda cannot go into a Bundle, so the callback lives in a retained child fragment.
        // The holder is added only when none exists. That way a recreated dialog, whose
        // doPositiveClick is null, keeps the retained holder and its callback.
        val existingHolder = childFragmentManager.findFragmentByTag(FRAGMENT_HOLDER_TAG)
        if (existingHolder == null) {
            childFragmentManager.beginTransaction().apply {
                add((HolderFragment().apply {
                    holdablePositive = doPositiveClick
                }), FRAGMENT_HOLDER_TAG)
                // onCreateDialog runs after onCreate and looks the holder up by tag, so the add
                // must be done synchronously.
                commitNow()   // this guarantees that the doPositiveClick has been added to new holder here.
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_PRODUCT_ID, productId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Can be null if the holder was never added. The delete button then does nothing.
        val holder = childFragmentManager.findFragmentByTag(FRAGMENT_HOLDER_TAG) as? HolderFragment
        if (activity == null) return super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())
        val productData = productDataManager.getProductData(productId)
        val modelName = productData?.modelName
        // modelName is null when no product matches productId, and String.format then prints
        // "null" in the message.
        val messageString = String.format(activity!!.getString(R.string.product_list_delete_dialog_body), modelName)
        builder.setMessage(messageString)
        // Calls the holder's callback rather than doPositiveClick, so it still fires after the
        // dialog is recreated. AlertDialog dismisses itself after a button click.
        builder.setPositiveButton(R.string.delete) { dialog, which -> holder?.holdablePositive?.invoke() }
        builder.setNegativeButton(R.string.product_list_delete_dialog_no) { dialog, which -> dismiss() }
        return builder.create()
    }

    class HolderFragment : Fragment() {
        var holdablePositive: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps this instance, and with it holdablePositive, across configuration changes.
            retainInstance = true
        }

        companion object
    }

    companion object {
        private const val FRAGMENT_HOLDER_TAG = "HolderFragment"
        private const val KEY_PRODUCT_ID = "productId"
        /**
         * Create a new instance of the [MyProductListDeleteItemDialogFragment] class and store the callback [doPositiveClick].
         *
         * @param positive The callback invoked when the delete button is clicked.
         * @param productId The id of the product to delete.
         * @return A new instance of the [MyProductListDeleteItemDialogFragment] class with the callback stored.
         */
        fun newInstance(positive: (() -> Unit)?, productId: Long): MyProductListDeleteItemDialogFragment {
            val fragment = MyProductListDeleteItemDialogFragment()
            // A null callback leaves the field at its default null.
            if (positive != null) {
                fragment.doPositiveClick = positive
            }
            fragment.productId = productId
            return fragment
        }

    }

}
