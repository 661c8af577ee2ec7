/*
 * Decides, after login, whether to pop up one of three global dialog screens, based on the user's
 * runtime mode and their rewards-point registration. showGlobalDialog gates on login and on
 * runtime mode 2 or 3. It picks a token and hands it to checkRegistration, which asks RewardsSDK
 * for the point balance. The result routes to a server guide check or to getStarExChange, and each
 * positive answer starts a GetActivityThread. That thread polls the foreground activity once a
 * second and launches the matching dialog when the user reaches a suitable screen. The shared
 * singleton state is only the lazily created ApiService.
 */
package com.samsung.android.voc.app.home.integration;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.sdk.rewardssdk.CustomLog;
import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.bean.home.OpenGuideBean;
import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.common.utils.ModelManager;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogActivity;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogForExChangeActivity;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogForIncentivesActivity;
import com.samsung.android.voc.club.ui.star.model.StarIsOpenGuideModel;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;

public class CheckShowGlobalDialogUtil {
    /**
     * Cached API proxy, reused by both requests chained in getStarExChange.
     */
    private ApiService mApiService;

    private CheckShowGlobalDialogUtil() {
    }

    /**
     * Obtains the service from HttpManager on the first call and returns the cached instance on
     * later calls.
     */
    protected ApiService getApiService() {
        if (mApiService == null) {
            mApiService = HttpManager.getInstance().getApiService(ApiService.class);
        }
        return mApiService;
    }

    /**
     * Holder-class idiom: INSTANCE is built when LazyHolder is first loaded, on the first
     * getInstance call, and JVM class initialization makes that happen once.
     */
    public static CheckShowGlobalDialogUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Entry point. It does nothing unless the user is logged in with a user bean and runtime mode
     * 2 or 3. On non-Samsung devices it also returns silently when no access token is stored.
     */
    public void showGlobalDialog() {
        SCareLog.i(TAG, "请求弹窗");
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
            SCareLog.debug(TAG, "getRuntimeMode:" + LoginUtils.getmUserBean().getUserinfo().getRuntimeMode());
            if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 2
                    || LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 3) {
                if (PlatformUtils.isSamsungDevice()) {
                    // Samsung devices use the Samsung account token from LoginUtils instead of the
                    // stored preference token.
                    checkRegistration(LoginUtils.getSamsungAccessToken(ClubController.getContext()));
                } else {
                    // The same "user_info"/"user_access_token" entry is cleared by the SCR0007
                    // handler in checkRegistration(String), so after that logout this branch finds
                    // no token and stops.
                    String token = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_access_token");
                    if (!TextUtils.isEmpty(token)) {
                        checkRegistration(token);
                    }
                }
            }
        }

    }

    /**
     * Token-less variant, reached only from the SCR0007 error path on Samsung devices. It routes
     * every SDK log level to SCareLog.e. Unlike the token variant, it ignores runtime mode: -1
     * always goes to getIsOpenGuide, and any other value goes to getStarExChange.
     */
    private void checkRegistration() {
        RewardsSDK.setCustomLog(new CustomLog() {
            @Override
            public void v(String tag, String msg) {
                SCareLog.e(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                SCareLog.e(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                SCareLog.e(tag, msg);
            }
        });
        RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", new RewardsGetPointListener() {

            @Override
            public void onGetPoint(int point) {
                // A point value of -1 is read as not yet registered, so the guide check runs; any
                // other value, including 0, counts as registered.
                if (point == -1) {
                    getIsOpenGuide();
                } else {
                    SCareLog.e(TAG, "已注册");
                    getStarExChange();
                }

            }

            @Override
            public void onError(String error) {
                SCareLog.e(TAG, error);
            }
        });
    }

    /**
     * Token variant. It installs a log bridge that maps v, d and e to SCareLog's i, d and e,
     * dropping calls with an empty tag or message, then queries the balance with the given token.
     */
    private void checkRegistration(String token) {
        RewardsSDK.setCustomLog(new CustomLog() {
            @Override
            public void v(String tag, String msg) {
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg))
                    SCareLog.i(tag, msg);
            }


            @Override
            public void d(String tag, String msg) {
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg))
                    SCareLog.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg))
                    SCareLog.e(tag, msg);
            }
        });
        RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", token,
                new RewardsGetPointListener() {

                    @Override
                    public void onGetPoint(int point) {
                        // Runtime mode is re-read when the callback fires. In mode 2, -1 leads to
                        // getIsOpenGuide and any other value to getStarExChange. In any other
                        // mode, only -1 triggers getIsShowSamsungPointsGuide, so a registered
                        // mode-3 user gets no dialog from here.
                        if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 2) {
                            if (point == -1) {
                                getIsOpenGuide();
                            } else {
                                SCareLog.i(TAG, "已注册");
                               getStarExChange();
                            }
                        } else {
                            if (point == -1) {
                                getIsShowSamsungPointsGuide();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (error != null) {
                            // An error containing SCR0007 splits by device. A Samsung device
                            // retries through the token-less checkRegistration. Otherwise the
                            // stored user token, user bean and access token are cleared, the
                            // in-memory user bean is nulled and "logoutSuccess" is posted on
                            // RxBus. For example, a non-Samsung user with this error ends up
                            // logged out.
                            if (error.contains("SCR0007")) {
                                if (PlatformUtils.isSamsungDevice()) {
                                    checkRegistration();
                                } else {
                                    SCareLog.e(TAG, "");
                                    SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
                                    SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_info_bean");
                                    SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_access_token");
                                    LoginUtils.setmUserBean(null);
                                    RxBus.getDefault().post("logoutSuccess");
                                }
                            }
                        }
                        // Runs for every error, including the SCR0007 cases handled above.
                        SCareLog.e(TAG, error);
                    }
                });
    }

    /**
     * 获取是否显示三星积分规则
     */
    public void getIsShowSamsungPointsGuide() {
        // Asks the server whether to show the points rules. A true status starts a watcher of type
        // 2, which ends by launching GlobalDialogForIncentivesActivity. A false status or an error
        // only logs.
        ModelManager.getInstance().create(StarIsOpenGuideModel.class)
                .getIsshowsamsungpointsguide(new HttpEntity<OpenGuideBean>() {
                    @Override
                    public void onSuccess(OpenGuideBean loginModel) {
                        SCareLog.i(TAG, loginModel.isStatus() + "");
                        if (loginModel.isStatus()) {
                            new Thread(new GetActivityThread(2)).start();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SCareLog.e(TAG, error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same shape as getIsShowSamsungPointsGuide, but uses the open-guide request and starts a
     * watcher with the default type 0, which launches GlobalDialogActivity.
     */
    public void getIsOpenGuide() {
        ModelManager.getInstance().create(StarIsOpenGuideModel.class)
                .getIsopenguide(new HttpEntity<OpenGuideBean>() {
                    @Override
                    public void onSuccess(OpenGuideBean loginModel) {
                        SCareLog.i(TAG, loginModel.isStatus() + "");
                        if (loginModel.isStatus()) {
                            new Thread(new GetActivityThread()).start();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SCareLog.e(TAG, error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getStarExChange() {

        // Chains two requests: user basic info first, then the open-guide status only when credits
        // are above 0. Missing data or credits of 0 or less yield Observable.empty, so map and
        // onNext never run and the stream just completes. For example, with 0 credits no dialog
        // appears. With 5 credits and status true, mode 2 starts a type 1 watcher and other modes
        // a type 2 watcher.
        getApiService().getUserBasicInfo()
                .compose(RxSchedulers.<ResponseData<UserBasicInfoBean>>io_main())
                .flatMap(new Function<ResponseData<UserBasicInfoBean>, ObservableSource<ResponseData<OpenGuideBean>>>() {
                    @Override
                    public ObservableSource<ResponseData<OpenGuideBean>> apply(ResponseData<UserBasicInfoBean> userBasicInfoBeanResponseData) throws Exception {
                        if (userBasicInfoBeanResponseData.getData() != null && userBasicInfoBeanResponseData.getData().getCredits() > 0) {
                            return getApiService().getIsopenguide();
                        } else {
                            SCareLog.d(TAG, "星币小于0");
                            return Observable.empty();
                        }
                    }
                })
                .map(new Function<ResponseData<OpenGuideBean>, Boolean>() {
                    @Override
                    public Boolean apply(ResponseData<OpenGuideBean> openGuideBeanResponseData) throws Exception {
                        if (openGuideBeanResponseData.getData() != null) {
                            SCareLog.d(TAG, "弹窗状态：" + openGuideBeanResponseData.getData().isStatus());
                        }
                        // Null data is treated as false, so no watcher starts.
                        return openGuideBeanResponseData.getData() != null && openGuideBeanResponseData.getData().isStatus();
                    }
                })
                .subscribe(new ResourceObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                        if (aBoolean) {
                            // Mode is read at emission time: mode 2 gets the exchange dialog (type
                            // 1), and every other mode gets the incentives dialog (type 2).
                            if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 2) {
                                new Thread(new GetActivityThread(1)).start();
                            } else {
                                new Thread(new GetActivityThread(2)).start();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives failures from either request or from an exception thrown inside
                        // flatMap or map; the only effect is a log entry.
                        SCareLog.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private static final String TAG = "CheckShowGlobalDialogUtil";

    private static class LazyHolder {
        private static final CheckShowGlobalDialogUtil INSTANCE = new CheckShowGlobalDialogUtil();
    }

    /**
     * Runnable that waits for a suitable foreground screen and then launches one dialog. mType 0
     * maps to GlobalDialogActivity, 1 to the exchange dialog, and any other value to the
     * incentives dialog.
     */
    public static class GetActivityThread implements Runnable {

        /**
         * This initializer runs on the constructing thread before run starts. Its value is
         * overwritten on the first loop pass, before any check reads it.
         */
        String mName = CheckShowGlobalDialogUtil.getTopActivity(ClubController.getContext());
        int mType = 0;

        public GetActivityThread() {
            mType = 0;
        }

        public GetActivityThread(int type) {
            mType = type;
        }

        @Override
        public void run() {

            // The loop ends only through the break after a launch, and each pass sleeps one second
            // before checking. Screen names containing "NewGuideActivity", or one of the listed
            // home and browser names, just log and keep waiting. An InterruptedException is
            // printed and polling continues.
            while (true) {
                try {
                    Thread.sleep(1000);
                    mName = CheckShowGlobalDialogUtil.getTopActivity(ClubController.getContext());
                    SCareLog.d("测试1", "1:" + mName);
                    if (mName.contains("NewGuideActivity")) {
                        SCareLog.d("测试1", "2:" + mName);
                    } else if (mName.contains("ZHomeActivity")
                            || mName.contains("InsideBrowserActivity")
                            || mName.contains("OutsideBrowserActivity")
                            || mName.contains("StarExchageActivity")
                            || mName.contains("ZmePostActivity")
                            || mName.contains("OSInsideBrowserActivity")) {
                        SCareLog.d("测试1", "3:" + mName);
                    } else if (!SharedPreferencesUtils.getBoolean(ClubController.getContext(), "IS_FRIST_LOGIN", true)
                            && (mName.contains("club") || mName.contains("OneHomeActivity"))) {
                        SCareLog.d("测试1", "4:" + mName);
                        // When the get-help tab is selected, the dialog is skipped for this pass
                        // and polling continues.
                        if (!OneHomeActivity.isGetHelpTabSelected()) {
                            if (mType == 0) {
                                GlobalDialogActivity.start(ClubController.getContext());
                            } else if (mType == 1) {
                                GlobalDialogForExChangeActivity.start(ClubController.getContext());
                            } else {
                                GlobalDialogForIncentivesActivity.start(ClubController.getContext());
                            }
                            break;
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }

        }

    }

    /**
     * Returns the class name of the top activity of the most recent running task. It returns ""
     * when the task list is null or empty, or when any exception is caught. Callers only use
     * contains on the result, so "" matches none of the watcher's checks. getRunningTasks(1) is
     * queried up to three times per call.
     */
    public static String getTopActivity(Context context) {
        String topActivityClass = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {

            if (activityManager.getRunningTasks(1) != null && activityManager.getRunningTasks(1).size() > 0) {
                ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
                SCareLog.d("测试", "pkg:" + topActivity.getPackageName());
                SCareLog.d("测试", "cls:" + topActivity.getClassName());
                topActivityClass = topActivity.getClassName();
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.toString());
        }
        return topActivityClass;
    }

}
