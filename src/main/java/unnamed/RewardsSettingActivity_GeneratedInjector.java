package unnamed;

import com.samsung.android.rewards.setting.RewardsSettingActivity;

/** The generated injector of the rewards settings screen (it has no injected members). */
public interface RewardsSettingActivity_GeneratedInjector {
    void injectRewardsSettingActivity(RewardsSettingActivity activity);
}
