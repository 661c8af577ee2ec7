package com.samsung.android.sdk.rewardssdk;

import android.Manifest;
import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.lang.ref.WeakReference;

/**
 * PLS DONT CHANGE CLASS NAME
 */
@Keep
public class WebRewardsWebChromeClient extends WebChromeClient {
    private WeakReference<Activity> parent;

    public WebRewardsWebChromeClient(Activity parent) {
        this.parent = new WeakReference<>(parent);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger2.info(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (parent.get() == null) {
            return;
        }
        if ((PermissionChecker.checkSelfPermission(RewardsSDK.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) ||
                (PermissionChecker.checkSelfPermission(RewardsSDK.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0)) {
            try {
                ActivityCompat.requestPermissions(parent.get(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 20151);
            } catch (IllegalArgumentException e) {
                Logger2.error(e.toString());
            }
        }
        callback.invoke(origin, true, true);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger2.info("web view progress : " + newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
