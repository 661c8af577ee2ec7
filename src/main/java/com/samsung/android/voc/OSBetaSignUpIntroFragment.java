/*
 * Shows the OS beta program intro screen: a web view displays a description page whose URL is
 * built from the project id and a country code, and two buttons let the user sign up or withdraw.
 * updateContents either shows a network error view or loads the page, and in both cases sends
 * OS_BETA_CHECK; onServerResponse then shows exactly one of the two buttons depending on the
 * returned flag. Both buttons first require network, an enabled account and a signed-in,
 * interlocked account, and otherwise offer a login dialog with a settings link. A confirmed
 * withdrawal sends OS_BETA_WITHDRAW, and its response opens the completion dialog, which marks the
 * tester as withdrawn and pops this fragment. Map keys, settings links and URL parts are decoded
 * on first use and cached in static arrays shared by all instances.
 */
package com.samsung.android.voc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.widget.VocWebView;

/**
 * Implements VocEngine.IListener; results of the requests this fragment makes are handled in
 * onServerResponse, and failures in onException, which closes the screen.
 */
public class OSBetaSignUpIntroFragment extends FragmentBase implements
        VocEngine.IListener {

    // Lazily decoded strings, filled on first use
    public static final String[] stringCache = new String[6];

    private static final String _TAG = OSBetaSignUpIntroFragment.class
            .getSimpleName();

    /**
     * Inflated layout returned from onCreateView; every other view field is looked up from it.
     */
    protected View _rootView = null;

    protected VocWebView _vocWebView;

    protected View _viewLayout;

    protected TextView _emptyTextView;

    protected TextView _openWifiConfigTextView;

    /**
     * URL that updateContents actually loads: the web view's current URL if it has one, otherwise
     * _webViewURL, so a refresh stays on the page the user navigated to.
     */
    protected String _currentURL;

    /**
     * Built once in onCreateView from the decoded prefix, project id, middle part, country code
     * and suffix.
     */
    protected String _webViewURL;

    protected ViewGroup _progressLayout;

    protected ViewGroup _registrationButton;

    protected ViewGroup _deregistrationButton;

    /**
     * Read from the fragment arguments in onCreateView; sent with OS_BETA_CHECK and
     * OS_BETA_WITHDRAW, and passed on to OSBetaSignUpFragment.
     */
    protected int _projectId;

    /**
     * Set to true whenever either button shows the login-required dialog, and to false when the
     * sign-up fragment is pushed; nothing in this class reads it.
     */
    protected boolean _isLoginDialogOpened = false;

    // XORs the data in place with the repeating key
    static char[] decodeString(char[] data, char[] key) {
        // keyIndex walks the key and wraps to 0 at its end, so a five-char data array with a
        // two-char key uses key positions 0, 1, 0, 1, 0; the input array itself is changed and
        // returned.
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

    /**
     * Asks the user to confirm withdrawal; only the positive button sends the request, and its
     * response reaches onServerResponse, which opens showDeRegistrationDoneDialog.
     */
    private void showDeRegistrationDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(_mainActivity);
        dialog.setMessage(R.string.deregister_dialog_body);
        dialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    // Holds the withdraw request's parameter key, so it is decoded only on the
                    // first confirmation.
                    public static final String[] withdrawKeyCache = new String[1];

                    // XORs the data in place with the repeating key
                    static char[] decodeWithdrawKey(char[] data, char[] key) {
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
                        // Builds the withdraw request with the project id under the decoded key,
                        // decoding the key only while the cache slot is still null.
                        Map<String, Object> param = new HashMap<String, Object>();
                        String key = withdrawKeyCache[0];
                        if (key == null) {
                            char[] chars = decodeWithdrawKey("".toCharArray(),
                                    new char[]{});
                            key = new String(chars).intern();
                            withdrawKeyCache[0] = key;
                        }
                        param.put(key, _projectId);
                        request(VocEngine.RequestType.OS_BETA_WITHDRAW,
                                param);

                        // Drops the deregistration button's listener once the request is sent, so
                        // further taps do nothing; nothing in this class attaches it again.
                        _deregistrationButton.setOnClickListener(null);

                        dialog.dismiss();
                    }
                });

        dialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * Shown after OS_BETA_WITHDRAW returns. Outside OS beta mode the dialog gets a title and the
     * non-beta body; in beta mode it shows only the completion body.
     */
    private void showDeRegistrationDoneDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(_mainActivity);
        if (!_mainActivity.isOsBetaMode()) {
            dialog.setTitle(R.string.deregistration_dialog_title);
            dialog.setMessage(R.string.deregistration_dialog_body_nonbeta);
        } else {
            dialog.setMessage(R.string.deregistration_complete_body);
        }
        dialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the tester type as WITHDRAWAL when a data provider exists, then
                        // leaves this screen by popping the fragment.
                        OSBetaDataProvider dataProvider = _mainActivity.getOSBetaDataProvider();
                        if (dataProvider != null) {
                            _mainActivity.getOSBetaDataProvider()
                                    .setOsBetaTesterType(
                                            OSBetaDataProvider.OSBetaTesterType.WITHDRAWAL);
                        }
                        _mainActivity.popFragment();

                        dialog.dismiss();
                        // In beta mode a second dialog follows, carrying the title and the
                        // after-deregistration text; outside beta mode the first dialog already
                        // had that title.
                        if (_mainActivity.isOsBetaMode()) {
                            AlertDialog.Builder afterDialog = new AlertDialog.Builder(
                                    _mainActivity);
                            afterDialog.setTitle(R.string.deregistration_dialog_title);
                            afterDialog.setMessage(R.string.after_deregistration_dialog_body_beta);
                            afterDialog.setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            afterDialog.show();
                        }
                    }
                });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web view's history first; the default back handling runs only
        // when the web view has no earlier page.
        if (_vocWebView != null && _vocWebView.canGoBack()) {
            _vocWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates the layout, wires the web view and both buttons, then reads the project id and
        // builds _webViewURL; loading the page is left to updateContents.
        _rootView = inflater.inflate(R.layout.fragment_os_beta_sign_up_intro,
                container, false);
        setHasOptionsMenu(true);
        _viewLayout = _rootView.findViewById(R.id.viewLayout);
        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
        _emptyTextView.setText(_mainActivity
                .getString(R.string.server_empty));
        _openWifiConfigTextView = (TextView) _rootView
                .findViewById(R.id.openWifiConfigTextView);
        _vocWebView = (VocWebView) _rootView
                .findViewById(R.id.descriptionWebView);
        // Once a page finishes, the client hides the progress layout and shows the content.
        // Returning true sends every link click to performActionLink instead of loading it in the
        // web view.
        _vocWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                _progressLayout.setVisibility(View.GONE);
                _viewLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                performActionLink(url);
                return true;
            }
        });
        // Assigned after the client is installed; onPageFinished reads it only after loadUrl has
        // been called, which in this class happens only in updateContents.
        _progressLayout = (ViewGroup) _rootView
                .findViewById(R.id.progressLayout);
        // ORs the underline flag into the existing paint flags, so the Wi-Fi link keeps its other
        // flags.
        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView
                .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _mainActivity.openSetting(SettingsType.WIFI);
            }
        });

        _registrationButton = (ViewGroup) _rootView
                .findViewById(R.id.registrationButton);
        // On a beta binary the registration button is disabled and its label recolored; its click
        // listener is still attached below.
        if (VocEngine.isBetaBinary()) {
            _registrationButton.setEnabled(false);
            TextView textView = (TextView) _rootView
                    .findViewById(R.id.registrationButtonText);
            if (textView != null) {
                textView.setTextColor(_mainActivity.getResources().getColor(
                        R.color.tbk));
            }
        }
        _registrationButton.setOnClickListener(new View.OnClickListener() {
            // Holds the argument key for OSBetaSignUpFragment, decoded on the first successful
            // tap.
            public static final String[] signUpKeyCache = new String[1];

            // XORs the data in place with the repeating key
            static char[] decodeSignUpKey(char[] data, char[] key) {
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
            public void onClick(View v) {
                // Logs interaction index 0 for registration; the deregistration button logs 1.
                addLogForInteraction(0);

                // Checks run in order: no network shows the error dialog, a disabled account
                // silently does nothing, and a missing sign-in or interlock shows the login
                // dialog. Only when all of them pass is the sign-up screen opened.
                if (!_engine.isNetworkAvailable()) {
                    _mainActivity.showNetworkErrorDialog();
                    return;
                }

                if (!_mainActivity.isAccountEnabled()) {
                    return;
                }
                if (!_mainActivity.isSignIn()
                        || !_mainActivity.isAccountInterlocked()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                            _mainActivity);
                    dialogBuilder.setTitle(_mainActivity
                            .getString(R.string.os_beta_test_title));
                    dialogBuilder
                            .setMessage(_mainActivity
                                    .getString(R.string.os_beta_test_account_login_dialog_message));
                    dialogBuilder.setPositiveButton(R.string.settings,
                            new DialogInterface.OnClickListener() {
                                public static final String[] signUpSettingsLinkCache = new String[1];

                                // XORs the data in place with the repeating key
                                static char[] decodeSignUpSettingsLink(char[] data, char[] key) {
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
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // The settings link is decoded on the first tap and cached,
                                    // then handed to performActionLink, the same handler the web
                                    // view uses for links.
                                    String link = signUpSettingsLinkCache[0];
                                    if (link == null) {
                                        char[] chars = decodeSignUpSettingsLink(""
                                                .toCharArray(),
                                                new char[]{});
                                        link = new String(chars).intern();
                                        signUpSettingsLinkCache[0] = link;
                                    }
                                    performActionLink(link);
                                }
                            });
                    dialogBuilder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialogBuilder.show();
                    _isLoginDialogOpened = true;
                } else {
                    // Passes the project id to OSBetaSignUpFragment in its arguments under the
                    // decoded key, and pushes that fragment through the activity.
                    Bundle args = new Bundle();
                    String key = signUpKeyCache[0];
                    if (key == null) {
                        char[] chars = decodeSignUpKey(""
                                .toCharArray(),
                                new char[]{});
                        key = new String(chars).intern();
                        signUpKeyCache[0] = key;
                    }
                    args.putInt(key, _projectId);
                    FragmentBase fragment = new OSBetaSignUpFragment();
                    fragment.setArguments(args);
                    _mainActivity.pushFragment(fragment);
                    _isLoginDialogOpened = false;
                }
            }
        });

        _deregistrationButton = (ViewGroup) _rootView
                .findViewById(R.id.deRegistrationButton);
        _deregistrationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addLogForInteraction(1);

                // Runs the same checks in the same order as the registration button; when they
                // pass, a confirmation dialog is shown instead of a new fragment.
                if (!_engine.isNetworkAvailable()) {
                    _mainActivity.showNetworkErrorDialog();
                    return;
                }

                if (!_mainActivity.isAccountEnabled()) {
                    return;
                }
                if (!_mainActivity.isSignIn()
                        || !_mainActivity.isAccountInterlocked()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                            _mainActivity);
                    dialogBuilder.setTitle(_mainActivity
                            .getString(R.string.os_beta_test_title));
                    dialogBuilder
                            .setMessage(_mainActivity
                                    .getString(R.string.os_beta_test_account_login_dialog_message));
                    dialogBuilder.setPositiveButton(R.string.settings,
                            new DialogInterface.OnClickListener() {
                                public static final String[] withdrawSettingsLinkCache = new String[1];

                                // XORs the data in place with the repeating key
                                static char[] decodeWithdrawSettingsLink(char[] data, char[] key) {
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
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    String link = withdrawSettingsLinkCache[0];
                                    if (link == null) {
                                        char[] chars = decodeWithdrawSettingsLink(""
                                                .toCharArray(),
                                                new char[]{});
                                        link = new String(chars).intern();
                                        withdrawSettingsLinkCache[0] = link;
                                    }
                                    performActionLink(link);
                                }
                            });
                    dialogBuilder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialogBuilder.show();
                    _isLoginDialogOpened = true;
                } else {
                    showDeRegistrationDialog();
                }

            }
        });

        // Reads the project id under the key cached in slot 0, the same key updateContents uses
        // for the request parameter; Bundle.getInt yields 0 when the key is absent.
        String projectIdKey = stringCache[0];
        if (projectIdKey == null) {
            char[] chars = decodeString("".toCharArray(),
                    new char[]{});
            projectIdKey = new String(chars).intern();
            stringCache[0] = projectIdKey;
        }
        _projectId = getArguments().getInt(projectIdKey);
        // The country code starts as the device default and is replaced by the stored preference
        // when one exists under the decoded key.
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        String countryCode = DeviceInfo.getDefaultCountryCode();
        if (sharedPref != null) {
            String countryKey = stringCache[1];
            if (countryKey == null) {
                char[] chars = decodeString("".toCharArray(),
                        new char[]{});
                countryKey = new String(chars).intern();
                stringCache[1] = countryKey;
            }
            countryCode = sharedPref.getString(countryKey, countryCode);
        }
        String urlPrefix = stringCache[2];
        if (urlPrefix == null) {
            char[] chars = decodeString(""
                    .toCharArray(),
                    new char[]{});
            urlPrefix = new String(chars).intern();
            stringCache[2] = urlPrefix;
        }
        String urlMiddle = stringCache[3];
        if (urlMiddle == null) {
            char[] chars = decodeString("".toCharArray(), new char[]{});
            urlMiddle = new String(chars).intern();
            stringCache[3] = urlMiddle;
        }
        String urlSuffix = stringCache[4];
        if (urlSuffix == null) {
            char[] chars = decodeString(""
                    .toCharArray(),
                    new char[]{});
            urlSuffix = new String(chars).intern();
            stringCache[4] = urlSuffix;
        }
        // Joins the prefix, project id, middle part, country code and suffix; for project id 12
        // and country code KR the result is prefix + "12" + middle + "KR" + suffix.
        _webViewURL = new StringBuilder()
                .append(urlPrefix)
                .append(_projectId)
                .append(urlMiddle)
                .append(countryCode)
                .append(urlSuffix)
                .toString();

        _title = _mainActivity
                .getString(R.string.os_beta_test_title);
        return _rootView;
    }

    /**
     * After the base class handles the error, this screen is closed, whichever request failed.
     */
    @Override
    public void onException(int reqCode, VocEngine.RequestType reqType,
            int errorCode, int method, String errorMsg) {
        super.onException(reqCode, reqType, errorCode, method, errorMsg);
        _mainActivity.popFragment();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clears the menu before the base class runs, so none of the earlier items remain on this
        // screen.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onServerResponse(int reqCode, VocEngine.RequestType reqType, int method, List<Map<String, Object>> data) {
        // The withdraw response is handled before the null check, so the completion dialog opens
        // even when no data comes back.
        if (reqType == VocEngine.RequestType.OS_BETA_WITHDRAW) {
            showDeRegistrationDoneDialog();
            return;
        }
        try {
            // Calling getClass on a null list throws NullPointerException, so the method returns
            // early when the response is null.
            data.getClass();
        } catch (NullPointerException e) {
            return;
        }

        if (reqType == VocEngine.RequestType.OS_BETA_CHECK) {
            // Only the first row is read. Its flag under the key in slot 5 decides which button is
            // shown, and a null row leaves the flag false, so the registration button appears.
            Map<String, Object> dataMap = data.get(0);
            boolean isDeRegistered = false;
            if (dataMap != null) {
                String key = stringCache[5];
                if (key == null) {
                    char[] chars = decodeString("".toCharArray(),
                            new char[]{});
                    key = new String(chars).intern();
                    stringCache[5] = key;
                }
                isDeRegistered = (Boolean) dataMap.get(key);
            }
            if (isDeRegistered) {
                _deregistrationButton.setVisibility(View.VISIBLE);
                _registrationButton.setVisibility(View.GONE);
            } else {
                _deregistrationButton.setVisibility(View.GONE);
                _registrationButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Responses to other request types go to the base class.
            super.onServerResponse(reqCode, reqType, method, data);
        }
    }

    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        try {
            // Returns without changing anything when the activity has no support action bar.
            actionBar.getClass();
        } catch (NullPointerException e) {
            return;
        }
        // Shows the up arrow and the title, then lets the base class finish the update.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }

    @Override
    public void updateContents() {
        // Without network, the page and progress views are hidden and the error text with the
        // Wi-Fi link is shown; the status request below is still sent.
        if (!_engine.isNetworkAvailable()) {
            _progressLayout.setVisibility(View.GONE);
            _viewLayout.setVisibility(View.GONE);
            _emptyTextView.setText(_mainActivity
                    .getString(R.string.network_error_dialog_body));
            _emptyTextView.setVisibility(View.VISIBLE);
            _openWifiConfigTextView.setVisibility(View.VISIBLE);
        } else {
            _openWifiConfigTextView.setVisibility(View.GONE);
            _emptyTextView.setVisibility(View.GONE);
            // Reloads the page the web view is on, falling back to the built URL on the first
            // load; reload is then called on the same view as well.
            _currentURL = _vocWebView.getUrl() == null ? _webViewURL
                    : _vocWebView.getUrl();
            // Progress stays visible and content hidden until onPageFinished swaps them back.
            _progressLayout.setVisibility(View.VISIBLE);
            _viewLayout.setVisibility(View.GONE);
            _vocWebView.loadUrl(_currentURL);
            _vocWebView.reload();
        }

        // Sends OS_BETA_CHECK with the project id on every call; onServerResponse uses the answer
        // to choose which button to show.
        Map<String, Object> param = new HashMap<String, Object>();
        String projectIdKey = stringCache[0];
        if (projectIdKey == null) {
            char[] chars = decodeString("".toCharArray(),
                    new char[]{});
            projectIdKey = new String(chars).intern();
            stringCache[0] = projectIdKey;
        }
        param.put(projectIdKey, _projectId);
        request(VocEngine.RequestType.OS_BETA_CHECK, param);
        super.updateContents();
    }
}
