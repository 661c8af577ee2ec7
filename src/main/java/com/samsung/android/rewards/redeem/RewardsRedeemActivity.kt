/*
 * Shows the rewards redeem screen as one vertical list whose sections are filled from
 * RewardsRedeemViewModel. After the layout is inflated, observeViewModel asks for a full refresh,
 * then reacts to each category list by reordering and requesting every listed section. Each
 * section's data or error stream goes through updateSection, which pushes it into RedeemAdapter
 * and, when non-empty, registers the section with the view model. Taps in the list reach
 * RedeemNavigator through the handler lambdas.
 */
package com.samsung.android.rewards.redeem

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.rewards.common.model.store.ContentCategoryProductList
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsLogger
import unnamed.ErrorLogger
import com.samsung.android.rewards.R
import unnamed.RedeemNavigator
import unnamed.RedeemNavigatorImpl
import unnamed.RedeemSection
import unnamed.RewardsRedeemBinding

@AndroidEntryPoint
class RewardsRedeemActivity : Hilt_RewardsRedeemActivity() {

    private val viewModel: RewardsRedeemViewModel by viewModels()

    private lateinit var binding: RewardsRedeemBinding
    /**
     * Lazy so that the handler properties declared below are already set when setupViews first
     * reads the adapter; property initializers run in declaration order, so an eager initializer
     * here would capture those handlers while they are still null.
     */
    private val adapter by lazy { RedeemAdapter(RedeemAdapter.Handlers(
        onRetryLoad = retryHandler,
        onCouponSelect = couponClickHandler,
        onCategorySelect = categoryClickHandler,
        onProductSelect = appClickHandler,
        onRewardSelect = redeemClickHandler,
    )) }

    private val navigator: RedeemNavigator = RedeemNavigatorImpl(this)

    private val retryHandler: () -> Unit = {
        navigator.retry()
    }
    private val couponClickHandler: (RewardsInfoResponse.CouponInformation) -> Unit = {
        navigator.openCoupon(it)
    }
    /**
     * Theme is routed to openThemes; every other section goes to openSection with the section
     * itself.
     */
    private val categoryClickHandler: (RedeemSection) -> Unit = {
        if (it == RedeemSection.Theme) {
            navigator.openThemes()
        } else {
            navigator.openSection(it)
        }
    }
    private val appClickHandler: (ContentCategoryProductList.AppInfo, RedeemSection) -> Unit = { appInfo, requestId ->
        navigator.openApp(appInfo, requestId)
    }
    private val redeemClickHandler: (RewardsInfoResponse.RedeemInformation) -> Unit = {
        navigator.openRedeem(it)
    }

    private fun setupViews() {
        setupToolbar(this, binding.toolbar)
        title = getString(R.string.rewards_redeem_title)

        binding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rv.adapter = adapter
        binding.progressAndTimeWrapper.noItemTextView.setText(R.string.rewards_redeem_no_item)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    private fun observeViewModel() {
        viewModel.refreshAll()

        // Each emission first re-filters and re-sorts the shown sections to the new category
        // order, then requests data for every listed section; a section with no branch below is
        // ignored.
        viewModel.categories.observe(this) { categoryList ->
            viewModel.updateOrder(categoryList)
            categoryList.forEach { category ->
                when(category) {
                    RedeemSection.Coupons -> viewModel.requestCoupons()
                    RedeemSection.Games -> viewModel.requestGames()
                    RedeemSection.Theme -> viewModel.requestThemes()
                    RedeemSection.Fonts -> viewModel.requestFonts()
                    RedeemSection.Redeem -> viewModel.requestRedeem()
                    else -> {}
                }
            }
        }
        viewModel.couponList.observe(this) { updateSection(RedeemSection.Coupons, it) }
        viewModel.fontList.observe(this) { updateSection(RedeemSection.Fonts, it) }
        viewModel.gameList.observe(this) { updateSection(RedeemSection.Games, it) }
        viewModel.themeList.observe(this) { updateSection(RedeemSection.Theme, it) }
        viewModel.redeemList.observe(this) { updateSection(RedeemSection.Redeem, it) }
        // An error clears the section by passing null; since null counts as empty in
        // updateSection, the section is not added to the shown order.
        viewModel.couponError.observe(this) {
            ErrorLogger.log(it)
            updateSection(RedeemSection.Coupons, null)
        }
        viewModel.gameError.observe(this) {
            ErrorLogger.log(it)
            updateSection(RedeemSection.Games, null)
        }
        viewModel.fontError.observe(this) {
            ErrorLogger.log(it)
            updateSection(RedeemSection.Fonts, null)
        }
        viewModel.themeError.observe(this) {
            ErrorLogger.log(it)
            updateSection(RedeemSection.Theme, null)
        }
        viewModel.redeemError.observe(this) {
            ErrorLogger.log(it)
            updateSection(RedeemSection.Redeem, null)
        }
    }

    /**
     * The adapter receives every update, null and empty included, while the view model's order is
     * only ever extended here, never shrunk.
     */
    private fun updateSection(section: RedeemSection, list: List<Any>?) {
        adapter.updateSection(section, list)
        // A section is only shown once it has content
        if (!list.isNullOrEmpty()) viewModel.addCategory(section)
    }

    override fun registerFinishReceiver(savedInstanceState: Bundle?) {
        super.registerFinishReceiver(savedInstanceState)

        AnalyticsLogger.logScreen("RW039")

        // binding must be assigned before setupViews, which reads it; it is lateinit and would
        // throw if read earlier.
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_redeem_layout)

        setupViews()
        observeViewModel()
    }
}
