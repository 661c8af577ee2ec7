/*
 * Builds and runs a feedback composer screen: it reads the launch arguments into an
 * activity-scoped FeedbackViewModel, inflates the layout, and adds a head part, optional
 * category/frequency/time/log parts and a contact part to the view model's feedback view list, in
 * that order. Attachments can come from the picker popup, drag-and-drop or paste, and all of them
 * end in addAttachList, which shows thumbnails and updates the view model. Sending runs from the
 * send menu through sendContents, canStartRequest and startSendFeedback into the view model, and
 * the upload status and progress LiveData then drive the progress dialog and the finishing steps.
 * Drafts are autosaved on a timer when supported and offered for reload at start. Leaving goes
 * through exitFragment and exitComposerView into handleInputData, which saves or discards. The
 * shared state is the attach-changed flag, which autosave consumes, and the list of temporary
 * image files, which is deleted after a send or a discard.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding3.view.RxMenuItem;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.analytics.CommonAnalytics;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.TextLimitWatcher;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.permission.NotificationPopupType;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.databinding.ReportFragmentAskAndReportBinding;
import com.samsung.android.voc.report.feedback.ContactPart;
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData;
import com.samsung.android.voc.report.feedback.askandreport.logview.FeedbackLogView;
import com.samsung.android.voc.report.log.DumpUploader;
import com.samsung.android.voc.report.log.LogType;
import com.samsung.android.voc.report.util.ClipboardHelper;
import com.samsung.android.voc.report.util.DragAndDropUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implementing both interfaces lets the attachment helper report clicks and removals back here,
 * and lets the drag-and-drop and clipboard handlers, which receive this fragment, deliver incoming
 * files and ask for the attach limit and temp paths.
 */
public class AskAndReportFragment extends BaseGethelpFragment implements AttachmentHelper2.AttachEvent, FeedbackContentHandler.ContentReceiver {
    /**
     * Saved-state key recording whether the attachment popup was open, so onViewCreated can reopen
     * it after recreation.
     */
    private static final String KEY_ATTACH_POPUP = "attachPopup";
    /**
     * Saved-state key recording whether the device-info section was expanded, judged by the
     * description layout's visibility in onSaveInstanceState.
     */
    private static final String KEY_DEVICE_INFO_EXPEND = "deviceInfoExpand";
    private static final String TAG = AskAndReportFragment.class.getSimpleName();
    /**
     * Set only when temporary saving is supported; it is disposed before a send starts and again
     * after a successful send, so a timer tick cannot rewrite the draft.
     */
    private Disposable autoSaveDisposable;
    protected ReportFragmentAskAndReportBinding binding;
    private AttachmentHelper2 mAttachHelper;
    private FeedbackContentHandler.DragAndDropEventListener mDndListener;
    protected FeedbackViewModel mViewModel;
    protected IAskViewDelegate viewDelegate;
    /**
     * Set to true whenever an attachment is added or removed; checkDataChange resets it when it
     * reports a change, so one attachment edit triggers exactly one draft save.
     */
    private boolean mIsAttachChanged = false;
    /**
     * Null whenever no progress dialog is shown; it is created lazily and nulled when the status
     * leaves SENDING and in onDestroyView.
     */
    private AskAndReportProgressDialog mProgressDialog = null;
    /**
     * Paths of temporary image files created for attachments; appendFile keeps the entries unique
     * and clearTempFiles deletes them after a send or a discard.
     */
    private ArrayList<String> mUploadTempFiles = new ArrayList<>();

    public FeedbackViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Must run after generateViewModel and setDataByArguments, because the binding and the
     * delegate both receive the already-configured view model; the view model also keeps the
     * delegate so it can reach the views.
     */
    private void generateBinding(LayoutInflater layoutInflater) {
        this.binding = ReportFragmentAskAndReportBinding.inflate(layoutInflater);
        this.viewDelegate = new IAskViewDelegate.AskAndReportViewDelegate(this.binding);
        this.binding.setViewModel(this.mViewModel);
        this.mViewModel.setViewDelegate(this.viewDelegate);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        generateViewModel();
        // The fragment instance survives configuration changes, so onDestroy runs only on real
        // teardown; the view model is scoped to the activity as well.
        setRetainInstance(true);
        if (getActivity() != null) {
            Utility.addResizeFullscreenOnSoftInput(getActivity().getWindow());
        }
        // Records the page view for analytics under the composer page name that the event logs
        // below also use.
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:发送反馈:填写反馈");
    }

    /**
     * The view model is keyed to the activity, so the parts and draft state it holds outlive this
     * fragment's view; if there is no activity, the field stays unset.
     */
    protected void generateViewModel() {
        if (getActivity() != null) {
            this.mViewModel = new ViewModelProvider(getActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.Companion.getInstance())).get(FeedbackViewModel.class);
        }
    }

    /**
     * Collects candidate languages for the support-language check: the current keyboard subtype
     * locale first, if there is one and it is non-empty, then the default locale's language. For
     * example, a keyboard locale "en_US" with default language "zh" gives ["en_US", "zh"].
     * SupportLanguageDialog decides whether a dialog is needed.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        ArrayList<String> languages = new ArrayList<>();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            InputMethodSubtype currentInputMethodSubtype = inputMethodManager.getCurrentInputMethodSubtype();
            if (currentInputMethodSubtype != null) {
                String locale = currentInputMethodSubtype.getLocale();
                if (!TextUtils.isEmpty(locale)) {
                    languages.add(locale);
                }
            }
        }
        languages.add(Locale.getDefault().getLanguage());
        SupportLanguageDialog.showDialogIfNeeded(context, GlobalData.getInstance().getSupportLanguage(), languages);
    }

    /**
     * With no arguments the screen cannot be set up, so it logs, finishes the activity and returns
     * null. Otherwise the arguments are applied before state is restored, the binding is made, the
     * handlers are wired and the parts are built; the part order fixes their order in the sent
     * body and in validation.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getArguments() != null) {
            setDataByArguments();
            if (bundle != null) {
                // The data provider is created by initDataProvider inside setDataByArguments, so
                // restoring its state has to come after that call.
                this.mViewModel.dataProvider.restoreInstanceState(bundle);
            }
            generateBinding(layoutInflater);
            Utility.setListPadding(this.viewDelegate.getAskAndReportScrollView());
            setHasOptionsMenu(true);
            setContents();
            setLogAttachment();
            setMediaAttachment();
            updateActionBar();
            // The log dump or log dialog starts only on a fresh creation, so it is not started
            // again when the view is recreated from saved state.
            if (bundle == null && this.mViewModel.shouldDumpOrShowLogDialog()) {
                startDumpOrShowLogDialog();
            }
            // The head part must come first, because initNormalHeadPart clears the view model's
            // part list, which would otherwise keep the parts of a previous view.
            initNormalHeadPart();
            if (this.mViewModel.isPartCategorySupport().get()) {
                initCategoryPart();
            }
            if (this.mViewModel.isSpecialFreqSupport().get()) {
                initSpecialFreqPart();
            }
            if (this.mViewModel.isTimeSupport()) {
                initTimePart();
            }
            // The contact part is added unconditionally, unlike the other optional parts.
            initContactPart();
            if (this.mViewModel.isExtraLogSupport().get()) {
                initLogPart();
            }
            return this.viewDelegate.getRoot();
        }
        SCareLog.e(TAG, "Bundle is null");
        if (getActivity() == null) {
            return null;
        }
        getActivity().finish();
        return null;
    }

    private void initNormalHeadPart() {
        FeedbackNormalHeadView feedbackNormalHeadView = new FeedbackNormalHeadView(this, this.mViewModel, this.viewDelegate);
        feedbackNormalHeadView.initNormalHeadView();
        // The activity-scoped view model outlives the view, so clearing here keeps a recreated
        // view from doubling every part.
        this.mViewModel.getFeedbackViewList().clear();
        this.mViewModel.getFeedbackViewList().add(feedbackNormalHeadView);
    }

    private void initCategoryPart() {
        FeedbackCategoryView feedbackCategoryView = new FeedbackCategoryView(this, this.mViewModel, this.viewDelegate.getCategoryBinding());
        feedbackCategoryView.initCategoryView();
        this.mViewModel.getFeedbackViewList().add(feedbackCategoryView);
        // Besides joining the generic list, each part is stored under its own setter so the view
        // model can reach it by type.
        this.mViewModel.setCategoryPart(feedbackCategoryView);
    }

    private void initSpecialFreqPart() {
        FeedbackFrequencyView feedbackFrequencyView = new FeedbackFrequencyView(this, this.mViewModel, this.viewDelegate.getFrequencyBinding());
        feedbackFrequencyView.initFrequencyView();
        this.mViewModel.getFeedbackViewList().add(feedbackFrequencyView);
        this.mViewModel.setSpecialFreqPart(feedbackFrequencyView);
    }

    private void initTimePart() {
        FeedbackTimeView feedbackTimeView;
        // The issue-time flag chooses which of the two time bindings the part is drawn into; both
        // branches register the part in the same way.
        if (this.mViewModel.isIssueTimeSupport().get()) {
            feedbackTimeView = new FeedbackTimeView(this, this.mViewModel, this.viewDelegate.getTimeBinding());
        } else {
            feedbackTimeView = new FeedbackTimeView(this, this.mViewModel, this.viewDelegate.getTime2Binding());
        }
        feedbackTimeView.initTimeView();
        this.mViewModel.getFeedbackViewList().add(feedbackTimeView);
        this.mViewModel.setTimePart(feedbackTimeView);
    }

    private void initContactPart() {
        ContactPart contactPart = new ContactPart(this.viewDelegate.getContactBinding(), this, this.mViewModel);
        contactPart.initContactView();
        this.mViewModel.getFeedbackViewList().add(contactPart);
        this.mViewModel.setContactPart(contactPart);
    }

    private void initLogPart() {
        FeedbackLogView feedbackLogView = new FeedbackLogView(this, this.mViewModel, this.viewDelegate);
        feedbackLogView.initLogView();
        this.mViewModel.getFeedbackViewList().add(feedbackLogView);
        this.mViewModel.setLogPart(feedbackLogView);
    }

    /**
     * Does nothing once the activity is finishing; at the attach limit it shows the limit toast
     * instead of the picker.
     */
    private void showAttachPopup() {
        if (!isActivityFinished()) {
            if (this.mViewModel.isAttachLimitReached()) {
                showAttachLimitPopup();
                return;
            }
            hideKeyboard();
            this.mAttachHelper.showAttachPopup(this, requireActivity(), this);
        }
    }

    /**
     * The autosave timer, drag-and-drop and status observers are set up on every creation. A fresh
     * start may offer to load a draft, while a restored one instead reopens the attach popup and
     * the device-info section that were open when state was saved.
     */
    public void onViewCreated(View view, Bundle bundle) {
        startAutoSaveTimer();
        FeedbackContentHandler.DragAndDropEventListener dragAndDropEventListener = new FeedbackContentHandler.DragAndDropEventListener(requireActivity(), this, this);
        this.mDndListener = dragAndDropEventListener;
        DragAndDropUtil.setDragAndDropListener(dragAndDropEventListener, this.viewDelegate.getAskAndReportLayout(), this.viewDelegate.getEditTextBody());
        addAttachDataObserver();
        if (bundle == null) {
            showLoadDraftDialogIfNeeded();
            return;
        }
        if (bundle.getBoolean("attachPopup")) {
            this.mAttachHelper.showAttachPopup(this, requireActivity(), this);
        }
        if (bundle.getBoolean(KEY_DEVICE_INFO_EXPEND)) {
            // Replays a click on the toggle, which flips the section's visibility from its newly
            // inflated state.
            this.viewDelegate.getDeviceInfoToggleButton().callOnClick();
        }
    }

    private void addAttachDataObserver() {
        // Bound to the view lifecycle, so the observers are removed with the view and re-added
        // when a new view is created.
        this.mViewModel.getUploadStatus().observe(getViewLifecycleOwner(), this::onUploadStatusChanged);
        this.mViewModel.getUploadProgress().observe(getViewLifecycleOwner(), this::onUpdateSendProgress);
    }

    private void startDumpOrShowLogDialog() {
        // The request code 5001 identifies this storage check; when the check returns false the
        // screen logs the reason and closes instead of continuing without a dump.
        if (PermissionUtil.isStoragePermissionAllowed(getActivity(), this, getString(R.string.app_name), 5001, new String[0])) {
            startLogDump();
            return;
        }
        SCareLog.e(TAG, "no WRITE_EXTERNAL_STORAGE permission");
        finishFragment();
    }

    /**
     * A URI is first converted to a file path. If that fails, its content is copied to a temporary
     * image file, which is recorded for later deletion. If the copy also fails, an empty list is
     * passed on and only the limit check runs.
     */
    private void addAttach(Uri uri, String filePath) {
        if (getActivity() == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (uri != null) {
            SCareLog.d(TAG, uri.toString());
            String convertUriToPath = FileUtil.convertUriToPath(requireActivity(), uri);
            if (convertUriToPath != null) {
                paths.add(convertUriToPath);
            } else {
                SCareLog.i(TAG, "path is null. create temporary file");
                String tempImagePath = this.mViewModel.getTempImagePath(requireActivity());
                if (FileUtil.saveFile(requireActivity(), uri, tempImagePath)) {
                    appendFile(tempImagePath);
                    paths.add(tempImagePath);
                }
            }
        } else if (filePath != null) {
            paths.add(filePath);
        }
        addAttachList(paths);
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the attach popup and device-info flags for onViewCreated, then lets the data
        // provider add its own state.
        bundle.putBoolean("attachPopup", this.mAttachHelper.isAttachPopupShowing());
        bundle.putBoolean(KEY_DEVICE_INFO_EXPEND, this.viewDelegate.getDescriptionTextLayout().getVisibility() == View.VISIBLE);
        this.mViewModel.dataProvider.saveInstanceState(bundle);
    }

    private void setLogAttachment() {
        // The confirmation text differs between tablet and phone devices.
        this.viewDelegate.getLogTransferConfirmText().setText(getString(SecUtilityWrapper.isTabletDevice() ? R.string.report_log_transfer_confirmation_dialog_text_tablet : R.string.report_log_transfer_confirmation_dialog_text_phone));
        this.viewDelegate.getErrorReportNoticeLayout().setOnClickListener(view -> openAndCloseLogInfoLayout());
        this.viewDelegate.getDeviceInfoToggleButton().setOnClickListener(view -> openAndCloseLogInfoLayout());
        if (this.mViewModel.dataProvider.isLogSupported()) {
            // Ticking the box logs the choice and records it in the view model. The info section
            // is opened when the box is unchecked and closed when it is checked.
            this.viewDelegate.getLogIncludeCheckBox().setOnCheckedChangeListener((compoundButton, checked) -> {
                this.mViewModel.typeUtil.addEventLog("EFB59", "ECU68", Boolean.toString(checked));
                this.mViewModel.setIncludeLog(checked);
                this.viewDelegate.setIsLogInfoLayoutOpened(!this.viewDelegate.getLogIncludeCheckBox().isChecked());
            });
        } else {
            // Without log support, logs are never included, whatever the checkbox shows.
            this.mViewModel.setIncludeLog(false);
        }
    }

    /**
     * Toggles the section: if the description layout is visible it is closed, otherwise it is
     * opened.
     */
    private void openAndCloseLogInfoLayout() {
        this.viewDelegate.setIsLogInfoLayoutOpened(this.viewDelegate.getDescriptionTextLayout().getVisibility() != View.VISIBLE);
    }

    /**
     * Passes the arguments to the view model, then builds the data provider, falling back to an
     * empty bundle when there are none. It also records Wi-Fi state and derives display control
     * data from the subtitle.
     */
    private void setDataByArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mViewModel.setDataByArguments(arguments);
        } else {
            SCareLog.e("arguments is null");
            arguments = new Bundle();
        }
        this.mViewModel.initDataProvider(arguments);
        this.mViewModel.setWifi(NetworkUtils.isWifiConnected(requireActivity()));
        this.mViewModel.intDisplayControlData(this.mViewModel.getSubTitle());
    }

    protected void setContents() {
        // A title resource id of 0 or less means no title is set here.
        if (this.mViewModel.typeUtil.getTitleResId() > 0) {
            setTitle(getString(this.mViewModel.typeUtil.getTitleResId()));
        }
        // Limits the body text through TextLimitWatcher with a limit of 1000.
        this.viewDelegate.getEditTextBody().addTextChangedListener(new TextLimitWatcher(getActivity(), 1000, this.viewDelegate.getEditTextBody()));
        // The paste handler is registered only while the body has focus and is unregistered on
        // blur, so pasted files go to this composer only during editing.
        this.viewDelegate.getEditTextBody().setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ClipboardHelper.registerPasteHandler(getContext(), new FeedbackContentHandler.ClipboardPasteHandler(requireActivity(), this.viewDelegate.getEditTextBody(), this));
                if (!this.mViewModel.isSurveyAnswered()) {
                    showSurveyDialog();
                }
                return;
            }
            ClipboardHelper.registerPasteHandler(getContext(), null);
        });
        // With log support, the bottom checkbox row is shown and the hint comes from the composer
        // type and subtitle; without it, the row is hidden and a fixed hint is used.
        if (this.mViewModel.dataProvider.isLogSupported()) {
            this.viewDelegate.getLlBottomCheckBox().setVisibility(View.VISIBLE);
            this.viewDelegate.getEditTextBody().setHint(getString(this.mViewModel.typeUtil.getDescriptionHint(this.mViewModel.getSubTitle(), this)));
        } else {
            this.viewDelegate.getLlBottomCheckBox().setVisibility(View.GONE);
            this.viewDelegate.getEditTextBody().setHint(getString(R.string.report_feedback_composer_guide_ask));
        }
        // A preloaded body is shown either as the hint or as real editable text, as the data
        // provider decides.
        if (!this.mViewModel.dataProvider.getPreloadBody().isEmpty()) {
            if (this.mViewModel.dataProvider.isPreloadedHint()) {
                this.viewDelegate.getEditTextBody().setHint(this.mViewModel.dataProvider.getPreloadBody());
            } else {
                this.viewDelegate.getEditTextBody().setText(this.mViewModel.dataProvider.getPreloadBody());
            }
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears the menu before inflating so that repeated calls do not stack menu items.
        menu.clear();
        menuInflater.inflate(R.menu.report_menu_ask_and_report_only_send, menu);
        setMenuAccessible(menu);
        MenuItem findItem = menu.findItem(R.id.action_send);
        if (findItem != null) {
            // Clicks are throttled to drop rapid repeats, and the subscription is bound to the
            // CREATED lifecycle state; each accepted click logs analytics and then starts the send
            // checks.
            bindTo(Lifecycle.State.CREATED, RxObservable.throttleEvents(RxMenuItem.clicks(findItem)).subscribe(unit -> {
                FeedbackComposerTypeUtil feedbackComposerTypeUtil = this.mViewModel.typeUtil;
                feedbackComposerTypeUtil.addEventLog(feedbackComposerTypeUtil.getEventLog().send);
                HashMap<String, Object> eventParams = new HashMap<>();
                eventParams.put("app.button", "发送");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈:填写反馈", eventParams);
                sendContents();
            }));
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    private void sendContents() {
        // The storage permission is checked only when logs are supported. Request code 6001 lets
        // onRequestPermissionsResult call this method again once the permission is granted.
        if (!this.mViewModel.dataProvider.isLogSupported() || PermissionUtil.isStoragePermissionAllowed(getActivity(), this, getTitle(), 6001, new String[0])) {
            hideKeyboard();
            if (canStartRequest()) {
                startSendFeedback();
            }
        }
    }

    private void showPreventAppCloseNoticeDialog() {
        // A non-cancelable notice; confirming it starts the send.
        new AlertDialog.Builder(requireActivity()).setMessage(R.string.feedback_do_not_close_until_all_log_data_is_sent).setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> startSendFeedback()).setCancelable(false).show();
    }

    private void startSendFeedback() {
        // Autosave stops first so that no timer tick saves a draft while the upload runs.
        stopAutoSaveTimer();
        // The contact-me trace event is logged only when trace logging is supported and a
        // non-empty contact description exists.
        if (this.mViewModel.isTraceLogSupport() && this.mViewModel.getContactPart() != null && !TextUtils.isEmpty(this.mViewModel.getContactPart().getContactDesc())) {
            CommonAnalytics.INSTANCE.onTraceLogAllowContactMe(requireContext());
        }
        CommonAnalytics.INSTANCE.onReportSendWithAttach(requireContext(), this.viewDelegate.getLogIncludeCheckBox().isChecked());
        // The body is assembled from the parts and the text field at this moment; the progress
        // dialog follows and the status observer then takes over.
        this.mViewModel.sendFeedback(getBodyContents(), this.mViewModel.getSubTitle());
        createProgressDialog();
    }

    private void createProgressDialog() {
        // At most one dialog exists at a time. Its cancel action stops the request, and it starts
        // at 0 percent.
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new AskAndReportProgressDialog();
            this.mProgressDialog.create(requireActivity(), this.mViewModel.typeUtil.getSendingResId(), view -> this.mViewModel.stopRequest());
            this.mProgressDialog.updateRate(0);
            this.mProgressDialog.show();
        }
    }

    private void onUpdateSendProgress(Integer progress) {
        // Progress is ignored unless the status is SENDING. Creating the dialog here restores it
        // after the view was recreated, since onDestroyView nulls the reference.
        if (this.mViewModel.getUploadStatus().getValue() == FeedbackUploadStatus.SENDING) {
            Log.debug("progress: " + progress);
            createProgressDialog();
            AskAndReportProgressDialog askAndReportProgressDialog = this.mProgressDialog;
            if (askAndReportProgressDialog != null) {
                askAndReportProgressDialog.updateRate(progress);
            }
        }
    }

    private void appendFile(String filePath) {
        // Skips paths already recorded, so the same temp path is never listed twice.
        if (!this.mUploadTempFiles.contains(filePath)) {
            this.mUploadTempFiles.add(filePath);
        }
    }

    private void clearTempFiles() {
        for (int i = 0; i < this.mUploadTempFiles.size(); i++) {
            String fileExtension = FileUtil.getFileExtension(this.mUploadTempFiles.get(i));
            // Only files ending in jpg, jpeg, png or webp, in any letter case, are deleted; for
            // example "a.PNG" is removed from disk but "log.zip" stays. All entries are dropped
            // from the list afterwards.
            if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("webp")) {
                File file = new File(this.mUploadTempFiles.get(i));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        this.mUploadTempFiles.clear();
    }

    private void showNetworkErrorDialog() {
        // The dialog title comes from the data provider, so it matches the current composer type.
        DialogsCommon.showNetworkErrorDialog(getActivity(), getString(this.mViewModel.dataProvider.getDialogTitle()), getString(R.string.network_error_dialog_body));
    }

    /**
     * Each part with non-empty contents adds one line, in list order. If any did, a labelled
     * separator line comes before the user's text. The user's text follows, and then a bug report
     * from the launch arguments is dumped if one exists.
     */
    protected String getBodyContents() {
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter stringBuilderPrinter = new StringBuilderPrinter(sb);
        for (IFeedbackView next : this.mViewModel.getFeedbackViewList()) {
            if (next.getContents().length() > 0) {
                stringBuilderPrinter.println(next.getContents());
            }
        }
        if (sb.toString().length() > 0) {
            stringBuilderPrinter.println("\n用户描述：\n");
        }
        stringBuilderPrinter.println(this.viewDelegate.getEditTextBody().getText().toString());
        try {
            // Any failure reading the bug report, such as missing arguments, is logged and leaves
            // the body without the dump.
            ApplicationErrorReport applicationErrorReport = (ApplicationErrorReport) getArguments().getParcelable("android.intent.extra.BUG_REPORT");
            if (applicationErrorReport != null) {
                applicationErrorReport.dump(stringBuilderPrinter, "");
            }
        } catch (Exception e) {
            SCareLog.e(TAG, "getBodyContents: " + e.getMessage());
        }
        return sb.toString();
    }

    /**
     * The checks run in this order: network, attach limit, each part's selection, then non-empty
     * text and minimum length. The part loop stops at the first unselected part and an empty list
     * passes. The && short-circuits, so each text check and its toast runs only when the checks
     * before it passed.
     */
    protected boolean canStartRequest() {
        if (!NetworkUtil.isNetworkAvailable()) {
            showNetworkErrorDialog();
            return false;
        } else if (this.mViewModel.isAttachLimitExceeded()) {
            showAttachLimitPopup();
            return false;
        } else {
            boolean allSelected = true;
            for (IFeedbackView selected : this.mViewModel.getFeedbackViewList()) {
                allSelected = selected.isSelected();
                if (!allSelected) {
                    break;
                }
            }
            return allSelected && isTextEntered() && isTextEnteredLessThanMinimumCharacters();
        }
    }

    /**
     * The data provider decides whether the text counts as entered and which error to show. A
     * resource id of 0 means no error, and a missing activity also lets the check pass.
     */
    private boolean isTextEntered() {
        int errorMessageResId;
        if (this.mViewModel.dataProvider.isTextEntered(this.viewDelegate.getEditTextBody().getText().toString())) {
            errorMessageResId = 0;
        } else {
            errorMessageResId = this.mViewModel.dataProvider.getNoTextErrorMessage();
        }
        if (errorMessageResId == 0 || getActivity() == null) {
            return true;
        }
        SMToast.makeText(getActivity(), getActivity().getString(errorMessageResId), Toast.LENGTH_SHORT).show();
        return false;
    }

    private boolean isTextEnteredLessThanMinimumCharacters() {
        // Text must have at least 10 characters; for example 9 characters show the length guide
        // formatted with 10 and block the send.
        if (this.viewDelegate.getEditTextBody().getText().length() >= 10) {
            return true;
        }
        SMToast.makeText(getActivity(), String.format(getActivity().getString(R.string.report_feedback_composer_text_length_guide), new Object[]{10}), Toast.LENGTH_SHORT).show();
        return false;
    }

    public void onAttachClicked(String path) {
        FeedbackComposerTypeUtil feedbackComposerTypeUtil = this.mViewModel.typeUtil;
        // Only logs that an attachment was viewed; nothing else changes.
        feedbackComposerTypeUtil.addEventLog(feedbackComposerTypeUtil.getEventLog().viewAttach);
    }

    public void onAttachRemoved(String path) {
        FeedbackComposerTypeUtil feedbackComposerTypeUtil = this.mViewModel.typeUtil;
        feedbackComposerTypeUtil.addEventLog(feedbackComposerTypeUtil.getEventLog().deleteAttach);
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("app.name", "删除附件");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈:填写反馈", eventParams);
        // The attachment is removed from the view model first so the count and size refresh sees
        // the new list; the flag then marks the draft as needing a save.
        this.mViewModel.removeAttach(path);
        updateAttachCountAndSize();
        this.mIsAttachChanged = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AttachmentHelper2 attachmentHelper2 = this.mAttachHelper;
        if (attachmentHelper2 != null) {
            // Picker and capture results go to the attachment helper, which feeds files back
            // through the content callbacks.
            attachmentHelper2.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void onUploadStatusChanged(FeedbackUploadStatus feedbackUploadStatus) {
        Log.info("status: " + feedbackUploadStatus);
        // Any status other than SENDING closes and forgets the progress dialog.
        if (feedbackUploadStatus != FeedbackUploadStatus.SENDING) {
            AskAndReportProgressDialog askAndReportProgressDialog = this.mProgressDialog;
            if (askAndReportProgressDialog != null) {
                askAndReportProgressDialog.dismiss();
                this.mProgressDialog = null;
            }
        }
        // A successful send notifies listeners, deletes temp images, stops autosave and deletes
        // the draft. Ask and opinion types may then ask for notification permission; every path
        // ends in the toast-and-finish step.
        if (feedbackUploadStatus == FeedbackUploadStatus.SENT) {
            sendGateCloseBroadcast();
            clearTempFiles();
            stopAutoSaveTimer();
            this.mViewModel.deleteDraft();
            switch (this.mViewModel.dataProvider.getCurrentType()) {
                case ASK:
                    showNotificationPopup(NotificationPopupType.FEEDBACK_ASK);
                    return;
                case OPINION:
                    showNotificationPopup(NotificationPopupType.FEEDBACK_SUGGESTION);
                    return;
                default:
                    showSendingSystemLogDataSnackBar();
                    return;
            }
        } else if (feedbackUploadStatus == FeedbackUploadStatus.ERROR) {
            showNetworkErrorDialog();
        }
    }

    private void sendGateCloseBroadcast() {
        // Broadcasts the "CloseGate" action through the safe context.
        Intent intent = new Intent("CloseGate");
        getSafeContext().sendBroadcast(intent);
    }

    private void showNotificationPopup(NotificationPopupType notificationPopupType) {
        // When a permission popup is needed, its callback leads to the toast-and-finish step;
        // otherwise that step runs at once.
        if (PermissionUtil.isNotificationPermissionPopupNeeded(getContext(), notificationPopupType)) {
            PermissionUtil.showNotificationPermissionPopupIfNeeded(getActivity(), this, (dialogInterface, which) -> showSendingSystemLogDataSnackBar(), notificationPopupType);
        } else {
            showSendingSystemLogDataSnackBar();
        }
    }

    private void showSendingSystemLogDataSnackBar() {
        int messageResId;
        // The toast is skipped on beta binaries or without an activity, but the screen still
        // finishes with RESULT_OK. The message says system logs are being sent when logs were
        // included, otherwise it uses the type's sent message.
        if (getActivity() != null && !DeviceInfo.isBetaBinary()) {
            if (this.mViewModel.getIncludeLog()) {
                messageResId = R.string.feedback_sending_system_log_data;
            } else {
                messageResId = this.mViewModel.typeUtil.getSentResId();
            }
            Toast.makeText(requireActivity(), getString(messageResId), Toast.LENGTH_SHORT).show();
        }
        finish(Activity.RESULT_OK);
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Uses the root view's window token, so it works wherever the focus currently is.
                inputMethodManager.hideSoftInputFromWindow(this.viewDelegate.getRoot().getWindowToken(), 0);
            }
        }
    }

    private void finishFragment() {
        // Posting defers the finish past the current callback, so it can be called during view
        // creation or from the background thread in handleInputData.
        getHandler().post(() -> finish(Activity.RESULT_CANCELED));
    }

    private void finish(int resultCode) {
        hideKeyboard();
        // A history-update broadcast with result 0 is sent on every finish, before the activity is
        // closed.
        Intent intent = new Intent("HistoryUpdateBR");
        intent.putExtra("result", 0);
        CommonData.getInstance().getAppContext().sendBroadcast(intent);
        Activity activity = getActivity();
        // The result is set and the activity finished only while it is still alive and not already
        // finishing.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    /**
     * Runs on a new thread. Saving posts save() to the handler and then shows the saved toast and
     * finishes on the UI thread. Discarding deletes any draft when temporary saving is supported,
     * removes the attached-file directory and deletes temp images before finishing.
     */
    private void handleInputData(final boolean shouldSave) {
        new Thread(new Runnable() {
            public void run() {
                if (shouldSave) {
                    AskAndReportFragment.this.getHandler().post(AskAndReportFragment.this::save);
                    if (AskAndReportFragment.this.getActivity() != null) {
                        AskAndReportFragment.this.getActivity().runOnUiThread(() -> {
                            SMToast.showText(R.string.saved, Toast.LENGTH_SHORT);
                            AskAndReportFragment.this.finishFragment();
                        });
                    }
                } else {
                    if (AskAndReportFragment.this.mViewModel.dataProvider.isTempSaveSupported() && AskAndReportFragment.this.mViewModel.getDraftData() != null) {
                        AskAndReportFragment.this.mViewModel.deleteDraft();
                    }
                    AskAndReportFragment.this.mViewModel.getAttachRule().removeAttachedFileDirectory(AskAndReportFragment.this.getActivity());
                    AskAndReportFragment.this.clearTempFiles();
                    AskAndReportFragment.this.finishFragment();
                }
            }
        }).start();
    }

    protected void exitFragment() {
        // The log part gets the first say: if it returns false from exitLogView, the composer
        // stays open; without a log part, exiting proceeds.
        FeedbackLogView logPart = this.mViewModel.getLogPart();
        if (logPart == null || logPart.exitLogView()) {
            exitComposerView();
        }
    }

    public void exitComposerView() {
        // An empty composer is discarded silently. Without temporary saving, a composer opened
        // from contact-us asks before discarding, and other composers are discarded at once. With
        // temporary saving, the user chooses save, discard or cancel.
        if (checkDataNotNeedSaveWhileExit()) {
            handleInputData(false);
        } else if (!this.mViewModel.dataProvider.isTempSaveSupported()) {
            if (getActivity() == null || !this.mViewModel.dataProvider.isFromContactUs()) {
                handleInputData(false);
            } else {
                new AlertDialog.Builder(getActivity()).setMessage(R.string.contact_us_cancel_dialog_body).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.discard, (dialogInterface, which) -> handleInputData(false)).show();
            }
        } else {
            new AlertDialog.Builder(requireActivity()).setMessage(getString(R.string.save_your_changes_or_discard_them)).setNegativeButton(getString(R.string.discard), (dialogInterface, which) -> handleInputData(false)).setNeutralButton(getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss()).setPositiveButton(getString(R.string.save), (dialogInterface, which) -> handleInputData(true)).show();
        }
    }

    protected boolean checkDataNotNeedSaveWhileExit() {
        // Starts at true so an empty part list needs no alert; the loop stops at the first part
        // that wants one.
        boolean noViewNeedsSaveAlert = true;
        for (IFeedbackView next : this.mViewModel.getFeedbackViewList()) {
            noViewNeedsSaveAlert = next.noNeedSaveAlert();
            if (!noViewNeedsSaveAlert) {
                break;
            }
        }
        // Exit needs no prompt only when the body is empty, nothing is attached and no part asked
        // for a save alert.
        return this.viewDelegate.getEditTextBody().length() == 0 && this.mViewModel.getAttachCount() == 0 && noViewNeedsSaveAlert;
    }

    public void pageLog() {
        // Logs the back action to both analytics channels.
        FeedbackComposerTypeUtil feedbackComposerTypeUtil = this.mViewModel.typeUtil;
        feedbackComposerTypeUtil.addEventLog(feedbackComposerTypeUtil.getEventLog().back);
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("app.button", "返回");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈:填写反馈", eventParams);
    }

    /**
     * Skips null and missing paths and counts paths already attached, then adds the others only
     * when the helper accepts a thumbnail for them. The UI refreshes if the changed flag is set,
     * then handleAddThumbnailError reports duplicates and the limit.
     */
    private void addAttachList(final List<String> list) {
        if (list == null) {
            return;
        }
        // Count of files that were already attached before
        int alreadyAttachedCount = 0;
        for (String path : list) {
            if (path != null && new File(path).exists()) {
                if (this.mViewModel.getAttachList().contains(path)) {
                    alreadyAttachedCount++;
                } else if (this.mAttachHelper.addAttachThumbnail(path, this.viewDelegate.getAttachThumbnailList(), this, this.mViewModel.getAttachList())) {
                    this.mViewModel.addAttach(path);
                    this.mIsAttachChanged = true;
                }
            }
        }
        if (this.mIsAttachChanged) {
            updateAttachCountAndSize();
        }
        handleAddThumbnailError(list, alreadyAttachedCount);
    }

    /**
     * The second argument counts paths that were already attached. For example, 5 paths with 2
     * already attached gives remainingCount = 3, and two plural messages are joined. If all 5 were
     * already attached, a single message is shown. remainingCount also counts paths that were
     * missing or rejected.
     */
    private void handleAddThumbnailError(final List<String> list, int alreadyAttachedCount) {
        String message;
        int size = list.size();
        int remainingCount = size - alreadyAttachedCount;
        if (size > 0 && alreadyAttachedCount > 0) {
            if (size == alreadyAttachedCount) {
                message = getActivity().getString(R.string.report_ask_and_report_already_attached_text);
            } else if (size > alreadyAttachedCount) {
                // Joins two plural messages, one for the paths kept after skipping duplicates and
                // one for the duplicates themselves, each formatted with its own count.
                message = String.format(getActivity().getResources().getQuantityString(R.plurals.report_ask_and_report_attachment_except_already_attached_text, remainingCount), new Object[]{Integer.valueOf(remainingCount)}) + String.format(getActivity().getResources().getQuantityString(R.plurals.report_ask_and_report_except_already_attached_text, alreadyAttachedCount), new Object[]{Integer.valueOf(alreadyAttachedCount)});
            } else {
                message = "";
            }
            if (!message.equals("")) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every batch, even an empty one, so exceeding the limit is always reported.
        if (this.mViewModel.isAttachLimitExceeded()) {
            showAttachLimitPopup();
        }
    }

    private void setMediaAttachment() {
        // The helper gets a callback that opens the attach popup, so its own add control leads to
        // the same path as the pick button.
        this.mAttachHelper = new AttachmentHelper2(this.mViewModel, view -> showAttachPopup());
        this.mAttachHelper.initAttachPopup(this, requireActivity(), this);
        // The pick button is throttled; it logs analytics, stops at the attach limit, and
        // otherwise hides the keyboard and opens the popup.
        throttleClick(this.viewDelegate.getLlPickAttach(), view -> {
            FeedbackComposerTypeUtil feedbackComposerTypeUtil = this.mViewModel.typeUtil;
            feedbackComposerTypeUtil.addEventLog(feedbackComposerTypeUtil.getEventLog().attach);
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("app.button", "添加");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈:填写反馈", eventParams);
            if (this.mViewModel.isAttachLimitReached()) {
                showAttachLimitPopup();
                return;
            }
            hideKeyboard();
            showAttachPopup();
        });
        // Rebuilds thumbnails from the view model's list, which outlives the view; missing files
        // get no thumbnail, and the count refreshes only if at least one was added.
        Iterator<String> it = this.mViewModel.getAttachList().iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (next != null && new File(next).exists() && this.mAttachHelper.addAttachThumbnail(next, this.viewDelegate.getAttachThumbnailList(), this, this.mViewModel.getAttachList())) {
                this.mIsAttachChanged = true;
            }
        }
        if (this.mIsAttachChanged) {
            updateAttachCountAndSize();
        }
    }

    /**
     * The view model recomputes remaining capacity first. Zero attachments clear the thumbnails
     * and show only the pick button; otherwise the attachment area replaces the button, its text
     * turns red when the limit is exceeded, and it shows the count, maximum count, size text and
     * nominal limit.
     */
    private void updateAttachCountAndSize() {
        this.mViewModel.updateRemainAttachFileValue();
        if (this.mViewModel.getAttachCount() == 0) {
            this.viewDelegate.getAttachThumbnailList().removeAllViews();
            this.viewDelegate.getAttachLayout().setVisibility(View.GONE);
            this.viewDelegate.getLlPickAttach().setVisibility(View.VISIBLE);
            return;
        }
        this.viewDelegate.getAttachLayout().setVisibility(View.VISIBLE);
        this.viewDelegate.getLlPickAttach().setVisibility(View.GONE);
        if (this.mViewModel.isAttachLimitExceeded()) {
            this.viewDelegate.getAttachCountAndSize().setTextColor(Color.RED);
        } else if (getActivity() != null) {
            this.viewDelegate.getAttachCountAndSize().setTextColor(ContextCompat.getColor(getActivity(), R.color.tbl));
        }
        String attachSizeString = this.mViewModel.getAttachSizeString();
        int maxSubmitFileCount = this.mViewModel.getAttachRule().getMaxSubmitFileCount();
        int norminalFileLimit = this.mViewModel.getAttachRule().getNorminalFileLimit();
        String statusText = String.format(getSafeContext().getString(R.string.report_composer_screenshot_attachment_status), new Object[]{Integer.valueOf(this.mViewModel.getAttachCount()), Integer.valueOf(maxSubmitFileCount), attachSizeString, String.valueOf(norminalFileLimit)});
        // Digits in the status text are passed through supportArabicNumber.
        this.viewDelegate.getAttachCountAndSize().setText(Utility.supportArabicNumber(statusText));
        this.mAttachHelper.resetOrRemoveAttachIcon(this.viewDelegate.getAttachThumbnailList());
    }

    public void onDestroyView() {
        // Detaches drag-and-drop and deinitialises the listener so neither keeps the old view; the
        // popup is destroyed for the same reason.
        DragAndDropUtil.setDragAndDropListener(null);
        FeedbackContentHandler.DragAndDropEventListener dragAndDropEventListener = this.mDndListener;
        if (dragAndDropEventListener != null) {
            dragAndDropEventListener.deinit();
            this.mDndListener = null;
        }
        AttachmentHelper2 attachmentHelper2 = this.mAttachHelper;
        if (attachmentHelper2 != null) {
            attachmentHelper2.destroyAttachPopup();
        }
        // Only the reference is dropped; if progress arrives while SENDING, onUpdateSendProgress
        // makes a new dialog for the new view.
        this.mProgressDialog = null;
        super.onDestroyView();
    }

    public void onDestroy() {
        // Releases the dump service hold only when this screen started a dump, or when a gate
        // error report was sent.
        if (getActivity() != null && shouldStopLogDump()) {
            DumpUploader.serviceHold(getActivity(), false);
        }
        // Stops any running request and lets the log part release its resources before the
        // fragment goes.
        this.mViewModel.stopRequest();
        if (this.mViewModel.getLogPart() != null) {
            this.mViewModel.getLogPart().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * True when this screen dumped logs, or when the provider exists, the error came from the gate
     * and the feedback was sent; in all other cases, including a null provider, false.
     */
    private boolean shouldStopLogDump() {
        if (this.mViewModel.shouldDumpOrShowLogDialog()) {
            return true;
        }
        ComposerDataProvider composerDataProvider = this.mViewModel.dataProvider;
        if (composerDataProvider == null || !composerDataProvider.isErrorFromGate() || !this.mViewModel.isFeedbackSent()) {
            return false;
        }
        return true;
    }

    private void startAutoSaveTimer() {
        if (this.mViewModel.dataProvider.isTempSaveSupported()) {
            // Saves the draft every 10 seconds
            this.autoSaveDisposable = Observable.interval(10, 10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> save());
            bindTo(Lifecycle.State.CREATED, this.autoSaveDisposable);
        }
    }

    private void stopAutoSaveTimer() {
        Disposable disposable = this.autoSaveDisposable;
        // Disposing an already disposed timer is skipped, so calling this twice, before a send and
        // after it succeeds, is harmless.
        if (disposable != null && !disposable.isDisposed()) {
            this.autoSaveDisposable.dispose();
        }
    }

    protected void save() {
        // Writes a draft only when checkDataChange reports a change; calling it also consumes the
        // attach-changed flag.
        if (checkDataChange()) {
            this.mViewModel.saveDraft(this.viewDelegate.getEditTextBody().getText().toString());
        }
    }

    protected void loadTempMap() {
        // Restores the draft text with the cursor at the end, re-adds its attachments through
        // addAttachList, where missing files are skipped, and then lets every part restore its own
        // draft state.
        this.mViewModel.loadDraft();
        if (this.mViewModel.getDraftText() != null) {
            this.viewDelegate.getEditTextBody().setText(this.mViewModel.getDraftText());
            this.viewDelegate.getEditTextBody().setSelection(this.viewDelegate.getEditTextBody().getText().length());
        }
        addAttachList(this.mViewModel.getDraftAttach());
        for (IFeedbackView loadDraft : this.mViewModel.getFeedbackViewList()) {
            loadDraft.loadDraft();
        }
    }

    protected boolean checkDataChange() {
        // An attachment change counts as a change once; the flag is reset here so the next tick
        // compares the text and parts instead.
        if (this.mIsAttachChanged) {
            this.mIsAttachChanged = false;
            return true;
        }
        // With a saved draft text, any difference from it counts as a change; without one, any
        // non-empty text does. For example, no draft and "hi" in the body counts as a change.
        if (this.mViewModel.getDraftText() != null ? !this.viewDelegate.getEditTextBody().getText().toString().equals(this.mViewModel.getDraftText()) : this.viewDelegate.getEditTextBody().length() > 0) {
            return true;
        }
        FeedbackDraftData draftData = this.mViewModel.getDraftData();
        // The first part that reports a difference from the stored draft data ends the check with
        // true.
        for (IFeedbackView isDataChange : this.mViewModel.getFeedbackViewList()) {
            if (isDataChange.isDataChange(draftData)) {
                return true;
            }
        }
        return false;
    }

    private void showLoadDraftDialogIfNeeded() {
        // Asks only when temporary saving is supported, a draft exists and its data loads, and the
        // draft has body text, attachments or a part that needs the dialog; an empty draft is left
        // without a prompt.
        if (this.mViewModel.dataProvider.isTempSaveSupported() && this.mViewModel.hasDraft()) {
            FeedbackDraftData tempDraftData = this.mViewModel.getTempDraftData();
            if (tempDraftData != null) {
                boolean noViewNeedsDialog = true;
                Iterator<IFeedbackView> it = this.mViewModel.getFeedbackViewList().iterator();
                while (it.hasNext()) {
                    noViewNeedsDialog = it.next().noNeedDraftDialog(tempDraftData);
                    if (!noViewNeedsDialog) {
                        break;
                    }
                }
                boolean isEmpty = TextUtils.isEmpty(tempDraftData.getBodyEditText());
                boolean noAttachedFiles = tempDraftData.getAttachedFilePathArrayList() == null || tempDraftData.getAttachedFilePathArrayList().size() == 0;
                if (!isEmpty || !noAttachedFiles || !noViewNeedsDialog) {
                    // Loading restores the draft; choosing to create a new one, or cancelling the
                    // dialog, deletes it.
                    new AlertDialog.Builder(requireContext()).setTitle(R.string.load_draft_header).setMessage(R.string.feedback_load_draft_body).setPositiveButton(R.string.load_btn, (dialogInterface, which) -> loadTempMap()).setNegativeButton(R.string.create_new_btn, (dialogInterface, which) -> this.mViewModel.deleteDraft()).setOnCancelListener(dialogInterface -> this.mViewModel.deleteDraft()).show();
                }
            }
        }
    }

    public void onResume() {
        super.onResume();
        // Finishes any screen capture tool the helper started before recording the screen for
        // usability logs.
        this.mAttachHelper.finishScreenCaptureTool();
        UsabilityLogger.pageLog(this.mViewModel.typeUtil.getEventLog().getScreen());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted, so nothing happens. Code 10001
        // continues to the toast-and-finish step whether or not permission was granted.
        if (grantResults.length >= 1) {
            if (requestCode == 10001) {
                showSendingSystemLogDataSnackBar();
                return;
            }
            int length = grantResults.length;
            int index = 0;
            // Any denied permission ends handling here, so a send retry needs every requested
            // permission granted.
            while (index < length) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    index++;
                } else {
                    return;
                }
            }
            // The attachment helper handles its own request codes first; code 6001 then retries
            // the send.
            if (this.mAttachHelper.onRequestPermissionResult(requestCode)) {
                return;
            }
            if (requestCode == 6001) {
                sendContents();
            }
        }
    }

    private void showAttachLimitPopup() {
        // The message comes from the attach rule, so it matches the current limits.
        SMToast.makeText(getActivity(), this.mViewModel.getAttachRule().getFileLimitMsg(), Toast.LENGTH_SHORT).show();
    }

    private void startLogDump() {
        if (getActivity() != null) {
            SCareLog.d(TAG, "startLogDump");
            // The log types for the dump depend on whether Wi-Fi is connected; the service hold
            // taken here is released in onDestroy when shouldStopLogDump agrees.
            DumpUploader.preCollect(getActivity(), LogType.intToType(this.mViewModel.dataProvider.getOrdinalLogTypes(NetworkUtils.isWifiConnected(this.safeContext))));
            DumpUploader.serviceHold(getActivity(), true);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (getActivity() != null) {
            // Reapplies the soft-input resize for the new orientation and recomputes the list
            // padding.
            Utility.updateResizeFullScreenOnSoftInput(getActivity().getWindow(), configuration.orientation);
            Utility.setListPadding(this.viewDelegate.getAskAndReportScrollView());
        }
    }

    /**
     * Entry for a single URI from the content handlers; it may be copied to a temp file when no
     * path can be resolved.
     */
    public void onFileUri(Uri uri) {
        addAttach(uri, null);
    }

    public void onFilePath(String filePath) {
        addAttach(null, filePath);
    }

    /**
     * Entry for a batch of paths; duplicates and limit overruns are reported once for the whole
     * batch.
     */
    public void onFilePathList(List<String> list) {
        addAttachList(list);
    }

    public boolean isAttachLimitReached() {
        return this.mViewModel.isAttachLimitReached();
    }

    /**
     * Hands out a new temp image path and records it first, so whatever is written there is
     * deleted with the other temp files.
     */
    public String getTempFilePath() {
        String tempImagePath = this.mViewModel.getTempImagePath(requireContext());
        appendFile(tempImagePath);
        return tempImagePath;
    }

    private void showSurveyDialog() {
    }
}
