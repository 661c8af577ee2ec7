/*
 * Runs the compose screen where a user writes feedback, a question or a report, attaches images,
 * videos and optional logs, and uploads it through the VOC engine. onCreateView reads the fragment
 * arguments into a ComposerDataProvider, restores or offers a saved draft, and sets the title,
 * hints, spinners and log checkbox from the provider's open type and current type. Attachments
 * from the popup, paste, drag and drop, the screenshot viewer and drafts all go through
 * addThumbnail, which keeps _attachedFilePathArrayList and _attachedFileThumbnailMap in step with
 * the thumbnail row. On send, canStartRequest validates in a fixed order, startRequest splits
 * files by extension and posts them, and onServerResponse or onException finishes or retries.
 * While drafts are supported, a Timer re-saves changed text and attachments every 10 seconds until
 * the screen sends, discards or saves and exits.
 */
package com.samsung.android.voc.composer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.StringBuilderPrinter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.ClipboardHelper;
import com.samsung.android.voc.common.ui.CustomHintSpinnerAdapter;
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.AttachmentRule;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.util.screengathering.ScreenGathering;
import com.samsung.android.voc.common.util.sm.DragAndDropUtil;
import com.samsung.android.voc.composer.constant.ComposerDataConst;
import com.samsung.android.voc.composer.gate.GateFragment;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.TempCompositionData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.log.DumpUploader;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.zdata.GlobalData;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AskAndReportFragment extends BaseFragment {
	static final String _TAG = "AskAndReportFragment";
	protected ComposerDataProvider _composerDataProvider;

	private AttachmentItemsPopup mAttachPopup;
	protected View _rootView = null;

	// Content Input Fields
	protected EditText _bodyEditText = null;
	protected LinearLayout _addScreenShotButton;

	protected LinearLayout _autoAttachedToggleLayout = null;
	protected ImageView _openAutoAttachedContentsButton = null;
	protected View _deviceInfoView = null;

	protected MenuItem _sendContents = null;

	protected CheckBox _logIncludeOrNotCheckBox = null;
	protected ViewGroup _logAttachedCheckBoxLayout;

	protected View _userAccountLayout = null;
	protected String _userAccountString;

	protected int _transactionId;

	protected LinearLayout _linearLayoutScreenShotList;
	/**
	 * Maps each attached path to the thumbnail layout inflated for it, so refreshThumbnail and the
	 * delete button can find and remove the matching view; keys should match the entries of
	 * _attachedFilePathArrayList.
	 */
	protected Map<String, Object> _attachedFileThumbnailMap = new HashMap<String, Object>();
	/**
	 * Ordered attachment paths that are validated, saved in instance state and drafts, counted
	 * against the attachment rule and uploaded; addThumbnail treats a path already present here as
	 * a duplicate.
	 */
	protected ArrayList<String> _attachedFilePathArrayList = new ArrayList<String>();

	/**
	 * Snapshot of the last saved draft; checkDataChange compares the live body and path list
	 * against it so unchanged drafts are not written again.
	 */
	protected TempCompositionData _tempCompositionData = new TempCompositionData();
	protected VocEngine _engine;

	protected Runnable _showKeypadRunnable;

	protected Timer _timer;
	protected TimerTask _timerTask;

	protected final int ATTACHMENT_INFO_SINGLE_LINE_MAX = 7;
	/**
	 * Counts consecutive FEEDBACK_POST failures in onException: 0 means the next generic failure
	 * is retried once, above 0 means it is reported.
	 */
	protected int _retryCount = 0;

	protected String _limitInfoText;

	private AlertDialog tempLoadDialog;
	private FeedbackUploader feedbackUploader;
	protected boolean _isAccountDialogShowed;
	/**
	 * True once the send-time log prompt has been shown, so a later sendContents skips it; reset
	 * only when that prompt is cancelled.
	 */
	protected boolean _isLogDialogBySendShowed = false;
	/**
	 * Set around programmatic setChecked(true) calls after the user agrees, so the checkbox
	 * listener does not open the agreement dialog a second time.
	 */
	protected boolean _ignoreLogCheckboxChangeListener = false;
	private TextView _titleTextView = null;
	/**
	 * Log types passed in through the "PreDefinedLogTypes" argument; handed to the uploader with
	 * the server response. The same argument's presence also marks APP_FEEDBACK as opened by the
	 * gate.
	 */
	private List<Integer> preDefinedLogTypes = null;
	private boolean bCheckLogAttachAtThisTimeOnly = false;
	private TextView _screenShotAttachmentStatus = null;
	/**
	 * The one drag-and-drop receiver currently registered on the activity; kept so it can be
	 * unregistered before a replacement is registered and when the view is destroyed.
	 */
	private BroadcastReceiver mDragAndDropReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps its fields, including attachments and the uploader, across
		// activity re-creation; onCreateView still runs again.
		setRetainInstance(true);

		feedbackUploader = new FeedbackUploader(getActivity());

		if (getActivity() != null) {
			Utility.addResizeFullscreenOnSoftInput(getActivity().getWindow());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Runs on attach so the language check happens before any view is built for the current
		// default locale.
		SupportLanguageDialog.showDialogIfNeeded(context, GlobalData.getInstance().getSupportLanguage(), Locale.getDefault());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without arguments there is no open type to build a ComposerDataProvider from, so the
		// host activity is closed and no view is returned.
		if (getArguments() == null) {
			Log.d(_TAG, "Bundle is null");
			if (getActivity() != null) {
				getActivity().finish();
			}
			return null;
		}

		_rootView = inflater.inflate(R.layout.online_intro, container, false);
		_rootView.setFocusableInTouchMode(true);
		_rootView.requestFocus();
		_engine = ApiManager.getInstance().getEngine();

		_linearLayoutScreenShotList = (LinearLayout) _rootView.findViewById(R.id.llScreenshotList);
		_autoAttachedToggleLayout = (LinearLayout) _rootView.findViewById(R.id.llAttachedContentsLayout);
		_deviceInfoView = _rootView.findViewById(R.id.deviceInfo);
		_openAutoAttachedContentsButton = (ImageView) _rootView.findViewById(R.id.ivOpenAttachContents);
		_logAttachedCheckBoxLayout = _rootView.findViewById(R.id.layoutAttachLog);
		_logIncludeOrNotCheckBox = (CheckBox) _rootView.findViewById(R.id.cbAttachLog);
		_bodyEditText = (EditText) _rootView.findViewById(R.id.etBody);
		// Caps the body at 1000 characters using the inner LengthFilter, which also shows a toast
		// when input is cut.
		_bodyEditText.setFilters(new InputFilter[] { new LengthFilter(1000) });
		_addScreenShotButton = _rootView.findViewById(R.id.llAddScreenShot);
		_screenShotAttachmentStatus = (TextView) _rootView.findViewById(R.id.attachment_info_textView);

		_titleTextView = (TextView) _rootView.findViewById(R.id.tv_title_feature_selection);
		TextView autoPopupTitle = (TextView) _rootView.findViewById(R.id.auto_attachment_diagnostic_info_title);
		autoPopupTitle.setText(SecUtilityWrapper.isTabletDevice() ? R.string.automatically_attached_tab : R.string.automatically_attached);

		setHasOptionsMenu(true);

		if (getArguments().containsKey("PreDefinedLogTypes")) {
			preDefinedLogTypes = getArguments().getIntegerArrayList("PreDefinedLogTypes");
		}
		if (getArguments().containsKey("CheckLogAttachAtThisTimeOnly")) {
			bCheckLogAttachAtThisTimeOnly = getArguments().getBoolean("CheckLogAttachAtThisTimeOnly");
		}

		// Order matters: setDataByArguments creates _composerDataProvider, which setDataByInstance
		// needs for restoreInstanceState and every later step reads.
		setDataByArguments();
		setDataByInstance(savedInstanceState);

		setAutoAttachedLayout();
		updateAttachInfoLabel();

		// Sets the provider's opened-by-gate flag before the title block and the category
		// listener, both of which read it.
		checkOpenedByGate();

		// While the body has focus, clipboard pastes go to the handler below; losing focus hides
		// the keyboard and clears the handler by registering null.
		_bodyEditText.setOnFocusChangeListener((view, hasFocus) -> {
			if (getActivity() == null) {
				return;
			}

			if (!hasFocus) {
				((ReportActivity) getActivity()).hideKeyboard(view);
			}

			if (hasFocus) {
				ClipboardHelper.registerPasteHandler(getContext(), new ClipboardHelper.PasteEventHandler() {
					@Override
					public void onPasteText(String text) {
						ClipboardHelper.insert(_bodyEditText, text);
					}

					@Override
					public void onPasteHtml(String html, String text) {
						ClipboardHelper.insert(_bodyEditText, text);
					}

					// A pasted image stream is written to a new temp file, then attached by path;
					// the temp location is one removeAttachedFile is allowed to delete.
					@Override
					public void onPasteImage(FileDescriptor fd) {
						if (getActivity() != null) {
							String tempImagePath = getTempImagePath(getActivity());
							FileUtil.saveFile(fd, tempImagePath);
							Log.d(_TAG, tempImagePath);
							addAttach(null, tempImagePath);
						}
					}

					@Override
					public void onPasteUri(ClipData clipData) {
						DragAndDropUtil.sendResponseBroadcast(getActivity(), clipData, true);
						DragAndDropUtil.runBroadcastReceiver(getActivity(), clipData, true);
					}
				});
			} else {
				ClipboardHelper.registerPasteHandler(getContext(), null);
			}
		});

		// A preload body of type "hint" becomes the hint in setContents instead of text here; any
		// other type is inserted as text with the cursor at its end.
		if (!TextUtils.equals("hint", _composerDataProvider.getPreloadBodyType()) && _composerDataProvider.getPreloadBody() != null) {
			_bodyEditText.setText(_composerDataProvider.getPreloadBody());
			_bodyEditText.setSelection(_bodyEditText.getText().length());
		}
		final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		_showKeypadRunnable = () -> {
			_bodyEditText.requestFocus();
			inputMethodManager.showSoftInput(_bodyEditText, 0);
		};
		// The keyboard is raised after 500 ms only on a fresh start and only when logs are not
		// supported, since a log screen may open the log agreement dialog first.
		if ((savedInstanceState == null) && !_composerDataProvider.isLogSupported()) {
			_bodyEditText.postDelayed(_showKeypadRunnable, 500L);
		}

		setCategoryList();
		setFrequencyList();
		setContents();
		setLogAttachment();

		// A fresh start offers the saved draft; after restore, the restored paths are copied out
		// and the list cleared because addThumbnail skips any path already in the list as a
		// duplicate and would build no views.
		if (savedInstanceState == null) {
			showTempSaveDataLoadDialog();
		} else {
			ArrayList<String> attachedFilePathArrayList = new ArrayList<String>();
			attachedFilePathArrayList.addAll(_attachedFilePathArrayList);
			_attachedFilePathArrayList.clear();
			addThumbnail(attachedFilePathArrayList);
		}

		// Starts the periodic draft save; it returns at once when drafts are not supported.
		saveTempMap();

		// Title rules: an explicit "SubTitle" argument is shown; under the gate the title is shown
		// except for APP_FEEDBACK; retail VOC hides the auto-attached section. Category selection
		// then hides the title, and the APP_FEEDBACK block below runs later, so a non-empty
		// appName shows it again.
		if ((getArguments() != null) && getArguments().containsKey("SubTitle")) {
			_titleTextView.setText(getArguments().getString("SubTitle"));
			_titleTextView.setVisibility(View.VISIBLE);
		} else if ((getArguments() != null) && _composerDataProvider.isOpenedByGate()) {
			_titleTextView.setText(getArguments().getString("SubTitle"));
			// Don't show SubTitle under Gate for APP_FEEDBACK.
			if ((_composerDataProvider.getOpenType() != ComposerFragmentOpenType.APP_FEEDBACK)) {
				_titleTextView.setVisibility(View.VISIBLE);
			}
		} else if (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.RETAIL_VOC) {
			// Do not display automatically attached contents section for retail voc
			_autoAttachedToggleLayout.setVisibility(View.GONE);
		}

		if (_composerDataProvider.isCategorySelectionSupported()) {
			_titleTextView.setVisibility(View.GONE);
		}

		if (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.APP_FEEDBACK
				|| _composerDataProvider.getOpenType() == ComposerFragmentOpenType.OS_BETA_APP_FEEDBACK) {
			if ((getArguments() != null) && !android.text.TextUtils.isEmpty(getArguments().getString("appName"))) {
				_titleTextView.setText(getArguments().getString("appName"));
				_titleTextView.setVisibility(View.VISIBLE);
			}

			// From Contact Us on a report-style current type, logs are handled up front: without
			// the always-attach preference the agreement dialog is shown, with it the dump starts
			// at once.
			if (_composerDataProvider.isFromContactUs() && ((_composerDataProvider.getCurrentType() == ComposerFragmentOpenType.REPORT)
					|| (_composerDataProvider.getCurrentType() == ComposerFragmentOpenType.GATE_REPORT)
					|| (_composerDataProvider.getCurrentType() == ComposerFragmentOpenType.OS_BETA_APP_FEEDBACK))) {
				if (!PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("logAlwaysAttach", false)) {
					showLogDialogByCheckBox();
				} else {
					startLogDump();
				}
			}
		}

		// Runs after showTempSaveDataLoadDialog so the draft dialog built there is shown here,
		// along with the account check and the thumbnail sync.
		updateContents();
		updateActionBar();
		DragAndDropUtil.setDragAndDropListener(new DragAndDropUtil.EventCallback() {
			@Override
			public void onItemDrop(Uri uri, String mimeType, String displayName) {
				// The second argument of addAttach is read only when the uri is null, so passing
				// the MIME type here has no effect on the path.
				addAttach(uri, mimeType);
			}

			@Override
			public boolean canAddItem() {
				// A drop is refused until write-storage permission is granted, with request code
				// 7001, and while the attachment count or size is at its limit.
				if (!PermissionUtil.isPermissionAllowed(AskAndReportFragment.this.getActivity(), AskAndReportFragment.this, getString(R.string.permission_dialog_msg, getString(com.adobe.marketing.mobile.R.string.app_name)), 7001, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
					return false;
				}
				return !isAttachLimitReached();
			}

			@Override
			public boolean isSupportedType(String mimeType) {
				return (mimeType != null) && (mimeType.startsWith("image/") || mimeType.startsWith("video/"));
			}

			@Override
			public void registerReceiver(BroadcastReceiver dragAndDropReceiver, IntentFilter filter) {
				if (mDragAndDropReceiver != null) {
					getActivity().unregisterReceiver(mDragAndDropReceiver);
				}
				mDragAndDropReceiver = dragAndDropReceiver;
				// Any earlier receiver is unregistered first so at most one stays registered; the
				// broadcast permission argument restricts delivery to senders holding that
				// permission.
				getActivity().registerReceiver(dragAndDropReceiver, filter, "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO", null);
			}

			@Override
			public void unregisterReceiver() {
				if (mDragAndDropReceiver != null) {
					getActivity().unregisterReceiver(mDragAndDropReceiver);
					mDragAndDropReceiver = null;
				}
			}
		}, _rootView.findViewById(R.id.llArea), _bodyEditText);

		// The page view is logged only on first creation, not again after re-creation.
		if (savedInstanceState == null) {
			UsabilityLogger.pageLog(_composerDataProvider.getEventLog().getScreen());
		}
		return _rootView;
	}

	/**
	 * Resolves one attachment to a file path and hands it to addThumbnail. A uri is converted to a
	 * path; if that gives null, its content is copied into a new temp file and that path is used
	 * only when the copy succeeds. A uri that yields nothing attaches nothing, though addThumbnail
	 * is still called with the empty list.
	 */
	final void addAttach(Uri uri, String filePath) {
		if (getActivity() == null) {
			return;
		}
		ArrayList<String> arrayList = new ArrayList<>();
		if (uri != null) {
			Log.d(_TAG, uri.toString());

			String screenShotPath = FileUtil.convertUriToPath(getActivity(), uri);
			if (screenShotPath != null) {
				arrayList.add(screenShotPath);
			} else {
				Log.i(_TAG, "path is null. create temporary file");
				screenShotPath = getTempImagePath(getActivity());
				if (FileUtil.saveFile(getActivity(), uri, screenShotPath)) {
					arrayList.add(screenShotPath);
				}
			}
		} else if (filePath != null) {
			arrayList.add(filePath);
		}
		addThumbnail(arrayList);
	}

	final String getTempImagePath(Context context) {
		// Builds the external files dir, then the rule's temp directory, then the current time in
		// milliseconds plus ".jpg"; two calls in the same millisecond get the same name.
		return context.getExternalFilesDir(null) + _composerDataProvider.getAttachmentRule().getTempDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
	}

	private void setupFrequencyMenu() {
		createCustomSpinner(R.array.feedback_composer_usage_frequency, R.id.spinner_how_often_layout, R.id.spinner_how_often, new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// An item with id Integer.MAX_VALUE is ignored, so frequency stays unset until a
				// real entry is chosen.
				if (id == 2147483647L) {
					return;
				}
				// Frequency is one-based: position 0 stores 1 and position 2 stores 3, so
				// isFrequencySelected can treat 0 or less as unset.
				int currentFrequency = position + 1;
				_composerDataProvider.addEventLog("EFB55", "ECU64", Integer.toString(currentFrequency));
				_composerDataProvider.setFrequency(currentFrequency);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	private void setDataByInstance(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}

		// Replaces the attachment list with the one from onSaveInstanceState; the thumbnails are
		// rebuilt later in onCreateView.
		if (savedInstanceState.containsKey("file")) {
			_attachedFilePathArrayList = new ArrayList<String>();
			_attachedFilePathArrayList.addAll(savedInstanceState.getStringArrayList("file"));
		}

		_composerDataProvider.restoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		_composerDataProvider.saveInstanceState(outState);
		// Saves only the paths; thumbnail views are rebuilt from them after re-creation.
		outState.putStringArrayList("file", _attachedFilePathArrayList);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	protected void setLogAttachment() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		boolean checkedLogInclude = false;

		// OS beta screens start with logs checked; other screens start from the "logAlwaysAttach"
		// preference, default false.
		if ((_composerDataProvider.getSubType() == ComposerDataConst.SubType.OSBETA)
				|| (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.OS_BETA_FEEDBACK)) {
			checkedLogInclude = true;
		} else {
			checkedLogInclude = pref.getBoolean("logAlwaysAttach", false);
		}

		_logIncludeOrNotCheckBox.setChecked(checkedLogInclude);

		// This argument forces the box checked for this screen only; nothing is written to
		// preferences here.
		if (bCheckLogAttachAtThisTimeOnly) {
			_logIncludeOrNotCheckBox.setChecked(true);
		}

		// Tapping anywhere on the row toggles the box, which runs the change listener below.
		_logAttachedCheckBoxLayout.setOnClickListener(v -> _logIncludeOrNotCheckBox.setChecked(!_logIncludeOrNotCheckBox.isChecked()));

		// The listener is attached after the initial setChecked calls, so restoring the start
		// state never opens the agreement dialog. Checking the box opens the dialog unless the
		// matching always-attach preference is on; the beta key defaults to true, the other to
		// false. Unchecking only logs the event.
		_logIncludeOrNotCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			_composerDataProvider.addEventLog("EFB59", "ECU68", Boolean.toString(isChecked));
			if (isChecked) {
				if (_ignoreLogCheckboxChangeListener) {
					return;
				}
				SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
				boolean checkedLogInclude1 = _composerDataProvider.getOpenType() == ComposerFragmentOpenType.OS_BETA_FEEDBACK
						? pref1.getBoolean("logAlwaysAttachBeta", true)
						: pref1.getBoolean("logAlwaysAttach", false);
				if (!checkedLogInclude1) {
					showLogDialogByCheckBox();
				}
			}
		});
	}

	private void setDataByArguments() {
		Bundle argument = getArguments();

		if (argument != null) {
			// The two size messages differ only in their format arguments, (10, "25") for the full
			// limit and (5, "10") for the nominal one; one of them becomes _limitInfoText by open
			// type.
			String maxSize = String.format(getActivity().getString(R.string.max_total_size), 10, "25", getActivity().getString(R.string.unit_mb));
			String norminalMaxSize = String.format(getActivity().getString(R.string.max_total_size), 5, "10", getActivity().getString(R.string.unit_mb));
			ComposerFragmentOpenType type = ComposerFragmentOpenType.VOC_FEEDBACK;
			if (argument.containsKey("FragmentOpenType")) {
				// The open type arrives as an enum ordinal; without "FragmentOpenType" it defaults
				// to VOC_FEEDBACK.
				type = ComposerFragmentOpenType.values()[argument.getInt("FragmentOpenType")];
			}
			_composerDataProvider = new ComposerDataProvider(getActivity(), type, getArguments());
			_composerDataProvider.setDataByArguments();

			// ASK and GATE_ASK always get the nominal text; APP_FEEDBACK with predefined log types
			// gets it only when its current type is ASK; everything else gets the full text.
			if ((type == ComposerFragmentOpenType.ASK)
					|| (type == ComposerFragmentOpenType.GATE_ASK)) {
				_limitInfoText = norminalMaxSize;
			} else if ((type == ComposerFragmentOpenType.APP_FEEDBACK) && getArguments().containsKey("PreDefinedLogTypes")) {
				if (_composerDataProvider.getCurrentType() == ComposerFragmentOpenType.ASK) {
					_limitInfoText = norminalMaxSize;
				} else {
					_limitInfoText = maxSize;
				}
			} else {
				_limitInfoText = maxSize;
			}
		} else {
			Log.e(_TAG, "arguments is null");
			// A provider is still created, as ASK with an empty bundle, so later calls on
			// _composerDataProvider have an object to use.
			_composerDataProvider = new ComposerDataProvider(getActivity(), ComposerFragmentOpenType.ASK, new Bundle());
		}

		if (_composerDataProvider != null) {
			Log.i(_TAG, "openType: " + _composerDataProvider.getOpenType() + ", curType: " + _composerDataProvider.getCurrentType() + ", isOsBeta: " + _composerDataProvider.isOsBetaApp() + ", isAppBeta: "
					+ _composerDataProvider.isBetaApp() + ", contactUs: " + _composerDataProvider.isFromContactUs());
		}
	}

	protected void setContents() {
		_composerDataProvider.setEventLogType();

		// The open type picks the title and hint. Unlisted types, including APP_FEEDBACK and
		// OS_BETA_FEEDBACK, fall into the VOC_FEEDBACK branch, where the current type overrides
		// the title for ASK, OPINION and REPORT; an OS_BETA_FEEDBACK current type keeps the
		// open-source title and uses the report hint.
		switch (_composerDataProvider.getOpenType()) {
		case APP_ERROR_REPORT:
		case GATE_REPORT:
		case OS_BETA_APP_FEEDBACK:
			_title = getActivity().getString(R.string.composer_type_report);
			_bodyEditText.setHint(getActivity().getString(R.string.composer_request_report_contents));
			break;
		case GATE_ASK:
			_title = getActivity().getString(R.string.composer_type_ask);
			_bodyEditText.setHint(getActivity().getString(R.string.composer_request_ask_contents));
			break;
		case GATE_OPINION:
			_title = getActivity().getString(R.string.composer_type_opinion);
			_bodyEditText.setHint(getActivity().getString(R.string.composer_request_opinion_contents));
			break;
		case INTERNAL_VOC:
			_title = getActivity().getString(R.string.composer_type_question);
			_bodyEditText.setHint(getActivity().getString(R.string.online_askanywritecontents_hint));
			break;
		case OPINION:
			_title = getActivity().getString(R.string.composer_type_opinion);
			_bodyEditText.setHint(getActivity().getString(R.string.composer_request_opinion_contents));
			break;
		case RETAIL_VOC:
			_title = getActivity().getString(R.string.mentor_assign);
			_bodyEditText.setHint(getActivity().getString(R.string.composer_request_ask_contents));
			// For retail VOC this fixed body replaces any preload text set earlier in
			// onCreateView, because setContents runs after it.
			_bodyEditText.setText(getActivity().getString(R.string.composer_retail_voc_body_text));
			_bodyEditText.setSelection(_bodyEditText.getText().length());
			break;
		default:
		case VOC_FEEDBACK:
            if (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.OS_BETA_FEEDBACK) {
                _title = getActivity().getString(R.string.opensource_feedback);
            } else {
                _title = getActivity().getString(R.string.external_general_feedback);
            }
			switch (_composerDataProvider.getCurrentType()) {
			case ASK:
				_title = getString(R.string.composer_type_ask);
				_bodyEditText.setHint(getActivity().getString(R.string.composer_request_ask_contents));
				break;
			case OPINION:
				_title = getString(R.string.composer_type_opinion);
				_bodyEditText.setHint(getActivity().getString(R.string.composer_request_opinion_contents));
				break;
			case REPORT:
				_title = getString(R.string.composer_type_report);
				_bodyEditText.setHint(getActivity().getString(R.string.composer_request_report_contents));
				break;
			case OS_BETA_FEEDBACK:
                _bodyEditText.setHint(getActivity().getString(R.string.composer_request_report_contents));
				break;
			default:
				_bodyEditText.setHint(getActivity().getString(R.string.composer_request_ask_contents));
				break;
			}
			break;
		}

		if (_composerDataProvider.isLogSupported()) {
			_logAttachedCheckBoxLayout.setVisibility(View.VISIBLE);
		} else {
			_logAttachedCheckBoxLayout.setVisibility(View.GONE);
		}

		// Runs last so a "hint" preload wins over every type-specific hint set above.
		if (TextUtils.equals("hint", _composerDataProvider.getPreloadBodyType())) {
			_bodyEditText.setHint(_composerDataProvider.getPreloadBody());
		}
	}

	private void setFrequencyList() {
		if (_composerDataProvider.isFrequencySelectionSupported()) {
			setupFrequencyMenu();
		}
	}

	private void setCategoryList() {
		// For INTERNAL_VOC the first account of this type is shown in the device info block, and
		// only while the account check passes and at least one account exists.
		if (_composerDataProvider.getCurrentType() == ComposerFragmentOpenType.INTERNAL_VOC && _deviceInfoView != null) {
			AccountManager am = AccountManager.get(getActivity());
			if (am != null) {
				Account[] accountList = am.getAccountsByType("com.sybebex.app.signin");
				if (accountList != null) {
					_userAccountString = accountList.length > 0 ? accountList[0].name : null;

					_userAccountLayout = _deviceInfoView.findViewById(R.id.user_account_field);

					if (SamsungAccountUtil.isAccountEnabled(getActivity()) && (accountList.length > 0)) {
						((TextView) _deviceInfoView.findViewById(R.id.user_account_contents)).setText(_userAccountString);
						_userAccountLayout.setVisibility(View.VISIBLE);
					} else {
						_userAccountLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		if (_composerDataProvider.isCategorySelectionSupported()) {
			final List<String> hintList = getHintList();
			int itemArrayId;
			// INTERNAL_VOC uses its own category array; every other type uses the general one.
			if (_composerDataProvider.getCurrentType() == ComposerFragmentOpenType.INTERNAL_VOC) {
				itemArrayId = R.array.feedback_composer_internal_voc_category_list;
			} else {
				itemArrayId = R.array.feedback_composer_voc_category_list;
			}
			createCustomSpinner(itemArrayId, R.id.spinner_feedback_category_layout, R.id.spinner_feedback_category, new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (id == 2147483647L) {
						return;
					}
					// Category ids are one-based, so position 0 stores 1 and the hint comes from
					// hintList index categoryId - 1, the same position. Under the gate the id is
					// not stored.
					final int categoryId = position + 1;
					if (!_composerDataProvider.isOpenedByGate()) {
						_composerDataProvider.setCategoryId(categoryId);
					}
					if (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.RETAIL_VOC) {
						// For retail VOC an emptied body gets the template text back when a
						// category is picked.
						if (_bodyEditText.getText().length() == 0) {
							_bodyEditText.setText(getActivity().getString(R.string.composer_retail_voc_body_text));
							_bodyEditText.setSelection(_bodyEditText.getText().length());
						}
					}
					// Only retail VOC and INTERNAL_VOC have hint lists; for other types the hint
					// is left as set by setContents.
					if (!hintList.isEmpty()) {
						_bodyEditText.setHint(hintList.get(categoryId - 1));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		}
	}

	/**
	 * Shared builder for the category and frequency spinners: shows the spinner's container, fills
	 * a CustomHintSpinnerAdapter from a string array and preselects the last entry before
	 * attaching the listener.
	 */
	private void createCustomSpinner(int stringArrayId, int spinnerLayoutId, int spinnerId, AdapterView.OnItemSelectedListener listener) {
		ViewGroup spinnerListLayout = _rootView.findViewById(spinnerLayoutId);
		spinnerListLayout.setVisibility(View.VISIBLE);
		List<String> allItems = Arrays.asList(getResources().getStringArray(stringArrayId));
		ArrayAdapter<String> adapter = new CustomHintSpinnerAdapter(getActivity(), R.layout.feedback_composer_spinner_item, allItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner customizeSpinner = (Spinner) _rootView.findViewById(spinnerId);
		customizeSpinner.setAdapter(adapter);
		customizeSpinner.setSelection(allItems.size() - 1);
		customizeSpinner.setOnItemSelectedListener(listener);
	}

	/**
	 * Builds one hint per category for retail VOC and INTERNAL_VOC and an empty list otherwise.
	 * The fifth retail entry and fourth internal entry add the four general writing hints,
	 * separated by blank lines.
	 */
	private List<String> getHintList() {
		List<String> contentList = new ArrayList<String>();
		if (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.RETAIL_VOC) {
			contentList.add(getString(R.string.composer_retail_voc_dropdown_1));
			contentList.add(getString(R.string.composer_retail_voc_dropdown_2));
			contentList.add(getString(R.string.composer_retail_voc_dropdown_3));
			contentList.add(getString(R.string.composer_retail_voc_dropdown_4));
			contentList.add(getString(R.string.composer_retail_voc_dropdown_5)
					+ "\n\n"
					+ getString(R.string.online_askanywritecontents_hint1) + "\n\n"
					+ getString(R.string.online_askanywritecontents_hint2) + "\n\n"
					+ getString(R.string.online_askanywritecontents_hint3) + "\n\n"
					+ getString(R.string.online_askanywritecontents_hint4));
		} else if (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.INTERNAL_VOC) {
			contentList.add(getString(R.string.online_askanywritecontents_hint));
			contentList.add(getString(R.string.online_askanywritecontents_hint));
			contentList.add(getString(R.string.online_askanywritecontents_hint));
			contentList.add(getString(R.string.online_internal_contents_hint)
					+ "\n\n"
					+ getString(R.string.online_askanywritecontents_hint1) + "\n\n"
					+ getString(R.string.online_askanywritecontents_hint2) + "\n\n"
					+ getString(R.string.online_askanywritecontents_hint3) + "\n\n"
					+ getString(R.string.online_askanywritecontents_hint4));
		}
		return contentList;
	}

	protected void setAutoAttachedLayout() {
		// Any parent id other than -1 hides both the auto-attached header and its contents, and
		// skips the rest.
		if (_composerDataProvider.getParentId() != -1) {
			_rootView.findViewById(R.id.llAttachedContentsLayout).setVisibility(View.GONE);
			_rootView.findViewById(R.id.llAttachedContents).setVisibility(View.GONE);
			return;
		}

		final LinearLayout toggleLayout = (LinearLayout) _rootView.findViewById(R.id.llAttachedContents);
		final ScrollView scrollView = (ScrollView) _rootView.findViewById(R.id.sv);

		if (toggleLayout != null) {
			toggleLayout.setVisibility(View.GONE);

			if (_deviceInfoView != null) {
				ProductData productData = ProductDataManager.getInstance().getProductData(_composerDataProvider.getproductId());
				// Device info from DeviceInfo is shown when no product is found or the product is
				// the default one; otherwise the product's serial number and model are shown
				// instead of the Android version and build.
				boolean productIdIsDefault = ((productData == null) || ((productData != null) && (productData.getProductId() == ProductDataManager.getInstance().getDefaultProductId())));

				boolean showDeviceInfoWithModelAndVersion = productIdIsDefault;
                if (showDeviceInfoWithModelAndVersion) {
                    _deviceInfoView.findViewById(R.id.serialNumberLayout).setVisibility(View.GONE);
                    _deviceInfoView.findViewById(R.id.android_version_layout).setVisibility(View.VISIBLE);
                    _deviceInfoView.findViewById(R.id.build_info_layout).setVisibility(View.VISIBLE);
                    ((TextView) _deviceInfoView.findViewById(R.id.android_version)).setText(DeviceInfo.getAndroidVersion());
                    ((TextView) _deviceInfoView.findViewById(R.id.build_number)).setText(DeviceInfo.getBuildNumber());
                    ((TextView) _deviceInfoView.findViewById(R.id.model)).setText(DeviceInfo.getModelName());
                } else {
                    _deviceInfoView.findViewById(R.id.serialNumberLayout).setVisibility(View.VISIBLE);
                    _deviceInfoView.findViewById(R.id.android_version_layout).setVisibility(View.GONE);
                    _deviceInfoView.findViewById(R.id.build_info_layout).setVisibility(View.GONE);
                    ((TextView) _deviceInfoView.findViewById(R.id.serialNumber)).setText(productData.getSerialNumber());
                    ((TextView) _deviceInfoView.findViewById(R.id.model)).setText(productData.getModelName());
                    // Products that are not mobile devices switch the section title to the
                    // estimated-info string.
                    if (!productData.getProductCategory().isMobileDevice()) {
                        ((TextView) _rootView.findViewById(R.id.auto_attachment_diagnostic_info_title)).setText(R.string.estimated_info_title);
                    }
                }
            }
			if (_openAutoAttachedContentsButton != null) {
				_openAutoAttachedContentsButton.setColorFilter(getActivity().getResources().getColor(R.color.b));
			}
			_autoAttachedToggleLayout.setOnClickListener(v -> {
				_composerDataProvider.addEventLog(_composerDataProvider.getEventLog().info);
				((ReportActivity) getActivity()).hideKeyboard(v);
				if (toggleLayout.getVisibility() == View.GONE) {
					((ReportActivity) getActivity()).expandAnimation(_openAutoAttachedContentsButton);
					toggleLayout.setVisibility(View.VISIBLE);
					// Scrolling is posted so it runs after the newly visible section is laid out.
					// It scrolls by the toggle's screen top minus the action bar and status bar
					// heights; for example top 900 px, action bar 168 px and status bar 72 px
					// scroll by 660 px. Missing dimensions count as 0.
					_handler.postDelayed(() -> {
						int[] toggleLayoutLocation = new int[2];
						_autoAttachedToggleLayout.getLocationOnScreen(toggleLayoutLocation);
						Log.e(_TAG, "Toggle Top = " + toggleLayoutLocation[1]);
						TypedValue tv = new TypedValue();
						int actionBarHeight = 0;
						if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
							actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
						}

						int statusBarHeight = 0;
						int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
						if (resourceId > 0) {
							statusBarHeight = getResources().getDimensionPixelSize(resourceId);
						}
						scrollView.smoothScrollBy(0, toggleLayoutLocation[1] - actionBarHeight - statusBarHeight);
					}, 0);
				} else {
					((ReportActivity) getActivity()).collapseAnimation(_openAutoAttachedContentsButton);
					toggleLayout.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps the compose menu from being added twice when the options menu is
		// rebuilt.
		menu.clear();
		inflater.inflate(R.menu.feedback_composer_menu, menu);
		_sendContents = menu.findItem(R.id.menu_feedback_send);
		setMenuAccessible(menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Time of the last accepted send tap on the elapsedRealtime clock, for the one-second
	 * debounce.
	 */
	private long _lastSendClickTime;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_feedback_send:
			// Taps within 1000 ms of the last accepted one are consumed and ignored: an accepted
			// tap at 5000 ms blocks a tap at 5600 ms, while 6100 ms is accepted.
			if ((SystemClock.elapsedRealtime() - _lastSendClickTime) < 1000) {
				return true;
			}
			_lastSendClickTime = SystemClock.elapsedRealtime();
			_composerDataProvider.addEventLog(_composerDataProvider.getEventLog().send);
			// A pending delayed keyboard request is cancelled so the keyboard does not pop up over
			// the send flow or the attachment popup.
			if (this._showKeypadRunnable != null) {
				if (this._bodyEditText != null) {
					this._bodyEditText.removeCallbacks(this._showKeypadRunnable);
				}
			}
			sendContents();
			break;
		case R.id.menu_feedback_add_attachment:
			if (this._showKeypadRunnable != null) {
				if (this._bodyEditText != null) {
					this._bodyEditText.removeCallbacks(this._showKeypadRunnable);
				}
			}

			_composerDataProvider.addEventLog(_composerDataProvider.getEventLog().attach);

			// The popup is refused once the count or total size reaches the limit, using the >=
			// check rather than the stricter exceeded check.
			if (isAttachLimitReached()) {
				showAttachLimitPopup();
				break;
			}
			hideKeyboard();

			// The popup is created once with its listener and event names; later taps only update
			// its attachment count before showing it again.
			if (mAttachPopup == null) {
				AttachmentItemsPopup.OnAttachListener listener = new AttachmentItemsPopup.OnAttachListener() {
					@Override
					public void onScreenCaptured(List<String> path) {
						if (getActivity() == null) {
							return;
						}

						// Refreshes the remaining-slot value from the current list before screen
						// captures are added.
						_composerDataProvider.updateRemainAttachFileValue(_attachedFilePathArrayList);
						addThumbnail(path);
					}

					@Override
					public void onPictureTaken(String uri) {
						ArrayList<String> pathList = new ArrayList<>();
						pathList.add(uri);
						addThumbnail(pathList);
					}

					// Gallery uris that cannot be converted to a path are dropped silently.
					@Override
					public void onGallerySelected(List<Uri> uriList) {
						if (uriList != null) {
							List<String> pathList = new ArrayList<>();
							for (int i = 0; i < uriList.size(); i++) {
								String screenShotPath = FileUtil.convertUriToPath(getActivity(), uriList.get(i));
								if (screenShotPath != null) {
									pathList.add(screenShotPath);
								}
							}
							addThumbnail(pathList);
						}
					}
				};

				AttachmentItemsPopup.LogType logType = new AttachmentItemsPopup.LogType(_composerDataProvider.getEventLog().screen, _composerDataProvider.getEventLog().camera, _composerDataProvider.getEventLog().gallery, _composerDataProvider.getEventLog().capture);
				mAttachPopup = new AttachmentItemsPopup(this, logType, _attachedFilePathArrayList.size(), _composerDataProvider.getAttachmentRule(), listener);
			} else {
				mAttachPopup.updateAttachCount(_attachedFilePathArrayList.size());
			}
			mAttachPopup.show();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Called on each creation to show the account prompt, show a pending draft dialog and resync
	 * thumbnails: an empty list clears the map and row, otherwise refreshThumbnail drops views for
	 * files that disappeared.
	 */
	public void updateContents() {
		_rootView.requestFocus();
		// show account dialog
		showAccountDialog();

		if (tempLoadDialog != null) {
			tempLoadDialog.show();
		}

		if (_attachedFilePathArrayList.size() == 0) {
			_attachedFileThumbnailMap.clear();
			_linearLayoutScreenShotList.removeAllViews();
			_linearLayoutScreenShotList.setVisibility(View.GONE);
			setScreenShotInfoText();
		} else {
			refreshThumbnail();
		}
		_composerDataProvider.updateRemainAttachFileValue(_attachedFilePathArrayList);
	}

	public void sendContents() {
		// Read-storage permission is requested only when logs are supported and checked; once
		// granted, request code 6001 makes onRequestPermissionsResult call sendContents again.
		boolean needPermission = _composerDataProvider.isLogSupported() && _logIncludeOrNotCheckBox.isChecked();

		if (needPermission && !PermissionUtil.isPermissionAllowed(getActivity(), this, getString(R.string.permission_dialog_msg, _title), 6001, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
			return;
		}

		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		boolean bConnect = false;
		// A connected or connecting active network counts as online; no active network shows the
		// error dialog instead of sending.
		if ((ni != null) && ni.isConnectedOrConnecting()) {
			bConnect = true;
		}

		if (bConnect) {
			startRequest();
		} else {
			showNetworkErrorDialog();
		}
	}

	private void showNetworkErrorDialog() {
		String title = getString(R.string.dialog_no_network_available_body);

		DialogsCommon.showNetworkErrorDialog(getActivity(), getString(_composerDataProvider.getDialogTitle()), title);
	}

	/**
	 * Builds the text that is both validated and uploaded: the typed body, then any
	 * ApplicationErrorReport dump passed in the arguments, then a note line when a DiagMon app id
	 * exists and logs are checked.
	 */
	String getBodyContents() {
		StringBuilder s = new StringBuilder();
		StringBuilderPrinter sp = new StringBuilderPrinter(s);

		sp.println(_bodyEditText.getText().toString());

		ApplicationErrorReport report = (ApplicationErrorReport) (getArguments().getParcelable("android.intent.extra.BUG_REPORT"));

		if (report != null) {
			report.dump(sp, "");
		}

		String appId = feedbackUploader.getDiagMonReportAppId();
		if ((appId != null) && _logIncludeOrNotCheckBox.isChecked()) {
			sp.println("\n* Log uploaded via DiagMon");
		}

		return s.toString();
	}

	private void startRequest() {
		if (canStartRequest()) {
			ArrayList<File> photoFileArray = new ArrayList<File>();
			ArrayList<File> videoFileArray = new ArrayList<File>();
			ArrayList<File> files = new ArrayList<File>();

			// Attached paths whose files no longer exist are skipped. Extensions are matched
			// case-sensitively: "clip.mp4" goes to video, "a.png" to photo, and "a.JPG" or
			// "notes.txt" to the other-files list.
			if (_attachedFilePathArrayList.size() > 0) {
				for (int j = 0; j < _attachedFilePathArrayList.size(); j++) {
					File fileForUpload = new File(_attachedFilePathArrayList.get(j));
					if (!fileForUpload.exists()) {
						continue;
					}
					String ext = getFileExtension(_attachedFilePathArrayList.get(j));
					if (Objects.equals(ext, "mp4")) {
						videoFileArray.add(fileForUpload);
					} else if (Objects.equals(ext, "jpg") || Objects.equals(ext, "jpeg") || Objects.equals(ext, "png") || Objects.equals(ext, "gif")) {
						photoFileArray.add(fileForUpload);
					} else {
						files.add(fileForUpload);
					}
				}
			}

			Map<String, Object> requestData = feedbackUploader.makeFeedbackPostRequest(_titleTextView, _composerDataProvider, photoFileArray, videoFileArray, files, getBodyContents());

			// When the uploader builds no request data, nothing is sent and no progress dialog
			// appears.
			if (requestData != null) {
				_transactionId = request(VocEngine.RequestType.FEEDBACK_POST, requestData);
				feedbackUploader.showProgressDialog(_title, _transactionId);
			}
		}
	}

	/**
	 * Checks run in this order and stop at the first failure, each showing its own message:
	 * attachments over the limit, category, frequency, then body text. When logs are supported but
	 * unchecked, the log prompt is shown once and the send stops; its accept or reject callback
	 * calls sendContents again.
	 */
	private boolean canStartRequest() {
		if (getActivity() == null) {
			return false;
		}

		((ReportActivity) getActivity()).hideKeyboard(getView());

		if (isAttachLimitExceeded()) {
			showAttachLimitPopup();
			return false;
		}

		if (!isCategorySelected()) {
			return false;
		}

		if (!isFrequencySelected()) {
			return false;
		}

		if (!isTextEntered()) {
			return false;
		}

		if (!_isLogDialogBySendShowed) {
			// Ask once for log attachment when logs are supported but not checked
			Boolean needValidationCodeOsbetaLog = _composerDataProvider.isLogSupported();

			if (needValidationCodeOsbetaLog && (_logIncludeOrNotCheckBox != null) && !_logIncludeOrNotCheckBox.isChecked()) {
				showLogDialogBySend();
				return false;
			}
		}

		return true;
	}

	private boolean isCategorySelected() {
		// A category id of 0 or less counts as unset; the toast wording depends on the open type.
		if (_composerDataProvider.isCategorySelectionSupported() && (_composerDataProvider.getCategoryId() <= 0)) {
			String sendMsgContents = "";
			switch (_composerDataProvider.getOpenType()) {
			case RETAIL_VOC:
				sendMsgContents = getActivity().getString(R.string.composer_choose_retail_voc_dropdown);
				break;
			case OPINION:
			case GATE_OPINION:
				sendMsgContents = getActivity().getString(R.string.composer_choose_opinion_dropdown);
				break;
			case ASK:
			case GATE_ASK:
			case REPORT:
			case GATE_REPORT:
			case INTERNAL_VOC:
			case VOC_FEEDBACK:
			case APP_ERROR_REPORT:
			default:
				sendMsgContents = getActivity().getString(R.string.composer_choose_general_dropdown);
				break;
			}
			Toast.makeText(getActivity(), sendMsgContents, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private boolean isFrequencySelected() {
		if (_composerDataProvider.isFrequencySelectionSupported() && (_composerDataProvider.getFrequency() <= 0)) {
			String sendMsgContents = getActivity().getString(R.string.composer_choose_how_often);
			Toast.makeText(getActivity(), sendMsgContents, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private boolean isTextEntered() {
		int errorMsgResId = 0;
		// Validation runs on getBodyContents, so an attached error report dump counts as text
		// along with the typed body.
		if (!_composerDataProvider.isTextEntered(getBodyContents())) {
			errorMsgResId = _composerDataProvider.getNoTextErrorMessage();
		}

		if ((errorMsgResId != 0) && (getActivity() != null)) {
			Toast.makeText(getActivity(), getActivity().getString(errorMsgResId), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The attachment popup gets first claim on the result; request code 10000 comes from
		// ScreenShotActivity.
		if (mAttachPopup != null && mAttachPopup.onActivityResult(requestCode, resultCode, data)) {
			return;
		}

		if (requestCode == 10000 && data != null) {
			// The viewer returns the full remaining list, which replaces the current one;
			// refreshThumbnail then drops views and temp files for paths no longer in it.
			ArrayList<String> pathList = data.getExtras().getStringArrayList("FileList");
			_attachedFilePathArrayList.clear();
			_attachedFilePathArrayList.addAll(pathList);
			_composerDataProvider.updateRemainAttachFileValue(_attachedFilePathArrayList);
			refreshThumbnail();
		}
	}

	@Override
	public void onServerResponse(int requestId, VocEngine.RequestType requestType, int resultCode, List<Map<String, Object>> argumentList) {
		super.onServerResponse(requestId, requestType, resultCode, argumentList);
		if (requestType == VocEngine.RequestType.FEEDBACK_POST) {
			showPostSendToast();
			// Falls back to the application context when the activity is gone, so the response is
			// still handled after the screen closes.
			ContextWrapper context = getSafeActivity() == null ? VocApplication.getVocApplication() : getSafeActivity();
			feedbackUploader.handleServerResponse(argumentList, context, _composerDataProvider, _logIncludeOrNotCheckBox.isChecked(), preDefinedLogTypes, _title);
			clearTimer();
			// After a successful send the draft and the temp attachment directory are removed so
			// the draft dialog does not offer the sent text again.
			if (_composerDataProvider.isTempSaveSupported()) {
				removeTempMap();

				// send complete.
				removeAttachedFileDirectory();
			}
			finishFragment(true);
		}
	}

	private void showPostSendToast() {
		FragmentActivity activity = getActivity();

		if (activity == null) {
			return;
		}

		String confirmMsgContents = getString(R.string.composer_feedback_confirm_q);

		// The confirmation is chosen by comparing _title with the type titles set in setContents;
		// any other title gets the generic feedback message, and beta binaries show none.
		if (TextUtils.equals(_title, getString(R.string.composer_type_ask))) {
			confirmMsgContents = getString(R.string.confirm_ask);
		} else if (TextUtils.equals(_title, getString(R.string.composer_type_opinion))) {
			confirmMsgContents = getString(R.string.confirm_opinion);
		} else if (TextUtils.equals(_title, getString(R.string.composer_type_report))) {
			confirmMsgContents = getString(R.string.confirm_report);
		} else if (TextUtils.equals(_title, getString(R.string.mentor_assign))) {
			confirmMsgContents = getString(R.string.confirm_retail_voc);
		}
		if (!DeviceInfo.isBetaBinary()) {
			Toast.makeText(activity, confirmMsgContents, Toast.LENGTH_SHORT).show();
		}
	}

	private void hideKeyboard() {
		if ((_rootView != null) && (getActivity() != null)) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_rootView.getWindowToken(), 0);
		}
	}

	/**
	 * Cancel-style exit: posted to _handler, it hides the keyboard, broadcasts a history update
	 * and finishes the activity with RESULT_CANCELED unless it is already finishing or destroyed.
	 */
	private void finishFragment() {
		_handler.post(new Runnable() {
			@Override
			public void run() {
				hideKeyboard();

				Intent intent = new Intent("HistoryUpdateBR");
				intent.putExtra("result", Activity.RESULT_CANCELED);

				VocApplication.getVocApplication().sendBroadcast(intent);

				Activity activity = getActivity();
				if ((activity != null) && !activity.isDestroyed() && !activity.isFinishing()) {
					activity.setResult(Activity.RESULT_CANCELED);
					activity.finish();
				}
			}
		});

	}

	/**
	 * Success exit: broadcasts "CloseGate" and a history update, then finishes with RESULT_OK;
	 * false does nothing.
	 */
	private void finishFragment(boolean bSuccess) {
		if (bSuccess) {
			Intent intent = new Intent("CloseGate");
			VocApplication.getVocApplication().sendBroadcast(intent);

			Intent intent2 = new Intent("HistoryUpdateBR");
			intent2.putExtra("result", Activity.RESULT_CANCELED);

			VocApplication.getVocApplication().sendBroadcast(intent2);

			Activity activity = getActivity();
			if ((activity != null) && !activity.isDestroyed() && !activity.isFinishing()) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}

	// A failed feedback upload is retried once before the error is reported.
	@Override
	public void onException(int requestId, VocEngine.RequestType requestType, int exceptionType, int errorType, String errorMessage) {
		if (requestType.equals(VocEngine.RequestType.FEEDBACK_POST)) {
			// Trace from 0: a generic failure retries and sets the count to 1; a second generic
			// failure dismisses progress, reports through the base class and resets to 0. Error
			// type 4043 only adds to the count and exception type 10 only resets it, neither
			// retrying nor reporting.
			feedbackUploader.getProgressDialog().updateRate(0);

			if (errorType == 4043) {
				_retryCount++;
			} else if (exceptionType == 10) {
				_retryCount = 0;
			} else if (_retryCount > 0) {
				feedbackUploader.dismissProgressDialog();

				super.onException(requestId, requestType, exceptionType, errorType, errorMessage);

				_retryCount = 0;
			} else {
				startRequest();
				_retryCount++;
			}
		} else {
			_retryCount = 0;
			super.onException(requestId, requestType, exceptionType, errorType, errorMessage);
		}
	}

	@Override
	public void onUploadProgress(final int requestId, final long sentKBytes, final long totalKBytes) {
		// Progress is posted through _handler before it updates the progress dialog.
		_handler.post(new Runnable() {
			@Override
			public void run() {
				feedbackUploader.handleProgress(sentKBytes, totalKBytes);
			}
		});
	}

	/**
	 * Cancels the draft timer and drops it so saveTempMap can start a fresh one; calling it with
	 * no timer does nothing.
	 */
	private void clearTimer() {
		if (_timer != null) {
			_timer.cancel();
			_timer.purge();
			_timer = null;
		}
	}

	/**
	 * The save-or-delete dialog; onResume skips raising the keyboard while it is showing.
	 */
	private AlertDialog cancelDialog;

	private void showSaveDataDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The message depends on the current type; other types get a dialog with buttons only.
		if (this._composerDataProvider.getCurrentType() != null) {
			switch (this._composerDataProvider.getCurrentType()) {
			case ASK:
			case GATE_ASK:
			case APP_ERROR_REPORT:
			case INTERNAL_VOC:
				builder.setMessage(getActivity().getString(R.string.composer_save_dialog_ask));
				break;
			case OPINION:
			case GATE_OPINION:
				builder.setMessage(getActivity().getString(R.string.composer_save_dialog_opt));
				break;
			case REPORT:
			case GATE_REPORT:
				builder.setMessage(getActivity().getString(R.string.composer_save_dialog_rep));
				break;
			default:
				break;
			}
		}

		builder.setNegativeButton(getActivity().getString(R.string.composer_save_dialog_delete), (dialog, which) -> handleInputData(false));

		builder.setNeutralButton(getActivity().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

		builder.setPositiveButton(getActivity().getString(R.string.composer_save_dialog_save), (dialog, which) -> handleInputData(true));

		builder.setCancelable(true);

		cancelDialog = builder.create();
		cancelDialog.setCanceledOnTouchOutside(true);
		cancelDialog.show();
	}

	/**
	 * Runs on a new thread. Saving posts the toast and save() and then finishFragment posts its
	 * runnable, so on the same handler the draft is written before the activity finishes.
	 * Discarding removes the draft when supported, deletes the temp attachment directory and
	 * finishes.
	 */
	private void handleInputData(boolean save) {
		new Thread(() -> {

			if (save) {
				if (getActivity() != null) {
					getActivity().runOnUiThread(() -> ToastUtil.show(getActivity(), R.string.saved, Toast.LENGTH_SHORT));
				}
				clearTimer();

				_handler.post(this::save);
				finishFragment();
			} else {
				if (_composerDataProvider.isTempSaveSupported()) {
					removeTempMap();
				}
				clearTimer();

				removeAttachedFileDirectory();
				finishFragment();
			}
		}).start();
	}

	protected void exitFragment() {
		// An empty body with no attachments is discarded without asking. Without draft support,
		// Contact Us asks before deleting and other sources discard at once; with draft support
		// the save dialog decides.
		if ((_bodyEditText.length() == 0) && (_attachedFilePathArrayList.size() == 0)) {
			handleInputData(false);
		} else {
			if (!_composerDataProvider.isTempSaveSupported()) {
				if ((getActivity() != null) && _composerDataProvider.isFromContactUs()) {
					new AlertDialog.Builder(getActivity()).setMessage(R.string.delete_draft).setNegativeButton(R.string.cancel, null)
							.setPositiveButton(R.string.composer_save_dialog_delete, (dialog, which) -> handleInputData(false)).show();
				} else {
					handleInputData(false);
				}
			} else {
				showSaveDataDialog();
			}
		}
	}

	public void onBackPressed() {
		_composerDataProvider.addEventLog(_composerDataProvider.getEventLog().back);
		exitFragment();
	}

	/**
	 * Returns the text after the last dot: "clip.mp4" gives "mp4", and a name without a dot, such
	 * as "README", is returned whole because lastIndexOf gives -1.
	 */
	public String getFileExtension(String fileName) {
		return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
	}

	private void refreshThumbnail() {
		if (_attachedFilePathArrayList == null) {
			return;
		}

		// First pass: paths whose files vanished are removed with their views, using the iterator
		// so the list can shrink while looping.
		Iterator<String> i = _attachedFilePathArrayList.iterator();
		while (i.hasNext()) {
			String filePath = i.next();
			if (!new File(filePath).exists()) {
				i.remove();
				_linearLayoutScreenShotList.removeView((ViewGroup) _attachedFileThumbnailMap.get(filePath));
				_attachedFileThumbnailMap.remove(filePath);
			}
		}

		// Second pass: map entries whose paths left the list, for example after the viewer
		// returns, lose their view and their temp file.
		Iterator<String> j = _attachedFileThumbnailMap.keySet().iterator();
		while (j.hasNext()) {
			String filePath = j.next();
			if (!_attachedFilePathArrayList.contains(filePath)) {
				removeAttachedFile(filePath);
				_linearLayoutScreenShotList.removeView((ViewGroup) _attachedFileThumbnailMap.get(filePath));
				j.remove();
			}
		}

		if (_attachedFilePathArrayList.size() == 0) {
			_linearLayoutScreenShotList.setVisibility(View.GONE);
		}

		setScreenShotInfoText();
	}

	/**
	 * Validates each path and builds one thumbnail row entry per new attachment. Null entries are
	 * skipped, missing files are removed from the list, and paths already attached count as
	 * duplicates. The type comes from the extension's MIME prefix: videos get a frame thumbnail,
	 * images load through Glide, and anything else is not attached.
	 */
	private void addThumbnail(List<String> path) {
		if (path == null) {
			return;
		}

		int failCount = 0;

		for (int i = 0; i < path.size(); i++) {
			final String currentPath = path.get(i);

			if (currentPath == null) {
				continue;
			}

			File fileForUpload = new File(currentPath);
			if (!fileForUpload.exists()) {
				if (_attachedFilePathArrayList.contains(path.get(i))) {
					_attachedFilePathArrayList.remove(currentPath);
				}
				continue;
			}

			if (_attachedFilePathArrayList.contains(path.get(i))) {
				failCount++;
				continue;
			}

			String ext = getFileExtension(currentPath);
			final ViewGroup thumbLayout = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.composer_thumbnail_item, _linearLayoutScreenShotList, false);
			final ImageView screenShotThumbnail = (ImageView) thumbLayout.findViewById(R.id.ivThumbnailImage);

			String videoType = null;
			boolean isImage = false;
			Bitmap thumbnail = null;

			if (ext != null) {
				videoType = FileUtil.getMimeType(ext);
				if (videoType != null) {
					videoType = videoType.split("/")[0];
				}
			}
			Log.d(_TAG, currentPath + ", " + videoType);
			// A video whose thumbnail cannot be made fails the check below and is not attached.
			if (Objects.equals(videoType, "video")) {
				thumbnail = ThumbnailUtils.createVideoThumbnail(currentPath, MediaStore.Video.Thumbnails.MINI_KIND);
			} else if (Objects.equals(videoType, "image")) {
				isImage = true;
				Glide.with(getActivity()).load(currentPath).fitCenter().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(screenShotThumbnail);
			}

			// Images open ScreenShotActivity with the full list for result 10000; videos play
			// through an ACTION_VIEW intent from both the play button and the whole item.
			if (thumbnail != null || !Objects.equals(videoType, "video")) {
				final View.OnClickListener screenShotThumbnailOnClickListener = view -> {
					_composerDataProvider.addEventLog(_composerDataProvider.getEventLog().viewAttach);
					Bundle b = new Bundle();
					b.putString("currentPath", currentPath);
					b.putStringArrayList("attachedFilePathArrayList", _attachedFilePathArrayList);
					Intent intent = new Intent(getActivity(), ScreenShotActivity.class);
					intent.putExtras(b);
					startActivityForResult(intent, 10000);
				};

				View.OnClickListener playButtonOnClickListener = view -> {
					com.samsung.android.voc.common.util.Log.debug("request to play video file. path - " + currentPath);
					_composerDataProvider.addEventLog(_composerDataProvider.getEventLog().viewAttach);
					Intent videoIntent = new Intent(Intent.ACTION_VIEW);
					videoIntent.setDataAndType(Uri.parse(currentPath), "video/*");
					getActivity().startActivity(videoIntent);
				};

				final ImageView screenShotImageButton = (ImageView) thumbLayout.findViewById(R.id.ibScreenshot);
				if (Objects.equals(videoType, "video")) {
					Button playButton = (Button) thumbLayout.findViewById(R.id.btnPlay);
					if (playButton != null) {
						playButton.setFocusable(true);
						playButton.setContentDescription(getActivity().getResources().getString(R.string.play_video));
						playButton.setOnClickListener(playButtonOnClickListener);
						playButton.setVisibility(View.VISIBLE);
					}
					screenShotThumbnail.setImageBitmap(thumbnail);
					thumbLayout.setOnClickListener(playButtonOnClickListener);
				} else if (!Objects.equals(videoType, "image")) {
					continue;
				}

				_linearLayoutScreenShotList.addView(thumbLayout);

				if (_linearLayoutScreenShotList.getChildCount() > 0) {
					_linearLayoutScreenShotList.setVisibility(View.VISIBLE);
				}

				// Image items still have no click listener here, so this gives them the viewer;
				// video items already have the play listener.
				if (isImage && !thumbLayout.hasOnClickListeners()) {
					thumbLayout.setOnClickListener(screenShotThumbnailOnClickListener);
				}

				// Deleting removes the view, the list entry, the map entry and the file when it
				// sits in the temp directory, then refreshes the remaining-slot value and the info
				// line.
				screenShotImageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						_composerDataProvider.addEventLog(_composerDataProvider.getEventLog().deleteAttach);
						_linearLayoutScreenShotList.removeView(thumbLayout);
						if (_linearLayoutScreenShotList.getChildCount() == 0) {
							_linearLayoutScreenShotList.setVisibility(View.GONE);
						}
						_attachedFilePathArrayList.remove(currentPath);
						_attachedFileThumbnailMap.remove(currentPath);
						removeAttachedFile(currentPath);
						_composerDataProvider.updateRemainAttachFileValue(_attachedFilePathArrayList);
						setScreenShotInfoText();

					}
				});
				SemUtil.setToolTip(screenShotImageButton);
				screenShotImageButton.setContentDescription(getResources().getString(R.string.one_on_one_screenshot_thumbnail_remove_button_contents_description));
				thumbLayout.setContentDescription(getResources().getString(R.string.one_on_one_screenshot_thumbnail_contents_description));

				thumbLayout.setVisibility(View.VISIBLE);
				_attachedFileThumbnailMap.put(currentPath, thumbLayout);

				// The path is added to the list only after its view exists, keeping the list and
				// the map in step.
				_attachedFilePathArrayList.add(currentPath);
				setScreenShotInfoText();
				_composerDataProvider.updateRemainAttachFileValue(_attachedFilePathArrayList);
			}
		}

		String attachmentSuccessOrFailString = "";
		// A toast appears only when duplicates occurred: all duplicates gives the can't-add
		// message, otherwise both counts are joined; for 3 existing paths with 1 duplicate it
		// reports 2 added and 1 duplicated.
		if ((path.size() > 0) && (failCount > 0)) {
			if (path.size() == failCount) {
				attachmentSuccessOrFailString = getActivity().getString(R.string.cant_add_duplicated_sc);
			} else if (path.size() > failCount) {
				attachmentSuccessOrFailString = (String.format(getActivity().getResources().getQuantityString(R.plurals.attachment_success_ok, path.size() - failCount), path.size() - failCount) + String.format(
						getActivity().getResources().getQuantityString(R.plurals.attachment_success_duplicated, failCount), failCount));
			}
		}

		if (!attachmentSuccessOrFailString.equals("")) {
			Toast.makeText(getActivity(), attachmentSuccessOrFailString, Toast.LENGTH_SHORT).show();
		}

		// Attachments are still added when they push past the limit; the toast warns, and
		// canStartRequest blocks the send until some are removed.
		if (isAttachLimitExceeded()) {
			showAttachLimitPopup();
		}
	}

	private void setScreenShotInfoText() {
		updateAttachInfoLabel();

		if ((_rootView == null) || (getActivity() == null)) {
			return;
		}

		// Hidden when nothing is attached, red when over the count or size limit, normal color
		// otherwise; the text shows current and maximum count, used size and the nominal size
		// limit.
		_screenShotAttachmentStatus.setVisibility(View.VISIBLE);
		if (_attachedFilePathArrayList.size() == 0) {
			_screenShotAttachmentStatus.setVisibility(View.GONE);
		} else if (isAttachLimitExceeded()) {
			_screenShotAttachmentStatus.setTextColor(Color.RED);
		} else {
			_screenShotAttachmentStatus.setTextColor(getActivity().getResources().getColor(R.color.tbl));
		}

		String attachSizeString = _composerDataProvider.getAttachSizeString(_attachedFilePathArrayList);
		int currentNum = _attachedFilePathArrayList.size();
		int maxNum = _composerDataProvider.getAttachmentRule().getMaxSubmitFileCount();
		int maxSize = _composerDataProvider.getAttachmentRule().getNorminalFileLimit();

		String attachmentInfoText = String.format(getResources().getString(R.string.composer_attachment_info_text), currentNum, maxNum, attachSizeString, maxSize);

		_screenShotAttachmentStatus.setText(com.samsung.android.voc.Utility.supportArabicNumber(attachmentInfoText));
	}

	@Override
	public void onDestroyView() {
		// Detaches drag and drop before the view goes so drops cannot reach a dead view, and
		// unregisters the receiver and the popup's capture tools.
		DragAndDropUtil.setDragAndDropListener(null);
		if (getActivity() != null && mDragAndDropReceiver != null) {
			getActivity().unregisterReceiver(mDragAndDropReceiver);
			mDragAndDropReceiver = null;
		}
		if (mAttachPopup != null) {
			mAttachPopup.removeScreenCaptureTools();
			mAttachPopup.dismiss();
			mAttachPopup = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		if (getActivity() != null) {
			// Releases the dump service hold taken by startLogDump.
			DumpUploader.serviceHold(getActivity(), false);
		}

		// Dialog dismissal is wrapped because the window may already be gone during teardown;
		// failures are only printed.
		try {
			feedbackUploader.dismissProgressDialog();
			if ((tempLoadDialog != null) && tempLoadDialog.isShowing()) {
				tempLoadDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		clearTimer();

		if (this._showKeypadRunnable != null) {
			this._bodyEditText.removeCallbacks(this._showKeypadRunnable);
		}
		if (_linearLayoutScreenShotList != null) {
			_linearLayoutScreenShotList.removeAllViews();
		}

		if (_attachedFileThumbnailMap != null) {
			_attachedFileThumbnailMap.clear();
		}

		// Drops pending engine requests for this fragment so their callbacks do not reach a
		// destroyed screen.
		ApiManager.getInstance().discardAllRequestsFrom(this);
		super.onDestroy();
	}

	protected void saveTempMap() {
		if (!_composerDataProvider.isTempSaveSupported()) {
			return;
		}

		// The Timer's own thread posts save() to the UI thread, first after 10 s and then every
		// 10 s, until clearTimer cancels it.
		_timerTask = new TimerTask() {
			@Override
			public void run() {
				_handler.post(() -> save());
			}
		};

		// Cancelling any earlier timer first keeps only one save timer running.
		clearTimer();
		_timer = new Timer();
		_timer.schedule(_timerTask, 10000, 10000);
	}

	protected void save() {
		// Writes only when checkDataChange sees a difference. The path list is cloned so later
		// edits to the live list do not change the snapshot.
		if (checkDataChange()) {
			_tempCompositionData.setAttachedFilePathArrayList((ArrayList<String>) _attachedFilePathArrayList.clone());
			_tempCompositionData.setBodyEditText(_bodyEditText.getText().toString());

			try {
				// Drafts have two slots: OS_BETA_FEEDBACK uses its own key and every other open
				// type shares the VOC_FEEDBACK key; loadTempMap, removeTempMap and isExistSaveFile
				// use the same split.
				if (ComposerFragmentOpenType.OS_BETA_FEEDBACK.equals(_composerDataProvider.getOpenType())) {
					_engine.getTempCompositionDataMananger().saveData((TempCompositionData) _tempCompositionData.clone(), ComposerFragmentOpenType.OS_BETA_FEEDBACK.toString());
				} else {
					_engine.getTempCompositionDataMananger().saveData((TempCompositionData) _tempCompositionData.clone(), ComposerFragmentOpenType.VOC_FEEDBACK.toString());
				}

				Log.d(_TAG, "save tempData");
			} catch (CloneNotSupportedException e) {
				Log.e(_TAG, e.getMessage(), e);
			}
		}
	}

	protected void loadTempMap() {
		TempCompositionData tempData = null;

		if (ComposerFragmentOpenType.OS_BETA_FEEDBACK.equals(_composerDataProvider.getOpenType())) {
			tempData = _engine.getTempCompositionDataMananger().loadData(ComposerFragmentOpenType.OS_BETA_FEEDBACK.toString());
		} else {
			tempData = _engine.getTempCompositionDataMananger().loadData(ComposerFragmentOpenType.VOC_FEEDBACK.toString());
		}

		if (tempData != null) {
			// Restores the body with the cursor at its end, then builds thumbnails from the saved
			// paths.
			_bodyEditText.setText(tempData.getBodyEditText());
			_bodyEditText.setSelection(_bodyEditText.getText().length());

			addThumbnail(tempData.getAttachedFilePathArrayList());
			// After the thumbnails are built, the field points at the saved list itself, which is
			// then pruned of missing files by walking backwards so each removal leaves the
			// unchecked indexes unchanged.
			_attachedFilePathArrayList = tempData.getAttachedFilePathArrayList();

			if (_attachedFilePathArrayList != null) {
				for (int i = _attachedFilePathArrayList.size() - 1; i >= 0; i--) {
					String path = _attachedFilePathArrayList.get(i);
					if (!new File(path).exists()) {
						_attachedFilePathArrayList.remove(path);
					}
				}
			}
		}
	}

	protected boolean removeTempMap() {
		if (ComposerFragmentOpenType.OS_BETA_FEEDBACK.equals(_composerDataProvider.getOpenType())) {
			return _engine.getTempCompositionDataMananger().removeData(ComposerFragmentOpenType.OS_BETA_FEEDBACK.toString());
		} else {
			return _engine.getTempCompositionDataMananger().removeData(ComposerFragmentOpenType.VOC_FEEDBACK.toString());
		}
	}

	protected boolean isExistSaveFile() {
		if (ComposerFragmentOpenType.OS_BETA_FEEDBACK.equals(_composerDataProvider.getOpenType())) {
			return _engine.getTempCompositionDataMananger().isExistSaveFile(ComposerFragmentOpenType.OS_BETA_FEEDBACK.toString());
		} else {
			return _engine.getTempCompositionDataMananger().isExistSaveFile(ComposerFragmentOpenType.VOC_FEEDBACK.toString());
		}
	}

	protected boolean checkDataChange() {
		// Nothing to save when the body and attachments are both empty. A missing previous list or
		// body counts as changed; otherwise the lists are compared by size, then by path hash in
		// order, and finally the body hashes are compared.
		if (((_attachedFilePathArrayList.size() <= 0) && (_bodyEditText.length() <= 0))) {
			return false;
		}

		List<String> previousAttachedFilePathArrayList = _tempCompositionData.getAttachedFilePathArrayList();

		String previousBodyEditText = null;
		int previousHashCode = 0;
		int currentHashCode = 0;

		if (previousAttachedFilePathArrayList != null) {
			if (previousAttachedFilePathArrayList.size() != _attachedFilePathArrayList.size()) {
				return true;
			}

			for (int i = 0; i < previousAttachedFilePathArrayList.size(); i++) {
				previousHashCode = previousAttachedFilePathArrayList.get(i).hashCode();
				currentHashCode = _attachedFilePathArrayList.get(i).hashCode();

				if (previousHashCode != currentHashCode) {
					return true;
				}
			}
		} else {
			return true;
		}

		previousBodyEditText = _tempCompositionData.getBodyEditText();
		if (previousBodyEditText != null) {
			previousHashCode = previousBodyEditText.hashCode();
			currentHashCode = _bodyEditText.getText().toString().hashCode();
			if (previousHashCode != currentHashCode) {
				return true;
			}
		} else {
			return true;
		}

		return false;
	}

	/**
	 * Deletes the whole temp attachment directory; when the activity, rule or temp directory is
	 * missing, null is passed to removeFile.
	 */
	protected boolean removeAttachedFileDirectory() {
		return com.samsung.android.voc.Utility.removeFile((getActivity() == null || _composerDataProvider.getAttachmentRule() == null
				|| (_composerDataProvider.getAttachmentRule().getTempDirectory() == null)) ? null : new File(getActivity().getExternalFilesDir(null) + _composerDataProvider.getAttachmentRule().getTempDirectory()));
	}

	/**
	 * Deletes a file only when its parent directory path matches the temp directory, the same
	 * place getTempImagePath writes to. Files picked from the gallery or captured elsewhere are
	 * never deleted here.
	 */
	protected boolean removeAttachedFile(String path) {
		File file = new File(path);
		if ((file.getParentFile() == null) || (getActivity() == null) || (getActivity().getExternalFilesDir(null) == null)) {
			return false;
		}
		String dir = file.getParentFile().getAbsolutePath();
		if (dir.hashCode() == (getActivity().getExternalFilesDir(null) + _composerDataProvider.getAttachmentRule().getTempDirectory()).hashCode()) {
			return com.samsung.android.voc.Utility.removeFile(file);
		}

		return false;
	}

	protected void showAccountDialog() {
		if(getActivity() == null){
			Log.e(_TAG, "no activity, prevent npe");
			return;
		}

		// Shown once per instance while no account is signed in. It cannot be dismissed without a
		// button: OK opens the configuration screen and closes this one, Cancel just closes it.
		if (SamsungAccountUtil.getLoggedInSAAccount(getActivity()) == null && !_isAccountDialogShowed) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.dialog_sa_login_menu_configuration);

			builder.setPositiveButton(R.string.ok, (dialog, which) -> {
				ActionLinkManager.performActionLink(getActivity(), ActionLink.CONFIG_ACTIVITY);
				finishFragment();
				_isAccountDialogShowed = false;
			});

			builder.setNegativeButton(R.string.cancel, (dialog, which) -> finishFragment());

			builder.setCancelable(false);
			builder.show();

			_isAccountDialogShowed = true;
		}
	}

	void showLogDialogByCheckBox() {
		// Agreement from the checkbox: accepting stores the don't-show-again choice and checks the
		// box with the listener guard, and from Contact Us it also starts collecting logs;
		// rejecting or cancelling unchecks the box.
		GateFragment.showDumpLoggingAgreementDialog(getActivity(), new GateFragment.DumpLogAgreementDialogListener() {
			@Override
			public void onAccept(boolean dontShowAgain) {
				saveLogAlwaysAttachedPreference(dontShowAgain);
				_ignoreLogCheckboxChangeListener = true;
				_logIncludeOrNotCheckBox.setChecked(true);
				_ignoreLogCheckboxChangeListener = false;

				if (_composerDataProvider.isFromContactUs()) {
					startLogDump();
				}
			}

			@Override
			public void onReject() {
				_logIncludeOrNotCheckBox.setChecked(false);
			}

			@Override
			public void onCancel() {
				_logIncludeOrNotCheckBox.setChecked(false);
			}
		});
	}

	private void saveLogAlwaysAttachedPreference(boolean dontShowAgain) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
		// OS beta feedback stores its choice under its own key, matching the key the checkbox
		// listener reads.
		if (_composerDataProvider.getOpenType() == ComposerFragmentOpenType.OS_BETA_FEEDBACK) {
			editor.putBoolean("logAlwaysAttachBeta", dontShowAgain);
		} else {
			editor.putBoolean("logAlwaysAttach", dontShowAgain);
		}
		editor.apply();
	}

	/**
	 * Send-time agreement: accepting checks the box and resends, rejecting resends without logs,
	 * and cancelling clears the flag so the next send asks again. The flag is set after the dialog
	 * is requested so the resend skips this prompt.
	 */
	private void showLogDialogBySend() {

		GateFragment.showDumpLoggingAgreementDialog(getActivity(), new GateFragment.DumpLogAgreementDialogListener() {
			@Override
			public void onAccept(boolean dontShowAgain) {
				saveLogAlwaysAttachedPreference(dontShowAgain);
				_ignoreLogCheckboxChangeListener = true;
				_logIncludeOrNotCheckBox.setChecked(true);
				_ignoreLogCheckboxChangeListener = false;

				sendContents();

			}

			@Override
			public void onReject() {
				sendContents();
			}

			@Override
			public void onCancel() {
				_isLogDialogBySendShowed = false;
			}
		});

		_isLogDialogBySendShowed = true;
	}

	private void showTempSaveDataLoadDialog() {
		if(getActivity() == null){
			Log.e(_TAG, "no activity, prevent npe");
			return;
		}

		// Only builds the dialog when drafts are supported and a saved draft exists;
		// updateContents shows it. Loading restores the draft, while creating a new one or
		// cancelling deletes the draft and temp files; every path schedules the keyboard.
		if (_composerDataProvider.isTempSaveSupported() && isExistSaveFile()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.load_draft_header).setMessage(R.string.tempLoad_ContentContactUs_Android_Text);

			builder.setPositiveButton(R.string.load_btn, (dialog, which) -> {
				loadTempMap();
				_rootView.requestFocus();
				dialog.dismiss();
				tempLoadDialog = null;
				_bodyEditText.postDelayed(_showKeypadRunnable, 500L);
			});

			builder.setNegativeButton(R.string.create_new_btn, (dialog, which) -> {
				removeTempMap();
				removeAttachedFileDirectory();
				dialog.dismiss();
				tempLoadDialog = null;
				_bodyEditText.postDelayed(_showKeypadRunnable, 500L);
			});

			builder.setOnCancelListener(dialog -> {
				removeTempMap();
				removeAttachedFileDirectory();
				tempLoadDialog = null;
				_bodyEditText.postDelayed(_showKeypadRunnable, 500L);
			});

			tempLoadDialog = builder.create();
		}
	}

	private void updateAttachInfoLabel() {
		// The add-screenshot control is shown only once at least one attachment exists.
		_addScreenShotButton.setVisibility(_attachedFilePathArrayList.size() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Finishes the screen capture tools when a recording stop was requested while the screen
		// was away.
		if ((mAttachPopup != null) && ScreenGathering.isStopRecordingRequested()) {
			mAttachPopup.finishScreenCaptureTools();
		}
		// The keyboard is raised on resume only when the save dialog is not showing and logs are
		// not supported.
		if ((cancelDialog == null || !cancelDialog.isShowing()) && (_composerDataProvider != null && !_composerDataProvider.isLogSupported())) {
			_bodyEditText.postDelayed(_showKeypadRunnable, 500L);
		}
	}

	private void checkOpenedByGate() {
		switch (_composerDataProvider.getOpenType()) {
		case GATE_OPINION:
		case GATE_ASK:
		case GATE_REPORT:
			_composerDataProvider.setOpenedByGateStatus(true);
			break;
		// APP_FEEDBACK counts as opened by the gate only when predefined log types were passed.
		case APP_FEEDBACK:
			if (getArguments().containsKey("PreDefinedLogTypes")) {
				_composerDataProvider.setOpenedByGateStatus(true);
			} else {
				_composerDataProvider.setOpenedByGateStatus(false);
			}
			break;
		default:
			_composerDataProvider.setOpenedByGateStatus(false);
		}
	}

	/**
	 * Input filter that keeps the body within mMax characters, showing a toast whenever input is
	 * shortened or refused.
	 */
	public class LengthFilter implements InputFilter {
		private final int mMax;

		public LengthFilter(int max) {
			mMax = max;
		}

		@Override
		public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
			// Room left after removing the replaced range: with mMax 1000, dest length 995 and
			// nothing replaced, keep is 5. Zero or less refuses the input; room for the whole
			// insert returns null to keep it unchanged.
			int keep = mMax - (dest.length() - (dend - dstart));
			if (keep <= 0) {
				// The message cites the literal 1000, the limit of the only instance created in
				// this class.
				Toast.makeText(getActivity(), String.format(getActivity().getResources().getString(R.string.text_input_char_limit_exceed_text), 1000), Toast.LENGTH_SHORT).show();
				return "";
			} else if (keep >= end - start) {
				return null; // keep original
			} else {
                Log.e("tset", start + "/" + end + "/" + dest + "/" + dstart + "/" + dend);

                Toast.makeText(getActivity(), String.format(getActivity().getResources().getString(R.string.text_input_char_limit_exceed_text), 1000), Toast.LENGTH_SHORT).show();

                // keep becomes an index into src: inserting 8 characters at start 0 with 5 free
                // keeps src[0..5). If the last kept char is a high surrogate it is dropped so a
                // surrogate pair is not split, and nothing is inserted if that leaves no
                // characters.
                keep += start;
                if (Character.isHighSurrogate(src.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        Log.e("tset", keep + "///" );

                        return "";
                    }

                }
                return src.subSequence(start, keep);
            }

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		// An empty result array, as when the request is interrupted, and any denied permission
		// both end here without action.
		if (results.length < 1) {
			return;
		}
		for (int result : results) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		// The attachment popup handles its own request codes first; 6001 is the read-storage
		// request from sendContents, which is retried.
		if (mAttachPopup != null && mAttachPopup.onRequestPermissionsResult(requestCode)) {
			return;
		}
		if (requestCode == 6001) {
			sendContents();
		}
	}

	/**
	 * Strict check used before sending and after adding: with a maximum of 10 files, 10
	 * attachments pass and 11 fail; size is compared the same way.
	 */
	private boolean isAttachLimitExceeded() {
		AttachmentRule rule = _composerDataProvider.getAttachmentRule();
		return (_attachedFilePathArrayList.size() > rule.getMaxSubmitFileCount())
				|| (rule.getCapacity(_attachedFilePathArrayList) > rule.getMaxSubmitFileSize());
	}

	/**
	 * Inclusive check used before opening the picker or accepting a drop: with a maximum of 10
	 * files, 10 attachments already count as reached.
	 */
	private boolean isAttachLimitReached() {
		AttachmentRule rule = _composerDataProvider.getAttachmentRule();
		return (_attachedFilePathArrayList.size() >= rule.getMaxSubmitFileCount())
				|| (rule.getCapacity(_attachedFilePathArrayList) >= rule.getMaxSubmitFileSize());
	}

	private void showAttachLimitPopup() {
		Toast.makeText(getActivity(), _composerDataProvider.getAttachmentRule().getFileLimitMsg(), Toast.LENGTH_SHORT).show();
	}

	private void startLogDump() {
		if (getActivity() != null) {
			// The log types to collect depend on whether Wi-Fi is connected; the service hold
			// taken here is released in onDestroy.
			List<Integer> activatedItems = _composerDataProvider.getOrdinalLogTypes(com.samsung.android.voc.Utility.isWifiConnected());
			DumpUploader.preCollect(getActivity(), LogType.intToType(activatedItems));
			DumpUploader.serviceHold(getActivity(), true);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		if (getActivity() != null) {
			// Reapplies the soft-input resize handling for the new orientation.
			Utility.updateResizeFullScreenOnSoftInput(getActivity().getWindow(), configuration.orientation);
		}
	}
}
