/*
 * Lists the phone models of one series inside a row of PhoneTypeAdapter. Collapsing gives each
 * model's title zero height instead of removing items, so getItemCount stays the list size either
 * way. Taps on a title are throttled and passed to the SubItemClickListener as the tapped
 * PhoneBean.
 */
package com.samsung.android.voc.club.ui.main.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.PhoneProductSeriesBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneTypeSubAdapter extends RecyclerView.Adapter<PhoneTypeSubAdapter.Holder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private SubItemClickListener mSubItemClickListener;

    private List<PhoneProductSeriesBean.PhoneBean> list;
    /**
     * Starts collapsed; PhoneTypeAdapter sets it from the series bean before attaching this
     * adapter.
     */
    private boolean isItemExpanded = false;

    public PhoneTypeSubAdapter(Context context, List<PhoneProductSeriesBean.PhoneBean> list, SubItemClickListener mSubItemClickListener) {
        this.mContext = context;
        this.list = list;
        this.mSubItemClickListener = mSubItemClickListener;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.club_phone_type_list_sub_item, parent, false);

        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        if (list == null || list.get(position) == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = holder.mTvTitle.getLayoutParams();
        // Zero height hides the model while collapsed, and wrap content shows it once expanded.
        layoutParams.height = isItemExpanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        holder.mTvTitle.setLayoutParams(layoutParams);

        final PhoneProductSeriesBean.PhoneBean bean = list.get(position);
        holder.mTvTitle.setText(bean.getTitle());
        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap delivers one event. A new subscription is made on every bind of the holder.
        RxView.clicks(holder.mTvTitle).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mSubItemClickListener != null) {
                    mSubItemClickListener.onSubItemClick(bean);
                }
            }
        });

    }

    /**
     * Stores the flag and rebinds all rows so their heights follow it.
     */
    public void setItemExpanded(boolean itemExpanded) {
        isItemExpanded = itemExpanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Package-private, so only code in this package, such as PhoneTypeAdapter, can implement it.
     */
    interface SubItemClickListener {
        void onSubItemClick(PhoneProductSeriesBean.PhoneBean bean);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tv_phone_sub_title);
        }


    }
}
