/*
 * Checks the headphone jack by listening for headset-plug broadcasts: the receiver is registered
 * in onStart and removed in onStop, and it calls success() once a plugged state arrives. init()
 * reads the sticky broadcast so that a headset already plugged in before the screen opened is
 * caught at once. The user can also answer with two buttons: one ends the test through failure(),
 * the other opens a retry dialog whose OK runs init() again.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnostic.R;

import java.util.HashMap;
import java.util.Objects;

public class JackDiagnosis extends PlugBaseDiagnosis {
    private static final String _TAG = JackDiagnosis.class.getSimpleName();
    /**
     * Bundle keys for the plugged and finished flags, passed to the superclass constructor.
     */
    private static final String KEY_ISPLUGGED = "Jack_isPlugged";
    private static final String KEY_ISFINISHED = "Jack_isFinished";

    /**
     * Broadcasts that arrive after the test has finished are ignored, so a later unplug or replug
     * does not change the result.
     */
    private final BroadcastReceiver _headsetPlugBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (_isFinished) {
                return;
            }
            checkHeadsetStatus(context, intent);
            if (_isPluggedIn) {
                success();
            }
        }
    };

    public JackDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_earphone), R.drawable.diagnostic_ic_headphone_jack, KEY_ISPLUGGED, KEY_ISFINISHED);
        setSkipLogTable("EPC190");
        eventId = "EPC115";
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        super.onCreateDetailView(parent);
        binding.titleText.setText(R.string.diagnostic_earphone);

        initIcon();

        binding.plugTextView.setText(R.string.diagnostic_connect_earphone);
        binding.plugCheckTextView.setText(R.string.diagnostic_headphone_connecting_check);
        binding.plugResultNameView.setText(R.string.diagnostic_status);
        // Logs the tap in the usage and analytics logs, then ends the test through failure().
        binding.positiveButton.setOnClickListener(v -> {
                UsabilityLogger.eventLog("SPC8", "EPC191");
                HashMap<String, Object> eventDataSet = new HashMap<>();
                eventDataSet.put("app.name", "耳机");
                eventDataSet.put("app.button", "是");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", eventDataSet);
                failure();
            }
        );
        // Logs the tap, then asks the user to connect the earphone; OK reruns init(), which
        // succeeds at once if a headset is now plugged in.
        binding.negativeButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SPC8", "EPC192");
            HashMap<String, Object> eventDataSet = new HashMap<>();
            eventDataSet.put("app.name", "耳机");
            eventDataSet.put("app.button", "否");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", eventDataSet);
            String message = _context.getString(R.string.diagnostic_connect_try_again, _context.getString(R.string.diagnostic_earphone));
            new AlertDialog.Builder(_context)
                    .setTitle(R.string.diagnostic_connection_required)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> init())
                    .create()
                    .show();
            }
        );
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver can get the current state
        // right after it is registered.
        _context.registerReceiver(_headsetPlugBroadcastReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering throws when the receiver is not registered; any exception is only logged,
        // so onStop still reaches unsetTimer.
        try {
            _context.unregisterReceiver(_headsetPlugBroadcastReceiver);
        } catch (Exception e) {
            SCareLog.e(_TAG, e.getMessage(), e);
        }
        unsetTimer();
        // A result text still showing the processing string is cleared, so a stopped test is not
        // left looking as if it were in progress.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
    }

    private void initIcon() {
        // In landscape the line icon is hidden; in portrait it gets its animation.
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.lineIcon.setVisibility(View.GONE);
        } else {
            binding.lineIcon.setAnimation(R.raw.interactive_checks_14_headphone);
        }
    }

    /**
     * Reads the current plug state without waiting for a broadcast; a plugged headset goes
     * straight to success(), otherwise the waiting layout is shown.
     */
    @Override
    protected void init() {
        super.init();
        checkHeadsetStatus(_context, null);
        if (_isPluggedIn) {
            success();
        } else {
            initLayout();
        }
    }

    @Override
    protected void success() {
        super.success();
        binding.plugResultTextView.setText(R.string.diagnostic_headphone_connected);
    }

    /**
     * Falls back to _context when context is null, and to the sticky ACTION_HEADSET_PLUG intent
     * (got by registering a null receiver) when intent is null; it returns early if either is
     * still missing.
     */
    private void checkHeadsetStatus(Context context, Intent intent) {
        if (context == null) {
            context = _context;
            if (context == null) {
                return;
            }
        }
        if (intent == null) {
            intent = context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
            if (intent == null) {
                return;
            }
        }
        // Only state 1 (plugged) changes anything, by setting _isPluggedIn. A value of 0 or a
        // missing extra (-1) leaves the flag as it was, so this method never clears it.
        int state = intent.getIntExtra("state", -1);
        if (state == 1) {
            _isPluggedIn = true;
        }
    }
}
