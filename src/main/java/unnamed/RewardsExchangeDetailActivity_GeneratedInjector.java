package unnamed;

import com.samsung.android.rewards.exchange.detail.RewardsExchangeDetailActivity;

/** The generated injector of the RewardsExchangeDetailActivity screen (it has no injected members). */
public interface RewardsExchangeDetailActivity_GeneratedInjector {
    void injectRewardsExchangeDetailActivity(RewardsExchangeDetailActivity activity);
}
