/*
 * Shows the battery check's detail screen. Between onCreate and onDestroy a receiver turns each
 * battery-changed broadcast into a percentage and charging source and feeds them into a
 * BatteryInfo, which the inflated data-binding layout displays. onCreateDetailView must run before
 * onStart, because onStart reads mBinding. onStart fades in the title and the result rows and
 * subscribes to BatteryInfo.statusResult, so each status change toggles the failure views and
 * saves the battery result; onStop unsubscribes. The optimize button opens the in-app
 * recommended-settings link.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.device.DeviceInfoUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailBatteryBinding;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;

public class BatteryDiagnosis extends DiagnosisBase {
    private static final String TAG = BatteryDiagnosis.class.getSimpleName();
    /**
     * Assigned in onCreateDetailView and read by onStart, updateResult and the button setup, so
     * none of those may run before the detail view exists.
     */
    DiagnosticViewDiagnosisDetailBatteryBinding mBinding;
    /**
     * Created in onCreate and shared by the receiver, which writes into it, and by the layout and
     * status callback, which read it.
     */
    BatteryInfo mBatteryInfo;

    /**
     * True when the device language is Turkish or Arabic, and handed to the layout as an
     * observable so bound views can react to it.
     */
    ObservableBoolean isArabic = new ObservableBoolean(false);

    protected final BroadcastReceiver _batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final Intent intent2 = intent;

            switch (intent2.getAction()) {
                case "android.intent.action.BATTERY_CHANGED":
                    // The variable named level holds the scale, which defaults to 100, while p
                    // holds the raw level, which defaults to -1 when missing.
                    int level = intent.getIntExtra("scale", 100);
                    int p = intent.getIntExtra("level", -1);
                    // A missing level stays -1 rather than being scaled. For example, a raw level
                    // of 45 on a scale of 50 becomes 45 * 100 / 50 = 90.
                    if (p != -1) {
                        p = (p * 100) / level;
                    }

                    // bit 4 of misc_event marks slow charging
                    boolean fastCharging = (intent2.getIntExtra("misc_event", 0) & 4) == 0;

                    // Gets the percentage or -1, the plugged source (0 when the extra is absent)
                    // and the fast-charging flag, which is true when the flag bit is clear or
                    // misc_event is missing.
                    mBatteryInfo.updateLevel(p);
                    mBatteryInfo.updateChargingSource(intent2.getIntExtra("plugged", 0), fastCharging);

                default:
                    break;
            }
        }
    };


    public BatteryDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_auto_diagnosis_battery), R.drawable.diagnostic_ic_battery);
        eventId = "EPC102";
    }

    static void initIcon(LottieAnimationView lottieView) {
        lottieView.setAnimation(R.raw.interactive_checks_01_battery);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current state.
        // The matching unregister happens in onDestroy.
        _context.registerReceiver(_batteryChangedReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        mBatteryInfo = new BatteryInfo(_context);
    }

    @Override
    public void onDestroy() {
        _context.unregisterReceiver(_batteryChangedReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        // Recomputed on every detail-view creation, so a language change is picked up the next
        // time the view is built.
        isArabic.set(DeviceInfoUtils.isTurkLang() || DeviceInfoUtils.isArabicLang());

        mBinding = DiagnosticViewDiagnosisDetailBatteryBinding.inflate(inflater, parent, false);

        mBinding.setInfo(mBatteryInfo);
        mBinding.setIsArabic(isArabic);

        mBinding.failGuideLayout.failText.setVisibility(View.GONE);

        initIcon(mBinding.lineIcon);
        setFailFunctionView(mBinding.failGuideLayout);

        // The capacity disclaimer is shown only on API level 25 and above and only when a string
        // is available; otherwise the notice keeps its layout visibility.
        if (Build.VERSION.SDK_INT > 24) {
            String disclaimerString = DeviceUtil.getBatteryDisclaimerString(_context);
            if (disclaimerString != null) {
                mBinding.batteryCapacityNotice.setText(disclaimerString);
                mBinding.batteryCapacityNotice.setVisibility(View.VISIBLE);
            }
        }

        initOptimizeSettingButton();

        return mBinding.getRoot();
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        Interpolator interpolator = new SineInOut33();

        View titleView = mBinding.title;
        LottieAnimationView icon = mBinding.lineIcon;

        titleView.setAlpha(0);
        titleView.animate().alpha(1f).setDuration(500).setInterpolator(interpolator);

        icon.playAnimation();

        ViewGroup group = mBinding.batteryResults;
        // One dp in pixels, so the 15 dp slide distance scales with screen density.
        float dp = DeviceUtils.dpToPx(1.0f);
        int delay = 100;
        // Rows start 100 ms apart, so the first child waits 200 ms, the second 300 ms, and so on.
        for (int i = 0; i < group.getChildCount(); i++) {
            delay += 100;
            View child = group.getChildAt(i);
            child.setAlpha(0);
            child.setTranslationY(15 * dp);
            child.animate().alpha(1f).translationY(0).setDuration(500).setInterpolator(interpolator).setStartDelay(delay);
        }

        // Subscribing and then calling updateResult with the current value makes the screen
        // correct at once, not only after the next change.
        mBatteryInfo.statusResult.addOnPropertyChangedCallback(mStatusCallback);
        updateResult(mBatteryInfo.statusResult.get());
    }

    Observable.OnPropertyChangedCallback mStatusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Only boolean observables are handled; any other observable passed in is ignored.
            if (observable instanceof ObservableBoolean) {
                boolean result = ((ObservableBoolean) observable).get();
                updateResult(result);
            }
        }
    };

    /**
     * A true result hides the fail guide, bad-battery notice and optimize button and shows the
     * normal message. A false result shows them with the inspection message. Every call also saves
     * batteryLife, including repeated calls with the same result.
     */
    private void updateResult(boolean result) {
        mBinding.failGuideLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
        mBinding.batteryBadNotice.setVisibility(result ? View.GONE : View.VISIBLE);
        mBinding.optimizeSettingButton.setVisibility(result ? View.GONE : View.VISIBLE);
        updateTestResultMessage(result ? R.string.diagnostic_normal : R.string.diagnostic_need_to_inspection_btn);
        DiagnosisUtils.saveInteractiveBatteryResult(mBatteryInfo.batteryLife);
    }


    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void onStop() {
        // Pairs with the subscription in onStart, so status changes stop touching the views while
        // the screen is stopped.
        mBatteryInfo.statusResult.removeOnPropertyChangedCallback(mStatusCallback);
        super.onStop();
    }

    private void initOptimizeSettingButton(){
        mBinding.optimizeSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPC8", "EPC161");
                final String ACTION_VENDOR = "recommendedSettings";
                // Builds the link from the voc scheme, the view authority and the
                // recommendedSettings path, then lets LinkCenter resolve it in this context.
                String actionLink = new Uri.Builder().scheme("voc").authority("view").path(ACTION_VENDOR).toString();
                LinkCenter.getInstance().performLinkWithContext(_context, actionLink, null);
            }
        });
    }

}
