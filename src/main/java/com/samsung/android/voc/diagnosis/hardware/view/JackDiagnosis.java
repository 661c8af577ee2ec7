/*
 * Checks the headphone jack by waiting for a headset to be plugged in, on top of the shared
 * plug-test flow in PlugBaseDiagnosis. init() reads the current sticky ACTION_HEADSET_PLUG state,
 * and while the screen is started a receiver reacts to new plug events. Any plugged state leads to
 * success(). The positive button records a failure, and the negative button asks for confirmation
 * before restarting through init().
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

import java.util.Objects;

public class JackDiagnosis extends PlugBaseDiagnosis {
    private static final String _TAG = JackDiagnosis.class.getSimpleName();

    public JackDiagnosis(Context context) {
        // The last two strings are the keys handed to the base class for this test's plugged and
        // finished state.
        super(context, context.getString(R.string.speaker_diagnosis_title), R.drawable.b2b_diagnosis_jack, "Jack_isPlugged", "Jack_isFinished");
        setSkipLogTable("EPC190");
        this.eventId = "EPC115";
    }

    // -------------------------------------------------------------------------
    @Override
    public View onCreateDetailView(ViewGroup parent) {
        super.onCreateDetailView(parent);

        binding.titleText.setText(R.string.speaker_diagnosis_title);

        initIcon();

        binding.plugTextView.setText(R.string.jack_diagnosis_description);

        binding.plugCheckTextView.setText(R.string.jack_diagnosis_check_description_benqp);

        binding.plugResultNameView.setText(R.string.jack_diagnosis_result_banner);

        // Button : Positive
        binding.positiveButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SPC8", "EPC191");
            failure();
        });

        // Button : Negative
        binding.negativeButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SPC8", "EPC192");
            String message = _context.getString(R.string.jack_diagnosis_cancel_popup_desc);
            // Only the dialog's Yes button acts, restarting the check through init(); dismissing
            // the dialog leaves the state unchanged.
            AlertDialog dialog = new AlertDialog.Builder(_context).setTitle(R.string.jack_diagnosis_cancel_popup_title).setMessage(message).setPositiveButton(R.string.button_yes, (dialog1, which) -> init()).create();
            dialog.show();
        });

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering here also delivers the current
        // jack state to the receiver at once.
        _context.registerReceiver(_headsetPlugBroadcastReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws, so the failure is only logged.
        try {
            _context.unregisterReceiver(_headsetPlugBroadcastReceiver);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        unsetTimer();

        // Clears the success text on stop so it is not shown again unchanged, which can only
        // happen when the result text matches the jack success string.
        if ( Objects.equals(_context.getString(R.string.jack_diagnosis_success), String.valueOf(_resultTextView.getText())) ) {
            _resultTextView.setText(null);
        }
    }

    // -------------------------------------------------------------------------
    private void initIcon() {
        // Any orientation value other than 2 counts as portrait here and loads the sound
        // animation; otherwise the icon is removed.
        boolean isPortrait = _context.getResources().getConfiguration().orientation != 2;
        if (isPortrait) {
            binding.lineIcon.setAnimation(R.raw.lp_b2b_diagnosis_line_animation_sound);
        } else {
            binding.lineIcon.setVisibility(View.GONE);
        }
    }

    // -------------------------------------------------------------------------
    @Override
    protected void init() {
        super.init();

        // A headset that is already plugged in passes immediately, without showing the plug
        // prompt.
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

        binding.plugResultTextView.setText(R.string.jack_diagnosis_connection_success);
    }

    // -------------------------------------------------------------------------
    private void checkHeadsetStatus(Context context, Intent intent) {
        if (context == null) {
            context = _context;
            if (context == null)
                return;
        }

        // Read the sticky headset broadcast when no intent was delivered
        if (intent == null) {
            intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            if (intent == null)
                return;
        }

        // A missing extra reads as -1. Only state 1 sets the flag, and nothing here resets it to
        // false, so an unplug event leaves an earlier true in place.
        int state = intent.getIntExtra("state", -1);
        if (state == 1) {
            _isPluggedIn = true;
        }
    }

    private final BroadcastReceiver _headsetPlugBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events that arrive after the test has finished are ignored, so success() is not run
            // a second time.
            if (_isFinished)
                return;

            checkHeadsetStatus(context, intent);
            if (_isPluggedIn) {
                success();
            }
        }
    };
}
