/*
 * Shows a modal incentives dialog on top of an otherwise empty activity, guarded by a static flag
 * against opening twice, like the exchange dialog. Confirm opens RewardsActivity with a URL from
 * getURL and keeps this activity open. The activity finishes only when cancel is pressed or when
 * the string "status_success" arrives on the RxBus subscription set up in init(). The subscription
 * is disposed either on that event or in onDestroy, whichever comes first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.HiddenMenuUtil;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.rewards.RewardsActivity;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GlobalDialogForIncentivesActivity extends BaseActivity implements RouterHandleIntentListener {
    /**
     * Holds the live RxBus subscription; it is null after disposal.
     */
    private Disposable mDisposable;
    /**
     * The only RxBus string this activity reacts to. Any other string is ignored.
     */
    private final String STATUSSUCCESS = "status_success";
    private final static String URL_REWARDPRD = "https://rewards.example/public/rewardsfrontprd/index.html#/guidepage/tc&rediurl=";
    private final static String URL_REWARDSTG = "https://rewards-stg.example/public/rewardsfrontstg/index.html#/guidepage/tc&rediurl=";
    /**
     * Appended as the rediurl value. It is already percent-encoded, so it stays a single
     * parameter.
     */
    private final static String URL_CPT = "ctrip%3A%2F%2Fcpt.xingzhuan";
    private TextView btn_confirm;
    private TextView btn_cancel;
    private LinearLayout ll_confirm;
    private LinearLayout ll_cancel;
    private AlertDialog alertDialog;
    /**
     * Static and shared across instances. It is true from the end of onCreate until onDestroy, and
     * start does nothing while it is true.
     */
    private static boolean flag = false;
    public static void start(Context context){
        if(flag){
            return;
        }
        Intent intent = new Intent(context, GlobalDialogForIncentivesActivity.class);
        // NEW_TASK allows starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // This is the no-argument init that subscribes to RxBus, not the init(Bundle) override
        // that sets up the status bar.
        init();
        flag = true;
    }

    /**
     * Uses the same STG/PRD rule as the exchange dialog: STG only for a developer build whose
     * stored host switch is not "PRD", which is also the default when unset.
     */
    public static String getURL(){
        String permissioncheck = "PRD";
        String hostSwitch = SharedPreferencesUtils.getString(ClubController.getContext(), "host_switch", permissioncheck);
        if (HiddenMenuUtil.isDeveloper() && !permissioncheck.equals(hostSwitch)) {
            return URL_REWARDSTG+URL_CPT;
        } else {
            return URL_REWARDPRD+URL_CPT;
        }
    }

    private void init(){
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // Finishes first and then disposes. Finishing triggers onDestroy, which
                        // also checks isDisposed, so disposal is not repeated.
                        if(o.equals(STATUSSUCCESS)){
                            finish();
                        }
                        // The subscription ends once "status_success" arrives. Other strings are
                        // ignored and the subscription stays active.
                        if (o.equals(STATUSSUCCESS) && mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                            mDisposable =null;
                        }
                    }
                });
    }

    private void initView() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.club_xingzuan_incentives_dialog, null);
        btn_confirm = dialogView.findViewById(R.id.bt_common_dialog_confirm);
        btn_cancel = dialogView.findViewById(R.id.bt_common_dialog_cancel);
        ll_confirm = dialogView.findViewById(R.id.ll_common_dialog_confirm);
        ll_cancel = dialogView.findViewById(R.id.ll_common_dialog_cancel);
        btn_confirm.setText(getResources().getString(R.string.club_home_incentives_dialog_confirm));
        btn_cancel.setText(getResources().getString(R.string.club_home_incentives_dialog_cancel));
        // Both buttons are handled by this activity's onClick.
        ll_confirm.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.club_dialog_style);
        alertBuilder.setView(dialogView);
        alertDialog = alertBuilder.create();
        // Outside touches and back presses are blocked, so only the buttons or a success event end
        // the dialog.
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
        // Zero animations make the empty host activity close without a visible transition.
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm does not finish this activity. The dialog stays behind RewardsActivity until the
        // success event arrives on RxBus.
        if (id == R.id.ll_common_dialog_confirm) {
            Intent intent = new Intent(this, RewardsActivity.class);
            intent.putExtra("key_url", getURL());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        if (id == R.id.ll_common_dialog_cancel) {
            // Records the close time through ShowGlobalDialogUtil before finishing.
            ShowGlobalDialogUtil.getInstance().updateCloseSamsungPointsGuideTime(this);
            finish();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is kept from the superclass, so the default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // A non-null intent is started without finishing; a null intent returns false so that the
        // router can handle it.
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
        // Returns without starting anything when no class is given and the intent has neither a
        // component nor an action.
        if (claz == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }
        if (claz != null) {
            // A given class retargets the intent and keeps its extras. With no intent, a new one
            // is created.
            if (intent != null) {
                intent.setClass(this, claz);
            } else {
                intent = new Intent(this, claz);
            }
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    protected void initStatusBar(StatusBarUtil.StatusType type) {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // clean flag
        // Content extends behind the status bar, so the transparent color below shows it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Required for the status and navigation bar colors to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (type == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Only the DARK style also paints the navigation bar.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.club_colorBlack));
        } else if (type == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Disposes a subscription that is still live when the activity ends without a success
        // event, so the callback cannot outlive the activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
        // Cleared last, so the next start call can launch again.
        flag = false;
    }

}
