/*
 * A WebView fragment for a partner benefits site: it enables JavaScript, DOM storage and
 * geolocation, and intercepts links that carry control query parameters. It also bridges the
 * page's geolocation requests to the runtime location permission. When a page asks for location,
 * the chrome client either answers at once, or stores the origin and callback in the two fields
 * and requests ACCESS_FINE_LOCATION with request code 1212. onRequestPermissionsResult later
 * answers the stored callback with the user's decision. The stored pair must therefore last until
 * the permission result arrives, and it is reset at the start of each new prompt.
 */
package com.samsung.android.loyalty.ui.benefit.web;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;

public class GalaxyEntertainerWebViewFragment extends WebViewFragment {
    /**
     * Origin and WebView callback of the location request awaiting a permission result. Both are
     * set together just before requestPermissions and read in onRequestPermissionsResult.
     */
    String mGeoLocaltionRequestOrigin;
    GeolocationPermissions.Callback mGeoLocationCallback;

    public static WebViewFragment newInstance(String url) {
        GalaxyEntertainerWebViewFragment galaxyEntertainerWebViewFragment = new GalaxyEntertainerWebViewFragment();
        // The URL goes straight into the inherited url field rather than into fragment arguments.
        galaxyEntertainerWebViewFragment.url = url;
        return galaxyEntertainerWebViewFragment;
    }

    public static void openUrl(Context context, String title, String url) {
        MLog.info("");
        // The screen is reached through startWithUri with this fragment's action URI instead of by
        // building the fragment here.
        startWithUri(context, title, url, ActionUri.GALAXY_ENTERTAINER.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info("");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Settings are applied after super.onCreateView, so the binding's WebView already exists.
        // LOAD_NO_CACHE sends every load to the network even though the app cache is enabled.
        // Geolocation must be on for page location requests to reach
        // onGeolocationPermissionsShowPrompt.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        return view;
    }

    @Override
    public LoyaltyWebViewClient createWebViewClient() {
        MLog.info("");
        return new LoyaltyWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only hierarchical URIs are inspected, because getQueryParameter throws on opaque
                // ones. is_web takes precedence and _cc is checked only when is_web is absent, so
                // is_web=false&_cc=true does nothing here. In every case the parent client's
                // result is returned.
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    if (uri != null && uri.isHierarchical()) {
                        if (uri.getQueryParameter("is_web") != null) {
                            if (uri.getQueryParameter("is_web").equalsIgnoreCase("true")) {
                                MLog.info("is_web is true. request open url");
                                // A link with is_web=true (any letter case) is reopened as a new
                                // screen through startWithUri, with a fixed title string.
                                startWithUri(getSafeActivity(), "title", url, ActionUri.GALAXY_ENTERTAINER.toString());
                            }
                        } else if (uri.getQueryParameter("_cc") != null) {
                            if (uri.getQueryParameter("_cc").equalsIgnoreCase("true")) {
                                MLog.info("_cc is true. request open url");
                                /*clear cache */
                                binding.webView.clearCache(true);
                                binding.webView.clearHistory();
                                binding.webView.clearFormData();

                                if (getSafeActivity() != null) {
                                    getSafeActivity().deleteDatabase("webview.db");
                                    getSafeActivity().deleteDatabase("webviewCache.db");

                                    // CookieSyncManager is created for the activity before
                                    // CookieManager performs the removal.
                                    CookieSyncManager.createInstance(getSafeActivity());
                                    CookieManager.getInstance().removeAllCookie();
                                }
                            }
                        }
                    } else {
                        MLog.error("Uri is null or not Hierarchical" + (uri == null ? "" : uri.toString()));
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are handed to the shared utility, which decides how to answer the
                // handler.
                Utility.handleSslError(handler, error);
            }
        };
    }

    @Override
    public LoyaltyWebChromeClient createChromeClient() {
        MLog.info("");

        return new LoyaltyWebChromeClient(this) {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                MLog.info("onJsAlert called ");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);

                MLog.info("onGeolocatoinPermissionsShowPrompt");

                // Below Android M, location permission is granted at install, so the page is
                // allowed straight away. On M and later, the runtime permission decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Each new prompt first clears any stored pair, so a later permission result
                    // cannot answer an earlier request.
                    mGeoLocaltionRequestOrigin = null;
                    mGeoLocationCallback = null;

                    if (ContextCompat.checkSelfPermission(getSafeActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        MLog.info("onGeolocatoinPermissionsShowPrompt - not granted");

                        // When the system says a rationale should be shown, a dialog explains
                        // first. The origin and callback are stored only if the user taps allow;
                        // deny or cancel answers false without retaining.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getSafeActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getSafeActivity());
                            dialog.setMessage(R.string.dialog_allow_location_msg);
                            dialog.setPositiveButton(R.string.dialog_allow_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    mGeoLocaltionRequestOrigin = origin;
                                    mGeoLocationCallback = callback;
                                    ActivityCompat.requestPermissions(getSafeActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1212);
                                }
                            });
                            dialog.setNegativeButton(R.string.dialog_deny_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    callback.invoke(origin, false, false);
                                }
                            });
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialogInterface) {
                                    callback.invoke(origin, false, false);
                                }
                            });
                            AlertDialog alertDialog = dialog.create();
                            // Outside taps cannot dismiss the dialog; cancelling it with back
                            // answers the page as a denial.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        } else {
                            MLog.info("onGeolocatoinPermissionsShowPrompt - granted");
                            // Without a rationale the permission is requested directly, and the
                            // stored pair is answered from onRequestPermissionsResult.
                            mGeoLocaltionRequestOrigin = origin;
                            mGeoLocationCallback = callback;
                            ActivityCompat.requestPermissions(getSafeActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1212);
                        }
                    } else {
                        MLog.info("permission granted");
                        // Permission already held answers allow with retain true, so the WebView
                        // remembers the grant for this origin.
                        callback.invoke(origin, true, true);
                    }
                } else {
                    MLog.info("This device is under M");
                    callback.invoke(origin, true, true);
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MLog.info("onRequestPermissionsResult");

        // 1212 is the request code used by both requestPermissions calls. Only the first grant
        // result is checked, since one permission is requested; an empty result array counts as
        // denied.
        if (requestCode == 1212) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MLog.info("onRequestPermissionsResult - granted");
                if (mGeoLocationCallback != null) {
                    //call back to web chrome client
                    mGeoLocationCallback.invoke(mGeoLocaltionRequestOrigin, true, true);
                }
            } else {
                MLog.info("onRequestPermissionsResult - not granted");
                if (mGeoLocationCallback != null) {
                    mGeoLocationCallback.invoke(mGeoLocaltionRequestOrigin, false, false);
                }
            }
        }
    }

    @Override
    public UserEventLog.ScreenID getUserEventLogScreenID() {
        // No screen ID is reported for usage logging.
        return null;
    }
}
