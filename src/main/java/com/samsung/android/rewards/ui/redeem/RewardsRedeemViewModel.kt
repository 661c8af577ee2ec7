/*
 * Supplies the redeem screen's data and handles its actions. The LiveData getters pass through
 * GeneralRepository streams, some of them transformed, and each section has a matching error
 * stream. The Unit-returning load methods only call the repository's _2 counterparts, and click
 * handlers go to the resource provider. Both dependencies are lateinit and injected into fields,
 * so every method needs injection to have happened first, which the factory does right after
 * construction.
 */
package com.samsung.android.rewards.ui.redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.common.repository.GeneralRepository
import javax.inject.Inject

class RewardsRedeemViewModel: ViewModel() {
    companion object {
        /**
         * Lists the section types the screen accepts; its order does not affect the output of
         * getRedeemOrder.
         */
        val REDEEM_TYPE = listOf(
            RequestId.Fonts,
            RequestId.Games,
            RequestId.Theme,
            RequestId.Coupons,
            RequestId.Redeem
        )
    }
    @Inject
    lateinit var generalRepository: GeneralRepository
    @Inject
    lateinit var resourceProvider: RewardsRedeemResourceProvider

    fun getRedeemOrder(): LiveData<List<RequestId>> =
        generalRepository.getRedeemOrder().map { it.mapNotNull { RequestId.valueOfString(it) }.filter { it in REDEEM_TYPE } }

    fun getPoint(): LiveData<Int> = generalRepository.getPointResp().map { it.balance.toInt() }

    fun getCoupons(): LiveData<List<RewardsInformationResp.CouponInformation>> = generalRepository.getRedeemCoupons()

    fun getCouponsError(): LiveData<Throwable> = generalRepository.getRedeemCouponsError()

    fun getGames(): LiveData<List<GetContentCategoryProductList.AppInfo>> = generalRepository.getRedeemGames()

    fun getGamesError(): LiveData<Throwable> = generalRepository.getRedeemGamesError()

    fun getFonts(): LiveData<List<GetContentCategoryProductList.AppInfo>> = generalRepository.getRedeemFonts()

    fun getFontsError(): LiveData<Throwable> = generalRepository.getRedeemFontsError()

    fun getThemes(): LiveData<List<GetContentCategoryProductList.AppInfo>> = generalRepository.getRedeemThemes()

    fun getThemesError(): LiveData<Throwable> = generalRepository.getRedeemThemesError()

    fun getRedeems(): LiveData<List<RewardsInformationResp.RedeemInformation>> = generalRepository.getRedeemRedeems()

    fun getRedeemError(): LiveData<Throwable> = generalRepository.getRedeemRedeemsError()

    /**
     * Only the point balance is refreshed here; each section list loads through its own get…List
     * call.
     */
    fun init() {
        generalRepository.updatePoint()
    }
    fun getCouponList() {
        generalRepository.getRedeemCoupons_2()
    }
    fun getRedeemList() {
        generalRepository.getRedeemRedeems_2()
    }

    fun onClickCouponsViewAll() {
        resourceProvider.goToCouponViewAll()
    }

    fun onClickCouponsItem(coupon: RewardsInformationResp.CouponInformation) {
        resourceProvider.goToCouponDetail(coupon)
    }

    fun getGameList() {
        generalRepository.getRedeemGames_2()
    }

    fun getFontList() {
        generalRepository.getRedeemFonts_2()
    }
    fun getThemeList() {
        generalRepository.getRedeemThemes_2()
    }
    fun goToStoreViewAll(requestId: RequestId) {
        // Theme goes to the theme method, which takes no RequestId, and every other section goes
        // to goToStoreViewAll along with its id.
        if (requestId == RequestId.Theme) {
            resourceProvider.goToThemeViewAll()
        } else {
            resourceProvider.goToStoreViewAll(requestId)
        }
    }

    fun goToStoreDetail(item: GetContentCategoryProductList.AppInfo, requestId: RequestId) {
        resourceProvider.goToStoreDetail(item, requestId)
    }

    fun goToRedeemDetail(item: RewardsInformationResp.RedeemInformation) {
        resourceProvider.goToRedeemDetail(item)
    }
}
