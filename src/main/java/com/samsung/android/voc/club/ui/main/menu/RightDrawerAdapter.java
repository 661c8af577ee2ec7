/*
 * Adapter for a drawer list of phone product series: each row shows the series title and a nested
 * two-column grid of its phones, driven by RightDrawerSonAdapter. Phone taps inside a nested grid
 * are relayed outward through this adapter's own listener, if one is set. When a holder is reused
 * for another row, its nested grid is not rebuilt; it receives the new series' models and
 * mSelectedPhone instead.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.PhoneProductSeriesBean;

import java.util.ArrayList;
import java.util.List;

public class RightDrawerAdapter extends RecyclerView.Adapter<RightDrawerAdapter.ViewHolder> {

    /**
     * Series shown one per row; getItemCount and onBindViewHolder read positions directly from
     * this list.
     */
    private List<PhoneProductSeriesBean> mListData = new ArrayList<>();
    /**
     * Selected phone passed into each reused nested grid so it can reflect the current selection.
     */
    private PhoneProductSeriesBean.PhoneBean mSelectedPhone;
    private Context mContext;

    public RightDrawerAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_right_drawer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhoneProductSeriesBean bean = mListData.get(position);
        // Visibility is forced on at each bind, so a recycled row is shown whatever state it had
        // before.
        holder.ll_phone_root.setVisibility(View.VISIBLE);
        holder.tv.setText(bean.getTitle());
        // 加载儿子布局
        if (holder.rv_son.getAdapter() == null) {
            RightDrawerSonAdapter adapter = new RightDrawerSonAdapter(mContext, bean.getModels());
            // Span count 2 lays the series' phones out two per row.
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            holder.rv_son.setLayoutManager(manager);
            holder.rv_son.setAdapter(adapter);
            adapter.setOnPhoneClickListener(new RightDrawerSonAdapter.OnPhoneItemClickListener() {
                @Override
                public void onItemClick(View view, int position, PhoneProductSeriesBean.PhoneBean phone) {
                    // Taps are dropped while no outer listener is set, so a grid can be used
                    // before the host registers one.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, phone);
                    }
                }
            });
        } else {
            ((RightDrawerSonAdapter) holder.rv_son.getAdapter()).setSelectedPhone(bean.getModels(), mSelectedPhone);
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Caches the row root, the title and the nested RecyclerView; rv_son's adapter persists with
     * the holder across rebinds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_phone_root;
        private TextView tv;
        private RecyclerView rv_son;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_phone_root = (LinearLayout) itemView.findViewById(R.id.ll_phone_root);
            tv = (TextView) itemView.findViewById(R.id.tv_title_drawer);
            rv_son = (RecyclerView) itemView.findViewById(R.id.rv_son);
        }
    }

    /**
     * Outer callback for a phone tap; position is the index inside the nested grid, not the series
     * row.
     */
    public interface OnItemClickListener{
        public void onItemClick(View view, int position, PhoneProductSeriesBean.PhoneBean phone);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
