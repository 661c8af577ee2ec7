package unnamed;

import com.samsung.android.rewards.redeem.RewardsRedeemActivity;

/** The generated injector of the redeem screen (it has no injected members). */
public interface RewardsRedeemActivity_GeneratedInjector {
    void injectRewardsRedeemActivity(RewardsRedeemActivity activity);
}
