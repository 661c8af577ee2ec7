/*
 * Shows the terms of use in a WebView built from two content pages held by DatabaseController, and
 * lets the user agree and move on to customer registration. Ticking the checkbox enables the next
 * button; pressing it fetches customer info for the cached user on a background task, and the
 * result decides between opening CustomerRegistrationActivity and showing an error dialog. A
 * visible failure container serves as the shared "terms not loaded" flag, and mResponseCode
 * records WebView load errors. An unauthorized reply sets mRenewingToken, which the next onResume
 * consumes by cancelling any running task and requesting again. In "more about" mode the agree
 * controls stay hidden.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.model.response.content.WebViewDescriptor;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.tasks.registration.GetCustomerInfoTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.customer.registration.CustomerRegistrationActivity;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.JsonUtils;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.Util;
import br.org.elmetec.butler.util.WebUtils;

import java.util.Map;

/**
 * Fragment that shows the terms of use and that
 * handles the navigation to the registration screen
 *
 */
public class TermsOfUseFragment extends BaseFragment {

    /**
     * Descriptor of the page tagged TOU_SAMSUNG. Because the instance is retained, it keeps its
     * old value when a later load finds the content map incomplete.
     */
    private WebViewDescriptor mTermsOfConditionsDescriptor;
    private TextView mNextButton;
    private CheckBox mAgreeCheckBox;
    /**
     * Descriptor of the page tagged TOU_CONCIERGE. Together with mTermsOfConditionsDescriptor it
     * is rendered into one HTML document.
     */
    private WebViewDescriptor mTermsOfUserDescriptor;
    private LinearLayout mCheckBoxLayout;

    //Request tasks
    private GetCustomerInfoTask mGetCustomerInfoTask;
    /**
     * First parsed from the cached user in requestUser, then replaced by the server's result on
     * SUCCESS. It is sent as JSON to the registration screen.
     */
    private CustomerInfo mCustomerInfo;
    /**
     * Restored from saved state and applied in onPageFinished, because the page is only laid out
     * after its asynchronous load.
     */
    private int mScrollPosition = 0;
    //Shown when the terms of use cannot be loaded
    private LinearLayout mFailMessageContainer;
    /**
     * True when opened with fromMoreAbout. The checkbox and next button are then never shown.
     */
    private boolean mTypeMoreAbout;
    private WebView mWebView;
    private boolean isPhoneValidated = false;

    // Used to renew access token
    private int mTokenAttempts = 0;
    /**
     * Set on an UNAUTHORIZED reply and cleared in onResume, which then repeats the customer info
     * request.
     */
    boolean mRenewingToken = false;
    /**
     * Zero means the last main-frame load had no error. Any other value stops onPageFinished from
     * showing the page and enabling agreement.
     */
    private int mResponseCode = 0;

    /**
     * Creates a new Instance of this fragment
     *
     * @return {@link TermsOfUseFragment} -  New instance created
     */
    public static TermsOfUseFragment newInstance(boolean fromMoreAbout) {
        // The key must match the one read back in onCreateView.
        Bundle isMoreAbout = new Bundle();
        isMoreAbout.putBoolean("key_from_more_about", fromMoreAbout);
        TermsOfUseFragment fragment = new TermsOfUseFragment();
        fragment.setArguments(isMoreAbout);
        return fragment;
    }

    private void goToRegistrationScreen() {
        ConciergeSAManager.getInstance().eventLog("S000P900", "S000P9001");

        Intent intent = new Intent(getActivity().getApplicationContext(), CustomerRegistrationActivity.class);
        // On NOT_FOUND this is still the info parsed locally from the cached user details.
        intent.putExtra("customer_info", JsonUtils.toJson(mCustomerInfo));
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields, the running task and the descriptors survive configuration changes, while
        // onCreateView still rebuilds the views each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Missing arguments fall back to the normal, agreeable mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTypeMoreAbout = bundle.getBoolean("key_from_more_about", false);
        } else {
            mTypeMoreAbout = false;
        }
        View view = inflater.inflate(R.layout.butler_terms_of_use_fragment, container, false);

        // initView reads mTypeMoreAbout, so it must run after the arguments are parsed.
        // initWebView must run before loadWebPage, which uses mWebView and mFailMessageContainer.
        initView(view);
        initWebView(view);
        loadWebPage();
        if (savedInstanceState != null) {
            // The next button mirrors the restored checkbox. The scroll position set here is still
            // picked up, because onPageFinished runs later.
            mAgreeCheckBox.setChecked(savedInstanceState.getBoolean("key_checkbox_state"));
            if (mAgreeCheckBox.isChecked()) {
                mNextButton.setEnabled(true);
            } else {
                mNextButton.setEnabled(false);
            }
            mScrollPosition = savedInstanceState.getInt("key_web_view_position");
        }

        // When loadWebPage has just shown the failure container, the agree controls are hidden.
        checkInternetConnection();

        return view;
    }

    private void checkInternetConnection() {
        // Despite its name, this does not query the network; it reacts only to the failure
        // container set by the loading code.
        if (mFailMessageContainer.getVisibility() == View.VISIBLE) {
            setAgreeComponentsToGone();
        }
    }

    private void setAgreeComponentsToGone() {
        if (!mTypeMoreAbout) {
            mAgreeCheckBox.setVisibility(View.GONE);
            mNextButton.setVisibility(View.GONE);
        }
        if (mDialogManager != null) {
            // Also dismisses a progress dialog left by onPageStarted.
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    }

    private void setAgreeComponentsToVisible() {
        if (!mTypeMoreAbout) {
            mAgreeCheckBox.setVisibility(View.VISIBLE);
            mNextButton.setVisibility(View.VISIBLE);
            // Unlike setAgreeComponentsToGone, this also shows the checkbox layout.
            mCheckBoxLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkInternetConnection();

        // If device's access token is outdated, request device update access token and then request user info
        if (mRenewingToken) {
            mRenewingToken = false;

            // requestUser refuses to start while a task is running, so the old one is cancelled
            // first.
            if (mGetCustomerInfoTask != null && mGetCustomerInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
                mGetCustomerInfoTask.cancel(true);
            }

            //Access token renewal was requested, so try again
            requestUser();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetCustomerInfoTask != null && mGetCustomerInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
            // The dialog is hidden only when a task is still running; onTaskCancelled may hide it
            // again.
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mGetCustomerInfoTask.cancel(true);
        }
    }

    /**
     * Used internally to request the customer info of the cached user
     */
    private void requestUser() {
        UserDetails userDetails = CacheUtil.getInstance().getCachedUserDetails();
        //Used by the registration screen when the server has no customer info
        mCustomerInfo = CommunicationParser.getInstance().parseToCustomerInfo(userDetails);

        // Prevents parallel requests, for example from repeated taps on next.
        if (mGetCustomerInfoTask == null || mGetCustomerInfoTask.getStatus() != AsyncTask.Status.RUNNING) {
            mGetCustomerInfoTask = new GetCustomerInfoTask(userDetails, mTaskGetUserListener);
            // The pool executor runs the task in parallel instead of on AsyncTask's serial
            // default.
            mGetCustomerInfoTask.executeOnExecutor(GetCustomerInfoTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("key_checkbox_state", mAgreeCheckBox.isChecked());
        // Restored in onCreateView and applied after the page finishes loading.
        outState.putInt("key_web_view_position", mWebView.getScrollY());
        super.onSaveInstanceState(outState);
    }

    /**
     * Used internally to initialize the component WebView
     */
    private void initWebView(View view) {
        mFailMessageContainer = (LinearLayout) view.findViewById(R.id.butler_activity_web_view_fail_message_ll);
        // INVISIBLE means loaded or loading; VISIBLE is the failure state tested throughout the
        // class.
        mFailMessageContainer.setVisibility(View.INVISIBLE);

        mWebView = (WebView) view.findViewById(R.id.butler_terms_of_use);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading any link. The call URI is handed
                // to the dialer instead.
                if(url.equals(getString(R.string.butler_call_uri))){
                    view.stopLoading();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return true;
            }

            // Progress is shown and agreement blocked until the page finishes.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mDialogManager.showProgressDialog(getFragmentManager());
                setCheckEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mDialogManager.hideLastShownDialog(getFragmentManager());
                // Example: after a main-frame 404, mResponseCode is 404, so the page stays hidden
                // and the checkbox disabled.
                if (mResponseCode == 0) {
                    setCheckEnabled(true);
                    view.setScrollY(mScrollPosition);
                    mWebView.setVisibility(View.VISIBLE);
                    // Passing the current connectivity enables the next button only when online
                    // and already checked.
                    setAgreeTermState(Util.isInternetConnected(getActivity()));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Shows the wrong-date dialog and switches to the failure view.
                mDialogManager.showWrongDateFragment(getFragmentManager());
                showCantLoadTermOfUse();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Any nonzero mResponseCode stops onPageFinished from enabling the checkbox.
                // setAgreeTermState sets it back to 0 when it reloads after a failure.
                if (request.isForMainFrame()) {
                    // Errors for subresources such as images are only logged and do not block
                    // agreement.
                    mResponseCode = errorResponse.getStatusCode();
                }
                LogButler.print("onReceivedHttpError", "HttpError: " + errorResponse.getStatusCode());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sets a nonzero marker for any resource error, whatever its frame, and switches
                // to the failure view.
                mResponseCode = WebViewClient.ERROR_HOST_LOOKUP;
                showCantLoadTermOfUse();
            }
        });

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Relies on the device cache directory. Together with LOAD_DEFAULT, this lets cached
        // resources be served when valid.
        mWebView.getSettings().setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        // A fixed 100 percent keeps text size independent of the system font scale.
        mWebView.getSettings().setTextZoom(100);
        // The HTML comes from local templates plus the database descriptors.
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    private void setCheckEnabled(boolean enable) {
        mAgreeCheckBox.setEnabled(enable);
    }

    /**
     * A dimmed color signals that agreement is unavailable, for example when offline.
     */
    private void setAgreeTextColor(boolean enable) {
        if (enable) {
            mAgreeCheckBox.setTextColor(getResources().getColor(R.color.butler_color_text_black));
        } else {
            mAgreeCheckBox.setTextColor(getResources().getColor(R.color.butler_disable_agree_checkbox_text));
        }
    }

    /**
     * Used internally to load the contents of this screen
     */
    private void loadWebPage() {
        // When offline, the failure view appears at once and no cached page is tried.
        if(Util.isInternetConnected(getActivity())){
            Map<WebViewTag, WebViewPage> mapContent = DatabaseController.getInstance().getContentMap();
            WebViewPage conciergeWebPage = mapContent.get(WebViewTag.TOU_CONCIERGE);
            WebViewPage samsungWebPage = mapContent.get(WebViewTag.TOU_SAMSUNG);
            // Both pages are needed; if either is missing, the descriptors keep earlier values,
            // which may be null.
            if (conciergeWebPage != null && samsungWebPage != null) {
                mTermsOfUserDescriptor = conciergeWebPage.getWebViewDescriptor();
                mTermsOfConditionsDescriptor = samsungWebPage.getWebViewDescriptor();
            }
            if (mTermsOfUserDescriptor != null && mTermsOfConditionsDescriptor != null) {
                Context context = getActivity().getApplicationContext();
                String htmlDocument = WebUtils.getHtmlDocument(context);
                String html = WebUtils.buildHtmlDocument(context, htmlDocument, mTermsOfUserDescriptor, mTermsOfConditionsDescriptor);
                // With the asset base URL, relative references in the generated HTML resolve to
                // files under assets/Html.
                mWebView.loadDataWithBaseURL("file:///android_asset/Html/", html, "text/html", "UTF-8", null);
            } else {
                // A first load with an incomplete content map ends here.
                mFailMessageContainer.setVisibility(View.VISIBLE);
            }
        }else{
            mFailMessageContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        mNextButton = (TextView) view.findViewById(R.id.butler_btnNext);
        mAgreeCheckBox = (CheckBox) view.findViewById(R.id.butler_agree_terms_checkbox_term_of_user);
        mCheckBoxLayout = (LinearLayout) view.findViewById(R.id.butler_checkbox_ll);

        //Setting listeners
        mNextButton.setOnClickListener(nextButtonListener);
        mAgreeCheckBox.setOnClickListener(mAgreeTermsListener);

        // Only the button and checkbox layout are hidden here; setAgreeComponentsToGone also
        // covers the checkbox itself.
        if (mTypeMoreAbout) {
            mNextButton.setVisibility(View.GONE);
            mCheckBoxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used internally to show that the terms of use cannot be loaded
     */
    private void showCantLoadTermOfUse() {
        // The container is made visible before checkInternetConnection, so that call then hides
        // the agree controls.
        mWebView.setVisibility(View.INVISIBLE);
        mFailMessageContainer.setVisibility(View.VISIBLE);
        checkInternetConnection();
        setCheckEnabled(false);
        mNextButton.setEnabled(false);
    }

    /**
     * Returns the state of the agree term given by the user.
     *
     * @return {@link boolean} - Term state
     */
    private boolean getAgreeTermState() {
        // Guards calls made before initView has run.
        if (mAgreeCheckBox != null) {
            return mAgreeCheckBox.isChecked();
        }

        return false;
    }

    /**
     * Sets the state of the next button.
     *
     * @param state {@link boolean} - New State
     */
    public void setAgreeTermState(boolean state) {
        // state is treated as connectivity. In the failure state with state true, the failure view
        // is cleared, the error code reset and the page reloaded. Controls stay disabled until
        // onPageFinished re-enables them. With state false, the failure view stays.
        setAgreeTextColor(state);
        if (mFailMessageContainer.getVisibility() == View.VISIBLE) {
            if (state) {
                mFailMessageContainer.setVisibility(View.INVISIBLE);
                setAgreeComponentsToVisible();
                mResponseCode = 0;
                loadWebPage();
            }
            mNextButton.setEnabled(false);
            setCheckEnabled(false);
            return;
        }

        // Example: online but unchecked gives a disabled next button with an enabled checkbox;
        // offline disables both.
        if (mNextButton != null && !mTypeMoreAbout) {
            boolean agree = state && getAgreeTermState();
            mNextButton.setEnabled(agree);
            setCheckEnabled(state);
        }
    }

    private View.OnClickListener nextButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The agreement cannot change while the request runs, and nothing here re-enables it.
            mAgreeCheckBox.setEnabled(false);
            requestUser();
        }
    };

    private View.OnClickListener mAgreeTermsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button follows the checkbox on every click, so unticking disables it again.
            if (mAgreeCheckBox.isChecked()) {
                mNextButton.setEnabled(true);
            } else {
                mNextButton.setEnabled(false);
            }
        }
    };

    /**
     * Implementation of the task's {@link RequestTaskListener}
     */
    private RequestTaskListener mTaskGetUserListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues result) {
            mDialogManager.hideLastShownDialog(getFragmentManager());

            // Each result code either opens registration or shows a dialog. Only some branches
            // reset mTokenAttempts.
            RequestResultCode code = result.getHeaderResponseCode();
            switch (code) {
                case SUCCESS:
                    // A confirmed reply resets the token renewal counter.
                    mCustomerInfo = (CustomerInfo) result.getRequestResult();
                    mTokenAttempts = 0;
                    goToRegistrationScreen();
                    break;
                case NOT_FOUND:
                    // No server record: registration opens with the locally parsed info.
                    goToRegistrationScreen();
                    break;
                case UNAUTHORIZED:
                    LogButler.print("GET /user/?false . Unauthorized response from server");
                    // Try to refresh access_token
                    if (mTokenAttempts < 2) {
                        mTokenAttempts += 1;
                        mRenewingToken = true;
                        ConciergeInterfaceManager.getInstance().requestUpdateAccessToken(getActivity().getApplicationContext());
                    } else {
                        mRenewingToken = false;
                        mTokenAttempts = 0;
                        mDialogManager.showSamsungAccountErrorFragment(getFragmentManager());
                    }
                    break;
                case BAD_REQUEST:
                    LogButler.print("GET /user/?false . Bad request response from server");
                    // The attempt counter is not reset here.
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(code.getCode()));
                    break;
                case NO_CONNECTION_AVAILABLE:
                case TIMEOUT: // Fall-through
                    // Connection failures reset the counter so a later retry gets a fresh pair of
                    // renewals.
                    mTokenAttempts = 0;
                    mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(code.getCode()));
                    LogButler.print("GET /user/ - No connection!");
                    break;
                case GONE:
                    // The server reports this API as gone, so an update dialog is shown.
                    mDialogManager.showUpdateApplicationFragment(getFragmentManager());
                    break;
                case SSL_FAIL:
                    mDialogManager.showWrongDateFragment(getFragmentManager());
                    LogButler.print("SSL FAIL:" + code.getCode());
                    break;
                default:
                    // Any other code is reported as a generic server error with its numeric code.
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(code.getCode()));

                    LogButler.print("GET /user/?false . Server response was: " + getString(R.string.butler_comm_system_error));

                    mTokenAttempts = 0;
                    break;
            }
        }

        @Override
        public void onTaskCancelled() {
            // Called after cancel from onResume or onDestroy, so the progress dialog is removed.
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    };
}
