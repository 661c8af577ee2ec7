package unnamed;

import com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoActivity;

/** The generated injector of the delivery information list screen (it has no injected members). */
public interface RewardsDeliveryInfoActivity_GeneratedInjector {
    void inject(RewardsDeliveryInfoActivity activity);
}
