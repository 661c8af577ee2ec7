/*
 * Backs a RecyclerView of hot-post images. Each position gets one image cell, loads that HotPost's
 * picture with rounded corners, and routes its Url through RouterManager on a throttled click. The
 * list is held by reference, so changes to it show only after the adapter is notified.
 */
package com.samsung.android.voc.club.ui.clan.navigation.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClanNavigationHotAdapter extends RecyclerView.Adapter<ClanNavigationHotAdapter.ItemHolder> {
    private final ClanNavigationActivity mActivity;
    private final List<ClanIndexBean.HotPost> hotPostList;
    private final LayoutInflater mInflater;

    public ClanNavigationHotAdapter(ClanNavigationActivity activity, List<ClanIndexBean.HotPost> hotPostList) {
        this.mActivity = activity;
        this.hotPostList = hotPostList;
        mInflater = LayoutInflater.from(mActivity);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view
        // RecyclerView.LayoutParams, which the cast in onBindViewHolder relies on.
        View itemView = mInflater.inflate(R.layout.club_clan_navigation_hot_item, parent, false);
        return new ItemHolder(itemView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Margins are set on every bind because holders are recycled. A holder first bound at
        // position 0 would otherwise keep its 16dp left margin at later positions, so the else
        // branch resets it to 0.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtil.dip2px(mActivity, 16);
        } else {
            layoutParams.leftMargin = 0;
        }
        // The right margin is 12dp on big screens and 10dp otherwise, converted to pixels for the
        // current display.
        layoutParams.rightMargin = ScreenUtil.dip2px(mActivity, ScreenUtil.isBigScreen(mActivity) ? 12 : 10);
        holder.itemView.setLayoutParams(layoutParams);
        ImageUtils.loadCornersPic(mActivity, hotPostList.get(position).getPicture(), R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, holder.mIv, 5);
        // The lambda captures position at bind time, so a click uses the item at that index when
        // the cell was bound. Repeat clicks within one second are dropped.
        RxView.clicks(holder.mIv).throttleFirst(1L , TimeUnit.SECONDS).subscribe(unit -> RouterManager.get(mActivity).routeAll(mActivity,mActivity,hotPostList.get(position).getUrl()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return hotPostList == null ? 0 : hotPostList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView mIv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.club_iv_hot_item);

        }
    }
}
