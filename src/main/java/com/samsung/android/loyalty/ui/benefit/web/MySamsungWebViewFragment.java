/*
 * A fragment that hosts a WebView for the portal site and the pages it links to. onCreateView
 * wires a chrome client and a view client; both hold the fragment and reach into its binding and
 * uploadMessage field. It then sets up back-key navigation and WebView settings, and either
 * restores saved WebView state or loads the URL, first adding account and device query parameters
 * for treat and contest pages. The view client keeps listed hosts and paths inside the WebView and
 * hands other links to matching apps. Portal pages get their titles from onReceivedTitle and other
 * pages from onPageFinished, while file uploads pass the WebView's callback through uploadMessage
 * to onActivityResult.
 */
package com.samsung.android.loyalty.ui.benefit.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.samsung.android.loyalty.data.UserData;
import com.samsung.android.loyalty.databinding.MysamsungWebviewFragmentBinding;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.ScrollObservableWebView;
import com.samsung.android.voc.data.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.Locale;

public class MySamsungWebViewFragment extends LoyaltyBaseFragment {
    /**
     * Target URL, read from the intent extra webview:url. It stays null if the intent lacks that
     * extra.
     */
    String url;
    MysamsungWebviewFragmentBinding binding;
    /**
     * Pending file-chooser callback: set by the chrome client and cleared once answered, so each
     * callback gets at most one value.
     */
    ValueCallback<Uri[]> uploadMessage;

    private final ConfigurationDataManager mConfigManager = DIAppKt.getConfigDataManager();

    public static MySamsungWebViewFragment newInstance(Intent intent) {
        MySamsungWebViewFragment webViewFragment = new MySamsungWebViewFragment();
        if (intent != null && intent.hasExtra("webview:url")) {
            webViewFragment.url = intent.getStringExtra("webview:url");
        }
        return webViewFragment;
    }

    public static void openUrl(Context context, String url) {
        Bundle bundle = new Bundle();
        // Uses the same webview:url key that newInstance reads, and lets the action URI open the
        // screen.
        bundle.putString("webview:url", url);
        ActionUri.MYSAMSUNG.perform(context, bundle);
    }

    /**
     * Matches the host against domain or any subdomain of it, ignoring case in the host only, so
     * domain must be passed in lower case. Example: Shop.Webview.Portal.Example lowercases to
     * shop.webview.portal.example, which ends with .webview.portal.example, so it matches.
     * xwebview.portal.example fails both tests because the suffix needs the leading dot.
     */
    private static boolean isHostOf(Uri uri, String domain) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * True only for the portal host with a path beginning /treats or /contests. startsWith also
     * accepts /treats/123 and /contestsX. Null or empty input returns false before parsing.
     */
    public static boolean isTreatOrContestUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (!isHostOf(uri, "webview.portal.example")) {
            return false;
        }
        String path = uri.getPath();
        return path != null && (path.startsWith("/treats") || path.startsWith("/contests"));
    }

    public static boolean isMySamsungUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return isHostOf(Uri.parse(url), "webview.portal.example");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MysamsungWebviewFragmentBinding.inflate(inflater, container, false);
        binding.webview.setWebChromeClient(new MySamsungWebChromeClient(this));
        binding.webview.setWebViewClient(new MySamsungWebViewClient(this));
        binding.webview.setHorizontalScrollBarEnabled(true);
        // Back is handled on key up only: the WebView steps back through its history, and once
        // none is left the fragment's own back handling runs. Returning true consumes that up
        // event.
        binding.webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_UP) {
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack();
                    } else {
                        onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });

        WebSettings webSettings = binding.webview.getSettings();
        // JavaScript and DOM storage are on for the pages and LOAD_NO_CACHE fetches each page from
        // the network. Geolocation is off and form data is not saved.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setBlockNetworkImage(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);

        binding.webview.setGoToTopView(binding.goToTop);

        // After recreation, the restored WebView state replaces the initial load, so the query
        // parameters are not appended again.
        if (savedInstanceState != null) {
            binding.webview.restoreState(savedInstanceState);
        } else {
            if (isTreatOrContestUrl(url)) {
                // if this is Treat or Contest URL, then we add query parameters.
                url = addInfoParams(url);
            }

            MLog.debug("load URL : " + url);
            binding.webview.loadUrl(url);
        }

        return binding.getRoot();
    }

    String addInfoParams(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("country", mConfigManager.getCountryCode());
        builder.appendQueryParameter("membersDeviceId", mConfigManager.getMembersDeviceId());
        builder.appendQueryParameter("language", Locale.getDefault().toString());
        builder.appendQueryParameter("id", UserData.getInstance().getSaUserId());

        // Add mcc/mnc info
        String mcc = DeviceInfo.getMCC(CommonData.getInstance().getAppContext());
        String mnc = DeviceInfo.getMNC(CommonData.getInstance().getAppContext());

        // mcc and mnc are added only as a pair, when both are non-empty.
        if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc)) {
            builder.appendQueryParameter("mcc", mcc);
            builder.appendQueryParameter("mnc", mnc);
        }

        return builder.build().toString();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history into the bundle that onCreateView later passes to
        // restoreState.
        binding.webview.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // The go-to-top view is detached and the WebView destroyed before unbinding, since a new
        // view is created if the fragment returns from the back stack.
        binding.webview.clearGoToTopView();
        binding.webview.destroy();
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (binding != null && binding.webview != null) {
            binding.webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment's own onPause, and resumed after its onResume.
        binding.webview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webview.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one started by onShowFileChooser. parseResult turns the picker
        // result into URIs, or null when cancelled, and the field is cleared so the callback is
        // not answered twice.
        if (requestCode == 1) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }

    static class MySamsungWebViewClient extends WebViewClient {
        MySamsungWebViewFragment fragment;

        /**
         * Entries take three forms, chosen in isInternalUrl. A leading slash means a path segment,
         * an entry with a scheme is compared by scheme and host, and anything else is a domain
         * matched with its subdomains.
         */
        final String[] INTERNAL_URLS = {
                "elb.amazonaws.com",
                "/members/request/login",
                "community.example",
                "http://203.0.113.10",
                "webview.portal.example"
        };

        MySamsungWebViewClient(MySamsungWebViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Titles of MySamsung pages are set in onReceivedTitle.
            if (fragment.getActivity() != null && !TextUtils.isEmpty(view.getTitle()) &&
                    !isMySamsungUrl(url)) {
                fragment.getActivity().setTitle(view.getTitle());
            }
            // The progress bar hides when any page finishes, after onPageStarted showed it.
            fragment.binding.progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Internal URLs load in this WebView. Other URLs are resolved to an Intent through
            // handleViewUrl; when one is found, its activity starts and true stops the WebView
            // from loading. If there is no Intent or no activity, false lets the WebView load the
            // URL itself.
            if (isInternalUrl(url)) {
                view.loadUrl(url);
            } else {
                Activity ownerActivity = fragment.getSafeActivity();
                if (ownerActivity != null) {
                    PackageManager packageManager = ownerActivity.getPackageManager();
                    Intent intentForUrl = ScrollObservableWebView.handleViewUrl(packageManager, url);
                    if (intentForUrl != null) {
                        fragment.startActivity(intentForUrl);
                        return true;
                    } else {
                        Log.e("WebviewFragment", "Failed to resolve url : " + url);
                    }
                }
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Utility.handleSslError(handler, error);
        }

        boolean isInternalUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            Uri uri = Uri.parse(url);
            for (String internalUrl : INTERNAL_URLS) {
                if (internalUrl.startsWith("/")) {
                    String path = uri.getPath();
                    if (path != null && path.contains(internalUrl)) {
                        return true;
                    }
                } else if (internalUrl.contains("://")) {
                    Uri internalUri = Uri.parse(internalUrl);
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    if (scheme != null && host != null
                            && scheme.equalsIgnoreCase(internalUri.getScheme())
                            && host.equalsIgnoreCase(internalUri.getHost())) {
                        return true;
                    }
                } else if (isHostOf(uri, internalUrl)) {
                    return true;
                }
            }
            return false;
        }
    }

    static class MySamsungWebChromeClient extends WebChromeClient {
        MySamsungWebViewFragment fragment;

        MySamsungWebChromeClient(MySamsungWebViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // A still-pending callback is answered with null first, so the page's earlier chooser
            // request is closed before the new one replaces it.
            if (fragment.uploadMessage != null) {
                fragment.uploadMessage.onReceiveValue(null);
                fragment.uploadMessage = null;
            }

            fragment.uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            // If no activity can pick files, the callback is dropped and false tells the WebView
            // that no chooser was shown.
            try {
                fragment.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                MLog.error("Can`t find Activity : ", e);
                fragment.uploadMessage = null;
                return false;
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only portal pages take their title here; other pages set it in onPageFinished.
            if (fragment.getActivity() != null && !TextUtils.isEmpty(title) &&
                    isMySamsungUrl(view.getUrl())) {
                fragment.getActivity().setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar's progress follows the WebView's loading value.
            fragment.binding.progressBar.setProgress(newProgress);
        }
    }
}
