package com.samsung.android.voc.club.init;

import android.app.Application;
import android.content.Context;

import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.sdk.rewardssdk.RewardsSdkConstants;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.route.ClubController;

/**
 * Starts the club module: ClubLifecycleAware runs init and initClub once the intro has been
 * checked, and the disclaimer screen runs initStatEvent when its statistics start.
 */
public final class ClubInitializer {

    private ClubInitializer() {
    }

    /**
     * Gives the module the application context that its screens and helpers read through
     * ClubController.getContext().
     */
    public static void init(Application application) {
        ClubController.init(application);
    }

    /**
     * Sets up the club's shared helpers; runs after init.
     */
    public static void initClub(Application application) {
        ClubController.init(application);
        // the club's permission checks (camera, pictures) read the context kept here
        PermissionUtil.init(application);
        // The club's ApiService calls go through one Retrofit on the V1 base; PostCacheInterceptor
        // moves a call to the base its "urlname" header names.
        HttpManager httpManager = HttpManager.getInstance().setBaseUrl(CommonConfig.BASE_URL_V1);
        httpManager.setRetrofit(httpManager.createRetrofit());
        // the rewards SDK the club's points and rewards pages use (RewardsActivity closes unless it is set up); its
        // content provider name is the rewards app id the club's callers pass (the code holds no content provider id)
        RewardsSDK.init(application, 0, "YOUR_REWARDS_APP_ID", RewardsSdkConstants.ENVIRONMENT_PRD);
    }

    /**
     * Sets up the club's event statistics.
     */
    public static void initStatEvent(Context context) {
        ClubController.init(context);
    }
}
