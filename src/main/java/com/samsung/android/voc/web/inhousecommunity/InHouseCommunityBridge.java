/*
 * Exposes three methods to the page loaded in the WebView of InHouseWebCommunityActivity.
 * backPressed finishes the activity, and requestSALogin starts login through LoginLauncher.
 * requestSATokenRefresh starts login when no account is signed in. Otherwise it refreshes the
 * token on an io thread and hands the result, with the page's callback name, to a
 * TokenRefreshConsumer on the main thread.
 */
package com.samsung.android.voc.web.inhousecommunity;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.BuilderExtKt;
import unnamed.ChildAccountUtils;
import unnamed.LoginLauncher;
import unnamed.SaTokenSource;
import unnamed.TokenRefreshConsumer;

@Keep
public class InHouseCommunityBridge {
    private static final String TAG = "InHouseCommunityBridge";
    private final InHouseWebCommunityActivity activity;

    public InHouseCommunityBridge(InHouseWebCommunityActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void backPressed() {
        Log.d(TAG, "Web back button pressed");
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void requestSALogin() {
        Log.d(TAG, "Start requestSALogin");
        Log.d("InHouseWebCommunityActivity", "requestSALogin");
        LoginLauncher.requestLogin(activity);
    }

    @JavascriptInterface
    public void requestSATokenRefresh(String callback) {
        BuilderExtKt.log("Start requestSATokenRefresh / ", callback, TAG);
        Log.d("InHouseWebCommunityActivity", "requestRefreshSAToken");
        if (!ChildAccountUtils.isSignedIn(activity)) {
            Log.d("InHouseWebCommunityActivity", "requestSALogin");
            LoginLauncher.requestLogin(activity);
            return;
        }
        // The subscription joins the activity's disposables, which onDestroy disposes, cancelling
        // a refresh still in flight.
        activity.disposables.add(SaTokenSource.refreshToken("InHouseWebCommunityActivity").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new TokenRefreshConsumer(4, activity, callback)));
    }
}
