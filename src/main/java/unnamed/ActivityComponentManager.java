package unnamed;

import android.app.Activity;

/**
 * The app's generated manager of an activity's component: it holds the activity's view-model
 * holder. The activity component of these screens binds nothing beyond their view models (made by
 * ViewModelFactoryWrapper), so the manager is its own component.
 */
public class ActivityComponentManager implements RewardsNoticeActivity_GeneratedInjector,
        RewardsNoticeDetailActivity_GeneratedInjector, RewardsHandleCiBaseActivity_GeneratedInjector,
        RewardsEarnActivity_GeneratedInjector, RewardsMainActivity_GeneratedInjector,
        RewardsRedeemActivity_GeneratedInjector, RewardsExchangeActivity_GeneratedInjector,
        RewardsExchangeDetailActivity_GeneratedInjector, CountryAndRegionInjector,
        RewardsSettingActivity_GeneratedInjector, RewardsDeliveryInfoActivity_GeneratedInjector,
        RewardsDeliveryAddressActivity_GeneratedInjector, RewardsDeliveryInfoDeleteAddressActivity_GeneratedInjector,
        RewardsCouponsDeliveryInfoActivity_GeneratedInjector, LeaveServiceActivityInjector {
    private final Activity activity;
    private final ViewModelHolder viewModelHolder = new ViewModelHolder();
    private ExtrasHolder extrasHolder;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    public ViewModelHolder getViewModelHolder() {
        return viewModelHolder;
    }

    /** The holder of the activity's view-model creation extras (one per activity). */
    public ExtrasHolder createExtrasHolder() {
        if (extrasHolder == null) {
            extrasHolder = new ExtrasHolder();
        }
        return extrasHolder;
    }

    public Object generatedComponent() {
        return this;
    }

    /** The notice screens have no injected members. */
    @Override
    public void injectRewardsNoticeActivity(com.samsung.android.rewards.notice.RewardsNoticeActivity activity) {
    }

    @Override
    public void injectRewardsNoticeDetailActivity(com.samsung.android.rewards.notice.RewardsNoticeDetailActivity activity) {
    }

    /** The identity-checking screens' base has no injected members. */
    @Override
    public void injectRewardsHandleCiBaseActivity(com.samsung.android.rewards.base.RewardsHandleCiBaseActivity activity) {
    }

    /** The earn screen has no injected members. */
    @Override
    public void injectRewardsEarnActivity(com.samsung.android.rewards.earn.RewardsEarnActivity activity) {
    }

    /** The rewards home's usage logger (unscoped: a new one for each screen). */
    @Override
    public void injectRewardsMainActivity(com.samsung.android.rewards.home.RewardsMainActivity activity) {
        activity.uLogger = new UsageLogger();
    }

    /** The exchange list and detail screens have no injected members. */
    @Override
    public void injectRewardsExchangeActivity(com.samsung.android.rewards.exchange.list.RewardsExchangeActivity activity) {
    }

    @Override
    public void injectRewardsExchangeDetailActivity(com.samsung.android.rewards.exchange.detail.RewardsExchangeDetailActivity activity) {
    }

    /** The redeem screen has no injected members. */
    @Override
    public void injectRewardsRedeemActivity(com.samsung.android.rewards.redeem.RewardsRedeemActivity activity) {
    }

    /** The country and region screen has no injected members. */
    @Override
    public void injectActivity(com.samsung.android.rewards.setting.country.RewardsCountryAndRegionActivity activity) {
    }

    /** The settings screen and its delivery information screens have no injected members. */
    @Override
    public void injectRewardsSettingActivity(com.samsung.android.rewards.setting.RewardsSettingActivity activity) {
    }

    @Override
    public void inject(com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoActivity activity) {
    }

    @Override
    public void inject(com.samsung.android.rewards.setting.delivery.RewardsDeliveryAddressActivity activity) {
    }

    @Override
    public void inject(com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoDeleteAddressActivity activity) {
    }

    @Override
    public void injectRewardsCouponsDeliveryInfoActivity(com.samsung.android.rewards.coupons.detail.RewardsCouponsDeliveryInfoActivity activity) {
    }

    /** The older leave-service screen has no injected members. */
    @Override
    public void injectLeaveServiceActivity(com.samsung.android.voc.setting.userdata.LeaveServiceActivity activity) {
    }
}
