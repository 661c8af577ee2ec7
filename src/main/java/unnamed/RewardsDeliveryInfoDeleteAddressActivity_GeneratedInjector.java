package unnamed;

import com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoDeleteAddressActivity;

/** The generated injector of the delivery address delete screen (it has no injected members). */
public interface RewardsDeliveryInfoDeleteAddressActivity_GeneratedInjector {
    void inject(RewardsDeliveryInfoDeleteAddressActivity activity);
}
