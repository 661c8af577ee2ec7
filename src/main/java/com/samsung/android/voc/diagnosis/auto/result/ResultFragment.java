/*
 * Shows the outcome of an automatic device checkup in three sections: failed items, items needing
 * improvement, and passed items, plus an overall face rating. The checked list travels in the
 * fragment arguments. onActivityCreated gives it to ResultViewModel, shares it with a hosting
 * AutoCheckupActivity, and observes the view model's LiveData, whose updates rebuild the section
 * views. Every failed or improvement row is bound with the two PublishProcessors. Between onStart
 * and onStop their items go to the view model, and the view model's ResultEvents come back to open
 * screens, log usage or show toasts.
 */
package com.samsung.android.voc.diagnosis.auto.result;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.rewards.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.RoundedCornerUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.databinding.FragmentAutoCheckupResultBinding;
import com.samsung.android.voc.databinding.ListitemAutoCheckupDoneBinding;
import com.samsung.android.voc.databinding.ListitemAutoCheckupErrorBinding;
import com.samsung.android.voc.diagnosis.DiagnosticsPerformerFactory;
import com.samsung.android.voc.diagnostic.auto.AutoCheckupActivity;
import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup.ItemType;
import com.samsung.android.voc.diagnosis.auto.progress.ProgressItem;
import com.samsung.android.voc.diagnosis.auto.progress.ProgressStatus;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.faq.FaqPerformerFactory;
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
    private ResultViewModel viewModel;
    private FragmentAutoCheckupResultBinding binding;
    /**
     * True while passed rows after the first are visible. The header button flips it, and
     * addDoneItems sets it to true each time it fills the list.
     */
    private boolean showingGoodItems;
    /**
     * Computed once in the constructor. It picks between the phone and tablet description strings
     * for the face rating and is passed to BadItemFactory.create.
     */
    private final boolean isPhone;
    /**
     * Handed to every failed and improvement row binding. Its items reach viewModel.faqClicked
     * only while setupEventObserver's subscription is live, and a PublishProcessor drops items
     * emitted with no subscriber.
     */
    private final PublishProcessor<ItemType> faqClickProcessor = PublishProcessor.create();
    private final PublishProcessor<ItemType> functionClickProcessor = PublishProcessor.create();
    /**
     * Holds the subscriptions made in onStart. clear() in onStop disposes them but keeps the
     * container usable for the next onStart.
     */
    private final CompositeDisposable stopDisposable = new CompositeDisposable();

    /**
     * Keyed by ItemType ordinal, so each type has at most one entry and a later row of the same
     * type replaces the earlier one. The optimized-set observer walks these entries to mark rows
     * visited.
     */
    private final SparseArray<BadItem> badItemArrayMap = new SparseArray<>();
    private final SparseArray<BadItem> improvementsItemArrayMap = new SparseArray<>();

    /**
     * Filled with each failed or improvement row's faqEventId. A FAQ event is logged only for
     * types that have an entry here.
     */
    private final Map<ItemType, String> faqEventMap = new ArrayMap<>();

    public ResultFragment() {
        // isTabletDevice is queried once here, so the choice holds for the fragment's life.
        isPhone = !SecUtilityWrapper.isTabletDevice();
    }

    /**
     * Returns an empty list when there are no arguments or no "resultList" entry. Otherwise it
     * returns a read-only view of the stored ArrayList, not a copy.
     */
    public List<ProgressItem> getResultList() {
        Bundle bundle = getArguments();
        if (bundle == null || ((ArrayList<ProgressItem>) bundle.getParcelableArrayList("resultList")) == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList((ArrayList<ProgressItem>) bundle.getParcelableArrayList("resultList"));
    }

    public void setResultList(ArrayList<ProgressItem> list) {
        // Reuses the existing arguments bundle, so other entries already in it are kept alongside
        // "resultList".
        Bundle bundle = (getArguments() == null) ? new Bundle() : getArguments();
        bundle.putParcelableArrayList("resultList", list);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned root view
        // itself.
        binding = FragmentAutoCheckupResultBinding.inflate(inflater, container, false);
        Utility.setListWidth(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RoundedCornerUtil.drawRoundedCorner(binding.getRoot());

        // Scoped to this fragment, so the same view model instance is returned while the
        // fragment's ViewModelStore lives.
        viewModel = ViewModelProviders.of(this).get(ResultViewModel.class);

        List<ProgressItem> resultList = getResultList();
        // The view model receives the items before any LiveData observer is registered below.
        viewModel.setProgressItems(resultList);

        if (getActivity() != null && getActivity() instanceof AutoCheckupActivity) {
            ((AutoCheckupActivity) getActivity()).setResultList(resultList);
        }

        // Counts ERROR items for the root content description. For 10 items with 3 errors, the
        // format gets 3, 10, 7, 10: the errors, the total, the rest, and the total again.
        int size = resultList.size();
        int errorSize = 0;

        for (int i = 0; i < size; i++) {
            if (resultList.get(i).status == ProgressStatus.ERROR) {
                errorSize++;
            }
        }

        binding.getRoot().setContentDescription(getString(2131888069,
                errorSize, size, size - errorSize, size));
        // setupUI must run before the observers, because the add methods later overwrite the plain
        // header titles it sets with count-formatted ones.
        setupUI();
        setupUIObserver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions are recreated on every start because onStop clears them.
        setupEventObserver();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopDisposable.clear();
    }

    /**
     * Gives the description for a passed row. The sensor and reboot cases choose a tablet variant
     * through isTabletDevice, since this static method cannot read isPhone. Types not listed get
     * an empty string.
     */
    private static CharSequence getStringsForSuccess(Context context, ItemType itemType) {
        switch (itemType) {
            case SENSORS:
                return context.getString(SecUtilityWrapper.isTabletDevice() ? 2131888083 : 2131888082);
            case BATTERY:
                return context.getString(2131888037);
            case PHONE_USAGE:
                return context.getString(2131888067);
            case SETTINGS:
                return context.getString(2131888086);
            case RUNNING_APPS:
                return context.getString(2131888076);
            case SOFTWARE_STATUS:
                return context.getString(2131888073);
            case REBOOT_STATUS:
                return context.getString(SecUtilityWrapper.isTabletDevice() ? 2131888049 :
                        2131888048);
            case APN_SETTING:
                return context.getString(2131888058);
            case NETWORK_CHIPSET:
                return context.getString(2131888057);
        }

        return "";
    }

    void setupUI() {
        binding.badItemHeader.title.setText(2131888068);
        // Only the passed section can collapse, so the failed and improvement headers hide their
        // expand buttons.
        binding.badItemHeader.expandBtn.setVisibility(View.GONE);

        binding.improvementsItemHeader.title.setText(2131888046);
        binding.improvementsItemHeader.expandBtn.setVisibility(View.GONE);

        binding.goodItemHeader.title.setText(2131888050);
        // Index 0 is never hidden, so a collapsed passed section still shows its first row. With 5
        // rows, collapsing hides 4 and expanding shows them again.
        binding.goodItemHeader.expandBtn.setOnClickListener(v -> {
            if (showingGoodItems) {
                binding.goodItemHeader.expandBtn.animate().rotation(180).setDuration(333);
                binding.goodItemHeader.expandBtn.setContentDescription(getString(R.string.expand));
                if (binding.goodItems.getChildCount() > 1) {
                    for (int i = 1; i < binding.goodItems.getChildCount(); i++) {
                        binding.goodItems.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else {
                binding.goodItemHeader.expandBtn.animate().rotation(0).setDuration(333);
                binding.goodItemHeader.expandBtn.setContentDescription(getString(R.string.collapse));

                if (binding.goodItems.getChildCount() > 1) {
                    for (int i = 1; i < binding.goodItems.getChildCount(); i++) {
                        binding.goodItems.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    // Posted so the scroll to the bottom runs after layout has measured the rows
                    // just made visible.
                    binding.goodItems.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
                }
            }

            // Flipped after the branch, so the flag records the state just applied.
            showingGoodItems = !showingGoodItems;
            UsabilityLogger.eventLog("SPC6", "EPC72");
        });
    }

    /**
     * Wires the click processors to the view model and maps each returned ResultEvent to an
     * action. Event types not matched in the chain are ignored.
     */
    void setupEventObserver() {
        stopDisposable.add(faqClickProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    viewModel.faqClicked(item);
                }));

        stopDisposable.add(functionClickProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    viewModel.functionClicked(item);
                }));

        stopDisposable.add(viewModel.resultEventProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe(uiEvent -> {
                    if (uiEvent instanceof ResultEvent.FAQ) {
                        ResultEvent.FAQ faq = (ResultEvent.FAQ) uiEvent;
                        // The FAQ screen gets the item's faq id and the referer "SPC6" that is
                        // also used for logging.
                        Bundle b = new Bundle();
                        b.putInt("id", faq.item.faqId());
                        b.putString("referer", "SPC6");
                        FaqPerformerFactory.action(getActivity(), ActionUri.FAQ, b);

                        // No event is logged for a type without a row-provided event id.
                        if (faqEventMap.containsKey(faq.type)) {
                            String usabilityLogEventValue = FAQResult.toExtraInfo(faq.item);
                            UsabilityLogger.eventLog("SPC6", faqEventMap.get(faq.type), usabilityLogEventValue);
                        }
                    } else if (uiEvent instanceof ResultEvent.OptimizeSettings) {
                        DiagnosticsPerformerFactory.action(getActivity(), ActionUri.RECOMMENDED_SETTINGS_ACTIVITY, null);
                    } else if (uiEvent instanceof ResultEvent.CleanRamStorage) {
                        DiagnosticsPerformerFactory.action(getActivity(), ActionUri.RAMDISK_OPTIMIZATION_ACTIVITY, null);
                    } else if (uiEvent instanceof ResultEvent.ServiceLocation) {
                        ResultEvent.ServiceLocation action = (ResultEvent.ServiceLocation) uiEvent;
                        ActionUri.GENERAL.perform(getActivity(), action.url, null);
                    } else if (uiEvent instanceof ResultEvent.ServerError) {
                        Toast.makeText(getActivity(), com.samsung.android.loyalty.R.string.server_error, Toast.LENGTH_SHORT).show();
                    } else if (uiEvent instanceof ResultEvent.NoNetwork) {
                        Toast.makeText(getActivity(), 2131887610, Toast.LENGTH_SHORT).show();
                    } else if (uiEvent instanceof ResultEvent.FAQEmpty) {
                        Toast.makeText(getActivity(), com.samsung.android.loyalty.R.string.no_contents, Toast.LENGTH_SHORT).show();
                    } else if (uiEvent instanceof ResultEvent.FAQLoading) {
                        Toast.makeText(getActivity(), 2131887194, Toast.LENGTH_SHORT).show();
                    } else if (uiEvent instanceof ResultEvent.APNSettings) {
                        // Started from the application context, which has no activity task, so
                        // FLAG_ACTIVITY_NEW_TASK is needed. This path does not depend on
                        // getActivity().
                        Intent intent = new Intent("android.settings.APN_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CommonData.getInstance().getAppContext().startActivity(intent);
                    } else if (uiEvent instanceof ResultEvent.UpdateSoftware) {
                        UsabilityLogger.eventLog("SPC6", "EPC93");
                        ActionUri.SOFTWARE_UPDATE.perform(getActivity());
                    }
                }));
    }

    void setupUIObserver() {
        // Observers use the view lifecycle owner, so they stop with the view. The face observer
        // tints one of the three images and colours the description. It then stores a result code
        // (BAD 2, NORMAL 1, GOOD 0) with the current time through
        // DiagnosisDataManager.setAutoCheckResult.
        viewModel.smileFaceLiveData.observe(getViewLifecycleOwner(), smileFace -> {
            if (smileFace == null) {
                return;
            }

            HashMap<String, Long> map = new HashMap<>();

            switch (smileFace) {
                case BAD:
                    binding.rusult1.setImageTintList(ColorStateList.valueOf(getResources().getColor(2131099707)));
                    binding.smileFaceDescription.setText(isPhone ? 2131888088 : 2131888089);
                    binding.smileFaceDescription.setTextColor(getResources().getColor(2131099707));
                    map.put("AutoCheckResult", 2L);
                    break;
                case GOOD:
                    binding.rusult3.setImageTintList(ColorStateList.valueOf(getResources().getColor(2131099708)));
                    binding.smileFaceDescription.setText(isPhone ? 2131888090 : 2131888091);
                    binding.smileFaceDescription.setTextColor(getResources().getColor(2131099708));
                    map.put("AutoCheckResult", 0L);
                    break;
                case NORMAL:
                    binding.rusult2.setImageTintList(ColorStateList.valueOf(getResources().getColor(2131099709)));
                    binding.smileFaceDescription.setText(isPhone ? 2131888092 : 2131888093);
                    binding.smileFaceDescription.setTextColor(getResources().getColor(2131099709));
                    map.put("AutoCheckResult", 1L);
                    break;
            }
            // The time is taken when the rating arrives, not when the checkup ran.
            map.put("AutoCheckTime", System.currentTimeMillis());
            DiagnosisDataManager.setAutoCheckResult(map);
        });

        viewModel.checkedListLiveData.observe(getViewLifecycleOwner(), list -> {
            if (list == null) {
                return;
            }

            ArrayList<ProgressItem> errorList = new ArrayList<>();
            ArrayList<ProgressItem> okList = new ArrayList<>();
            ArrayList<ProgressItem> improvementsList = new ArrayList<>();

            // DONE items go to the passed list. ERROR items for SOFTWARE_STATUS go to improvements
            // only when the stored fail reason equals "Fota", and to failed otherwise. Other ERROR
            // items are split by their type's critical flag. Items with any other status are left
            // out of every section.
            for (ProgressItem progressItem : list) {
                switch (progressItem.status) {
                    case ERROR:
                        if (progressItem.itemType == ItemType.SOFTWARE_STATUS) {
                            String failReason = DiagnosisDataManager.getAutoSoftwareStatusFailReason();
                            if ("Fota".equals(failReason)) {
                                improvementsList.add(progressItem);
                            } else {
                                errorList.add(progressItem);
                            }
                        } else {
                            if (progressItem.itemType.critical) {
                                errorList.add(progressItem);
                            } else {
                                improvementsList.add(progressItem);
                            }
                        }
                        break;
                    case DONE:
                        okList.add(progressItem);
                        break;
                }
            }
            Log.i("ResultFragment", "Add Item");
            // Each add method clears its container first, so a new emission rebuilds the sections
            // instead of appending duplicates.
            addDoneItems(okList);
            addErrorItems(errorList);
            addImprovementsItems(improvementsList);
        });

        // Marks failed and improvement rows visited when their functionType is in the optimized
        // set. It only sets visited to true and never resets it, and a null or empty set changes
        // nothing.
        viewModel.optimizedItemSetLiveData.observe(getViewLifecycleOwner(), set -> {
            if (set == null || set.isEmpty()) {
                return;
            }

            for (int i = 0; i < badItemArrayMap.size(); i++) {
                BadItem item = badItemArrayMap.valueAt(i);
                if (set.contains(item.itemType.functionType)) {
                    item.visited.set(true);
                }
            }
            for (int i = 0; i < improvementsItemArrayMap.size(); i++) {
                BadItem item = improvementsItemArrayMap.valueAt(i);
                if (set.contains(item.itemType.functionType)) {
                    item.visited.set(true);
                }
            }
        });
    }


    /**
     * Fills the passed section, or hides its header when nothing passed. The title is formatted
     * with the count, so 4 passed items pass 4.
     */
    void addDoneItems(@NonNull List<ProgressItem> list) {
        ViewGroup viewGroup = binding.goodItems;
        viewGroup.removeAllViews();
        if (list.isEmpty()) {
            binding.goodItemHeader.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.goodItemHeader.getRoot().setVisibility(View.VISIBLE);
        binding.goodItemHeader.title.setText(getString(2131888050, list.size()));
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        for (ProgressItem item : list) {
            ListitemAutoCheckupDoneBinding binding = ListitemAutoCheckupDoneBinding.inflate(inflater, viewGroup, false);
            binding.title.setText(AutoCheckupActivity.getItemName(getActivity(), item.itemType));
            binding.description.setText(getStringsForSuccess(getActivity(), item.itemType));
            viewGroup.addView(binding.getRoot());
        }

        // Every row was just added visible, so the toggle state is reset to match.
        showingGoodItems = true;
        this.binding.goodItemsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the failed section and its type map. When the list is empty, the divider and header
     * are hidden together and the map stays empty.
     */
    void addErrorItems(@NonNull List<ProgressItem> list) {
        binding.badItems.removeAllViews();
        badItemArrayMap.clear();
        if (list.isEmpty()) {
            binding.getRoot().findViewById(R.id.divider).setVisibility(View.GONE);
            binding.badItemHeader.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.getRoot().findViewById(R.id.divider).setVisibility(View.VISIBLE);
        binding.badItemHeader.getRoot().setVisibility(View.VISIBLE);
        binding.badItemHeader.title.setText(getString(2131888068, list.size()));
        // Read once per rebuild and passed to every BadItem created below.
        boolean isSupportServiceLocation = viewModel.isSupportServiceLocation();

        for (ProgressItem item : list) {
            BadItem badItem = BadItemFactory.create(getActivity(), item, isSupportServiceLocation, isPhone);
            // A later row of the same type overwrites the earlier event id.
            faqEventMap.put(item.itemType, badItem.faqEventId);

            // Rows built after the optimized set already holds their function start visited,
            // matching what the set observer does for rows that already exist.
            if (viewModel.optimizedItemSetLiveData.getValue() != null && viewModel.optimizedItemSetLiveData.getValue().contains(item.itemType.functionType)) {
                badItem.visited.set(true);
            }

            ListitemAutoCheckupErrorBinding binding = BadItemFactory.createBinding(this.binding.badItems, badItem, faqClickProcessor, functionClickProcessor);
            badItemArrayMap.put(badItem.itemType.ordinal(), badItem);
            // Applies the pending data-binding values immediately, before the row is added to the
            // container.
            binding.executePendingBindings();
            this.binding.badItems.addView(binding.getRoot());
        }

        this.binding.badItemsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Works like addErrorItems but uses the improvement container, header, map and the divider2
     * view, so a change to one method usually needs the same change here.
     */
    void addImprovementsItems(@NonNull List<ProgressItem> list) {
        this.binding.improvementsItems.removeAllViews();
        improvementsItemArrayMap.clear();
        if (list.isEmpty()) {
            this.binding.getRoot().findViewById(R.id.divider2).setVisibility(View.GONE);
            this.binding.improvementsItemHeader.getRoot().setVisibility(View.GONE);
            return;
        }

        this.binding.getRoot().findViewById(R.id.divider2).setVisibility(View.VISIBLE);
        this.binding.improvementsItemHeader.getRoot().setVisibility(View.VISIBLE);
        this.binding.improvementsItemHeader.title.setText(getString(2131888046, list.size()));
        boolean isSupportServiceLocation = viewModel.isSupportServiceLocation();

        for (ProgressItem item : list) {
            BadItem improvementsItem = BadItemFactory.create(getActivity(), item, isSupportServiceLocation, isPhone);
            faqEventMap.put(item.itemType, improvementsItem.faqEventId);

            if (viewModel.optimizedItemSetLiveData.getValue() != null && viewModel.optimizedItemSetLiveData.getValue().contains(item.itemType.functionType)) {
                improvementsItem.visited.set(true);
            }
            ListitemAutoCheckupErrorBinding binding = BadItemFactory.createBinding(this.binding.improvementsItems, improvementsItem, faqClickProcessor, functionClickProcessor);
            // Kept in the map so a later optimized-set update can mark this row visited.
            improvementsItemArrayMap.put(improvementsItem.itemType.ordinal(), improvementsItem);
            binding.executePendingBindings();
            this.binding.improvementsItems.addView(binding.getRoot());
        }

        this.binding.improvementsItemsLayout.setVisibility(View.VISIBLE);
    }
}
