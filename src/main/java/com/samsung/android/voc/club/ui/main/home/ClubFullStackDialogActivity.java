/*
 * Shows a popup image inside a non-cancelable AlertDialog, driven by a ClubPopupBean that start()
 * places in the launching intent under the extra key "data". onCreate builds and shows the dialog,
 * storing the bean and its popup type in fields that onClick reads later. Tapping the image hands
 * the popup URL to RouterManager, which can call back onHandleRouteIntent to launch the resolved
 * intent through doNext. Tapping the close image dismisses the dialog and finishes the activity.
 * The first display and each tap send analytics events whose shape depends on which of two popup
 * type labels the bean carries.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.bean.popup.ClubPopupBean;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.analytics.sensors.SensorsEventApi;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.HashMap;

public class ClubFullStackDialogActivity extends BaseActivity implements View.OnClickListener, RouterHandleIntentListener {
    private final String TAG = ClubFullStackDialogActivity.class.getName();
    private ImageView mIvPop,mIvClosed;
    private AlertDialog mAlertDialog;
    /**
     * Set in initView from the intent extra, then read again by onClick for routing and analytics
     * properties.
     */
    private ClubPopupBean data;
    /**
     * Popup type label taken from the bean in initView; onClick compares it against the same two
     * labels to pick which analytics event to send.
     */
    private String popupType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_club;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initStatusBar();
    }
    public void initStatusBar() {
        // Night mode is only consulted on Android Q and later, and older releases always get the
        // LIGHT style; the mask keeps just the night bits of uiMode, so other mode bits set
        // alongside night-yes still match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int flag = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (flag == Configuration.UI_MODE_NIGHT_YES) {
                initStatusBar(StatusBarUtil.StatusType.DARK);
                SCareLog.error(TAG, "StatusType_DARK");
            } else {
                initStatusBar(StatusBarUtil.StatusType.LIGHT);
                SCareLog.error(TAG, "StatusType_LIGHT");
            }
        } else {
            initStatusBar(StatusBarUtil.StatusType.LIGHT);
        }
    }
    public void initStatusBar(StatusBarUtil.StatusType statusType) {
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS let
        // setStatusBarColor take effect, and the fullscreen layout flag lets content draw behind
        // the transparent bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusType == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkStatusBarIcons(this);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Only the DARK style recolours the navigation bar; the LIGHT branch leaves it
            // unchanged.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.datepicker_black));
        } else if (statusType == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightStatusBarIcons(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }
    /**
     * Starts the given class, the given intent, or the intent retargeted to the class, and a
     * non-null clazz overrides any component already on the intent. With no class, an intent that
     * has neither a component nor an action is dropped, so an intent carrying only a data URI
     * returns without starting anything. isFinish closes this activity after the launch.
     */
    private void doNext(Class<?> clazz, Intent intent, boolean isFinish) {
        if (clazz == null) {
            // Nothing to start without a class or a resolvable intent
            if (intent == null || (intent.getComponent() == null && intent.getAction() == null)) {
                return;
            }
        }

        if (clazz != null) {
            if (intent != null) {
                intent.setClass(this, clazz);
            } else {
                intent = new Intent(this, clazz);
            }
        }

        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_club_full_custom_custom_dialog,null);
        mIvPop=view.findViewById(R.id.iv_pop);
        mIvClosed=view.findViewById(R.id.iv_closed);
        mIvPop.setOnClickListener(this);
        mIvClosed.setOnClickListener(this);

        // Big screens size the image from the screen height: height is two thirds of it, and width
        // keeps the 314:392 aspect by multiplying before dividing, because 314 / 392 alone is 0 in
        // int math. For a 2400 px tall screen, height = 4800 / 3 = 1600 and width = 1600 * 314 /
        // 392 = 1281. Other screens use a fixed 314 by 392 dp box.
        ViewGroup.LayoutParams layoutParams = mIvPop.getLayoutParams();
        if (ScreenUtil.isBigScreen(this)) {
            layoutParams.height = 2 * ScreenUtil.getScreenHeight(this) / 3;
            layoutParams.width = layoutParams.height * 314 / 392;
        } else {
            layoutParams.height = ScreenUtil.dpToPx(this,392);
            layoutParams.width = ScreenUtil.dpToPx(this,314);
        }
        mIvPop.setLayoutParams(layoutParams);
        // A missing extras bundle or a failure while loading the image lands in this catch and is
        // only logged; the dialog is still built and shown afterwards.
        try {
            data=(ClubPopupBean) getIntent().getExtras().getSerializable("data");
            String url=data.getPopup().getPopupImg();
            // URLs ending in gif go through the animated loader, whose callback sets each bitmap
            // it delivers on the image view; any other URL is loaded as a static image.
            if (url.endsWith("gif")){

                ImageUtils.loadGif(ClubFullStackDialogActivity.this, url,mIvPop, new ImageUtils.AnimationCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        mIvPop.setImageBitmap(bitmap);
                    }
                });
            }else {
                ImageUtils.load(ClubFullStackDialogActivity.this, url, 2131755042, 2131755042, mIvPop);
            }
        }catch (Exception e){
            SCareLog.error(e.getMessage());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PrivacyDialogStyle);
        builder.setView(view);
        mAlertDialog = builder.create();
        // Neither outside touches nor cancel actions dismiss the dialog, so the close image is how
        // the user leaves it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);

        // The activity window's own attributes are copied onto the dialog window with gravity
        // forced to centre; if the activity window has no attributes, the dialog keeps its
        // defaults.
        WindowManager.LayoutParams dialogAttrs = getWindow().getAttributes();
        if (dialogAttrs != null) {
            dialogAttrs.gravity = Gravity.CENTER;
            mAlertDialog.getWindow().setAttributes(dialogAttrs);
        }
        mAlertDialog.show();

        // popupType is kept for onClick, which repeats the same two-label match; a type matching
        // neither label sends no event either here or on click.
        popupType=data.getPopup().getPopupType();

        if (popupType.equals("生日弹窗")){
            SensorsEventApi.getInstance().trackZpremierPopupExposure(getResources().getString(R.string.PremierPopup_Title),getResources().getString(R.string.PremierPopup_Title));
        }else if (popupType.equals("全站弹窗")){
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("deeplink_url", data.getPopup().getPopupUrl());
            properties.put("popup_name", data.getPopup().getPopupName());
            SensorsEventApi.getInstance().trackEvent("community_Popup_exp", properties);
        }

    }

    /**
     * Packs the bean as a serializable extra under "data", the key initView reads back.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this activity, and setFlags
     * replaces any flags already on the new intent.
     */
    public static void start(Context context, ClubPopupBean bean) {
        Intent intent = new Intent(context, ClubFullStackDialogActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",bean);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false for the back key, on both press and release, keeps it from the
        // activity's normal handling, so back does not finish this activity; all other keys
        // dispatch normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate so the activity and its window exist before the
        // dialog copies the window attributes.
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_pop) {

            try {
                // Routing runs before tracking, so an exception from the router skips the click
                // event; the dialog stays open either way and any exception is only logged.
                RouterManager.get(this).routeAll(this,this,data.getPopup().getPopupUrl());
                if (popupType.equals("生日弹窗")){
                    SensorsEventApi.getInstance().trackZpremierPopupClick(getResources().getString(R.string.PremierPopup_Title),getResources().getString(R.string.PremierPopup_Title),getResources().getString(R.string.Choose_immediately));
                }else if (popupType.equals("全站弹窗")){

                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("deeplink_url", data.getPopup().getPopupUrl());
                    properties.put("popup_name", data.getPopup().getPopupName());
                    properties.put("button_name", getResources().getString(R.string.checks_immediately));
                    SensorsEventApi.getInstance().trackEvent("community_Popup_btnClick", properties);
                }
            }catch (Exception e){
                SCareLog.error(e.getMessage());
            }
        }else if (v.getId()== R.id.iv_closed){
            if (popupType.equals("生日弹窗")){
                SensorsEventApi.getInstance().trackZpremierPopupClick(getResources().getString(R.string.PremierPopup_Title),getResources().getString(R.string.PremierPopup_Title),getResources().getString(R.string.No_Thanks));
            }else if (popupType.equals("全站弹窗")){
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("deeplink_url", data.getPopup().getPopupUrl());
                properties.put("popup_name", data.getPopup().getPopupName());
                properties.put("button_name", getResources().getString(R.string.No_Thanks));
                SensorsEventApi.getInstance().trackEvent("community_Popup_btnClick", properties);
            }
            // The dialog is dismissed before finish so its window does not outlive the activity.
            mAlertDialog.dismiss();
            finish();
        }
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        if (intent != null) {
            // Launches the routed intent without finishing this activity, and reports false only
            // when the intent is null.
            doNext(null, intent, false);
            return true;
        }
        return false;
    }

}
