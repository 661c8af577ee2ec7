/*
 * Runs the self-diagnosis gate screen: a four-column grid of diagnosis items under a full-width
 * header, a circular progress indicator, result text that depends on the diagnosis status, and a
 * start button. onViewCreated wires up the view model, the grid and the shared
 * DiagnosisDataManager. onStart then uses bindTo with the started state to subscribe to three
 * sources: the manager's result map, item taps relayed by the adapter, and start-button clicks.
 * Taps and button choices launch the diagnosis activity with a bundle naming either one type or an
 * "allAuto" or "remainedAuto" run. onResume replays the entry animations and logs the page, and
 * onStop sets the animated views to GONE.
 */
package com.samsung.android.voc.diagnosis.hardware.gate;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.diagnosticsreminder.ReminderAgreement;
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.databinding.FragmentDiagnosisGateBinding;
import com.samsung.android.voc.diagnosis.faq.FAQDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GateFragment extends BaseFragment {
    private static final String TAG = "GateFragment";
    private FragmentDiagnosisGateBinding binding;
    /**
     * The adapter pushes tapped items into this subject, and onStart's subscription opens the
     * matching diagnosis. Being a PublishSubject, it does not replay taps emitted while nothing is
     * subscribed.
     */
    private final PublishSubject<GateListItem> uiEventSubject = PublishSubject.create();
    private GateItemListAdapter itemListAdapter;
    private GateViewModel viewModel;

    public GateFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiagnosisGateBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Runs while the view is created. The flag is removed from the fragment's own arguments
        // bundle afterwards, so view recreation does not resend the attendance request.
        bookReminderSchedule();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        _title = getString(R.string.self_diagnosis_tab);
        updateActionBar();
        Utility.setListWidth(binding.cardViewOfList);
        initViewModel();
        initRecyclerView();
        initDiagnosisDataManager();
        // The total is the size of the result map read right after initDiagnosisDataManager, so
        // that call must come first. The completed-count observer subtracts from this total.
        viewModel.setTotalNumberOfDiagnoses(DiagnosisDataManager.getInstance().getResultMap().size());
        bindTo(Lifecycle.State.CREATED, FAQDataManager.loadFAQ());
    }

    private void bookReminderSchedule() {
        Bundle bundle = getArguments();
        // Continues only when the arguments hold fromReminderNotification set to true; a missing
        // bundle, a missing key or false all return here.
        if (bundle == null || !bundle.containsKey("fromReminderNotification") || !bundle.getBoolean("fromReminderNotification")) {
            return;
        }
        sendDiagnosticsReminderAttendanceToServer();
        bundle.remove("fromReminderNotification");
    }

    private void sendDiagnosticsReminderAttendanceToServer() {
        Map<String, Object> params = new HashMap();
        params.put("reminderType", "diagnostics");
        ApiManager.getInstance().request(null, VocEngine.RequestType.DIAGNOSTICS_REMINDER_ATTENDANCE, params);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GateViewModel.class);
        viewModel.getNumberOfCompletedDiagnoses().observe(getViewLifecycleOwner(), completedDiagnoses -> {
            // The number shown is total minus completed, e.g. 10 diagnoses with 3 completed
            // displays 7.
            binding.resultProcessDescription.setText(getProgressString(viewModel.getTotalNumberOfDiagnoses() - completedDiagnoses));
        });
        viewModel.getDiagnosisStatus().observe(getViewLifecycleOwner(), diagnosisStatus -> {
            // RESULT offers a restart and PROCESS offers to continue; any other status, including
            // a null-free INIT or RESET, falls to the default "test all" label.
            switch (diagnosisStatus) {
                case RESULT:
                    binding.startButton.setText(R.string.restart_diagnosis);
                    break;
                case PROCESS:
                    binding.startButton.setText(R.string.diagnosis_continue_testing);
                    break;
                default:
                    binding.startButton.setText(R.string.diagnosis_test_all);
                    break;
            }
        });
        binding.setVm(viewModel);
    }

    private void initDiagnosisDataManager() {
        DiagnosisDataManager diagnosisDataManager = DiagnosisDataManager.getInstance();
        FragmentActivity parentActivity = getActivity();
        // Initializes only when the manager reports it needs it and the fragment is attached to an
        // activity; otherwise the manager is used as it is.
        if (diagnosisDataManager.needToInitialize() && parentActivity != null) {
            diagnosisDataManager.initialize(parentActivity);
        }
    }

    private void initRecyclerView() {
        itemListAdapter = new GateItemListAdapter(uiEventSubject);
        binding.itemList.setAdapter(itemListAdapter);
        binding.itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Position 0 is the header, which spans the full row and gets no offsets.
                if (position == 0) return;

                Context context = GateFragment.this.getContext();

                if (context == null) return;

                //Left and right padding
                switch (position % 4) {
                    case 0:
                        //Right
                        outRect.left = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                        outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_list_horizontal_side_margin);
                        break;
                    case 1:
                        //Left
                        outRect.left = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_list_horizontal_side_margin);
                        outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                        break;
                    default:
                        //Left and Right
                        outRect.left = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                        outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_half_gap);
                        break;
                }

                //Bottom padding
                outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.diagnosis_gate_item_vertical_gap);
            }
        });

        // The column count 4 must match the header span below and the modulo in the item
        // decoration; change all three together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header item spans the whole row
                if (GateFragment.this.itemListAdapter.getItemViewType(position) == 0) {
                    return 4;
                }
                return 1;
            }
        });
        binding.itemList.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        bindTo(Lifecycle.State.STARTED, DiagnosisDataManager.getInstance().getResultObservable()
                .map(resultMap -> {
                    // The capacity leaves one slot for the header, which goes first so it lands at
                    // position 0 as the decoration and span lookup expect. Items follow the map's
                    // iteration order.
                    List<GateListItem> resultList = new ArrayList<>(resultMap.size() + 1/*header item*/);
                    resultList.add(GateListItem.createHeader());
                    for (Map.Entry<DiagnosisType, Integer> entry : resultMap.entrySet()) {
                        resultList.add(GateListItem.create(entry.getKey(), entry.getValue()));
                    }
                    return resultList;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> itemListAdapter.submitList(list))
        );

        bindTo(Lifecycle.State.STARTED, uiEventSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(gateListItem -> {
                    DiagnosisType type = gateListItem.diagnosisType();
                    // When the precondition check fails, the tap opens nothing.
                    if (DiagnosisUtil.preConditionCheck(getContext(), type)) {
                        openDiagnostics(gateListItem.diagnosisType());
                    }
                })
        );

        bindTo(Lifecycle.State.STARTED, RxView.clicks(binding.startButton).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (GateFragment.this.getActivity() == null) {
                return;
            }

            DIUsabilityLogKt.eventLog("SDG1", "EDG31");
            // A click before any status has been published is ignored.
            if (viewModel.getDiagnosisStatus().getValue() == null) {
                return;
            }
            switch (viewModel.getDiagnosisStatus().getValue()) {
                // INIT, RESULT and RESET start a fresh full automatic run. Any other status, e.g.
                // PROCESS, first asks through a dialog whether to restart everything or continue.
                case INIT:
                case RESULT:
                case RESET:
                    openAllAutoDiagnostics();
                    return;
                default:
                    checkAllTestOrRemainedTestDialog();
            }
        }));
    }

    private void openDiagnostics(DiagnosisType type) {
        // Static flag shared through DiagnosisUtil. It is set false for a single-item launch and
        // true for the all and remaining runs, always before the activity is started.
        DiagnosisUtil.startOneStopDiagnosis = false;
        DIUsabilityLogKt.eventLog("SDG1", type.eventId);
        Bundle bundle = new Bundle();
        bundle.putString("diagnosisType", type.name());
        // Fold state is added only on foldable devices; otherwise the bundle has no
        // diagnosisFoldedStatus key.
        if (SecUtilityWrapper.isFoldDevice()) {
            bundle.putBoolean("diagnosisFoldedStatus", foldingStatusCheck.isFolded());
        }
        ActionUri.DIAGNOSIS_ACTIVITY.perform(getActivity(), bundle);
    }

    private void openAllAutoDiagnostics() {
        DiagnosisUtil.startOneStopDiagnosis = true;
        DIUsabilityLogKt.eventLog("SDG1", "EDG42");
        // Previous results are cleared only for the full run. openRemainedAutoDiagnostics does not
        // clear them, so earlier results stay in the manager.
        DiagnosisDataManager.getInstance().clearAllResultData(getContext());
        Bundle bundle = new Bundle();
        bundle.putString("diagnosisRemainedTest", "allAuto");
        if (SecUtilityWrapper.isFoldDevice()) {
            bundle.putBoolean("diagnosisFoldedStatus", foldingStatusCheck.isFolded());
        }
        ActionUri.DIAGNOSIS_ACTIVITY.perform(getActivity(), bundle);
    }

    private void openRemainedAutoDiagnostics() {
        DiagnosisUtil.startOneStopDiagnosis = true;
        DIUsabilityLogKt.eventLog("SDG1", "EDG41");
        Bundle bundle = new Bundle();
        bundle.putString("diagnosisRemainedTest", "remainedAuto");
        if (SecUtilityWrapper.isFoldDevice()) {
            bundle.putBoolean("diagnosisFoldedStatus", foldingStatusCheck.isFolded());
        }
        ActionUri.DIAGNOSIS_ACTIVITY.perform(getActivity(), bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the progress and text animations replay each time the screen
        // returns.
        animateProgressBar();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String formerPageId = bundle.getString("referer");
            // With a referer, the page log carries it, and the referer is removed and the
            // arguments stored back so later resumes log without it. The early return also skips
            // the plain log and the reminder popup check on that resume. If building the JSON
            // fails, execution falls through to the plain log and leaves the referer in place.
            if (!TextUtils.isEmpty(formerPageId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("referer", formerPageId);
                    DIUsabilityLogKt.pageLog("SDG1", jsonObject.toString());
                    bundle.remove("referer");
                    setArguments(bundle);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        DIUsabilityLogKt.pageLog("SDG1");

        if (isDiagnosticsReminderPopupNeeded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            ReminderAgreeDialogFragment.show(fragmentManager);
        }
    }

    private boolean isDiagnosticsReminderPopupNeeded() {
        // This condition needs a positive value from getManualTime(false).
        boolean manualAutoDiagnosticsItemNeedTest = DiagnosisDataManager.getInstance().getManualTime(false) > 0;
        // The popup is shown only when the fragment has a context, the user is signed in, that
        // value is positive, the agreement question has not been answered, and the agreement flag
        // is not already set.
        return (
                (getContext() != null &&
                        SamsungAccountUtil.isSignIn(getContext()) &&
                        manualAutoDiagnosticsItemNeedTest) &&
                        !ReminderAgreement.INSTANCE.isDiagnosticsReminderAgreementAnswered() &&
                        !ReminderAgreement.diagnosticsReminderAgreement
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        hideAnimation();
    }

    private SpannableStringBuilder getProgressString(int diagnosedNumber) {
        String description = getResources().getString(R.string.diagnosis_result_process_description);
        // The description resource is expected to contain a literal %d. The size and bold spans
        // are placed on those two characters, and then the characters are replaced with the
        // number, e.g. "7".
        int placeholderIndex        = description.indexOf("%d");
        int placeholderIndexBound   = placeholderIndex + 2;
        SpannableStringBuilder ssb = new SpannableStringBuilder(description);
        ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.diagnosis_result_progress_number_text_size)), placeholderIndex, placeholderIndexBound, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), placeholderIndex, placeholderIndexBound, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.replace(placeholderIndex, placeholderIndexBound, String.valueOf(diagnosedNumber));
        return ssb;
    }

    private void checkAllTestOrRemainedTestDialog() {
        // Shown only while attached to an activity. The positive button restarts the full run, the
        // negative button continues the remaining one, and cancelling does nothing.
        if (getActivity() != null) {
            AlertDialogBuilder.Companion.alertDialog(getActivity(), TAG, alertDialogBuilder -> {
                alertDialogBuilder.setActionBuilder(builder -> builder.setMessage(R.string.diagnosis_continue_with_previous_dialog)
                        .setCancelable(true)
                        .setPositiveButton(R.string.restart_diagnosis, (dialog, which) -> openAllAutoDiagnostics())
                        .setNegativeButton(R.string.interactive_checks_continue, (dialog, which) -> openRemainedAutoDiagnostics()));
                // The builder callback is a Kotlin function returning Unit, so the Java lambda has
                // to return null.
                return null;
            });
        }
    }

    private void animateProgressBar() {
        // Reset to 0 so each resume animates up from empty instead of from the previous value.
        binding.circularProgressbar.setProgress(0);
        // animate for progress bar
        int progressNumber = DiagnosisDataManager.getInstance().getTestedCount();
        ViUtil.scaleUp(_handler, binding.circularProgressbar, 300, 0);
        ViUtil.scaleUp(_handler, binding.circularProgressBarBg, 300, 0);
        ViUtil.scaleUp(_handler, binding.completedDiagnosisCountTextView, 300, 0);
        ViUtil.scaleUp(_handler, binding.totalDiagnosisCountTextView, 300, 0);

        // animate for text
        animateResultText();

        // The fill starts 300 ms later, after the scale-ups that were started with the value 300.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ObjectAnimator drives the bar's "progress" property through its setter, from 0
                // to the tested count over 300 ms with a decelerating curve.
                ObjectAnimator progronessAnimator = ObjectAnimator.ofInt(binding.circularProgressbar, "progress", 0, progressNumber);
                progronessAnimator.setDuration(300L);
                progronessAnimator.setInterpolator(new DecelerateInterpolator());
                progronessAnimator.start();
            }
        }, 300L);
    }

    private void animateResultText() {
        DiagnosticsStatus status = viewModel.getDiagnosisStatus().getValue();
        // With no status yet, none of the result texts are animated.
        if(status == null) {
            return;
        }

        List<View> targetViewList = new ArrayList<>();
        // INIT and RESET animate the "before" text, PROCESS the in-progress text and RESULT the
        // "after" text. Each target is made INVISIBLE first so the fade-in starts from hidden.
        if (status == DiagnosticsStatus.RESET || status == DiagnosticsStatus.INIT) {
            binding.resultBeforeDescription.setVisibility(View.INVISIBLE);
            targetViewList.add(binding.resultBeforeDescription);
        }

        if (status == DiagnosticsStatus.PROCESS) {
            binding.resultProcessDescription.setVisibility(View.INVISIBLE);
            targetViewList.add(binding.resultProcessDescription);
        }

        if (status == DiagnosticsStatus.RESULT) {
            binding.resultAfterDescription.setVisibility(View.INVISIBLE);
            targetViewList.add(binding.resultAfterDescription);
        }

        // The last-check date, and the result layout below, are animated for every status except
        // INIT and RESET.
        if(status != DiagnosticsStatus.INIT && status != DiagnosticsStatus.RESET) {
            binding.lastCheckDateTextView.setVisibility(View.INVISIBLE);
            targetViewList.add(binding.lastCheckDateTextView);
        }

        if(status != DiagnosticsStatus.INIT && status != DiagnosticsStatus.RESET) {
            binding.resultLayout.setVisibility(View.INVISIBLE);
            targetViewList.add(binding.resultLayout);
        }

        ViUtil.fadeInWithSlideUp(_handler, targetViewList, 300, 300);
    }

    private void hideAnimation() {
        // Every view that the resume animations touch is set GONE, including all three
        // descriptions, whatever the current status is.
        binding.circularProgressbar.setVisibility(View.GONE);
        binding.circularProgressBarBg.setVisibility(View.GONE);
        binding.completedDiagnosisCountTextView.setVisibility(View.GONE);
        binding.totalDiagnosisCountTextView.setVisibility(View.GONE);
        binding.resultBeforeDescription.setVisibility(View.GONE);
        binding.resultProcessDescription.setVisibility(View.GONE);
        binding.resultAfterDescription.setVisibility(View.GONE);
        binding.lastCheckDateTextView.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.GONE);
    }
}
