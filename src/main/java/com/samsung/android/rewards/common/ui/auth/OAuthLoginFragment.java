/*
 * Shows an OAuth login page in a WebView and passes the authorization code from the redirect back
 * to a callback. getInstance puts the load URL in the arguments and the callback in a field.
 * onCreateView reads the redirect_uri and state parameters from that URL, sets up the toolbar and
 * WebView, and starts the load. Each navigation then goes through SpayWebViewClient to
 * handleRedirectUrl, which takes over a URL matching the redirect URI, reports the code (or null
 * on a state mismatch) and removes the fragment. The redirect target and state are set in
 * onCreateView, before any navigation is checked.
 */
package com.samsung.android.rewards.common.ui.auth;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.util.LogUtil;

public class OAuthLoginFragment extends Fragment {
    private static final String TAG = OAuthLoginFragment.class.getSimpleName();

    private static final String REDIRECT_URI_PARAM = "redirect_uri";
    private static final String CODE_PARAM = "code";
    private LoginCallback mLoginCallback;
    private String mRedirectUrl;
    private String mState;

    public interface LoginCallback {
        void onResult(String authenticationCode);
    }

    /**
     * The load URL is kept in the arguments, so it survives recreation. The callback is only a
     * field, which is why onCreateView falls back to the activity.
     */
    public static OAuthLoginFragment getInstance(String loadUrl, LoginCallback loginCallback) {
        OAuthLoginFragment oAuthLoginFragment = new OAuthLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("load_url", loadUrl);
        oAuthLoginFragment.setArguments(bundle);
        oAuthLoginFragment.mLoginCallback = loginCallback;

        return oAuthLoginFragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        String loadUrl = getArguments().getString("load_url");
        mRedirectUrl = Uri.parse(loadUrl).getQueryParameter(REDIRECT_URI_PARAM);
        mState = Uri.parse(loadUrl).getQueryParameter("state");
        // A fragment recreated by the system loses the callback field; the host activity takes it.
        if (mLoginCallback == null && getActivity() instanceof LoginCallback) {
            mLoginCallback = (LoginCallback) getActivity();
        }

        View view = inflater.inflate(R.layout.srs_oauth_login, null);
        // The cast expects the host to be an AppCompatActivity, and the inflated toolbar becomes
        // its action bar.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.oauth_toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.srs_list_bg_color)));
        actionBar.setTitle(R.string.global_rewards_exchange_points);

        WebView webview = (WebView) view.findViewById(R.id.oauth_login_webview);
        webview.setWebViewClient(new SpayWebViewClient());
        WebSettings settings = webview.getSettings();
        if (settings != null) {
            // Enable javascript within WebView
            settings.setJavaScriptEnabled(true);
            // Pages loaded from file URLs may not read other files or other origins. Scripts may
            // open windows and use DOM storage.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
        }

        webview.loadUrl(loadUrl);
        return view;
    }

    /**
     * Returns true when the URL is the redirect and has been handled here, so the WebView must not
     * load it.
     */
    private boolean handleRedirectUrl(String url) {
        // The query may carry the authorization code, so it is left out of the log
        String loggedUrl = url;
        if (loggedUrl != null && loggedUrl.indexOf('?') >= 0) {
            loggedUrl = loggedUrl.substring(0, loggedUrl.indexOf('?'));
        }
        LogUtil.v(TAG, "shouldOverrideUrlLoading url : " + loggedUrl);
        // Only a URL whose scheme, authority and path equal those of the redirect URI counts.
        // Returning false lets the WebView load the page normally.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri redirectUri = Uri.parse(mRedirectUrl);
        if (redirectUri.getScheme() == null || !redirectUri.getScheme().equalsIgnoreCase(uri.getScheme())
                || redirectUri.getAuthority() == null
                || !redirectUri.getAuthority().equalsIgnoreCase(uri.getAuthority())
                || !TextUtils.equals(normalizePath(redirectUri.getPath()), normalizePath(uri.getPath()))) {
            return false;
        }
        // The state is compared only when the load URL had one. If a state was expected and does
        // not match, the redirect is not loaded and the callback receives null.
        if (!(TextUtils.isEmpty(mState) || TextUtils.equals(mState, uri.getQueryParameter("state")))) {
            mLoginCallback.onResult(null);
            // commitAllowingStateLoss lets the removal go through even when the redirect arrives
            // after the activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return true;
        }
        // This is null when the redirect has no code parameter, so the callback can get null on
        // this path as well.
        String authenticationCode = uri.getQueryParameter(CODE_PARAM);

        if (mLoginCallback != null) {
            mLoginCallback.onResult(authenticationCode);
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        return true;
    }

    /**
     * Treats a null or empty path as "/", so a bare host and a host with a trailing slash compare
     * equal.
     */
    private static String normalizePath(String path) {
        return TextUtils.isEmpty(path) ? "/" : path;
    }

    private class SpayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads send the URL to the same check, so redirects are caught whichever one
            // the platform calls. Any other URL falls back to the default handling.
            return handleRedirectUrl(url) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            return handleRedirectUrl(req.getUrl().toString()) || super.shouldOverrideUrlLoading(view, req);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.w(TAG, "onReceivedSslError " + error.toString());
            // Any certificate error cancels the load instead of proceeding, so the page is not
            // shown.
            handler.cancel();
        }
    }
}
