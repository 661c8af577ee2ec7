/*
 * Backs the checkup list as a ListAdapter. Each submitted ProgressItem list is diffed by Differ,
 * and each row is bound by ViewHolder to show a spinner while its item is CHECKING or a result
 * icon otherwise, next to the item's name from AutoItemUtils. Differ treats rows with the same
 * itemType as the same row, so a status change rebinds that row in place instead of removing it
 * and inserting a new one.
 */
package com.samsung.android.voc.diagnostic.auto.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.auto.item.AutoItemUtils;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupBinding;

public class ProgressListAdapter extends ListAdapter<ProgressItem, ProgressListAdapter.ViewHolder> {

    ProgressListAdapter() {
        super(new Differ());
    }

    @NonNull
    @Override
    public ProgressListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ProgressListAdapter.ViewHolder holder, int position) {
        holder.onBind(getItem(position));
    }

    /**
     * Keeps the row binding so onBind can reach the views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private DiagnosticListitemAutoCheckupBinding binding;

        public ViewHolder(@NonNull View itemView, DiagnosticListitemAutoCheckupBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        /**
         * Inflates without attaching, because RecyclerView adds the row to the parent itself.
         */
        static ViewHolder create(ViewGroup parent) {
            DiagnosticListitemAutoCheckupBinding binding = DiagnosticListitemAutoCheckupBinding.
                    inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot(), binding);
        }

        /**
         * Every branch sets the visibility of both the spinner and the icon, so a recycled row
         * never keeps state from its previous item. ERROR shows the check-required icon and color,
         * while DONE and any other status show the done icon and color.
         */
        void onBind(ProgressItem item) {
            switch (item.status) {
                case CHECKING:
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.result.setVisibility(View.GONE);
                    break;
                case DONE:
                    binding.progress.setVisibility(View.GONE);
                    binding.result.setVisibility(View.VISIBLE);
                    binding.result.setImageResource(R.drawable.diagnostic_ic_check);
                    binding.result.setColorFilter(ContextCompat.getColor(binding.result.getContext(), R.color.diagnostic_interactive_check_result_done));
                    break;
                case ERROR:
                    binding.progress.setVisibility(View.GONE);
                    binding.result.setVisibility(View.VISIBLE);
                    binding.result.setImageResource(R.drawable.diagnostic_ic_check_required);
                    binding.result.setColorFilter(ContextCompat.getColor(binding.result.getContext(), R.color.diagnostic_interactive_check_result_required));
                    break;
                default:
                    binding.progress.setVisibility(View.GONE);
                    binding.result.setVisibility(View.VISIBLE);
                    binding.result.setImageResource(R.drawable.diagnostic_ic_check);
                    binding.result.setColorFilter(ContextCompat.getColor(binding.result.getContext(), R.color.diagnostic_interactive_check_result_done));
                    break;

            }
            binding.name.setText(AutoItemUtils.getItemName(binding.getRoot().getContext(), item.itemType));
        }
    }

    static class Differ extends DiffUtil.ItemCallback<ProgressItem> {

        @Override
        public boolean areItemsTheSame(@NonNull ProgressItem oldItem, @NonNull ProgressItem newItem) {
            // A row's identity is its itemType alone; the item's status does not take part.
            return oldItem.itemType == newItem.itemType;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProgressItem oldItem, @NonNull ProgressItem newItem) {
            // Contents are compared with ProgressItem.equals, and any difference it reports makes
            // the row rebind.
            return oldItem.equals(newItem);
        }
    }
}
