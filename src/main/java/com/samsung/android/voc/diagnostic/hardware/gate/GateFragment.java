/*
 * Shows the grid of interactive hardware checks. Each DiagnosisType result from
 * DiagnosisDataManager becomes a GateListItem in a four-column grid, and the overall score drives
 * a progress bar and the summary text. A tap travels from the adapter's view holder through
 * uiEventSubject to a permission check and then to a deep link that opens that type's diagnosis
 * screen. The permission and activity callbacks re-enter the same check, using the type's ordinal
 * as the request code. The FAQ load is started once the activity is created, so later screens can
 * read FAQDataManager.
 */
package com.samsung.android.voc.diagnostic.hardware.gate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.diagnostic.JsonUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentDiagnosisGateBinding;
import com.samsung.android.voc.diagnostic.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnostic.hardware.FAQDataManager;
import com.samsung.android.voc.diagnostic.hardware.summary.SummaryActivity;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GateFragment extends BaseFragment {
    /**
     * Always saved as true; nothing in this class reads it back.
     */
    private static final String KEY_UPDATE_ICONS = "updateIcons";

    /**
     * Shared with every view holder through the adapter, and it lives as long as this fragment
     * instance, which is retained across configuration changes.
     */
    private PublishSubject<GateListItem> uiEventSubject = PublishSubject.create();

    private DiagnosticFragmentDiagnosisGateBinding binding;

    private GateItemListAdapter itemListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps fields such as uiEventSubject across rotation, but views are
        // still rebuilt, so binding is reassigned in each onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_UPDATE_ICONS, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DiagnosticFragmentDiagnosisGateBinding.inflate(inflater, container, false);

        binding.descText.setText(hardwareGateDescTxt());

        setTitle(getString(R.string.diagnostic_additional_checks));
        updateActionBar();
        // Starts in status 0 (description shown, summary hidden) with progress 100 - 0 = 100 until
        // the first results arrive.
        setSmileFace(0, 0);

        Utility.setListWidth(binding.getRoot());
        return binding.getRoot();
    }

    @StringRes
    private int hardwareGateDescTxt() {
        return SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_gate_description_tablet : R.string.diagnostic_gate_description;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after onCreateView has set binding, so the grid exists; clicks in any cell are
        // pushed into uiEventSubject.
        itemListAdapter = new GateItemListAdapter(uiEventSubject);
        binding.itemList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.itemList.setAdapter(itemListAdapter);
        binding.itemList.addItemDecoration(new GridTopDividerDecoration(getActivity()));

        // The data manager is initialized at most when it reports it needs it, before onStart
        // subscribes to its result observable.
        if (DiagnosisDataManager.getInstance().needToInitialize()) {
            DiagnosisDataManager.getInstance().initialize(requireActivity());
        }

        // loadFAQ returns an empty disposable once FAQs have loaded, so recreating the activity
        // does not reload them.
        bindTo(Lifecycle.State.CREATED, FAQDataManager.loadFAQ());
    }

    @Override
    public void onStart() {
        super.onStart();

        bindTo(
                Lifecycle.State.STARTED,
                DiagnosisDataManager.getInstance()
                        .getResultObservable()
                        .map(integerMap -> {
                            // Builds one item per map entry in the map's iteration order, and each
                            // Integer value becomes that item's resultType.
                            ArrayList<GateListItem> list = new ArrayList<>(integerMap.size());
                            for (Map.Entry<DiagnosisType, Integer> entry : integerMap.entrySet()) {
                                list.add(GateListItem.create(entry.getKey(), entry.getValue()));
                            }
                            return list;
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            itemListAdapter.submitList(item);
                            // The score is read again after every result update; for example, a
                            // score of 30 sets the progress to 70 and chooses the status from
                            // getCheckedStatus(30).
                            int score = DiagnosisDataManager.getInstance().getCheckedStatusScore();
                            setSmileFace(DiagnosisDataManager.getCheckedStatus(score), score);
                        })
        );

        bindTo(
                Lifecycle.State.STARTED,
                RxView.clicks(binding.summaryBtn)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((unit) -> {
                            // Clicks can still be delivered after the fragment is detached, when
                            // there is no activity to start from.
                            if (getActivity() == null) {
                                return;
                            }
                            UsabilityLogger.eventLog("SPC7", "EPC120");
                            final Intent intent = new Intent(getActivity(), SummaryActivity.class);
                            getActivity().startActivity(intent);
                        })
        );

        bindTo(
                Lifecycle.State.STARTED,
                uiEventSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(clickedItem -> permissionCheckAndOpenDiagnostics(clickedItem.diagnosisType()))
        );
    }

    private void permissionCheckAndOpenDiagnostics(DiagnosisType diagnosisType) {
        String msg = getString(R.string.permission_dialog_msg, getString(diagnosisType.titleRes));
        // Types with no required permissions open right away; otherwise PermissionUtil decides,
        // and it is given the type's ordinal as the request code so the callbacks below can map
        // back to the type. When it returns false nothing opens here, and a later callback reruns
        // this check.
        if (diagnosisType.requiredPermissions.isEmpty()
                || PermissionUtil.isPermissionAllowed(getActivity(), this, msg, diagnosisType.ordinal(),
                diagnosisType.requiredPermissions.toArray(new String[diagnosisType.requiredPermissions.size()]))) {
            openDiagnostics(diagnosisType);
        }
    }

    private void openDiagnostics(DiagnosisType diagnosisType) {
        UsabilityLogger.eventLog("SPC7", diagnosisType.eventId);
        Bundle data = new Bundle();
        // The type travels to the diagnosis screen as its enum name inside the link data.
        data.putString("diagnosisType", diagnosisType.name());
        LinkCenter.getInstance().performLink(getActivity(), "voc://view/diagnosis", data);
    }

    // status is the value of DiagnosisDataManager.getCheckedStatus()
    private void setSmileFace(int status, int score) {
        if (getActivity() == null) {
            return;
        }
        // Progress is the inverse of the score: score 0 shows 100, and score 100 shows 0.
        binding.interactiveProgress.setProgress(100 - score);
        // Status 0 shows only the description; statuses 1 to 3 hide it and show the summary and
        // button with the text for that status; any other value leaves visibility as it was.
        switch (status) {
            case 0:
                binding.descText.setVisibility(View.VISIBLE);
                binding.summaryLayout.setVisibility(View.GONE);
                binding.summaryBtn.setVisibility(View.GONE);
                break;
            case 1:
                binding.descText.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.VISIBLE);
                binding.summaryBtn.setVisibility(View.VISIBLE);
                binding.summaryText.setText(interactiveExcellentTxt());
                break;
            case 2:
                binding.descText.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.VISIBLE);
                binding.summaryBtn.setVisibility(View.VISIBLE);
                binding.summaryText.setText(R.string.diagnostic_interactive_checks_good);
                break;
            case 3:
                binding.descText.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.VISIBLE);
                binding.summaryBtn.setVisibility(View.VISIBLE);
                binding.summaryText.setText(interactiveAttentionReqTxt());
                break;
            default:
                break;
        }
    }

    @StringRes
    private int interactiveAttentionReqTxt() {
        return SecUtilityWrapper.isTabletDevice()
                ? R.string.diagnostic_interactive_checks_attention_required_tablet
                : R.string.diagnostic_interactive_checks_attention_required_phone;
    }

    @StringRes
    private int interactiveExcellentTxt() {
        return SecUtilityWrapper.isTabletDevice()
                ? R.string.diagnostic_interactive_checks_excellent_tablet
                : R.string.diagnostic_interactive_checks_excellent_phone;
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SPC7");
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:诊断:手动检查");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the fragment is finally destroyed, since a retained fragment skips
        // onDestroy on configuration changes; the extra map is serialized once and sent to both
        // loggers.
        String json = JsonUtil.Companion.convertMapToJson(DiagnosisDataManager.getInstance().getExtraMap());
        UsabilityLogger.eventLog("SPC7", "EPC101", json);
        HashMap<String, Object> logs = new HashMap<>();
        logs.put("app.extra", json);
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查", logs);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is an index into DiagnosisType.values(), matching the ordinal passed to
        // PermissionUtil; the flow reruns only when Utility.checkPermissions accepts every
        // permission the type requires.
        DiagnosisType diagnosisType = DiagnosisType.values()[requestCode];
        if (Utility.checkPermissions(getActivity(), new ArrayList<>(diagnosisType.requiredPermissions))) {
            permissionCheckAndOpenDiagnostics(diagnosisType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handled exactly like a permission result, with requestCode read as a DiagnosisType
        // ordinal.
        DiagnosisType diagnosisType = DiagnosisType.values()[requestCode];
        if (Utility.checkPermissions(getActivity(), new ArrayList<>(diagnosisType.requiredPermissions))) {
            permissionCheckAndOpenDiagnostics(diagnosisType);
        }
    }

    /**
     * Gives each grid cell 8dp margins on every side, and cells in the first row (positions below
     * the span count, so 0 to 3 with four columns) get a 20dp top margin instead; the divider
     * drawable is set once in the constructor.
     */
    static class GridTopDividerDecoration extends DividerItemDecoration {
        private final int topMargin;
        private final int margin;

        GridTopDividerDecoration(Context context) {
            super(context, DividerItemDecoration.VERTICAL);
            setDrawable(context.getDrawable(R.drawable.article_list_divider));
            topMargin = DeviceUtil.dp2px(context, 20);
            margin = DeviceUtil.dp2px(context, 8);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            // A view being removed reports position -1, and its offsets are left unchanged.
            if (position < 0) {
                return;
            }
            // Offsets are set only under a GridLayoutManager, because the first-row test needs its
            // span count.
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                final int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (position < spanCount) {
                    outRect.set(margin, topMargin, margin, margin);
                    outRect.set(margin, topMargin, margin, margin);
                } else {
                    outRect.set(margin, 0, margin, margin);
                    outRect.set(margin, 0, margin, margin);
                }
            }
        }
    }
}
