/*
 * Shows a Get Help screen as a RecyclerView of cards, one card per CARD value, with each card's
 * view type equal to its enum ordinal. The adapter keeps the wanted cards in the EnumSet
 * supportCards. updateCards copies that set into cardList, which is in ordinal order, and sends a
 * DiffUtil diff to the RecyclerView. setCardVisible, the LiveData observers and the update methods
 * for Easy Solution and SC Plus change the set after construction. onCreateViewHolder builds each
 * holder from the view models and data the adapter holds. While the FAQ or Solutions visibility is
 * still pending, focus into the list's children is blocked.
 */
package com.samsung.android.voc.home

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import android.widget.SeekBar
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.SamsungCareResp
import com.samsung.android.voc.home.gethelp.GetHelpProductViewModel
import com.samsung.android.voc.home.gethelp.diagnostics.DiagnosticsConnectedDeviceComposeViewHolder
import com.samsung.android.voc.solution.SolutionCardBinder
import com.samsung.android.voc.solution.viewmodels.SolutionListViewModel
import java.util.ArrayList
import java.util.EnumSet
import unnamed.AddonCardBinder
import unnamed.AddonCardBinding
import unnamed.AuxHelper
import unnamed.BaseCardViewHolder
import unnamed.BookingHistoryCardBinding
import unnamed.BookingHistoryCardHelper
import unnamed.ContactUsCardBinding
import unnamed.ContactUsCardHelper
import unnamed.DebugLog
import unnamed.DiUsabilityLogger
import unnamed.DiagnosticsCardViewHolder
import unnamed.EasySolutionCardBinder
import unnamed.EasySolutionCardBinding
import unnamed.FaqCardViewHolder
import unnamed.FaqViewModel
import unnamed.FastServiceCardViewHolder
import unnamed.FeatureConfig
import unnamed.Logger
import unnamed.MaintenanceCardBinding
import unnamed.MaintenanceCardView
import unnamed.MyProductCardBinding
import unnamed.MyProductCardHelper
import unnamed.Refreshable
import unnamed.RepairServiceCardViewHolder
import unnamed.ScPlusCardBinding
import unnamed.ScPlusData
import unnamed.ScPlusSpecialCardBinding
import unnamed.SolutionsCardBinding
import unnamed.SupportTypeViewModel

class HomeGetHelpAdapter(
    private val activity: FragmentActivity,
    lifecycle: LifecycleOwner,
    private val productDataManager: AuxHelper,
    private val diUsabilityLogger: DiUsabilityLogger,
    private val getHelpProductViewModel: GetHelpProductViewModel,
    private val supportTypeViewModel: SupportTypeViewModel,
    private val faqViewModel: FaqViewModel?,
    private val solutionListViewModel: SolutionListViewModel?,
) : RecyclerView.Adapter<BaseCardViewHolder>() {
    /**
     * A generic holder for data-binding cards, using the binding's root as its itemView.
     */
    class CardViewHolder(val binding: ViewDataBinding) : BaseCardViewHolder(binding.root)

    /**
     * Shared by the data bindings and by every LiveData observer this adapter registers.
     */
    private val lifecycleOwner = lifecycle

    /**
     * Card types. The ordinal is used as the view type and sets the order of the cards.
     */
    enum class CARD {
        MY_PRODUCT,
        SC_PLUS_SPECIAL,
        DIAGNOSTICS,
        WEARABLE_DIAGNOSTIC,
        EASY_SOLUTION,
        FAQ,
        SOLUTIONS,
        FAST_SERVICE,
        /**
         * Only one of each US and non-US pair stays in supportCards, chosen by
         * updateRepairAndBookingCards.
         */
        BOOKING_HISTORY_US,
        REPAIR_SERVICE_US,
        CONTACT_US,
        REPAIR_SERVICE,
        BOOKING_HISTORY,
        SC_PLUS,
        MAINTENANCE,
        ADDON
    }

    /**
     * Read only when an EASY_SOLUTION holder is created, so it has to be set before setCardVisible
     * adds that card.
     */
    private var easySolutionPosts: List<EasySolutionPostList.Post>? = null
    var scPlusSpecialData: ScPlusData? = null
    var scPlusData: ScPlusData? = null
    /**
     * The cards meant to be shown. Iterating an EnumSet follows ordinal order, so the list built
     * from it is always sorted the same way as the enum.
     */
    private val supportCards = EnumSet.allOf(CARD::class.java)
    /**
     * The list currently shown. getItemCount and getItemViewType read it, and updateCards replaces
     * it.
     */
    private val cardList: MutableList<CARD> = ArrayList()
    private var recyclerView: RecyclerView? = null
    private val cardDiffCallback = CardDiffCallback()
    /**
     * True while a FAQ or Solutions visibility result is still expected. It lets
     * onAttachedToRecyclerView apply the focus block when the adapter is attached later.
     */
    private var awaitingVisibility = false

    /**
     * The default set starts as every card except the SC Plus, FAQ, Solutions, booking history and
     * Easy Solution cards, which are added later. Both booking history cards are removed first,
     * and updateRepairAndBookingCards then adds back the regional one. Outside the US the result
     * is MY_PRODUCT, DIAGNOSTICS, WEARABLE_DIAGNOSTIC, FAST_SERVICE, CONTACT_US, REPAIR_SERVICE,
     * BOOKING_HISTORY, MAINTENANCE and ADDON, nine cards in all.
     */
    init {
        supportCards.remove(CARD.SC_PLUS_SPECIAL)
        supportCards.remove(CARD.SC_PLUS)

        supportCards.remove(CARD.FAQ)
        supportCards.remove(CARD.SOLUTIONS)
        supportCards.remove(CARD.BOOKING_HISTORY)
        supportCards.remove(CARD.BOOKING_HISTORY_US)
        supportCards.remove(CARD.EASY_SOLUTION)
        updateRepairAndBookingCards()
        observeCardVisibility()
        updateCards(supportCards)
    }

    /**
     * Runs from init, before any RecyclerView is attached, so recyclerView is still null and this
     * first line does nothing.
     */
    private fun observeCardVisibility() {
        recyclerView?.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        // Waits only when the view model for the active mode (Solutions or FAQ) exists. With no
        // view model, no observer is registered and no focus block is applied.
        awaitingVisibility = if (FeatureConfig.isSolutionsEnabled()) solutionListViewModel != null else faqViewModel != null
        if (FeatureConfig.isSolutionsEnabled()) {
            // Each emission shows or hides the card and then lifts the focus block. Without the
            // observer, that card stays out of the list.
            solutionListViewModel?.solutionsVisibility?.observe(lifecycleOwner) {
                awaitingVisibility = false
                recyclerView?.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                setCardVisible(it, CARD.SOLUTIONS)
            }
        } else {
            faqViewModel?.getFaqVisibility()?.observe(lifecycleOwner) {
                awaitingVisibility = false
                recyclerView?.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                setCardVisible(it, CARD.FAQ)
            }
        }
        // The observer only logs. Registering it keeps supportTypeList observed for the lifecycle
        // owner's lifetime.
        supportTypeViewModel.supportTypeList.observe(lifecycleOwner) {
            if (DebugLog.isEnabled) {
                Log.d(DebugLog.tagFor(TAG), "created SupportTypeList")
            }
        }
    }

    /**
     * In the US, the list keeps REPAIR_SERVICE_US and BOOKING_HISTORY_US. Elsewhere it keeps
     * REPAIR_SERVICE and BOOKING_HISTORY.
     */
    private fun updateRepairAndBookingCards() {
        if (FeatureConfig.isUs()) {
            supportCards.remove(CARD.REPAIR_SERVICE)
        } else {
            supportCards.remove(CARD.REPAIR_SERVICE_US)
        }
        if (FeatureConfig.isUs()) {
            supportCards.add(CARD.BOOKING_HISTORY_US)
        } else {
            supportCards.add(CARD.BOOKING_HISTORY)
        }
    }

    /**
     * Binding reapplies only the span and any refresh. Values set on a binding in
     * onCreateViewHolder, such as scPlusData, are not set again here.
     */
    private fun bindViewHolder(viewHolder: BaseCardViewHolder, position: Int) {
        // getItemViewType returns the ordinal, so indexing values() with it gives back the card at
        // this position.
        val card = CARD.values()[getItemViewType(position)]
        when (card) {
            // The cast assumes a StaggeredGridLayoutManager. Full span makes these two cards
            // stretch across every column.
            CARD.MY_PRODUCT, CARD.SC_PLUS_SPECIAL -> (viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                true
            else -> {}
        }
        if (viewHolder is Refreshable) {
            viewHolder.refresh()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {

        // viewType is always an ordinal produced by getItemViewType, so this lookup stays within
        // range.
        val card = CARD.values()[viewType]
        Logger.e("HomeGetHelpFragment", "onCreateViewHolder - $viewType")

        return when (card) {
            CARD.MY_PRODUCT -> CardViewHolder(
                MyProductCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                    .apply {
                        this.lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                        MyProductCardHelper(activity, productDataManager).bind(this)
                    })


            CARD.SC_PLUS_SPECIAL -> {
                CardViewHolder(
                    ScPlusSpecialCardBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                        .apply {
                            lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                            data = scPlusSpecialData
                        })
            }
            // The Compose-based holders get the activity's scroll_view and a new ComposeView for
            // their content.
            CARD.FAQ -> FaqCardViewHolder(
                activity.findViewById(R.id.scroll_view),
                ComposeView(parent.context),
                faqViewModel
            )
            CARD.SOLUTIONS ->
                CardViewHolder(
                    SolutionsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .apply {
                            this.lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                            SolutionCardBinder(activity, solutionListViewModel).bind(this)
                        })
            CARD.DIAGNOSTICS -> DiagnosticsCardViewHolder(
                activity.findViewById(R.id.scroll_view),
                ComposeView(parent.context)
            )
            CARD.FAST_SERVICE -> FastServiceCardViewHolder(
                activity.findViewById(R.id.scroll_view),
                ComposeView(parent.context),
                getHelpProductViewModel.productData,
                lifecycleOwner,
                activity
            )
            CARD.CONTACT_US -> CardViewHolder(
                ContactUsCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                    .apply {
                        this.lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                        ContactUsCardHelper(
                            activity,
                            productDataManager
                        ).bind(this)
                    })
            CARD.EASY_SOLUTION -> CardViewHolder(
                EasySolutionCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                    .apply {
                        this.lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                        EasySolutionCardBinder(easySolutionPosts).bind(this)
                    })
            // REPAIR_SERVICE and REPAIR_SERVICE_US build the same holder. Only the view type, and
            // so the position in the list, differs.
            CARD.REPAIR_SERVICE -> RepairServiceCardViewHolder(
                activity.findViewById(R.id.scroll_view),
                ComposeView(parent.context),
                supportTypeViewModel
            )
            CARD.REPAIR_SERVICE_US -> RepairServiceCardViewHolder(
                activity.findViewById(R.id.scroll_view),
                ComposeView(parent.context),
                supportTypeViewModel
            )
            CARD.BOOKING_HISTORY -> CardViewHolder(
                BookingHistoryCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    this.lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                    BookingHistoryCardHelper(
                        getHelpProductViewModel.productData,
                        supportTypeViewModel.bookingHistoryData,
                        productDataManager
                    ).bind(this)
                }
            )
            // Built the same way as BOOKING_HISTORY. The separate enum value only puts it earlier
            // in the order, before REPAIR_SERVICE_US.
            CARD.BOOKING_HISTORY_US -> CardViewHolder(
                BookingHistoryCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    this.lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                    BookingHistoryCardHelper(
                        getHelpProductViewModel.productData,
                        supportTypeViewModel.bookingHistoryData,
                        productDataManager
                    ).bind(this)
                }
            )
            CARD.SC_PLUS -> CardViewHolder(
                ScPlusCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                    .apply {
                        // scPlusData is read once here, so updateScPlusCard has to set it before
                        // this holder is created.
                        data = scPlusData
                        val seekBar = root.findViewById<SeekBar>(R.id.period_progress)
                        // Returning true consumes every touch and the bar is disabled, so the
                        // period progress is display-only.
                        seekBar?.setOnTouchListener { _: View?, _: MotionEvent? -> true }
                        seekBar?.isEnabled = false
                    })
            CARD.MAINTENANCE -> CardViewHolder(
                MaintenanceCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                    .apply {
                        MaintenanceCardView(parent.context).bind(this)
                    })
            CARD.ADDON ->
                CardViewHolder(
                    AddonCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply {
                        lifecycleOwner = this@HomeGetHelpAdapter.lifecycleOwner
                        AddonCardBinder(activity, supportTypeViewModel.addonData).bind(this)
                    })
            CARD.WEARABLE_DIAGNOSTIC ->
                DiagnosticsConnectedDeviceComposeViewHolder(
                    activity.findViewById(R.id.scroll_view),
                    ComposeView(parent.context),
                    activity,
                    activity.application,
                    getHelpProductViewModel.productRepository.connectedDeviceData(),
                    productDataManager,
                    diUsabilityLogger,
                )
        }
    }


    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        bindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun getItemViewType(position: Int): Int {
        return cardList[position].ordinal
    }

    /**
     * The diff is calculated while cardList still holds the old cards. The callback keeps a
     * reference to cardList, so clearing the list first would make it compare the new list against
     * itself. Example: adding FAQ to the nine default cards inserts it at index 4, after
     * FAST_SERVICE, and DiffUtil reports a single insertion.
     */
    fun updateCards(new: EnumSet<CARD>) {
        val newList = new.toList()

        val result = DiffUtil.calculateDiff(cardDiffCallback.setLists(cardList, newList))
        cardList.clear()
        cardList.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Adding a card already present or removing one that is absent leaves the set unchanged.
     * Passing updateList = false lets several changes be batched before one call to updateCards.
     */
    @JvmOverloads
    fun setCardVisible(visible: Boolean, card: CARD, updateList: Boolean = true) {
        if (visible) {
            supportCards.add(card)
        } else {
            supportCards.remove(card)
        }
        if (updateList) {
            updateCards(supportCards)
        }
    }

    /**
     * A null list is ignored without a log. A list with fewer than four posts is logged and
     * ignored. In both cases the card is neither shown nor hidden.
     */
    fun updateEasySolutionCard(posts: List<EasySolutionPostList.Post>?) {
        if (DebugLog.isEnabled) {
            Log.d(DebugLog.tagFor(TAG), "updateEasySolutionCard")
        }
        if (posts == null) return
        if (posts.size < 4) {
            Log.e("CareGetHelpCard", "no posts")
            return
        }

        easySolutionPosts = posts
        if (DebugLog.isEnabled) {
            Log.d(DebugLog.tagFor(TAG), "add easy solution card")
        }
        setCardVisible(true, CARD.EASY_SOLUTION)
    }

    /**
     * Each exposed entry shows one of the two SC Plus cards. Entries with position_type "DEFAULT"
     * show SC_PLUS, and any other value shows SC_PLUS_SPECIAL. Both are built from the whole
     * response, and a later matching entry replaces the data. A null response, or one with no
     * exposed entries, changes nothing.
     */
    fun updateScPlusCard(resp: SamsungCareResp?) {
        if (DebugLog.isEnabled) {
            Log.d(DebugLog.tagFor(TAG), "updateScPlusCard")
        }
        if (resp == null) return
        for (card in resp.cards) {
            if (card.exposure) {
                if (card.position_type == "DEFAULT") {
                    scPlusData = ScPlusData(
                        resp, false
                    )
                    setCardVisible(true, CARD.SC_PLUS)
                } else {
                    scPlusSpecialData = ScPlusData(resp, true)
                    setCardVisible(true, CARD.SC_PLUS_SPECIAL)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // recyclerView stays null until the adapter is attached, so a focus block asked for before
        // that is applied here.
        this.recyclerView = recyclerView
        if (awaitingVisibility) recyclerView.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * A single instance is reused by updateCards. setLists has to run before DiffUtil reads it, or
     * the lateinit lists throw.
     */
    class CardDiffCallback : DiffUtil.Callback() {
        lateinit var oldOne: List<CARD>
        lateinit var newOne: List<CARD>

        fun setLists(oldOne: List<CARD>, newOne: List<CARD>): CardDiffCallback {
            this.oldOne = oldOne
            this.newOne = newOne
            return this
        }

        override fun getOldListSize(): Int {
            return oldOne.size
        }

        override fun getNewListSize(): Int {
            return newOne.size
        }

        /**
         * Each enum constant has a unique name, so two positions match only when they hold the
         * same card.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldOne[oldItemPosition].name == newOne[newItemPosition].name
        }

        /**
         * Enum constants are singletons, so this is true whenever the items match. DiffUtil
         * therefore reports only insertions, removals and moves, never content changes.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldOne[oldItemPosition] === newOne[newItemPosition]
        }
    }

    companion object {
        private const val TAG = "HomeGetHelpAdapter"
    }
}
