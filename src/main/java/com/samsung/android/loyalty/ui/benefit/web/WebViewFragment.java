/*
 * Hosts a WebView that loads a given address and connects it to the rest of the app. onCreateView
 * configures the WebView and installs the chrome and view clients built by the overridable
 * createChromeClient and createWebViewClient. It then either restores saved state or loads url.
 * The view client hands intent:, market: and tel: links to other activities and mirrors page
 * loading on the progress bar and the activity title. The chrome client opens new-window links
 * externally and runs file choosing, whose pending callback waits in filePathCallbackLollipop
 * until onActivityResult answers request code 100. Permission results are passed on to the
 * listeners registered through addListener.
 */
package com.samsung.android.loyalty.ui.benefit.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.loyalty.databinding.WebviewFragmentBinding;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;

import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import unnamed.Logger;
import unnamed.PermissionResultListener;

public class WebViewFragment  extends LoyaltyBaseFragment {
    private String[] mimeTypes = {"image/*", "video/*", "application/pdf"};
    protected WebviewFragmentBinding binding;
    /**
     * Set by newInstance and read only when onCreateView runs without saved state.
     */
    protected String url = null;
    /**
     * While non-null, neither title callback copies the page's own title to the activity.
     */
    protected String customTitle = null;

    /**
     * File chooser callback currently waiting for a result; it is cleared after delivery, and a
     * new request first answers a still-pending one with null, so each callback is answered once.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and a single removeListener
     * call drops it.
     */
    private final Set<PermissionResultListener> listeners = new HashSet<>();

    public static WebViewFragment newInstance(String url) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.url = url;
        return webViewFragment;
    }

    public WebViewFragment() {
    }

    public static void start(Context ctx, String title, String address) {
        startWithUri(ctx, title, address, "voc://activity/loyalty/web");
    }

    /**
     * Packs title and address under the "title" and "url" keys and lets ActionUri.GENERAL route
     * them to uri, so the same arguments can be sent to another screen's action URI.
     */
    protected static void startWithUri(Context ctx, String title, String address, String uri) {
        Bundle param = new Bundle();
        param.putString("title", title);
        param.putString("url", address);

        ActionUri.GENERAL.perform(ctx, uri, param);
    }

    @Override
    public UserEventLog.ScreenID getUserEventLogScreenID() {
        // No usability-log screen is reported for this screen.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // binding is null until onCreateView runs; the saved WebView history is what onCreateView
        // later restores instead of loading url again.
        if (binding != null) {
            binding.webView.saveState(outState);
        }
    }

    public void addListener(PermissionResultListener value) {
        listeners.add(value);
    }

    public void removeListener(PermissionResultListener value) {
        listeners.remove(value);
    }

    public LoyaltyWebChromeClient createChromeClient() {
        return new LoyaltyWebChromeClient(this);
    }

    public LoyaltyWebViewClient createWebViewClient() {
        return new LoyaltyWebViewClient(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code onShowFileChooser starts the chooser with; parseResult yields
        // the picked URIs, or null when the user cancels, and the callback is then cleared so it
        // is never answered twice.
        if (requestCode == 100) {
            if (filePathCallbackLollipop == null) {
                return;
            } else {
                filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallbackLollipop = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Every registered listener receives each permission result, whatever its request code.
        dispatchPermissionResult(requestCode, permission, grantResults);
    }

    private void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (PermissionResultListener listener : listeners) {
            listener.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebviewFragmentBinding.inflate(inflater, container, false);

        final WebSettings settings;
        binding.webView.setWebChromeClient(createChromeClient());
        binding.webView.setWebViewClient(createWebViewClient());

        binding.webView.setHorizontalScrollBarEnabled(true);
        binding.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one press acts once; page history is walked back
                // first, and the fragment's own back handling runs only when none is left.
                // Returning true consumes the key either way.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack();
                    } else {
                        onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });

        settings = binding.webView.getSettings();
        // Pages get JavaScript and DOM storage, while geolocation and saving of form data stay
        // off.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);

        // Fixed at 100 percent so page text keeps the same size whatever the system font scale.
        settings.setTextZoom(100);
        settings.setSaveFormData(false);
        binding.webView.setGoToTopView(binding.goToTopView);
        // After recreation, the restored history and page take the place of a fresh load of url.
        if (savedInstanceState != null) {
            binding.webView.restoreState(savedInstanceState);
        } else {
            Logger.d("load URL : " + url);
            binding.webView.loadUrl(url);
        }

        return binding.getRoot();
    }

    /**
     * Inner, non-static class, so the file chooser can store its callback in the fragment's field
     * and start the chooser from the fragment, which onActivityResult then answers.
     */
    public class LoyaltyWebChromeClient extends GeolocationWebClient {
        private WebViewFragment fragment;

        public LoyaltyWebChromeClient(WebViewFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isUserGesture, boolean isDialog, Message resultMsg) {
            // requestFocusNodeHref places the href of the focused link into resultMsg's data under
            // "url". A link that some activity can view is opened there in a new task and true is
            // returned; otherwise false declines the new window.
            view.requestFocusNodeHref(resultMsg);
            String url = resultMsg.getData().getString("url");
            if (!TextUtils.isEmpty(url)) {
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100 on the bar that the view client makes visible when a
            // page starts.
            fragment.binding.progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is applied only while the fragment is attached, the title is non-empty and
            // no customTitle is set.
            if (fragment.getActivity() != null && !TextUtils.isEmpty(title) && fragment.customTitle == null) {
                fragment.getActivity().setTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Intent intent;
            // A still-pending earlier callback is answered with null first, so the WebView is not
            // left waiting on it.
            if (null != filePathCallbackLollipop) {
                filePathCallbackLollipop.onReceiveValue(null);
            }

            filePathCallbackLollipop = filePathCallback;

            // Requests openable content of any type from a fixed app package, narrowed by
            // mimeTypes; the result returns to onActivityResult with code 100. True is returned
            // even when no chooser activity exists, in which case the ActivityNotFoundException is
            // only printed.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.setPackage("com.sec.android.gallery3d");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            try {
                startActivityForResult(Intent.createChooser(intent, ""), 100);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Static class that holds its fragment explicitly; it shows the progress bar while a page
     * loads, copies the page title when allowed and sends non-web schemes to other apps.
     */
    public static class LoyaltyWebViewClient extends WebViewClient {
        private WebViewFragment fragment;

        public LoyaltyWebViewClient(WebViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (fragment.getActivity() != null
                    && !TextUtils.isEmpty(view.getTitle())
                    && fragment.customTitle == null) {
                fragment.getActivity().setTitle( view.getTitle());
            }

            // INVISIBLE hides the bar once the page finishes but keeps its layout space.
            fragment.binding.progressBar.setVisibility(View.INVISIBLE);
        }

        // 단순히 URL로 이동할때
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself, which is the outcome whenever
            // no activity is attached.
            if (fragment == null || fragment.getActivity() == null ) return false;

            FragmentActivity activity = fragment.getActivity();

            try {
                Intent intent;
                // Others URL scheme
                if (url.startsWith("intent:")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (activity.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);                          // move to the app market
                        marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        activity.startActivity(marketIntent);
                    }
                    return true;
                } else if (url.startsWith("market://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    // Opens the dialer with the number filled in; for example, tel:123 shows 123
                    // without placing a call.
                    intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }

                Logger.d("shouldOverrideUrlLoading - URL: " + url);
                // Any other scheme is left to the WebView to load.
                return false;
            } catch (URISyntaxException | NullPointerException | ActivityNotFoundException e) {
                e.printStackTrace();
                ToastUtil.showToast(activity, R.string.link_open_failed);
            }
            return true;
        }

        public void handleSslError(WebView view, SslErrorHandler handler, SslError errorInfo) {
            // Passes the handler and error unchanged to Utility.handleSslError.
            Utility.handleSslError(handler, errorInfo);
        }

    }


}
