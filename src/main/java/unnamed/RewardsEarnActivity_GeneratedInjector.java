package unnamed;

import com.samsung.android.rewards.earn.RewardsEarnActivity;

/** The generated injector of the earn screen (it has no injected members). */
public interface RewardsEarnActivity_GeneratedInjector {
    void injectRewardsEarnActivity(RewardsEarnActivity activity);
}
