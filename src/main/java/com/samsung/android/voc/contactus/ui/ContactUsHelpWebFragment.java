/*
 * Hosts a WebView that loads the contact-us help FAQ page, with a URL built from the fragment's
 * arguments. onViewCreated configures the WebView and hooks page finish to update the action bar
 * title and hide the progress layout. It also routes the back key through web history and exposes
 * MembersContactUsBridge to page scripts. The page loads only after all cookies are cleared, so
 * each visit starts with no stored cookies.
 */
package com.samsung.android.voc.contactus.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.databinding.FragmentContactUsHelpWebBinding;

public class ContactUsHelpWebFragment extends BaseFragment {

    /**
     * Set in onCreateView; onViewCreated and onConfigurationChanged read it.
     */
    private FragmentContactUsHelpWebBinding binding;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentContactUsHelpWebBinding.inflate(inflater, container, false);
        Utility.setListWidth(binding.parentLayout);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        WebSettings settings;

        final Bundle bundle = getArguments();
        // Without arguments the WebView stays blank: no settings, client, bridge or URL are
        // applied.
        if (bundle == null) {
            return;
        }

        settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(false);
        settings.setAppCacheEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setTextZoom(100);
        settings.setSaveFormData(false);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // _title takes the loaded page's title before updateActionBar runs, so the bar
                // follows each page the user moves to.
                _title = view.getTitle();
                updateActionBar();
                binding.progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utility.handleSslError(handler, error);
            }
        });
        binding.webView.setOnKeyListener((view1, keyCode, keyEvent) -> {
            // Only the release of the back key is consumed, stepping back in web history or, at
            // the first page, finishing the activity; the press event returns false and passes on.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack();
                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                    return true;
                }
            }
            return false;
        });

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (Utility.isNightMode(getContext())) {
                binding.webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.t));
            }
        }
        // Page scripts reach the bridge under its simple class name, and the bridge receives the
        // same argument bundle that supplies the URL.
        binding.webView.addJavascriptInterface(new MembersContactUsBridge(getActivity(), bundle), MembersContactUsBridge.class.getSimpleName());

        String url = createHelpWebUrl(bundle);
        binding.webView.clearCache(true);
        binding.progressLayout.setVisibility(View.VISIBLE);
        // loadUrl runs in the removeAllCookies callback, so the request is sent only after the
        // cookie store is emptied; the cache is cleared just before for the same fresh start.
        CookieManager.getInstance().removeAllCookies(e -> binding.webView.loadUrl(url));
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utility.setListWidth(binding.parentLayout);
    }

    /**
     * Appends serviceCd, _common_country and _common_lang from the bundle, each an empty string if
     * missing, plus a fixed targetUrl path. For example, serviceCd=abc with the other two missing
     * gives
     * serviceCd=abc&_common_country=&_common_lang=&targetUrl=%2Ffaq%2FsearchFaqForContactUs.do
     * after the base URL.
     */
    private String createHelpWebUrl(Bundle bundle) {
        Uri uri = Uri.parse(UrlManager.getContactUsBaseUrl());
        Uri.Builder builder = uri.buildUpon()
                .appendQueryParameter("serviceCd",
                        bundle.getString("serviceCd", ""))
                .appendQueryParameter("_common_country",
                        bundle.getString("_common_country", ""))
                .appendQueryParameter("_common_lang",
                        bundle.getString("_common_lang", ""))
                .appendQueryParameter("targetUrl", "/faq/searchFaqForContactUs.do");
        return builder.build().toString();
    }

}
