/*
 * Shows the results of an automatic device checkup, read from the fragment arguments, split into
 * three sections: items that passed, items needing a quick fix, and items with improvements
 * available. onActivityCreated hands the list to ResultViewModel and to the host activity.
 * setupUIObserver then rebuilds the sections whenever the view model publishes a checked list, and
 * marks rows visited when their function type is in the optimized set. Row clicks flow through two
 * PublishProcessors into the view model, whose result events become FAQ links, toasts, a settings
 * screen or in-app links; these subscriptions exist only between onStart and onStop. The two
 * SparseArrays and faqEventMap are filled while rows are built and read later by the observers.
 */
package com.samsung.android.voc.diagnostic.auto.result;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.extension.PerformLinkExtKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.RoundedCornerUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnostic.auto.item.AutoItemUtils;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressStatus;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentAutoCheckupResultBinding;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupErrorBinding;
import com.samsung.android.voc.databinding.ListitemAutoCheckupDoneBinding;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultFragment extends BaseFragment {

    /**
     * Computed once per instance; chooses phone or tablet wording for the smile-face description
     * and is passed to BadItem.create for each row.
     */
    private final boolean isPhone = !SecUtilityWrapper.isTabletDevice();
    /**
     * Each emits the item type of a clicked FAQ or function button on a row; both are handed to
     * BadItem.createBinding, and setupEventObserver forwards their emissions to the view model.
     */
    private final PublishProcessor<AutoCheckup.ItemType> faqClickProcessor = PublishProcessor.create();
    private final PublishProcessor<AutoCheckup.ItemType> functionClickProcessor = PublishProcessor.create();
    /**
     * Holds every subscription made in setupEventObserver; cleared in onStop, so clicks and result
     * events are handled only while the fragment is started.
     */
    private final CompositeDisposable stopDisposable = new CompositeDisposable();
    /**
     * Keyed by item type ordinal, so each type has at most one entry per section; rebuilt on every
     * checked-list update and scanned when the optimized set changes.
     */
    private final SparseArray<BadItem> badItemArrayMap = new SparseArray<>();
    private final SparseArray<BadItem> improvementsItemArrayMap = new SparseArray<>();
    /**
     * Maps an item type to the FAQ event id of its row; filled while building quick-fix and
     * improvement rows and never cleared, so a later row for the same type overwrites the id.
     */
    private final Map<AutoCheckup.ItemType, String> faqEventMap = new ArrayMap<>();
    private DiagnosticFragmentAutoCheckupResultBinding binding;
    private ResultViewModel viewModel;
    /**
     * True while passing rows are expanded; flipped by the header button and reset to true
     * whenever addDoneItems builds rows.
     */
    private boolean showingGoodItems;

    /**
     * Returns the passed-state description for a checkup item; sensors and reboot status have
     * tablet variants, and any type not listed yields an empty string.
     */
    private static CharSequence getStringsForSuccess(Context context, AutoCheckup.ItemType itemType) {
        switch (itemType) {
            case PHONE_USAGE:
                return context.getString(R.string.diagnostic_quick_checks_phone_usage_success_desc);
            case MEMORY_USAGE:
                return context.getString(R.string.diagnostic_quick_checks_memory_usage_success_desc);
            case RUNNING_APPS:
                return context.getString(R.string.diagnostic_quick_checks_running_apps_success_desc);
            case SETTINGS:
                return context.getString(R.string.diagnostic_quick_checks_settings_success_desc);
            case NETWORK_CHIPSET:
                return context.getString(R.string.diagnostic_quick_checks_network_chipset_success_desc);
            case APN_SETTING:
                return context.getString(R.string.diagnostic_quick_checks_network_success_apn);
            case BATTERY:
                return context.getString(R.string.diagnostic_quick_checks_battery_success_desc);
            case SENSORS:
                return context.getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_quick_checks_sensors_success_desc_tablet : R.string.diagnostic_quick_checks_sensors_success_desc);
            case SOFTWARE_STATUS:
                return context.getString(R.string.diagnostic_quick_checks_rooting_success_desc);
            case REBOOT_STATUS:
                return context.getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_quick_checks_last_reboot_success_desc_tablet : R.string.diagnostic_quick_checks_last_reboot_success_desc);
            case RUNNING_SPEED:
                return context.getString(R.string.diagnostic_quick_checks_performance_success_desc);
            default:
                return "";
        }
    }

    /**
     * Reads the list stored by setResultList; a missing bundle, a missing key or an exception
     * while reading all give an empty list, and the list returned cannot be modified.
     */
    public List<ProgressItem> getResultList() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return Collections.emptyList();
        } else {
            try {
                ArrayList<ProgressItem> res = bundle.getParcelableArrayList("resultList");
                return res == null ? Collections.emptyList() : Collections.unmodifiableList(res);
            } catch (Exception e) {
                e.printStackTrace();
                return Collections.emptyList();
            }
        }
    }

    /**
     * Stores the list under the same key getResultList reads, reusing existing arguments so their
     * other entries are kept.
     */
    public void setResultList(ArrayList<ProgressItem> list) {
        Bundle bundle;
        if (getArguments() == null) {
            bundle = new Bundle();

        } else {
            bundle = getArguments();
        }

        bundle.putParcelableArrayList("resultList", list);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field and used by every later UI method, so this must run
        // before onActivityCreated.
        binding = DiagnosticFragmentAutoCheckupResultBinding.inflate(inflater, container, false);
        Utility.setListWidth(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RoundedCornerUtil.drawRoundedCorner(binding.getRoot());
        // Scoped to this fragment through ViewModelProvider, so the same view model is returned
        // while the fragment lives.
        viewModel = new ViewModelProvider(this, ResultViewModel.ResultViewModelFactory.getInstance(BaseApplication.Companion.getInstance())).get(ResultViewModel.class);
        final List<ProgressItem> resultItems = getResultList();
        viewModel.setProgressItems(resultItems);
        // Hosts implementing ResultResponse receive the same read-only list; any other host is
        // skipped.
        if(getActivity() instanceof ResultResponse)
        {
            ((ResultResponse)getActivity()).setResultList(resultItems);
        }

        int totalSize = resultItems.size();
        int errorSize = 0;

        // Counts failed items for the accessibility summary; for example 11 items with 3 errors
        // gives format arguments 3, 11, 8, 11.
        for (int i = 0; i < totalSize; i++) {
            if (resultItems.get(i).status == ProgressStatus.ERROR) {
                errorSize++;
            }
        }
        binding.getRoot().setContentDescription(getString(R.string.diagnostic_quick_checks_result_accessibility, errorSize, totalSize, totalSize - errorSize, totalSize));
        setupUI();
        setupUIObserver();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupEventObserver();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopDisposable.clear();
    }

    /**
     * Sets the fixed header titles; only the passing section can be collapsed, as the other two
     * headers hide their expand button.
     */
    void setupUI() {
        binding.badItemHeader.title.setText(R.string.diagnostic_quick_checks_quick_fix_needed);
        binding.badItemHeader.expandBtn.setVisibility(View.GONE);
        binding.improvementsItemHeader.title.setText(R.string.diagnostic_quick_checks_improvements_available);
        binding.improvementsItemHeader.expandBtn.setVisibility(View.GONE);
        binding.goodItemHeader.title.setText(R.string.diagnostic_quick_checks_looking_good);
        binding.goodItemHeader.expandBtn.setOnClickListener(v -> {
            // Collapsing rotates the arrow to 180 degrees and hides every passing row; expanding
            // rotates it back to 0 and shows them again.
            if (showingGoodItems) {
                binding.goodItemHeader.expandBtn.animate().rotation(180).setDuration(333);
                binding.goodItemHeader.expandBtn.setContentDescription(getString(R.string.expand));
                if (binding.goodItems.getChildCount() > 0) {
                    for (int i = 0; i < binding.goodItems.getChildCount(); i++) {
                        binding.goodItems.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else {
                binding.goodItemHeader.expandBtn.animate().rotation(0).setDuration(333);
                binding.goodItemHeader.expandBtn.setContentDescription(getString(R.string.collapse));
                if (binding.goodItems.getChildCount() > 0) {
                    for (int i = 0; i < binding.goodItems.getChildCount(); i++) {
                        binding.goodItems.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    // Posted so the scroll to the top happens after the rows that just became
                    // visible are laid out.
                    binding.goodItems.post(() -> {
                        binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
                    });
                }
            }
            // Flipped after the views change, so the next click does the opposite action.
            showingGoodItems = !showingGoodItems;

            // Every toggle, whether expanding or collapsing, logs one usability event and one
            // analytics event carrying a button label.
            UsabilityLogger.eventLog("SPC6", "EPC72");
            HashMap<String, Object> map = new HashMap<>();
            map.put("app.button", "良好下拉选择器");

            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:自动检查", map);

        });
    }

    /**
     * Called from each onStart and cleared in onStop, so one set of three subscriptions exists at
     * a time instead of piling up. Clicks go to viewModel.faqClicked or functionClicked, and each
     * ResultEvent from the view model is handled by its concrete type; a type not matched below is
     * ignored.
     */
    void setupEventObserver() {
        stopDisposable.add(faqClickProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::faqClicked));

        stopDisposable.add(functionClickProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel::functionClicked));

        stopDisposable.add(viewModel.resultEventProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resultEvent -> {
                    if (resultEvent instanceof ResultEvent.FAQ) {
                        Bundle bundle = new Bundle();
                        bundle.putString("referer", "SPC6");
                        // Opens the FAQ by its id with referer SPC6; the usability event is logged
                        // only if a row for this item type has registered an event id in
                        // faqEventMap.
                        PerformLinkExtKt.linkFor(getActivity(), "voc://view/faq?id=" + ((ResultEvent.FAQ) resultEvent).item.faqId(), bundle);
                        if (faqEventMap.containsKey(((ResultEvent.FAQ) resultEvent).type)) {
                            String extra = FAQResult.toExtraInfo(((ResultEvent.FAQ) resultEvent).item);
                            UsabilityLogger.eventLog("SPC6", faqEventMap.get(((ResultEvent.FAQ) resultEvent).type), extra);
                        }
                    } else if (resultEvent instanceof ResultEvent.FAQEmpty) {
                        SMToast.makeText(getActivity(), R.string.no_contents, Toast.LENGTH_SHORT).show();
                    } else if (resultEvent instanceof ResultEvent.FAQLoading) {
                        SMToast.makeText(getActivity(), R.string.in_progress, Toast.LENGTH_SHORT).show();
                    } else if (resultEvent instanceof ResultEvent.ServerError) {
                        SMToast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    } else if (resultEvent instanceof ResultEvent.NoNetwork) {
                        SMToast.makeText(getActivity(), R.string.no_network_connection, Toast.LENGTH_SHORT).show();
                    } else if (resultEvent instanceof ResultEvent.APNSettings) {
                        Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
                        // NEW_TASK is what lets the application context start the settings screen
                        // in the branch where getActivity() is null.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (getActivity() != null) {
                            getActivity().startActivity(intent);
                        } else {
                            BaseApplication.Companion.getInstance().startActivity(intent);
                        }
                    } else if (resultEvent instanceof ResultEvent.ServiceLocation) {
                        PerformLinkExtKt.linkFor(getActivity(), "voc://view/serviceCenter", null);
                    } else if (resultEvent instanceof ResultEvent.OptimizeSettings) {
                        PerformLinkExtKt.linkFor(getActivity(), "voc://view/recommendedSettings", null);
                    } else if (resultEvent instanceof ResultEvent.CleanRamStorage) {
                        PerformLinkExtKt.linkFor(getActivity(), "voc://view/ramDiskOptimization", null);
                    } else if (resultEvent instanceof ResultEvent.UpdateSoftware) {
                        PerformLinkExtKt.linkFor(getActivity(), "voc://view/SoftwareUpdate", null);
                    }
                })));
    }

    /**
     * Observers are bound to the view lifecycle, so they stop with the view; called once from
     * onActivityCreated.
     */
    void setupUIObserver() {
        viewModel.smileFaceLiveData.observe(getViewLifecycleOwner(), (smileFace) -> {
            // Tints one of three face images, picks phone or tablet wording and stores a result
            // code with the current time: GOOD is 0, NORMAL 1, BAD 2. A null value stores nothing.
            if (smileFace != null) {
                HashMap<String, Long> autoCheckResult = new HashMap<>();
                switch (smileFace) {
                    case GOOD:
                        binding.rusult3.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.auto_checkup_smileface_good)));
                        binding.smileFaceDescription.setText(isPhone ? R.string.diagnostic_quick_checks_smileface_good_phone : R.string.diagnostic_quick_checks_smileface_good_tablet);
                        binding.smileFaceDescription.setTextColor(getResources().getColor(R.color.auto_checkup_smileface_good));
                        autoCheckResult.put("AutoCheckResult", 0L);
                        break;
                    case NORMAL:
                        binding.rusult2.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.auto_checkup_smileface_normal)));
                        binding.smileFaceDescription.setText(isPhone ? R.string.diagnostic_quick_checks_smileface_normal_phone : R.string.diagnostic_quick_checks_smileface_normal_tablet);
                        binding.smileFaceDescription.setTextColor(getResources().getColor(R.color.auto_checkup_smileface_normal));
                        autoCheckResult.put("AutoCheckResult", 1L);
                        break;
                    case BAD:
                        binding.rusult1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.auto_checkup_smileface_bad)));
                        binding.smileFaceDescription.setText(isPhone ? R.string.diagnostic_quick_checks_smileface_bad_phone : R.string.diagnostic_quick_checks_smileface_bad_tablet);
                        binding.smileFaceDescription.setTextColor(getResources().getColor(R.color.auto_checkup_smileface_bad));
                        autoCheckResult.put("AutoCheckResult", 2L);
                        break;
                }
                autoCheckResult.put("AutoCheckTime", System.currentTimeMillis());
                DiagnosisDataManager.setAutoCheckResult(autoCheckResult);
            }
        });

        viewModel.checkedListLiveData.observe(getViewLifecycleOwner(), (list) -> {
            if (list == null) {
                return;
            }

            List<ProgressItem> done = new ArrayList<>();
            List<ProgressItem> error = new ArrayList<>();
            List<ProgressItem> improvements = new ArrayList<>();
            // Only DONE and ERROR items are placed; any other status falls to default and shows in
            // no section. An ERROR goes to quick fix when its type is critical and to improvements
            // otherwise, except software status, which depends on the stored fail reason.
            for (ProgressItem item : list) {
                switch (item.status) {
                    case DONE:
                        done.add(item);
                        break;
                    case ERROR:
                        if (item.itemType == AutoCheckup.ItemType.SOFTWARE_STATUS) {
                            /** 软件状态因 Fota 失败时,将检测结果归为"可优化" */
                            if ("Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
                                improvements.add(item);
                            } else {
                                error.add(item);
                            }
                        } else if (item.itemType.critical) {
                            error.add(item);
                        } else {
                            improvements.add(item);
                        }
                        break;
                    default:
                        break;
                }
            }
            SCareLog.d("ResultFragment", "Add Item");
            // Each add method first clears its container, so a repeated emission replaces the rows
            // instead of appending to them.
            addDoneItems(done);
            addErrorItems(error);
            addImprovementsItems(improvements);
        });

        // Marks already built rows as visited when their function type is in the optimized set;
        // rows built afterwards check the same value themselves, so either order of emissions ends
        // with the same marks. An empty or null set changes nothing and never clears a mark.
        viewModel.optimizedItemSetLiveData.observe(getViewLifecycleOwner(), list -> {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < badItemArrayMap.size(); i++) {
                    BadItem badItem = badItemArrayMap.valueAt(i);
                    if (list.contains(badItem.itemType.functionType)) {
                        badItem.visited.set(true);
                    }
                }
                for (int i = 0; i < improvementsItemArrayMap.size(); i++) {
                    BadItem badItem = improvementsItemArrayMap.valueAt(i);
                    if (list.contains(badItem.itemType.functionType)) {
                        badItem.visited.set(true);
                    }
                }
            }
        });
    }

    /**
     * Builds one row per passing item with its name and success text; an empty list hides the
     * header. With rows, the header shows the count and the section starts expanded, matching
     * showingGoodItems.
     */
    void addDoneItems(List<ProgressItem> items) {
        ViewGroup container = binding.goodItems;
        container.removeAllViews();

        if (items.isEmpty()) {
            binding.goodItemHeader.getRoot().setVisibility(View.GONE);
        } else {
            binding.goodItemHeader.getRoot().setVisibility(View.VISIBLE);
            binding.goodItemHeader.title.setText(getString(R.string.diagnostic_quick_checks_looking_good, items.size()));
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            for (ProgressItem item : items) {
                // This local name shadows the fragment's binding field; inside the loop binding
                // means the row.
                ListitemAutoCheckupDoneBinding binding = ListitemAutoCheckupDoneBinding.inflate(inflater, container, false);
                binding.title.setText(AutoItemUtils.getItemName(getActivity(), item.itemType));
                binding.description.setText(getStringsForSuccess(getActivity(), item.itemType));
                container.addView(binding.getRoot());
            }
            showingGoodItems = true;
            binding.goodItemsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the quick-fix section and its lookup array from scratch; an empty list hides both
     * the list and its header.
     */
    void addErrorItems(List<ProgressItem> items) {
        ViewGroup container = binding.badItems;
        container.removeAllViews();
        badItemArrayMap.clear();

        if (items.isEmpty()) {
            binding.getRoot().findViewById(R.id.bad_items).setVisibility(View.GONE);
            binding.badItemHeader.getRoot().setVisibility(View.GONE);
        } else {
            binding.badItemHeader.title.setText(getString(R.string.diagnostic_quick_checks_quick_fix_needed, items.size()));
            // Read once per rebuild and passed to every row created below.
            boolean isServiceLocationSupport = viewModel.isSupportServiceLocation();
            BadItem badItem;
            for (ProgressItem item : items) {
                badItem = BadItem.create(getActivity(), item, isServiceLocationSupport, isPhone);
                // Records the row's FAQ event id for the usability logging in setupEventObserver.
                faqEventMap.put(item.itemType, badItem.faqEventId);
                // Restores the visited mark for rows whose function was optimized before this
                // rebuild.
                if (viewModel.optimizedItemSetLiveData.getValue() != null
                        && viewModel.optimizedItemSetLiveData.getValue().contains(item.itemType.functionType)) {
                    badItem.visited.set(true);
                }
                // Wires the row's buttons to the shared click processors; the returned row binding
                // again shadows the fragment's binding field.
                DiagnosticListitemAutoCheckupErrorBinding binding = BadItem.createBinding(container, badItem, faqClickProcessor, functionClickProcessor);
                badItemArrayMap.put(badItem.itemType.ordinal(), badItem);
                // Applies pending data bindings immediately so the row is fully bound before it is
                // added to the container.
                binding.executePendingBindings();
                container.addView(binding.getRoot());
            }
            binding.badItemsLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            binding.badItemHeader.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as addErrorItems, applied to the improvements section and its own lookup array,
     * while sharing faqEventMap with it.
     */
    void addImprovementsItems(List<ProgressItem> items) {
        ViewGroup container = binding.improvementsItems;
        container.removeAllViews();
        improvementsItemArrayMap.clear();

        if (items.isEmpty()) {
            binding.getRoot().findViewById(R.id.improvements_items).setVisibility(View.GONE);
            binding.improvementsItemHeader.getRoot().setVisibility(View.GONE);
        } else {
            binding.improvementsItemHeader.title.setText(getString(R.string.diagnostic_quick_checks_improvements_available, items.size()));
            boolean isServiceLocationSupport = viewModel.isSupportServiceLocation();
            BadItem badItem;
            for (ProgressItem item : items) {
                badItem = BadItem.create(getActivity(), item, isServiceLocationSupport, isPhone);
                faqEventMap.put(item.itemType, badItem.faqEventId);
                if (viewModel.optimizedItemSetLiveData.getValue() != null
                        && viewModel.optimizedItemSetLiveData.getValue().contains(item.itemType.functionType)) {
                    badItem.visited.set(true);
                }
                DiagnosticListitemAutoCheckupErrorBinding binding = BadItem.createBinding(container, badItem, faqClickProcessor, functionClickProcessor);
                improvementsItemArrayMap.put(badItem.itemType.ordinal(), badItem);
                binding.executePendingBindings();
                container.addView(binding.getRoot());
            }
            binding.improvementsItemsLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            binding.improvementsItemHeader.getRoot().setVisibility(View.VISIBLE);
        }
    }

}
