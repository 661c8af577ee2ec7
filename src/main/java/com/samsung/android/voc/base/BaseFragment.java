/*
 * Base class for the app's fragments. It ties Rx subscriptions to lifecycle stages, forwards
 * permission results to registered listeners, and acts as the VocEngine listener for its own
 * requests, showing an error dialog by default. It also decorates the action-bar title with mode
 * markers, makes menu action views clickable and accessible, and launches action links. onCreate
 * caches the application context and, on fold devices, a fold checker that onStart and onStop
 * register and unregister. onPause, onStop and onDestroy each release one lifecycle group of
 * subscriptions.
 */
package com.samsung.android.voc.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.common.OnRequestPermissionResultListener;
import com.samsung.android.voc.common.devicesettings.SettingsGuide;
import com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuideActivity;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.common.data.config.UserType;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.base.FoldingStatusCheck;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class BaseFragment extends Fragment implements VocEngine.IListener {
    private final static String _TAG = "BaseFragment";

    @Deprecated
    protected Context    mContext            = null;
    protected String     _title;
    protected View       _customActionBarView;
    /**
     * Posts to the main thread. onDetach removes all of its pending callbacks, so posted work does
     * not run after detach.
     */
    protected Handler    _handler            = new Handler(Looper.getMainLooper());
    private final ConfigurationDataManager configManager = DIAppKt.getConfigDataManager();
    public FoldingStatusCheck foldingStatusCheck;

    /**
     * A HashSet, so registering the same listener twice has no effect and the call order is
     * unspecified.
     */
    private Set<OnRequestPermissionResultListener> mPermissionResultListeners = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity, onCreate returns early, mContext stays null and the fold checker is
        // not created.
        if (getActivity() == null)
            return;
        mContext = getActivity().getApplicationContext();

        // The checker exists only on fold devices, and onStart and onStop use it only under the
        // same check.
        if (SecUtilityWrapper.isFoldDevice()) {
            foldingStatusCheck = new FoldingStatusCheck(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the RESUMED group but leaves the container usable, so those subscriptions
        // end at each pause and can be bound again after the next resume.
        resumeDisposable.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (SecUtilityWrapper.isFoldDevice()) {
            foldingStatusCheck.registerLayoutChangeCallback(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The STARTED group ends at each stop in the same way.
        startDisposable.clear();

        if (SecUtilityWrapper.isFoldDevice()) {
            foldingStatusCheck.unregisterLayoutChangeCallback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose, unlike clear, makes any later add to these groups be disposed immediately, so
        // bindTo after onDestroy has no lasting effect. The fragment is then passed to
        // ApiManager.discardAllRequestsFrom, which is the same object that request() registers as
        // listener.
        resumeDisposable.dispose();
        startDisposable.dispose();
        createDisposable.dispose();
        ApiManager.getInstance().discardAllRequestsFrom(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the framework's result unchanged to every registered listener.
        onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void addOnRequestPermissionResultListener(OnRequestPermissionResultListener listener) {
        mPermissionResultListeners.add(listener);
    }

    public void removeOnRequestPermissionResultListener(OnRequestPermissionResultListener listener) {
        mPermissionResultListeners.remove(listener);
    }

    private void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (OnRequestPermissionResultListener listener : mPermissionResultListeners) {
            listener.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Lifecycle Management to onPause and onDestroy
     */
    private final CompositeDisposable createDisposable = new CompositeDisposable();
    private final CompositeDisposable startDisposable = new CompositeDisposable();
    private final CompositeDisposable resumeDisposable = new CompositeDisposable();

    /**
     * Picks a group by the given state. RESUMED ends at onPause, STARTED ends at onStop, and any
     * lower state ends only at onDestroy. For example, bindTo(STARTED, d) disposes d at the next
     * onStop.
     */
    protected final void bindTo(Lifecycle.State bindTo, Disposable disposable) {
        if (bindTo.isAtLeast(Lifecycle.State.RESUMED)) {
            resumeDisposable.add(disposable);
        } else if (bindTo.isAtLeast(Lifecycle.State.STARTED)) {
            startDisposable.add(disposable);
        } else {
            createDisposable.add(disposable);
        }
    }

    /**
     * Returns null when the fragment is detached or its activity is finishing or destroyed.
     */
    protected Activity getSafeActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.isFinishing() || activity.isDestroyed() ? null : activity;
        }
        return null;
    }

    /**
     * The title is written only if DISPLAY_SHOW_TITLE is set. The title gets " (P)" for preview
     * users, then "(C) " and "(T) " prefixes. For example, "Home" with all three becomes "(T) (C)
     * Home (P)". A null _title clears the title. Nothing happens when there is no support action
     * bar or the activity is missing or finishing.
     */
    public void updateActionBar()
    {
        if(getActivity()==null||getActivity().isFinishing()) return;
        int ops;
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if(actionBar==null) return;

        ops = actionBar.getDisplayOptions();
        if((ops&ActionBar.DISPLAY_SHOW_TITLE)>0)
        {
            if(_title!=null)
            {
                if(configManager.hasUserType(UserType.ROLE_PREVIEW))
                {
                    actionBar.setTitle( _title+" (P)");
                }
                else
                    actionBar.setTitle( _title );

                if(DeviceInfo.isConfigJsonLoaded())  //(C)
                    actionBar.setTitle( "(C) "+actionBar.getTitle() );

                if(DeviceInfo.isTestMode())   //(T)
                    actionBar.setTitle( "(T) "+actionBar.getTitle() );
            }
            else
            {
                actionBar.setTitle(null);
            }
        }
        // If a custom view was supplied, it is installed first. Then whatever custom view the bar
        // holds is stretched to fill the bar in both directions.
        if((ops&ActionBar.DISPLAY_SHOW_CUSTOM)>0)
        {
            if(_customActionBarView!=null)
                actionBar.setCustomView(_customActionBarView);

            View v = actionBar.getCustomView();
            if(v!=null)
            {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                v.setLayoutParams(lp);
            }

        }
    }


    /**
     * Registers this fragment as the VocEngine listener for the request and returns whatever
     * ApiManager.request returns.
     */
    protected int request(VocEngine.RequestType type, Map<String, Object> parameterMap) {
        return ApiManager.getInstance().request(this, type, parameterMap);
    }

    /**
     * An errorCode of -1 suppresses the dialog; any other code shows the server error dialog on
     * the current activity.
     */
    @Override
    public void onException(int transactionID, final VocEngine.RequestType type, int method, final int errorCode, final String errorMsg) {
        //errorCode == -1 shows no error dialog
        if (errorCode != -1)
            DialogsCommon.showServerErrorDialog(getActivity(), errorCode);
    }

    /**
     * Empty default, for subclasses to override.
     */
    @Override
    public void onServerResponse(int transactionID, VocEngine.RequestType type, int method, List<Map<String,Object>> parameterMap) {
    }

    @Override
    public void onDownloadProgress(int transactionID, long progressSoFar, long total) {
    }

    @Override
    public void onUploadProgress(int transactionID, long progressSoFar, long total) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        setMenuAccessible(menu);
    }

    /**
     * Walks the items from last to first, reapplying each item's enabled state to its action view
     * and routing taps on that view to onOptionsItemSelected. Each background TextView is given
     * the item's title. Because the walk is reversed, the 20dp end margin goes to the last visible
     * item that has such a TextView. For example, with visible items A, B and C, only C gets the
     * margin.
     */
    protected void setMenuAccessible(Menu menu) {
        int count = menu.size();
        boolean hasVisible = false;
        for (int i = count - 1; i >= 0; i--) {
            final MenuItem item = menu.getItem(i);
            setMenuEnabled(item, item.isEnabled());

            final View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionsItemSelected(item);
                    }
                });
                View backgroundView = actionView.findViewById(android.R.id.background);
                if (backgroundView != null) {
                    if (backgroundView instanceof TextView) {
                        TextView backgroundTextView = (TextView) backgroundView;
                        backgroundTextView.setText(item.getTitle());
                        if (!hasVisible && item.isVisible()) {
                            hasVisible = true;
                            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) backgroundTextView.getLayoutParams());
                            layoutParams.setMarginEnd((int) DeviceUtil.pxFromDp(20.0f));
                        }
                    }
                    AccessibilityUtil.setAccessibilityView(getActivity(), backgroundView);
                }
            }
        }
    }

    /**
     * Also applies the state to the item's action view and to that view's background child, so the
     * visuals match the item. A null item is only logged.
     */
    protected final void setMenuEnabled(MenuItem  menuItem, boolean enabled) {
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setEnabled(enabled);
                View textView = actionView.findViewById(android.R.id.background);
                if (textView != null)
                    textView.setEnabled(enabled);
            }
        } else {
            Log.e(_TAG, "setMenuEnabled - menuItem is null");
        }
    }

    /**
     * Does nothing for a null link. When hosted in LauncherActivity, the raw link is passed to
     * SettingsGuideActivity. Otherwise an intent is built from the link's packageName and
     * className query parameters. Without packageName, nothing is launched.
     */
    protected void handleGeneralActionLink(String actionLink) {
        if(actionLink == null)
            return;

        Uri actionLinkUri = Uri.parse(actionLink.trim());
        if (actionLinkUri == null)
            return;

        if (getActivity().getClass().equals(LauncherActivity.class)) {
            Intent guideIntent = new Intent(CommonData.getInstance().getAppContext(), SettingsGuideActivity.class);
            guideIntent.putExtra("actionLink", actionLink);
            getActivity().startActivity(guideIntent);
        } else {
            Intent intent = null;
            String packageName = actionLinkUri.getQueryParameter("packageName");
            String className = actionLinkUri.getQueryParameter("className");
            if (packageName != null) {
                packageName = packageName.trim();
                // With both parameters, this is an explicit launcher intent for that component.
                // Only packageName is trimmed; className is used as given.
                if (className != null) {
                    ComponentName componentName = new ComponentName(packageName, className);
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                } else {
                    PackageManager pm = getActivity().getPackageManager();
                    if (pm != null) {
                        intent = pm.getLaunchIntentForPackage(packageName);
                        // When the package has no launch intent, the link opens that package's
                        // samsungapps product page instead.
                        if (intent == null) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(String.format("samsungapps://ProductDetail/%s", packageName)));
                        }
                    }
                }
            }

            if (intent != null) {
                final Activity activity = getActivity();
                // Throws if the fragment has no activity when the intent is about to be started.
                if (activity == null) {
                    throw new RuntimeException("Should call with Activity");
                }

                try {
                    activity.startActivity(intent);
                    // Any exception here is logged and shown as the activity-not-found dialog. The
                    // setting guide opens only when a guideText parameter is given.
                    String guideText = actionLinkUri.getQueryParameter("guideText");
                    if (guideText != null) {
                        SettingsGuide.create(activity).openSettingGuide(guideText);
                    }
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                    DialogsCommon.showActivityNotFoundDialog(activity);
                }
            }
        }
    }

    /**
     * Same as the two-argument form with no extra arguments.
     */
    protected void performActionLink(String actionLink) {
        performActionLink(actionLink, null);
    }

    /**
     * Delegates to ActionLinkManager with the current activity, which is null if the fragment is
     * detached.
     */
    protected void performActionLink(String actionLink, Bundle args) {
        com.samsung.android.voc.app.ActionLinkManager.performActionLink(getActivity(), actionLink, args);
    }

    /**
     * True when the fragment is detached or its activity is finishing or destroyed. These are
     * exactly the cases in which getSafeActivity returns null.
     */
    public boolean isActivityFinished() {
        FragmentActivity fa = getActivity();
        if (fa == null) return true;
        return getActivity().isFinishing() || getActivity().isDestroyed();
    }
}
