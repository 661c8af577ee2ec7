/*
 * Runs a feedback compose screen: the user writes a body, picks a category and a frequency where
 * supported, attaches files or an optional log, and sends everything through a view model that
 * reports upload status and progress back through observed live data. Screen setup reads the
 * fragment arguments into the view model first, because every later step asks its data provider
 * which features are on. A draft is saved every ten seconds, can be offered for loading on first
 * entry, and is deleted once sending succeeds. Leaving the screen asks whether to save or discard.
 * Which draft dialog is open, the chosen frequency and the attach popup state are stored in the
 * saved state and restored when the view is rebuilt.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.StringBuilderPrinter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.view.RxMenuItem;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.ClipboardHelper;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.FileProviderItem;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.TextLimitWatcher;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.sm.DragAndDropUtil;
import com.samsung.android.voc.common.util.ui.DropdownListItem;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.FragmentAskAndReportBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AskAndReportFragment extends BaseFragment implements AttachmentHelper.AttachEvent,
        FeedbackContentHandler.ContentReceiver {
    /**
     * View binding for the compose layout; it is replaced on each onCreateView, so any listener
     * that uses it reads the binding of the current view.
     */
    private FragmentAskAndReportBinding binding;
    /**
     * Periodic auto-save subscription, kept so that a successful send can stop it before the draft
     * is deleted.
     */
    private Disposable autoSaveDisposable;
    /**
     * Set when an attachment is added or removed, and cleared by checkDataChange, so that a change
     * in attachments alone triggers exactly one draft save.
     */
    private boolean isAttachChanged = false;
    private AskAndReportDialogHelper dialogHelper = new AskAndReportDialogHelper();
    /**
     * Which draft dialog is showing; onSaveInstanceState stores it so onViewCreated can open the
     * same dialog again.
     */
    private TempDialogStatus tempDialogStatus = TempDialogStatus.CLOSED;
    private FeedbackViewModel viewModel;
    private AttachmentHelper attachHelper;
    private FeedbackContentHandler.DragAndDropEventListener dndListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and together with the retained instance it
        // keeps the draft text, attachments and upload state across configuration changes.
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        setRetainInstance(true);

        // The attachment helper writes into the same view model, so the attach list it works on is
        // the one that sending and drafts use.
        attachHelper = new AttachmentHelper(viewModel);

        if (getActivity() != null) {
            Utility.addResizeFullscreenOnSoftInput(getActivity().getWindow());
        }

        // Ban check runs once per fragment creation, before any view exists, and only shows a
        // dialog; the screen itself is still built.
        if (viewModel.isUserBanFeedback()) {
            dialogHelper.showBanUserDialog(getFragmentManager());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked on each attach to a context, so it also happens again after the activity is
        // recreated.
        dialogHelper.showSupportLanguageDialogIfNeeded(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // Without arguments the screen cannot set up its data provider, so the host activity is
        // finished and no view is returned.
        if (null == arg) {
            MLog.error("Bundle is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return null;
        }
        // Must run before everything below, because the category, frequency, log and preload steps
        // all query the data provider it creates.
        setDataByArguments();
        Frequency savedFrequency = null;
        if (savedInstanceState != null) {
            viewModel.dataProvider.restoreInstanceState(savedInstanceState);
            // The frequency is saved only when the user selected one, so a missing key leaves
            // savedFrequency null and the menu shows its default prompt.
            if (savedInstanceState.getSerializable("frequencyType") != null) {
                savedFrequency = (Frequency) savedInstanceState.getSerializable("frequencyType");
            }
        }

        binding = FragmentAskAndReportBinding.inflate(inflater);

        Utility.setListWidth(binding.askAndReportScrollView);
        // Limits the body to 1000 characters through the watcher.
        binding.editTextBody.addTextChangedListener(new TextLimitWatcher(getActivity(), 1000, binding.editTextBody));
        // Focus drives two things: while the body has focus, pastes are routed to the clipboard
        // handler so pasted content can become attachments; the first focus also opens the survey
        // dialog until it has been answered.
        binding.editTextBody.setOnFocusChangeListener((view, gainFocus) -> {
            if (gainFocus) {
                ClipboardHelper.registerPasteHandler(getContext(),
                        new FeedbackContentHandler.ClipboardPasteHandler(requireActivity(), binding.editTextBody, this));

                if (!viewModel.isSurveyAnswered()) {
                    showSurveyDialog();
                }
            } else {
                // Passing null removes the paste handler when focus leaves the body, so pastes
                // elsewhere are not intercepted.
                ClipboardHelper.registerPasteHandler(getContext(), null);
            }
        });
        setHasOptionsMenu(true);
        setCategoryList();
        setupFrequencyMenu(savedFrequency);
        setContents();
        setLogAttachment();

        updateInitialAttachView();

        // A non-empty subtitle is shown as the title, but the category check below hides it again
        // whenever category selection is supported.
        if (!viewModel.getSubTitle().isEmpty()) {
            binding.titleTextView.setText(viewModel.getSubTitle());
            binding.titleTextView.setVisibility(View.VISIBLE);
        }

        if (viewModel.dataProvider.isCategorySelectionSupported()) {
            binding.titleTextView.setVisibility(View.GONE);
        }

        // Log dump starts while the view is being built, so the log can be collected while the
        // user is still typing.
        if (viewModel.shouldDump()) {
            startDump();
        }

        updateActionBar();

        return binding.getRoot();
    }

    /**
     * Shown only for reports that came from the gate error flow and only when the survey category
     * from the arguments requires it; a missing surveyCategoryId reads as 0 from the bundle.
     */
    private void showSurveyDialog() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (!viewModel.dataProvider.isErrorFromGate()) {
            return;
        }
        int surveyCategoryId = bundle.getInt("surveyCategoryId");
        MLog.debug("surveyCategoryId: " + surveyCategoryId);
        if (FeedbackSurveyDialogFragment.shouldShowSurveyDialog(surveyCategoryId)) {
            // Hiding the keyboard and clearing focus are posted because this runs inside the
            // focus-change callback; clearing focus then fires that callback again with gainFocus
            // false, which unregisters the paste handler.
            binding.getRoot().post(() -> {
                hideKeyboard();
                binding.editTextBody.clearFocus();

            });
            new FeedbackSurveyDialogFragment(surveyCategoryId, new FeedbackSurveyDialogFragment.OnSurveyAnswered() {
                @Override
                public void onAnswer(String answer) {
                    viewModel.setSurveyAnswer(answer);
                    binding.editTextBody.requestFocus();
                    InputMethodManager im = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.showSoftInput(binding.editTextBody, 0);
                    }
                    ToastUtil.show(getActivity(), R.string.feedback_survey_saved, Toast.LENGTH_LONG);
                }

                @Override
                public void onCancel() {
                    finishFragment();
                }
            }).show(requireFragmentManager(), FeedbackSurveyDialogFragment.class.getName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here rather than in onCreate so the first save finds a bound body view.
        startAutoSaveTimer();

        dndListener = new FeedbackContentHandler.DragAndDropEventListener(requireActivity(), this, this);
        // Drops onto either the whole layout or the body field go to the same listener, which
        // passes files back through the ContentReceiver callbacks.
        DragAndDropUtil.setDragAndDropListener(dndListener, binding.askAndReportLayout, binding.editTextBody);

        // All three observers are tied to the view lifecycle, so they stop when the view is
        // destroyed and deliver the current value again when a new view is created.
        viewModel.getUploadStatus().observe(getViewLifecycleOwner(), this::onUploadStatusChanged);
        viewModel.getUploadProgress().observe(getViewLifecycleOwner(), this::onUpdateSendProgress);
        viewModel.getAttachPopupLiveData().observe(getViewLifecycleOwner(), this::onScreenCaptured);
        attachHelper.init(this, requireActivity(), this, savedInstanceState);

        // With no saved state this is a fresh entry, so an existing draft may be offered; on
        // recreation only the dialogs that were open are reopened.
        if (savedInstanceState == null) {
            showLoadDraftDialogIfNeeded();
        } else {
            if (savedInstanceState.getBoolean("attachPopup")) {
                attachHelper.showAttachPopup(this, requireActivity(), this);
            }

            if (savedInstanceState.containsKey("tempDialogOpened")) {
                TempDialogStatus status = (TempDialogStatus) savedInstanceState.getSerializable("tempDialogOpened");
                if (TempDialogStatus.SAVE_TEMPORARY_DATA.equals(status)) {
                    showSaveTempDialog();
                } else if (TempDialogStatus.LOAD_TEMPORARY_DATA.equals(status)) {
                    showLoadDraftDialogIfNeeded();
                }
            }
        }
    }

    /**
     * Captures are handed over once and then the live data is reset to an empty list, which the
     * isEmpty check ignores, so a rebuilt view does not attach the same captures again.
     */
    private void onScreenCaptured(List<FileProviderItem> fileProviderItems) {
        if (!fileProviderItems.isEmpty()) {
            if (attachHelper != null) {
                attachHelper.onScreenCaptured(fileProviderItems);
            }
            viewModel.getAttachPopupLiveData().postValue(Collections.emptyList());
        }
    }

    private void startDump() {
        // Without storage permission the dump cannot run and the screen closes instead of
        // continuing without it.
        if (AskAndReportUtil.isComposerStoragePermissionAllowed(this)) {
            viewModel.startLogDump(getActivity());
        } else {
            MLog.error("no WRITE_EXTERNAL_STORAGE permission");
            finishFragment();
        }
    }

    private void addAttach(Uri uri, String filePath) {
        if (getActivity() == null) {
            return;
        }

        // The view model turns either a content URI or a file path into a list of paths, so both
        // sources go through the same checks in addAttachList.
        addAttachList(viewModel.getPathArrayList(uri, filePath));
    }

    /**
     * When frequency selection is supported, the dropdown title shows the saved choice after
     * recreation and the selection is written back into the data provider.
     */
    private void setupFrequencyMenu(Frequency savedFrequency) {
        if (!viewModel.dataProvider.isFrequencySelectionSupported()) return;

        binding.frequencyContainer.setVisibility(View.VISIBLE);

        int frequencyTitleResId = R.string.frequency_need_to_choose;
        if (savedFrequency != null) {
            viewModel.dataProvider.setFrequency(savedFrequency);
            switch (savedFrequency) {
                case NONE:
                default:
                    break;
                case ALWAYS:
                    frequencyTitleResId = R.string.often;
                    break;
                case SOMETIMES:
                    frequencyTitleResId = R.string.sometimes;
                    break;
                case ONCE:
                    frequencyTitleResId = R.string.once;
                    break;
            }
        }

        DropdownListItem.createDropdownListItem(binding.frequency, R.string.frequency, frequencyTitleResId, R.menu.menu_feedback_frequency, new DropdownListItem.DropdownDataProvider() {
            @Override
            public int getSelected() {
                Frequency frequency = viewModel.dataProvider.getFrequency();
                // The dropdown index is derived from the enum position: NONE gives -1 (no
                // selection) and any other constant gives its ordinal minus one, so the menu order
                // must follow the enum declaration order.
                return frequency == Frequency.NONE ? -1 : frequency.ordinal() - 1;
            }

            @Override
            public void setSelected(int id) {
                // An unknown menu id falls back to ONCE, so a selection never leaves the frequency
                // at NONE.
                Frequency frequency = Frequency.ONCE;
                if (id == R.id.always) {
                    frequency = Frequency.ALWAYS;
                } else if (id == R.id.once) {
                    frequency = Frequency.ONCE;
                } else if (id == R.id.sometimes) {
                    frequency = Frequency.SOMETIMES;
                }
                viewModel.dataProvider.setFrequency(frequency);
                viewModel.typeUtil.addEventLog("EFB55", "ECU64", Integer.toString(frequency.ordinal()));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each key written here is read back in onCreateView or onViewCreated; the frequency and
        // dialog keys are written only when there is something to restore.
        outState.putBoolean("attachPopup", attachHelper.isAttachPopupShowing());
        if (viewModel.isFrequencySelected()) {
            outState.putSerializable("frequencyType", viewModel.dataProvider.getFrequency());
        }

        if (!TempDialogStatus.CLOSED.equals(tempDialogStatus)) {
            outState.putSerializable("tempDialogOpened", tempDialogStatus);
        }
        viewModel.dataProvider.saveInstanceState(outState);
        attachHelper.saveInstanceState(outState);
    }

    private void openAndCloseLogInfoLayout() {
        // Opens the section when the description layout is currently hidden and closes it
        // otherwise.
        binding.setIsLogInfoLayoutOpened(binding.descriptionTextLayout.getVisibility() != View.VISIBLE);

        if (binding.descriptionTextLayout.getVisibility() != View.VISIBLE) {
            // The scroll to the bottom is delayed by 100 ms so that the section being opened has
            // been laid out before scrolling.
            binding.askAndReportScrollView.postDelayed(
                    () -> binding.askAndReportScrollView.fullScroll(View.FOCUS_DOWN),
                    100);
        }
    }

    private void setLogAttachment() {
        // The confirmation text differs between tablet and phone devices.
        binding.logTransferConfirmText.setText(getString(viewModel.isTabletDevice() ? R.string.log_transfer_confirmation_dialog_text_tablet : R.string.log_transfer_confirmation_dialog_text_phone));

        this.binding.errorReportNoticeLayout.setOnClickListener(view -> openAndCloseLogInfoLayout());

        this.binding.deviceInfoToggleButton.setOnClickListener(view -> openAndCloseLogInfoLayout());

        if (viewModel.dataProvider.isLogSupported()) {
            // Checking the box closes the log info section and unchecking it opens it, so the
            // explanation is shown when the log is not included.
            this.binding.logIncludeCheckBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                viewModel.typeUtil.addEventLog("EFB59", "ECU68", Boolean.toString(isChecked));
                viewModel.setIncludeLog(isChecked);
                binding.setIsLogInfoLayoutOpened(!binding.logIncludeCheckBox.isChecked());
            }));
        } else {
            // When logs are not supported, including a log is forced off, so a later send never
            // asks for a log.
            viewModel.setIncludeLog(false);
        }

    }

    /**
     * If the arguments are missing, the data provider is still set up from an empty bundle, so its
     * getters do not fail on a null source.
     */
    private void setDataByArguments() {
        Bundle arg = getArguments();
        if (null != arg) {
            viewModel.setDataByArguments(arg);
        } else {
            MLog.error("arguments is null");
            arg = new Bundle();
        }
        viewModel.initDataProvider(arg);
    }

    private void setContents() {
        // A title resource id of 0 or less means there is no custom title, and the one already set
        // is kept.
        if (viewModel.typeUtil.getTitleResId() > 0) {
            _title = getString(viewModel.typeUtil.getTitleResId());
        }

        if (viewModel.dataProvider.isLogSupported()) {
            this.binding.errorReportBottomCheckBoxLinearLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.errorReportBottomCheckBoxLinearLayout.setVisibility(View.GONE);
        }

        // The preloaded body is shown either as a hint, which leaves the field empty for the text
        // checks, or as real text that counts as entered content.
        if (!viewModel.dataProvider.getPreloadBody().isEmpty()) {
            if (viewModel.dataProvider.isPreloadedHint()) {
                binding.editTextBody.setHint(viewModel.dataProvider.getPreloadBody());
            } else {
                binding.editTextBody.setText(viewModel.dataProvider.getPreloadBody());
            }
        }
    }

    /**
     * Sets up the category dropdown when category selection is supported.
     */
    private void setCategoryList() {
        if (!viewModel.dataProvider.isCategorySelectionSupported()) return;

        List<String> hintList = viewModel.typeUtil.getHintList(requireContext());

        binding.categoryDropdownContainer.setVisibility(View.VISIBLE);
        // Category 1 is preselected, so isCategorySelected passes unless setSelected later stores
        // 0.
        viewModel.dataProvider.setCategoryId(1);
        DropdownListItem.createDropdownListItem(binding.category, R.string.select_category, R.string.retail_voc_menu_feedback, R.menu.menu_feedback_staff_category, new DropdownListItem.DropdownDataProvider() {

            @Override
            public int getSelected() {
                int categoryId = viewModel.dataProvider.getCategoryId();
                // Category ids start at 1 and dropdown indexes at 0, so id 3 maps to index 2; an
                // id of 0 or less also maps to index 0.
                return (categoryId > 0 ? categoryId - 1 : 0);
            }

            @Override
            public void setSelected(int id) {
                // Menu items map to category ids 1 to 5; for example, client_service gives 3.
                int categoryId = 0;

                switch (id) {
                    case R.id.feedback:
                        categoryId = 1;
                        break;

                    case R.id.product_experience:
                        categoryId = 2;
                        break;

                    case R.id.client_service:
                        categoryId = 3;
                        break;

                    case R.id.promotion:
                        categoryId = 4;
                        break;

                    case R.id.others:
                        categoryId = 5;
                        break;
                }

                // When the screen was opened by the gate, the category chosen in the dropdown is
                // not stored, so the existing category id is kept.
                if (!viewModel.dataProvider.isOpenedByGate()) {
                    viewModel.dataProvider.setCategoryId(categoryId);
                }

                // For the retail open type, an empty body is prefilled with a template string and
                // the cursor is placed at its end.
                if (viewModel.isRetailVocOpenType() && binding.editTextBody.getText().length() == 0) {
                    binding.editTextBody.setText(getString(R.string.retail_nation_city));
                    binding.editTextBody.setSelection(binding.editTextBody.getText().length());
                }
                // The hint list is indexed by category id minus one, so client_service (id 3) uses
                // hintList.get(2) when the list has more than two entries.
                if (!hintList.isEmpty() && hintList.size() > (categoryId - 1)) {
                    binding.editTextBody.setHint(hintList.get(categoryId - 1));
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated calls from adding the action items twice.
        menu.clear();
        inflater.inflate(R.menu.menu_ask_and_report, menu);
        setMenuAccessible(menu);
        MenuItem item = menu.findItem(R.id.action_attach);
        if (item != null) {
            // Clicks are throttled to drop fast repeat taps, and the subscription is handed to
            // bindTo with the CREATED state.
            bindTo(Lifecycle.State.CREATED, RxObservable.throttleEvents(RxMenuItem.clicks(item)).subscribe((Object v) -> {
                viewModel.typeUtil.addEventLog(viewModel.typeUtil.getEventLog().attach);
                // Passing true makes canAddFile show the limit message when no more files can be
                // added, and in that case the popup is not opened.
                if (canAddFile(true)) {
                    hideKeyboard();
                    attachHelper.showAttachPopup(this, requireActivity(), this);
                }
            }));
        }

        item = menu.findItem(R.id.action_send);
        if (item != null) {
            bindTo(Lifecycle.State.CREATED, RxObservable.throttleEvents(RxMenuItem.clicks(item)).subscribe((Object v) -> {
                viewModel.typeUtil.addEventLog(viewModel.typeUtil.getEventLog().send);
                sendContents();
            }));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Storage permission is needed only when a log is included; if it is not granted yet, the
     * method returns here and onRequestPermissionsResult calls it again once the permission is
     * granted.
     */
    private void sendContents() {
        boolean requestStoragePermission = viewModel.dataProvider.isLogSupported() && binding.logIncludeCheckBox.isChecked();
        if (requestStoragePermission && !AskAndReportUtil.isFeedbackStoragePermissionAllowed(this, _title)) {
            return;
        }

        hideKeyboard();

        if (canStartRequest()) {
            // The request starts before the progress dialog is created; cancelling that dialog
            // stops the request in the view model.
            viewModel.sendFeedback(getBodyContents(), binding.titleTextView.getText().toString());

            dialogHelper.createProgressDialog(requireActivity(), viewModel.typeUtil.getSendingResId(), v -> viewModel.stopRequest());

        }
    }

    /**
     * Progress is ignored unless the upload status is SENDING. The dialog is created again before
     * the rate is set, because onDestroyView dismisses it and a rebuilt view receives progress
     * from the observer again.
     */
    private void onUpdateSendProgress(Integer progress) {
        if (viewModel.getUploadStatus().getValue() != FeedbackUploadStatus.SENDING) {
            return;
        }
        MLog.debug("progress: " + progress);
        dialogHelper.createProgressDialog(requireActivity(), viewModel.typeUtil.getSendingResId(), v -> viewModel.stopRequest());
        dialogHelper.updateProgressDialogRate(progress);
    }

    private String getBodyContents() {
        // extract the body contents
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter sbp = new StringBuilderPrinter(sb);
        sbp.println(binding.editTextBody.getText().toString());

        ApplicationErrorReport aer = null;
        if (null != getArguments()) {
            aer = getArguments().getParcelable(Intent.EXTRA_BUG_REPORT);
        }

        if (aer != null) {
            aer.dump(sbp, "");
        }
        return sb.toString();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own message and returns false:
     * network, attachment limit, frequency, then category and text; the && keeps the text message
     * from showing when the category check has already failed.
     */
    private boolean canStartRequest() {
        if (!Utility.isNetworkAvailable(getContext())) {
            dialogHelper.showNetworkErrorDialog(getActivity(), viewModel.dataProvider.getDialogTitle());
            return false;
        }
        if (viewModel.isAttachLimitExceeded()) {
            showAttachLimitPopup();
            return false;
        }
        if (!viewModel.isFrequencySelected()) {
            showSelectFrequencyPopup();
            return false;
        }

        return isCategorySelected() && isTextEntered();
    }

    /**
     * Only screens with category selection need a category; an id of 0 or less shows a toast and
     * blocks the send.
     */
    private boolean isCategorySelected() {
        if (viewModel.dataProvider.isCategorySelectionSupported()) {
            int categoryId = viewModel.dataProvider.getCategoryId();
            if (categoryId <= 0) {
                String toastMessage = getString(R.string.retail_voc_empty_category_toast_body);
                Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void showSelectFrequencyPopup() {
        String message = getString(R.string.composer_frequency_not_selected);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The check is made on getBodyContents, so an appended error report counts as content as well
     * as typed text.
     */
    private boolean isTextEntered() {
        int bodyResId = 0;
        if (!viewModel.dataProvider.isTextEntered(getBodyContents())) {
            bodyResId = viewModel.dataProvider.getNoTextErrorMessage();
        }

        // A message id of 0 means the text check passed; without an activity no toast can be shown
        // and the check passes too.
        if (bodyResId != 0 && getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getString(bodyResId), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onAttachClicked(String path) {
        viewModel.typeUtil.addEventLog(viewModel.typeUtil.getEventLog().viewAttach);
    }

    @Override
    public void onAttachRemoved(String path) {
        viewModel.typeUtil.addEventLog(viewModel.typeUtil.getEventLog().deleteAttach);
        // Updating the count and setting the change flag make the next auto-save write the smaller
        // attachment list.
        viewModel.removeAttach(path);
        updateAttachCountAndSize();
        isAttachChanged = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from picker or camera activities are passed to the attachment helper, which
        // reports files back through the AttachEvent callbacks.
        attachHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void onUploadStatusChanged(FeedbackUploadStatus status) {
        MLog.info("status: " + status);
        // Every status other than SENDING ends the progress dialog, so both success and error
        // remove it.
        if (status != FeedbackUploadStatus.SENDING) {
            dialogHelper.dismissProgressDialog();
        }
        if (status == FeedbackUploadStatus.SENT) {
            // The success toast is not shown on beta binaries.
            if (getActivity() != null && !DeviceInfo.isBetaBinary()) {
                Toast.makeText(getActivity(), getString(viewModel.typeUtil.getSentResId()), Toast.LENGTH_SHORT).show();
            }
            AskAndReportUtil.sendGateCloseBroadcast();
            // The timer is stopped before the draft is deleted, so a pending tick cannot write the
            // draft again after a successful send.
            stopAutoSaveTimer();
            viewModel.deleteDraft();
            finish(Activity.RESULT_OK);
        } else if (status == FeedbackUploadStatus.ERROR) {
            dialogHelper.showNetworkErrorDialog(getActivity(), viewModel.dataProvider.getDialogTitle());
        }
    }

    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        }
    }

    private void finishFragment() {
        // Finishing is posted to _handler, so it can be requested from the worker thread in
        // handleInputData and from dialog or survey callbacks.
        _handler.post(() -> finish(Activity.RESULT_CANCELED));
    }

    private void finish(int result) {
        hideKeyboard();
        AskAndReportUtil.sendHistoryUpdateBroadcast();
        Activity activity = getActivity();
        // Result and finish are set only while the activity is still alive and not already
        // finishing, so repeated calls do nothing.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.setResult(result);
            activity.finish();
        }
    }

    private void handleInputData(final boolean isSave) {
        // The decision runs on a new thread. The toast is moved to the UI thread, and the save and
        // the finish are both posted to _handler, so the draft is saved before the activity is
        // finished.
        new Thread(() -> {
            if (isSave) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> ToastUtil.show(getActivity(), R.string.saved, Toast.LENGTH_SHORT));
                }
                _handler.post(this::save);
                finishFragment();
            } else {
                // Discarding deletes the stored draft where drafts are supported and removes the
                // attached file directory before leaving.
                if (viewModel.dataProvider.isTempSaveSupported()) {
                    viewModel.deleteDraft();
                }
                viewModel.getAttachRule().removeAttachedFileDirectory(getActivity());
                finishFragment();
            }
        }).start();
    }

    void exitFragment() {
        // An empty body with no attachments has nothing worth saving, so the screen is discarded
        // without asking.
        if ((binding.editTextBody.length() == 0) && viewModel.getAttachCount() == 0) {
            handleInputData(false);
        } else {
            showSaveTempDialog();
        }
    }

    private void showSaveTempDialog() {
        // The status is set first so that recreating the screen reopens this dialog.
        tempDialogStatus = TempDialogStatus.SAVE_TEMPORARY_DATA;
        if (!viewModel.dataProvider.isTempSaveSupported()) {
            // Without draft support there is nothing to save: screens opened from contact-us ask
            // before discarding, and all others discard at once.
            if (getActivity() != null && viewModel.dataProvider.isFromContactUs()) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.contact_us_cancel_dialog_body)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.discard, (di, i) -> handleInputData(false))
                        .setOnDismissListener(dialog -> setTempDialogClose())
                        .show();
            } else {
                handleInputData(false);
            }
            return;
        }
        // Save, discard or cancel; cancel just closes the dialog and the user stays on the screen,
        // and every way of closing resets tempDialogStatus.
        new AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.save_your_changes_or_discard_them))
                .setNegativeButton(getString(R.string.discard), (di, i) -> handleInputData(false))
                .setNeutralButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.save), (di, i) -> handleInputData(true))
                .setOnDismissListener(dialog -> setTempDialogClose())
                .show();
    }

    private void setTempDialogClose() {
        tempDialogStatus = TempDialogStatus.CLOSED;
    }

    public void pageLog() {
        viewModel.typeUtil.addEventLog(viewModel.typeUtil.getEventLog().back);
    }

    /**
     * Null or missing paths are skipped, paths already in the list are counted as duplicates, and
     * a path is added only when the helper creates its thumbnail; the duplicate toast and the
     * limit popup appear at most once per call.
     */
    private void addAttachList(final List<String> dataList) {
        if (dataList == null) {
            return;
        }

        boolean hasDuplicatedfile = false;
        for (String filePath : dataList) {
            if (filePath == null || !new File(filePath).exists()) {
                continue;
            }
            if (viewModel.getAttachList().contains(filePath)) {
                hasDuplicatedfile = true;
                continue;
            }
            if (attachHelper.addAttachThumbnail(filePath, binding.attachThumbnailList, this, viewModel.getAttachList())) {
                viewModel.addAttach(filePath);
                isAttachChanged = true;
            }
        }

        // isAttachChanged may already be true from an earlier change, so the count is also
        // refreshed when this call added nothing.
        if (isAttachChanged) {
            updateAttachCountAndSize();
        }

        if (hasDuplicatedfile) {
            Toast.makeText(getActivity(), R.string.ask_and_report_already_attached_text, Toast.LENGTH_SHORT).show();
        }

        if (viewModel.isAttachLimitExceeded()) {
            showAttachLimitPopup();
        }
    }

    /**
     * Rebuilds thumbnails for attachments the view model already holds, for example after the view
     * is recreated, without adding them to the list again.
     */
    private void updateInitialAttachView() {
        for (String filePath : viewModel.getAttachList()) {
            if (filePath == null || !new File(filePath).exists()) {
                continue;
            }

            if (attachHelper.addAttachThumbnail(filePath, binding.attachThumbnailList, this, viewModel.getAttachList())) {
                isAttachChanged = true;
            }
        }
        if (isAttachChanged) {
            updateAttachCountAndSize();
        }
    }

    private void updateAttachCountAndSize() {
        viewModel.updateRemainAttachFileValue();
        // With no attachments the thumbnails are removed and the section is hidden; otherwise the
        // summary text is red once the limit is exceeded.
        if (viewModel.getAttachCount() == 0) {
            binding.attachThumbnailList.removeAllViews();
            binding.attachLayout.setVisibility(View.GONE);
        } else {
            binding.attachLayout.setVisibility(View.VISIBLE);
            if (viewModel.isAttachLimitExceeded()) {
                binding.attachCountAndSize.setTextColor(Color.RED);
            } else {
                binding.attachCountAndSize.setTextColor(ContextCompat.getColor(requireContext(), R.color.tbl));
            }

            String fileSizeUnit = viewModel.getAttachSizeString();
            // Despite its name, this holds the rule's maximum file count, which fills the second
            // number in the status text after the current count.
            int currentFileCount = viewModel.getAttachRule().getMaxSubmitFileCount();
            int allowFileSize = viewModel.getAttachRule().getNominalFileLimit();
            String str = String.format(getResources().getString(R.string.composer_screenshot_attachment_status),
                    viewModel.getAttachCount(), currentFileCount, fileSizeUnit, allowFileSize);

            binding.attachCountAndSize.setText(Utility.supportArabicNumber(str));
        }
    }

    @Override
    public void onDestroyView() {
        // Drag-and-drop registrations hold references to the old view and this fragment, so they
        // are released before the view goes away.
        DragAndDropUtil.setDragAndDropListener(null);
        if (dndListener != null) {
            dndListener.deinit();
            dndListener = null;
        }

        attachHelper.destroyAttachPopup();
        dialogHelper.dismissProgressDialog();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Log dump and upload stop only when the fragment is destroyed, not on view recreation, so
        // a retained instance keeps sending across rotation.
        viewModel.stopLogDump(getActivity());
        viewModel.stopRequest();
        super.onDestroy();
    }

    private void startAutoSaveTimer() {
        // Screens without draft support never start the timer.
        if (!viewModel.dataProvider.isTempSaveSupported()) return;// ignore if need not to save

        // The first save comes 10 seconds after start and then every 10 seconds, each run on the
        // main thread because save reads the body view.
        autoSaveDisposable = Observable.interval(10, 10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((time) -> save());
        bindTo(Lifecycle.State.CREATED, autoSaveDisposable);
    }

    private void stopAutoSaveTimer() {
        if (autoSaveDisposable != null && !autoSaveDisposable.isDisposed()) {
            autoSaveDisposable.dispose();
        }
    }

    protected void save() {
        // Saves when attachments changed since the last save or when the body has any text; with
        // an empty body and no attachment change, nothing is written.
        if (checkDataChange()) {
            viewModel.saveDraft(binding.editTextBody.getText().toString());
        }
    }

    private void loadTempMap() {

        // Draft text, if any, replaces the body with the cursor at its end; draft attachments go
        // through addAttachList so missing files, duplicates and limits are checked again.
        viewModel.loadDraft();

        if (viewModel.getDraftText() != null) {
            binding.editTextBody.setText(viewModel.getDraftText());
            binding.editTextBody.setSelection(binding.editTextBody.getText().length());
        }
        addAttachList(viewModel.getDraftAttach());
    }

    private boolean checkDataChange() {
        // Reading the flag also clears it, so an attachment change counts for only one save.
        if (isAttachChanged) {
            isAttachChanged = false;
            return true;
        }
        return binding.editTextBody.length() > 0;
    }

    private void showLoadDraftDialogIfNeeded() {
        // Offered only when drafts are supported and one exists; the dialog cannot be cancelled,
        // so the user must either load the draft or delete it by starting a new one.
        if (viewModel.dataProvider.isTempSaveSupported() && viewModel.hasDraft()) {
            tempDialogStatus = TempDialogStatus.LOAD_TEMPORARY_DATA;
            new AlertDialog.Builder(requireContext()).setTitle(R.string.load_draft_header)
                    .setMessage(R.string.feedback_load_draft_body)
                    .setPositiveButton(R.string.load_btn, (arg0, arg1) -> loadTempMap())
                    .setNegativeButton(R.string.create_new_btn, (arg0, arg1) -> {
                        viewModel.deleteDraft();
                    })
                    .setCancelable(false)
                    .setOnDismissListener(dialog -> setTempDialogClose())
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen capture tool is ended on resume and updated on pause through the attachment
        // helper.
        attachHelper.finishScreenCaptureTool();

        // Logs a page view each time the screen resumes.
        DIUsabilityLogKt.pageLog(viewModel.typeUtil.getEventLog().getScreen());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != attachHelper) {
            attachHelper.updateScreenCaptureTool();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Sending is retried only when all permissions were granted, the attachment helper did not
        // handle the request code, and the code is the feedback storage request.
        if (!AskAndReportUtil.hasDeniedPermission(grantResults) && !attachHelper.onRequestPermissionResult(requestCode)
                && AskAndReportUtil.isFeedbackStoragePermissionRequestCode(requestCode)) {
            sendContents();
        }
    }

    private void showAttachLimitPopup() {
        // The count limit message is preferred when both limits are reached.
        if (viewModel.isAttachCountLimitReached()) {
            Snackbar.make(requireView(), viewModel.attachRule.getFileCountLimitMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (viewModel.isAttachSizeLimitReached()) {
            Snackbar.make(requireView(), viewModel.attachRule.getFileSizeLimitMsg(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity() != null) {
            // On rotation the soft input resize mode and the list width are updated for the new
            // orientation.
            Utility.updateResizeFullScreenOnSoftInput(getActivity().getWindow(), newConfig.orientation);
            Utility.setListWidth(binding.askAndReportScrollView);
        }
    }

    @Override
    public void onFileUri(Uri uri) {
        addAttach(uri, null);
    }

    @Override
    public void onFilePath(String path) {
        addAttach(null, path);
    }

    @Override
    public void onFilePathList(List<String> pathList) {
        addAttachList(pathList);
    }

    @Override
    public boolean canAddFile(boolean showErrorMsg) {
        // The count limit is checked before the size limit; both return false, and showErrorMsg
        // decides whether the message is shown.
        if (viewModel.isAttachCountLimitReached()) {
            if (showErrorMsg) showAttachLimitPopup();
            return false;
        } else if (viewModel.isAttachSizeLimitReached()) {
            if (showErrorMsg) showAttachLimitPopup();
            return false;
        }

        return true;
    }

    @Override
    public String getTempFilePath() {
        // The view model supplies the path where a captured image is written.
        return viewModel.getTempImagePath(requireContext());
    }

    /**
     * CLOSED is the default, and only the two open states are written to the saved state.
     */
    private enum TempDialogStatus {
        CLOSED,
        SAVE_TEMPORARY_DATA,
        LOAD_TEMPORARY_DATA
    }
}
