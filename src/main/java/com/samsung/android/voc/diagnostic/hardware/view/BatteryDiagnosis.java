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

/**
 * Battery detail screen. The battery receiver lives from onCreate to onDestroy, and the status
 * callback from onStart to onStop.
 */
public class BatteryDiagnosis extends DiagnosisBase {
    private static final String TAG = BatteryDiagnosis.class.getSimpleName();
    DiagnosticViewDiagnosisDetailBatteryBinding mBinding;
    BatteryInfo mBatteryInfo;

    ObservableBoolean isArabic = new ObservableBoolean(false);

    /**
     * Fills mBatteryInfo with level and charging source. BATTERY_CHANGED is a sticky broadcast, so
     * the last battery state is delivered right after registration.
     */
    protected final BroadcastReceiver _batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final Intent intent2 = intent;

            switch (intent2.getAction()) {
                case "android.intent.action.BATTERY_CHANGED":
                    // "scale" defaults to 100, so a missing scale leaves the raw level as the
                    // percentage.
                    int level = intent.getIntExtra("scale", 100);
                    int p = intent.getIntExtra("level", -1);
                    if (p != -1) {
                        // Integer math truncates, e.g. level 37 on scale 50 gives 74, and 2 on
                        // scale 3 gives 66. A missing level stays -1 and is still formatted and
                        // shown.
                        p = (p * 100) / level;
                    }

                    // bit 4 of misc_event marks slow charging
                    boolean fastCharging = (intent2.getIntExtra("misc_event", 0) & 4) == 0;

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
        // The flag is set for Turkish as well as Arabic locales.
        isArabic.set(DeviceInfoUtils.isTurkLang() || DeviceInfoUtils.isArabicLang());

        mBinding = DiagnosticViewDiagnosisDetailBatteryBinding.inflate(inflater, parent, false);

        mBinding.setInfo(mBatteryInfo);
        mBinding.setIsArabic(isArabic);

        mBinding.failGuideLayout.failText.setVisibility(View.GONE);

        initIcon(mBinding.lineIcon);
        setFailFunctionView(mBinding.failGuideLayout);

        // Only on API 25 and above. A null disclaimer leaves the notice as inflated.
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
        float dp = DeviceUtils.dpToPx(1.0f);
        // Rows fade in 100 ms apart: the first at 200 ms, the second at 300 ms, and so on.
        int delay = 100;
        for (int i = 0; i < group.getChildCount(); i++) {
            delay += 100;
            View child = group.getChildAt(i);
            child.setAlpha(0);
            child.setTranslationY(15 * dp);
            child.animate().alpha(1f).translationY(0).setDuration(500).setInterpolator(interpolator).setStartDelay(delay);
        }

        // The callback is added before the current value is read, so no change is lost in between.
        // onStop removes it, so each start adds exactly one.
        mBatteryInfo.statusResult.addOnPropertyChangedCallback(mStatusCallback);
        updateResult(mBatteryInfo.statusResult.get());
    }

    Observable.OnPropertyChangedCallback mStatusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Only statusResult, an ObservableBoolean, drives the result views.
            if (observable instanceof ObservableBoolean) {
                boolean result = ((ObservableBoolean) observable).get();
                updateResult(result);
            }
        }
    };

    /**
     * A good result hides the fail guide, the bad notice and the optimize button. batteryLife is
     * saved on every call and is still null until updateLifeCycle matches a known status.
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
        mBatteryInfo.statusResult.removeOnPropertyChangedCallback(mStatusCallback);
        super.onStop();
    }

    private void initOptimizeSettingButton(){
        mBinding.optimizeSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPC8", "EPC161");
                final String ACTION_VENDOR = "recommendedSettings";
                String actionLink = new Uri.Builder().scheme("voc").authority("view").path(ACTION_VENDOR).toString();
                LinkCenter.getInstance().performLinkWithContext(_context, actionLink, null);
            }
        });
    }

    /**
     * Observable rows bound to the detail layout. capacity is set only on embedded-battery models
     * and stays null otherwise.
     */
    public static class BatteryInfo extends Observable.OnPropertyChangedCallback {
        public DiagnosisResults capacity;
        public ObservableBoolean statusResult = new ObservableBoolean(true);
        public String batteryLife;
        public ObservableField<DiagnosisResults> level;
        public ObservableField<DiagnosisResults> lifeCycle;
        public ObservableField<DiagnosisResults> chargingSource;
        /**
         * Starts at (0, 0) and is handed to BatteryUtil.updateBatteryCycle along with the global
         * IO thread pool.
         */
        ObservableField<Pair<Integer, Integer>> cycleAsoc = new ObservableField<>(Pair.create(0, 0));
        private String percentFormat;
        Context mContext;

        public BatteryInfo(Context context) {
            mContext = context;
            level = new ObservableField<DiagnosisResults>(new DiagnosisResults(R.string.diagnostic_battery_power, true, ""));
            chargingSource = new ObservableField<>(new DiagnosisResults(R.string.diagnostic_result_battery_body_charging, true, R.string.diagnostic_empty));

            if (DeviceUtil.isBatteryEmbededModel()) {
                capacity = new DiagnosisResults(R.string.diagnostic_capacity, true, DeviceUtil.getBatteryCapacityString(mContext));
            }

            if (DeviceUtil.isBatteryEmbededModel()){
                capacity = new DiagnosisResults(R.string.diagnostic_capacity, true, DeviceUtil.getBatteryCapacityString(mContext));
            }

            lifeCycle = new ObservableField<>(new DiagnosisResults(R.string.diagnostic_life, true, R.string.diagnostic_empty));

            // Listening starts before the cycle update is launched, so an early reading still
            // reaches updateLifeCycle.
            cycleAsoc.addOnPropertyChangedCallback(this);
            lifeCycle.addOnPropertyChangedCallback(this);

            percentFormat = mContext.getString(R.string.diagnostic_pd_percent);
            BatteryUtil.updateBatteryCycle(BaseApplication.Companion.getGLOBAL_IO_THREAD_POOL(), mContext, cycleAsoc);

        }

        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (observable == null) {
                return;
            }

            // This is a chain: a new cycle/asoc reading rewrites lifeCycle, and that notify lands
            // in the next branch to set statusResult.
            if (observable == cycleAsoc) {
                updateLifeCycle(cycleAsoc.get().first, cycleAsoc.get().second);
            } else if (observable == lifeCycle) {
                boolean result = lifeCycle.get().statusGood.get();
                statusResult.set(result);
                // set() notifies only when the value changes. notifyChange forces a callback
                // anyway, so updateResult reruns and saves batteryLife even when the status is
                // unchanged.
                statusResult.notifyChange();
            }
        }


        /**
         * Slow charging overrides the plug type. An unplugged or unknown source hides the row.
         */
        public void updateChargingSource(int source, boolean fastCharging){
            DiagnosisResults r = chargingSource.get();
            if(!fastCharging){
                r.resultTextId.set(R.string.diagnostic_slow_charging);
                r.visibility.set(true);
            } else {
                switch (source) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        r.resultTextId.set(R.string.diagnostic_ac);
                        r.visibility.set(true);
                        break;

                    case BatteryManager.BATTERY_PLUGGED_USB:
                        r.resultTextId.set(R.string.diagnostic_usb);
                        r.visibility.set(true);
                        break;

                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        r.resultTextId.set(R.string.diagnostic_wireless);
                        r.visibility.set(true);
                        break;

                    default:
                        r.resultTextId.set(R.string.diagnostic_empty);
                        r.visibility.set(false);
                        break;
                }
            }
            // set() with the same object does not notify, so notifyChange is needed for bound
            // views to refresh.
            chargingSource.set(r);
            chargingSource.notifyChange();
        }

        public void updateLevel(int level) {
            DiagnosisResults r = this.level.get();
            String text = String.format(percentFormat, level);
            r.resultTextString.set(text);
            this.level.set(r);
            this.level.notifyChange();
        }

        /**
         * Status -1 shows Good without touching statusGood. 3 and 4 mark the battery as failing.
         * Any other value hides the row and keeps the previous batteryLife.
         */
        public void updateLifeCycle(int cycle, int asoc) {
            int cycleStatus = BatteryUtil.getBatteryCycleStatus(cycle, asoc);
            DiagnosisResults r = this.lifeCycle.get();
            switch (cycleStatus) {
                case -1:
                    r.visibility.set(true);
                    r.resultTextId.set(R.string.diagnostic_good);
                    batteryLife = "Good";
                    break;
                case 1:
                    r.statusGood.set(true);
                    r.resultTextId.set(R.string.diagnostic_good);
                    batteryLife = "Good";
                    break;
                case 2:
                    r.statusGood.set(true);
                    r.resultTextId.set(R.string.diagnostic_normal);
                    batteryLife = "Normal";
                    break;
                case 3:
                    r.statusGood.set(false);
                    r.resultTextId.set(R.string.diagnostic_bad);
                    batteryLife = "Bad";
                    break;
                case 4:
                    r.statusGood.set(false);
                    r.resultTextId.set(R.string.diagnostic_battery_lifecycle_weak);
                    batteryLife = "Weak";
                    break;
                default:
                    r.visibility.set(false);
                    break;
            }
            SCareLog.d(TAG, "cycle : " + cycle + ",asoc : " + asoc);
            this.lifeCycle.set(r);
            this.lifeCycle.notifyChange();
        }

    }
}
