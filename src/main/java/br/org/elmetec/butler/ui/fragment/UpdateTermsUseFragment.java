/*
 * Shows the terms-of-use page in a WebView. The Next button is enabled only when the device is
 * online and the agree checkbox is ticked. Accepting clears the show-terms flag and routes to the
 * screen chosen by an action code. newInstance stores the action, phone number and event id as
 * arguments, and onCreate reads them back. onCreateView wires the views, builds the HTML from the
 * cached content map, loads it and restores the checkbox and scroll state. The WebViewClient
 * callbacks and mResponseCode decide when the checkbox becomes usable, and onResume with
 * checkConnectionChanged reloads after a failure once the network is back.
 */
package br.org.elmetec.butler.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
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

import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.response.content.WebViewDescriptor;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.ui.BaseActivity;
import br.org.elmetec.butler.ui.ButlerHomeActivity;
import br.org.elmetec.butler.ui.ChatActivity;
import br.org.elmetec.butler.ui.ConsultingDetailActivity;
import br.org.elmetec.butler.ui.MoreAboutActivity;
import br.org.elmetec.butler.ui.MySchedulesActivity;
import br.org.elmetec.butler.ui.YourExperienceActivity;
import br.org.elmetec.butler.ui.dialog.DialogManager;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;
import br.org.elmetec.butler.util.WebUtils;

import java.util.Map;

public class UpdateTermsUseFragment extends Fragment
{
    /**
     * Action code from the arguments. acceptTermOfUse maps 0 to 8 to a destination, and any other
     * value only clears the terms flag and leaves this activity open.
     */
    private int mAction;

    /**
     * Event id forwarded to the consulting detail screen. It is -1 only if the argument key is
     * absent, since newInstance always writes it.
     */
    private long mEventParam;

    /**
     * Read from EXTRA_PARAM and used only by doCall and openDialer.
     */
    private String mPhoneNumber;

    private LinearLayout mCheckBoxLayout;

    private LinearLayout mFailMessageContainer;

    private WebView mWebView;

    /**
     * Scroll offset taken from saved state and applied in onPageFinished, because the page has no
     * content to scroll until it has loaded.
     */
    private int mScrollPosition = 0;

    /**
     * 0 means no error. It holds an HTTP status recorded for one of the two terms URLs, or -2
     * after a load or SSL error. Any nonzero value stops onPageFinished from enabling the checkbox
     * and showing the WebView.
     */
    private int mResponseCode = 0;

    private boolean hasPageLoadingFinished = false;

    /**
     * Together with mTermsOfConditionsURL, these are the only request URLs whose HTTP error status
     * is stored in mResponseCode.
     */
    private String mTermsOfUserURL;

    private String mTermsOfConditionsURL;

    private CheckBox mAgreeCheckBox;

    private DialogManager mDialogManager;

    private TextView mNextButton;

    /**
     * The three argument keys are string literals repeated in onCreate, so a key changed here must
     * also be changed there.
     */
    public static UpdateTermsUseFragment newInstance(int action, String param, long eventParam)
    {
        UpdateTermsUseFragment fragment = new UpdateTermsUseFragment();
        Bundle args = new Bundle();
        args.putInt("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_ACTION", action);
        args.putString("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_PARAM", param);
        args.putLong("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EVENT_DETAIL_PARAM", eventParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked again on every resume, so a failure screen shown while offline
        // reloads the page once the network is back.
        checkConnectionChanged(Util.isInternetConnected(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The views are only assigned in onCreateView, so state saved before the view exists is
        // skipped rather than dereferencing null.
        if (mAgreeCheckBox != null && mWebView != null) {
            outState.putBoolean("key_checkbox_state", mAgreeCheckBox.isChecked());
            outState.putInt("key_web_view_position", mWebView.getScrollY());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAction = getArguments().getInt("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_ACTION");
            mPhoneNumber = getArguments().getString("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_PARAM");
            mEventParam = getArguments().getLong("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EVENT_DETAIL_PARAM",-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View objLayoutView = inflater.inflate(R.layout.butler_update_terms_use_fragment, container, false);
        // The cast requires the host to be a BaseActivity, otherwise a ClassCastException is
        // thrown here.
        mDialogManager = ((BaseActivity) getActivity()).getDialogManager();
        // Order matters: initView sets mNextButton and mAgreeCheckBox, which checkBtnEnable uses,
        // and initWebView sets mWebView and mFailMessageContainer, which loadWebPage uses.
        initView(objLayoutView);
        initWebView(objLayoutView);
        loadWebPage();
        if (savedInstanceState != null) {
            mAgreeCheckBox.setChecked(savedInstanceState.getBoolean("key_checkbox_state"));
            // setChecked does not fire the click listener, so the Next button state is recomputed
            // explicitly after restoring the checkbox.
            checkBtnEnable();
            // Assigned after loadWebPage has started. The WebView loads asynchronously, so
            // onPageFinished still sees this value when it scrolls.
            mScrollPosition = savedInstanceState.getInt("key_web_view_position");
        }
        return objLayoutView;
    }

    /**
     * Shows the failure container when the device is offline or when either content-map entry or
     * its descriptor is missing. Both descriptors are needed because buildHtmlDocument combines
     * them into one document.
     */
    private void loadWebPage() {
        if (Util.isInternetConnected(getActivity())) {

            WebViewDescriptor conciergeWebViewDescriptor = null;
            WebViewDescriptor samsungWebViewDescriptor = null;

            Map<WebViewTag, WebViewPage> contentMapHTML = DatabaseController.getInstance().getContentMap();

            WebViewPage conciergeContentHTML = contentMapHTML.get(WebViewTag.TOU_CONCIERGE);
            WebViewPage samsungContentHTML = contentMapHTML.get(WebViewTag.TOU_SAMSUNG);

            if (conciergeContentHTML != null && samsungContentHTML != null) {
                conciergeWebViewDescriptor = conciergeContentHTML.getWebViewDescriptor();
                samsungWebViewDescriptor = samsungContentHTML.getWebViewDescriptor();
            }

            if (conciergeWebViewDescriptor != null && samsungWebViewDescriptor != null) {
                Context context = getActivity().getApplicationContext();
                String htmlDocument = WebUtils.getHtmlDocument(context);
                String htmlDocumentCompiled = WebUtils.buildHtmlDocument(context, htmlDocument, conciergeWebViewDescriptor, samsungWebViewDescriptor);
                // The assets Html folder is the base URL, so relative references in the generated
                // document resolve against the app's bundled assets.
                mWebView.loadDataWithBaseURL("file:///android_asset/Html/", htmlDocumentCompiled, "text/html", "UTF-8", null);
                mFailMessageContainer.setVisibility(View.GONE);
            } else {
                mFailMessageContainer.setVisibility(View.VISIBLE);
            }
        } else
            mFailMessageContainer.setVisibility(View.VISIBLE);
    }

    private void initWebView(View view) {
        mFailMessageContainer = (LinearLayout) view.findViewById(R.id.butler_activity_web_view_fail_message_ll);
        // Starts INVISIBLE. loadWebPage then switches it to GONE or VISIBLE, and only VISIBLE
        // makes checkConnectionChanged retry.
        mFailMessageContainer.setVisibility(View.INVISIBLE);

        mWebView = (WebView) view.findViewById(R.id.butler_terms_of_use);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The call URI is handed to the dialer. Returning true for every URL keeps links
                // inside the terms from navigating the WebView.
                if ( url.equals(getString(R.string.butler_call_uri)) ) {
                    view.stopLoading();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The checkbox stays disabled from page start until onPageFinished confirms there
                // was no error.
                mDialogManager.showProgressDialog(getFragmentManager());
                mAgreeCheckBox.setEnabled(false);
                hasPageLoadingFinished = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mDialogManager.hideLastShownDialog(getFragmentManager());
                hasPageLoadingFinished = false;
                // Example: a 404 on one of the terms URLs leaves mResponseCode at 404, so the
                // checkbox stays disabled and the WebView is not made visible, although the
                // progress dialog is still hidden.
                if (mResponseCode == 0) {
                    mAgreeCheckBox.setEnabled(true);
                    view.setScrollY(mScrollPosition);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback can also fire for failed sub-resources, so any failing resource
                // switches the screen to the failure state.
                showCantLoadTermOfUse();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // Statuses for other URLs are only logged and do not block acceptance.
                if ( request.getUrl().toString().equals(mTermsOfUserURL) || request.getUrl().toString().equals(mTermsOfConditionsURL) ) {
                    mResponseCode = errorResponse.getStatusCode();
                }

                LogButler.print("onReceivedHttpError", "HttpError: " + errorResponse.getStatusCode());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the request, and the screen then shows the
                // failure state.
                super.onReceivedSslError(view, handler, error);
                showCantLoadTermOfUse();
            }
        });
        // Caching is off, file access is off (asset URLs such as the base URL are unaffected),
        // text zoom is fixed at 100 so system font scaling does not change the layout, and
        // JavaScript is on for the generated document.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Besides the sentinel, this makes the failure container VISIBLE, which is the exact condition
     * checkConnectionChanged uses to trigger a reload.
     */
    private void showCantLoadTermOfUse() {
        // The -2 sentinel stays set until checkConnectionChanged reloads, so a later
        // onPageFinished will not re-enable the checkbox or show the WebView.
        mResponseCode = -2;
        mFailMessageContainer.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.INVISIBLE);
        mAgreeCheckBox.setEnabled(false);
        mNextButton.setEnabled(false);
        hasPageLoadingFinished = false;
    }

    /**
     * Public so that connectivity changes can be pushed in, and also called from onResume.
     * Example: the device is offline at creation, so loadWebPage shows the failure container. A
     * later call with true hides it, resets mResponseCode and reloads, while both controls stay
     * disabled until the page finishes.
     */
    public void checkConnectionChanged(boolean isConnected) {
        setAgreeState(isConnected);

        if (mFailMessageContainer.getVisibility() == View.VISIBLE) {
            if (isConnected) {
                mFailMessageContainer.setVisibility(View.INVISIBLE);
                mResponseCode = 0;
                loadWebPage();
            }

            // Runs even after a reload starts. onPageFinished re-enables only the checkbox, and
            // Next follows once the user ticks it.
            mNextButton.setEnabled(false);
            mAgreeCheckBox.setEnabled(false);
        } else if (mNextButton != null) {
            checkBtnEnable();
            mAgreeCheckBox.setEnabled(isConnected);
        }
    }

    /**
     * Only the text colour changes here; the enabled state is handled by the callers.
     */
    private void setAgreeState(boolean isConnected) {
        if (isConnected)
            mAgreeCheckBox.setTextColor(getResources().getColor(R.color.butler_color_text_black));
        else
            mAgreeCheckBox.setTextColor(getResources().getColor(R.color.butler_disable_agree_checkbox_text));
    }

    private void checkBtnEnable() {
        // Both conditions are required: for example, a ticked box while offline still leaves Next
        // disabled.
        mNextButton.setEnabled(Util.isInternetConnected(getActivity()) && mAgreeCheckBox.isChecked());
    }

    private void initView(View view) {
        mNextButton = (TextView) view.findViewById(R.id.butler_btnNext);
        mAgreeCheckBox = (CheckBox) view.findViewById(R.id.butler_agree_terms_checkbox_term_of_user);
        mCheckBoxLayout = (LinearLayout) view.findViewById(R.id.butler_checkbox_ll);
        checkBtnEnable();
        mAgreeCheckBox.setOnClickListener(clickAgreeTermsListener);
        mNextButton.setOnClickListener(clickNextButtonListener);
    }

    private View.OnClickListener clickAgreeTermsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkBtnEnable();
        }
    };

    private View.OnClickListener clickNextButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            acceptTermOfUse();
        }
    };

    /**
     * The flag is cleared before routing, so it is cleared even for unknown action codes that
     * navigate nowhere.
     */
    private void acceptTermOfUse() {
        SharedPreferenceManager.getInstance().setShowTermsOfUse(false);
        switch (mAction) {
            case 0:
                showChat();
                break;
            case 1:
                doCall();
                break;
            case 2:
                showMySchedules();
                break;
            case 3:
                showFeedback();
                break;
            case 4:
                showMoreAbout();
                break;
            case 5:
                showWarnigExpired();
                break;
            case 6:
                showButlerHome();
                break;
            case 7:
                openDialer();
                break;
            case 8:
                showConsultingDetail();
                break;
            default:
                break;
        }
    }

    private void showMySchedules() {
        // finish() only schedules destruction, so getActivity() is still usable for the Intent and
        // startActivity that follow, and the terms screen does not remain in the back stack.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), MySchedulesActivity.class);
        startActivity(intent);
    }

    private void showConsultingDetail() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), ConsultingDetailActivity.class);
        // mEventParam is passed under the key "event_id", and is -1 if no event argument was
        // given.
        intent.putExtra("event_id", mEventParam);
        startActivity(intent);
    }

    private void showChat() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        startActivity(intent);
    }

    /**
     * Both phone actions use the number from EXTRA_PARAM, which is null if the caller passed none.
     */
    private void doCall() {
        getActivity().finish();
        Util.callNativePhone(mPhoneNumber);
    }

    private void openDialer() {
        getActivity().finish();
        Util.callDialer(mPhoneNumber);
    }

    private void showFeedback() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), YourExperienceActivity.class);
        startActivity(intent);
    }

    private void showMoreAbout() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), MoreAboutActivity.class);
        startActivity(intent);
    }

    private void showWarnigExpired() {
        // The result is set before finish so the caller receives RESULT_OK instead of starting a
        // new screen.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void showButlerHome() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), ButlerHomeActivity.class);
        startActivity(intent);

    }
}
