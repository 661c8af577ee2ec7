/*
 * Public keys and values for callers: intent extra names, environment ids for RewardsSDK.init, and
 * page keys that getRewardsUrl looks up in the loaded config.
 */
package com.samsung.android.sdk.rewardssdk;

public class RewardsSdkConstants {

    public static final String INTENT_EXTRAS_URL = "url";
    public static final String INTENT_EXTRAS_REFERRER = "referrer";
    /**
     * init treats any value other than these three ids as production.
     */
    public static final int ENVIRONMENT_DEV = 0;
    public static final int ENVIRONMENT_STG = 1;
    public static final int ENVIRONMENT_PRD = 2;

    public static final String URL_REWARD_EARN_PAGE = "URL_REWARD_EARN_PAGE";
    public static final String URL_REWARD_GUIDE_PAGE = "URL_REWARD_GUIDE_PAGE";
    public static final String URL_REWARD_MALL_PAGE = "URL_REWARD_MALL_PAGE";
    public static final String URL_REWARD_PAGE = "URL_REWARD_PAGE";
}
