/*
 * Reads the SIM state, phone number and network operator name once when it is constructed, and
 * onCreateDetailView turns that snapshot into a result screen. The screen has a state message, a
 * number row and a provider row that appear only when they hold text, a fail layout unless the SIM
 * is ready, and a pass or fail result. Only an absent SIM is reported as failed. The state label
 * kept in _simCardState is later written into the result map by saveDiagnosisResultDetail. Support
 * depends on mobile network info being available.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.ViUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SIMCardDiagnosis extends DiagnosisBase {
    private View _detailView;
    private String _phoneNumber;
    private String _provider;
    /**
     * Snapshot taken in the constructor. It is not read again when the view is rebuilt.
     */
    private int _lastSimState;
    private String _simCardState;

    public SIMCardDiagnosis(final Context context) {
        super(context, context.getString(R.string.home_feature_sim_card), R.drawable.timeline_settings_ic_simcard);

        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
        _lastSimState = telephonyManager.getSimState();
        // getLine1Number throws SecurityException without the phone permission. _phoneNumber then
        // stays null and the number row is hidden.
        try {
            _phoneNumber = telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // A null or blank operator name hides the provider row.
        _provider = telephonyManager.getNetworkOperatorName();
        eventId = "EPC118";
    }

    @Override
    public View onCreateDetailView(@NonNull ViewGroup parent) {
        _detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnosis_detail_sim, parent, false);

        ViewGroup failLayout = _detailView.findViewById(R.id.fail_layout);

        int messageId = R.string.diagnosis_fail_sim_ERROR_OTHER;
        // Each branch sets both the message and the label, and states that are not listed fall to
        // "Unknown".
        switch (_lastSimState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                messageId = R.string.diagnosis_fail_sim_ERROR_ABSENT;
                _simCardState = "Absent";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                messageId = R.string.diagnosis_fail_sim_ERROR_NETWORK_LOCKED;
                _simCardState = "Network Locked";
                break;
            case TelephonyManager.SIM_STATE_READY:
                messageId = R.string.diagnosis_fail_sim_ERROR_READY;
                _simCardState = "Ready";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                messageId = R.string.diagnosis_fail_sim_ERROR_PIN_REQUIRED;
                _simCardState = "PIN Required";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                messageId = R.string.diagnosis_fail_sim_ERROR_PUK_REQUIRED;
                _simCardState = "PUK Required";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
            default:
                messageId = R.string.diagnosis_fail_sim_ERROR_OTHER;
                _simCardState = "Unknown";
                break;
        }

        // Only the Ready label hides the fail layout.
        if ("Ready".equals(_simCardState)) {
            failLayout.setVisibility(View.GONE);
        } else {
            failLayout.setVisibility(View.VISIBLE);
        }

        View simNumber = _detailView.findViewById(R.id.sim_number);
        View simProvider = _detailView.findViewById(R.id.sim_provider);
        // Both rows start invisible. A blank value turns its row GONE, and any other row is faded
        // in further down.
        simNumber.setVisibility(View.INVISIBLE);
        simProvider.setVisibility(View.INVISIBLE);

        _icon = _detailView.findViewById(R.id.diagnosis_sim_icon);
        _detailView.findViewById(R.id.sim_result_icon_sound).setVisibility(View.INVISIBLE);
        _detailView.findViewById(R.id.sim_result_msg).setVisibility(View.INVISIBLE);

        TextView state = _detailView.findViewById(R.id.sim_text_result);
        if ("Ready".equals(_simCardState)) {
            state.setText(_context.getString(messageId));
            state.setTextColor(_context.getResources().getColor(R.color.tci));
        } else {
            state.setText(_context.getString(messageId));
            state.setTextColor(ContextCompat.getColor(_context, R.color.t_dark_red));
        }

        // A number that is null or only whitespace hides its row.
        if (_phoneNumber == null || _phoneNumber.trim().equals("")) {
            simNumber.setVisibility(View.GONE);
        } else {
            TextView number = _detailView.findViewById(R.id.sim_text_number_result);
            number.setText(_phoneNumber);
            number.setTextColor(_context.getResources().getColor(R.color.tci));
        }

        if (_provider == null || _provider.trim().equals("")) {
            simProvider.setVisibility(View.GONE);
        } else {
            TextView provider = _detailView.findViewById(R.id.sim_text_provider_result);
            provider.setText(_provider);
            provider.setTextColor(_context.getResources().getColor(R.color.tci));
        }

        initIcon();

        // The sound row was made invisible above and is shown again here by a ViUtil fade-in.
        View result_icon_sound = _detailView.findViewById(R.id.sim_result_icon_sound);
        ViUtil.fadeIn(_handler, result_icon_sound, 1.0f, 500, 0);

        // Only Absent counts as failed. Every other state, including locked and unknown, is
        // reported as pass, and only rows that are not GONE join the fade-in.
        if ("Absent".equals(_simCardState)) {
            List<View> animationViews = new ArrayList<>();
            View resultMsg = _detailView.findViewById(R.id.sim_result_msg);
            animationViews.add(resultMsg);
            ViUtil.fadeInWithSlideUp(_handler, animationViews, 500, 200);

            _icon.playAnimation();
            // Posted, so the result message is set after this method returns.
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    updateTestResultMessage(R.string.diagnosis_failed);
                }
            });
        } else {
            List<View> animationViews = new ArrayList<>();
            animationViews.add(_detailView.findViewById(R.id.sim_result_msg));
            if (simProvider.getVisibility() != View.GONE)
                animationViews.add(simProvider);
            if (simNumber.getVisibility() != View.GONE)
                animationViews.add(simNumber);
            ViUtil.fadeInWithSlideUp(_handler, animationViews, 500, 200);
            _icon.playAnimation();
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    updateTestResultMessage(R.string.diagnosis_message_pass);
                }
            });
        }

        ((TextView) failLayout.findViewById(R.id.general_fail_text)).setText(R.string.diagnosis_fail_sim_ERROR_GERERAL);
        setFailFunctionView(failLayout);

        return _detailView;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // The detail is added only when a "diagnosisResult" entry already exists and a state label
        // is set, and that label is set only by onCreateDetailView.
        if (_diagnosisResultMap.containsKey("diagnosisResult") && _simCardState != null) {
            Map<String, String> map = new HashMap<>();
            map.put("simCardState", _simCardState);
            _diagnosisResultMap.put("diagnosisResultDetail", map);
        }
    }

    private void initIcon() {
        _icon = _detailView.findViewById(R.id.diagnosis_sim_icon);
        _icon.setAnimation(R.raw.lottie_sim);
    }

    @Override
    public boolean isSupported() {
        // Supported when ConnectivityManager returns info for the mobile network type. A null
        // result means unsupported.
        ConnectivityManager connectMgr = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mNetworkInfo != null;
    }

    @Override
    public void onSaveInstanceStateDetail(@NonNull Bundle args) {
    }
}
