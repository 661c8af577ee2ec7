/*
 * Runs the wireless charging hardware check by waiting for the battery to report a wireless power
 * source. A broadcast receiver registered in onCreate watches battery changes: a wireless plug
 * type marks the test passed and cancels the 12 second countdown started from onStart, while the
 * countdown finishing marks it failed. Both outcomes go through updateDetail, which posts UI work
 * to the handler and updates the result text, colour, fail section and animation on the view built
 * by onCreateDetailView. A saved result in the start bundle skips the wait and shows that result
 * directly.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class WirelessChargingDiagnosis extends DiagnosisBase {
    private static final String _TAG = WirelessChargingDiagnosis.class.getSimpleName();

    private View mDetailView;
    private TextView mCountTextView;
    /**
     * Runs 12000 ms in 1000 ms ticks. Each tick shows one less than the whole seconds left: at
     * 11000 ms remaining it shows 10, and below 1000 ms it shows 0. It relies on mCountTextView
     * having been set by onCreateDetailView.
     */
    private CountDownTimer mTimer = new CountDownTimer(12000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(_TAG, "onTick : " + millisUntilFinished);
            long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
            if (second > 0) {
                second -= 1;
            }
            mCountTextView.setText(String.format("%d", second));
        }

        @Override
        public void onFinish() {
            Log.d(_TAG, "onFinish");
            updateDetail(false);
        }
    };

    private final BroadcastReceiver mBatteryChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_BATTERY_CHANGED:
                    // The "plugged" extra is 0 when absent, and AC or USB sources are ignored, so
                    // only expiry of the timer fails the test. Cancelling the timer after a pass
                    // keeps onFinish from overwriting it.
                    if (intent.getIntExtra("plugged", 0) == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                        updateDetail(true);
                        mTimer.cancel();
                    }
                    break;
            }
        }
    };

    public WirelessChargingDiagnosis(Context context) {
        super(context, context.getString(R.string.memw_hw_diagn_wireless_charging_ots),
                R.drawable.ic_app_diagn_wirelesscharging);
        setSkipLogTable("EPC193");
        eventId = "EPC117";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // listen for battery state changes to detect wireless charging
        _context.registerReceiver(mBatteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        handleArguments(bundle);
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // A test stopped midway loses its "testing" label. The timer and any posted UI updates are
        // cancelled so no result lands after the stop.
        if (Objects.equals(_context.getString(R.string.memw_hw_diagn_test_state_testing_ots),
                String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        mTimer.cancel();
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Any failure to unregister is logged instead of being thrown out of onDestroy.
            _context.unregisterReceiver(mBatteryChangedReceiver);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        final ViewGroup detailView
                = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnosis_detail_wirelesscharging, parent, false);
        ViewGroup failFunctionView = detailView.findViewById(R.id.fail_function);
        mDetailView = detailView;
        mCountTextView = detailView.findViewById(R.id.count);
        initIcon();
        // Posted so it runs after the layout is returned. At most the first four children of the
        // item container (indices 0 to 3) are hidden and then handed to processAnimation; a
        // container with fewer children passes fewer views.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
                startDefaultFadeIn(detailView.findViewById(R.id.diagn_board_layout));

                final int firstAnimatedItem = 0;
                final int lastAnimatedItem = 3;
                ViewGroup itemContainer = detailView.findViewById(R.id.item_container);
                itemContainer.setVisibility(View.VISIBLE);
                int childCount = itemContainer.getChildCount();

                List<View> views = new ArrayList<>();
                for (int i = firstAnimatedItem; i <= lastAnimatedItem && i < childCount; i++) {
                    View itemView = itemContainer.getChildAt(i);
                    if (itemView != null) {
                        itemView.setVisibility(View.INVISIBLE);
                        views.add(itemView);
                    }
                }

                processAnimation(_handler, views);
            }
        });

        TextView title = failFunctionView.findViewById(R.id.call_smartswitch_title);
        // Tablets and phones get different title strings.
        title.setText(_context.getText(SecUtilityWrapper.isTabletDevice() ? R.string.diagn_fail_call_smartswitch_title_tablet_ots
                : R.string.diagn_fail_call_smartswitch_title_ots));

        setFailFunctionView(failFunctionView);
        return detailView;
    }

    @Override
    public boolean isSupported() {
        return DiagnosisUtil.isWirelessChargingSupported();
    }

    /**
     * The lock covers only the posting. The view changes themselves run later on the handler's
     * thread.
     */
    synchronized private void updateDetail(final boolean isPassed) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mDetailView != null) {
                    ViewGroup detail = mDetailView.findViewById(R.id.detail);
                    ViewGroup touchItem = mDetailView.findViewById(R.id.touch_item);
                    ViewGroup failFunctionView = mDetailView.findViewById(R.id.fail_function);
                    TextView textView = mDetailView.findViewById(R.id.wrap_result);
                    boolean needsAnimation = false;

                    List<View> visibleViews = new ArrayList<>();

                    touchItem.setVisibility(View.GONE);

                    if (isPassed) {
                        // Animates only when the shown result changes, so repeated battery
                        // broadcasts that keep passing do not replay the fade-in.
                        needsAnimation = !TextUtils.equals(textView.getText(),
                                _context.getString(R.string.memw_hw_diagn_test_state_normal_ots));
                        textView.setText(R.string.memw_hw_diagn_test_state_normal_ots);
                        textView.setTextColor(_context.getResources().getColor(R.color.tby));
                        failFunctionView.setVisibility(View.GONE);
                        updateTestResultMessage(R.string.memw_hw_diagn_test_state_normal_ots);
                    } else {
                        needsAnimation = !TextUtils.equals(textView.getText(),
                                _context.getString(R.string.memw_hw_diagn_test_state_abnormal_ots));
                        textView.setText(R.string.memw_hw_diagn_test_state_abnormal_ots);
                        textView.setTextColor(
                                ContextCompat.getColor(_context, R.color.colorError));
                        updateTestResultMessage(R.string.memw_hw_diagn_test_state_abnormal_ots);
                        visibleViews.add(failFunctionView);
                    }

                    // The detail block always comes first. On failure the fail section follows it
                    // in the fade-in.
                    visibleViews.add(0, detail);
                    if (visibleViews.size() > 0 && needsAnimation) {
                        startDefaultFadeInWithSlideUp(visibleViews);
                    }
                }
            }
        });
    }

    private void initIcon() {
        // Uses mDetailView, so it must run after onCreateDetailView has assigned it.
        _icon = (LottieAnimationView) mDetailView.findViewById(R.id.anim_icon);
        _icon.setAnimation(R.raw.diagn_anim_peripheral_misc);
    }

    private void handleArguments(final Bundle bundle) {
        // A "diagnosis_result" entry shows that result without waiting. Otherwise the countdown
        // starts and the test waits for a wireless charger.
        if ((bundle != null) && bundle.containsKey("diagnosis_result")) {
            updateDetail(bundle.getBoolean("diagnosis_result"));
        } else {
            mTimer.start();
        }
    }
}
