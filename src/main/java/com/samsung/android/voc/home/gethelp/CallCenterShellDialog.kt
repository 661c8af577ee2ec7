/*
 * Shows a dialog of call-center phone numbers for a product and opens the phone dialer for the
 * chosen number. The product id stored by create is read from the arguments and used to look up
 * that product's call-center list. When the product has no list, the global customer-center list
 * is used instead. show dials directly when there is exactly one number, shows the dialog when
 * there are several, and does nothing when the list is empty or null. Tapping a row logs a
 * usability event, dials the number shown in that row and dismisses the dialog.
 */
package com.samsung.android.voc.home.gethelp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.productDataManager
import com.samsung.android.voc.common.di.extension.usabilityLogger
import com.samsung.android.voc.common.extension.snack
import com.samsung.android.voc.data.GlobalData
import com.samsung.android.voc.databinding.ListitemCustomerCallPickupBinding

class CallCenterShellDialog : DialogFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.listitem_customer_call_center_layout, null, false)

        val callCenterList = getCallCenterList()

        // A null list becomes an empty adapter, so the dialog can still be built with no rows.
        val adapter = CallCenterAdapter(callCenterList ?: listOf()) { callNumber ->
            usabilityLogger.eventLog("101", "1105")
            call(this@CallCenterShellDialog.activity, callNumber)
            dismiss()
        }

        view.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.customer_call_dialog_title)
            .setView(view)
            .setCancelable(false)
            .create()
    }

    private fun getCallCenterList(): List<Pair<String, String>>? {
        // Without arguments this falls back to -1; a Bundle that lacks the key makes getLong
        // return 0 instead.
        val productId = arguments?.getLong("productId") ?: -1L
        val productData = productDataManager.getProductData(productId)
        // A non-empty product list wins; otherwise the global customerCenters are used, and these
        // may also be null.
        val callCenterList = if (productData?.getCallCenterList()?.isNotEmpty() == true) {
            productData.getCallCenterList()
        } else {
            GlobalData.getInstance().customerCenters
        }
        return callCenterList
    }


    /**
     * Use this instead of DialogFragment.show, since it reads the arguments set by create. For
     * example, two numbers show the dialog, one number is dialed at once, and zero numbers do
     * nothing.
     */
    fun show(activity: Activity, fm: FragmentManager) {
        val callCenterList = getCallCenterList() ?: return
        if (callCenterList.size > 1) {
            super.show(fm, tag)
        } else if (callCenterList.size == 1) {
            val callNumber = callCenterList.first()
            // Only the first element of the pair, the number, is dialed; its description is
            // ignored.
            call(activity, callNumber.first)
        }
    }

    private fun call(activity: Activity?, phoneNumber: String) {
        // A null activity, such as from a detached fragment, or an empty number is silently
        // skipped.
        if (activity != null && phoneNumber.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_DIAL)
            // The number is URI-encoded so characters like # or + survive inside the tel: URI.
            intent.data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.snack(R.string.community_ban_dialog_title)
            }
        }
    }

    private class CallCenterAdapter(private val list: List<Pair<String, String>>, private val itemClickAction: ((String) -> Unit)?) : RecyclerView.Adapter<CallCenterViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallCenterViewHolder {
            return CallCenterViewHolder(parent, itemClickAction)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: CallCenterViewHolder, position: Int) {
            holder.bindTo(list[position])
        }

    }

    /**
     * The click listener is attached once at creation and reads the number from the row's text
     * view, so it dials whatever the row currently shows.
     */
    private class CallCenterViewHolder(parent: ViewGroup, val itemClickAction: ((String) -> Unit)?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_customer_call_pickup, parent, false)) {
        private val binding = ListitemCustomerCallPickupBinding.bind(itemView).also { binding ->
            binding.root.setOnClickListener { itemClickAction?.invoke(binding.number.text.toString()) }
        }

        /**
         * The first element is the phone number and the second is its description.
         */
        fun bindTo(center: Pair<String, String>) {
            binding.apply {
                number.text = center.first
                summary.text = center.second
                executePendingBindings()
            }
        }

    }

    companion object {
        /**
         * The product id goes into the arguments Bundle so it is still there when the fragment is
         * recreated.
         */
        fun create(productId: Long): CallCenterShellDialog {
            return CallCenterShellDialog().apply {
                arguments = Bundle().apply {
                    putLong("productId", productId)
                }
            }
        }
    }
}
