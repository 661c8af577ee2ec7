/*
 * Decides, once the user is logged in, whether to show one of three rewards-related club dialogs,
 * and opens it; it also raises the maintenance and leave-service notices. The entry points
 * showGlobalDialog and showGlobalDialogH5 pick an access token and ask the rewards SDK for the
 * user's points. A result of -1 leads to an open-guide check, and any other value leads to a
 * credit check followed by the same open-guide request. On the non-H5 path the final step hands
 * off to a GetActivityThread, which waits until a club screen is in front; the H5 path starts the
 * dialog activity at once. The class is a lazily built singleton, and it also creates its
 * ApiService on first use and keeps it.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.sdk.rewardssdk.CustomLog;
import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.OpenGuideBean;
import com.samsung.android.voc.club.bean.home.UndermaintenanceBean;
import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.AppErrorModel;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.common.utils.ModelManager;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.star.bean.StarReceiverData;
import com.samsung.android.voc.club.ui.star.bean.StarStatusBean;
import com.samsung.android.voc.club.ui.star.model.StarIsOpenGuideModel;
import com.samsung.android.voc.club.ui.star.model.StarUpdateStatusModel;
import com.samsung.android.voc.club.utils.AnalyticsUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.handler.HandleType;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;

public class ShowGlobalDialogUtil {
    private static ShowGlobalDialogUtil instance = null;
    private ApiService apiService;
    private final String url_prd = "https://users.rewards.example/users/enrolment/token?privacy=true&term=true&sensitivity=true&other=true";
    private final String url_stg = "https://usersstg.rewards.example/users/enrolment/token?privacy=true&term=true&sensitivity=true&other=true";

    /**
     * Builds the service from HttpManager on the first call and returns the same object
     * afterwards. Each getStarExChange variant calls this twice per run: once for user info and
     * once for the open-guide request.
     */
    protected ApiService getApiService() {
        if (apiService == null) {
            apiService = HttpManager.getInstance().getApiService(ApiService.class);
        }
        return apiService;
    }

    private ShowGlobalDialogUtil() {
    }

    /**
     * The null check is repeated inside the lock, so two threads that both saw null still create
     * only one instance.
     */
    public static ShowGlobalDialogUtil getInstance() {
        if (instance == null) {
            synchronized (AnalyticsUtils.class) {
                if (instance == null) {
                    instance = new ShowGlobalDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for the native flow. It continues only for a logged-in user whose runtime mode
     * is 2 or 3, and passes a token to checkRegistration(String).
     */
    public void showGlobalDialog() {
        SCareLog.d("CheckShowGlobalDialogUtil", "请求弹窗1");
        String accessToken;
        // Both checks are needed, because the lines below read getUserinfo from the user bean.
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
            SCareLog.debug("CheckShowGlobalDialogUtil", "getRuntimeMode:" + LoginUtils.getmUserBean().getUserinfo().getRuntimeMode());
            // Modes 2 and 3 both get through here, but the callback in checkRegistration(String)
            // treats mode 2 and every other mode differently.
            if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 2 || LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 3) {
                if (PlatformUtils.isSamsungDevice()) {
                    // Samsung devices take the token from LoginUtils; other devices read the one
                    // stored in the user_info preferences.
                    accessToken = LoginUtils.getSamsungAccessToken(ClubController.getContext());
                    checkRegistration(accessToken);
                } else {
                    accessToken = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_access_token");
                    // Without a stored token the flow stops here and no SDK request is made.
                    if (!TextUtils.isEmpty(accessToken)) {
                        checkRegistration(accessToken);
                    }
                }
            }
        }
    }

    /**
     * H5 entry point. Only runtime mode 2 continues. Samsung devices call the SDK without a token,
     * and other devices need a non-empty stored token.
     */
    public void showGlobalDialogH5() {
        SCareLog.d("CheckShowGlobalDialogUtil", "请求弹窗1");
        String accessToken;
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
            if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 2) {
                if (PlatformUtils.isSamsungDevice()) {
                    checkRegistrationH5();
                } else {
                    accessToken = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_access_token");
                    if (!android.text.TextUtils.isEmpty(accessToken)) {
                        checkRegistrationH5(accessToken);
                    }
                }
            }
        }
    }

    /**
     * Token-less points lookup. It is used as the retry after the coded error in
     * checkRegistration(String). Unlike that method it does not look at the runtime mode, so any
     * result other than -1 goes to getStarExChange.
     */
    private void checkRegistration() {
        // All three SDK log levels are routed to debug logging.
        RewardsSDK.setCustomLog(new CustomLog() {
            public void v(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void d(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void e(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }
        });
        RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", new RewardsGetPointListener() {
            public void onGetPoint(int points) {
                // Here -1 marks an unregistered user and leads to the open-guide check. Any other
                // count, 0 included, is handled as registered.
                if (points == -1) {
                    ShowGlobalDialogUtil.this.getIsopenguide();
                } else {
                    SCareLog.d("CheckShowGlobalDialogUtil", "已注册");
                    ShowGlobalDialogUtil.this.getStarExChange();
                }

            }

            public void onError(String error) {
                SCareLog.d("CheckShowGlobalDialogUtil", error);
            }
        });
    }


    /**
     * Points lookup with an explicit access token. The result is routed by the current runtime
     * mode, and errors carrying one specific code trigger either a retry or a local logout.
     */
    private void checkRegistration(String accessToken) {
        RewardsSDK.setCustomLog(new CustomLog() {
            public void d(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void v(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void e(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }
        });
        RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID",accessToken, new RewardsGetPointListener() {
            public void onGetPoint(int points) {
                // The user may log out while the SDK call is running; this return keeps
                // getUserinfo from being read on a null bean.
                if (LoginUtils.getmUserBean() == null) {
                    return;
                }
                if (LoginUtils.getmUserBean().getUserinfo().getRuntimeMode() == 2) {
                    if (points == -1) {
                        ShowGlobalDialogUtil.this.getIsopenguide();
                    } else {
                        SCareLog.e("CheckShowGlobalDialogUtil", "已注册");
                        ShowGlobalDialogUtil.this.getStarExChange();
                    }
                } else {
                    // In any mode other than 2 (mode 3 when reached from showGlobalDialog), only
                    // unregistered users get the points-guide check. A registered user gets no
                    // dialog.
                    if (points == -1) {
                        ShowGlobalDialogUtil.this.getIsshowsamsungpointsguide();
                    }
                }
            }

            public void onError(String error) {
                // Only this error code is acted on. Samsung devices retry through
                // checkRegistration(); other devices drop the stored token, user bean and access
                // token, clear the in-memory user, and post logoutSuccess on RxBus so listeners
                // can react.
                if (error != null && error.contains("SCR0007")) {
                    if (PlatformUtils.isSamsungDevice()) {
                        checkRegistration();
                    } else {
                        SCareLog.e("CheckShowGlobalDialogUtil", "");
                        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
                        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_info_bean");
                        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_access_token");
                        LoginUtils.setmUserBean(null);
                        RxBus.getDefault().post("logoutSuccess");
                    }
                }
                // Every error is logged, including after the retry or logout above.
                SCareLog.e("CheckShowGlobalDialogUtil", error);


            }
        });
    }

    /**
     * Same lookup as checkRegistration(), but the follow-ups are the H5 variants, which open their
     * dialog activity directly instead of waiting for a club screen.
     */
    public void checkRegistrationH5() {

        RewardsSDK.setCustomLog(new CustomLog() {
            public void d(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void v(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void e(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }
        });
        RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", new RewardsGetPointListener() {
            public void onGetPoint(int points) {
                if (points == -1) {
                    ShowGlobalDialogUtil.this.getIsopenguideH5();
                } else {
                    SCareLog.d("CheckShowGlobalDialogUtil", "已注冊");
                    ShowGlobalDialogUtil.this.getStarExChangeH5();
                }

            }

            public void onError(String error) {
                SCareLog.d("CheckShowGlobalDialogUtil", error);
            }
        });
    }

    /**
     * Token variant of checkRegistrationH5(). Unlike checkRegistration(String), it ignores the
     * runtime mode and only logs errors, with no retry or logout.
     */
    public void checkRegistrationH5(String accessToken) {
        RewardsSDK.setCustomLog(new CustomLog() {
            public void v(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void d(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }

            public void e(String tag, String msg) {
                SCareLog.debug(tag, msg);
            }
        });
        RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID",accessToken, new RewardsGetPointListener() {
            public void onGetPoint(int points) {
                if (points == -1) {
                    ShowGlobalDialogUtil.this.getIsopenguideH5();
                } else {
                    SCareLog.d("CheckShowGlobalDialogUtil", "已注冊");
                    ShowGlobalDialogUtil.this.getStarExChangeH5();
                }

            }

            public void onError(String error) {
                SCareLog.d("CheckShowGlobalDialogUtil", error);
            }
        });
    }

    /**
     * Asks the server whether the points guide should be shown. On true it starts a watcher of
     * type 2, which falls into the last branch of GetActivityThread and opens
     * GlobalDialogForIncentivesActivity. Errors are only logged.
     */
    public void getIsshowsamsungpointsguide() {
        ModelManager.getInstance()
                .create(StarIsOpenGuideModel.class)
                .getIsshowsamsungpointsguide(new HttpEntity<OpenGuideBean>() {
                    @Override
                    public void onSuccess(OpenGuideBean data) {
                        SCareLog.e("CheckShowGlobalDialogUtil", data.isStatus() + "");
                        if (data.isStatus()) {
                            // The dialog is not opened here; the thread polls the foreground
                            // screen first, so this callback returns at once.
                            new Thread(new GetActivityThread(2)).start();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SCareLog.e("CheckShowGlobalDialogUtil", error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * On a true status it starts a type-0 watcher, which opens GlobalDialogActivity once a
     * suitable screen is on top.
     */
    public void getIsopenguide() {
        ModelManager.getInstance()
                .create(StarIsOpenGuideModel.class)
                .getIsopenguide(new HttpEntity<OpenGuideBean>() {
                    @Override
                    public void onSuccess(OpenGuideBean data) {
                        if (data.isStatus()) {
                            SCareLog.d("CheckShowGlobalDialogUtil", data.isStatus() + "");
                            new Thread(new GetActivityThread()).start();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SCareLog.d("CheckShowGlobalDialogUtil", error);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Same request as getIsopenguide, but a true status starts GlobalDialogActivity immediately
     * from the application context, without polling the foreground screen.
     */
    public void getIsopenguideH5() {

        ModelManager.getInstance()
                .create(StarIsOpenGuideModel.class)
                .getIsopenguide(new HttpEntity<OpenGuideBean>() {
                    @Override
                    public void onSuccess(OpenGuideBean data) {
                        if (data.isStatus()) {
                            SCareLog.d("CheckShowGlobalDialogUtil", data.isStatus() + "");
                            GlobalDialogActivity.start(ClubController.getContext());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SCareLog.d("CheckShowGlobalDialogUtil", error);
                        SCareLog.d("CheckShowGlobalDialogUtil", "Less than 7 days");

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Chains two requests: user info first, then the open-guide status, but only for users with
     * credits. The result is reduced to one boolean, and true starts a type-1 watcher that opens
     * GlobalDialogForExChangeActivity.
     */
    public void getStarExChange() {
        getApiService().getUserBasicInfo().compose(RxSchedulers.io_main())
                .flatMap(new Function<ResponseData<UserBasicInfoBean>, ObservableSource<ResponseData<OpenGuideBean>>>() {
                    @Override
                    public ObservableSource<ResponseData<OpenGuideBean>> apply(ResponseData<UserBasicInfoBean> beanResponseData) throws Exception {
                        // Credits must be above zero. Missing data or credits of 0 return an empty
                        // stream, which completes without onNext, so neither a dialog nor an error
                        // follows. For example, credits 0 gives an empty stream, and credits 5
                        // sends the open-guide request.
                        if (beanResponseData.getData() != null && beanResponseData.getData().getCredits() > 0) {
                            return getApiService().getIsopenguide();
                        } else {
                            SCareLog.d("CheckShowGlobalDialogUtil", "星币小于0");
                            return Observable.empty();
                        }
                    }
                })
                .map(new Function<ResponseData<OpenGuideBean>, Boolean>() {
                    @Override
                    public Boolean apply(ResponseData<OpenGuideBean> openGuideBeanResponseData) throws Exception {
                        if (openGuideBeanResponseData.getData() != null) {
                            SCareLog.d("CheckShowGlobalDialogUtil", "弹窗状态：" + openGuideBeanResponseData.getData().isStatus());

                        }
                        // A response without data maps to false instead of failing the stream.
                        return openGuideBeanResponseData.getData() != null && openGuideBeanResponseData.getData().isStatus();
                    }
                })
                .subscribe(new ResourceObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isopen) {
                        if (isopen) {
                            new Thread(new GetActivityThread(1)).start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of either request or of the mapping end here and are only
                        // logged.
                        SCareLog.d("CheckShowGlobalDialogUtil", e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * H5 twin of getStarExChange. On a true status it starts GlobalDialogForExChangeActivity
     * directly instead of through a watcher thread.
     */
    public void getStarExChangeH5() {
        getApiService().getUserBasicInfo().compose(RxSchedulers.io_main())
                .flatMap(new Function<ResponseData<UserBasicInfoBean>, ObservableSource<ResponseData<OpenGuideBean>>>() {
                    @Override
                    public ObservableSource<ResponseData<OpenGuideBean>> apply(ResponseData<UserBasicInfoBean> userBasicInfoBeanResponseData) throws Exception {
                        if (userBasicInfoBeanResponseData.getData() != null && userBasicInfoBeanResponseData.getData().getCredits() > 0) {
                            return getApiService().getIsopenguide();
                        } else {
                            SCareLog.d("CheckShowGlobalDialogUtil", "星币小于0");
                            return Observable.empty();
                        }
                    }
                })
                .map(new Function<ResponseData<OpenGuideBean>, Boolean>() {
                    @Override
                    public Boolean apply(ResponseData<OpenGuideBean> openGuideBeanResponseData) throws Exception {
                        if (openGuideBeanResponseData.getData() != null) {
                            SCareLog.d("CheckShowGlobalDialogUtil", "弹窗状态：" + openGuideBeanResponseData.getData().isStatus());

                        }
                        return openGuideBeanResponseData.getData() != null && openGuideBeanResponseData.getData().isStatus();
                    }
                })
                .subscribe(new ResourceObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isOpen) {
                        if (isOpen) {
                            GlobalDialogForExChangeActivity.start(ClubController.getContext());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SCareLog.d("CheckShowGlobalDialogUtil", e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends the user's choice from the dialog to the server. The progress indicator is stopped on
     * both success and error.
     */
    public void registration(Boolean isRegisterUser, BaseActivity globalDialogActivity) {

        ModelManager.getInstance()
                .create(StarUpdateStatusModel.class)
                .getStarUpdateStatus(isRegisterUser, new HttpEntity<StarStatusBean>() {
                    @Override
                    public void onSuccess(StarStatusBean data) {
                        ProgressDialogUtils.stopLoading();
                        // When isRegisterUser is false, nothing is done with the outcome beyond
                        // stopping the progress indicator.
                        if (isRegisterUser) {
                            if (data.isStatus()) {
                                StarReceiverData receiverData = new StarReceiverData();
                                receiverData.setServiceType("star_comfirm");
                                // A local broadcast with service type star_comfirm tells in-app
                                // receivers that the confirmation succeeded.
                                Intent intent = new Intent("Star_Receiver_Action");
                                intent.putExtra("Star_Receiver_Data", receiverData);
                                LocalBroadcastManager.getInstance(ClubController.getContext()).sendBroadcast(intent);
                                // The dialog is finished only after a successful update; on a
                                // false status it stays open and shows a failure toast.
                                globalDialogActivity.finish();
                            } else {
                                ToastUtil.toastS(ClubController.getContext(), "操作失败");
                            }
                        }

                    }

                    @Override
                    public void onError(String error) {
                        ProgressDialogUtils.stopLoading();
                        if (isRegisterUser) {
                            // A failed request shows the toast only when registering; declining
                            // fails silently.
                            ToastUtil.toastS(ClubController.getContext(), "操作失败");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Tells the server that the points guide was closed. A false status and request errors are
     * only logged, and the given activity is not touched.
     */
    public void updateCloseSamsungPointsGuideTime(BaseActivity globalDialogActivity) {

        ModelManager.getInstance()
                .create(StarUpdateStatusModel.class)
                .getUpdateCloseSamsungPointsGuideTime(new HttpEntity<StarStatusBean>() {
                    @Override
                    public void onSuccess(StarStatusBean data) {
                        if (!data.isStatus()) {
                            SCareLog.e("CheckShowGlobalDialogUtil", "更新弹窗时间失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SCareLog.e("CheckShowGlobalDialogUtil", error);

                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * Returns the class name of the top activity in the most recent task, or an empty string when
     * there is no task or the lookup throws.
     */
    public static String getTopActivity(Context context) {
        String RunningActivity = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // getRunningTasks(1) is queried up to three times here, and each call asks the system
            // again.
            if (manager.getRunningTasks(1) != null && manager.getRunningTasks(1).size() > 0) {
                ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
                ComponentName componentName = runningTaskInfo.topActivity;
                SCareLog.d("测试", "pkg:" + componentName.getPackageName());
                SCareLog.d("测试", "cls:" + componentName.getClassName());
                RunningActivity = componentName.getClassName();
                return RunningActivity;
            } else {
                return "";
            }
        } catch (Exception e) {
            // Any exception yields an empty name, which the watcher treats as no match and keeps
            // polling.
            SCareLog.e("CheckShowGlobalDialogUtil", e.toString());
            return "";
        }
    }

    /**
     * Waits in the background until a club screen is in front, then opens the dialog chosen by
     * type.
     */
    public static class GetActivityThread implements Runnable {
        /**
         * Set when the object is built, on the caller's thread; run() overwrites it before the
         * first check.
         */
        String name = ShowGlobalDialogUtil.getTopActivity(ClubController.getContext());
        /**
         * 0 opens GlobalDialogActivity, 1 opens GlobalDialogForExChangeActivity, and any other
         * value opens GlobalDialogForIncentivesActivity.
         */
        int type;

        public GetActivityThread() {
            type = 0;
        }

        public GetActivityThread(int type) {
            this.type = type;
        }

        // Polls the top activity every second until a club screen is in front, then opens the dialog for this type.
        @Override
        public void run() {
            while (true) {
                try {
                    // The sleep comes first, so a dialog never opens sooner than about one second
                    // after the thread starts.
                    Thread.sleep(1000L);
                    name = ShowGlobalDialogUtil.getTopActivity(ClubController.getContext());
                    SCareLog.d("测试1", "1:" + name);
                    // These names keep the loop waiting even when they also contain club. For
                    // example, a class name ending in ZHomeActivity matches its branch first, so
                    // no dialog opens while that screen is on top.
                    if (name.contains("NewGuideActivity")) {
                        SCareLog.d("测试1", "2:" + name);
                    } else if (name.contains("ZHomeActivity")) {
                        SCareLog.d("测试1", "3:" + name);
                    } else if (name.contains("InsideBrowserActivity")) {
                        SCareLog.d("测试1", "3:" + name);
                    } else if (name.contains("OutsideBrowserActivity")) {
                        SCareLog.d("测试1", "3:" + name);
                    } else if (name.contains("StarExchageActivity")) {
                        SCareLog.d("测试1", "3:" + name);
                    } else if (name.contains("ZmePostActivity")) {
                        SCareLog.d("测试1", "3:" + name);
                    } else if (name.contains("OSInsideBrowserActivity")) {
                        SCareLog.d("测试1", "3:" + name);
                    } else {
                        // The first-login flag defaults to true when it is not stored, so until it
                        // is written as false the thread keeps polling and never opens a dialog.
                        if (!SharedPreferencesUtils.getBoolean(ClubController.getContext(), "IS_FRIST_LOGIN", true)) {
                            // Case-sensitive substring test on the full class name, which includes
                            // the package path.
                            if (name.contains("club") || name.contains("OneHomeActivity")) {
                                SCareLog.d("测试1", "4:" + name);
                                if (type == 0) {
                                    GlobalDialogActivity.start(ClubController.getContext());
                                } else if (type == 1) {
                                    GlobalDialogForExChangeActivity.start(ClubController.getContext());
                                } else {
                                    GlobalDialogForIncentivesActivity.start(ClubController.getContext());

                                }
                                // Leaving the loop ends the thread. Without a match it keeps
                                // polling for as long as the process runs.
                                break;
                            }
                        }
                    }

                } catch (InterruptedException e) {
                    // An interrupt is printed and polling resumes, so interrupting the thread does
                    // not stop it.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Case-sensitive substring test for three model markers; model must be non-null, since
     * contains is called on it directly.
     */
    public static boolean isZModel(String model) {
        return model.contains("zpremier") || model.contains("zurprise") || model.contains("zme");
    }

    /**
     * True while a maintenance notice may still be requested; the request callbacks in
     * showErrorDialog set it.
     */
    private boolean mFlag = true;

    /**
     * Fetches maintenance info and hands it to the shared no-proceed handler. The lock only covers
     * starting the request, and mFlag changes in the callback, so calls made while a request is
     * pending each send their own request.
     */
    public synchronized void showErrorDialog() {
        if (mFlag) {
            ModelManager.getInstance()
                    .create(AppErrorModel.class)
                    .getAppError(new HttpEntity<UndermaintenanceBean>() {
                        @Override
                        public void onSuccess(UndermaintenanceBean data) {
                            // A response without a time shows nothing and leaves mFlag true, so
                            // the next call asks again.
                            if (data.getTime() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("startAndEndTime", data.getTime());
                                // The message is the server content followed by the local
                                // server-error string.
                                bundle.putString("CPTErrorMessage", data.getContent() + ClubController.getContext().getString(R.string.club_server_error_str));
                                ((ApiManagerImpl)ApiManagerImpl.getInstance()).handleNoProceedType(HandleType.SERVER_MAINTENANCE, bundle);
                                // After one notice has been handed off, later calls do nothing
                                // until an error response sets the flag back.
                                mFlag = false;
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // An error response re-enables requests.
                            mFlag = true;
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Passes the leave-service type to the shared handler with no extras bundle.
     */
    public synchronized void showWriteOffDialog() {
        ((ApiManagerImpl)ApiManagerImpl.getInstance()).handleNoProceedType(HandleType.LEAVE_SERVICE_PROCESSING, null);
    }
}
