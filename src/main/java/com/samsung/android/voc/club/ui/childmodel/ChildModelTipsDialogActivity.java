/*
 * Shows a child mode tip in a non-cancellable AlertDialog over this activity, with one action that
 * routes to the child mode description and another that only closes the tip. A static flag is set
 * in onCreate and cleared in onDestroy, and start() does nothing while it is set. Back key events
 * reaching the activity are also dropped, so the two actions are the way out. The status bar
 * follows the night mode setting, and routed intents are started without closing the tip.
 */
package com.samsung.android.voc.club.ui.childmodel;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.club.utils.StatusBarUtil.StatusType;
import com.samsung.android.voc.common.log.SCareLog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChildModelTipsDialogActivity extends BaseActivity implements RouterHandleIntentListener {
    private final String TAG = ChildModelTipsDialogActivity.class.getName();
    private TextView mTvEnterChildModel;
    private TextView mTvConfirm;
    /**
     * Static, so it is shared by every instance in the process; it is true from onCreate until
     * onDestroy and is read only by start().
     */
    private static boolean flag = false;
    private AlertDialog mAlertDialog;

    /**
     * On Q and later the night bits of uiMode choose the dark or light status bar, and earlier
     * versions always get the light one. Example: UI_MODE_NIGHT_YES selects DARK, while
     * UI_MODE_NIGHT_NO or the undefined value selects LIGHT.
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int nightModeFlags = this.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    //黑色模式
                    initStatusBar(StatusType.DARK);
                    SCareLog.e(TAG, "StatusType_DARK");
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                default:
                    //白色模式
                    initStatusBar(StatusType.LIGHT);
                    SCareLog.e(TAG, "StatusType_LIGHT");
                    break;
            }
        } else {
            initStatusBar(StatusType.LIGHT);
        }
    }

    /**
     * The translucent flag must be cleared for setStatusBarColor to take effect.
     * setSystemUiVisibility replaces the whole visibility value here, before StatusBarUtil applies
     * its mode.
     */
    public void initStatusBar(StatusType statusType) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //添加Flag把状态栏设置为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusType == StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);

            // Only the dark branch changes the navigation bar color; the light branch leaves it
            // unchanged.
            getWindow().setNavigationBarColor(getResources()
                    .getColor(R.color.club_child_model_navigation_bar));
        } else if (statusType == StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getLayoutId() {
        return 2131558506;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initStatusBar();
    }

    /**
     * Does nothing when there is no class and the intent is null or has neither a component nor an
     * action. A given class retargets the passed intent, changing that object, or else builds a
     * new explicit intent. Example: doNext(null, an intent with only an action, false) starts it
     * as an implicit intent and keeps this activity open.
     */
    private void doNext(Class className, Intent intentt, boolean isFinish) {
        if (className == null && (intentt == null || (intentt.getComponent() == null && intentt.getAction() == null))) {
            return;
        }
        Intent intent = intentt;
        if (className != null) {
            if (intentt != null) {
                intent.setClass(this, className);
            } else {
                intent = new Intent(this, className);
            }
        }
        startActivity(intent);
        // 关闭本页面
        if (isFinish) {
            finish();
        }
    }

    /**
     * The layout is inflated with a null parent, so layout attributes on its root are ignored, and
     * this activity becomes the click listener for both views.
     */
    private void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.club_dialog_child_model_tips, null);
        mTvEnterChildModel = view.findViewById(R.id.view_weixin_friends);
        mTvConfirm = view.findViewById(R.id.tv_child_model_tips_confirm);
        mTvEnterChildModel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2132018899);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);//触摸外部不退出
        mAlertDialog.setCancelable(false); //按返回键不能关闭
        mAlertDialog.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One view id routes to /childmodeldescription through RouterManager and then finishes;
        // the other only finishes. Either way onDestroy later clears the flag.
        if (v.getId() == 2131365490) {
            RouterManager.get(this).routeAll(this, this, "/childmodeldescription");
            finish();
        } else if (v.getId() == 2131365463) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setFlag(true);
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity it
        // belongs to.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        super.onDestroy();
        // Clearing the flag lets a later start() launch a new tip.
        setFlag(false);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        //屏蔽返回键的点击事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back events that reach this activity are dropped without calling super, so the
            // default back handling never sees them.
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private static void setFlag(boolean flag) {
        ChildModelTipsDialogActivity.flag = flag;
    }

    /**
     * Returns without launching while the flag is set. FLAG_ACTIVITY_NEW_TASK allows the call from
     * a context that is not an activity.
     */
    public static void start(Context context) {
        if (flag){
            return;
        }
        Intent intent = new Intent(context, ChildModelTipsDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        if (intent != null) {
            doNext(null, intent, false);
            return true;
        }
        return false;
    }
}
