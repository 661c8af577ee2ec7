/*
 * Hosts an OAuth login page in a WebView and hands the resulting authorization code back to a
 * caller. getInstance stores the login URL in the arguments and the callback in a field.
 * onCreateView reads the redirect_uri and state query parameters from that URL, sets up the
 * toolbar and WebView, and loads the page. Each navigation the WebView reports passes through
 * handleRedirectUrl, which lets ordinary pages load. It stops at the redirect URI, gives the
 * callback the code (or an empty string when the state does not match) and removes the fragment.
 */
package com.samsung.android.rewards.common.ui.oauth;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;

public class OAuthLoginFragment extends Fragment {

    private static final String TAG = "OAuthLoginFragment";
    /**
     * Filled from the login URL's query in onCreateView; null when the URL has no such parameter.
     */
    private String mRedirectUrl;
    private String mState;
    /**
     * Set by getInstance, or taken from the host activity when the fragment was recreated without
     * it.
     */
    private LoginCallback mLoginCallback;

    /**
     * Only the URL survives recreation, because it goes in the arguments bundle; the callback is
     * held in a plain field.
     */
    public static OAuthLoginFragment getInstance(String url, LoginCallback callback) {
        OAuthLoginFragment fragment = new OAuthLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("load_url", url);
        fragment.setArguments(bundle);
        fragment.mLoginCallback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments().getString("load_url");
        // The same URL decides both which page loads and which later navigation ends the login.
        mRedirectUrl = Uri.parse(url).getQueryParameter("redirect_uri");
        mState = Uri.parse(url).getQueryParameter("state");
        // A fragment recreated by the system loses the callback field; the host activity takes it.
        if (mLoginCallback == null && getActivity() instanceof LoginCallback) {
            mLoginCallback = (LoginCallback) getActivity();
        }
        View view = inflater.inflate(R.layout.srs_oauth_login, null);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The layout's toolbar becomes the activity's action bar, so the host must be an
        // AppCompatActivity.
        activity.setSupportActionBar((Toolbar) view.findViewById(R.id.oauth_toolbar));
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.srs_list_bg_color)));
        actionBar.setTitle(R.string.global_rewards_exchange_points);

        WebView oauthLoginWebview = (WebView) view.findViewById(R.id.oauth_login_webview);
        oauthLoginWebview.setWebViewClient(new SpayWebViewClient());
        WebSettings webSettings = oauthLoginWebview.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
        }
        oauthLoginWebview.loadUrl(url);
        return view;
    }

    private boolean handleRedirectUrl(String url) {
        // Query and fragment are left out of the log since they carry the authorization code
        LogUtil.v(TAG, "shouldOverrideUrlLoading url : " + (url == null ? null : url.split("[?#]", 2)[0]));
        if (!TextUtils.isEmpty(url) && isRedirectUrl(Uri.parse(url))) {
            Uri uri = Uri.parse(url);
            // When the login URL carried a state, a redirect with a different or missing state is
            // not loaded: the login ends and the caller gets an empty code.
            if (!TextUtils.isEmpty(mState) && !TextUtils.equals(mState, uri.getQueryParameter("state"))) {
                if (mLoginCallback != null) {
                    mLoginCallback.onResult("");
                }
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return true;
            }

            // A redirect with no code parameter passes null to the callback.
            String code = uri.getQueryParameter("code");
            if (mLoginCallback != null) {
                mLoginCallback.onResult(code);
            }
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Only a URL whose scheme, authority and path equal those of the redirect URI counts.
     */
    private boolean isRedirectUrl(Uri uri) {
        Uri redirectUri = Uri.parse(mRedirectUrl);
        return redirectUri.getScheme() != null && redirectUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && redirectUri.getAuthority() != null && redirectUri.getAuthority().equalsIgnoreCase(uri.getAuthority())
                && TextUtils.equals(normalizePath(redirectUri.getPath()), normalizePath(uri.getPath()));
    }

    private static String normalizePath(String path) {
        return TextUtils.isEmpty(path) ? "/" : path;
    }

    /**
     * Both overloads go through handleRedirectUrl, because older platforms call the String form
     * and newer ones the WebResourceRequest form.
     */
    private class SpayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleRedirectUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            if (handleRedirectUrl(request.getUrl().toString())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding; the page stops and the
            // callback is not called.
            LogUtil.w(TAG, "onReceivedSslError " + error.toString());
            handler.cancel();
        }
    }

    /**
     * Receives the code, an empty string after a state mismatch, or null when the redirect has no
     * code.
     */
    public interface LoginCallback {
        void onResult(String code);
    }

}
