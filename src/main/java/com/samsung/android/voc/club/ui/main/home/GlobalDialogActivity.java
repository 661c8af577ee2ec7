/*
 * Shows a non-cancelable consent dialog over this activity with four agreement check boxes, one
 * master "agree to all" box, confirm and cancel buttons, and links that open agreement pages in a
 * web view activity. Each click goes through onClick, which updates a map of checked box names and
 * then calls checkBoxChange. checkBoxChange enables confirm only when all four names are in the
 * map, and keeps the master box in step. The map is stored in a ViewModel, so a recreated activity
 * gets the names back and darkModeStat re-checks the matching boxes. A static flag stops start
 * from launching a second instance while one exists.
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

import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.HiddenMenuUtil;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.mine.dialog.SingleBtnCommonDialog;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GlobalDialogActivity extends BaseActivity implements RouterHandleIntentListener {

    private final String TAG = "GlobalDialogActivity1";
    private CheckBox termsCheckBox;
    private CheckBox policyCheckBox;
    private CheckBox informationCheckBox;
    private CheckBox otherSpecialCheckBox;
    private CheckBox haveAgreedCheckBox;
    private TextView btn_confirm, btn_cencel;
    private LinearLayout ll_confirm, ll_cencel;
    private TextView tvTitle, tvContent;
    private TextView termsTextView;
    private TextView policyTextView;
    private TextView informationTextView;
    private TextView otherSpecialTextView;
    private TextView mMoreInformationTextView;
    /**
     * Holds one entry per checked individual box, keyed by the literal names "termsCheckBox",
     * "policyCheckBox", "informationCheckBox" and "otherSpecialCheckBox". Those four names are the
     * only keys put anywhere here, so its size is at most 4. It stays null until initData runs.
     */
    private Map<String, CheckBox> mCheckBoxList;
    private AlertDialog mAlertDialog;
    private HomeDialogDataViewModel mHomeDialogDataViewModel;

    public static String KEY_TITLE_DIALOG = "key_title_dialog";

    private String agreement;
    private String privacy;
    private String other;
    private String information;

    private LinearLayout ll_common_dialog_dismiss;
    /**
     * Static, so it is shared by every instance in the process: set true in onCreate and reset in
     * onDestroy, it tells start whether a dialog activity already exists.
     */
    private static boolean flag = false;

    /**
     * Returns silently while an instance is alive, so repeated calls open at most one dialog
     * screen.
     */
    public static void start(Context context) {
        if (flag) {
            return;
        }
        Intent intent = new Intent(context, GlobalDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as an application
        // context, start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel must exist first because checkBoxChange in initView and the restore branch
        // in initData both use it. initView must also run before initData so the CheckBox fields
        // are bound before darkModeStat reads them.
        onInitialViewModel();
        initView();
        initData();
        flag = true;
        SCareLog.e(TAG,"请求弹窗");
    }

    /**
     * 初始化Viewmodel
     */
    private void onInitialViewModel() {
        mHomeDialogDataViewModel = ViewModelProviders.of(this).get(HomeDialogDataViewModel.class);
    }


    /**
     * Chooses the four page addresses, then takes the checked-name map from the ViewModel or
     * starts an empty one.
     */
    private void initData() {
        //region $STG URLS
        String host_switch = SharedPreferencesUtils.getString(ClubController.getContext(), "host_switch", "PRD");
        // The staging addresses are used only when the hidden developer menu is active and the
        // stored "host_switch" value is not "PRD". A missing preference defaults to "PRD", so the
        // production set is chosen.
        if (HiddenMenuUtil.isDeveloper() && !"PRD".equals(host_switch)) {
            Log.debug("initRewards: STG");
            agreement = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/termsandcondition/nofoot?flag=agreement";
            privacy = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/termsandcondition/nofoot?flag=privacy";
            information = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/privacy";
            other = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/other";
        } else {//endregion

            //region $PROD URLS
            Log.debug("initRewards: PRD");
            agreement = "https://rewards.example/public/rewardsfrontprd/index.html#/termsandcondition/nofoot?flag=agreement";
            privacy = "https://rewards.example/public/rewardsfrontprd/index.html#/termsandcondition/nofoot?flag=privacy";
            other = "https://rewards.example/public/rewardsfrontprd/index.html#/other";
            information = "https://rewards.example/public/rewardsfrontprd/index.html#/privacy";
            //endregion
        }
        // A non-null map means the activity is being recreated, for example after a configuration
        // change. darkModeStat then re-checks the boxes named in it and sets the confirm button
        // state.
        if (mHomeDialogDataViewModel.getCheckBoxMap() != null) {
            SCareLog.e(TAG,"请求弹窗2");
            mCheckBoxList = mHomeDialogDataViewModel.getCheckBoxMap();
            darkModeStat();
        } else {
            SCareLog.e(TAG,"请求弹窗1");
            mCheckBoxList = new HashMap<>();
        }
    }

    private void initView() {
        // The dialog layout is inflated on its own and shown inside an AlertDialog. It is not the
        // activity's content view, which comes from getLayoutId.
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.club_xingzuan_dialog, null);
        tvTitle = dialog_view.findViewById(R.id.tv_common_dialog_title);
        tvContent = dialog_view.findViewById(R.id.tv_common_dialog_content);
        btn_confirm = dialog_view.findViewById(R.id.bt_common_dialog_confirm);
        btn_cencel = dialog_view.findViewById(R.id.bt_common_dialog_cancel);
        ll_confirm = dialog_view.findViewById(R.id.ll_common_dialog_confirm);
        ll_cencel = dialog_view.findViewById(R.id.ll_common_dialog_cancel);

        termsCheckBox = dialog_view.findViewById(R.id.termsCheckBox);
        policyCheckBox = dialog_view.findViewById(R.id.policyCheckBox);
        informationCheckBox = dialog_view.findViewById(R.id.informationCheckBox);
        otherSpecialCheckBox = dialog_view.findViewById(R.id.otherSpecialCheckBox);
        haveAgreedCheckBox = dialog_view.findViewById(R.id.haveAgreedCheckBox);

        termsTextView = dialog_view.findViewById(R.id.termsTextView);
        policyTextView = dialog_view.findViewById(R.id.policyTextView);
        informationTextView = dialog_view.findViewById(R.id.informationTextView);
        otherSpecialTextView = dialog_view.findViewById(R.id.otherSpecialTextView);
        mMoreInformationTextView = dialog_view.findViewById(R.id.moreInformationTextView);

        // The activity itself is the click listener for every link, box and button, so all clicks
        // are handled in onClick by view id.
        termsTextView.setOnClickListener(this);
        policyTextView.setOnClickListener(this);
        informationTextView.setOnClickListener(this);
        otherSpecialTextView.setOnClickListener(this);
        mMoreInformationTextView.setOnClickListener(this);

        termsCheckBox.setOnClickListener(this);
        policyCheckBox.setOnClickListener(this);
        informationCheckBox.setOnClickListener(this);
        otherSpecialCheckBox.setOnClickListener(this);
        haveAgreedCheckBox.setOnClickListener(this);

        ll_confirm.setOnClickListener(this);
        ll_cencel.setOnClickListener(this);

        AlertDialog.Builder mDialog = new AlertDialog.Builder(this, R.style.club_dialog_style);
        mDialog.setView(dialog_view);
        mAlertDialog = mDialog.create();
        // Both settings, together with dispatchKeyEvent ignoring Back, mean the dialog can only be
        // closed through the confirm or cancel flows.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // At this point initData has not run and mCheckBoxList is still null, so this call always
        // takes the null branch. Confirm starts disabled at alpha 0.25.
        checkBoxChange();
        UsabilityLogger.pageLog("SBSC22");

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
        // The exit animation is set after super.finish, so every finish call, including the one in
        // the cancel flow, slides the screen out with club_push_bottom_dialog_out.
        super.finish();
        overridePendingTransition(0, R.anim.club_push_bottom_dialog_out);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.ll_common_dialog_confirm) {
            // Starts registration with a positive answer and shows a loading dialog that cannot be
            // cancelled. This activity stays open here, and finishing it is left to the
            // registration callback.
            ShowGlobalDialogUtil.getInstance().registration(true, this);
            ProgressDialogUtils.showLoading(this, "正在注册，请稍候!", false);
            UsabilityLogger.pageLog("SBSC23");
        }
        if(viewId == R.id.ll_common_dialog_cancel) {

            //点击取消按钮，二次弹框提示
            SingleBtnCommonDialog singleBtnDialog = new SingleBtnCommonDialog(this, 3);
            singleBtnDialog.show();
            singleBtnDialog.setTitle("提示");
            singleBtnDialog.setContent("不同意，则无法享受星钻奖励，您确定继续操作吗？");
            singleBtnDialog.setConfirmAndCancelListener(new SingleBtnCommonDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    //退出弹窗之前，记录一下当前时间
                    long timeStat = System.currentTimeMillis();
                    // Stores the decline time in milliseconds under the "user_star_dialog"
                    // preferences so other code can use it to decide when to show the dialog
                    // again.
                    com.samsung.android.voc.club.utils.SharedPreferencesUtils.saveData(ClubController.getContext(), "user_star_dialog", "user_star_dialog_stat", timeStat);

                    //点击否弹框消失
                    ShowGlobalDialogUtil.getInstance().registration(false, GlobalDialogActivity.this);
                    GlobalDialogActivity.this.finish();
                }

                @Override
                public void doAterCencel() {
                    singleBtnDialog.dismiss();

                }
            });
        }
        if (viewId == R.id.termsCheckBox) {
            // Android toggles a CheckBox before its click listener runs, so isChecked already
            // shows the new state. The map entry is added or removed to match it.
            if (termsCheckBox.isChecked()) {
                mCheckBoxList.put("termsCheckBox", termsCheckBox);
            } else {
                mCheckBoxList.remove("termsCheckBox");
            }
        }

        if (viewId == R.id.policyCheckBox) {
            if (policyCheckBox.isChecked()) {
                mCheckBoxList.put("policyCheckBox", policyCheckBox);
            } else {
                mCheckBoxList.remove("policyCheckBox");
            }
        }

        if (viewId == R.id.informationCheckBox) {
            if (informationCheckBox.isChecked()) {
                mCheckBoxList.put("informationCheckBox", informationCheckBox);
            } else {
                mCheckBoxList.remove("informationCheckBox");
            }
        }

        if (viewId == R.id.otherSpecialCheckBox) {
            if (otherSpecialCheckBox.isChecked()) {
                mCheckBoxList.put("otherSpecialCheckBox", otherSpecialCheckBox);
            } else {
                mCheckBoxList.remove("otherSpecialCheckBox");
            }
        }

        // The master box sets all four boxes to its own new state. The map is cleared, or filled
        // with all four names, so checkBoxChange then sees a size of 0 or 4.
        if (viewId == R.id.haveAgreedCheckBox) {
            if (!haveAgreedCheckBox.isChecked()) {
                haveAgreedCheckBox.setChecked(false);
                termsCheckBox.setChecked(false);
                policyCheckBox.setChecked(false);
                informationCheckBox.setChecked(false);
                otherSpecialCheckBox.setChecked(false);
                mCheckBoxList.clear();
            } else {
                haveAgreedCheckBox.setChecked(true);
                termsCheckBox.setChecked(true);
                policyCheckBox.setChecked(true);
                informationCheckBox.setChecked(true);
                otherSpecialCheckBox.setChecked(true);
                mCheckBoxList.put("termsCheckBox", termsCheckBox);
                mCheckBoxList.put("policyCheckBox", policyCheckBox);
                mCheckBoxList.put("informationCheckBox", informationCheckBox);
                mCheckBoxList.put("otherSpecialCheckBox", otherSpecialCheckBox);
            }
        }

        // Each link opens GlobalStarPolicyWebview with the address chosen in initData under
        // "key_url" and a localized title under KEY_TITLE_DIALOG.
        if (viewId == R.id.policyTextView) {
            Bundle parseString = new Bundle();
            parseString.putString("key_url", privacy);
            parseString.putString(KEY_TITLE_DIALOG, getResources().getString(R.string.club_home_policy));
            startActivity(new Intent(this, GlobalStarPolicyWebview.class).putExtras(parseString));
        }

        if (viewId == R.id.informationTextView) {
            Bundle parseString = new Bundle();
            parseString.putString("key_url", information);
            parseString.putString(KEY_TITLE_DIALOG, getResources().getString(R.string.club_home_information));
            startActivity(new Intent(this, GlobalStarPolicyWebview.class).putExtras(parseString));
        }

        if (viewId == R.id.otherSpecialTextView) {
            Bundle parseString = new Bundle();
            parseString.putString("key_url", other);
            parseString.putString(KEY_TITLE_DIALOG, getResources().getString(R.string.club_home_other_special));
            startActivity(new Intent(this, GlobalStarPolicyWebview.class).putExtras(parseString));
        }

        if (viewId == R.id.termsTextView) {
            Bundle parseString = new Bundle();
            parseString.putString("key_url", agreement);
            parseString.putString(KEY_TITLE_DIALOG, getResources().getString(R.string.club_home_terms));
            startActivity(new Intent(this, GlobalStarPolicyWebview.class).putExtras(parseString));
        }

        if (viewId == R.id.moreInformationTextView) {
            // Hands a site-relative path to the router. If it resolves to an Intent, it comes back
            // through onHandleRouteIntent.
            RouterManager.get(this).routeBy(this, "/thread-1021577-35-93.html");
        }

        checkBoxChange();
    }

    /**
     * Returns whether confirm is enabled. The only place the result is used is the null guard in
     * its own callers, which ignore it.
     */
    private boolean checkBoxChange() {
        // Only reached from initView, before initData has created the map.
        if (mCheckBoxList == null) {
            ll_confirm.setEnabled(false);
            ll_confirm.setAlpha(0.25f);
            return false;
        }
        // More than 3 means all four names are present. For example, with terms, policy and
        // information checked the size is 3, so confirm is disabled at alpha 0.25 and the master
        // box is unchecked. Checking the fourth box makes it 4, which enables confirm at full
        // alpha and checks the master box.
        if (mCheckBoxList.size() > 3) {
            ll_confirm.setEnabled(true);
            ll_confirm.setAlpha(1.0f);
            if (!haveAgreedCheckBox.isChecked()) {
                haveAgreedCheckBox.setChecked(true);
            }
            // Both branches store the map in the ViewModel so the current selection survives
            // recreation.
            mHomeDialogDataViewModel.setCheckBoxMap(mCheckBoxList);
            return true;
        } else {
            ll_confirm.setEnabled(false);
            ll_confirm.setAlpha(0.25f);
            if (haveAgreedCheckBox.isChecked()) {
                haveAgreedCheckBox.setChecked(false);
            }
            mHomeDialogDataViewModel.setCheckBoxMap(mCheckBoxList);
            return false;
        }
    }

    /**
     * Restores a recreated dialog by reading only the map's keys. It checks each named box without
     * adding to the map, then sets confirm and the master box with the same size rule as
     * checkBoxChange.
     */
    private void darkModeStat() {
        if (mCheckBoxList == null) {
            return;
        }
        Set<String> stringSet = mCheckBoxList.keySet();
        for (String key : stringSet) {
            SCareLog.e(TAG,key);
            if (key.equals("termsCheckBox")) {
                if (!termsCheckBox.isChecked()) {
                    termsCheckBox.setChecked(true);
                }
            }
            if (key.equals("policyCheckBox")) {
                if (!policyCheckBox.isChecked()) {
                    policyCheckBox.setChecked(true);
                }
            }
            if (key.equals("informationCheckBox")) {
                if (!informationCheckBox.isChecked()) {
                    informationCheckBox.setChecked(true);
                }
            }
            if (key.equals("otherSpecialCheckBox")) {
                if (!otherSpecialCheckBox.isChecked()) {
                    otherSpecialCheckBox.setChecked(true);
                }
            }
        }
        if (mCheckBoxList.size() > 3) {
            ll_confirm.setEnabled(true);
            ll_confirm.setAlpha(1.0f);
            if (!haveAgreedCheckBox.isChecked()) {
                haveAgreedCheckBox.setChecked(true);
            }
        } else {
            ll_confirm.setEnabled(false);
            ll_confirm.setAlpha(0.25f);
            if (haveAgreedCheckBox.isChecked()) {
                haveAgreedCheckBox.setChecked(false);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false for Back means the event is never passed on, so Back neither closes the
        // dialog nor leaves the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Route中的doNext接口实现
     */
    public void doNext(Class mClass, Intent mIntent, boolean isFinish) {
        // Returns when there is nothing to start: no target class and an Intent that is null or
        // has neither a component nor an action.
        if (mClass == null && (mIntent == null || (mIntent.getComponent() == null
                && mIntent.getAction() == null))) {
            return;
        }

        // A given class overrides the Intent's component, or becomes a new explicit Intent when
        // none was passed.
        if (mClass != null) {
            if (mIntent != null) {
                mIntent.setClass(this, mClass);
            } else {
                mIntent = new Intent(this, mClass);
            }
        }
        startActivity(mIntent);

        if (isFinish) {
            finish();
        }
    }

    /**
     * router跳转，接口
     */
    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // Opens the routed Intent without closing the dialog and reports it as handled. A null
        // Intent returns false, leaving the route to other handling.
        if (intent != null) {
            doNext(null, intent, false);
            return true;
        }
        return false;
    }


    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Q版本以上兼容深色模式
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. When they equal
            // UI_MODE_NIGHT_YES the dark style is used, and any other value uses the light style.
            // Below Android Q the light style is always used.
            int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (mode == Configuration.UI_MODE_NIGHT_YES) {
                initStatusBar(StatusBarUtil.StatusType.DARK);
                SCareLog.e(TAG, "StatusType.DARK");
            } else {
                initStatusBar(StatusBarUtil.StatusType.LIGHT);
                SCareLog.e(TAG, "StatusType.LIGHT");
            }
        } else {
            initStatusBar(StatusBarUtil.StatusType.LIGHT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing avoids leaking its window once the activity is
        // gone.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        // The ViewModel keeps this map across recreation; only its keys are read back.
        if (mCheckBoxList != null) {
            for (Map.Entry<String, CheckBox> entry : mCheckBoxList.entrySet()) {
                entry.setValue(null);
            }
        }
        // Cleared last, which lets start launch a new dialog after this one is destroyed.
        flag = false;
    }
    protected void initStatusBar(StatusBarUtil.StatusType statusType) {
        Window window = getWindow();
        //status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN：让布局延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor and
        // setNavigationBarColor to take effect. Combined with the fullscreen layout flag, this
        // gives content that draws behind a transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the dark style also sets the navigation bar color, to black. The light style leaves
        // the navigation bar as it is.
        if (statusType == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
            //导航栏颜色（也影响到底部导航等，需谨慎）
            getWindow().setNavigationBarColor(getResources().getColor(R.color.club_colorBlack));
        } else if (statusType == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
