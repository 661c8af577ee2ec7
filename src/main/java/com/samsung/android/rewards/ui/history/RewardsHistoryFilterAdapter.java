/*
 * Adapter for a single-choice list of labels, such as months or filters. The checked row gets a
 * check mark, the accent color and fake bold, and the other rows get none of these. A tap writes
 * the tapped position to the view model's selected date or selected filter, chosen by type at
 * construction.
 */
package com.samsung.android.rewards.ui.history;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.RewardsMainViewModel;

import java.util.List;

public class RewardsHistoryFilterAdapter extends RecyclerView.Adapter<RewardsHistoryFilterAdapter.MonthViewHolder> {
    private List<String> mMonthArray;
    private RewardsMainViewModel viewModel;
    /**
     * Row drawn as checked. It starts at the first row and changes only through setSelectedIndex,
     * not through taps.
     */
    private int mCheckedIndex = 0;
    /**
     * 0 sends taps to the selected date and 1 to the selected filter; any other value ignores
     * taps.
     */
    private int type;

    public RewardsHistoryFilterAdapter(RewardsMainViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    public void setSelectedIndex(int index) {
        this.mCheckedIndex = index;
        // Redraws every row, because both the old and the new checked row change.
        notifyDataSetChanged();
    }

    public void setMonthList(List<String> arrays) {
        // Does not notify. It must be set before the list is laid out, because getItemCount reads
        // its size.
        mMonthArray = arrays;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.rewards_history_month_item_layout, null);

        // Layout params are set by hand because the row was inflated without a parent, so its root
        // params were dropped.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        if (mCheckedIndex == position) {
            holder.mChecked.setVisibility(View.VISIBLE);
            holder.mMonthName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.srs_gradient_start));
            // Adds or clears only the fake-bold bit and keeps the other paint flags of a reused
            // row.
            holder.mMonthName.setPaintFlags(holder.mMonthName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        } else {
            holder.mChecked.setVisibility(View.GONE);
            holder.mMonthName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_gray));
            holder.mMonthName.setPaintFlags(holder.mMonthName.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
        }
        holder.mMonthName.setText(mMonthArray.get(position));
        // Posts the position bound here, not the checked index; whatever observes the view model
        // decides what follows.
        holder.itemView.setOnClickListener(v -> {
            if (type == 0) {
                viewModel.getSelectedHistoryDate().setValue(Integer.valueOf(position));
            } else if (type == 1) {
                viewModel.getSelectedHistoryFilter().setValue(Integer.valueOf(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMonthArray.size();
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        private View mChecked;
        private TextView mMonthName;

        public MonthViewHolder(View itemView) {
            super(itemView);
            mMonthName = itemView.findViewById(R.id.srs_history_month_name);
            mChecked = itemView.findViewById(R.id.srs_history_month_checked);
        }
    }
}
