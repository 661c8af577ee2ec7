package unnamed;

import com.samsung.android.rewards.exchange.list.RewardsExchangeActivity;

/** The generated injector of the RewardsExchangeActivity screen (it has no injected members). */
public interface RewardsExchangeActivity_GeneratedInjector {
    void injectRewardsExchangeActivity(RewardsExchangeActivity activity);
}
