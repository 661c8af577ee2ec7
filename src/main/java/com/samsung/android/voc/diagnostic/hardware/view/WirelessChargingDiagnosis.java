/*
 * Tests wireless charging by waiting up to 12 seconds for a battery broadcast that reports a
 * wireless charger, and counts down on screen while it waits. The receiver is registered in
 * onCreate and removed in onDestroy, and onStart either shows a result passed in the bundle or
 * starts the countdown. A wireless report shows the normal result and cancels the countdown, while
 * a countdown that runs out shows the inspection result. Both outcomes go through updateDetail,
 * which posts to the handler and does nothing until onCreateDetailView has built the detail view.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class WirelessChargingDiagnosis extends DiagnosisBase {
    private static final String _TAG = WirelessChargingDiagnosis.class.getSimpleName();

    private TextView mCountTextView;
    private View mDetailView;

    /**
     * Countdown length in milliseconds; the timer ticks every second.
     */
    private static final int WAITING_TIME = 12 * 1000;

    public WirelessChargingDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_wireless_charging_button_text), R.drawable.diagnostic_ic_wireless_charging);
        setSkipLogTable("EPC193");
        this.eventId = "EPC117";
    }

    private final BroadcastReceiver mBatteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Battery-changed is a sticky broadcast, so the current state arrives right after
            // registration and again on every battery change. Only the wireless plug type counts;
            // AC, USB or unplugged reports leave the countdown running. The receiver stays
            // registered after a failure, so a later wireless charge still turns the result to
            // normal.
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED:
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                        updateDetail(true);
                        mTimer.cancel();
                    }
                    break;
            }
        }
    };

    private CountDownTimer mTimer = new CountDownTimer(WAITING_TIME, 1_000) {
        @Override
        public void onTick(long l) {
            SCareLog.d(_TAG, "onTick : " + l);
            // l is the time left in milliseconds, and toSeconds truncates it. The shown value is
            // one less, so 11,400 ms shows 10, and the check keeps the display from going below 0.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(l);
            if(seconds > 0) {
                seconds--;
            }
            mCountTextView.setText(String.format("%d", seconds));
        }

        @Override
        public void onFinish() {
            SCareLog.d(_TAG, "onFinish");
            // Reaching the end with no wireless report counts as a failure.
            updateDetail(false);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        _context.registerReceiver(mBatteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        handleArguments(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A result still showing the processing text is cleared. Pending handler posts, including
        // queued updates and animations, are dropped, and the next onStart restarts the countdown
        // from the full 12 seconds.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        mTimer.cancel();
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws, so that failure is only
            // logged.
            _context.unregisterReceiver(mBatteryChangedReceiver);
        } catch (Exception e) {
            SCareLog.e(_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);

        final ViewGroup detailView = (ViewGroup) inflater.inflate(R.layout.diagnostic_view_diagnosis_detail_wireless_charging, parent, false);

        ViewGroup failGuideLayout = (ViewGroup) detailView.findViewById(R.id.failGuideLayout);

        // mDetailView must be set before initIcon, which looks the icon up in it; until it is set,
        // updateDetail does nothing.
        mDetailView = detailView;
        mCountTextView = (TextView) detailView.findViewById(R.id.countTextView);
        initIcon();
        // Posting runs the animations only after this method has returned the view.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
                startDefaultFadeIn(detailView.findViewById(R.id.titleTextView));

                final ViewGroup animLayout = (ViewGroup) detailView.findViewById(R.id.wirelessChargingAnimLayout);
                animLayout.setVisibility(View.VISIBLE);

                List<View> viewLists = new ArrayList();
                // At most the first four children are hidden and handed to progressAnimation in
                // order.
                for(int i = 0; i < 4 && i < animLayout.getChildCount(); i++) {
                    View child = animLayout.getChildAt(i);
                    if(child != null) {
                        child.setVisibility(View.INVISIBLE);
                        viewLists.add(child);
                    }
                }

                ViUtil.progressAnimation(_handler, new ArrayList<>(viewLists));
            }
        });

        ((TextView) failGuideLayout.findViewById(R.id.fail_text)).setText(_context.getText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_fail_wireless_charger_guide_message_tablet : R.string.diagnostic_fail_wireless_charger_guide_message_phone));
        setFailFunctionView(failGuideLayout);

        return detailView;
    }

    @Override
    public boolean isSupported() {
        return DiagnosisUtils.isWirelessChargingSupported();
    }

    /**
     * Called from both the battery receiver and the timer; all view changes run on the handler.
     */
    private synchronized void updateDetail(final boolean success) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if(mDetailView != null) {
                    final ViewGroup resultLayout = (ViewGroup) mDetailView.findViewById(R.id.resultLinearLayout);
                    final ViewGroup checkLayout = (ViewGroup) mDetailView.findViewById(R.id.checkLinearLayout);
                    final ViewGroup failGuideLayout = (ViewGroup) mDetailView.findViewById(R.id.failGuideLayout);
                    final TextView resultTextView = (TextView) mDetailView.findViewById(R.id.wirelessChargingResultTextView);

                    List viewList = new ArrayList<View>();

                    checkLayout.setVisibility(View.GONE);

                    boolean isFadeAnim = false;

                    if (success) {
                        // The fade runs only when the text actually changes, so repeated wireless
                        // reports from later battery broadcasts do not replay it.
                        isFadeAnim = !TextUtils.equals(resultTextView.getText(), _context.getString(R.string.diagnostic_normal));
                        resultTextView.setText(R.string.diagnostic_normal);
                        resultTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        failGuideLayout.setVisibility(View.GONE);

                        updateTestResultMessage(R.string.diagnostic_normal);
                    } else {
                        isFadeAnim = !TextUtils.equals(resultTextView.getText(),_context.getString(R.string.diagnostic_need_to_inspection_btn));
                        resultTextView.setText(R.string.diagnostic_need_to_inspection_btn);
                        resultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                        updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                        viewList.add(failGuideLayout);
                    }

                    // The result layout goes first so it animates ahead of the failure guide.
                    viewList.add(0, resultLayout);

                    if (viewList.size() > 0 && isFadeAnim) {
                        startDefaultFadeInWithSlideUp(viewList);
                    }
                }
            }
        });
    }

    private void initIcon() {
        _icon = (LottieAnimationView) mDetailView.findViewById(R.id.line_icon);
        _icon.setAnimation(R.raw.interactive_checks_16_wireless);
    }

    private void handleArguments(Bundle bundle) {
        if (bundle != null && bundle.containsKey("diagnosis_result")) {
            // A saved outcome is shown directly with no countdown; otherwise the 12-second wait
            // begins.
            updateDetail(bundle.getBoolean("diagnosis_result"));
        } else {
            mTimer.start();
        }
    }
}
