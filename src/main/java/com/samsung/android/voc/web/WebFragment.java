/*
 * Hosts a WebView that the enclosing WebActivity creates, places it in this fragment's layout, and
 * wires its clients to a progress bar, a title bar, a network-error view, a file picker and
 * non-http link routing. onCreate gets the WebView only on a fresh start, onViewCreated attaches
 * it and installs the clients, and onDestroy destroys it, so those three must run in that order.
 * The clients and the fragment share state through fields such as currentUrl, titleChangeable,
 * pendingJsResult and filePathCallback. Back and up navigation use page history, a script hook on
 * chat pages, or closing the activity.
 */
package com.samsung.android.voc.web;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.GeolocationWebClient;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.ui.ratepopup.PopupType;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.config.UserType;

import java.util.Arrays;

import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.DeviceInfoUtils;
import unnamed.ExtendedWebView;
import unnamed.GoToTopHelper;
import unnamed.LinkHandler;
import unnamed.RatePopupHelper;
import unnamed.SettingsLauncher;
import unnamed.SslErrorInfo;
import unnamed.UserInfo;
import unnamed.UserInfoProvider;

public class WebFragment extends BaseFragment {
    public final UserInfo userInfo = UserInfoProvider.getUserInfo();
    public ExtendedWebView webView;
    /**
     * Holds the page's pending file-chooser callback; non-null means a chooser is open, and
     * onActivityResult answers and clears it.
     */
    public ValueCallback filePathCallback;
    /**
     * When false, onPageFinished stops replacing the title bar text with the page title; set by a
     * fixed-title argument or when leaving via back.
     */
    public boolean titleChangeable = true;
    public boolean executedByFinder;
    public ViewGroup rootView;
    public SeslProgressBar progressBar;
    public TextView emptyTextView;
    public TextView wifiConfigTextView;
    public String tag = "";
    public ViewGroup webViewContainer = null;
    public WebActivity webActivity = null;
    public View customActionBarView;

    public View backButton = null;
    public TextView titleView = null;
    /**
     * Last URL reported by onPageStarted, used in onPageFinished to spot titles that are just part
     * of the URL.
     */
    public String currentUrl;

    /**
     * Last alert or confirm result handed to the chrome client, cancelled in onPause so the page
     * is not left waiting.
     */
    public JsResult pendingJsResult = null;

    public WebFragment() {
        // Gives each instance a distinct tag, e.g. "WebFragment_12345678", which onCreate passes
        // to WebActivity.createWebView.
        tag = WebFragment.class.getSimpleName() + "_" + this.hashCode();
    }

    /**
     * Applies the inherited title to the activity's ActionBar and stretches its custom view; it
     * does nothing if the activity is gone or finishing.
     */
    public void updateActionBar() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        WebActivity webActivity = (WebActivity) getActivity();
        ActionBar actionBar = webActivity.getActionBar();
        if (actionBar == null) {
            return;
        }

        int displayOptions = actionBar.getDisplayOptions();
        // Title decoration: with title "Help", a preview-role user in test mode sees "(T) Help
        // (P)"; the test prefix is added after the preview suffix because it reads the title back.
        if ((displayOptions & ActionBar.DISPLAY_SHOW_TITLE) > 0) {
            if (title != null) {
                if (userInfo.hasRole(UserType.ROLE_PREVIEW)) {
                    actionBar.setTitle(title + " (P)");
                } else {
                    actionBar.setTitle(title);
                }
                if (DeviceInfoUtils.isTestMode()) {
                    actionBar.setTitle("(T) " + actionBar.getTitle());
                }
            } else {
                actionBar.setTitle(null);
            }
        }

        if ((displayOptions & ActionBar.DISPLAY_SHOW_CUSTOM) > 0) {
            // reset the user defined custom view to fill the ActionBar
            if (this.customActionBarView != null)
                actionBar.setCustomView(this.customActionBarView);

            // The custom view is forced to MATCH_PARENT in both directions so it fills the whole
            // bar.
            View customView = actionBar.getCustomView();
            if (customView != null) {
                ViewGroup.LayoutParams params = customView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                customView.setLayoutParams(params);
            }
        }
    }

    /**
     * Appends a style element to the page head through a javascript: URL; called after every
     * finished page when the "darkMode" argument is true, since each new page drops the previous
     * injection.
     */
    public final void injectDarkModeStyle() {
        try {
            webView.loadUrl("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var style = document.createElement('style');style.innerHTML = 'body {background: #010101; color: #fafafa;}';parent.appendChild(style);})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chat pages whose URL starts with one of the listed prefixes get their own onUpButton()
     * script called instead of the activity being finished.
     */
    public void handleUpNavigation() {
        String url = webView.getUrl();

        // Chat pages handle the up button themselves
        final String[] listOfCsChatUrls = {
                "https://chat1.help.example/session/",
                "https://chat2.help.example/",
                "https://chat3.help.example/"
        };
        if (url != null && Arrays.stream(listOfCsChatUrls).anyMatch(url::startsWith)) {
            String script = "javascript:onUpButton()";
            webView.loadUrl(script);
            Log.e("WebFragment", "call javascript function : onUpButton()");
        } else {
            getActivity().finish();
        }
    }

    /**
     * Reads the LINK_TO_EXTERNAL argument as a string; missing arguments or key give false, and
     * only a case-insensitive "true" gives true.
     */
    public final Boolean isLinkToExternal() {
        Bundle webFragParam = getArguments();
        if (webFragParam == null) {
            return Boolean.FALSE;
        }

        String temp = webFragParam.getString(WebFragParam.LINK_TO_EXTERNAL.toString(), Boolean.FALSE.toString());

        return Boolean.parseBoolean(temp);
    }

    /**
     * Portal pages are detected by a plain substring match; their titles come from onReceivedTitle
     * rather than onPageFinished.
     */
    public static boolean isPortalWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String substr = "webview.portal.example";

        return url.contains(substr);
    }

    /**
     * Replaces the WebView and progress bar with the error text and an underlined link that opens
     * Wi-Fi settings.
     */
    public void showNetworkError() {
        this.webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        this.emptyTextView.setText(getString(R.string.network_error_dialog_body));
        this.emptyTextView.setVisibility(View.VISIBLE);
        this.wifiConfigTextView.setVisibility(View.VISIBLE);
        this.wifiConfigTextView.setPaintFlags(this.wifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.wifiConfigTextView.setOnClickListener(v -> {
            SettingsLauncher.open(getActivity(), SettingsType.WIFI);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the one used by onShowFileChooser; other results are ignored.
        if (requestCode != 1) {
            return;
        }

        if (filePathCallback == null) {
            return;
        }

        // parseResult yields null on cancel, which still tells the page the chooser ended;
        // clearing the field lets the next chooser request through.
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        filePathCallback = null;
    }

    /**
     * Tries page history first; a launch flagged by executed_by_s_finder finishes every activity
     * in the task; otherwise the title is frozen and the activity closes the WebView.
     */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (executedByFinder) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finishAffinity();
            }
        } else {
            titleChangeable = false;
            if (webActivity != null) {
                webActivity.closeWebView();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        if (activity == null) return;

        CommonUtils.applyOrientation(activity.getWindow(), newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation from saved state no WebView is created, so webView stays null and
        // onViewCreated finishes the activity.
        if (savedInstanceState != null) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only a WebActivity can supply the WebView; other hosts leave webView null with the same
        // result.
        if (!(getActivity() instanceof WebActivity)) {
            return;
        }

        webActivity = (WebActivity) getActivity();
        webView = webActivity.createWebView(tag);
        CommonUtils.applyWindowFlags(webActivity.getWindow());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_web, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is released while the fragment is
        // still in a valid state.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the stored alert or confirm result unblocks the page script when the fragment
        // leaves the foreground.
        if (pendingJsResult != null) {
            pendingJsResult.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This local title is captured by the WebViewClient below and restored when the page title
        // turns out to be part of the URL.
        String title = DeviceInfoUtils.isJapan() ? getString(R.string.app_name_jpn) : getString(R.string.app_name);

        titleView = rootView.findViewById(R.id.actionBarTitle);
        titleView.setText(title);

        backButton = rootView.findViewById(R.id.actionBarBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    onBackPressed();
                } else {
                    // If the rate popup is shown the click is consumed and no navigation happens.
                    if (RatePopupHelper.showIfNeeded(getActivity(), PopupType.NEWSNTIPS)) {
                        return;
                    }
                    handleUpNavigation();
                }
            }
        });

        // Views are looked up only after this check, so on this path the other view fields stay
        // null.
        if (webView == null) {
            getActivity().finish();
            return;
        }

        webViewContainer = rootView.findViewById(R.id.webViewContainer);
        webViewContainer.addView(webView);

        progressBar = rootView.findViewById(R.id.progressBar);
        emptyTextView = rootView.findViewById(R.id.emptyTextView);
        wifiConfigTextView = rootView.findViewById(R.id.openWifiConfigTextView);
        webView.setWebViewClient(new WebViewClient() {

            public void handleSslError(WebView webView, SslErrorHandler sslErrorHandler, SslErrorInfo sslError) {
                CommonUtils.handleSslError(sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("WebFragment", "onPageFinished >> " + url);
                progressBar.setVisibility(View.GONE);
                // Portal URLs are skipped here because onReceivedTitle sets their titles.
                if (titleChangeable && !TextUtils.isEmpty(view.getTitle()) && !isPortalWebUrl(url)) {
                    titleView.setText(view.getTitle());
                    updateActionBar();
                }
                if (currentUrl != null && currentUrl.contains(titleView.getText())) {
                    titleView.setText(title);
                    updateActionBar();
                }

                boolean darkModeExists = getArguments() != null && getArguments().getBoolean("darkMode", false);
                if (darkModeExists) {
                    injectDarkModeStyle();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("WebFragment", "onPageStarted >> " + url);
                progressBar.setVisibility(View.VISIBLE);
                currentUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("WebFragment", "errorCode:" + errorCode + " description:" + description + " failingUrl:" + failingUrl);

                if (webView != null) {
                    // Only host-lookup failures are handled: loading stops, the view steps back if
                    // it has history, and the error view is shown; other error codes are only
                    // logged.
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                        webView.stopLoading();
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                        showNetworkError();
                    }
                } else {
                    Log.e("WebFragment", "there's no webview");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null or empty URL becomes "" so the startsWith check cannot throw; it then
                // falls to the link handlers.
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                // Both http and https URLs start with "http" and are loaded by the WebView itself;
                // any other scheme is routed to LinkHandler, and if it declines, to
                // ActionUri.GENERAL.
                if (url.startsWith("http")) {
                    return false;
                }
                if (LinkHandler.handle(getActivity(), url)) {
                    return true;
                }
                ActionUri.GENERAL.perform(getActivity(), url, null);

                return true;
            }
        });

        GeolocationWebClient webChromeClient = new GeolocationWebClient(this) {

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);

                WebFragment.this.webActivity.closeWebView();
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // When links are meant to open externally and an app can show the link, no child
                // window is created; otherwise WebActivity builds one.
                if (handleNewWindowHref(view)) {
                    return true;
                }

                return WebFragment.this.webActivity.createChildWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Keeping the result lets onPause cancel a dialog the page is still waiting on.
                pendingJsResult = result;
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                pendingJsResult = result;
                return super.onJsConfirm(view, url, message, result);
            }

            // requestFocusNodeHref fills the message with the focused link under "url"; an empty
            // URL or no activity able to view it returns false so the caller creates a window
            // instead.
            public final boolean handleNewWindowHref(WebView view) {
                if (isLinkToExternal()) {
                    Handler handler = view.getHandler();
                    final Message message = handler.obtainMessage();
                    view.requestFocusNodeHref(message);

                    String url = message.getData().getString("url");
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }

                    Context context = view.getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is set because the intent is started from the view's context, which
                    // need not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        return false;
                    }

                    context.startActivity(intent);
                    return true;
                }

                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Portal pages take their title from here as soon as a non-empty one arrives.
                if (isPortalWebUrl(view.getUrl()) && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    updateActionBar();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbackResponse, WebChromeClient.FileChooserParams fileChooserParams) {
                // a chooser is already pending: reject the new request
                if (filePathCallback != null) {
                    filePathCallbackResponse.onReceiveValue(null);
                    filePathCallbackResponse = null;
                    return true;
                }
                filePathCallback = filePathCallbackResponse;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The chooser asks only for openable images and is pinned to a single gallery
                // package.
                intent.setType("image/*");

                intent.setPackage("com.sec.android.gallery3d");

                // Request code 1 is what onActivityResult checks before answering
                // filePathCallback.
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
                return true;
            }
        };

        webView.setWebChromeClient(webChromeClient);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The executed_by_s_finder flag switches onBackPressed to finishing the whole task.
            executedByFinder = bundle.getBoolean("executed_by_s_finder", false);

            if (bundle.containsKey(WebFragParam.CHANGABLE_TITLE.toString())) {
                // A CHANGABLE_TITLE of "false" in any case plus a non-empty TITLE fixes the title
                // bar text and freezes it; a missing CHANGABLE_TITLE value would throw here, as
                // getString returns null.
                if (bundle.getString(WebFragParam.CHANGABLE_TITLE.toString()).compareToIgnoreCase("FALSE") == 0) {
                    if (bundle.containsKey(WebFragParam.TITLE.toString())) {
                        String title2 = bundle.getString(WebFragParam.TITLE.toString());
                        if (!TextUtils.isEmpty(title2)) {
                            titleChangeable = false;
                            titleView.setText(title2);
                        }
                    }
                }
            }
        }

        // Attached last, once the WebView and its clients are in place.
        GoToTopHelper.attach(webView, rootView.findViewById(R.id.go_to_top), null);
    }
}
