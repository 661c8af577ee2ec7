package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.samsung.android.rewards.base.RewardsCiViewModel
import com.samsung.android.rewards.earn.RewardsEarnViewModel
import com.samsung.android.rewards.exchange.detail.RewardsExchangeDetailViewModel
import com.samsung.android.rewards.exchange.list.RewardsExchangeViewModel
import com.samsung.android.rewards.initialize.RewardsInitializeViewModel
import com.samsung.android.rewards.notice.RewardsNoticeDetailViewModel
import com.samsung.android.rewards.notice.RewardsNoticeViewModel
import com.samsung.android.rewards.redeem.RewardsRedeemViewModel
import com.samsung.android.rewards.setting.country.RewardsCountryAndRegionViewModel
import com.samsung.android.rewards.tier.RewardsTierBenefitViewModel
import com.samsung.android.rewards.tier.RewardsTierHistoryViewModel

/**
 * The app's generated Hilt view-model factory of an activity: makes the view models Hilt binds
 * with their dependencies; any other goes to the activity's default factory.
 */
object ViewModelFactoryWrapper {
    @JvmStatic
    fun wrap(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                when (modelClass) {
                    RewardsInitializeViewModel::class.java -> RewardsInitializeViewModel(
                        activity.application,
                        GeneralRepositoryImpl(activity.application),
                        UserRepositoryImpl(activity.application),
                        InitializeRepositoryImpl(activity.application),
                        DispatcherProvider()
                    ) as T
                    RewardsMainViewModel::class.java ->
                        RewardsMainViewModel(activity.application, HomeRepository(activity.application)) as T
                    RewardsQuitViewModel::class.java ->
                        RewardsQuitViewModel(activity.application, UserRepositoryImpl(activity.application)) as T
                    RewardsCiViewModel::class.java ->
                        RewardsCiViewModel(UserRepositoryImpl(activity.application), DispatcherProvider()) as T
                    RewardsNoticeViewModel::class.java ->
                        RewardsNoticeViewModel(GeneralRepositoryImpl(activity.application)) as T
                    RewardsNoticeDetailViewModel::class.java ->
                        RewardsNoticeDetailViewModel(GeneralRepositoryImpl(activity.application)) as T
                    RewardsEarnViewModel::class.java ->
                        RewardsEarnViewModel(GeneralRepositoryImpl(activity.application)) as T
                    RewardsRedeemViewModel::class.java ->
                        RewardsRedeemViewModel(GeneralRepositoryImpl(activity.application)) as T
                    RewardsCouponsDetailViewModel::class.java -> RewardsCouponsDetailViewModel(
                        CouponDetailRepository(activity.application), UserRepositoryImpl(activity.application)) as T
                    CouponsListViewModel::class.java -> CouponsListViewModel(
                        CouponsListRepository(activity.application), UserRepositoryImpl(activity.application), DispatcherProvider()) as T
                    RewardsMyCouponsDetailViewModel::class.java ->
                        RewardsMyCouponsDetailViewModel(MyCouponRepository(activity.application)) as T
                    RewardsExchangeViewModel::class.java -> RewardsExchangeViewModel(GeneralRepositoryImpl(activity.application),
                        ExchangeRepositoryImpl(activity.application), DispatcherProvider()) as T
                    RewardsExchangeDetailViewModel::class.java -> RewardsExchangeDetailViewModel(ExchangeRepositoryImpl(activity.application),
                        UserRepositoryImpl(activity.application), DispatcherProvider()) as T
                    RewardsCountryAndRegionViewModel::class.java -> RewardsCountryAndRegionViewModel(
                        GeneralRepositoryImpl(activity.application), UserRepositoryImpl(activity.application), DispatcherProvider()) as T
                    RewardsTierBenefitViewModel::class.java ->
                        RewardsTierBenefitViewModel(TierRepository(activity.application), DispatcherProvider()) as T
                    RewardsTierHistoryViewModel::class.java ->
                        RewardsTierHistoryViewModel(TierRepository(activity.application), DispatcherProvider()) as T
                    else -> delegate.create(modelClass, extras)
                }
        }
}
