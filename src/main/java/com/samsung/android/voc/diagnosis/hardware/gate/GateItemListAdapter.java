/*
 * Shows the gate checklist of diagnosis items in a RecyclerView. submitList gives each new list to
 * the ListAdapter differ, keeps it in currentList, then forces a full rebind. At position 0 the
 * bind asks isCompleted, which scans currentList, to pick the header text. Every other position
 * binds getItem at that same index into an ItemViewHolder, which styles itself by result type and
 * reports taps to the shared uiObserver. Because getItem is read at the adapter position itself,
 * list index 0 is never bound as an item cell, though isCompleted still counts it.
 */
package com.samsung.android.voc.diagnosis.hardware.gate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.databinding.GriditemDiagnosticsBinding;
import com.samsung.android.voc.databinding.GriditemDiagnosticsHeaderBinding;

import io.reactivex.Observer;

import java.util.List;

/**
 * Recycler list whose position 0 is always a header and every later position an item. The item
 * count follows the differ's list, so it agrees with the change events the differ dispatches.
 */
class GateItemListAdapter extends ListAdapter<GateListItem, RecyclerView.ViewHolder> {
    // view types
    private static final int DIAGNOSIS_HEADER = 0;
    private static final int DIAGNOSIS_ITEM = 1;

    // values of GateListItem.resultType()
    private static final int RESULT_NONE = 0;
    private static final int RESULT_PASS = 1;
    private static final int RESULT_FAIL = 2;

    /**
     * Receives the item tapped in any cell. The same instance is handed to every ItemViewHolder
     * when it is created.
     */
    private final Observer<GateListItem> uiObserver;
    /**
     * Holds the last list passed to submitList, set synchronously. The differ may apply that list
     * later, so for a moment this can be newer than what getItem reads. It stays null until the
     * first submit, which makes isCompleted false.
     */
    private List<GateListItem> currentList;

    GateItemListAdapter(Observer<GateListItem> uiObserver) {
        // The comparator from GateListItem decides which old and new elements the differ matches
        // and whether their contents changed.
        super(GateListItem.getItemComparator());
        this.uiObserver = uiObserver;
    }

    @Override
    public void submitList(List<GateListItem> list) {
        super.submitList(list);
        // Stored at once so isCompleted sees the new list immediately. The full
        // refresh below also rebinds the header, whose text depends on every element.
        currentList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The type comes from getItemViewType, so only position 0 gets a header holder and any
        // other value gets an item holder.
        if (type == DIAGNOSIS_HEADER) {
            return HeaderViewHolder.create(viewGroup);
        } else {
            return ItemViewHolder.create(viewGroup, uiObserver);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemViewHolder, int position) {
        // This is decided by position, the same test getItemViewType uses, so the cast to the
        // header holder matches the holder created for this position.
        if (position == 0) {
            ((HeaderViewHolder) itemViewHolder).bind(isCompleted());
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) itemViewHolder;
            // Skips binding when the position lies past the differ's list.
            if (getItemCount() > position) {
                viewHolder.bind(getItem(position));
            }
        }
    }

    /**
     * Returns true only when every element of currentList has a pass or fail result, so one
     * untested element keeps it false. Example: results pass, fail, none give 2 finished of 3, so
     * false; pass, pass give 2 of 2, so true. An empty list gives 0 == 0 and counts as completed,
     * while a null list gives false.
     */
    private boolean isCompleted() {
        if (currentList != null) {
            int finishedItem = 0;
            for (GateListItem item : currentList) {
                if (item.resultType() == RESULT_FAIL || item.resultType() == RESULT_PASS) {
                    finishedItem++;
                }
            }

            return finishedItem == currentList.size();
        }

        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return DIAGNOSIS_HEADER;
        }

        return DIAGNOSIS_ITEM;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private GriditemDiagnosticsHeaderBinding binding;

        public static HeaderViewHolder create(ViewGroup parent) {
            final GriditemDiagnosticsHeaderBinding binding = GriditemDiagnosticsHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new HeaderViewHolder(binding);
        }

        public HeaderViewHolder(GriditemDiagnosticsHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The text changes only when bind runs again, which the full refresh in submitList makes
         * happen on every new list.
         */
        public void bind(boolean isCompleted) {
            if (isCompleted) {
                binding.headerText.setText(R.string.diagnosis_gate_check_description_after);
            } else {
                binding.headerText.setText(R.string.diagnosis_gate_check_description_before);
            }
        }
    }

    /**
     * Keeps the parent's context to resolve strings, drawables and colors at bind time, and the
     * shared observer for click reports.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final GriditemDiagnosticsBinding binding;
        private final Observer<GateListItem> uiObserver;
        private final Context context;

        ItemViewHolder(@NonNull GriditemDiagnosticsBinding binding, Observer<GateListItem> uiObserver, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.uiObserver = uiObserver;
            this.context = context;
        }

        static ItemViewHolder create(ViewGroup parent, Observer<GateListItem> uiObserver) {
            Context context = parent.getContext();
            GriditemDiagnosticsBinding binding = GriditemDiagnosticsBinding.inflate(LayoutInflater.from(context), parent, false);

            return new ItemViewHolder(binding, uiObserver, context);
        }

        /**
         * For each of the three known result values, every bind sets the background, title color,
         * spoken description and the visibility of the plain, success and error icons. That way a
         * recycled holder shows nothing left over from its previous item.
         */
        void bind(GateListItem type) {
            binding.icon.setImageResource(type.diagnosisType().iconRes);
            binding.title.setText(type.diagnosisType().titleRes);
            // Appended after the status text to form the accessibility description: the status
            // string, then ", ", then the item's title.
            String title = ", " + context.getString(type.diagnosisType().titleRes);
            switch (type.resultType()) {
                case RESULT_FAIL:
                    binding.getRoot()
                            .setContentDescription(context.getString(R.string.diagnosis_gate_item_status_talkback_action_required) + title);
                    binding.iconBackground.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagnosis_item_background_fail));
                    binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_fail_color));
                    binding.icon.setVisibility(View.VISIBLE);
                    binding.successIcon.setVisibility(View.GONE);
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_text_fail_color));
                    binding.errorIcon.setVisibility(View.VISIBLE);

                    break;
                case RESULT_NONE:
                    binding.getRoot()
                            .setContentDescription(context.getString(R.string.diagnosis_gate_item_status_talkback_not_tested) + title);
                    binding.iconBackground.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagnosis_item_background));
                    binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_color));
                    binding.icon.setVisibility(View.VISIBLE);
                    binding.successIcon.setVisibility(View.GONE);
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_text_color));
                    binding.errorIcon.setVisibility(View.GONE);

                    break;
                // No color filter is set here because the plain icon is hidden and the success
                // icon is shown in its place.
                case RESULT_PASS:
                    binding.getRoot()
                            .setContentDescription(context.getString(R.string.diagnosis_gate_item_status_talkback_working) + title);
                    binding.iconBackground.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diagnosis_item_background_success));
                    binding.icon.setVisibility(View.GONE);
                    binding.successIcon.setVisibility(View.VISIBLE);
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.diagnosis_gate_icon_text_success_color));
                    binding.errorIcon.setVisibility(View.GONE);

                    break;
            }

            // The listener is replaced on every bind so that a recycled view reports the item it
            // now shows, not the one it was first bound to.
            binding.getRoot().setOnClickListener(view -> {
                uiObserver.onNext(type);
            });
        }
    }
}
