/*
 * Feeds ProgressItem lists into a RecyclerView, one row per checkup item, with a spinner while
 * checking and a result icon afterwards. Each submitList is diffed by Differ, so only rows whose
 * item changed are rebound.
 */
package com.samsung.android.voc.diagnosis.auto.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.databinding.ListitemAutoCheckupBinding;
import com.samsung.android.voc.diagnostic.auto.AutoCheckupActivity;

public class ProgressListAdapter extends ListAdapter<ProgressItem, ProgressListAdapter.ViewHolder> {

    ProgressListAdapter() {
        super(new Differ());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return ViewHolder.create(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.onBind(getItem(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ListitemAutoCheckupBinding binding;

        public ViewHolder(View itemView, ListitemAutoCheckupBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        static ViewHolder create(ViewGroup parent) {
            ListitemAutoCheckupBinding binding = ListitemAutoCheckupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot(), binding);
        }

        /**
         * CHECKING shows the spinner and hides the icon; DONE and ERROR hide the spinner and show
         * a check or check-required icon. Every branch sets both views, which matters because
         * holders are reused across rows, and the name is always reset from the item type.
         */
        void onBind(ProgressItem item) {
            switch (item.status) {
                case CHECKING: {
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.result.setVisibility(View.GONE);
                }
                break;
                case DONE: {
                    binding.progress.setVisibility(View.GONE);
                    binding.result.setVisibility(View.VISIBLE);
                    binding.result.setImageResource(R.drawable.diagnostics_ic_check);
                }
                break;
                case ERROR: {
                    binding.progress.setVisibility(View.GONE);
                    binding.result.setVisibility(View.VISIBLE);
                    binding.result.setImageResource(R.drawable.diagnostics_ic_check_required);
                }
                break;
            }
            binding.name.setText(AutoCheckupActivity.getItemName(binding.getRoot().getContext(), item.itemType));
        }
    }

    /**
     * Rows are identified by itemType alone, so a status change for the same type is treated as an
     * update of that row rather than a removal and insert; contents are compared with
     * ProgressItem.equals.
     */
    static class Differ extends DiffUtil.ItemCallback<ProgressItem> {

        @Override
        public boolean areItemsTheSame(@NonNull ProgressItem oldItem, @NonNull ProgressItem newItem) {
            return oldItem.itemType == newItem.itemType;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProgressItem oldItem, @NonNull ProgressItem newItem) {
            return oldItem.equals(newItem);
        }
    }
}
