package unnamed;

import com.samsung.android.rewards.setting.delivery.RewardsDeliveryAddressActivity;

/** The generated injector of the delivery address editor screen (it has no injected members). */
public interface RewardsDeliveryAddressActivity_GeneratedInjector {
    void inject(RewardsDeliveryAddressActivity activity);
}
