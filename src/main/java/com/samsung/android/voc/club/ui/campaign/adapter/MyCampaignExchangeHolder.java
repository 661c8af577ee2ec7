/*
 * Shows one hot product: its image, name, struck-through price, point reward text, and an exchange
 * button that routes to the product URL. The views are looked up once in the constructor. bindData
 * fills them and wires the click handler each time the holder is bound.
 */
package com.samsung.android.voc.club.ui.campaign.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;
import com.samsung.android.voc.club.ui.campaign.MyCampaignBean;
import com.samsung.android.voc.club.utils.ImageUtils;

import java.util.concurrent.TimeUnit;

public class MyCampaignExchangeHolder extends RecyclerView.ViewHolder {
    private final ImageView mIvProduct;
    private final TextView mTvProductName;
    private final TextView mTvPrice;
    private final TextView mTvRewards;
    private final TextView mTvExchange;
    private Context mContext;

    public MyCampaignExchangeHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mIvProduct = itemView.findViewById(R.id.club_iv_product);
        this.mTvProductName = itemView.findViewById(R.id.club_tv_product_name);
        this.mTvPrice = itemView.findViewById(R.id.club_tv_product_price);
        this.mTvRewards = itemView.findViewById(R.id.club_tv_product_rewards);
        this.mTvExchange = itemView.findViewById(R.id.club_tv_my_campaign_exchange);
    }

    @SuppressLint("CheckResult")
    public void bindData(MyCampaignActivity mActivity,MyCampaignBean.HotProduct bean) {
        // The same drawable serves as both the placeholder and the error image.
        ImageUtils.load(mContext, bean.getPicture(), R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvProduct);
        mTvProductName.setText(bean.getProductName());
        // setFlags replaces the paint's flags with exactly these two, so the price is drawn struck
        // through and anti-aliased.
        mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvPrice.setText(bean.getPrice()+"");
        // The int point value fills the string resource's format argument; for example, a Point of
        // 200 is formatted into that resource as 200.
        mTvRewards.setText(mContext.getString(R.string.club_my_campaign_exchange_reward,bean.getPoint()));

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap routes only once. The returned subscription is not kept, which is why
        // CheckResult is suppressed.
        RxView.clicks(mTvExchange).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((unit) -> {
                    RouterManager.get(mContext).routeAll(mContext,mActivity, bean.getUrl());
                });

    }
}
