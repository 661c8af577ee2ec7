/*
 * Backs a RecyclerView list of exchange partners, one row each with a Glide-loaded logo, a name, a
 * guide line and a point or status line. It keeps its own list and changes it in place.
 * updatePartnerList replaces all rows, while updatePartnerPoint and updatePartnerStatus change the
 * first row whose partner id matches and refresh only that row. onBindViewHolder builds the guide
 * text from the direction, and the last line from whether the partner's auth type is supported and
 * from its status string. A tapped row is passed to the listener as its position and item.
 */
package com.samsung.android.rewards.exchange.list

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.exchange.PartnerInfo
import com.samsung.android.rewards.exchange.RewardsExchangeUtils

class RewardsExchangeListAdapter(
    private val context: Context, private var partnerList: ArrayList<PartnerInfo>,
    private val direction: String,
    private val isKR: Boolean,
    private val selectPartnerListener: (Int, PartnerInfo) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Copies the incoming list before clearing, so passing the adapter's own list does not empty
     * it, then redraws every row.
     */
    fun updatePartnerList(list: ArrayList<PartnerInfo>) {
        val newItems = ArrayList(list)
        this.partnerList.clear()
        this.partnerList.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Only the first matching row changes. A null id matches a row whose id is also null, and no
     * match changes nothing. A value of -1 later shows as "-".
     */
    fun updatePartnerPoint(partnerID: String?, point: Int) {
        for ((i, partnerInfo) in partnerList.withIndex()) {
            if (TextUtils.equals(partnerInfo.partnerItem.id, partnerID)) {
                partnerList[i].pointValue = point
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Writes the status into the row's partnerItem object itself, and the text is rebuilt when the
     * row is bound again.
     */
    fun updatePartnerStatus(partnerID: String?, status: String) {
        for ((i, partnerInfo) in partnerList.withIndex()) {
            if (TextUtils.equals(partnerInfo.partnerItem.id, partnerID)) {
                partnerInfo.partnerItem.status = status
                notifyItemChanged(i)
                break
            }
        }
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row is inflated without a parent, so it is given full-width, wrap-height params
        // here.
        var view: View? = null
        val inflater =
            View.inflate(context, R.layout.srs_swap_list_item_view, null)
        view = inflater
        view.layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        return PartnerListViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder: PartnerListViewHolder = viewHolder as PartnerListViewHolder
        // The listener captures the position from this bind and is replaced on every bind.
        viewHolder.itemView.setOnClickListener {
            selectPartnerListener.invoke(position, partnerList[position])
        }
        holder.nameView.text = partnerList[position].partnerItem.name
        Glide.with(context)
            .load(partnerList[position].partnerItem.logo)
            .into(holder.logo)
        // Hides the divider on the last row only: with 3 rows, position 2 has none.
        holder.divider.visibility = if (position == itemCount - 1)
            View.GONE else View.VISIBLE

        // Any direction other than "EXPORT" gets the import wording.
        if (TextUtils.equals(
                "EXPORT",
                direction
            )
        ) {
            holder.guideView.text = String.format(
                context.getString(R.string.global_rewards_swap_export_to_s),
                partnerList[position].partnerItem.point.name
            )
        } else {
            holder.guideView.text = String.format(
                context.getString(R.string.global_rewards_swap_import_s),
                partnerList[position].partnerItem.point.name
            )
        }

        // A partner whose auth type is not supported skips the status logic and shows the
        // need-to-update message in the accent color.
        if (RewardsExchangeUtils.isSupportedAuthType(partnerList[position].partnerItem.authType)) {
            // Style 1 is the default for status messages, and the logged-in and unknown cases
            // switch to style 3.
            setPointOrStatusFont(holder.pointOrStatusView, 1)

            when (partnerList[position].partnerItem.status) {
                "TERMS_AGREEMENT_PENDING" -> {
                    holder.pointOrStatusView.setText(R.string.global_rewards_swap_import_need_tnc_agree)
                }
                "UNDER_MAINTENANCE" -> {
                    holder.pointOrStatusView.setText(
                        R.string.global_rewards_swap_partner_under_maintenance_list
                    )
                }
                "LOG_IN_COMPLETED" -> {
                    setPointOrStatusFont(holder.pointOrStatusView, 3)
                    // -1 marks a point value that is not known, shown as "-".
                    if (partnerList[position].pointValue != -1) {
                        holder.pointOrStatusView.text = RewardsExchangeUtils.getFormattedExchangePartnerPointAddSpace(
                            isKR,
                            partnerList[position].pointValue,
                            partnerList[position].partnerItem.point.display
                        )
                    } else {
                        holder.pointOrStatusView.text = "-"
                    }
                }
                "NOT_LOG_IN" -> {
                    // With isKR a fixed sign-up message is shown; otherwise the login message
                    // names the partner.
                    if (isKR) {
                        holder.pointOrStatusView.setText(
                            R.string.srs_need_exchange_sign_up_kr
                        )
                    } else {
                        holder.pointOrStatusView.text = String.format(
                            context.getString(R.string.global_rewards_swap_need_login_list),
                            partnerList[position].partnerItem.name
                        )
                    }
                }
                else -> {
                    // Any status not listed above shows "-" in the point style.
                    setPointOrStatusFont(holder.pointOrStatusView, 3)
                    holder.pointOrStatusView.text = "-"
                }
            }
        } else {
            holder.pointOrStatusView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
            setPointOrStatusFont(holder.pointOrStatusView, 2)
            holder.pointOrStatusView.text = String.format(
                context.getString(R.string.global_rewards_need_to_update),
                context.getString(R.string.app_name_rewards)
            )


        }
    }

    /**
     * Maps 1, 2 and 3 to the status, update and point styles; any other value leaves the
     * appearance unchanged.
     */
    private fun setPointOrStatusFont(textView: TextView, type: Int) {
        when (type) {
            1 -> {
                TextViewCompat.setTextAppearance(textView, R.style.rewards_exchange_list_status)
            }
            2 -> {
                TextViewCompat.setTextAppearance(textView, R.style.rewards_exchange_list_update)
            }
            3 -> {
                TextViewCompat.setTextAppearance(textView, R.style.rewards_exchange_list_point)
            }
        }
    }
    override fun getItemCount(): Int = partnerList.size

    /**
     * Looks up the row's child views once when the holder is created, so binding only sets their
     * content.
     */
    private inner class PartnerListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var nameView: TextView
        var guideView: TextView
        var pointOrStatusView: TextView
        var logo: ImageView
        var divider: View

        init {
            val view: View? = itemView
            nameView =
                view!!.findViewById(R.id.srs_swap_partner_name)
            guideView =
                view.findViewById(R.id.srs_swap_service_list_item_name)
            pointOrStatusView =
                view.findViewById(R.id.srs_swap_service_list_item_point)
            logo =
                view.findViewById(R.id.srs_swap_service_list_item_logo)
            divider =
                view.findViewById(R.id.srs_swap_service_list_item_divider)
        }
    }
}
