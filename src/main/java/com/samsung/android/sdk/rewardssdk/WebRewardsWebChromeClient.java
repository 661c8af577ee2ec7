/*
 * WebChromeClient for the rewards web view that logs console messages and load progress and
 * answers page geolocation requests with a confirmation dialog. The parent Activity is held
 * weakly, so the client does not keep a closed Activity in memory, and geolocation prompts are
 * ignored once it is gone.
 */
package com.samsung.android.sdk.rewardssdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

    /**
     * Requests both location permissions if either is missing, then, without waiting for that
     * result, shows a dialog whose buttons grant or deny the origin; retain is false, so the
     * answer applies only to this request.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (parent.get() == null) {
            return;
        }
        // 0 is PermissionChecker.PERMISSION_GRANTED.
        if ((PermissionChecker.checkSelfPermission(RewardsSDK.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) ||
                (PermissionChecker.checkSelfPermission(RewardsSDK.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0)) {
            try {
                ActivityCompat.requestPermissions(parent.get(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 20151);
            } catch (IllegalArgumentException e) {
                Logger2.error(e.toString());
            }
        }
        new AlertDialog.Builder(parent.get())
                .setMessage("Allow " + origin + " to use your location?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger2.info("web view progress : " + newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
