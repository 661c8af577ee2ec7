/*
 * Lists groups of options in a drawer; each row shows the group title, an arrow and a nested list
 * of that group's options. Tapping a title flips the group bean's expanded flag and rebinds all
 * rows, and the arrow turns 180 degrees when the group is open. Each bind builds a new
 * VocRightDrawerSonAdapter for the nested list. A tap on an option reaches the listener given to
 * the constructor, together with the group it belongs to.
 */
package com.samsung.android.voc.club.ui.post.voc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.post.voc.bean.VocOptionBean;

import java.util.ArrayList;
import java.util.List;

public class VocRightDrawerAdapter extends RecyclerView.Adapter<VocRightDrawerAdapter.ViewHolder> {
    /**
     * The groups being shown; this adapter keeps a reference to the given list and does not copy
     * it, and null is treated as empty.
     */
    private List<VocOptionBean> mList;
    private List<VocOptionBean.OptionsBean> mListData = new ArrayList<>();
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(VocOptionBean data, VocOptionBean.OptionsBean option);
    }

    /**
     * Receives option taps; it is called without a null check, so it has to be non-null.
     */
    private OnItemClickListener mOnItemClickListener;

    public VocRightDrawerAdapter(Context context, List<VocOptionBean> data, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mList = data;
        this.mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.club_item_right_drawer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Null groups are skipped, so their row keeps whatever a recycled holder showed before.
        final VocOptionBean data = mList.get(position);
        if (data == null) return;

        holder.tvTitle.setText(data.getTitle());

        // A group with null options gets an empty nested list, because the nested adapter reads
        // its size directly.
        VocRightDrawerSonAdapter adapter = new VocRightDrawerSonAdapter(data.getOptions() != null
                ? data.getOptions() : new ArrayList<VocOptionBean.OptionsBean>());
        adapter.setOnPhoneClickListener(new VocRightDrawerSonAdapter.OnPhoneItemClickListener() {
            @Override
            public void onItemClick(VocOptionBean.OptionsBean option) {
                mOnItemClickListener.onItemClick(data, option);

            }
        });

        // The expanded flag lives on the group bean, so it survives rebinding and row recycling.
        adapter.setItemExpanded(data.isItemExpanded());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.rv_son.setLayoutManager(layoutManager);
        holder.rv_son.setAdapter(adapter);

        holder.mIvDrawDown.setRotation(data.isItemExpanded() ? 180f : 0f);
        holder.mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the bean captured at bind time and rebinds every row, which
                // rebuilds each nested adapter with the new flag.
                data.setItemExpanded(!data.isItemExpanded());
                mList.set(position, data);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void setData(List<VocOptionBean> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView mIvDrawDown;
        private RelativeLayout mTitleLayout;
        private RecyclerView rv_son;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_drawer);
            mIvDrawDown = itemView.findViewById(R.id.iv_drawDown);
            mTitleLayout = itemView.findViewById(R.id.titleLayout);
            rv_son = itemView.findViewById(R.id.rv_son);
        }
    }
}
