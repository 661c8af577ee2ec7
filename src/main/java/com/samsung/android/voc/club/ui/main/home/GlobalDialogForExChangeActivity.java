/*
 * Shows a modal exchange dialog on top of an otherwise empty activity that callers open through
 * start from any context. onCreate builds and shows the dialog first, then picks the policy URL
 * set and the checkbox map, and only then sets the static flag that makes start do nothing;
 * onDestroy dismisses the dialog and clears the flag. Confirm and cancel both call
 * ShowGlobalDialogUtil's registration with false and finish, and confirm also routes to the main
 * view. The more-information link opens a forum route and leaves the dialog up. The dialog cannot
 * be cancelled, and back key events reaching the activity are dropped.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.HiddenMenuUtil;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class GlobalDialogForExChangeActivity extends BaseActivity implements RouterHandleIntentListener {

    private final String TAG = "GlobalDialogActivity1";
    private AlertDialog alertDialog;
    public static String KEY_TITLE_DIALOG = "key_title_dialog";
    /**
     * Policy page URLs, assigned in initData from either the STG set or the PRD set.
     */
    private String information, privacy, other, agreement;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btn_confirm;
    private TextView btn_cencel;
    private TextView moreInformationTextView;
    private LinearLayout ll_confirm;
    private LinearLayout ll_cencel;
    /**
     * Reuses the view model's map when it has one, so entries outlive activity recreation;
     * otherwise it starts as an empty HashMap.
     */
    private Map<String, CheckBox> checkBoxList;
    private HomeDialogDataViewModel homeDialogDataViewModel;
    /**
     * Static, so every instance shares it. It is true from the end of onCreate until onDestroy
     * finishes, and while it is true start returns without launching.
     */
    private static boolean flag = false;

    public static void start(Context context) {
        if (flag) return;

        Intent intent = new Intent(context, GlobalDialogForExChangeActivity.class);
        // NEW_TASK is needed because context may not be an Activity, and the platform requires
        // this flag to start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onInitialViewModel() {
        // ViewModelProviders scopes the instance to this activity, so the same
        // HomeDialogDataViewModel comes back after a configuration change.
        homeDialogDataViewModel = ViewModelProviders.of(this).get(HomeDialogDataViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SCareLog.e(TAG, "请求弹窗");
        onInitialViewModel();
        // The dialog is built and shown before initData runs. initData depends only on the view
        // model created just above.
        initView();
        initData();
        // Set last, so a second start call is blocked only once creation has finished.
        flag = true;
    }

    private void initData() {
        String permissioncheck = "PRD";
        // Defaults to "PRD" when no preference is stored, so a missing value falls into the PRD
        // branch.
        String hostSwichCheck = SharedPreferencesUtils.getString(ClubController.getContext(), "host_switch", permissioncheck);
        // STG URLs need both a developer build check and a switch value other than "PRD". For
        // example, a non-developer whose switch holds "STG" still gets the PRD set.
        if (HiddenMenuUtil.isDeveloper() && !permissioncheck.equals(hostSwichCheck)) {
            Log.debug("initRewards: STG");
            agreement = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/termsandcondition/nofoot?flag=agreement";
            privacy = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/termsandcondition/nofoot?flag=privacy";
            information = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/privacy";
            other = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/other";
        } else {
            Log.debug("initRewards: PRD");
            agreement = "https://rewards.example/public/rewardsfrontprd/index.html#/termsandcondition/nofoot?flag=agreement";
            privacy = "https://rewards.example/public/rewardsfrontprd/index.html#/termsandcondition/nofoot?flag=privacy";
            information = "https://rewards.example/public/rewardsfrontprd/index.html#/privacy";
            other = "https://rewards.example/public/rewardsfrontprd/index.html#/other";
        }
        if (homeDialogDataViewModel.getCheckBoxMap() != null) {
            SCareLog.e(TAG, "请求弹窗2");
            checkBoxList = homeDialogDataViewModel.getCheckBoxMap();
        } else {
            SCareLog.e(TAG, "请求弹窗1");
            checkBoxList = new HashMap<>();
        }
    }

    private void initView() {
        // The parent is null because the view goes into the AlertDialog, not into the activity's
        // own layout.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.club_xingzuan_exchange_dialog, null);
        tvTitle = dialogView.findViewById(R.id.tv_common_dialog_title);
        tvContent = dialogView.findViewById(R.id.tv_common_dialog_content);
        btn_confirm = dialogView.findViewById(R.id.bt_common_dialog_confirm);
        btn_cencel = dialogView.findViewById(R.id.bt_common_dialog_cancel);
        ll_confirm = dialogView.findViewById(R.id.ll_common_dialog_confirm);
        ll_cencel = dialogView.findViewById(R.id.ll_common_dialog_cancel);
        moreInformationTextView = dialogView.findViewById(R.id.moreInformationTextView);
        btn_confirm.setText(getResources().getString(R.string.club_home_exchange_dialog_confirm));
        btn_cencel.setText(getResources().getString(R.string.club_home_exchange_dialog_cancle));
        // All three click targets are handled by this activity's onClick.
        ll_confirm.setOnClickListener(this);
        ll_cencel.setOnClickListener(this);
        moreInformationTextView.setOnClickListener(this);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.club_dialog_style);
        alertBuilder.setView(dialogView);
        alertDialog = alertBuilder.create();
        // Outside touches and back presses are both blocked, so the dialog closes only through its
        // buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        UsabilityLogger.pageLog("SBSC24");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_global_dialog;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the exit transition, so the empty host activity
        // disappears together with its dialog.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm reports registration(false), finishes, and then routes to the main view through
        // LinkCenter, using this activity as the context.
        if (id == R.id.ll_common_dialog_confirm) {
            ShowGlobalDialogUtil.getInstance().registration(false, this);
            finish();
            SCareLog.e("星币兑换页面已关，切换首页");
            LinkCenter.route(this, "voc://view/main");
        } if (id == R.id.ll_common_dialog_cancel) {
            ShowGlobalDialogUtil.getInstance().registration(false, this);
            finish();
        } if (id == R.id.moreInformationTextView) {
            RouterManager.get(this).routeBy(this, "/thread-1021577-35-93.html");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is not passed to the superclass, so the activity's default back handling
        // never runs for it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // Hands a non-null intent to doNext without finishing. A null intent returns false so that
        // the router can handle it some other way.
        if (intent != null) {
            doNext(null, intent, false);
            return true;
        }
        return false;
    }

    /**
     * Initialize the status bar for the current night mode
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                this.initStatusBar(StatusBarUtil.StatusType.DARK);
            } else {
                this.initStatusBar(StatusBarUtil.StatusType.LIGHT);
            }
        } else {
            this.initStatusBar(StatusBarUtil.StatusType.LIGHT);
        }
    }

    public void doNext(@Nullable Class claz, Intent intent, boolean isFinish) {
        // With no class given, the intent must have a component or an action to be resolvable;
        // otherwise nothing is started.
        if (claz == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }
        if (claz != null) {
            // A given class overrides the intent's target but keeps its extras and flags. With no
            // intent, a new one is made for the class.
            if (intent != null) {
                intent.setClass(this, claz);
            } else {
                intent = new Intent(this, claz);
            }
        }
        startActivity(intent);
        // onHandleRouteIntent passes false, so routing from this screen leaves the dialog activity
        // alive.
        if (isFinish) {
            finish();
        }
    }

    protected void initStatusBar(StatusBarUtil.StatusType type) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // clean flag
        // Lays content out behind the status bar, so the transparent bar color set below shows the
        // content underneath.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The window has to draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (type == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Only DARK also paints the navigation bar; LIGHT leaves it unchanged.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.club_colorBlack));
        } else if (type == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
        // Clearing the flag lets the next start call open a new instance.
        flag = false;
    }
}
