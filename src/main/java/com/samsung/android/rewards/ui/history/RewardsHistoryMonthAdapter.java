/*
 * Lists month labels in a RecyclerView and highlights one row with a check mark, accent colour and
 * fake bold text. A row click only reports its position to the listener. The highlight moves only
 * when setSelectedIndex is called, which rebinds every row.
 */
package com.samsung.android.rewards.ui.history;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.rewards.R;

import java.util.ArrayList;

public class RewardsHistoryMonthAdapter extends RecyclerView.Adapter<RewardsHistoryMonthAdapter.MonthViewHolder> {

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        private TextView mMonthName;
        private View mChecked;
        public MonthViewHolder(View itemView) {
            super(itemView);
            mMonthName = itemView.findViewById(R.id.srs_history_month_name);
            mChecked = itemView.findViewById(R.id.srs_history_month_checked);
        }
    }

    interface MonthSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Index of the highlighted row; it starts at 0, so the first month is shown as checked until
     * setSelectedIndex is called.
     */
    private int mCheckedIndex = 0;
    private ArrayList<String> mMonthArray;
    private MonthSelectListener mMonthSelectListener;

    public RewardsHistoryMonthAdapter(ArrayList<String> month, MonthSelectListener l) {
        mMonthArray = month;
        mMonthSelectListener = l;
    }

    public void setSelectedIndex(int index) {
        mCheckedIndex = index;
        // A full refresh makes the previously checked row rebind and lose its highlight, not just
        // the new one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent leaves no layout params, so they are set on the next line
        // to make each row fill the list's width.
        View view = View.inflate(viewGroup.getContext(), R.layout.rewards_history_month_item_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder monthViewHolder, int position) {
        // Both branches set visibility, colour and the bold flag because holders are reused. A row
        // bound after the checked one would otherwise keep its look. OR adds and AND-NOT clears
        // only FAKE_BOLD_TEXT_FLAG, leaving the other paint flags as they were.
        if (mCheckedIndex == position) {
            monthViewHolder.mChecked.setVisibility(View.VISIBLE);
            monthViewHolder.mMonthName.setTextColor(ContextCompat.getColor(monthViewHolder.itemView.getContext(), R.color.rewards_swap_total_point_color_start));
            monthViewHolder.mMonthName.setPaintFlags(monthViewHolder.mMonthName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        } else {
            monthViewHolder.mChecked.setVisibility(View.GONE);
            monthViewHolder.mMonthName.setTextColor(ContextCompat.getColor(monthViewHolder.itemView.getContext(), R.color.text_color_gray));
            monthViewHolder.mMonthName.setPaintFlags(monthViewHolder.mMonthName.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
        }
        monthViewHolder.mMonthName.setText(mMonthArray.get(position));
        // The listener gets the position this row had when bound; the adapter itself does not
        // change mCheckedIndex on a click.
        monthViewHolder.itemView.setOnClickListener( v -> {
            if (mMonthSelectListener != null) {
                mMonthSelectListener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMonthArray.size();
    }
}
