/*
 * Renders the campaign page as one list of HomeIndex rows, where each row's show type picks its
 * layout and holder: user header, topic tags, hot exchange products, plain text or campaign entry.
 * Data arrives through setDataList. getItemViewType reads each row's show type, onCreateViewHolder
 * inflates a matching full-width layout, and onBindViewHolder casts the row's data to the type
 * that layout expects. The exchange and topic rows each host a nested RecyclerView. On every bind
 * that nested list gets a fresh layout manager and a MyCampaignExchangeAdapter or
 * MyCampaignTopicAdapter.
 */
package com.samsung.android.voc.club.ui.campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;
import com.samsung.android.voc.club.ui.campaign.MyCampaignBean;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyCampaignActivity mActivity;
    /**
     * Starts as an empty list so getItemCount works before any data is set.
     */
    private List<HomeIndex> listBeanList = new ArrayList<>();


    public MyCampaignAdapter(MyCampaignActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Stores the caller's list reference without copying it or notifying observers. The caller
     * must trigger a refresh, and later edits to that list show up here.
     */
    public void setDataList(List<HomeIndex> listBeanList) {
        this.listBeanList = listBeanList;
    }

    public List<HomeIndex> getListBeanList() {
        return listBeanList;
    }

    // view types: 1000 user, 1001 topic, 1002 exchange, 1003 campaign item, 1004 text
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1000 builds the user header; MyCampaignUserHolder also receives the activity for
        // binding.
        if (viewType == 1000) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_layout_my_campaign_user_item, parent, false);
            return new MyCampaignUserHolder(v, mActivity);
        } else if (viewType == 1001) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_my_campaign_topic, parent, false);

            // The cast assumes the parent RecyclerView uses a StaggeredGridLayoutManager.
            // setFullSpan then stretches the row across every column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            layoutParams.setFullSpan(true);

            // The negative top margin pulls the topic row up over the row above it. Both branches
            // scale a background height from the screen width, then subtract part of it and a dp
            // offset. On the narrow branch a 750 px wide screen gives minBg 750*271/375 = 542,
            // then 542 - 542*118/271 (236) = 306 minus the px value of 104dp; if that value is
            // 208, the margin is -98. Integer division truncates at each step.
            if (ScreenUtil.isBigScreen(mActivity)) {
                int minBg = ScreenUtil.getScreenWidth(mActivity) * 542 / 884;
                int minMargin = minBg - minBg * 118 / 542 - ScreenUtil.dip2px(mActivity, 114);
                layoutParams.topMargin = -minMargin;
            } else {
                int minBg = ScreenUtil.getScreenWidth(mActivity) * 271 / 375;
                int minMargin = minBg - minBg * 118 / 271 - ScreenUtil.dip2px(mActivity, 104);
                layoutParams.topMargin = -minMargin;
            }


            v.setLayoutParams(layoutParams);
            return new TopicHolder(v);
        } else if (viewType == 1004) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_my_campaign_item_txt, parent, false);

            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            layoutParams.setFullSpan(true);
            v.setLayoutParams(layoutParams);
            return new TxtHolder(v);
        } else if (viewType == 1002) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_my_campaign_exchange, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            layoutParams.setFullSpan(true);
            v.setLayoutParams(layoutParams);
            return new ExchangeHolder(v);

        } else {

            // Every other type, 1003 and any unknown value alike, falls back to the campaign item
            // layout.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_my_campaign_item, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            layoutParams.setFullSpan(true);
            v.setLayoutParams(layoutParams);
            return new MyCampaignHolder(v, parent.getContext());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each branch checks both the holder class and the view type before casting, so the data
        // is cast only to what its show type promises. A row whose data has another type throws
        // ClassCastException.
        if (holder instanceof MyCampaignUserHolder) {
            int type = getItemViewType(position);
            if (type == 1000) {
                MyCampaignUserHolder userHolder = (MyCampaignUserHolder) holder;

                userHolder.bindData(mActivity, (MyCampaignBean.UserInfo) listBeanList.get(position).getData());

            }
        } else if (holder instanceof MyCampaignHolder) {
            int type = getItemViewType(position);
            if (type == 1003) {
                MyCampaignHolder myCampaignHolder = (MyCampaignHolder) holder;
                myCampaignHolder.bindData(mActivity, (MyCampaignBean.Activities) listBeanList.get(position).getData());
            }
        } else if (holder instanceof ExchangeHolder) {
            int type = getItemViewType(position);
            if (type == 1002) {
                ExchangeHolder userHolder = (ExchangeHolder) holder;

                initInterestedItem(userHolder.rv_exchange, (List<MyCampaignBean.HotProduct>) listBeanList.get(position).getData());
            }
        } else if (holder instanceof TopicHolder) {
            int type = getItemViewType(position);
            if (type == 1001) {
                TopicHolder userHolder = (TopicHolder) holder;
                List<ZmePostTagsBean> topicList = (List<ZmePostTagsBean>) listBeanList.get(position).getData();
                // Tags are shown only when there are at least two. A null, empty or single-tag
                // list hides both the tag list and its label.
                if (topicList != null && topicList.size() > 1) {
                    userHolder.rv_topic.setVisibility(View.VISIBLE);
                    userHolder.txt.setVisibility(View.VISIBLE);

                    initTopicItem(userHolder.rv_topic, topicList);

                } else {
                    userHolder.rv_topic.setVisibility(View.GONE);
                    userHolder.txt.setVisibility(View.GONE);
                }


            }
        } else if (holder instanceof TxtHolder) {
            ((TxtHolder) holder).txt.setText((String) listBeanList.get(position).getData());
        }

    }

    //热门兑换
    private void initInterestedItem(RecyclerView rv, List<MyCampaignBean.HotProduct> listBeans) {
        // A new layout manager and adapter are created on every bind. A recycled holder therefore
        // never shows the previous row's products, but the horizontal scroll position resets.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        MyCampaignExchangeAdapter adapter = new MyCampaignExchangeAdapter(mActivity, listBeans);
        rv.setAdapter(adapter);

    }

    //话题
    private void initTopicItem(RecyclerView rv, List<ZmePostTagsBean> topicList) {
        // Scrolling is turned off in both directions, so tags wrap onto new rows and the nested
        // list takes no scroll gestures.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

//设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
//设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
//设置项目内容的排列
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv.setLayoutManager(flexboxLayoutManager);
        MyCampaignTopicAdapter adapter = new MyCampaignTopicAdapter(mActivity,topicList);
        rv.setAdapter(adapter);

    }


    @Override
    public int getItemViewType(int position) {
        // The show type is used directly as the view type, so it must be one of the values handled
        // in onCreateViewHolder for the right holder to be created.
        return listBeanList.get(position).getShowType();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setDataList. getItemViewType and onBindViewHolder
        // have no such guard, but they are only called for positions below this count.
        return listBeanList == null ? 0 : listBeanList.size();
    }

    /**
     * The fields are package-private so onBindViewHolder can toggle and fill them directly.
     */
    public static class TopicHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_topic;
        TextView txt;

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            rv_topic = itemView.findViewById(R.id.rv_topic);
            txt = itemView.findViewById(R.id.tv_txt);
        }
    }


    public static class ExchangeHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_exchange;

        public ExchangeHolder(@NonNull View itemView) {
            super(itemView);

            rv_exchange = itemView.findViewById(R.id.rv_exchange);
        }
    }

    /**
     * A non-static inner class, unlike the other two holders here, so each instance keeps a
     * reference to its adapter.
     */
    private class TxtHolder extends RecyclerView.ViewHolder {

        private TextView txt;

        public TxtHolder(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.club_tv_category);

        }
    }
}
