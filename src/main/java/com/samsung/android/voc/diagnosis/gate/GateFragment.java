/*
 * Shows the diagnostics entry screen: a grid of test items, a progress graph with the number of
 * tests left, and a start button, for this phone or tablet or for a wearable passed in the
 * arguments. onCreateView inflates the binding. onViewCreated sets the title, view models, grid
 * and total test count. onStart then subscribes to result streams, start-button clicks and item
 * taps, choosing the branch by currentType, which initViewModel sets first. Tests are opened by
 * performing a link with a Bundle that says which test or batch to run. isPlayAnimator is shared
 * by the result observer and onStop so that the graph animates once per start.
 */
package com.samsung.android.voc.diagnosis.gate;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.util.JsonUtil;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentDiagnosisGateBinding;
import com.samsung.android.voc.diagnosis.faq.FAQDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.reminder.ReminderCheckerViewModel;
import com.samsung.android.voc.gethelp.common.reminder.ReminderState;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class GateFragment extends BaseGethelpFragment {
    private static final String TAG = GateFragment.class.getSimpleName();

    /**
     * Key under which onSaveInstanceState records whether the continue-or-restart dialog was
     * showing, so that onViewCreated can show it again after the fragment is recreated.
     */
    private static final String START_DIALOG_FLAG = "start_dialog_flag";

    private GateViewModel viewModel;
    private GateItemListAdapter itemListAdapter;
    /**
     * The adapter pushes tapped items into this subject, and the subscription made in onStart
     * turns each tap into a test launch.
     */
    private final PublishSubject<GateListItem> uiEventSubject = PublishSubject.create();
    private DiagnosisFragmentDiagnosisGateBinding binding;

    /**
     * Holds only the most recent dialog built by checkAllTestOrRemainedTestDialog; each call
     * replaces it.
     */
    private AlertDialog startDialog;
    /**
     * Set after the first result count draws the graph, so later emissions don't restart the
     * animation; onStop clears it.
     */
    private boolean isPlayAnimator;
    private ReminderCheckerViewModel reminderViewModel;

    /**
     * Stays phone/tablet until initViewModel reads the wearable argument; onStart branches on this
     * value, so initViewModel must run before it.
     */
    private DiagnosisDeviceType currentType = DiagnosisDeviceType.PHONE_TABLET;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DiagnosisFragmentDiagnosisGateBinding.inflate(inflater, container, false);
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        Bundle arguments = getArguments();
        // The flag is removed once the attendance is sent, so recreating the view from the same
        // arguments doesn't report it twice.
        if (arguments != null && arguments.containsKey("fromReminderNotification")) {
            if (arguments.getBoolean("fromReminderNotification")) {
                sendDiagnosticsReminderAttendanceToServer();
                arguments.remove("fromReminderNotification");
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only if a dialog was ever built; when it is absent, getBoolean in
        // onViewCreated reads false.
        if (startDialog != null) {
            outState.putBoolean(START_DIALOG_FLAG, startDialog.isShowing());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WearableDevice device = getCurrentWearableDevice();
        setTitle(device == null ? getString(R.string.diagnosis_app_name)
                : device.getDeviceName());

        // With no wearable, the title follows the tablet check; otherwise it is the device name.
        if (device == null) {
            setTitle(getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_tablet_diagnostics
                    : R.string.diagnosis_phone_diagnostics));
        } else {
            setTitle(device.getDeviceName());
        }

        updateActionBar();

        // Shows the dialog again only when it was showing at save time.
        if (savedInstanceState != null && savedInstanceState.getBoolean(START_DIALOG_FLAG)) {
            checkAllTestOrRemainedTestDialog();
        }

        Utility.setListPadding(binding.itemList);
        // LiveData delivers to the observers registered here only once the view lifecycle has
        // started, so the total set further down is in place when they compute counts.
        initViewModel();
        initRecyclerView();

        // Runs before the result map size is read below, because the manager may need initializing
        // first.
        initDiagnosisDataManager();

        if(device != null) {
            // A wearable's total is its capability count for its id; the phone total is the size
            // of the result map, e.g. 12 entries gives 12.
            viewModel.setTotalNumberOfDiagnoses(
                    viewModel.getTestCapabilitySize(device.getDeviceId()));
        } else {
            viewModel.setTotalNumberOfDiagnoses(DiagnosisDataManager.getInstance().getResultMap().size());
        }
        bindTo(Lifecycle.State.CREATED, FAQDataManager.loadFAQ());
    }

    /**
     * Builds the request parameters with reminderType set to diagnostics and sends them through
     * ApiManager, passing null as the first argument.
     */
    private void sendDiagnosticsReminderAttendanceToServer() {
        Map<String, String> map = new HashMap<>();
        map.put("reminderType", "diagnostics");
        ApiManager.getInstance().request(null, VocEngine.RequestType.DIAGNOSTICS_REMINDER_ATTENDANCE, map);
    }

    private void initViewModel() {
        WearableDevice device = getCurrentWearableDevice();
        // A missing wearable argument means phone/tablet mode; otherwise the device's own type
        // picks the view model's behavior.
        currentType = device == null ? DiagnosisDeviceType.PHONE_TABLET : device.getDeviceType();
        viewModel = GateViewModel.createViewModel(this, currentType);

        viewModel.getNumberOfCompletedDiagnoses().observe(getViewLifecycleOwner(), numberOfCompletedDiagnoses -> {
            // The remaining count is total minus completed, e.g. 12 total and 5 completed shows 7.
            binding.resultProcessDescription.setText(getProgressString(viewModel.getTotalNumberOfDiagnoses() - numberOfCompletedDiagnoses));
        });

        viewModel.getResultCount().observe(getViewLifecycleOwner(), resultCount -> {
            // Only the first result count after each start draws the graph. For example, 8 passes
            // and 2 fails out of 12 give the animator 12 and 10.
            if (!isPlayAnimator) {
                binding.graphLayout.setVisibility(View.VISIBLE);
                int successResultCount = resultCount.getFirst();
                int failResultCount = resultCount.getSecond();
                int totalResultCount = viewModel.getTotalNumberOfDiagnoses();
                binding.circularProgressbar.setProcess(successResultCount, failResultCount, totalResultCount);
                DiagnosisGraphAnimator diagnosisGraphAnimator = new DiagnosisGraphAnimator(binding, viewModel.getTotalNumberOfDiagnoses(), successResultCount + failResultCount);
                diagnosisGraphAnimator.start();
                isPlayAnimator = true;
            }
        });

        reminderViewModel = ReminderCheckerViewModel.createViewModel(this);
        reminderViewModel.getReminderState().observe(getViewLifecycleOwner(), rs -> {
            SCareLog.d("reminderState> " + rs);
            // The notification permission is requested only while resumed; when the state reaches
            // DONE, the checker is reset for the next check.
            if(rs == ReminderState.CHECK_NOTIFICATION_PERMISSION) {
                if (isResumed()) {
                    reminderViewModel.checkNotificationPermission(this,
                            new DiagnosticsReminderCheckerAction());
                }
            }else if(rs == ReminderState.DONE) {
                reminderViewModel.initCheckReminder();
            }
        });

        // Phone and tablet get a status-driven button label, while wearables hide the start
        // button.
        if(currentType == DiagnosisDeviceType.PHONE_TABLET) {
            initPhoneTabletDiagnostics();
        }else{
            initWearableDiagnostics();
        }


        // The view may outlive its context, so the description is set only when a context exists.
        Context context = getContext();
        if (context != null) {
            binding.resultBeforeDescription.setText(context.getString(viewModel.getDiagnosticsDescriptionId()));
        }
        binding.setVm(viewModel);
    }

    private  void initWearableDiagnostics(){
        // Hidden, so the button's click subscription in startPhoneTabletDiagnostics is never
        // reached for wearables, which don't call it anyway.
        binding.startButton.setVisibility(View.GONE);
    }

    private void initPhoneTabletDiagnostics() {
        // RESULT shows test again, PROCESS shows continue, and INIT or any other status shows test
        // all; requestLayout lets the button resize to the new text.
        viewModel.getDiagnosisStatus().observe(getViewLifecycleOwner(), data -> {
            switch(data) {
                case RESULT:
                    binding.startButton.setText(R.string.diagnosis_test_again_diagnosis);
                    break;
                case PROCESS:
                    binding.startButton.setText(R.string.diagnosis_continue_testing);
                    break;
                case INIT:
                default:
                    binding.startButton.setText(R.string.diagnosis_test_all);
                    break;
            }
            binding.startButton.requestLayout();
        });
    }

    private void initDiagnosisDataManager() {
        DiagnosisDataManager diagnosticDataManager = DiagnosisDataManager.getInstance();
        final FragmentActivity activity = getActivity();
        // Initializes only when the manager reports it is needed and the fragment is attached to
        // an activity.
        if (diagnosticDataManager.needToInitialize() && activity != null) {
            diagnosticDataManager.initialize(activity);
        }
    }

    /**
     * The parcelable under "WearableDevice" decides the mode; null arguments or no entry mean
     * phone/tablet.
     */
    private WearableDevice getCurrentWearableDevice(){
        Bundle arg = getArguments();
        if(arg == null){
            return null;
        }

        return arg.getParcelable("WearableDevice");
    }

    private void initRecyclerView() {
        itemListAdapter = new GateItemListAdapter(uiEventSubject);
        binding.itemList.setAdapter(itemListAdapter);
        // Position 0 is the header and gets no offsets. Other positions take adapterPosition % 4:
        // 1 is the left column, with the side margin on the left and a half gap on the right; 0 is
        // the right column, mirrored; 2 and 3 get half gaps on both sides. Example: position 4
        // gives 0, the rightmost item of the first row. Every non-header item gets the vertical
        // gap below.
        binding.itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == 0) {
                    return;
                }

                Context context = getContext();
                if (context == null) {
                    return;
                }

                int position = adapterPosition % 4;
                if (position == 1) {
                    outRect.left = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_list_horizontal_side_margin);
                    outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                } else if (position == 0) {
                    outRect.left = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                    outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_list_horizontal_side_margin);
                } else {
                    outRect.left = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                    outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                }
                outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_vertical_gap);
            }
        });

        // Four columns, matching the modulo 4 in the decoration; view type 0 takes all four spans
        // so it sits alone on its row and items start at position 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 spans the whole row
                if (itemListAdapter.getItemViewType(position) == 0) {
                    return 4;
                }
                return 1;
            }
        });
        binding.itemList.setLayoutManager(layoutManager);
    }

    private ArrayList<GateListItem> convertToGateItemList(Map<DiagnosisType, Integer> resultMap) {
        // The header always comes first, then one item per map entry in the map's iteration order;
        // an empty map yields only the header. Capacity is size plus one for the header.
        ArrayList<GateListItem> itemList = new ArrayList<>(resultMap.size() + 1);
        itemList.add(GateListItem.createHeader());
        for (Map.Entry<DiagnosisType, Integer> entry : resultMap.entrySet()) {
            itemList.add(GateListItem.create(entry.getKey(), entry.getValue()));
        }
        return itemList;
    }

    private void startWearableDiagnostics(){
        WearableDevice device = getCurrentWearableDevice();

        // Without a device nothing is observed, so the list and last-check date stay empty.
        if(device == null){
            return ;
        }


        viewModel.getWearableResult(device.getDeviceId()).observe(getViewLifecycleOwner(), (map) -> {
            itemListAdapter.submitList(convertToGateItemList(map));
        });
        viewModel.getLastWearableCheckedDate(device.getDeviceId()).observe(getViewLifecycleOwner(), date -> binding.lastCheckDateTextView.setText(date));
    }

    private void startPhoneTabletDiagnostics(){
        // The last-check date updates while the view lifecycle allows.
        viewModel.getLastCheckedDate().observe(getViewLifecycleOwner(), data -> {
            binding.lastCheckDateTextView.setText(data);
        });

        // The result map is converted to grid items on a computation thread and submitted on the
        // main thread; bindTo ties the subscription to the started state.
        bindTo(Lifecycle.State.STARTED, DiagnosisDataManager.getInstance().getResultObservable()
                .map(this::convertToGateItemList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> itemListAdapter.submitList(data)));

        // RESULT, INIT and RESET start a full fresh run, while PROCESS or any other status asks
        // whether to continue or restart. A null status logs the click but does nothing else.
        bindTo(Lifecycle.State.STARTED, RxView.clicks(binding.startButton)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    if (getActivity() == null) {
                        return;
                    }
                    UsabilityLogger.eventLog("SPC7", "EDG31");
                    if (viewModel.getDiagnosisStatus().getValue() != null) {
                        switch (viewModel.getDiagnosisStatus().getValue()) {
                            case RESULT:
                            case INIT:
                            case RESET:
                                openAllAutoDiagnostics();
                                break;
                            case PROCESS:
                            default:
                                checkAllTestOrRemainedTestDialog();
                                break;
                        }
                    }
                }));
    }

    @Override
    public void onStart() {
        super.onStart();

        if(currentType == DiagnosisDeviceType.PHONE_TABLET) {
            startPhoneTabletDiagnostics();
        }else{
            startWearableDiagnostics();
        }

        // Each tapped item opens its test only if the precondition check for its type passes.
        bindTo(Lifecycle.State.STARTED, uiEventSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((e) -> {
                    DiagnosisType diagnosisType = e.diagnosisType();
                    if (DiagnosisUtils.preConditionCheck(getContext(), diagnosisType)) {
                        openDiagnostics(e.diagnosisType());
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves the graph visible and clears the flag, so the next result count after a restart
        // animates again.
        if (binding != null) {
            binding.graphLayout.setVisibility(View.VISIBLE);
        }
        isPlayAnimator = false;
    }

    private void openDiagnostics(DiagnosisType type) {
        // A single test clears the one-stop flag. The bundle carries the type name, the fold state
        // only on fold devices, and the wearable, which may be null.
        DiagnosisOneStop.startOneStopDiagnosis = false;
        UsabilityLogger.eventLog("SPC7", type.eventId);
        Bundle bundle = new Bundle();
        bundle.putString("diagnosisType", type.name());
        if (SecUtilityWrapper.isFoldDevice()) {
            bundle.putBoolean("diagnosisFoldedStatus", isFolded());
        }
        bundle.putParcelable("WearableDevice", getCurrentWearableDevice());
        LinkCenter.getInstance().performLink(getActivity(), "voc://view/diagnosis", bundle);
    }

    private void openAllAutoDiagnostics() {
        // Marks a one-stop run and wipes all stored results before launching every automatic test.
        DiagnosisOneStop.startOneStopDiagnosis = true;
        UsabilityLogger.eventLog("SPC7", "EDG42");
        DiagnosisDataManager diagnosisDataManager = DiagnosisDataManager.getInstance();
        diagnosisDataManager.clearAllResultData(getContext());
        Bundle bundle = new Bundle();
        bundle.putString("diagnosisRemainedTest", "allAuto");
        if (SecUtilityWrapper.isFoldDevice()) {
            bundle.putBoolean("diagnosisFoldedStatus", isFolded());
        }
        LinkCenter.getInstance().performLink(getActivity(), "voc://view/diagnosis", bundle);
    }

    private void openRemainedAutoDiagnostics() {
        // Marks a one-stop run but keeps existing results, so only tests without results run.
        DiagnosisOneStop.startOneStopDiagnosis = true;
        UsabilityLogger.eventLog("SPC7", "EDG41");
        Bundle bundle = new Bundle();
        bundle.putString("diagnosisRemainedTest", "remainedAuto");
        if (SecUtilityWrapper.isFoldDevice()) {
            bundle.putBoolean("diagnosisFoldedStatus", isFolded());
        }
        LinkCenter.getInstance().performLink(getActivity(), "voc://view/diagnosis", bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page id stays at its default for phone/tablet and is replaced for a watch or buds.
        String pageId = "SPC7";
        String referer = "";

        Bundle arguments = getArguments();
        WearableDevice device = getCurrentWearableDevice();

        if (device != null && device.getDeviceType() == DiagnosisDeviceType.WATCH) {
            pageId = "SWD1";
        } else if (device != null && device.getDeviceType() == DiagnosisDeviceType.BUDS) {
            pageId = "SBD1";
        }

        // With a referer, the page is logged with a JSON extra holding the referer and any appId.
        // Both keys are removed from the arguments so later resumes log plainly. The early return
        // then skips the analytics page log and reminder check on this resume. If the JSON fails,
        // it falls through to the plain log.
        if (arguments != null) {
            referer = arguments.getString("referer");
            if (!TextUtils.isEmpty(referer)) {
                JSONObject pageExtra = new JSONObject();
                try {
                    pageExtra.put("referer", referer);
                    arguments.remove("referer");
                    String appId = arguments.getString("appId", "");
                    if (!TextUtils.isEmpty(appId)) {
                        pageExtra.put("app_id", appId);
                        arguments.remove("appId");
                    }
                    UsabilityLogger.pageLog(pageId, pageExtra.toString());
                    setArguments(arguments);
                    return;
                } catch (JSONException e) {
                    SCareLog.e("DIAGNOSTIC_GATE", e.getMessage(), e);
                }
            }
        }
        UsabilityLogger.pageLog(pageId);

        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:诊断:手动检查");

        // A pending permission request finishes the check; otherwise the reminder dialog decides
        // whether to prompt.
        if (reminderViewModel.isPermissionWaiting()) {
            reminderViewModel.finishCheckReminder();
        } else {
            DiagnosticsReminderCheckerDialog dialog = new DiagnosticsReminderCheckerDialog();
            dialog.checkReminder(this, reminderViewModel);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10001 finishes the reminder check; other codes are passed to super
        // alone.
        if (requestCode == 10001) {
            this.reminderViewModel.finishCheckReminder();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so a showing dialog doesn't outlive the fragment.
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        DiagnosisDataManager diagnosisDataManager = DiagnosisDataManager.getInstance();
        // The manager's extra map is serialized once and sent to both the usage logger and the
        // analytics helper under "app.extra".
        String json = JsonUtil.Companion.convertMapToJson(diagnosisDataManager.getExtraMap());
        UsabilityLogger.eventLog("SPC7", "EPC101", json);

        HashMap<String, Object> contextDataMap = new HashMap<>();
        contextDataMap.put("app.extra", json);
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查", contextDataMap);
    }

    private SpannableStringBuilder getProgressString(int remainedNumberOfDiagnoses) {
        String progressString = getResources().getString(R.string.diagnosis_result_process_description);
        // The resource string must contain "%d". Its index places the bold and size spans on the
        // placeholder, which is then replaced by the number; for example "%d left" with 7 becomes
        // "7 left".
        int indexOfProgress = progressString.indexOf("%d");
        int lengthOfProgressText = 2; // "%d".length
        SpannableStringBuilder builder = new SpannableStringBuilder(progressString);
        int progressTextSize = getResources().getDimensionPixelOffset(R.dimen.diagnosis_result_progress_number_text_size);

        builder.setSpan(new AbsoluteSizeSpan(progressTextSize), indexOfProgress, indexOfProgress + lengthOfProgressText,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), indexOfProgress, indexOfProgress + lengthOfProgressText,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.replace(indexOfProgress, indexOfProgress + lengthOfProgressText,
                String.valueOf(remainedNumberOfDiagnoses));

        return builder;
    }

    /**
     * Returns without a dialog when detached. The neutral button continues the remaining tests,
     * the negative button restarts all, and the positive button logs and cancels. The dialog is
     * cancelable and anchored to the bottom of the window.
     */
    private void checkAllTestOrRemainedTestDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.diagnosis_continue_with_previous_dialog);
        builder.setNeutralButton(R.string.diagnosis_continue_testing,
                (dialog, id) -> openRemainedAutoDiagnostics())
                .setNegativeButton(R.string.diagnosis_restart_testing,
                        (dialog, id) -> openAllAutoDiagnostics())
                .setPositiveButton(R.string.cancel,
                        (dialog, id) -> {
                            if (startDialog != null) {
                                UsabilityLogger.eventLog("SPC7", "EDG34");
                                startDialog.cancel();
                            }
                        })
                .setCancelable(true);

        startDialog = builder.create();
        Window dialogWindow = startDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        startDialog.show();
    }
}
