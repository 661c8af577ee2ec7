package unnamed;

import com.samsung.android.rewards.home.RewardsMainActivity;

/** The generated injector of the rewards home (its usage logger). */
public interface RewardsMainActivity_GeneratedInjector {
    void injectRewardsMainActivity(RewardsMainActivity activity);
}
