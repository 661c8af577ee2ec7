/*
 * RecyclerView adapter for the gate grid. It diffs lists with GateListItem's comparator and keeps
 * its own reference to the last list it was given. Each view holder draws one item, with its icon
 * and title dimmed once it has a result and a status icon chosen by the result code. Each holder
 * forwards taps to the one Observer the adapter was built with.
 */
package com.samsung.android.voc.diagnostic.hardware.gate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticGriditemDiagnosticsBinding;

import io.reactivex.Observer;

import java.util.Collections;
import java.util.List;

class GateItemListAdapter extends ListAdapter<GateListItem, GateItemListAdapter.ItemViewHolder> {
    /**
     * Assigned right after super.submitList, so it holds the newest submitted list even while
     * ListAdapter's background diff is still running.
     */
    private List<GateListItem> currentList;

    private final Observer<GateListItem> uiObserver;

    GateItemListAdapter(Observer<GateListItem> uiObserver) {
        super(GateListItem.getItemComparator());
        this.uiObserver = uiObserver;
    }

    @Override
    public void submitList(List<GateListItem> list) {
        super.submitList(list);
        currentList = list;
    }

    @Override
    public List<GateListItem> getCurrentList() {
        // Before the first submit this returns an empty list; after it, a read-only view over the
        // same submitted list.
        return currentList == null ? Collections.emptyList() : Collections.unmodifiableList(currentList);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets the same observer, so all taps arrive on one stream.
        return ItemViewHolder.create(parent, uiObserver);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final Observer<GateListItem> uiObserver;

        private final DiagnosticGriditemDiagnosticsBinding binding;

        /**
         * The parent's context, kept to resolve status tint colors while binding.
         */
        private final Context context;

        ItemViewHolder(DiagnosticGriditemDiagnosticsBinding binding, Observer<GateListItem> uiObserver, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.uiObserver = uiObserver;
            this.context = context;
        }

        static ItemViewHolder create(ViewGroup parent, Observer<GateListItem> uiObserver) {
            final Context context = parent.getContext();
            final DiagnosticGriditemDiagnosticsBinding binding =
                    DiagnosticGriditemDiagnosticsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ItemViewHolder(binding, uiObserver, context);
        }

        void bind(GateListItem item) {
            binding.icon.setImageResource(item.diagnosisType().iconRes);
            binding.title.setText(item.diagnosisType().titleRes);
            // items that already have a result are shown dimmed
            boolean hasNoResult = item.resultType() == 0;
            // Result 0 means unchecked and is drawn at full opacity; any other value dims the
            // title and background to 0.4 and the icon to 0.1.
            if (!hasNoResult) {
                binding.title.setAlpha(0.4f);
                binding.icon.setAlpha(0.1f);
                binding.iconBackground.setAlpha(0.4f);
            } else {
                binding.title.setAlpha(1f);
                binding.icon.setAlpha(1f);
                binding.iconBackground.setAlpha(1f);
            }

            // 1 draws the done check, 2 the check-required icon and 3 the skip icon, each with its
            // own tint; 0 clears the image, and other values leave the status view unchanged.
            switch (item.resultType()) {
                case 0:
                    // Clearing the bitmap leaves any tint from an earlier bind in place, but there
                    // is then no image for it to tint.
                    binding.status.setImageBitmap(null);
                    break;
                case 1:
                    binding.status.setImageResource(R.drawable.diagnostic_ic_result_check);
                    binding.status.setColorFilter(
                            ContextCompat.getColor(context, R.color.diagnostic_interactive_check_result_done)
                    );
                    break;
                case 2:
                    binding.status.setImageResource(R.drawable.diagnostic_ic_result_check_required);
                    binding.status.setColorFilter(
                            ContextCompat.getColor(context, R.color.diagnostic_interactive_check_result_required)
                    );
                    break;
                case 3:
                    binding.status.setImageResource(R.drawable.diagnostic_ic_result_skip);
                    binding.status.setColorFilter(
                            ContextCompat.getColor(context, R.color.diagnostic_interactive_check_result_skip)
                    );
                    break;
            }
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // shows now.
            binding.getRoot().setOnClickListener(v -> uiObserver.onNext(item));
        }
    }
}
