/*
 * Shows a list of coupons as rows, and when showDeleteButton is true it adds one extra row at the
 * end for deleting expired coupons. Each call to submitList rebuilds deleteCouponData from the
 * expired coupons in the new list, and the delete row hands that list to doOnDeleteButtonClick. In
 * coupon rows, used or expired coupons are dimmed, while active ones show a countdown badge for
 * the days left. Both click callbacks are read only when a row is tapped, so they must be assigned
 * before the user can tap.
 */
package com.samsung.android.loyalty.ui.benefit.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.samsung.android.loyalty.R
import com.samsung.android.loyalty.network.http.benefit.couponList.Coupon
import com.samsung.android.loyalty.network.http.benefit.couponList.Coupons
import com.samsung.android.loyalty.network.http.benefit.couponList.SimpleCoupon
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.common.di.extension.getString
import java.util.Calendar
import java.util.Locale

class CouponAdapter : ListAdapter<Coupon, RecyclerView.ViewHolder>(COMPARATOR) {
    /**
     * Lateinit, so tapping a row before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var doOnItemClick: (Coupon) -> Unit
    lateinit var doOnDeleteButtonClick: (List<SimpleCoupon>) -> Unit

    /**
     * Changing this adds or removes the trailing delete row through getItemCount and
     * getItemViewType, so a full refresh is requested rather than a diff.
     */
    var showDeleteButton: Boolean = false
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    /**
     * Always wraps an ArrayList, which is what lets submitList cast and mutate it in place; the
     * same list instance is passed to the delete callback.
     */
    val deleteCouponData = Coupons(ArrayList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_ITEM -> {
                layoutInflater.inflate(R.layout.coupon_item, parent, false).let {
                    // The holder reports the adapter position, and the coupon is looked up from
                    // the current list at tap time.
                    ItemViewHolder(it) { position ->
                        val coupon = getItem(position)
                        coupon?.let {
                            doOnItemClick.invoke(coupon)
                        }
                    }
                }
            }
            VIEW_DELETE -> {
                layoutInflater.inflate(R.layout.coupon_item_delete_expired, parent, false).let {
                    // The position is ignored; the callback always gets every expired coupon
                    // gathered by the last submitList.
                    DeleteExpiredViewHolder(it) {
                        doOnDeleteButtonClick.invoke(deleteCouponData.coupons)
                    }
                }
            }
            else -> throw IllegalStateException("Wrong view type.")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only coupon rows need binding; the delete row keeps its inflated content.
        when (getItemViewType(position)) {
            VIEW_ITEM -> {
                val coupon = getItem(position)
                val viewHolder = holder as ItemViewHolder
                Glide.with(viewHolder.thumbnail)
                        .load(coupon.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(viewHolder.thumbnail)

                // "used" is checked first, so a coupon that is both used and expired shows the
                // used label.
                if (coupon.couponStatus == "used") {
                    viewHolder.expired.setText(R.string.coupon_used)
                    enableView(viewHolder, false)
                } else if (coupon.isExpired) {
                    viewHolder.expired.setText(R.string.coupon_expired)
                    enableView(viewHolder, false)
                } else {
                    // expirationDate is a string of epoch seconds; a non-numeric value makes
                    // toLong throw.
                    enableView(viewHolder, true, coupon.expirationDate.toLong())
                }

                // itemCount includes the delete row, so one coupon plus the delete row gives 2 and
                // the divider stays visible.
                if (itemCount == 1) {
                    viewHolder.divider.visibility = View.INVISIBLE
                } else {
                    viewHolder.divider.visibility = View.VISIBLE
                }

                viewHolder.title.text = coupon.title
                // Both dates are epoch seconds, turned into milliseconds before formatting as
                // "start ~ end".
                viewHolder.description.text =
                    RewardsDateUtils.getDateToDateString(coupon.effectiveDate.toLong() * 1000L) + " ~ " + RewardsDateUtils.getDateToDateString(coupon.expirationDate.toLong() * 1000L)
            }
        }
    }

    /**
     * Days are counted by integer-dividing epoch milliseconds by 86,400,000 for both now and the
     * expiry, so a coupon expiring 10 day-boundaries ahead gives dday 10. Values of 0 show the
     * "today" text, 1 to 31 show the plural day count, and anything else clears the badge. An
     * expiry of -1 always comes out negative, so it clears.
     */
    private fun updateDday(day: TextView, expirationDate: Long) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val dayMilliseconds = 86400000L
        val now = calendar.timeInMillis / dayMilliseconds
        val dday = (expirationDate * 1000L / dayMilliseconds - now).toInt()
        if (dday < 0 || 31 < dday) {
            day.text = null
            day.background = null
        } else {

            val ddayText = if (dday == 0) {
                getString(R.string.coupon_today)
            } else {
                day.context.resources.getQuantityString(R.plurals.coupon_day, dday, dday)
            }
            day.text = ddayText

            // Here dday is 0 to 31: 0 to 7 get the orange badge, 8 to 31 the blue one.
            val backgroundInt = if (dday in 0..7) {
                R.drawable.coupon_item_orange_day_background
            } else {
                R.drawable.coupon_item_blue_day_background
            }

            day.background = day.context.getDrawable(backgroundInt)
        }
    }

    override fun getItemId(position: Int): Long {
        return when (getItemViewType(position)) {
            // Coupon rows take their id from the coupon's hashCode, while the single delete row
            // uses the fixed id 0.
            VIEW_ITEM -> getItem(position).hashCode().toLong()
            VIEW_DELETE -> 0L
            else -> throw IllegalStateException("Wrong view type.")
        }
    }

    override fun getItemCount(): Int {
        // Adds one slot for the delete row on top of the coupons held by ListAdapter.
        return super.getItemCount() + if (showDeleteButton) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The delete row, when shown, is always the last position.
        return if (showDeleteButton && position == itemCount - 1) {
            VIEW_DELETE
        } else {
            VIEW_ITEM
        }
    }

    /**
     * The expired list is cleared and refilled on every submission; a null list leaves it empty.
     */
    override fun submitList(list: List<Coupon>?) {
        super.submitList(list)

        (deleteCouponData.coupons as ArrayList).clear()
        if (list != null) {
            for (coupon in list) {
                if (coupon.isExpired) {
                    (deleteCouponData.coupons as ArrayList).add(SimpleCoupon(coupon.couponType, coupon.couponIssuedId))
                }
            }
        }
    }

    /**
     * When expirationDate is left null, -1 is passed on, which makes updateDday clear the badge.
     */
    private fun enableView(viewHolder: ItemViewHolder, enable: Boolean, expirationDate: Long? = null) {

        if (enable) {
            viewHolder.thumbnail.alpha = 1f
            viewHolder.title.setTextColor(ContextCompat.getColor(appContext(), R.color.coupon_title))
            viewHolder.description.setTextColor(ContextCompat.getColor(appContext(), R.color.coupon_description))
            viewHolder.expired.visibility = View.GONE
            updateDday(viewHolder.day, expirationDate ?: -1L)
        } else {
            // Disabled rows fade the image to 10% opacity and hide the day badge in favour of the
            // status label.
            viewHolder.thumbnail.alpha = 0.1f
            viewHolder.title.setTextColor(ContextCompat.getColor(appContext(), R.color.coupon_disabled_text))
            viewHolder.description.setTextColor(ContextCompat.getColor(appContext(), R.color.coupon_disabled_text))
            viewHolder.expired.visibility = View.VISIBLE
            viewHolder.day.text = null
            viewHolder.day.background = null
        }
    }

    /**
     * Looks up the row's views once and limits each text view to one line.
     */
    private class ItemViewHolder(itemView: View, doOnItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val thumbnail : ImageView = itemView.findViewById(R.id.thumbnail)
        val title : TextView = itemView.findViewById<TextView>(R.id.title).apply {
            maxLines = 1
        }

        val expired : TextView = itemView.findViewById<TextView>(R.id.expired).apply {
            maxLines = 1
        }

        val description : TextView = itemView.findViewById<TextView>(R.id.description).apply {
            maxLines = 1
        }

        val divider :View = itemView.findViewById(R.id.divider)

        val day : TextView = itemView.findViewById<TextView>(R.id.day).apply {
            maxLines = 1
        }

        init {
            itemView.setOnClickListener {
                // If adapterPosition is NO_POSITION, we have no info about the item
                if (adapterPosition < 0) return@setOnClickListener
                doOnItemClick(adapterPosition)
            }
        }
    }

    /**
     * The whole row is clickable, not only the delete_button view.
     */
    private class DeleteExpiredViewHolder(itemView: View, doOnItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.delete_button).apply {
            maxLines = 1
        }

        init {
            itemView.setOnClickListener {
                if (adapterPosition < 0) return@setOnClickListener
                doOnItemClick(adapterPosition)
            }
        }
    }

    companion object {
        private const val VIEW_ITEM = 1
        private const val VIEW_DELETE = -10

        /**
         * Rows count as the same item when couponId matches, and are redrawn only when the coupons
         * are not equal.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<Coupon>() {
            override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon) =
                oldItem.couponId == newItem.couponId

            override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon) =
                oldItem == newItem
        }
    }
}
