/*
 * Runs the first-run agreement screen. On attach it hides the action bar, goes fullscreen and
 * registers a receiver that reacts to connectivity broadcasts. On view creation it requests setup
 * info from the engine, and waits for an account check first when no access token is held. The
 * SETUP_INFO response or exception sets the setup flags and enables, retries or errors the start
 * control. Pressing start after success slides up a check-box panel whose next button starts a
 * worker thread. That thread sends the agreement, blocks on _agreementCheckLock until the
 * EULA_AGREEMENT callback notifies it, then stores preferences and reinitializes through the main
 * activity.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DisclaimerFragment extends FragmentBase {
    // Lazily decoded string constants
    public static final String[] STRING_CACHE = new String[5];
    private static final String _TAG = DisclaimerFragment.class.getSimpleName();

    /**
     * Monitor for the handshake between the agreement worker thread, which waits, and the
     * EULA_AGREEMENT callbacks, which notify; _isAgreementResponseArrived is the condition checked
     * under it.
     */
    protected final Object _agreementCheckLock = new Object();
    protected ViewGroup _agreementLayout;
    protected View _rootView;
    /**
     * Stays null until requestSetupInfo has returned once; the network receiver reads null as "no
     * request sent yet" and starts one.
     */
    protected Integer _transactionId = null;
    /**
     * Starts true so the first requestSetupInfoWithAccountCheck goes ahead; it is false while a
     * request is in flight, which stops duplicate requests.
     */
    protected boolean _isSetupInfoFinished = true;
    protected boolean _isSetupInfoSuccess = false;
    /**
     * Set by either EULA_AGREEMENT callback; the worker rechecks it in a loop so a wakeup without
     * a response keeps it waiting.
     */
    protected boolean _isAgreementResponseArrived = false;
    /**
     * When true, disableStartButton also hides the start control after 300 ms; only the
     * privacy-policy branch of the start click sets it.
     */
    protected boolean _isStartButtonClicked = false;
    protected TextView _quickGuideTextView = null;
    protected ViewGroup _quickGuideLayout = null;
    protected ViewGroup _eulaAcceptanceLayout = null;
    protected TextView _eulaAcceptanceTextView = null;
    protected ViewGroup _nextLayout = null;
    protected ViewGroup _responseStateLayout = null;
    protected TextView _responseStateTextView = null;
    protected ImageView _backgroundImageView = null;
    protected ProgressBar _progressBar = null;
    protected NetworkStateChangeReceiver _networkStateChangeReceiver;
    @Override
    public void onAttach(Activity activity) {
        // _mainActivity is used right after this call, so it must be available once the base
        // attach has run.
        super.onAttach(activity);
        ActionBar supportActionBar = _mainActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        // Cleared again in onDetach together with restoring the action bar.
        _mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String action = STRING_CACHE[0];
        if (action == null) {
            // Must match the action that NetworkStateChangeReceiver compares in its own cache slot
            // 0, or every broadcast is ignored.
            action = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
            STRING_CACHE[0] = action;
        }
        IntentFilter filter = new IntentFilter(action);
        _networkStateChangeReceiver = new NetworkStateChangeReceiver();
        // Paired with unregisterReceiver in onDetach; leaving either out leaks the receiver or
        // unregisters one that was never registered.
        _mainActivity.registerReceiver(_networkStateChangeReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is looked up before any listener is set or any request is sent, because
        // callbacks and the receiver use these fields directly.
        _rootView = inflater.inflate(R.layout.fragment_disclaimer, container, false);
        _quickGuideLayout = (ViewGroup)_rootView.findViewById(R.id.quickGuideLayout);
        _quickGuideTextView = (TextView)_rootView.findViewById(R.id.quickGuideTextView);
        _eulaAcceptanceLayout = (ViewGroup)_rootView.findViewById(R.id.eulaAcceptanceLayout);
        _eulaAcceptanceTextView = (TextView)_rootView.findViewById(R.id.eulaAcceptanceTextView);
        _nextLayout = (ViewGroup)_rootView.findViewById(R.id.nextLayout);
        _backgroundImageView = (ImageView)_rootView.findViewById(R.id.backgroundImageView);
        _responseStateLayout = (ViewGroup)_rootView.findViewById(R.id.responseStateLayout);
        _responseStateTextView = (TextView)_rootView.findViewById(R.id.responseStateTextView);
        _agreementLayout = (ViewGroup)_rootView.findViewById(R.id.agreementLayout);
        _progressBar = (ProgressBar)_rootView.findViewById(R.id.progressBar);

        _quickGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quick guide opens on top of this screen without waiting for setup info.
                _mainActivity.pushFragment(new QuickGuideFragment());
            }
        });
        _quickGuideTextView.setPaintFlags(_quickGuideTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The start control either opens the agreement panel, when setup info succeeded, or
        // resends the setup request.
        _eulaAcceptanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is an interaction id passed to the base class logger.
                addLogForInteraction(0);
                if(_isSetupInfoSuccess) {
                    if(_mainActivity.isPrivacyPolicySupported()) {
                        // Calling getClass on a null reference throws NullPointerException, so
                        // this block checks that all three URLs are present. If any is missing, it
                        // shows the no-terms dialog, disables start and stops.
                        try {
                            _mainActivity.getEulaURL().getClass();
                            _mainActivity.getPrivacyPolicyAgreementURL().getClass();
                            _mainActivity.getPrivacyPolicyURL().getClass();
                        } catch (NullPointerException e) {
                            _mainActivity.showNoTermsAndConditionDialog();
                            disableStartButton();
                            return;
                        }
                        // Set before the disableStartButton call below, so that call also hides
                        // the start control 300 ms later.
                        _isStartButtonClicked = true;

                    } else {
                        // Without privacy-policy support only the EULA URL is required, and
                        // _isStartButtonClicked stays false, so start is dimmed but not hidden.
                        try {
                            _mainActivity.getEulaURL().getClass();
                        } catch (NullPointerException e) {
                            _mainActivity.showNoTermsAndConditionDialog();
                            disableStartButton();
                            return;
                        }
                    }

                    // Clears all four boxes before the panel appears, so a reopened panel starts
                    // unchecked with next disabled.
                    initCheckBox();
                    // The panel is built, sized and animated 200 ms after the click, on the
                    // handler's thread.
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAgreementView();
                            // Sizing happens before the panel becomes visible, so it appears at
                            // its final height.
                            resizeAgreementLayout();
                            _agreementLayout.setVisibility(View.VISIBLE);
                            _agreementLayout.startAnimation(AnimationUtils.loadAnimation(_mainActivity, R.anim.agree_slide_up));
                            _backgroundImageView.startAnimation(AnimationUtils.loadAnimation(_mainActivity, R.anim.bg_slide_up));
                        }
                    }, 200);
                } else {
                    // Failed or unfinished setup: show the connecting message and resend; the
                    // finished flag inside the request method blocks a second request while one is
                    // pending.
                    _responseStateLayout.setVisibility(View.VISIBLE);
                    _responseStateTextView.setText(R.string.connecting_to_server);
                    requestSetupInfoWithAccountCheck();
                }
                // Runs on both paths, so the control can't be pressed again until a SETUP_INFO
                // callback or the receiver enables it.
                disableStartButton();
            }
        });
        // Start stays disabled until setup info arrives.
        disableStartButton();
        
        // Offline: no request is sent, and _transactionId stays null so the receiver sends one
        // once a network appears.
        if( !_engine.isNetworkAvailable() ) {
            _responseStateLayout.setVisibility(View.VISIBLE);
            _responseStateTextView.setText(R.string.no_network_connection);
        } else {
            _responseStateLayout.setVisibility(View.VISIBLE);
            _responseStateTextView.setText(R.string.connecting_to_server);
            requestSetupInfoWithAccountCheck();
        }
        
        Utility.setSupportArabicImage((ImageView) _rootView.findViewById(R.id.nextImageView));
        _mainActivity.setButtonShape(_nextLayout);

        return _rootView;
    }
    protected void resizeAgreementLayout() {
        if(_mainActivity.hasMobileKeyboard()) {
            ViewGroup.LayoutParams params = _agreementLayout.getLayoutParams();
            Resources resources = _mainActivity.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Integer arithmetic multiplies before dividing, giving 70 percent of screen height
            // rounded down; for example, 1920 px gives 13440 / 10 = 1344 px.
            params.height = metrics.heightPixels * 7/10;
            _agreementLayout.invalidate();
        }
    }
    @Override
    public void onDetach() {
        // Undoes onAttach: shows the action bar again and leaves fullscreen.
        if (_mainActivity.getSupportActionBar() != null) {
            _mainActivity.showActionBar(true);
        }
        _mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // A null receiver throws here, so the detach skips unregistering; super.onDetach runs
            // on both paths.
            _networkStateChangeReceiver.getClass();
        } catch (NullPointerException e) {
            super.onDetach();
            return;
        }
        _mainActivity.unregisterReceiver(_networkStateChangeReceiver);
        super.onDetach();
    }

    @Override
    public void onException(int requestId, VocEngine.RequestType requestType, int serverResponseCode, int exceptionCode, String exceptionMessage) {
        switch(requestType) {
            case SETUP_INFO:
                // Marks the request finished but failed, so the next start press or network change
                // retries instead of opening the panel.
                _isSetupInfoFinished = true;
                _isSetupInfoSuccess = false;
                _eulaAcceptanceTextView.setText(R.string.retry);
                _responseStateLayout.setVisibility(View.VISIBLE);
                String codePrefix = STRING_CACHE[1];
                if (codePrefix == null) {
                    codePrefix = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                    STRING_CACHE[1] = codePrefix;
                }
                String codeSuffix = STRING_CACHE[2];
                if (codeSuffix == null) {
                    codeSuffix = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                    STRING_CACHE[2] = codeSuffix;
                }
                // Builds the message as the server error text, the cached prefix, the numeric
                // exceptionCode, then the cached suffix.
                _responseStateTextView.setText(_mainActivity.getString(R.string.server_error_dialog_body) + codePrefix + exceptionCode + codeSuffix);
                // Re-enables start only with a network, so a retry press actually reaches the
                // server.
                if (_engine.isNetworkAvailable()) {
                    enableStartButton();
                }
                // Two code groups get a dialog: 4015, 4020 and 4021 show an exit-only dialog, and
                // 4034 offers a link or exit; any other code only shows the message.
                switch (exceptionCode) {
                    case 4015:
                    case 4020:
                    case 4021:
                        // Skips the dialog when the activity is already finishing, since it would
                        // have no window to attach to.
                        if (_mainActivity.isFinishing() == false) {
                            new AlertDialog.Builder(_mainActivity)
                                    .setTitle(R.string.ono_on_one_saver_dialog_title)
                                    .setMessage(R.string.device_not_supported)
                                    .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            _mainActivity.finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }
                        break;
                    case 4034:
                        // Any exception from building or showing the dialog is printed and the
                        // switch continues.
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity)
                                    .setMessage(R.string.dst_failed)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        // Separate one-slot cache, filled on the first OK click
                                        // with the link passed to performActionLink.
                                        public static final String[] STRING_CACHE = new String[1];

                                        // XORs data in place with the key, cycling the key; a
                                        // 5-char data with a 2-char key uses key indexes
                                        // 0,1,0,1,0. Empty data returns unchanged, while a
                                        // non-empty data with an empty key throws
                                        // ArrayIndexOutOfBoundsException.
                                        static char[] xorCharArray(char[] data, char[] key) {
                                            int keyIndex = 0;
                                            for (int i = 0; i < data.length; i++) {
                                                data[i] = (char) (key[keyIndex] ^ data[i]);
                                                keyIndex++;
                                                if (keyIndex >= key.length) {
                                                    keyIndex = 0;
                                                }
                                            }
                                            return data;
                                        }

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String link = STRING_CACHE[0];
                                            if (link == null) {
                                                link = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                                                STRING_CACHE[0] = link;
                                            }
                                            performActionLink(link);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel closes the whole activity.
                                            _mainActivity.finish();
                                        }
                                    })
                                    .setCancelable(false);
                            builder.create().show();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            case EULA_AGREEMENT:
                // The flag is set before notify so the waiting worker's loop sees it and exits;
                // failure is treated the same as success here.
                _isAgreementResponseArrived = true;
                synchronized (_agreementCheckLock) {
                    _agreementCheckLock.notify();
                }
                break;
            default:
                // Other request types fall back to the base class handling.
                super.onException(requestId, requestType, serverResponseCode, exceptionCode, exceptionMessage);
                break;
        }
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int serverResponseCode, List<Map<String, Object>> valueList) {
        // The base class sees every response before the SETUP_INFO and EULA_AGREEMENT handling
        // here.
        super.onServerResponse(transactionId, requestType, serverResponseCode, valueList);
        switch(requestType) {
            case SETUP_INFO:
                // The status line and start control change only with a network; offline, the
                // receiver updates them later.
                if( _engine.isNetworkAvailable() ) {
                    _responseStateLayout.setVisibility(View.GONE);
                }
                _isSetupInfoFinished = true;
                // Success makes the next start press open the agreement panel instead of retrying.
                _isSetupInfoSuccess = true;
                _eulaAcceptanceTextView.setText(R.string.auto_diagnosis_start);
                if( _engine.isNetworkAvailable() ) {
                    enableStartButton();
                }
                break;
            case EULA_AGREEMENT:
                // Same handshake as in onException; with no break, it falls through to the default
                // case, which only breaks.
                _isAgreementResponseArrived = true;
                synchronized (_agreementCheckLock) {
                    _agreementCheckLock.notify();
                }
            default:
                break;
        }
    }

    protected int requestSetupInfo(){
        // Returns the request id from the base class request call.
        return request(VocEngine.RequestType.SETUP_INFO, null);
    }

    protected void requestSetupInfoWithAccountCheck(){
        // A request runs only when none is pending; the flag turns true again only in a SETUP_INFO
        // callback.
        if( _isSetupInfoFinished ) {
            _isSetupInfoFinished = false;
            try{
                // A null access token throws here and sends the request through the account check
                // instead.
                _engine.getSamsungAccountAccessToken().getClass();
            } catch (NullPointerException e) {
                // The worker blocks in waitAccountCheck, so it runs off the calling thread;
                // checkAccount is started on the calling thread right after the worker starts.
                new Thread(new Runnable() {
                    // Two log messages, filled on first use.
                    public static final String[] STRING_CACHE = new String[2];

                    static char[] xorCharArray(char[] data, char[] key) {
                        int keyIndex = 0;
                        for (int i = 0; i < data.length; i++) {
                            data[i] = (char) (key[keyIndex] ^ data[i]);
                            keyIndex++;
                            if (keyIndex >= key.length) {
                                keyIndex = 0;
                            }
                        }
                        return data;
                    }

                    @Override
                    public void run() {
                        String waitMessage = STRING_CACHE[0];
                        if (waitMessage == null) {
                            waitMessage = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                            STRING_CACHE[0] = waitMessage;
                        }
                        Log.d(_TAG, waitMessage);
                        _mainActivity.waitAccountCheck();
                        String requestMessage = STRING_CACHE[1];
                        if (requestMessage == null) {
                            requestMessage = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                            STRING_CACHE[1] = requestMessage;
                        }
                        Log.d(_TAG, requestMessage);
                        // Assigned from the worker thread once the account check returns, so the
                        // receiver may still see null until then.
                        _transactionId = requestSetupInfo();
                    }
                }).start();
                _mainActivity.checkAccount();
                return;
            }
            // Token already present: request immediately on the current thread.
            _transactionId = requestSetupInfo();
        }
    }

    protected class NetworkStateChangeReceiver extends BroadcastReceiver {
        /**
         * Slot 0 holds the action to match and slot 1 the system service name for
         * ConnectivityManager.
         */
        public static final String[] STRING_CACHE = new String[2];

        static char[] xorCharArray(char[] data, char[] key) {
            int keyIndex = 0;
            for (int i = 0; i < data.length; i++) {
                data[i] = (char) (key[keyIndex] ^ data[i]);
                keyIndex++;
                if (keyIndex >= key.length) {
                    keyIndex = 0;
                }
            }
            return data;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast whose action differs from the cached one is ignored.
            String action = STRING_CACHE[0];
            if (action == null) {
                action = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                STRING_CACHE[0] = action;
            }
            if( Objects.equals(intent.getAction(), action) ) {
                String serviceName = STRING_CACHE[1];
                if (serviceName == null) {
                    serviceName = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                    STRING_CACHE[1] = serviceName;
                }
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(serviceName);
                try{
                    // Without a connectivity service nothing is updated.
                    connectivityManager.getClass();
                } catch (NullPointerException e) {
                    return;
                }
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                try{
                    // No active network: show the offline message and disable start, leaving any
                    // pending request state alone.
                    networkInfo.getClass();
                } catch (NullPointerException e) {
                    _responseStateTextView.setText(R.string.no_network_connection);
                    _responseStateLayout.setVisibility(View.VISIBLE);
                    disableStartButton();
                    return;
                }
                // Online with no request pending: clear the status line and allow start.
                if( _isSetupInfoFinished ) {
                    _responseStateLayout.setVisibility(View.GONE);
                    enableStartButton();
                }
                try{
                    // No setup request has ever been issued, as when the screen opened offline, so
                    // one is sent now.
                    _transactionId.getClass();
                } catch (NullPointerException e) {
                    _responseStateLayout.setVisibility(View.VISIBLE);
                    _responseStateTextView.setText(R.string.connecting_to_server);
                    requestSetupInfoWithAccountCheck();
                    return;
                }
                // The last request failed: show the generic server error, without the code that
                // onException added.
                if( _isSetupInfoFinished && !_isSetupInfoSuccess ) {
                    _responseStateLayout.setVisibility(View.VISIBLE);
                    _responseStateTextView.setText(R.string.server_error_dialog_body);
                }
            }
        }
    }

    protected void enableStartButton() {
        // Full opacity marks the control as usable; the disabled state uses 0.5.
        _eulaAcceptanceLayout.setEnabled(true);
        _eulaAcceptanceLayout.setAlpha(1.0f);
    }

    protected void disableStartButton() {
        _eulaAcceptanceLayout.setEnabled(false);
        _eulaAcceptanceLayout.setAlpha(0.5f);
        // Only after a successful start press does disabling also remove the control from the
        // layout.
        if (_isStartButtonClicked) {
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _eulaAcceptanceLayout.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    protected void enableNextButton() {
        _nextLayout.setEnabled(true);
        _nextLayout.setAlpha(1.0f);
    }
    protected void disableNextButton() {
        _nextLayout.setEnabled(false);
        // Next is dimmed more than start, to 0.34, while disabled.
        _nextLayout.setAlpha(0.34f);
    }

    protected void initCheckBox() {
        // Unchecking here fires the change listeners attached by any earlier showAgreementView,
        // which also disables next and clears the all box.
        CheckBox termsAndConditionsCheckBox = (CheckBox)_rootView.findViewById(R.id.termsAndConditionsCheckBox);
        CheckBox privacyPolicyCheckBox = (CheckBox)_rootView.findViewById(R.id.privacyPolicyCheckBox);
        CheckBox marketingCheckBox = (CheckBox)_rootView.findViewById(R.id.marketingCheckBox);
        CheckBox allCheckBox = (CheckBox)_rootView.findViewById(R.id.allCheckBox);
        termsAndConditionsCheckBox.setChecked(false);
        privacyPolicyCheckBox.setChecked(false);
        marketingCheckBox.setChecked(false);
        allCheckBox.setChecked(false);
    }

    // XORs the data with the key, repeating the key as needed
    private static char[] xorCharArray(char p1[], char p2[]){
        int i = 0;
        int j = 0;

        while (i < p1.length) {
            p1[i] = (char) (p1[i] ^ p2[j]);
            i++;
            j++;
            if (j >= p2.length)
                j = 0;
        }

        return p1;
    }

    protected void showAgreementView() {
        final CheckBox termsAndConditionsCheckBox = (CheckBox)_rootView.findViewById(R.id.termsAndConditionsCheckBox);
        final CheckBox privacyPolicyCheckBox = (CheckBox)_rootView.findViewById(R.id.privacyPolicyCheckBox);
        final CheckBox marketingCheckBox = (CheckBox)_rootView.findViewById(R.id.marketingCheckBox);
        final CheckBox allCheckBox = (CheckBox)_rootView.findViewById(R.id.allCheckBox);

        // Next stays disabled until the check-box listeners find the required boxes checked.
        disableNextButton();
        _nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(3);
                // Offline presses show the network dialog and send nothing.
                if (_engine.isNetworkAvailable()) {
                    Fragment currentFragment = null;
                    try {
                        // A null fragment manager leaves currentFragment null, and the next check
                        // then returns without sending.
                        _mainActivity.getFragmentManager().getClass();
                        currentFragment = _mainActivity.getFragmentManager().findFragmentById(R.id.container);
                    } catch (NullPointerException e) {
                    }
                    try {
                        currentFragment.getClass();
                    } catch (NullPointerException e) {
                        return;
                    }
                    // Only a FragmentBase can send the agreement request.
                    if (currentFragment instanceof FragmentBase) {
                        final Fragment finalCurrentFragment = currentFragment;
                        // The agreement send blocks on _agreementCheckLock until the response, so
                        // it runs on its own thread and keeps the UI responsive.
                        Thread requestThread = new Thread(new Runnable() {
                            public static final String[] STRING_CACHE = new String[3];

                            static char[] xorCharArray(char[] data, char[] key) {
                                int keyIndex = 0;
                                for (int i = 0; i < data.length; i++) {
                                    data[i] = (char) (key[keyIndex] ^ data[i]);
                                    keyIndex++;
                                    if (keyIndex >= key.length) {
                                        keyIndex = 0;
                                    }
                                }
                                return data;
                            }

                            @Override
                            public void run() {
                                Map<String, Object> parameters = new HashMap<String, Object>();
                                String marketingKey = STRING_CACHE[0];
                                if (marketingKey == null) {
                                    marketingKey = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                                    STRING_CACHE[0] = marketingKey;
                                }
                                // Only the marketing box value goes in the request; the required
                                // boxes are already enforced by the next button's enabled state.
                                parameters.put(marketingKey, marketingCheckBox.isChecked());
                                ((FragmentBase) finalCurrentFragment).requestAgreement(parameters);
                                // View changes from this worker are posted to the handler, not
                                // made directly.
                                _handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        _progressBar.setVisibility(View.VISIBLE);
                                    }
                                });
                                synchronized (_agreementCheckLock) {
                                    // Loops on the flag, so a wakeup before the response keeps
                                    // waiting; an interrupt is logged and the wait resumes.
                                    while (!_isAgreementResponseArrived) {
                                        try {
                                            _agreementCheckLock.wait();
                                        } catch (Exception e) {
                                            Log.e(_TAG, e.getMessage(), e);
                                        }
                                    }
                                }
                                // After the response, stores the current time and a true flag
                                // under the cached keys; apply writes asynchronously.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(_mainActivity.getApplicationContext()).edit();
                                String agreeTimeKey = STRING_CACHE[1];
                                if (agreeTimeKey == null) {
                                    agreeTimeKey = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                                    STRING_CACHE[1] = agreeTimeKey;
                                }
                                editor.putLong(agreeTimeKey, System.currentTimeMillis());
                                String agreedKey = STRING_CACHE[2];
                                if (agreedKey == null) {
                                    agreedKey = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                                    STRING_CACHE[2] = agreedKey;
                                }
                                editor.putBoolean(agreedKey, true);
                                editor.apply();
                                _mainActivity.setIntroChecked();
                                // Hides the progress bar and rebuilds the main fragment once the
                                // agreement is saved.
                                _handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        _progressBar.setVisibility(View.GONE);
                                        _mainActivity.initializeFragment();
                                    }
                                });
                            }
                        });
                        requestThread.start();
                    }
                } else {
                    showNetworkErrorDialog();
                }
            }
        });

        // When false, the privacy box gets no listener and is not required, so the terms box alone
        // enables next.
        boolean bIsNeedToShowPrivacyPolicy = _mainActivity.isPrivacyPolicySupported();
        // Enables next only when the required boxes are checked, and keeps the all box equal to
        // required plus marketing. Example: terms and privacy checked with marketing unchecked
        // enables next but leaves all unchecked.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(bIsNeedToShowPrivacyPolicy) {
                    if (termsAndConditionsCheckBox.isChecked() && privacyPolicyCheckBox.isChecked()) {
                        enableNextButton();
                        if(marketingCheckBox.isChecked()) {
                            allCheckBox.setChecked(true);
                        } else {
                            allCheckBox.setChecked(false);
                        }
                    } else {
                        disableNextButton();
                        allCheckBox.setChecked(false);
                    }
                } else {
                    if (termsAndConditionsCheckBox.isChecked()) {
                        enableNextButton();
                        if (marketingCheckBox.isChecked()) {
                            allCheckBox.setChecked(true);
                        } else {
                            allCheckBox.setChecked(false);
                        }
                    } else {
                        disableNextButton();
                        allCheckBox.setChecked(false);
                    }
                }
            }
        };
        termsAndConditionsCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        marketingCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        if (bIsNeedToShowPrivacyPolicy) {
            privacyPolicyCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        // The all box uses a click listener, so the setChecked calls in the change listener above
        // don't trigger it.
        allCheckBox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(allCheckBox.isChecked()) {
                    // Each setChecked here fires the change listener, which may change the all
                    // box, so it is set again afterwards.
                    termsAndConditionsCheckBox.setChecked(true);
                    privacyPolicyCheckBox.setChecked(true);
                    marketingCheckBox.setChecked(true);
                    allCheckBox.setChecked(true);
                    enableNextButton();
                } else {
                    termsAndConditionsCheckBox.setChecked(false);
                    privacyPolicyCheckBox.setChecked(false);
                    marketingCheckBox.setChecked(false);
                    allCheckBox.setChecked(false);
                    disableNextButton();
                }
            }
        });

        TextView termsAndConditionsTextView = (TextView) _rootView.findViewById(R.id.termsAndConditionsTextView);
        termsAndConditionsTextView.setPaintFlags(termsAndConditionsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        String termsTag = STRING_CACHE[3];
        if (termsTag == null) {
            termsTag = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
            STRING_CACHE[3] = termsTag;
        }
        // The tag comes from cache slot 3.
        termsAndConditionsTextView.setTag(termsTag);
        termsAndConditionsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(4);
                if (_engine.isNetworkAvailable()) {
                    try {
                        // A missing EULA URL shows the server error dialog instead of opening a
                        // link.
                        _mainActivity.getEulaURL().getClass();
                    } catch (NullPointerException e) {
                        _mainActivity.showServerErrorDialog();
                        return;
                    }
                    performActionLink(_mainActivity.getEulaURL());
                } else {
                    showNetworkErrorDialog();
                }
            }
        });

        // The privacy-policy row is shown and wired only when the main activity supports it.
        if (bIsNeedToShowPrivacyPolicy) {
            ViewGroup privacyPolicyLayout = (ViewGroup)_rootView.findViewById(R.id.privacyPolicyLayout);
            privacyPolicyLayout.setVisibility(View.VISIBLE);
            TextView privacyPolicyTextView = (TextView) _rootView.findViewById(R.id.privacyPolicyTextView);
            privacyPolicyTextView.setPaintFlags(privacyPolicyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            String str = STRING_CACHE[4];
            if (str == null) {
                str = new String(xorCharArray("".toCharArray(), new char[]{})).intern();
                STRING_CACHE[4] = str;
            }
            privacyPolicyTextView.setTag(str);
            privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addLogForInteraction(5);
                    if (_engine.isNetworkAvailable()) {
                        try {
                            // This link uses the privacy-policy agreement URL rather than
                            // getPrivacyPolicyURL.
                            _mainActivity.getPrivacyPolicyAgreementURL().getClass();
                        } catch (NullPointerException e) {
                            _mainActivity.showServerErrorDialog();
                            return;
                        }
                        performActionLink(_mainActivity.getPrivacyPolicyAgreementURL());
                    } else {
                        showNetworkErrorDialog();
                    }
                }
            });
        }
    }

    @Override
    public void updateActionBar() {
        // Adds nothing beyond the base class behaviour.
        super.updateActionBar();
    }
}
