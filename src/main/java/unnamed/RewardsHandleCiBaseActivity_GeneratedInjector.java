package unnamed;

import com.samsung.android.rewards.base.RewardsHandleCiBaseActivity;

/** The generated injector of the identity-checking rewards screens' base (it has no injected members). */
public interface RewardsHandleCiBaseActivity_GeneratedInjector {
    void injectRewardsHandleCiBaseActivity(RewardsHandleCiBaseActivity activity);
}
