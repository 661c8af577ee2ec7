/*
 * Shows the app version screen and turns view-model output into UI changes. Once the activity
 * exists, the view model is fetched and observed for its update-check state, and each state sets
 * the update button, progress bar and status text. On each start, button clicks are throttled and
 * forwarded to the view model, and the view model's event stream is read on the main thread to
 * open a terms page, show a dialog or deep-link into a store app. Subscriptions go through bindTo
 * with a lifecycle state, CREATED for setup work and STARTED for the ones made in onStart.
 */
package com.samsung.android.voc.setting.version;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.loyalty.ui.fsm.FsmUI;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.common.web.WebLinkUtil;
import com.samsung.android.voc.data.data.ConfigMode;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.FragmentVersionBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class VersionFragment extends BaseFragment {
	private static final String _TAG = VersionFragment.class.getSimpleName();
	private FragmentVersionBinding binding;
	private VersionViewModel viewModel;

	public VersionFragment() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);
		// The status bar colour is only set from API 23 up.
		if (Build.VERSION.SDK_INT >= 23) {
			this.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.getActivity(), R.color.sep_item_background));
		}

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.binding = FragmentVersionBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
		return this.binding.getRoot();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.updateActionBar();
		// The view model is scoped to this fragment, and it needs the activity before any click is
		// forwarded to it.
		this.viewModel = ViewModelProviders.of(this).get(VersionViewModel.class);
		this.viewModel.setActivity(this.getActivity());
		this.bindTo(Lifecycle.State.CREATED, Observable.just(this.binding.textAppName, this.binding.textUpdateAvailable, this.binding.textVersion, this.binding.btnUpdate, this.binding.btnTermsConditions, this.binding.btnOpenSource).subscribe(TextUtility::setFontScaleLarge));
		this.binding.textVersion.setText(this.getString(R.string.version, new Object[]{this.getVersionName()}));
		// The version text gets its five-tap toggle only when config mode is enabled and
		// customizing mode is active.
		if (ConfigMode.Companion.isConfigModeEnabled() && ConfigMode.Companion.isCustomizingMode()) {
			this.binding.textVersion.setClickable(true);
			this.bindTo(Lifecycle.State.CREATED, Util.handleMultipleTap(this.binding.textVersion, 5, (v) -> {
				ConfigMode.Companion.toggleTesterMode(Objects.requireNonNull(this.getActivity()));
			}));
		}

		this.binding.textVersion.setClickable(true);
		this.viewModel.getVersionState().observe(this, (versionState) -> {
			// Skipping null states and a detached fragment avoids using views or a context after
			// the fragment has left its activity.
			if (versionState != null && this.getActivity() != null) {
				// Animates the visibility changes below as one layout transition.
				TransitionManager.beginDelayedTransition((ViewGroup) this.binding.getRoot());
				switch (versionState) {
					case CHECKING:
						this.binding.btnUpdate.setVisibility(View.GONE);
						this.binding.progressBar.setVisibility(View.VISIBLE);
						this.binding.textUpdateAvailable.setVisibility(View.GONE);
						break;
					// On failure the update button is reused as a retry button, and the same
					// message goes to both the status text and a toast.
					case CHECK_FAILED:
						this.binding.btnUpdate.setVisibility(View.VISIBLE);
						this.binding.btnUpdate.setText(R.string.retry);
						this.binding.progressBar.setVisibility(View.GONE);
						this.binding.textUpdateAvailable.setVisibility(View.VISIBLE);
						int msg;
						// The message depends on whether the network is up, so a lost connection
						// reads differently from a failed check.
						if (Util.isNetworkAvailable()) {
							msg = R.string.failed_to_check_update_try_again;
						} else {
							msg = R.string.no_network_connection;
						}

						this.binding.textUpdateAvailable.setText(msg);
						Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
						break;
					case LATEST_VERSION:
						this.binding.btnUpdate.setVisibility(View.GONE);
						this.binding.progressBar.setVisibility(View.GONE);
						this.binding.textUpdateAvailable.setVisibility(View.VISIBLE);
						this.binding.textUpdateAvailable.setText(R.string.latest_version);
						break;
					case UPDATE_AVAILABLE:
						this.binding.btnUpdate.setVisibility(View.VISIBLE);
						this.binding.btnUpdate.setText(R.string.update);
						this.binding.progressBar.setVisibility(View.GONE);
						this.binding.textUpdateAvailable.setVisibility(View.VISIBLE);
						this.binding.textUpdateAvailable.setText(R.string.update_available);
				}
			}

		});
	}

	/**
	 * Reads versionName from the package manager for this app's own package; on any exception it
	 * logs and returns an empty string, so the version line shows without a number.
	 */
	private String getVersionName() {
		String result = "";
		try {
			result = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0).versionName;
		} catch (Exception e) {
			Log.d(_TAG, "getVersionName", e);
		}

		return result;
	}

	/**
	 * These subscriptions are made on every start and bound at STARTED, unlike the CREATED
	 * bindings made once in onActivityCreated.
	 */
	public void onStart() {
		super.onStart();
		this.subscribeViewEvent();
		this.subscribeViewModelEvent();
	}

	public void onResume() {
		super.onResume();
		DIUsabilityLogKt.pageLog("SBS45");
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is cleared first so only this screen's app-info item remains.
		menu.clear();
		inflater.inflate(R.menu.menu_app_info, menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// App info opens the system details page for this app and consumes the event, while Home
		// only logs and still lets the base class handle navigation.
		if (item.getItemId() == R.id.app_info) {
			SettingsUtility.openSetting(this.getActivity(), SettingsType.APPLICATION_DETAILS_SETTINGS);
			DIUsabilityLogKt.eventLog("SBS45", "EBS412");
			return true;
		} else if (item.getItemId() == android.R.id.home) {
			DIUsabilityLogKt.eventLog("SBS45", "EBS411");
			return super.onOptionsItemSelected(item);
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private void subscribeViewEvent() {
		// Each button stream is throttled before it reaches the view model, so rapid repeated taps
		// do not fire the same action many times.
		this.bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(RxView.clicks(this.binding.btnOpenSource)).subscribe((v) -> {
			this.viewModel.onOpenSourceClicked();
			DIUsabilityLogKt.eventLog("SBS45", "EBS416");
		}));
		this.bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(RxView.clicks(this.binding.btnTermsConditions)).subscribe((v) -> {
			this.viewModel.onEULAClicked();
			DIUsabilityLogKt.eventLog("SBS45", "EBS414");
		}));
		this.bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(RxView.clicks(this.binding.btnUpdate)).subscribe((v) -> {
			this.viewModel.onUpdateClicked();
			DIUsabilityLogKt.eventLog("SBS45", "EBS413");
		}));
		// Taps on the app name go through the multiple-tap helper with a count of 5 before the
		// view model is told.
		this.bindTo(Lifecycle.State.STARTED, Util.handleMultipleTap(this.binding.textAppName, 5, (v) -> {
			this.viewModel.onFSMClicked();
		}));
	}

	private void subscribeViewModelEvent() {
		// Events are moved to the main thread because each handler touches views or starts UI.
		this.bindTo(Lifecycle.State.STARTED, this.viewModel.getViewModelEvent().observeOn(AndroidSchedulers.mainThread()).subscribe((vm) -> {
			if (vm != null && this.getActivity() != null) {
				if (vm instanceof VersionEvent.VM.ShowActionLink) {
					VersionEvent.VM.ShowActionLink action = (VersionEvent.VM.ShowActionLink) vm;
					// The page title is the Japanese app name on Japan devices and the default app
					// name on all others.
					WebLinkUtil.openTermsPage(this.getActivity(), action.url(), DeviceInfo.isJapanDevice() ? this.getString(R.string.app_name_jpn) : this.getString(R.string.app_name), false);
				} else if (vm instanceof VersionEvent.VM.ShowFSM) {
					FsmUI.getInstance(this.getActivity()).showDialog();
				} else if (vm instanceof VersionEvent.VM.ShowGalaxyApps) {
					this.deepLinkOpenGalaxyAppsForUpdate();
				} else {
					Log.d(_TAG, "Unknown event : " + vm);
				}
			}

		}));
	}

	/**
	 * Builds an explicit intent for the store app's main activity and passes this app's package
	 * name under GUID, with the direct-call and caller-type extras.
	 */
	public void deepLinkOpenGalaxyAppsForUpdate() {
		Intent intent = new Intent();
		intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
		intent.putExtra("directcall", true);
		intent.putExtra("CallerType", 1);
		intent.putExtra("GUID", this.mContext.getPackageName());
		intent.addFlags(335544352);

		// If the store component cannot be started, the error is logged and an update-error dialog
		// is shown in place of a crash.
		try {
			this.startActivity(intent);
		} catch (Exception e) {
			Log.e(_TAG, e.getMessage(), e);
			DialogsCommon.showUpdateErrorDialog(this.getActivity());
		}

	}
}
