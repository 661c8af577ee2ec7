/*
 * Feeds a RecyclerView with the user's products. The first product shows as a header card and the
 * rest as rows, and outside edit mode an extra add-product footer follows them. getItemCount and
 * getItemViewType derive each slot's type from isEditing and position, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder hands each holder its ProductData along with the
 * shared highlightedProductId, isEditing and lastCheckedProductId. Each holder reports a
 * rounded-corner style so a RoundedDecoration can round the group. Holders read the doOnItemClick
 * callback only when they are created, so it must be set before the list is first laid out.
 */
package com.samsung.android.voc.home.gethelp.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.productDataManager
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.ui.RoundedDecoration.IRoundedCornerStyleItem
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.databinding.MyProductListItemBinding
import com.samsung.android.voc.databinding.MyProductListItemFooterAddItemBinding
import com.samsung.android.voc.databinding.MyProductListItemHeaderDefaultDeviceBinding
import com.samsung.android.voc.extension.activity

class MyProductListAdapter(selectedProductId: Long) : ListAdapter<ProductData, RecyclerView.ViewHolder>(MyProductListDiffCallback()) {
    /**
     * Receives the clicked row's view model. Holders copy this callback into their listeners once
     * in init, so changing it later does not reach holders that already exist.
     */
    var itemClickAction: ((ProductItemViewModel?) -> Unit)? = null
        private set
    /**
     * Product id passed to every ProductItemViewModel. It is set once from selectedProductId in
     * init.
     */
    var highlightedProductId // == selectedProductId
            : Long
    /**
     * Product id whose checkbox is ticked in edit mode, where -1 means none. At most one row is
     * ticked because each bind compares against this single id.
     */
    var lastCheckedProductId: Long = -1
    var isEditing = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is the header, 1 is the add footer, and any other value is a product row.
        return if (viewType == 0) {
            HeaderViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.my_product_list_item_header_default_device, parent, false) as MyProductListItemHeaderDefaultDeviceBinding)
        } else if (viewType == 1) {
            FooterViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.my_product_list_item_footer_add_item, parent, false) as MyProductListItemFooterAddItemBinding)
        } else {
            ItemViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.my_product_list_item, parent, false) as MyProductListItemBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as HeaderViewHolder).bind(getItem(position), highlightedProductId, isEditing)
            // A footer at position 1 means the list holds a single product, shown as the header,
            // so the footer rounds alone. Otherwise it closes the group below the rows.
            1 -> (holder as FooterViewHolder).bind(if (position == 1) RoundedDecoration.Style.ALL else RoundedDecoration.Style.BOTTOM)
            else -> (holder as ItemViewHolder).bind(getItem(position), highlightedProductId, isEditing, lastCheckedProductId,
                    if (position == 1) {
                        // In edit mode the header is hidden, so with itemCount 2 the row at
                        // position 1 is the only visible card and gets ALL. For example, 3
                        // products give TOP and NONE at positions 1 and 2 plus a BOTTOM footer at
                        // 3 when not editing, and TOP and BOTTOM at positions 1 and 2 when
                        // editing.
                        if (isEditing && itemCount == 2) {
                            RoundedDecoration.Style.ALL
                        } else {
                            RoundedDecoration.Style.TOP
                        }
                    } else if (isEditing && position == itemCount - 1) {
                        RoundedDecoration.Style.BOTTOM
                    } else {
                        RoundedDecoration.Style.NONE
                    })
        }
    }

    fun doOnItemClick(action: (ProductItemViewModel?) -> Unit) {
        itemClickAction = action
    }

    /**
     * A full refresh is needed because both the item count and the view types depend on isEditing,
     * and clearing the id unticks every row.
     */
    fun setEditMode() {
        isEditing = true
        lastCheckedProductId = -1
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first: outside edit mode the last slot is the footer, while in
        // edit mode the last slot is a product row. With one product and no editing, position 0 is
        // the header and position 1 is the footer.
        return if (!isEditing && position == itemCount - 1) 1 else if (position == 0) 0 else 2
    }

    override fun getItemCount(): Int {
        // The extra slot outside edit mode is the footer, which has no ProductData behind it, so
        // onBindViewHolder never calls getItem for it.
        return if (isEditing) super.getItemCount() else super.getItemCount() + 1
    }

    override fun getItemId(position: Int): Long {
        // Ids follow position rather than product, so a product's id changes when it moves.
        return position.toLong()
    }

    /**
     * Add-product card. A click opens product registration, or shows a Snackbar when
     * productDataManager reports the product limit reached.
     */
    private class FooterViewHolder internal constructor(adapter: MyProductListAdapter, private val binding: MyProductListItemFooterAddItemBinding) : RecyclerView.ViewHolder(binding.root), IRoundedCornerStyleItem {
        private var roundStyle = RoundedDecoration.Style.NONE
        override fun getRoundedCornerStyle(): RoundedDecoration.Style {
            return roundStyle
        }

        override fun hasRoundedCorner(): Boolean {
            return true
        }

        fun bind(roundStyle: RoundedDecoration.Style) {
            this.roundStyle = roundStyle
            binding.executePendingBindings()
        }

        init {
            // The listener is attached only when a click callback exists, although the listener
            // itself never calls that callback.
            if (adapter.itemClickAction != null) {
                binding.root.setOnClickListener(View.OnClickListener {
                    if (!productDataManager.isMaxProductsReached) {
                        ActionUri.MY_PRODUCT_REGISTER.perform(binding.root.activity)
                    } else {
                        Snackbar.make(binding.root, R.string.product_exceeded_max_of_registration, Snackbar.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }

    /**
     * Card for the first product. In edit mode it is collapsed to 0x0 and GONE rather than
     * removed, so later rows keep the same positions in both modes.
     */
    class HeaderViewHolder internal constructor(adapter: MyProductListAdapter, val binding: MyProductListItemHeaderDefaultDeviceBinding) : RecyclerView.ViewHolder(binding.root), IRoundedCornerStyleItem {
        fun bind(data: ProductData, highlightedProductId: Long, isEditing: Boolean) {
            val viewModel = ProductItemViewModel(data, highlightedProductId, isEditing)
            binding.setViewModel(viewModel)
            val layoutParams: RecyclerView.LayoutParams
            if (isEditing) {
                layoutParams = RecyclerView.LayoutParams(0, 0)
                binding.root.visibility = View.GONE
            } else {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, 0, Util.dpToPx(20.0f))
                binding.root.visibility = View.VISIBLE
            }
            // Layout params are set on every bind because a recycled holder may still carry the
            // collapsed params from edit mode.
            binding.root.layoutParams = layoutParams
            binding.executePendingBindings()
        }

        override fun getRoundedCornerStyle(): RoundedDecoration.Style {
            return RoundedDecoration.Style.ALL
        }

        override fun hasRoundedCorner(): Boolean {
            return true
        }

        init {
            adapter.itemClickAction?.let { action ->
                binding.setClickListener(View.OnClickListener { view: View? -> action.invoke(binding.viewModel) })
            }
        }
    }

    class ItemViewHolder internal constructor(adapter: MyProductListAdapter, val binding: MyProductListItemBinding) : RecyclerView.ViewHolder(binding.root), IRoundedCornerStyleItem {
        private var roundStyle = RoundedDecoration.Style.NONE
        override fun getRoundedCornerStyle(): RoundedDecoration.Style {
            return roundStyle
        }

        override fun hasRoundedCorner(): Boolean {
            return true
        }

        fun bind(data: ProductData, highlightedProductId: Long, isEditing: Boolean, lastCheckedProductId: Long, roundStyle: RoundedDecoration.Style) {
            this.roundStyle = roundStyle
            val viewModel = ProductItemViewModel(data, highlightedProductId, isEditing)
            binding.setViewModel(viewModel)
            // The box is ticked only when this row's product matches the adapter's
            // lastCheckedProductId.
            binding.checkbox.isChecked = binding.viewModel != null && binding.viewModel!!.productId == lastCheckedProductId
            binding.executePendingBindings()
        }

        init {
            adapter.itemClickAction?.let { action ->
                binding.setClickListener(View.OnClickListener { view: View? -> action.invoke(binding.viewModel) })
                // Ticking records this product in the adapter and rebinds every row, which unticks
                // the previously ticked one.
                binding.checkbox.setOnClickListener { view: View? ->
                    adapter.lastCheckedProductId = binding.viewModel?.productId!!
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    init {
        highlightedProductId = selectedProductId
    }

    companion object
}
