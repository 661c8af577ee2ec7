/*
 * Feeds a staggered-grid RecyclerView from a mixed list of HomeIndex items, each with a show type
 * and a payload. getItemViewType returns the item's show type, onCreateViewHolder maps that type
 * to a layout and holder class, and onBindViewHolder picks a branch by holder class and casts the
 * payload to the type that holder expects. The banner, hot and history holders keep the payload's
 * toString in a tag field and are rebound only when that string changes. The activity given to the
 * constructor is passed to each holder for navigation and for string lookup.
 */
package com.samsung.android.voc.club.ui.betaprefecture.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureActivity;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureBean;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class BetaPrefectureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HomeIndex> mDataList = new ArrayList<>();
    private BetaPrefectureActivity mActivity;
    /**
     * Site path handed to the router when the arrow beside the hot-section heading is tapped.
     */
    private final String BETA_LIST_HTML = "/bbs/betatest.html";

    public List<HomeIndex> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the list reference and calls no notify method, so the view shows the new rows only
     * after the caller notifies the adapter.
     */
    public void setDataList(List<HomeIndex> dataList) {
        mDataList = dataList;
    }

    public BetaPrefectureAdapter(BetaPrefectureActivity activity) {
        mActivity = activity;
    }

    /**
     * Show type 2000 builds the banner holder, 2001 the user holder, 2003 the hot holder and 2004
     * the history holder. Any other value falls through to a text heading. Banner, user and text
     * rows are set to full span so they stretch across every grid column, while hot and history
     * cells take a single column.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2000) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_beta_prefecture_item_top_banner, parent, false);
            // The cast holds only when the parent RecyclerView uses a StaggeredGridLayoutManager,
            // because inflating with the parent gives the view that manager's layout params.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            return new BetaPrefectureBannerHolder(view,parent.getContext());
        } else if (viewType == 2001) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_beta_prefecture_item_user_info, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            return new BetaPrefectureUserHolder(view, parent.getContext());
        } else if (viewType == 2003) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_beta_prefecture_item_hot, parent, false);
            return new BetaPrefectureHotHolder(view, parent.getContext());
        } else if (viewType == 2004) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_beta_prefecture_item_history, parent, false);
            return new BetaPrefectureHistoryHolder(view, parent.getContext());
        } else {
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_beta_prefecture_item_txt, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            return new TxtHolder(view);
        }
    }

    /**
     * Each payload's class must match what its holder expects for the row's show type; otherwise
     * the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BetaPrefectureBannerHolder) {
            BetaPrefectureBannerHolder bannerHolder = (BetaPrefectureBannerHolder) holder;
            // Skips rebinding when the payload's toString equals the string stored on the holder,
            // so a cached banner scrolled back into view is not reset. The tag is set after
            // bindData even when bindData returned early on an empty list.
            if (!mDataList.get(position).getData().toString().equals(bannerHolder.getTag())) {
                bannerHolder.bindData(mActivity, (List<BetaPrefectureBean.Kv>) mDataList.get(position).getData());
                bannerHolder.setTag(mDataList.get(position).getData().toString());
            }
        } else if (holder instanceof BetaPrefectureUserHolder) {
            BetaPrefectureUserHolder userHolder = (BetaPrefectureUserHolder) holder;
            // The user row has no tag check and is rebound on every bind.
            userHolder.BindData(mActivity, (BetaPrefectureBean.UserInfo) mDataList.get(position).getData());
        } else if (holder instanceof BetaPrefectureHotHolder) {
            BetaPrefectureHotHolder hotHolder = (BetaPrefectureHotHolder) holder;
            if (!mDataList.get(position).getData().toString().equals(hotHolder.getTag())) {
                hotHolder.bindData(mActivity, (BetaPrefectureBean.Hot) mDataList.get(position).getData());
                hotHolder.setTag(mDataList.get(position).getData().toString());
            }
        } else if (holder instanceof BetaPrefectureHistoryHolder) {
            BetaPrefectureHistoryHolder historyHolder = (BetaPrefectureHistoryHolder) holder;
            if (!mDataList.get(position).getData().toString().equals(historyHolder.getTag())) {
                historyHolder.bindData(mActivity, (BetaPrefectureBean.History) mDataList.get(position).getData());
                historyHolder.setTag(mDataList.get(position).getData().toString());
            }

        } else if (holder instanceof TxtHolder) {
            TxtHolder txtHolder = (TxtHolder) holder;
            // Text rows carry a String payload that is used as the heading.
            txtHolder.txt.setText((String) mDataList.get(position).getData());
            // Only the heading equal to the hot-section string shows the arrow. Each bind of such
            // a row adds a click subscription, and throttleFirst drops repeat taps within one
            // second of the first.
            if(txtHolder.txt.getText().toString().equals(mActivity.getString(R.string.club_beta_prefecture_hot))){
                txtHolder.ivArrow.setVisibility(View.VISIBLE);
                RxView.clicks(txtHolder.ivArrow)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Exception {
                                RouterManager.get(mActivity).routeAll(mActivity,mActivity, BETA_LIST_HTML);
                            }
                        });
            }else{
                txtHolder.ivArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the raw show type that onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getShowType();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Holds a heading row: the category label and an arrow that onBindViewHolder shows only for
     * the hot-section heading.
     */
    private class TxtHolder extends RecyclerView.ViewHolder {
        private TextView txt;
        private ImageView ivArrow;
        public TxtHolder(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.club_tv_category);
            ivArrow = itemView.findViewById(R.id.club_iv_arrow);
        }
    }
}
