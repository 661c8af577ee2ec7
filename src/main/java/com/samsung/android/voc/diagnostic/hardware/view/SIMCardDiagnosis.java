/*
 * Reads the SIM state once when constructed and shows it on a detail screen with the carrier name
 * and line number. On multi-SIM devices, if the default slot reports no card, the second slot is
 * also checked. onCreateDetailView maps the stored state to a label and a string resource, hides
 * the fail guide only for a ready SIM, and reports an inspection result only when the card is
 * absent. A broadcast receiver, registered in onCreate and removed in onDestroy, re-reads the
 * state on each SIM change. Between onStart and onStop it switches the screen to the absent
 * display when the card is gone.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for check SIM status
 */

public class SIMCardDiagnosis extends DiagnosisBase {

    /**
     * Inflated in onCreateDetailView; the SIM change receiver reads it, so the view has to exist
     * before a broadcast arrives while the screen is resumed.
     */
    private View _detailView;
    private String _provider;
    /**
     * Raw TelephonyManager SIM state, set by getSimState in the constructor and again on every SIM
     * change broadcast.
     */
    private String _phoneNumber;
    private int _lastSimState;
    /**
     * True only between onStart and onStop; the receiver changes the visible view only while this
     * is set.
     */
    private boolean _isResume;
    /**
     * English label derived from _lastSimState in onCreateDetailView; it stays null until that
     * runs, which keeps saveDiagnosisResultDetail from writing a detail entry.
     */
    private String _simCardState;

    public SIMCardDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_sim_card), R.drawable.diagnostic_ic_sim_card);
        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
        // The state has to be read here, because onCreateDetailView maps _lastSimState without
        // reading it again.
        getSimState();
        // getLine1Number can throw SecurityException without the phone-number permission; the
        // number then stays null and its row is removed in the detail view.
        try {
            _phoneNumber = telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        _provider = telephonyManager.getNetworkOperatorName();
        eventId = "EPC118";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _isResume = false;
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // instance's whole created lifetime.
        _context.registerReceiver(_simcardStateChangeReceiver, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        _isResume = true;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        _detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_sim, parent, false);
        ViewGroup failGuideLayout = _detailView.findViewById(R.id.failGuideLayout);

        int resource;
        // Any state not listed, such as SIM_STATE_NOT_READY, falls through default into the
        // Unknown case.
        switch (_lastSimState) {
            case TelephonyManager.SIM_STATE_READY:
                _simCardState = "Ready";
                resource = R.string.diagnostic_ready;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                _simCardState = "ApnSetting Locked";
                resource = R.string.diagnostic_network_locked;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                _simCardState = "PIN Required";
                resource = R.string.diagnostic_pin_lock;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                _simCardState = "PUK Required";
                resource = R.string.diagnostic_puk_lock;
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                _simCardState = "Absent";
                resource = R.string.diagnostic_sim_absent;
                break;
            default:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                _simCardState = "Unknown";
                resource = R.string.diagnostic_battery_unknown;
                break;
        }
        // Only a ready SIM hides the fail guide; every other label, Unknown included, shows it.
        if (_simCardState.equals("Ready")) {
            failGuideLayout.setVisibility(View.GONE);
        } else {
            failGuideLayout.setVisibility(View.VISIBLE);
        }
        View numberLayout = _detailView.findViewById(R.id.number_layout);
        View providerLayout = _detailView.findViewById(R.id.provider_layout);
        // Both rows start invisible; each is then either removed with GONE when its value is blank
        // or added to animatedViews so the slide-up animation reveals it.
        numberLayout.setVisibility(View.INVISIBLE);
        providerLayout.setVisibility(View.INVISIBLE);
        _icon = _detailView.findViewById(R.id.line_icon);
        _detailView.findViewById(R.id.title_text).setVisibility(View.INVISIBLE);
        _detailView.findViewById(R.id.element1).setVisibility(View.INVISIBLE);

        TextView sim_card_state_text_view = _detailView.findViewById(R.id.sim_status_text);
        View line = _detailView.findViewById(R.id.element1);
        ArrayList<View> animatedViews = new ArrayList<>();

        animatedViews.add(line);

        if ("Ready".equals(_simCardState)) {
            sim_card_state_text_view.setText(_context.getString(resource));
            sim_card_state_text_view.setTextColor(_context.getResources().getColor(R.color.tci));
        } else {
            sim_card_state_text_view.setText(_context.getString(resource));
            sim_card_state_text_view.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
        }

        // A null, empty or whitespace-only carrier name removes the row so it takes no space.
        if (_provider == null || _provider.trim().equals("")) {
            providerLayout.setVisibility(View.GONE);
        } else {
            TextView providerTextView = _detailView.findViewById(R.id.provider_text);
            providerTextView.setText(_provider);
            providerTextView.setTextColor(_context.getResources().getColor(R.color.tci));
            animatedViews.add(providerLayout);
        }

        if (_phoneNumber == null || _phoneNumber.trim().equals("")) {
            numberLayout.setVisibility(View.GONE);

        } else {
            TextView numberTextView = _detailView.findViewById(R.id.number_text);
            numberTextView.setText(_phoneNumber);
            numberTextView.setTextColor(_context.getResources().getColor(R.color.tci));
            animatedViews.add(numberLayout);
        }

        initIcon();

        //update title view
        View title = _detailView.findViewById(R.id.title_text);

        ViUtil.fadeIn(_handler, title, 1f, 500 , 0);

        // An absent card drops provider and number from the animation list, leaving only the line
        // view; the result message is posted to the handler so it runs after this view has been
        // returned.
        if ("Absent".equals(_simCardState)) {
            animatedViews.clear();
            animatedViews.add(line);
            ViUtil.fadeInWithSlideUp(_handler, animatedViews, 500 , 200);
            _icon.playAnimation();
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                }
            });
        } else {
            // Every state other than Absent, including PIN, PUK, network-locked and Unknown, posts
            // the normal result message.
            ViUtil.fadeInWithSlideUp(_handler, animatedViews, 500 , 200);
            _icon.playAnimation();
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    updateTestResultMessage(R.string.diagnostic_normal);
                }
            });
        }

        TextView failTextView = failGuideLayout.findViewById(R.id.fail_text);
        failTextView.setText(R.string.diagnostic_sim_cheking_fail_result);

        setFailFunctionView(failGuideLayout);
        return _detailView;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Both guards matter: the base result must already be recorded, and _simCardState exists
        // only after the detail view has been built.
        if (_diagnosisResultMap.containsKey("diagnosisResult") && _simCardState != null) {
            Map<String, String> simCardResult = new HashMap<>();
            simCardResult.put("simCardState", _simCardState);

            _diagnosisResultMap.put("diagnosisResultDetail", simCardResult);
        }
    }

    private void initIcon() {
        _icon = _detailView.findViewById(R.id.line_icon);
        _icon.setAnimation(R.raw.interactive_checks_17_sim);
    }


    @Override
    public boolean isSupported() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Treats the device as SIM-capable when the system reports a mobile network entry, whether
        // or not that network is connected.
        return networkInfo != null;
    }

    private void getSimState() {
        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            _lastSimState = telephonyManager.getSimState();

            // On API 23 and up, a multi-SIM device whose default slot reports ABSENT is queried
            // again for slot index 1, logged as slot 2, through MultiSimManager looked up by
            // reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    _lastSimState == TelephonyManager.SIM_STATE_ABSENT && telephonyManager.getPhoneCount() > 1) {
                int slotNum = 1;
                try {
                    Class<?> multiClass = Class.forName("com.samsung.android.telephony.MultiSimManager");
                    if (multiClass != null) {
                        Method getSimStateExt = multiClass.getMethod("getSimState", new Class[]{Integer.TYPE});
                        if (getSimStateExt != null) {
                            _lastSimState = (Integer) getSimStateExt.invoke(getSimStateExt, slotNum);
                            SCareLog.e("SIMCardDiagnosis", "get sim card state in slot 2 : " + _lastSimState);
                        }
                    }
                } catch (Exception e) {
                    // If the class or method is missing or the call fails, the exception is logged
                    // and _lastSimState keeps the ABSENT value from the default slot.
                    SCareLog.e("SIMCardDiagnosis", "get sim state : ", e);
                }
            }
        }
    }

    @Override
    public void onStop() {
        _isResume = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (_simcardStateChangeReceiver != null) {
            _context.unregisterReceiver(_simcardStateChangeReceiver);
        }
        super.onDestroy();
    }

    private final BroadcastReceiver _simcardStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is re-read on every broadcast so a later onCreateDetailView sees it. The
            // visible view changes only for the absent case and only while resumed, so removing a
            // card updates the screen but inserting one does not.
            SIMCardDiagnosis.this.getSimState();
            if (_isResume && SIMCardDiagnosis.this._lastSimState == TelephonyManager.SIM_STATE_ABSENT) {
                TextView simCardState = _detailView.findViewById(R.id.sim_status_text);
                simCardState.setText(_context.getString(R.string.diagnostic_sim_absent));
                simCardState.setTextColor(_context.getResources().getColor(R.color.tcj));
                final ViewGroup failGuideLayout = _detailView.findViewById(R.id.failGuideLayout);
                failGuideLayout.setVisibility(View.VISIBLE);
            }
        }
    };
}
