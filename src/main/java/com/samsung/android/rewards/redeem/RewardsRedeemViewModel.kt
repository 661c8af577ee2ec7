/*
 * Exposes the repository's per-section lists, errors, point balance and category names to the
 * redeem screen, and keeps the ordered list of sections that currently have content. The screen
 * calls updateOrder with the category order and addCategory as each section's data arrives. Both
 * build a copy of categoriesState, sort it with the stored customOrder and publish it through
 * orderState.
 */
package com.samsung.android.rewards.redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.rewards.common.model.store.ContentCategoryProductList.AppInfo
import unnamed.GeneralRepository
import unnamed.RedeemSection
import java.util.ArrayList

class RewardsRedeemViewModel(generalRepository: GeneralRepository) : ViewModel() {
    private val repository = generalRepository

    fun requestRedeem() = repository.redeem()
    val redeemError: LiveData<Throwable>
        get() = repository.redeemErrors

    fun requestFonts() = repository.requestFonts()
    val fontError: LiveData<Throwable>
        get() = repository.fontErrors
    val fontList: LiveData<List<AppInfo>>
        get() = repository.fontList

    fun requestGames() = repository.requestGames()
    val gameError: LiveData<Throwable>
        get() = repository.gameErrors
    val gameList: LiveData<List<AppInfo>>
        get() = repository.gameList

    fun requestCoupons() = repository.requestCoupons()
    val couponError: LiveData<Throwable>
        get() = repository.couponErrors
    val couponList: LiveData<List<RewardsInfoResponse.CouponInformation>>
        get() = repository.couponList

    fun requestThemes() = repository.requestThemes()
    val themeError: LiveData<Throwable>
        get() = repository.themeErrors
    val themeList: LiveData<List<AppInfo>>
        get() = repository.themeList

    /**
     * Last category order passed to updateOrder; while it is empty, applyOrder leaves lists
     * unsorted.
     */
    private val customOrder = ArrayList<RedeemSection>()
    private val categoriesState = MutableLiveData<List<RedeemSection>>(emptyList())
    val orderState: MutableLiveData<List<RedeemSection>>
        get() = categoriesState

    fun refreshAll() {
        repository.refreshAll()
    }

    /**
     * Each read builds a new mapped LiveData that converts the balance with toInt.
     */
    val pointBalance: LiveData<Int>
        get() = repository.pointBalance.map { it.balance.toInt() }

    fun updateOrder(newOrder: List<RedeemSection>) {
        // Work is done only when the order changed: for example, current sections [Fonts, Games]
        // with new order [Games, Coupons] give [Games] after retainAll, which drops Fonts; Coupons
        // is added later by addCategory.
        if (!customOrder.toTypedArray().contentEquals(newOrder.toTypedArray())) {
            customOrder.clear()
            customOrder.addAll(newOrder)

            val newList = getCurrentOrder()
            newList.retainAll(customOrder)
            applyOrder(newList)
            categoriesState.value = newList
        }
    }

    // Known sections from the repository's category names, limited to the supported ones
    val categories: LiveData<List<RedeemSection>>
        get() = repository.categoryNames.map { each -> each.mapNotNull { RedeemSection.fromName(it) }.filter { section -> defaultOrder.contains(section) } }

    val redeemList: LiveData<List<RewardsInfoResponse.RedeemInformation>>
        get() = repository.redeemList

    /**
     * Returns a fresh mutable copy, so edits do not touch the list held by categoriesState until
     * it is reassigned.
     */
    fun getCurrentOrder() = categoriesState.value?.toMutableList() ?: mutableListOf()

    fun applyOrder(list: MutableList<RedeemSection>) {
        if (customOrder.isNotEmpty()) {
            list.sortWith(RedeemSection.OrderComparator(customOrder))
        }
    }

    /**
     * Duplicates are skipped, but the list is still re-sorted and republished on every call, even
     * when nothing changed.
     */
    fun addCategory(field: RedeemSection) {
        val newList = getCurrentOrder()
        if (!newList.contains(field)) {
            newList.add(field)
        }
        applyOrder(newList)
        categoriesState.value = newList
    }

    companion object {
        /**
         * Serves as the filter in categories: names that map to a section outside this list are
         * dropped.
         */
        val defaultOrder = listOf(
            RedeemSection.Fonts,
            RedeemSection.Games,
            RedeemSection.Theme,
            RedeemSection.Coupons,
            RedeemSection.Redeem,
        )
    }
}
