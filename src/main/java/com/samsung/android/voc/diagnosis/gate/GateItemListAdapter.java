/*
 * Shows the gate screen's grid. Adapter position 0 is a header whose text changes once every
 * submitted item has a result, and each later position shows one diagnosis check styled by its
 * result code. submitList passes the list to the ListAdapter differ and also keeps its own
 * reference, which getCurrentList and the header's completion check read; item binding reads the
 * differ's copy through getItem. Because position 0 always gets the header view type, the list
 * element at index 0 is never bound as an item. Tapping an item sends that GateListItem to the
 * observer given at construction.
 */
package com.samsung.android.voc.diagnosis.gate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisGriditemDiagnosticsBinding;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisGriditemDiagnosticsHeaderBinding;

import io.reactivex.Observer;

import java.util.Collections;
import java.util.List;

/**
 * Rows are compared with GateListItem.getItemComparator, and every item holder this adapter
 * creates shares uiObserver.
 */
class GateItemListAdapter extends ListAdapter<GateListItem, RecyclerView.ViewHolder> {
    private final Observer<GateListItem> uiObserver;
    /**
     * Null until the first submitList, then set at once on each submit, while the differ's own
     * list can update later after a background diff.
     */
    private List<GateListItem> currentList;

    GateItemListAdapter(Observer<GateListItem> uiObserver) {
        super(GateListItem.getItemComparator());
        this.uiObserver = uiObserver;
    }

    @Override
    public void submitList(List<GateListItem> list) {
        super.submitList(list);
        currentList = list;
        // The header's text depends on the whole list, which the item comparator does not see, so
        // a full refresh rebinds the header even when the differ finds no changed rows.
        notifyDataSetChanged();
    }

    @Override
    public List<GateListItem> getCurrentList() {
        // Before any submitList this returns an empty list rather than null; afterwards it is a
        // read-only view of the last submitted list, which may be ahead of the differ's list.
        if (currentList == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(currentList);
    }

    /**
     * The count comes from the differ's list, so it agrees with the change events the differ
     * dispatches.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 0 is the type getItemViewType gives position 0; any other type gets an item holder.
        if (viewType == 0)
            return HeaderViewHolder.create(viewGroup);

        return GateItemListAdapter.ItemViewHolder.create(viewGroup, uiObserver);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemViewHolder, int position) {
        // getItemViewType returns 0 only here, so this holder was created as a HeaderViewHolder
        // and the cast holds.
        if (position == 0) {
            ((HeaderViewHolder) itemViewHolder).bind(isCompleted());
        } else {
            GateItemListAdapter.ItemViewHolder holder = (GateItemListAdapter.ItemViewHolder) itemViewHolder;
            // Skips binding when the position lies past the differ's list.
            if (getItemCount() > position) {
                holder.bind(getItem(position));
            }
        }
    }

    /**
     * True only when every element of currentList, index 0 included, has result 1 or 2. For
     * example, results [1, 2, 0] give 2 of 3, so false. An empty list gives 0 == 0, so true; no
     * submitted list gives false.
     */
    private boolean isCompleted() {
        int completionCount = 0;

        if (currentList != null) {
            for (GateListItem item : currentList) {
                // 1: no problem, 2: problem found
                if (item.resultType() == 1 || item.resultType() == 2) {
                    completionCount++;
                }
            }

            return completionCount == currentList.size();
        }

        return false;
    }

    /**
     * There are just two types: 0 for the header slot and 1 for every other position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * One check's cell; the observer and context are captured once at creation and reused on each
     * bind as the holder is recycled.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final DiagnosisGriditemDiagnosticsBinding binding;
        private final Observer<GateListItem> uiObserver;
        private final Context context;

        ItemViewHolder(DiagnosisGriditemDiagnosticsBinding binding,Observer<GateListItem> uiObserver, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.uiObserver = uiObserver;
            this.context = context;
        }

        static ItemViewHolder create(ViewGroup parent, Observer<GateListItem> uiObserver) {
            final Context context = parent.getContext();
            final DiagnosisGriditemDiagnosticsBinding binding = DiagnosisGriditemDiagnosticsBinding
                    .inflate(LayoutInflater.from(context), parent, false);
            return new ItemViewHolder(binding, uiObserver, context);
        }

        /**
         * Each case sets the views it relies on, because a recycled holder keeps the previous
         * item's state. A result other than 0, 1 or 2 matches no case and leaves that state in
         * place, and case 1 leaves any earlier color filter on the icon it hides.
         */
        void bind(GateListItem type) {

            binding.icon.setImageResource(type.diagnosisType().iconRes);
            AccessibilityUtil.setButtonShapeForAccessibility(context, binding.title);
            binding.title.setText(type.diagnosisType().titleRes);

            // Appended after the status text for TalkBack, so the description reads as the status,
            // then ", ", then the check's title.
            String gateItemTitle = ", "  + context.getString(type.diagnosisType().titleRes);

            switch (type.resultType()) {
                case 0: // not tested
                    binding.getRoot().setContentDescription(context.getString(R.string.diagnosis_gate_item_status_talkback_not_tested) + gateItemTitle);
                    binding.iconBackground.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagnosis_item_background));
                    binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_color));
                    binding.icon.setVisibility(View.VISIBLE);
                    binding.successIcon.setVisibility(View.GONE);
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_text_color));
                    binding.errorIcon.setVisibility(View.GONE);
                    break;
                case 1: // no problem
                    binding.getRoot().setContentDescription(context.getString(R.string.diagnosis_gate_item_status_talkback_working) + gateItemTitle);
                    binding.iconBackground.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagnosis_item_background_success));
                    binding.icon.setVisibility(View.GONE);
                    binding.successIcon.setVisibility(View.VISIBLE);
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_text_success_color));
                    binding.errorIcon.setVisibility(View.GONE);
                    break;
                case 2: // problem found
                    binding.getRoot().setContentDescription(context.getString(R.string.diagnosis_gate_item_status_talkback_action_required) + gateItemTitle);
                    binding.iconBackground.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagnosis_item_background_fail));
                    binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_fail_color));
                    binding.icon.setVisibility(View.VISIBLE);
                    binding.successIcon.setVisibility(View.GONE);
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_text_fail_color));
                    binding.errorIcon.setVisibility(View.VISIBLE);
                    break;
            }

            // Replaced on every bind so that a recycled cell reports the item it currently shows.
            binding.clickLayout.setOnClickListener(view -> uiObserver.onNext(type));
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private DiagnosisGriditemDiagnosticsHeaderBinding binding;

        public static HeaderViewHolder create(ViewGroup parent) {
            DiagnosisGriditemDiagnosticsHeaderBinding binding;
            binding = DiagnosisGriditemDiagnosticsHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new HeaderViewHolder(binding);
        }

        public HeaderViewHolder(DiagnosisGriditemDiagnosticsHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Gets the adapter's completion flag: the "after" text once all items have a result,
         * otherwise the "before" text.
         */
        public void bind(boolean isCompleted) {
            if (isCompleted) {
                binding.headerText.setText(R.string.diagnosis_gate_check_description_after);
            } else {
                binding.headerText.setText(R.string.diagnosis_gate_check_description_before);
            }
        }
    }

}
