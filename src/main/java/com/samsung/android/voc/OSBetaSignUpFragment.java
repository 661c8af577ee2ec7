/*
 * Shows a sign-up screen for an OS beta test. A WebView shows a terms page, and an agree checkbox
 * enables an agree button. onCreateView wires the views and builds the page URL from a project id
 * in the fragment arguments and a country code. updateContents then loads that URL, showing a
 * progress layout until onPageFinished reveals the content, or a network message with a Wi-Fi
 * settings link when offline. Tapping agree, once the network and account checks pass, sends a
 * registration request and opens a progress dialog that onServerResponse or onException later
 * closes. String keys and URL parts come from cachedString, which fills the shared encodedStrings
 * array on first use.
 */
package com.samsung.android.voc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.widget.VocWebView;

public class OSBetaSignUpFragment extends FragmentBase {
    private static final String _TAG = OSBetaSignUpFragment.class.getSimpleName();
    protected View _rootView = null;
    protected View _viewLayout;

    protected TextView _openWifiConfigTextView;
    protected TextView _emptyTextView;
    protected TextView _declineTextView;
    protected TextView _agreeTextView;
    protected TextView _samsungAccountIdTextView;

    /**
     * Opened by the agree button right after requestRegistration; both server callbacks dismiss it
     * through this field.
     */
    protected ProgressDialog _registrationProgressDialog;

    protected VocWebView _vocWebView;
    protected ViewGroup _progressLayout;
    protected ScrollView _baseScrollView;

    protected CheckBox _agreeCheckBox;

    /**
     * Starting URL built once in onCreateView; updateContents falls back to it while the WebView
     * has no URL yet.
     */
    protected String _webViewURL;
    /**
     * URL chosen by the last online updateContents call: the WebView's current page if it has one,
     * else _webViewURL.
     */
    protected String _currentURL;

    /**
     * Stays 0 unless the fragment arguments carry the slot-0 key; the same key names the project
     * id in the registration request.
     */
    protected int _projectId;

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first, and only leaves the fragment once
        // there is no earlier page.
        if (_vocWebView != null && _vocWebView.canGoBack()) {
            _vocWebView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_os_beta_sign_up, container, false);

        setHasOptionsMenu(true);

        _viewLayout = _rootView.findViewById(R.id.viewLayout);

        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
        _emptyTextView.setText(_mainActivity.getString(R.string.server_empty));

        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);

        _declineTextView = (TextView) _rootView.findViewById(R.id.declineTextView);
        _agreeTextView = (TextView) _rootView.findViewById(R.id.agreeTextView);

        _samsungAccountIdTextView = (TextView) _rootView.findViewById(R.id.samsungAccountIdTextView);

        _baseScrollView = (ScrollView) _rootView.findViewById(R.id.baseScrollView);

        _vocWebView = (VocWebView) _rootView.findViewById(R.id.descriptionWebView);
        _vocWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself, so every link tap
                // goes to performActionLink instead.
                performActionLink(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the loading state that updateContents set up by showing the progress layout
                // and hiding the content.
                _progressLayout.setVisibility(View.GONE);
                _viewLayout.setVisibility(View.VISIBLE);
            }

        });
        _vocWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving, the scroll view is told not to intercept, so
                // the WebView can scroll its own page; on lift the parent may scroll again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    _baseScrollView.requestDisallowInterceptTouchEvent(false);
                }
                else {
                    _baseScrollView.requestDisallowInterceptTouchEvent(true);
                }

                // Returning false lets the WebView still handle the event normally.
                return false;
            }
        });

        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);

        _agreeCheckBox = (CheckBox) _rootView.findViewById(R.id.agreeCheckBox);

        _agreeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Calling getClass on a null reference throws, so this works as a null check
                    // that quietly leaves the listener.
                    _agreeTextView.getClass();
                }
                catch (NullPointerException e) {
                    return;
                }

                if (isChecked) {
                    _agreeTextView.setAlpha(1.0f);
                }
                else {
                    // An unchecked box dims the agree text to 0.28 alpha and disables it, so agree
                    // cannot be tapped until the terms are accepted.
                    _agreeTextView.setAlpha(0.28f);
                }

                _agreeTextView.setEnabled(isChecked);
            }
        });

        // OR-ing in the underline flag keeps the view's existing paint flags.
        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mainActivity.openSetting(SettingsType.WIFI);
            }
        });

        refreshAccountText();

        _declineTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(1);
                // Popping twice removes this screen and the one beneath it; a successful
                // registration does the same.
                _mainActivity.popFragment();
                _mainActivity.popFragment();
            }
        });

        _agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(0);

                // When offline, or when accounts are disabled, no request is sent; the
                // disabled-account case does nothing at all.
                if (!_engine.isNetworkAvailable()) {
                    _mainActivity.showNetworkErrorDialog();
                }
                else {
                    if (_mainActivity.isAccountEnabled()) {
                        if (_mainActivity.isSignIn() && _mainActivity.isAccountInterlocked()) {
                            // The request goes out before the dialog is created; the dialog is
                            // modal and indeterminate until a server callback dismisses it.
                            requestRegistration();

                            _registrationProgressDialog = ProgressDialog.show(
                                    _mainActivity,
                                    _mainActivity.getString(R.string.please_wait),
                                    _mainActivity.getString(R.string.in_progress),
                                    true);
                        }
                        else {
                            // A user who is not signed in, or whose account is not interlocked,
                            // gets a dialog whose settings button passes a fixed link to
                            // performActionLink.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_mainActivity);

                            alertDialogBuilder.setTitle(_mainActivity.getString(R.string.os_beta_test_title));
                            alertDialogBuilder.setMessage(_mainActivity.getString(R.string.os_beta_test_account_login_dialog_message));
                            alertDialogBuilder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // xorChars4 returns its input array, which becomes the link
                                    // string passed on.
                                    performActionLink(new String(xorChars4("".toCharArray(), new char[]{})).intern());
                                }
                            });
                            alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            alertDialogBuilder.show();
                        }
                    }
                }
            }
        });

        try {
            Bundle bundle = getArguments();

            // getArguments can return null; getClass then throws and the catch leaves _projectId
            // at 0.
            bundle.getClass();

            if (bundle.containsKey(cachedString(0, "", new char[]{}))) {
                _projectId = bundle.getInt(cachedString(0, "", new char[]{}));
            }
        }
        catch (NullPointerException e) {
        }

        // The device's default country is the fallback; a value stored under the slot-1 preference
        // key replaces it.
        String country = DeviceInfo.getDefaultCountryCode();

        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());

        try {
            sharedPreference.getClass();

            country = sharedPreference.getString(cachedString(1, "", new char[]{}), country);
        }
        catch (NullPointerException e) {
        }

        // The URL joins slot 2, the project id, slot 3, the country and slot 4 in order; with
        // project id 12 and country KR, the texts 12 and KR sit between those fixed parts.
        _webViewURL = new StringBuilder()
                .append(cachedString(2, "", new char[]{}))
                .append(_projectId)
                .append(cachedString(3, "", new char[]{}))
                .append(country)
                .append(cachedString(4, "", new char[]{}))
                .toString();

        _title = _mainActivity.getString(R.string.rule);

        return _rootView;
    }

    @Override
    public void onException(int id, VocEngine.RequestType request, int code, int message, String errorMessage) {
        String title;

        // Only registration failures get specific messages; every other request falls to the
        // generic server-error text with the response code.
        switch (request) {
            case OS_BETA_REGISTRATION:
                switch (message) {
                    // Here the appended number is message itself, so the text reads the
                    // already-joined message followed by 4013 between the slot-5 and slot-6 parts.
                    case 4013:
                        title = new StringBuilder()
                                .append(_mainActivity.getString(R.string.os_beta_test_already_joined_message))
                                .append(cachedString(5, "", new char[]{}))
                                .append(message)
                                .append(cachedString(6, "", new char[]{}))
                                .toString();
                        break;
                    case 4015:
                        title = _mainActivity.getString(R.string.device_not_supported);
                        break;
                    // Codes 4101 and 4013 both report an existing sign-up, but only 4013 appends
                    // the number.
                    case 4101:
                        title = _mainActivity.getString(R.string.os_beta_test_already_joined_message);
                        break;
                    case 4102:
                        title = _mainActivity.getString(R.string.max_tester_dialog_body);
                        break;
                    default:
                        title = new StringBuilder()
                                .append(_mainActivity.getString(R.string.server_error))
                                .append(cachedString(5, "", new char[]{}))
                                .append(code)
                                .append(cachedString(6, "", new char[]{}))
                                .toString();
                        break;
                }
                break;
            default:
                title = new StringBuilder()
                        .append(_mainActivity.getString(R.string.server_error))
                        .append(cachedString(5, "", new char[]{}))
                        .append(code)
                        .append(cachedString(6, "", new char[]{}))
                        .toString();
                break;
        }

        // Closes the dialog opened by the agree button before the error dialog appears.
        _registrationProgressDialog.dismiss();

        AlertDialog alertDialog = new AlertDialog.Builder(_mainActivity)
                .setTitle(getString(R.string.ono_on_one_saver_dialog_title))
                .setMessage(title)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();

        // The error dialog can be closed by OK, back, or a touch outside it.
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.show();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing before the super call removes every menu item first, so only what the base
        // class adds afterwards can appear.
        menu.clear();

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onServerResponse(int id, VocEngine.RequestType request, int code, List<Map<String, Object>> list) {
        switch (request) {
            case OS_BETA_REGISTRATION:
                // Success waits 1000 ms before closing the progress dialog, popping this screen
                // and the one beneath it, and showing the success toast.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _registrationProgressDialog.dismiss();

                        _mainActivity.popFragment();
                        _mainActivity.popFragment();

                        Toast.makeText(_mainActivity, _mainActivity.getString(R.string.os_beta_test_success_message), Toast.LENGTH_SHORT).show();
                    }
                }, 1000);
                break;
            default:
                // Responses to other request types are left to the base class.
                super.onServerResponse(id, request, code, list);
                break;
        }
    }

    protected void refreshAccountText() {
        // Shows the name of the first account of the slot-7 type; offline, with accounts disabled,
        // or with no such account, the text is set to null.
        if (_engine.isNetworkAvailable() && _mainActivity.isAccountEnabled()) {
            AccountManager accountManager = AccountManager.get(_mainActivity);
            Account[] sAccounts = accountManager.getAccountsByType(cachedString(7, "", new char[]{}));

            String samsungAccountId = null;

            if (sAccounts.length > 0) {
                samsungAccountId = sAccounts[0].name;

                _samsungAccountIdTextView.setText(samsungAccountId);
            }
            else {
                _samsungAccountIdTextView.setText(samsungAccountId);
            }
        }
        else {
            _samsungAccountIdTextView.setText(null);
        }
    }

    /**
     * Builds the registration parameters and returns whatever id request gives back for the
     * OS_BETA_REGISTRATION call.
     */
    protected int requestRegistration() {
        Map<String, Object> parameter = new HashMap<>();

        String email = null;

        // email stays null when offline, when accounts are disabled, or when no account of the
        // slot-7 type exists, and the null value is still put into the map.
        if (_engine.isNetworkAvailable() && _mainActivity.isAccountEnabled()) {
            AccountManager accountManager = AccountManager.get(_mainActivity);
            Account[] sAccounts = accountManager.getAccountsByType(cachedString(7, "", new char[]{}));

            if (sAccounts.length > 0) {
                email = sAccounts[0].name;
            }
        }

        // The slot-8 key always carries 1; the slot-0 key is the same one read from the fragment
        // arguments.
        parameter.put(cachedString(8, "", new char[]{}), 1);
        parameter.put(cachedString(0, "", new char[]{}), _projectId);
        parameter.put(cachedString(9, "", new char[]{}), DeviceInfo.getDeviceId(_mainActivity));
        parameter.put(cachedString(10, "", new char[]{}), email);

        return request(VocEngine.RequestType.OS_BETA_REGISTRATION, parameter);
    }

    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getSupportActionBar();

        try {
            // With no support action bar the method returns early, so super.updateActionBar is
            // skipped too.
            actionBar.getClass();
        }
        catch (NullPointerException e) {
            return;
        }

        // setDisplayOptions with one mask replaces all display flags, leaving only the title and
        // the up arrow enabled.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);

        super.updateActionBar();
    }

    @Override
    public void updateContents() {
        // Offline hides both the loading and the content layouts and shows the network message
        // with the Wi-Fi link instead.
        if (!_engine.isNetworkAvailable()) {
            _progressLayout.setVisibility(View.GONE);
            _viewLayout.setVisibility(View.GONE);

            _emptyTextView.setText(_mainActivity.getString(R.string.network_error_dialog_body));
            _emptyTextView.setVisibility(View.VISIBLE);

            _openWifiConfigTextView.setVisibility(View.VISIBLE);
        }
        else {
            // Prefers the page already showing, so a refresh keeps the user on the page they
            // reached rather than going back to the starting URL.
            _currentURL = _vocWebView.getUrl() == null ? _webViewURL : _vocWebView.getUrl();

            refreshAccountText();

            _openWifiConfigTextView.setVisibility(View.GONE);
            _emptyTextView.setVisibility(View.GONE);

            // Loading state; onPageFinished in the WebViewClient swaps back to the content layout.
            _progressLayout.setVisibility(View.VISIBLE);
            _viewLayout.setVisibility(View.GONE);

            // loadUrl is followed by reload, so the page is fetched again even when the URL is
            // unchanged.
            _vocWebView.loadUrl(_currentURL);
            _vocWebView.reload();
        }

        super.updateContents();
    }

    // Decodes the string at the given slot once and keeps it for later calls.
    static String cachedString(int index, String encoded, char[] key) {
        String value = encodedStrings[index];
        if (value == null) {
            value = new String(xorChars4(encoded.toCharArray(), key)).intern();
            encodedStrings[index] = value;
        }
        return value;
    }

    /**
     * XORs each char with the key char at the same position, cycling through the key, and changes
     * c in place. With a five-char c and a three-char key, positions use key indices 0, 1, 2, 0,
     * 1. The returned array is c itself.
     */
    static char[] xorChars4(char[] c, char[] key) {
        int i = 0;
        int j = 0;
        for (i = 0; i < c.length; i++) {
            c[i] = (char) (key[j] ^ c[i]);
            j++;
            if (j >= key.length) {
                j = 0;
            }
        }
        return c;
    }

    /**
     * One cache slot per string id used here, 0 through 10; a slot is null until cachedString
     * first fills it, and the array is static, so every instance shares it.
     */
    public static final String[] encodedStrings = new String[11];
}
