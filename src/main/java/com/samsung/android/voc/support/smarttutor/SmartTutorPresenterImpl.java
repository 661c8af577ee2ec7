/*
 * Carries out the support screen's actions on the host activity: launching the support app,
 * opening its store page as a popup or as a full page, and checking whether the app is installed.
 * It holds the view through a WeakReference. Each action first checks that the view still exists,
 * is not finished and returns an activity, and it returns silently if not. Activity launches are
 * wrapped so that a missing target only logs the error.
 */
package com.samsung.android.voc.support.smarttutor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

import java.lang.ref.WeakReference;

class SmartTutorPresenterImpl implements SmartTutorPresenter {
    private static final String TAG = SmartTutorPresenter.class.getSimpleName();
    /**
     * A weak reference, so the presenter does not keep a destroyed fragment in memory; get() can
     * return null at any time.
     */
    private WeakReference<SmartTutorView> mView;
    /**
     * The fragment arguments, passed unchanged to the launch helper.
     */
    private Bundle mSmartTutorArgument;

    SmartTutorPresenterImpl(SmartTutorView view, Bundle argument) {
        mView = new WeakReference<SmartTutorView>(view);
        mSmartTutorArgument = argument;
    }

    @Override
    public void startSmartTutor() {
        if(isViewDestroyed()){
            return;
        }
        SmartTutorView smartTutorView = getView();
        if (smartTutorView == null) {
            return;
        }
        Activity activity = smartTutorView.getSmartTutorActivity();
        if (activity == null) {
            return;
        }
        SmartTutorUtil.Companion.startSmartTutorIfInstalled(activity, mSmartTutorArgument);
    }

    @Override
    public void startQuickInstallationPopup() {
        if(isViewDestroyed()){
            return;
        }
        SmartTutorView smartTutorView = getView();
        if (smartTutorView == null) {
            return;
        }
        Activity activity = smartTutorView.getSmartTutorActivity();
        if (activity == null) {
            return;
        }
        // An implicit intent identified only by its data URI; it opens the product page in popup
        // form and names this app as the source.
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/com.rsupport.rs.activity.rsupport.aas2"));
        intent.putExtra("form", "popup");
        intent.putExtra("source", activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the URI, ActivityNotFoundException is thrown and only logged.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void gotoPermissionPage() {
        if(isViewDestroyed()){
            return;
        }
        SmartTutorView smartTutorView = getView();
        if (smartTutorView == null) {
            return;
        }
        Activity activity = smartTutorView.getSmartTutorActivity();
        if (activity == null) {
            return;
        }
        // The event is logged before the launch, so it is recorded even if the launch fails.
        UsabilityLogger.eventLog("SQH1", "EQH7");
        Intent intent = new Intent();
        // An explicit component, so the launch fails, and is only logged, if that app is absent or
        // disabled.
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps"
                + ".Main");
        intent.putExtra("directcall", true);
        intent.putExtra("CallerType", 1);
        intent.putExtra("GUID", "com.rsupport.rs.activity.rsupport.aas2");
        // NEW_TASK starts the store page in its own task, unlike the popup intent.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
        intent.addFlags(flags);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean isSmartTutorInstalled() {
        // The app counts as installed when a launch intent can be built; this is checked on every
        // call, not cached.
        Intent intent = SmartTutorUtil.Companion.getSmartTutorLaunchIntent();
        return intent != null;
    }

    private SmartTutorView getView() {
        return mView != null ? mView.get() : null;
    }

    /**
     * True when the view is gone or reports that its activity is null, finishing or destroyed.
     */
    private boolean isViewDestroyed() {
        return getView() == null || getView().isFinished(); }
}
