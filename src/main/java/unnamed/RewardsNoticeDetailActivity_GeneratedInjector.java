package unnamed;

import com.samsung.android.rewards.notice.RewardsNoticeDetailActivity;

/** The generated injector of the notice detail screen (it has no injected members). */
public interface RewardsNoticeDetailActivity_GeneratedInjector {
    void injectRewardsNoticeDetailActivity(RewardsNoticeDetailActivity activity);
}
