/*
 * Shows the options of one drawer group as a list of tappable titles. Collapsing does not remove
 * rows; every bind sets each title's height to 0 when collapsed or to wrap content when expanded,
 * so the item count always equals the option count. VocRightDrawerAdapter builds an instance, sets
 * the tap listener, then sets the expanded flag before attaching it.
 */
package com.samsung.android.voc.club.ui.post.voc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.post.voc.bean.VocOptionBean;

import java.util.List;

public class VocRightDrawerSonAdapter extends RecyclerView.Adapter<VocRightDrawerSonAdapter.ViewHolder> {
    /**
     * Options to show; they are read with no null check, so the list must be non-null.
     */
    private List<VocOptionBean.OptionsBean> mListData;
    private boolean isItemExpanded = false;

    public VocRightDrawerSonAdapter(List<VocOptionBean.OptionsBean> data) {
        this.mListData = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.club_item_right_drawer_son, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final VocOptionBean.OptionsBean data = mListData.get(position);
        // Null options are skipped, keeping whatever a recycled view showed before.
        if (data == null) return;

        ViewGroup.LayoutParams layoutParams = holder.tvTitle.getLayoutParams();
        // A height of 0 hides the title but keeps its slot in the list; setting the height again
        // on every bind matters because views are recycled between states.
        layoutParams.height = (isItemExpanded) ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        holder.tvTitle.setLayoutParams(layoutParams);
        holder.tvTitle.setText(data.getTitle());
        holder.tvTitle.setClickable(true);
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the listener set through setOnPhoneClickListener; it is not checked for
                // null.
                mOnItemClickListener.onItemClick(data);
            }
        });
    }

    private OnPhoneItemClickListener mOnItemClickListener;

    public interface OnPhoneItemClickListener {
        void onItemClick(VocOptionBean.OptionsBean data);
    }

    public void setOnPhoneClickListener(OnPhoneItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Changes the height every title gets, and redraws all rows so the new height applies to
     * titles already on screen.
     */
    public void setItemExpanded(boolean isItemExpanded) {
        this.isItemExpanded = isItemExpanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

}
