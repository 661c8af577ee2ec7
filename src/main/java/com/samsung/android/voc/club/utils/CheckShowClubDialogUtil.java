/*
 * Decides whether to show the club's full-site, birthday and child-mode tip popups, and shows each
 * one only once a suitable screen is in front. The two request methods fetch a popup from the
 * server and drop any whose id is already in the comma-separated "user_popup_id" preference. The
 * child-mode check applies its own preference and time-window rules instead. Each accepted case
 * starts a GetActivityThread, which polls the top activity once a second and launches the dialog
 * activity when that activity qualifies. Popup ids are checked and recorded together under a lock
 * on the outer instance, so two polling threads cannot both show and record the same id.
 */
package com.samsung.android.voc.club.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;

import androidx.annotation.NonNull;

import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.bean.popup.ClubPopupBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.childmodel.ChildModelTipsDialogActivity;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;
import com.samsung.android.voc.club.ui.hybird.OutsideBrowserActivity;
import com.samsung.android.voc.club.ui.main.home.ClubFullStackDialogActivity;
import com.samsung.android.voc.club.ui.mine.guide.NewGuideActivity;
import com.samsung.android.voc.club.ui.osbeta.hybird.OSInsideBrowserActivity;
import com.samsung.android.voc.club.ui.star.StarExchageActivity;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ChildModelUtils;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

import java.util.Arrays;

/**
 * 检查是否显示社区弹窗（生日弹窗、全站弹窗、儿童模式提示弹窗）
 */
public class CheckShowClubDialogUtil {

    /**
     * Created on the first request and reused by later ones; it is public, so a value set from
     * outside skips that creation.
     */
    public ApiService apiService;

    /**
     * The JVM initialises this holder class on the first call to getInstance, so the single
     * instance is created lazily and only once.
     */
    public static class LazyHolder {
        public static final CheckShowClubDialogUtil instance = new CheckShowClubDialogUtil();
    }

    @NonNull
    public static CheckShowClubDialogUtil getInstance() {
        return LazyHolder.instance;
    }

    /**
     * 获得栈顶activity
     * @param context
     * @return
     */
    public static String getTopActivityName(Context context){
        // Returns "" when there is no task info or any call throws; callers only test contains()
        // on it, so "" matches no class name and polling simply goes on.
        String topActivityClassName = "";
        ActivityManager activityManager = (ActivityManager)(context.getSystemService(android.content.Context.ACTIVITY_SERVICE ));
        try {
            // Asks only for the frontmost task; its top activity's class name is the result.
            if(activityManager.getRunningTasks(1) == null || activityManager.getRunningTasks(1).size() <= 0) return topActivityClassName;
            ActivityManager.RunningTaskInfo f = activityManager.getRunningTasks(1).get(0);
            ComponentName runningActivity = f.topActivity;
            SCareLog.debug("测试","pkg:"+runningActivity.getPackageName());
            SCareLog.debug("测试","cls:"+runningActivity.getClassName());
            topActivityClassName=runningActivity.getClassName();

        }catch (Exception e){
            SCareLog.e("CheckShowClubDialogUtil",e.toString() );
        }

        return topActivityClassName;
    }

    // 开启子线程轮询栈顶activity，在合适的页面显示弹窗
    public class GetActivityThread implements Runnable {

        /**
         * First filled when the Runnable is built, on the thread that builds it, then overwritten
         * on every poll.
         */
        public String currentActivity=getTopActivityName(ContextProvider.context);
        /**
         * "" for a server popup, "child_model" for the child-mode tip; run() uses it to choose
         * which dialog to start.
         */
        public final String mode;
        public ClubPopupBean popupBean;  // 弹窗bean

        public GetActivityThread(ClubPopupBean popupBean) {
            this.mode = "";
            this.popupBean = popupBean;
        }

        /**
         * Leaves popupBean null, which is fine because the child_model branch in run() never reads
         * it.
         */
        public GetActivityThread() {
            this.mode = "child_model";
        }

        /**
         * Sleeps one second per pass with no pass limit, and returns only after reaching the show
         * branch. Any exception, including an interrupt during sleep, is logged and the loop
         * carries on.
         */
        @Override
        public final void run() {
            while (true) {
                try {
                    Thread.sleep(1000);
                    currentActivity=getTopActivityName(ContextProvider.context);
                    SCareLog.debug("CheckShowClubDialogUtil","1:"+currentActivity);
                    // While any of these six activities is on top, nothing is shown and polling
                    // continues.
                    if(currentActivity.contains(NewGuideActivity.class.getName())||currentActivity.contains(InsideBrowserActivity.class.getName())||
                            currentActivity.contains(OutsideBrowserActivity.class.getName())||currentActivity.contains(StarExchageActivity.class.getName())||
                            currentActivity.contains(ZmePostActivity.class.getName())|| currentActivity.contains(OSInsideBrowserActivity.class.getName())){
                        SCareLog.debug("CheckShowClubDialogUtil","3:"+currentActivity);
                    }else if((!SharedPreferencesUtils.getBoolean(ContextProvider.context, "IS_FRIST_LOGIN", true) || currentActivity.contains(ZHomeActivity.class.getName()))&&
                            (currentActivity.contains("club") || currentActivity.contains("OneHomeActivity"))){
                        // Reached only if the "IS_FRIST_LOGIN" flag is false or ZHomeActivity is
                        // on top, and the top class name also contains "club" or
                        // "OneHomeActivity". For example, with the flag still true and
                        // OneHomeActivity on top, the thread keeps polling.
                        SCareLog.debug("CheckShowClubDialogUtil","4:"+currentActivity);

                        boolean isGetHelpSelected;
                        try {
                            // Looks the method up by reflection; any failure, such as a missing
                            // method or a non-Boolean result, counts as "not selected", so the
                            // popup may still show.
                            isGetHelpSelected = (Boolean) OneHomeActivity.class
                                    .getDeclaredMethod("isGetHelpTabSelected")
                                    .invoke(OneHomeActivity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isGetHelpSelected = false;
                        }
                        // While that tab is selected, the loop keeps polling instead of showing.
                        if (!isGetHelpSelected){

                        if (mode.equals("child_model")) {
                            // The child-mode tip has no id de-duplication and is started directly.
                            ChildModelTipsDialogActivity.start(ContextProvider.context);
                        } else {
                            synchronized (CheckShowClubDialogUtil.this) {
                                String shownIds = SharedPreferencesUtils.getString(ContextProvider.context, "user_info", "user_popup_id");
                                // Checks the id again because time has passed since the request
                                // and another thread may have recorded it. The comparison is by
                                // string: "12,34" splits into "12" and "34", so id 3 ("3") is not
                                // a match and the popup shows.
                                if (TextUtils.isEmpty(shownIds) || !Arrays.asList(shownIds.split(",")).contains(popupBean.getPopup().getPopupId() + "")) {
                                    ClubFullStackDialogActivity.start(ContextProvider.context, popupBean);
                                    // Recorded right after starting, still inside the lock, so the
                                    // check and the record act as one step.
                                    recordPopupId(CheckShowClubDialogUtil.this, popupBean);
                                }
                            }
                        }
                            // Any pass that gets here ends the thread, even if the id check
                            // skipped the dialog, so each thread shows at most one dialog.
                            return;
                        }
                    }
                }catch (Exception e){
                    SCareLog.e("CheckShowClubDialogUtil", e.getMessage());
                }
            }
        }
    }

    /**
     * 请求社区全站弹窗
     */
    public final void requestClubFullStackPopup() {

        String clubFullStackDialogName = ClubFullStackDialogActivity.class.getName();
        String topActivityName=getTopActivityName(ContextProvider.context);
        // Skips the request while the full-site dialog activity is already on top.
        if (topActivityName.contains(clubFullStackDialogName)) return;
        SCareLog.i("CheckShowClubDialogUtil", "请求社区全站弹窗");

        if (apiService == null) {
            apiService = HttpManager.getInstance().retrofit.create(ApiService.class);
        }
        apiService.getClubFullStackPopup()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultObserver<ResponseData<ClubPopupBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ClubPopupBean> stringResponseData) {
                        // A response with no data or no popup object is ignored silently.
                        if(stringResponseData != null && stringResponseData.getData() != null && stringResponseData.getData().getPopup() != null){
                            // 开启一个新的线程轮询观察要启动的Activity页面是否处于栈顶
                            ClubPopupBean popupBean = stringResponseData.getData();

                            // Labels the popup type before it is handed to the dialog.
                            popupBean.getPopup().setPopupType("全站弹窗");
                            // 已显示过的弹窗id
                            String popupIds = SharedPreferencesUtils.getString(ContextProvider.context, "user_info", "user_popup_id");

                            // First de-duplication; ids already shown start no thread. The check
                            // inside run() covers ids recorded while this thread was waiting.
                            if(TextUtils.isEmpty(popupIds) || !Arrays.asList(popupIds.split(",")).contains(popupBean.getPopup().getPopupId() + "")) {
                                new Thread(new GetActivityThread(popupBean)).start();
                            }


                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String errorMsg) {
                        SCareLog.error(errorMsg);
                    }
                });
    }

    /**
     * 记录显示过的弹窗id
     * @param popupBean
     */
    public static void recordPopupId(CheckShowClubDialogUtil checkShowClubDialogUtil, ClubPopupBean popupBean) {
        // Appends without checking for duplicates, relying on callers to check first. For example,
        // "" becomes "7", then id 9 turns "7" into "7,9".
        String popupIds = SharedPreferencesUtils.getString(ContextProvider.context, "user_info", "user_popup_id");
        if(TextUtils.isEmpty(popupIds)) {
            SharedPreferencesUtils.putString(ContextProvider.context, "user_info", "user_popup_id", "" + popupBean.getPopup().getPopupId());
        } else {
            StringBuilder builder = new StringBuilder(popupIds + ",");
            builder.append(popupBean.getPopup().getPopupId());
            SharedPreferencesUtils.putString(ContextProvider.context, "user_info", "user_popup_id", builder.toString());
        }
    }

    /**
     * 请求生日弹窗
     */
    public final void requestBirthdayPopup() {


        String clubFullStackDialogName = ClubFullStackDialogActivity.class.getName();
        String topActivityName=getTopActivityName(ContextProvider.context);
        // Uses the same guard as the full-site request; the birthday popup also needs a logged-in
        // user.
        if (topActivityName.contains(clubFullStackDialogName)) return;
        if(!LoginUtils.isLogin()) return;
        SCareLog.i("CheckShowClubDialogUtil", "请求生日弹窗");

        if (apiService == null) {
            apiService = HttpManager.getInstance().retrofit.create(ApiService.class);
        }
        apiService.getBirthdayPopup()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultObserver<ResponseData<ClubPopupBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ClubPopupBean> stringResponseData) {
                        if(stringResponseData != null && stringResponseData.getData() != null && stringResponseData.getData().getPopup() != null){
                            ClubPopupBean popupBean = stringResponseData.getData();

                            // The only difference from the full-site path is this type label and
                            // the endpoint used.
                            popupBean.getPopup().setPopupType("生日弹窗");
                            // 已显示过的弹窗id
                            String popupIds = SharedPreferencesUtils.getString(ContextProvider.context, "user_info", "user_popup_id");

                            // Same de-duplication against the shared id list, so the full-site and
                            // birthday popups cannot reuse an id.
                            if(TextUtils.isEmpty(popupIds) || !Arrays.asList(popupIds.split(",")).contains(popupBean.getPopup().getPopupId() + "")) {
                                new Thread(new GetActivityThread(popupBean)).start();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String errorMsg) {
                        SCareLog.error(errorMsg);
                    }
                });
    }

    /**
     * 检查是否弹出儿童模式提示弹窗
     *
     */
    public final void checkChildModelDialog() {
        String childModelTipsDialogName = ChildModelTipsDialogActivity.class.getName();
        String topActivityName=getTopActivityName(ContextProvider.context);
        // Returns early while the tip dialog is already on top, so two tips are not stacked.
        if (topActivityName.contains(childModelTipsDialogName)) return;

        // Returns early while a restart is pending; the log line below is written only after this
        // check passes.
        if(SharedPreferencesUtils.getBoolean(ContextProvider.context, "IS_NEED_RESTART_APP", false)) return;
        SCareLog.i("CheckShowClubDialogUtil", "弹出儿童模式提示弹窗");
        // Returns early if child mode is already enabled, after the log line has been written.
        if(ChildModelUtils.isChildModelEnabled()) return;
        boolean isFirstShowChildDialog = SharedPreferencesUtils.getBoolean(ContextProvider.context, "IS_FIRST_SHOW_CHILD_DIALOG", true);
        // A stored value of 0 means no version has been recorded yet; the first run stores the
        // current version and does not count as an update.
        int oldVersionCode = SharedPreferencesUtils.getSharedPreferences(ContextProvider.context).getInt("APP_VERSION_CODE", 0);
        boolean isAppUpdate = false;
        if (oldVersionCode == 0) {
            SharedPreferencesUtils.putInt(ContextProvider.context, ConfigUtils.getVersionCode(ContextProvider.context), "APP_VERSION_CODE");
        } else if (oldVersionCode != ConfigUtils.getVersionCode(ContextProvider.context)) {
            SharedPreferencesUtils.putInt(ContextProvider.context, ConfigUtils.getVersionCode(ContextProvider.context), "APP_VERSION_CODE");
            // app版本更新
            isAppUpdate = true;
        }
        // Read here, but cleared only in the branch below that uses it, or when this is the first
        // show.
        boolean isAccountStatusChanged = SharedPreferencesUtils.getBoolean(ContextProvider.context, "is_account_status_changed", false);

        // 只在固定时段弹窗（晚上22点到次日凌晨6点）
        long currentTimeMillis = System.currentTimeMillis();
        // All three Time values start from the same instant; start and end then keep today's date
        // with the hour changed to 22:00 and 06:00.
        Time now = new Time();
        now.set(currentTimeMillis);
        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = 22;
        startTime.minute = 0;
        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = 6;
        endTime.minute = 0;
        boolean isCurrentInTimeScope;
        // 22:00 today is always later than 06:00 today, so this branch is taken. It moves start
        // back to 22:00 yesterday and tests yesterday 22:00 to today 06:00. It then also accepts
        // any time at or after 22:00 today. For example, 23:30 fails the first test but passes the
        // second; 14:00 fails both.
        if (!startTime.before(endTime)) {
            // 跨天：从前一天22点到当天6点，以及当天22点之后
            startTime.set(startTime.toMillis(true) - 86400000L);
            isCurrentInTimeScope = !now.before(startTime) && !now.after(endTime);
            Time nextStartTime = new Time();
            nextStartTime.set(startTime.toMillis(true) + 86400000L);
            if (!now.before(nextStartTime)) {
                isCurrentInTimeScope = true;
            }
        } else {
            isCurrentInTimeScope = !now.before(startTime) && !now.after(endTime);
        }

        // Priority is first show, then app update, then account change; each of these shows the
        // tip whatever the time. Only the last branch applies the night window and the
        // once-per-night rule.
        if (isFirstShowChildDialog) {
            SharedPreferencesUtils.putBoolean(ContextProvider.context, "IS_FIRST_SHOW_CHILD_DIALOG", false);
            // A first show also clears any pending account-change flag, so that flag does not
            // cause a second tip.
            SharedPreferencesUtils.putBoolean(ContextProvider.context, "is_account_status_changed", false);
            SCareLog.debug("CheckShowClubDialogUtil", "isFirstShowChildDialog: true");
        } else if (isAppUpdate) {
            SCareLog.debug("CheckShowClubDialogUtil", "isAppUpdate: true");
        } else if (isAccountStatusChanged) {
            SCareLog.debug("CheckShowClubDialogUtil", "isAccountStatusChanged: true");
            // Cleared so that one account change produces only one tip.
            SharedPreferencesUtils.putBoolean(ContextProvider.context, "is_account_status_changed", false);
        } else {
            if (!isCurrentInTimeScope) {
                SCareLog.debug("CheckShowClubDialogUtil", "isCurrentInTimeScope: false");
                // 仅在固定时段显示，其他时间段重置状态
                SharedPreferencesUtils.putBoolean(ContextProvider.context, "IS_FIRST_SHOW_CHILD_DIALOG_IN_TIME_AT_DAY", true);
                return;
            }
            SCareLog.debug("CheckShowClubDialogUtil", "isCurrentInTimeScope: true");
            // Defaults to -1 when the tip was never shown, so the difference is huge and passes
            // the threshold.
            long lastShowTime = SharedPreferencesUtils.getSharedPreferences(ContextProvider.context).getLong("CHILD_DIALOG_LAST_SHOW_TIME", -1L);
            long currentTime = System.currentTimeMillis();
            // 16 h is 57,600,000 ms, which fits in an int. For example, a tip shown at 22:30 and
            // an entry at 22:10 the next night are 23 h 40 m apart, so the flag is re-armed. An
            // entry at 05:00 the same night is only 6.5 h later and is not re-armed.
            long timeThreshold = 16 * 60 * 60 * 1000; // 16 hour 阈值
            if (currentTime - lastShowTime > timeThreshold) {
                // 超过一定阈值后，当日在固定时段首次进入app会弹窗
                SharedPreferencesUtils.putBoolean(ContextProvider.context, "IS_FIRST_SHOW_CHILD_DIALOG_IN_TIME_AT_DAY", true);

            }
            boolean isFirstShowChildDialogInTimeScope = SharedPreferencesUtils.getBoolean(ContextProvider.context, "IS_FIRST_SHOW_CHILD_DIALOG_IN_TIME_AT_DAY", true);
            if (!isFirstShowChildDialogInTimeScope) {
                return;
            }
            SCareLog.debug("CheckShowClubDialogUtil", "isFirstShowChildDialogInTimeScope: true");
            // The flag is cleared and the show time saved before the thread starts, so re-entering
            // during the same window returns above.
            SharedPreferencesUtils.putBoolean(ContextProvider.context, "IS_FIRST_SHOW_CHILD_DIALOG_IN_TIME_AT_DAY", false);
            SharedPreferencesUtils.getSharedPreferences(ContextProvider.context).edit()
                    .putLong("CHILD_DIALOG_LAST_SHOW_TIME", System.currentTimeMillis()).apply();
        }

        // Every path that gets this far starts a polling thread.
        new Thread(new GetActivityThread()).start();
    }


}
