/*
 * Shows the app's version screen: the app name, the version, the update status, and buttons for
 * the privacy policy, open source licences, terms and update. onActivityCreated gets
 * VersionViewModel and renders each VMState it emits by switching the update button, progress bar
 * and status text on or off. Button clicks go to view model methods and are event-logged. The view
 * model answers with VM commands that open a link, show the FSM dialog or launch the store app.
 * Click and command subscriptions are made in onStart, after the view model exists.
 */
package com.samsung.android.voc.version;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LiveDataReactiveStreams;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.loyalty.ui.fsm.FsmUI;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.R;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.TextUtility;
import com.samsung.android.voc.databinding.FragmentVersionBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VersionFragment extends BaseFragment {
    private static final String _TAG = VersionFragment.class.getSimpleName();

    private FragmentVersionBinding binding;
    private VersionViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // The page view is logged only on first creation, not when the fragment is rebuilt from
        // saved state.
        if (savedInstanceState == null){
            VocApplication.pageLog("SBS45");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentVersionBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        Point size = new Point();
        // Screen height of the default display, in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        if(size.y > 1){
            // margins are sized as a percentage of the screen height
            int divider = size.y/100;
            List<Pair<View, Integer>> marginAreas = Arrays.asList(
                    Pair.create(binding.marginAppInfoTop, 7),
                    Pair.create(binding.marginAppInfoBottom, 7),
                    Pair.create(binding.marginTermsBottom,5)
            );
            for ( Pair<View, Integer> marginArea : marginAreas){
                View marginView = marginArea.first;
                int marginRatio = marginArea.second;
                ViewGroup.LayoutParams params = marginView.getLayoutParams();
                params.height = divider * marginRatio;
                marginView.setLayoutParams(params);
            }
        }
        return this.binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.updateActionBar();
        // The view model is scoped to this fragment, so it survives configuration changes and the
        // update check is not restarted by them.
        this.viewModel = ViewModelProviders.of(this).get(VersionViewModel.class);
        bindTo(Lifecycle.State.CREATED, Observable.just(binding.textAppName,
                binding.textUpdateAvailable,
                binding.textVersion,
                binding.btnUpdate)
                .subscribe(TextUtility::setFontScaleLarge)
        );

        // The string is formatted with the package version name, which is empty if the lookup
        // failed.
        this.binding.textVersion.setText(getString(2131364022, this.getVersionName()));

        // The state flowable replays its latest value, so a new observer shows the current state
        // at once; the LiveData bridge delivers values on the main thread even though the view
        // model emits on an io thread.
        LiveDataReactiveStreams.fromPublisher(
                this.viewModel.getVMStateFlowable()
        ).observe(this, vmState -> {
            // Skips the update when the fragment is no longer attached to an activity.
            if (vmState == null || this.getActivity() == null) {
                return;
            }

            // Animates the visibility changes made in the switch below.
            TransitionManager.beginDelayedTransition((ViewGroup) this.binding.getRoot());
            switch (vmState) {
                case CHECKING:
                    this.binding.btnUpdate.setVisibility(View.GONE);
                    this.binding.progressBar.setVisibility(View.VISIBLE);
                    this.binding.textUpdateAvailable.setVisibility(View.GONE);
                    break;
                case UPDATE_AVAILABLE:
                    this.binding.btnUpdate.setVisibility(View.VISIBLE);
                    this.binding.btnUpdate.setText(2131363998);
                    this.binding.progressBar.setVisibility(View.GONE);
                    this.binding.textUpdateAvailable.setVisibility(View.VISIBLE);
                    this.binding.textUpdateAvailable.setText(2131363999);
                    break;
                case LATEST_VERSION:
                    this.binding.btnUpdate.setVisibility(View.GONE);
                    this.binding.progressBar.setVisibility(View.GONE);
                    this.binding.textUpdateAvailable.setVisibility(View.VISIBLE);
                    this.binding.textUpdateAvailable.setText(2131362750);
                    break;
                // Here the update button acts as a retry button; in this state
                // VersionViewModel.onUpdateClicked starts a new check.
                case CHECK_FAILED:
                    this.binding.btnUpdate.setVisibility(View.VISIBLE);
                    this.binding.btnUpdate.setText(2131363434);
                    this.binding.progressBar.setVisibility(View.GONE);
                    this.binding.textUpdateAvailable.setVisibility(View.VISIBLE);
                    // The status message depends on whether the network is reachable at the moment
                    // this state is drawn.
                    int textId = Utility.isNetworkAvailable() ? 2131364529 : 2131362918;
                    this.binding.textUpdateAvailable.setText(textId);
                    break;
            }
        });
    }

    /**
     * Returns an empty string when the package lookup throws.
     */
    private String getVersionName() {
        String version  = "";
        try {
            PackageInfo packageInfo = this.getActivity().getPackageManager()
                    .getPackageInfo(this.getActivity().getPackageName(), 0);

            version = packageInfo.versionName;
        } catch ( Exception e ) {
            Log.d(_TAG, "getVersionName", e);
        }
        return version;
    }

    /**
     * Subscriptions are made again on each start; viewModel is already set because
     * onActivityCreated runs first.
     */
    public void onStart() {
        super.onStart();
        this.subscribeViewEvent();
        this.subscribeViewModelEvent();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is cleared first, so this screen shows only its own items.
        menu.clear();
        menuInflater.inflate(2131951624, menu);
    }

    /**
     * The settings item opens the system app details page; the home item is logged and then
     * handled by the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_setting) {
            SettingUtility.openSetting(this.getActivity(), SettingUtility.SettingType.APPLICATION_DETAILS_SETTINGS);
            VocApplication.eventLog("SBS45", "EBS412");
            return true;
        } else {
            if(item.getItemId() == android.R.id.home) {
                VocApplication.eventLog("SBS45", "EBS411");
            }
            return super.onOptionsItemSelected(item);
        }
    }

    private void subscribeViewEvent() {
        bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(RxView.clicks(this.binding.btnPrivacyPolicy))
                .subscribe(__ -> {
                    viewModel.onPPClicked();
                    VocApplication.eventLog("SBS45", "EBS415");
                })
        );
        bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(RxView.clicks(this.binding.btnOpenSource))
                .subscribe(__ -> {
                    viewModel.onOpenSourceClicked();
                    VocApplication.eventLog("SBS45", "EBS416");
                })
        );
        bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(RxView.clicks(this.binding.btnTermsConditions))
                .subscribe(__ -> {
                    viewModel.onEULAClicked();
                    VocApplication.eventLog("SBS45", "EBS414");
                })
        );
        bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(RxView.clicks(this.binding.btnUpdate))
                .subscribe(__ -> {
                    viewModel.onUpdateClicked();
                    VocApplication.eventLog("SBS45", "EBS413");
                    }
                )
        );
        // five taps on the app name within the window open the FSM dialog
        int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
        // buffer splits time into fixed back-to-back windows, not a sliding one: if the timeout is
        // 300 ms each window is 1500 ms, and five taps split 3 and 2 across a window edge do not
        // count; only the count of timestamps is checked.
        bindTo(Lifecycle.State.STARTED, RxView.clicks(this.binding.textAppName)
                .map(__ -> SystemClock.uptimeMillis())
                .buffer(5 * DOUBLE_TAP_TIMEOUT, TimeUnit.MILLISECONDS)
                .filter(clickTimes -> clickTimes.size() >= 5)
                .subscribe(__ -> this.viewModel.onFSMClicked())
        );
    }

    /**
     * The view model emits commands from click handlers, and observeOn moves their handling to the
     * main thread.
     */
    private void subscribeViewModelEvent() {
        bindTo(Lifecycle.State.STARTED ,this.viewModel.getViewModelEvent()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            if (event == null || this.getActivity() == null) {
                                return;
                            }
                            // Dispatches on the command's concrete type; unknown types are only
                            // logged.
                            if (event instanceof VersionEvent.VM.ShowActionLink) {
                                VersionEvent.VM.ShowActionLink showActionLinkEvent = (VersionEvent.VM.ShowActionLink) event;
                                ActionLinkManager.performActionLink(getActivity(), showActionLinkEvent.url());
                            } else if (event instanceof VersionEvent.VM.ShowFSM) {
                                FsmUI.getInstance(getActivity()).showDialog();
                            } else if (event instanceof VersionEvent.VM.ShowGalaxyApps) {
                                this.deepLinkOpenGalaxyAppsForUpdate();
                            } else {
                                Log.d(_TAG, "Unknown event : " + event);
                            }
                        })
        );
    }

    /**
     * Starts the store app's main activity by explicit class name, passing this app's package name
     * as the GUID extra; if the start throws, an activity-not-found dialog is shown instead.
     */
    public void deepLinkOpenGalaxyAppsForUpdate() {
        Intent intent = new Intent();
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        intent.putExtra("directcall", true);
        intent.putExtra("CallerType", 1);
        intent.putExtra("GUID", mContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
            DialogsCommon.showActivityNotFoundDialog(this.getActivity());
        }
    }

}
