/*
 * Shows a beta program's terms page in a web view and registers the user for that program once
 * they tick the agreement box and tap agree. onCreateView wires the views and listeners, reads the
 * project id from the arguments and builds the terms URL. onResume either shows an offline screen
 * or loads the page, keeping a progress layout up until onPageFinished swaps in the content.
 * Tapping agree checks the network and the Samsung account, sends the registration request and
 * opens a progress dialog. onServerResponse or onException then dismisses that dialog and ends the
 * flow.
 */
package com.samsung.android.voc.osbeta;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.VocWebView;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.devicesettings.SettingsType;
import com.samsung.android.voc.devicesettings.SettingsUtility;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.osbeta.dialog.OsBetaAppUpdateGuideDialogFragment;
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationErrorDialogFragment;
import com.samsung.android.voc.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class OsBetaSignUpFragment extends BaseFragment {
    private static final String _TAG = "OsBetaSignUpFragment";

    /**
     * Terms page URL built in onCreateView from the project id and language; loaded in onResume
     * while the web view has no URL yet.
     */
    protected String _webViewURL;

    protected View _rootView = null;
    protected View _viewLayout;
    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;
    protected TextView _declineTextView;
    protected TextView _agreeTextView;
    protected TextView _samsungAccountIdTextView;
    protected VocWebView _vocWebView;
    protected ViewGroup _progressLayout;
    protected CheckBox _agreeCheckBox;

    /**
     * Page reloaded on each resume: the web view's current URL if it has one, otherwise
     * _webViewURL.
     */
    protected String _currentURL;
    /**
     * Read from the "projectId" argument; stays 0 when the key is absent, and that 0 then goes
     * into both the URL and the request.
     */
    protected int _projectId;

    /**
     * Indeterminate dialog opened after the registration request is sent; dismissed by the
     * response and error handlers.
     */
    protected ProgressDialog _registrationProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_os_beta_sign_up, container, false);

        setHasOptionsMenu(true);

        _viewLayout = _rootView.findViewById(R.id.viewLayout);
        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyText);
        _emptyTextView.setText(getActivity().getString(R.string.male_desc_network_error));

        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiTextView);
        _declineTextView = (TextView) _rootView.findViewById(R.id.declineButton);
        _agreeTextView = (TextView) _rootView.findViewById(R.id.agreeButton);

        _samsungAccountIdTextView = (TextView) _rootView.findViewById(R.id.samsungAccountIdText);

        _vocWebView = (VocWebView) _rootView.findViewById(R.id.webView);
        // _progressLayout is assigned a few lines below, but this callback only runs after a page
        // load starts in onResume, so it is set by then.
        _vocWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                _progressLayout.setVisibility(View.GONE);
                _viewLayout.setVisibility(View.VISIBLE);
            }

            // Every navigation inside the page goes to ActionLinkManager instead. Returning true
            // stops the web view from loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActionLinkManager.performActionLinkUri(getActivity(), url);
                return true;
            }

            // SSL errors are decided by Utility.handleSslError, which receives the handler so it
            // can proceed or cancel.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utility.handleSslError(handler, error);
            }
        });

        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.layout_progress);

        _agreeCheckBox = (CheckBox) _rootView.findViewById(R.id.agreeCheckbox);
        // Agree is dimmed to 0.28 alpha and disabled while unchecked, and fully opaque and enabled
        // when checked. The listener runs only on changes, so the state before the first toggle
        // comes from the layout.
        _agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (_agreeTextView != null) {
                    if (isChecked) {
                        _agreeTextView.setAlpha(1f);
                    } else {
                        _agreeTextView.setAlpha(0.28f);
                    }
                    _agreeTextView.setEnabled(isChecked);
                }
            }
        });

        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
            }
        });

        // Fills in the account id now; onResume refreshes it again in case the user signed in
        // meanwhile.
        refreshAccountText();

        _declineTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the screen without sending any request.
                getActivity().finish();
            }
        });

        _agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked first, so offline users get the error dialog and no
                // request or progress dialog.
                if (!com.samsung.android.voc.Utility.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                    return;
                }

                // Without a signed-in Samsung account only the sign-in guide dialog is shown, and
                // registration waits for another tap. The dialog is skipped if the fragment has no
                // manager.
                if (SamsungAccountUtil.getLoggedInSAAccount(mContext) == null) {
                    if (null != getFragmentManager()) {
                        OsBetaSamsungAccountSignInGuideDialogFragment fragment = new OsBetaSamsungAccountSignInGuideDialogFragment();
                        fragment.show(getFragmentManager(), OsBetaSamsungAccountSignInGuideDialogFragment.class.getName());
                    }
                } else {
                    // The request is sent before the progress dialog is created. Both response
                    // handlers dismiss the dialog through _registrationProgressDialog.
                    requestRegistration();
                    _registrationProgressDialog = ProgressDialog.show(getActivity(), getActivity().getString(R.string.registering), getActivity().getString(R.string.request_to_server), true);
                }
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("projectId")) {
            _projectId = bundle.getInt("projectId");
        }

        // Falls back to the first supported language when the device language is not supported.
        String userLanguage = OsBetaUtil.getUserLanguage();

        // For example, project 12 with language "en" gives .../binary/12/en/eula.html.
        _webViewURL = "https://static.betaportal.example/betatest/binary/" + _projectId + "/" + userLanguage + "/eula.html";
        Log.d(_TAG, _webViewURL);

        _title = getActivity().getString(R.string.terms_of_service);

        return _rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clears the menu so this screen shows no option items.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline: hides both the progress and the content, and shows the network error text with
        // a link to Wi-Fi settings. The page is not loaded.
        if (!com.samsung.android.voc.Utility.isNetworkAvailable()) {
            _progressLayout.setVisibility(View.GONE);
            _viewLayout.setVisibility(View.GONE);
            _emptyTextView.setText(getActivity().getString(R.string.network_error_dialog_body));
            _emptyTextView.setVisibility(View.VISIBLE);
            _openWifiConfigTextView.setVisibility(View.VISIBLE);
        } else {
            // Reuses the page the web view already shows, so returning from Wi-Fi settings or
            // sign-in keeps the user's place.
            _currentURL = (_vocWebView.getUrl() == null) ? _webViewURL : _vocWebView.getUrl();
            refreshAccountText();
            _openWifiConfigTextView.setVisibility(View.GONE);
            _emptyTextView.setVisibility(View.GONE);
            // Progress stays visible and the content hidden until onPageFinished reverses them.
            _progressLayout.setVisibility(View.VISIBLE);
            _viewLayout.setVisibility(View.GONE);
            _vocWebView.loadUrl(_currentURL);
            _vocWebView.reload();
        }
    }

    public void onBackPressed() {
        // Back first steps through the web view's history and closes the activity only when there
        // is nothing to go back to.
        if (_vocWebView != null && _vocWebView.canGoBack()) {
            _vocWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onServerResponse(int requestId, VocEngine.RequestType type, int resultCode, List<Map<String, Object>> responses) {
        // Responses that arrive after the activity is gone or finishing are ignored, so no dialog
        // or toast targets a dead screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        switch (type) {
            case OS_BETA_REGISTRATION:
                // After a 1000 ms delay this dismisses the progress dialog, closes the activity,
                // shows the success toast and records beta tester status 1 in the configuration
                // data.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _registrationProgressDialog.dismiss();
                        getActivity().finish();

                        Toast.makeText(getActivity(), getActivity().getString(R.string.beta_837), Toast.LENGTH_SHORT).show();

                        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
                        configurationDataManager.updateBetaTesterStatus(1);
                    }
                }, 1000L);
                break;

            default:
                // Other request types fall through to the base fragment's handling.
                super.onServerResponse(requestId, type, resultCode, responses);
                break;
        }
    }

    @Override
    public void onException(int requestId, VocEngine.RequestType type, int responseCode, int errorCode, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The progress dialog is dismissed for every error before one of the two dialogs is
        // picked.
        _registrationProgressDialog.dismiss();

        switch (errorCode) {
            // Error code 4104 shows the app update guide. Every other code shows the registration
            // error dialog built from the response and error codes.
            case 4104:
                if (null != getFragmentManager()) {
                    OsBetaAppUpdateGuideDialogFragment dialogFragment = new OsBetaAppUpdateGuideDialogFragment();
                    dialogFragment.show(getFragmentManager(), OsBetaAppUpdateGuideDialogFragment.class.getName());
                }
                break;
            default:
                if (null != getFragmentManager()) {
                    OsBetaRegistrationErrorDialogFragment dialogFragment = OsBetaRegistrationErrorDialogFragment.newInstance(responseCode, errorCode);
                    dialogFragment.show(getFragmentManager(), OsBetaRegistrationErrorDialogFragment.class.getName());
                }
                break;
        }
    }

    /**
     * Builds the registration parameters and returns the request id from request(). eulaAgreement
     * is always 1, and projectId and the device id are always sent. samsungAccount is added only
     * when the device is online, an account is signed in and auth data with a login id exists.
     */
    protected int requestRegistration() {
        Map<String, Object> params = new HashMap<>();
        String loginID = null;

        if (com.samsung.android.voc.Utility.isNetworkAvailable()) {
            if (SamsungAccountUtil.getLoggedInSAAccount(mContext) != null) {
                AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

                if (accountData != null) {
                    loginID = accountData.mLoginID;
                }
            }
        }

        params.put("eulaAgreement", 1);
        params.put("projectId", _projectId);
        params.put("imei", DeviceInfo.getDeviceId(VocApplication.getVocApplication()));

        if (loginID != null) {
            params.put("samsungAccount", loginID);
        }

        return request(VocEngine.RequestType.OS_BETA_REGISTRATION, params);
    }

    /**
     * Shows the stored login id, or clears the text when there is no auth data.
     */
    protected void refreshAccountText() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

        if (accountData != null) {
            _samsungAccountIdTextView.setText(accountData.mLoginID);
        } else {
            _samsungAccountIdTextView.setText(null);
        }
    }
}
