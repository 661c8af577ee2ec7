/*
 * Binds restart history items to list rows through a RecyclerView ListAdapter, which diffs each
 * submitted list against the previous one. Each row shows a localized restart reason chosen from
 * the item's history name, plus the item's date and time, both set by the view holder's bind.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisRestartHistoryListBinding;
import com.samsung.android.voc.diagnosis.hardware.util.ReStartUtil;

class ReStartHistoryListAdapter extends ListAdapter<ReStartUtil.RestartHistoryItem, RecyclerView.ViewHolder> {

    ReStartHistoryListAdapter() {
        // Rows match by the history's name alone, so two items of the same restart type count as
        // the same row and are told apart only through equals.
        super(new DiffUtil.ItemCallback<ReStartUtil.RestartHistoryItem>() {
            @Override
            public boolean areItemsTheSame(ReStartUtil.RestartHistoryItem oldItem, ReStartUtil.RestartHistoryItem newItem) {
                return TextUtils.equals(oldItem.restartHistory.name(), newItem.restartHistory.name());
            }

            // Lint is silenced here; content equality rests entirely on RestartHistoryItem.equals.
            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(ReStartUtil.RestartHistoryItem oldItem, ReStartUtil.RestartHistoryItem newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final DiagnosisViewDiagnosisRestartHistoryListBinding binding = DiagnosisViewDiagnosisRestartHistoryListBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false
        );
        // The holder keeps the parent's context for string lookups in bind.
        return new ReStartHistoryViewHolder(binding, viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReStartHistoryViewHolder,
        // whatever the view type.
        ReStartHistoryViewHolder historyViewHolder = ((ReStartHistoryViewHolder) viewHolder);
        ReStartUtil.RestartHistoryItem item = getItem(position);
        historyViewHolder.bind(item);
    }

    public static class ReStartHistoryViewHolder extends RecyclerView.ViewHolder {
        private final DiagnosisViewDiagnosisRestartHistoryListBinding binding;
        private Context context;
        private ReStartUtil.RestartHistoryItem mItem;

        ReStartHistoryViewHolder(DiagnosisViewDiagnosisRestartHistoryListBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        /**
         * Returns the item from the last bind, or null before any bind.
         */
        public ReStartUtil.RestartHistoryItem getItem() {
            return mItem;
        }

        public void bind(ReStartUtil.RestartHistoryItem item) {
            mItem = item;
            String restartReason;
            // Names are compared ignoring case; any history other than FOTA_UPDATE and
            // RESCUE_PARTY shows the battery discharge text.
            if (ReStartUtil.RestartType.FOTA_UPDATE.name().equalsIgnoreCase(item.getHistory().name())) {
                restartReason = context.getString(R.string.diagnosis_restart_fota_update);
            } else if (ReStartUtil.RestartType.RESCUE_PARTY.name().equalsIgnoreCase(item.getHistory().name())) {
                restartReason = context.getString(R.string.diagnosis_restart_rescue_party);
            } else {
                restartReason = context.getString(R.string.diagnosis_restart_battery_discharge);
            }

            binding.restartHistory.setText(restartReason);
            // The date comes from getDateTime() as epoch milliseconds and is formatted with the
            // application context rather than the holder's context.
            binding.dateTime.setText(DateUtil.getDisplayDateAndTime(ContextProvider.getApplicationContext(), item.getDateTime().getTime(), true));
        }
    }
}
