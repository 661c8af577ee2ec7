package unnamed;

import com.samsung.android.rewards.notice.RewardsNoticeActivity;

/** The generated injector of the notice list screen (it has no injected members). */
public interface RewardsNoticeActivity_GeneratedInjector {
    void injectRewardsNoticeActivity(RewardsNoticeActivity activity);
}
