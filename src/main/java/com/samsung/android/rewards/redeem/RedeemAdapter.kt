/*
 * Shows the redeem screen as a vertical list of section rows, each with a header and its own
 * horizontal list of entries. Two pieces of state drive it. The order list decides which sections
 * appear and at what position, and the items map holds each section's entries, filled by
 * updateSection one section at a time. A section can be filled before it is ordered; it then
 * appears once setOrder includes it. Each bound row gets a new inner adapter, whose clicks go back
 * through Handlers.
 */
package com.samsung.android.rewards.redeem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.rewards.common.model.store.ContentCategoryProductList
import unnamed.RedeemSection

/**
 * The redeem screen's list: one row a shown section, in the order the screen's binding hands over
 * ([setOrder]), each with its title, a "view all" (none for redeem entries) and its items.
 */
class RedeemAdapter(private val handlers: Handlers) : RecyclerView.Adapter<RedeemAdapter.SectionHolder>() {

    /**
     * Callbacks from the owner. Each item row calls the one matching its entry's type, and a
     * header's view-all link calls onCategorySelect.
     */
    class Handlers(
        val onRetryLoad: () -> Unit,
        val onCouponSelect: (RewardsInfoResponse.CouponInformation) -> Unit,
        val onCategorySelect: (RedeemSection) -> Unit,
        val onProductSelect: (ContentCategoryProductList.AppInfo, RedeemSection) -> Unit,
        val onRewardSelect: (RewardsInfoResponse.RedeemInformation) -> Unit,
    )

    /**
     * Keyed by section, so updates can arrive in any order, even before setOrder. A section never
     * updated binds as an empty row.
     */
    private val items = HashMap<RedeemSection, List<Any>>()
    /**
     * Positions come from this list alone, and getItemCount is its size.
     */
    private var order: List<RedeemSection> = emptyList()

    /** A section's items (none: null or a failure). */
    fun updateSection(section: RedeemSection, list: List<Any>?) {
        /**
         * A null list becomes empty, so a failed load clears the row instead of leaving earlier
         * entries.
         */
        items[section] = list.orEmpty()
        /**
         * indexOf gives -1 for a section not in the order, and then the list is only stored. For
         * example, with order [Coupons, Games], updating Games rebinds position 1.
         */
        val position = order.indexOf(section)
        if (position >= 0) notifyItemChanged(position)
    }

    /** The sections shown, in order. */
    fun setOrder(sections: List<RedeemSection>) {
        order = sections
        // Every position may have moved, so the whole list is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = order.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.rewards_redeem_section, parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val section = order[position]
        val context = holder.itemView.context
        // Used as an expression with no else branch. A new RedeemSection value therefore fails to
        // compile until it gets a title here.
        holder.title.text = when (section) {
            RedeemSection.Coupons -> context.getString(R.string.coupons)
            RedeemSection.Games -> context.getString(R.string.srs_redeem_games_title)
            RedeemSection.Fonts -> context.getString(R.string.srs_redeem_font_title)
            RedeemSection.Theme -> context.getString(R.string.srs_galaxy_theme)
            RedeemSection.Redeem -> context.getString(R.string.srs_redeem)
        }
        holder.viewAll.visibility = if (section == RedeemSection.Redeem) View.GONE else View.VISIBLE
        // The listener is set on every bind, so a reused holder calls back with its current row's
        // section.
        holder.viewAll.setOnClickListener { handlers.onCategorySelect(section) }
        // The inner adapter captures the section's list as it stands now. Later changes reach the
        // screen through updateSection's notifyItemChanged, which rebinds this row.
        holder.list.adapter = ItemsAdapter(section, items[section].orEmpty())
    }

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.redeem_header_category)
        val viewAll: TextView = view.findViewById(R.id.redeem_header_view_more)
        val list: RecyclerView = view.findViewById<RecyclerView>(R.id.redeem_section_items).apply {
            // The layout manager is set once per holder, so each row's entries scroll sideways.
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.redeem_item_title)
        val description: TextView = view.findViewById(R.id.redeem_item_description)
    }

    /** A section's items: coupons (name, brand), store apps (name, price) or redeem entries (title, text). */
    private inner class ItemsAdapter(private val section: RedeemSection, private val entries: List<Any>) :
        RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount(): Int = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.rewards_redeem_section_item, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // The entry's runtime type, not the section, chooses the texts and which callback a
            // tap calls.
            when (val entry = entries[position]) {
                is RewardsInfoResponse.CouponInformation -> {
                    holder.title.text = entry.name
                    holder.description.text = entry.brandName
                    holder.itemView.setOnClickListener { handlers.onCouponSelect(entry) }
                }
                is ContentCategoryProductList.AppInfo -> {
                    holder.title.text = entry.productName
                    // A missing price shows as empty text; otherwise the price's own string form
                    // is shown.
                    holder.description.text = entry.price?.toString().orEmpty()
                    // The section goes with the app, so the handler knows which category the pick
                    // came from.
                    holder.itemView.setOnClickListener { handlers.onProductSelect(entry, section) }
                }
                is RewardsInfoResponse.RedeemInformation -> {
                    holder.title.text = entry.title
                    holder.description.text = entry.description
                    holder.itemView.setOnClickListener { handlers.onRewardSelect(entry) }
                }
            }
        }
    }
}
