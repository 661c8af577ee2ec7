/*
 * Feeds a horizontal list of hot products into MyCampaignExchangeHolder views and spaces them with
 * margins. The list is kept by reference as given. Each bind sets the item's margins before
 * handing its product to the holder.
 */
package com.samsung.android.voc.club.ui.campaign.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;
import com.samsung.android.voc.club.ui.campaign.MyCampaignBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;

public class MyCampaignExchangeAdapter extends RecyclerView.Adapter<MyCampaignExchangeHolder> {

    private LayoutInflater mInflater;
    private List<MyCampaignBean.HotProduct> listBeans;

    private MyCampaignActivity mActivity;

    public MyCampaignExchangeAdapter(MyCampaignActivity mActivity, List<MyCampaignBean.HotProduct> listBeans) {
        this.mActivity = mActivity;
        this.listBeans = listBeans;
        // The inflater is created once from the activity and reused for every item.
        this.mInflater = LayoutInflater.from(mActivity);
    }

    @NonNull
    @Override
    public MyCampaignExchangeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.club_my_campaign_exchange_item, parent, false);
        return new MyCampaignExchangeHolder(v, parent.getContext());

    }

    @Override
    public void onBindViewHolder(@NonNull MyCampaignExchangeHolder holder, @SuppressLint("RecyclerView") final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first item gets a 16dp left margin and every item gets a 16dp right margin, which
        // leaves 16dp at both ends and between neighbours. The else branch must reset the margin
        // to 0, because a holder that sat at position 0 can be recycled to another position and
        // would otherwise keep its left margin.
        if (position == 0) {
            layoutParams.leftMargin = (ScreenUtil.dip2px(mActivity, 16));
        } else {
            layoutParams.leftMargin = (0);
        }
        layoutParams.rightMargin = (ScreenUtil.dip2px(mActivity, 16));
        holder.itemView.setLayoutParams(layoutParams);
        holder.bindData(mActivity,listBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans == null ? 0 : listBeans.size();
    }

}
