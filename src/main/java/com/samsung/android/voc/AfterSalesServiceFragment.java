/*
 * Shows the after-sales support page and, when the Smart Tutor app is missing, runs its
 * download-and-install flow. onCreateView wires each support card to a link, or hides the card
 * when there is no link. A Smart Tutor click either launches the app or checks the network, asks
 * the user to confirm, then hands off to the stub process. That process checks the download, which
 * this class then requests through the app's download engine. Engine and stub callbacks move the
 * shared status through its states, drive one reused progress dialog, and end in a result dialog.
 */
package com.samsung.android.voc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.app.samsungappsstub.SamsungAppsStubProcess;
import com.samsung.android.voc.common.data.device.DeviceIdManager;
import com.samsung.android.voc.engine.VocEngine;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for both the download engine and the stub process. Each callback reads or
 * writes the status the stub process keeps under SMART_TUTOR_PACKAGENAME, and updateProgressDialog
 * and showDialog branch on that status.
 */
public class AfterSalesServiceFragment extends FragmentBase implements VocEngine.IListener,
	SamsungAppsStubProcess.ISamsungAppsProcessListener {
	// Decoded string constants, filled on first use
	public static final String[] STRING_CACHE = new String[8];
	/**
	 * Each cache array has one slot per constant, so an index passed to cachedString must stay
	 * within its array's length.
	 */
	private static final String[] SMART_TUTOR_LINK_STRINGS = new String[1];
	private static final String[] CALL_STRINGS = new String[2];
	private static final String _TAG = AfterSalesServiceFragment.class.getSimpleName();
	/**
	 * This package name keys the stub process status and is used for the launch-intent checks in
	 * onResume and appExecution.
	 */
	private static final String SMART_TUTOR_PACKAGENAME = cachedString(STRING_CACHE, 1, "", new char[]{});
	private final String SHARED_PREFERENCE_VALUE = cachedString(STRING_CACHE, 0, "", new char[]{});
	/**
	 * Both maps are keyed by the request id from requestDownload. startApkDownload fills them and
	 * onServerResponse removes the entries once the download finishes.
	 */
	private final Map<Integer, String> _localApkPathMap = new HashMap<Integer, String>();
	private final Map<Integer, String> _localApkSigMap = new HashMap<Integer, String>();
	/**
	 * _connManager is fetched once and then kept; _activeNetwork is fetched again on every
	 * createNetworkResources call and read by startSmartTutorThings just after a check.
	 */
	private ConnectivityManager _connManager = null;
	private NetworkInfo _activeNetwork = null;

	/*---------------------------------------------------------------------------
	 * Samsung Apps Stub SDK
	 *--------------------------------------------------------------------------*/
	private AfterSalesServiceFragment _this = null;
	/**
	 * Created on the first Smart Tutor click where the app is not installed. The install, progress
	 * and result callbacks dereference it, so they assume that click has happened.
	 */
	private SamsungAppsStubProcess _samsungAppsProcess = null;
	/**
	 * Built once by showCustomProgressDialog and reused; showResultDialog does nothing while this
	 * is still null.
	 */
	private AlertDialog _customProgressDialog = null;
	private ViewGroup _customProgressDialogInnerView = null;
	private TextView _progressTextView = null;
	private ProgressBar _progressBarIndeterminate = null;
	private ProgressBar _progressBar = null;
	private TextView _progressText = null;
	private DialogInterface.OnDismissListener _customProgressDialogDismissListener = null;

	/*---------------------------------------------------------------------------
	 * Members
	 *--------------------------------------------------------------------------*/
	protected View _rootView;

	protected View _serviceCenterLink;
	protected View _liveChatLink;
	protected View _smartTutorLink;
	protected View _cyberServiceLink;
	protected View _customerCallCenterLink;

	protected View _serviceCenterCard;
	protected View _liveChatCard;
	protected View _smartTutorCard;
	protected View _cyberServiceCard;
	protected View _customerCallCenterCard;
	protected TextView _smartTutorLinkText;

	// Cyclic XOR of data with key
	static char[] decode(char[] data, char[] key) {
		// XORs each char with the key char at the same position, wrapping the key index back to 0
		// at the key's end. With a 3-char key and 5 chars of data, key indices 0, 1, 2, 0, 1 are
		// used. The input array is changed in place and returned.
		int keyIndex = 0;
		for (int i = 0; i < data.length; i++) {
			data[i] = (char) (key[keyIndex] ^ data[i]);
			keyIndex++;
			if (keyIndex >= key.length) {
				keyIndex = 0;
			}
		}
		return data;
	}

	/**
	 * Decodes a slot only when it is still null, then interns and stores it, so later calls for
	 * the same slot return the stored instance without decoding again.
	 */
	private static String cachedString(String[] cache, int index, String encoded, char[] key) {
		String s = cache[index];
		if (s == null) {
			s = new String(decode(encoded.toCharArray(), key)).intern();
			cache[index] = s;
		}
		return s;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so the anonymous click listener can pass this fragment to the
		// SamsungAppsStubProcess constructor.
		_this = this;
		_rootView = inflater.inflate(R.layout.fragment_after_sales_service, container, false);

		_serviceCenterCard = _rootView.findViewById(R.id.service_center_card);
		_liveChatCard = _rootView.findViewById(R.id.live_chat_card);
		_smartTutorCard = _rootView.findViewById(R.id.smart_tutor_card);
		_cyberServiceCard = _rootView.findViewById(R.id.cyber_service_card);
		_customerCallCenterCard = _rootView.findViewById(R.id.customer_call_center_card);

		_serviceCenterLink = _rootView.findViewById(R.id.service_center_link);
		_liveChatLink = _rootView.findViewById(R.id.live_chat_link);
		_smartTutorLink = _rootView.findViewById(R.id.smart_tutor_link);
		_cyberServiceLink = _rootView.findViewById(R.id.cyber_service_link);
		_customerCallCenterLink = _rootView.findViewById(R.id.customer_call_center_link);

		_smartTutorLinkText = (TextView) _rootView.findViewById(R.id.smart_tutor_link_text);

		// Declared final so the click listener can capture it; a null link hides the whole card
		// rather than leaving a dead button. The chat and cyber cards below follow the same rule.
		final String asUrl = _mainActivity.getAsUrl();
		if (asUrl == null) {
			_serviceCenterCard.setVisibility(View.GONE);
		} else {
			_serviceCenterLink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The number passed to addLog tells the cards apart: 0 service center, 1 chat,
					// 2 cyber, 3 Smart Tutor.
					addLog(0);
					_mainActivity.performActionLink(asUrl);
				}
			});
		}

		final String chatUrl = _mainActivity.getChatUrl();
		if (chatUrl == null) {
			_liveChatCard.setVisibility(View.GONE);
		} else {
			_liveChatLink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addLog(1);
					_mainActivity.performActionLink(chatUrl);
				}
			});
		}

		final String cyberServiceUrl = _mainActivity.getCyberUrl();
		if (cyberServiceUrl == null) {
			_cyberServiceCard.setVisibility(View.GONE);
		} else {
			_cyberServiceLink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addLog(2);
					_mainActivity.performActionLink(cyberServiceUrl);
				}
			});
		}

		_smartTutorLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addLog(3);
				PackageManager packageManager = _mainActivity.getPackageManager();
				Intent startPackge = packageManager.getLaunchIntentForPackage(
					cachedString(SMART_TUTOR_LINK_STRINGS, 0, "", new char[]{}));

				// A null launch intent means the package has no launchable activity here, so the
				// install flow starts instead of a launch.
				if (startPackge == null) {
					// Created only once and reused on later clicks, so its status survives between
					// attempts.
					if (_samsungAppsProcess == null) {
						_samsungAppsProcess = new SamsungAppsStubProcess(_mainActivity, _this, DeviceIdManager.getInstance());
					}

					startSmartTutorThings(cachedString(SMART_TUTOR_LINK_STRINGS, 0, "", new char[]{}));
				} else {
					startActivity(startPackge);
				}
			}
		});
		
		// The card is only wired when there is at least one center, so CustomerCenterListener
		// never sees an empty list.
		if(!_mainActivity.getCustomerCenters().isEmpty())
			_customerCallCenterLink.setOnClickListener(new CustomerCenterListener(getActivity(), _mainActivity.getCustomerCenters()));
		else
			_customerCallCenterCard.setVisibility(View.GONE);

		_title = _mainActivity.getResources().getString(R.string.after_sales_service);

		// Runs after inflation because it looks the buttons up in _rootView.
		setupButtonShape();
		return _rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		PackageManager packageManager = _mainActivity.getPackageManager();
		// Checked on every resume, so the link text switches to the start label once an install
		// has finished.
		Intent startPackge = packageManager.getLaunchIntentForPackage(SMART_TUTOR_PACKAGENAME);

		if (startPackge == null) {
			_smartTutorLinkText.setText(R.string.beta_test_download);
		} else {
			_smartTutorLinkText.setText(R.string.auto_diagnosis_start);
		}
	}

	@Override
	public void onServerResponse(int requestId, VocEngine.RequestType requestType, int result, List<Map<String, Object>> items) {
			// Only BETA_APP_APK completions are handled here; every request type still reaches the
			// superclass call at the end.
			switch (requestType) {
			case BETA_APP_APK:
				// An empty title leaves the current title in place; 100 fills the bar if it is
				// still shown.
				updateProgressDialog("", 100);

				_samsungAppsProcess.setStatus(AfterSalesServiceFragment.SMART_TUTOR_PACKAGENAME,
					SamsungAppsStubProcess.Status.DOWNLOAD_COMPLETE);
				// remove() both reads and clears the entry, so each request id is used once and
				// the maps do not grow across downloads.
				File file = new File(_localApkPathMap.remove(requestId));
				// On a signature mismatch the install is skipped and the failure dialog shows the
				// fixed code 1002 between the two cached strings.
				if (!_samsungAppsProcess.validateSignature(file.getAbsolutePath(),
					_localApkSigMap.remove(requestId))) {

					String titleMsg =
						VocApplication.getVocApplication()
							.getString(R.string.stub_proc_dialog_title_install_failed);
					String contentMsg =
						VocApplication
							.getVocApplication()
							.getString(R.string.stub_proc_dialog_msg_apk_is_not_available)
							+ cachedString(STRING_CACHE, 2, "", new char[]{}) + 1002
							+ cachedString(STRING_CACHE, 3, "", new char[]{});

					showResultDialog(titleMsg, contentMsg);
					break;
				}

				/*
				 * Signature validation end
				 */
				_samsungAppsProcess.startSilentInstall(SMART_TUTOR_PACKAGENAME, file.getAbsolutePath());
			// Both the install path above and the other request types end up here.
			default:
				break;
			}
		super.onServerResponse(requestId, requestType, result, items);
	}

	@Override
	public void onApkInstallStart(String packageName) {
		updateProgressDialog(VocApplication.getVocApplication().getString(R.string.stub_proc_installing),
			-1);
	}

	/**
	 * Passes -1, which updateProgressDialog treats as out of range, so only the title changes and
	 * the bar keeps its value.
	 */
	public void onApkInstalling(String packageName, int elapsedSeconds) {
		updateProgressDialog(VocApplication.getVocApplication().getString(R.string.stub_proc_installing),
			-1);
	}

	@Override
	public void onApkInstallComplete(String packageName) {
		// The status must become INSTALL_COMPLETE before showResultDialog, because showDialog
		// reads it to decide whether to add the launch button.
		_samsungAppsProcess.setStatus(SMART_TUTOR_PACKAGENAME, SamsungAppsStubProcess.Status.INSTALL_COMPLETE);

		String titleMsg =
			VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_title_install_completed);
		String contentMsg = VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_msg_launch_now);

		showResultDialog(titleMsg, contentMsg);
	}

	@Override
	public void onApkInstallException(String packageName, int errorCode) {
		String titleMsg =
			VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_title_install_failed);
		String contentMsg =
			VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_msg_try_again_later)
				+ cachedString(STRING_CACHE, 2, "", new char[]{}) + errorCode
				+ cachedString(STRING_CACHE, 3, "", new char[]{});

		showResultDialog(titleMsg, contentMsg);
	}

	@Override
	public void onDownloadProgress(int requestId, long currentBytes, long totalBytes) {
		_samsungAppsProcess.setStatus(SMART_TUTOR_PACKAGENAME, SamsungAppsStubProcess.Status.DOWNLOADING);
		// Float division gives the percent, for example 512000 of 2048000 bytes is 0.25, so 25. If
		// totalBytes is 0 the result is Infinity or NaN, which casts to Integer.MAX_VALUE or 0.
		// The first is out of range, so the bar is left unchanged.
		updateProgressDialog(VocApplication.getVocApplication().getString(R.string.stub_proc_downloading),
			(int) (((float) currentBytes / totalBytes) * 100));

		super.onDownloadProgress(requestId, currentBytes, totalBytes);
	}

	@Override
	public void onException(int requestId, VocEngine.RequestType requestType, int errorType, int errorCode, String description) {
		// For a failed BETA_APP_APK download, a failure dialog is shown with errorType as its
		// code. The superclass still receives every exception.
		switch (requestType) {
		case BETA_APP_APK:
			updateProgressDialog("", 0);
			String titleMsg =
				VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_title_install_failed);
			String contentMsg =
				VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_msg_try_again_later)
					+ cachedString(STRING_CACHE, 2, "", new char[]{}) + errorType
					+ cachedString(STRING_CACHE, 3, "", new char[]{});

			showResultDialog(titleMsg, contentMsg);
		default:
			break;
		}

		super.onException(requestId, requestType, errorType, errorCode, description);
	}

	/*---------------------------------------------------------------------------
	 * Samsung Apps Stub Process
	 *--------------------------------------------------------------------------*/
	@Override
	public void onStubResponse(int requestId, SamsungAppsStubProcess.RequestType requestType, int resultType, int result) {
		// A completed download check moves the status to APK_CHECK_COMPLETE and goes straight on
		// to the APK download.
		switch (requestType) {
		case APK_DOWNLOAD_CHECK:
			_samsungAppsProcess.setStatus(SMART_TUTOR_PACKAGENAME, SamsungAppsStubProcess.Status.APK_CHECK_COMPLETE);
			startApkDownload();
			break;
		default:
			break;
		}
	}

	/** This page never cancels a check. */
	@Override
	public void onStubCancelled() {
	}

	@Override
	public void onStubException(int requestId, SamsungAppsStubProcess.RequestType requestType, int errorCode, String errorMessage) {
		// A failed check marks APK_CHECK_FAILED, so the progress bars hide before the result
		// dialog shows errorCode.
		switch (requestType) {
		case APK_DOWNLOAD_CHECK:
			_samsungAppsProcess.setStatus(SMART_TUTOR_PACKAGENAME, SamsungAppsStubProcess.Status.APK_CHECK_FAILED);

			String titleMsg =
				VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_title_install_failed);
			String contentMsg =
				VocApplication.getVocApplication().getString(R.string.stub_proc_dialog_msg_try_again_later)
					+ cachedString(STRING_CACHE, 2, "", new char[]{}) + errorCode
					+ cachedString(STRING_CACHE, 3, "", new char[]{});

			showResultDialog(titleMsg, contentMsg);
		default:
			break;
		}
	}

	@Override
	public void updateActionBar() {
		super.updateActionBar();

		ActionBar actionBar = _mainActivity.getSupportActionBar();
		// getClass() serves as a null check. Without an action bar the method returns after the
		// first superclass call and sets no display options.
		try {
			actionBar.getClass();
		} catch (NullPointerException e) {
			return;
		}

		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		super.updateActionBar();
	}

	/*---------------------------------------------------------------------------
	 * Helpers
	 *--------------------------------------------------------------------------*/
	private void appExecution() {
		// Result dialogs can be answered after the activity is gone, so nothing is launched in
		// that case.
		if (_mainActivity == null || _mainActivity.isFinishing()) {
			return;
		}

		PackageManager packageManager = _mainActivity.getPackageManager();
		Intent startPackge = packageManager.getLaunchIntentForPackage(SMART_TUTOR_PACKAGENAME);

		if (startPackge != null) {
			_mainActivity.startActivity(startPackge);
		}
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting. It leaves
	 * _activeNetwork set for the caller to read the network type.
	 */
	private boolean checkNetworkStatus() {
		boolean isExist = false;

		if (createNetworkResources() == true) {
			try {
				_activeNetwork.getClass();
			} catch (NullPointerException e) {
				return isExist;
			}

			if (_activeNetwork.isConnectedOrConnecting() == true) {
				isExist = true;
			}
		}

		return isExist;
	}

	/**
	 * Gets the connectivity service on first use, then replaces _activeNetwork with a fresh query
	 * each time. Returns whether that query gave a non-null network.
	 */
	private boolean createNetworkResources() {
		boolean isExist = false;

		// getClass() on a null field throws, which is the signal to fetch the service.
		try {
			_connManager.getClass();
		} catch (NullPointerException e) {
			_connManager = (ConnectivityManager) _mainActivity.getSystemService(
				cachedString(STRING_CACHE, 4, "", new char[]{}));
		}

		try {
			_activeNetwork.getClass();
			_activeNetwork = null;
		} catch (NullPointerException e) {
		}

		_activeNetwork = _connManager.getActiveNetworkInfo();

		try {
			_activeNetwork.getClass();
			isExist = true;
		} catch (NullPointerException e) {
		}

		return isExist;
	}

	/**
	 * Each id is looked up in _rootView and styled by the activity, so it only works after the
	 * layout is inflated.
	 */
	private void setupButtonShape() {
		// view ids of the buttons to style
		int buttonIds[] = { 0x7f100138, 0x7f100140, 0x7f100144, 0x7f100149, 0x7f10013c };
		int length = buttonIds.length;

		for (int i = 0; i < length; ++i) {
			_mainActivity.setButtonShape(_rootView.findViewById(buttonIds[i]));
		}
	}

	private void showDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity);
		builder.setTitle(title);
		builder.setMessage(message);

		// Only INSTALL_COMPLETE gets two buttons, with OK launching the app. Every button
		// refreshes the link text through updateScreen.
		switch (_samsungAppsProcess.getStatus(SMART_TUTOR_PACKAGENAME)) {
		case INSTALL_COMPLETE:
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					updateScreen();
					appExecution();
					dialog.dismiss();
				}
			});

			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					updateScreen();
					dialog.dismiss();
				}
			});

			break;

		default:
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					updateScreen();
					dialog.dismiss();
				}
			});
			break;
		}

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * When the progress dialog is still up, the result dialog waits until it is dismissed so the
	 * two never overlap. The dismiss listener stays attached after that.
	 */
	private void showResultDialog(final String title, final String message) {
		if (_samsungAppsProcess == null || _customProgressDialog == null) {
			return;
		}

		if (_customProgressDialog.isShowing() == true) {
			_customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					showDialog(title, message);
				}
			});
			_customProgressDialog.dismiss();
		} else {
			showDialog(title, message);
		}
	}

	/**
	 * The dialog and its views are built only on the first call; later calls just reset it to the
	 * downloading title at 0 and show it again.
	 */
	private void showCustomProgressDialog() {
		try {
			_customProgressDialog.getClass();
		} catch (NullPointerException e) {
			_customProgressDialogInnerView =
				(ViewGroup) _mainActivity.getLayoutInflater().inflate(
					R.layout.view_samsung_apps_stub_process_custom_progress_dialog, null);
			_progressTextView = (TextView) _customProgressDialogInnerView.findViewById(R.id.progressTextView);
			// Measures the inner view before it goes into the dialog.
			_customProgressDialogInnerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

			// Progress Bar and Text
			_progressBarIndeterminate =
				(ProgressBar) _customProgressDialogInnerView.findViewById(R.id.progressBarIndeterminate);
			_progressBar = (ProgressBar) _customProgressDialogInnerView.findViewById(R.id.progressBar);
			_progressText = (TextView) _customProgressDialogInnerView.findViewById(R.id.progressRate);

			AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity);
			builder.setView(_customProgressDialogInnerView);
			builder.setCancelable(true);
			_customProgressDialog = builder.create();
			_customProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			_customProgressDialog.setCanceledOnTouchOutside(true);
			_customProgressDialog.getWindow().setGravity(Gravity.CENTER);
			_customProgressDialog.setTitle(VocApplication.getVocApplication().getString(R.string.smart_tutor));
			// Comes last, so it overrides the cancelable flag set through the builder.
			_customProgressDialog.setCancelable(false);
		}

		updateProgressDialog(VocApplication.getVocApplication().getString(R.string.stub_proc_downloading),
			0);
		_customProgressDialog.show();
	}

	private void updateProgressDialog(String title, int rate) {
		// The status picks the bars: an indeterminate spinner outside downloading, the real bar
		// and percent text while downloading, and everything hidden after a failure.
		switch (_samsungAppsProcess.getStatus(SMART_TUTOR_PACKAGENAME)) {
		case NONE:
		case APK_CHECK_STARTED:
		case APK_CHECKING:
		case APK_CHECK_COMPLETE:
		case DOWNLOAD_COMPLETE:
		case INSTALLING:
		case INSTALL_COMPLETE:
		case COMPLETE:
			if (_progressBarIndeterminate.getVisibility() != View.VISIBLE) {
				_progressBarIndeterminate.setVisibility(View.VISIBLE);
			}
			if (_progressBar.getVisibility() != View.GONE) {
				_progressBar.setVisibility(View.GONE);
			}
			if (_progressText.getVisibility() != View.INVISIBLE) {
				_progressText.setVisibility(View.INVISIBLE);
			}
			break;

		case DOWNLOAD_STARTED:
		case DOWNLOADING:
			if (_progressBarIndeterminate.getVisibility() != View.GONE) {
				_progressBarIndeterminate.setVisibility(View.GONE);
			}
			if (_progressBar.getVisibility() != View.VISIBLE) {
				_progressBar.setVisibility(View.VISIBLE);
			}
			if (_progressText.getVisibility() != View.VISIBLE) {
				_progressText.setVisibility(View.VISIBLE);
			}
			break;

		case APK_CHECK_FAILED:
		case DOWNLOAD_FAILED:
		case INSTALL_FAILED:
			if (_progressBarIndeterminate.getVisibility() != View.GONE) {
				_progressBarIndeterminate.setVisibility(View.GONE);
			}
			if (_progressBar.getVisibility() != View.GONE) {
				_progressBar.setVisibility(View.GONE);
			}
			if (_progressText.getVisibility() != View.INVISIBLE) {
				_progressText.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}

		// for safe execution.
		if (_progressBar == null || _progressTextView == null || _progressText == null) {
			return;
		}

		// set title text
		if (title.length() > 0 && !(_progressTextView.getText().equals(title))) {
			_progressTextView.setText(title);
		}

		// set progress value
		if (rate < 0 || rate > 100) {
			return;
		}

		_progressBar.setProgress(rate);
		_progressText.setText(rate + cachedString(STRING_CACHE, 5, "", new char[]{}));
	}

	private void startDownloadCheck(String packageName) {
		// The status is set before the dialog shows so updateProgressDialog picks the
		// indeterminate spinner. -2 then only changes the title.
		_samsungAppsProcess.setStatus(SMART_TUTOR_PACKAGENAME, SamsungAppsStubProcess.Status.APK_CHECK_STARTED);
		showCustomProgressDialog();
		updateProgressDialog(
			VocApplication.getVocApplication().getString(R.string.stub_proc_preparation_download),
			-2);
		_samsungAppsProcess.startDownloadCheck(packageName);
	}

	private void showUserConfirmDialog(final String packageName, boolean isConnectedCommercialNetwork) {
		String msgWifi =
			_mainActivity.getResources().getString(R.string.smart_tutor_download_user_confirm_in_wifi_network);
		String msgCommercial =
			String.format(
				_mainActivity.getResources().getString(
					R.string.smart_tutor_download_user_confirm_in_commercial_network),
				_mainActivity.getResources().getString(R.string.smart_tutor));
		// A mobile or WiMAX connection gets the message naming Smart Tutor; any other connection
		// gets the Wi-Fi message.
		String msg = isConnectedCommercialNetwork == true ? msgCommercial : msgWifi;

		AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity);
		builder.setTitle(_mainActivity.getResources().getString(R.string.smart_tutor));
		builder.setMessage(msg);
		builder.setPositiveButton(_mainActivity.getResources().getString(R.string.ok),
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startDownloadCheck(packageName);
				}
			});
		// A null listener means Cancel just closes the dialog and no check starts.
		builder.setNegativeButton(_mainActivity.getResources().getString(R.string.cancel), null);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public int startSmartTutorThings(String packageName) {
		boolean ret;
		// Reading _activeNetwork below depends on this call having just refreshed it and found it
		// non-null.
		ret = checkNetworkStatus();
		if (ret == false) {
			showNetworkErrorDialog();
		} else if (_activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
			|| _activeNetwork.getType() == ConnectivityManager.TYPE_WIMAX) {
			showUserConfirmDialog(packageName, true);
		} else {
			showUserConfirmDialog(packageName, false);
		}

		// Returns 0 whatever branch ran.
		return 0;
	}

	private void updateScreen() {
		// Calls onResume directly to re-check whether the package is installed and update the link
		// text.
		onResume();
	}

	private void startApkDownload() {

		if (_samsungAppsProcess == null) {
			return;
		}

		// On losing the network, the dismiss listener is cleared first so closing the progress
		// dialog does not also open a pending result dialog.
		if (checkNetworkStatus() == false) {
			if (_customProgressDialog != null) {
				_customProgressDialog.setOnDismissListener(null);
				_customProgressDialog.dismiss();
			}
			showNetworkErrorDialog();
			return;
		}

		_samsungAppsProcess.setStatus(SMART_TUTOR_PACKAGENAME, SamsungAppsStubProcess.Status.DOWNLOAD_STARTED);
		// The URL and signature come from the completed download check, so this only runs after
		// APK_DOWNLOAD_CHECK succeeds.
		String targetApkUrl = _samsungAppsProcess.getTargetApkUrl();

		String localApkPath = _samsungAppsProcess.getLocalPathFromWebTargetUrl(targetApkUrl);
		Log.d(_TAG, cachedString(STRING_CACHE, 6, "", new char[]{}) + targetApkUrl
			+ cachedString(STRING_CACHE, 7, "", new char[]{}) + localApkPath);

		// The engine reports back through onDownloadProgress, onServerResponse or onException with
		// this request id.
		int requestId = ((VocApplication) _mainActivity.getApplicationContext()).requestDownload(this,
			VocEngine.RequestType.BETA_APP_APK, targetApkUrl, localApkPath, true);
		// The path and expected signature are stored under the id so onServerResponse can check
		// the finished file.
		_localApkPathMap.put(requestId, localApkPath);
		_localApkSigMap.put(requestId, _samsungAppsProcess.getTargetApkSignature());
	}

	/**
	 * One object serves as the card's click handler, the dialog's list adapter and its item-click
	 * handler. In each pair, first is the phone number and second is its summary.
	 */
	class CustomerCenterListener extends BaseAdapter implements View.OnClickListener, DialogInterface.OnClickListener {
		private Context mContext;
		private List<Pair<String,String>> mCenterList;
		
		CustomerCenterListener (Context context, List<Pair<String,String>> centerList){
			mContext = context;
			mCenterList = centerList;
		}
		
		private AlertDialog createDialog(){
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(R.string.customer_call_dialog_title);
			builder.setAdapter(this, this);
			builder.setCancelable(true);
			return builder.create();
		}
		
		/**
		 * Builds the intent from the cached action, and its data URI from the cached prefix plus
		 * the chosen entry's number.
		 */
		private void call(int which){
			Intent intent = new Intent(cachedString(CALL_STRINGS, 0, "", new char[]{}));
			intent.setData(Uri.parse(cachedString(CALL_STRINGS, 1, "", new char[]{}) + mCenterList.get(which).first));
			startActivity(intent);
		}

		/**
		 * DialogInterface.OnClickListener
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			call(which);
		}

		/**
		 * View.OnClickListener(it's not OnItemClickListener)
		 */
		@Override
		public void onClick(View v) {
			// With more than one center the user picks from a dialog; with exactly one it is
			// dialed right away.
			if(mCenterList.size() > 1){
				AlertDialog dialog = createDialog();
				dialog.show();
			} else {
				call(0);
			}
		}
		
		/**
		 * BaseAdapter
		 */

		@Override
		public int getCount() {
			return mCenterList.size();
		}

		@Override
		public Object getItem(int position) {
			return mCenterList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The list position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; only its two text fields are overwritten below.
			if (convertView == null){
				convertView = getActivity().getLayoutInflater().inflate(R.layout.listitem_customer_call_pickup, null);
			}
			String number = mCenterList.get(position).first;
			((TextView)convertView.findViewById(R.id.number)).setText(number);
			String summary = mCenterList.get(position).second;
			((TextView)convertView.findViewById( R.id.summary)).setText(summary);
			return convertView;
		}
	}
}
