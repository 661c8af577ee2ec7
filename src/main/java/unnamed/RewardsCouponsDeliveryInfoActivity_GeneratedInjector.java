package unnamed;

import com.samsung.android.rewards.coupons.detail.RewardsCouponsDeliveryInfoActivity;

/** The generated injector of a delivered coupon's address screen (it has no injected members). */
public interface RewardsCouponsDeliveryInfoActivity_GeneratedInjector {
    void injectRewardsCouponsDeliveryInfoActivity(RewardsCouponsDeliveryInfoActivity activity);
}
