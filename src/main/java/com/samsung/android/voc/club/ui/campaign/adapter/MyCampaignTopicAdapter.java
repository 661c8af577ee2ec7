/*
 * Shows a list of topic tags as text rows. Every position except the last renders a topic title
 * with a topic icon and opens that topic's list when tapped. The last position is always drawn as
 * a fixed "more topics" entry in a different colour with a trailing arrow, and it opens the topic
 * summary screen. That entry ignores the title of the last list element, so a list of 4 shows 3
 * topics and the "more" row. The list is kept by reference, so the caller owns its contents.
 */
package com.samsung.android.voc.club.ui.campaign.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.summary.TopicSummaryActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyCampaignTopicAdapter extends RecyclerView.Adapter<MyCampaignTopicAdapter.TopicHolder> {

    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder never indexes it.
     */
    private List<ZmePostTagsBean> mTopicList;
    private MyCampaignActivity mActivity;
    private LayoutInflater mInflater;

    public MyCampaignTopicAdapter(MyCampaignActivity activity, List<ZmePostTagsBean> topicList) {
        this.mActivity = activity;
        this.mTopicList = topicList;
        this.mInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.club_my_campaign_topic_item, parent, false);
        return new TopicHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        // The last index is reserved for the "more" entry. With size 4, positions 0 to 2 take this
        // branch and position 3 takes the else branch.
        if (mTopicList.size() - 1 != position) {
            holder.textView.setText(mTopicList.get(position).getTitle());
            holder.textView.setTextColor(mActivity.getResources().getColor(R.color.club_star_tab_select));
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.club_ic_my_campaign_topic);
            if (drawable != null) {
                // setCompoundDrawables draws using the drawable's bounds, so they are set
                // explicitly here to 16x16 dp, converted to pixels.
                drawable.setBounds(0, 0, ScreenUtil.dip2px(mActivity, 16), ScreenUtil.dip2px(mActivity, 16));
                holder.textView.setCompoundDrawables(drawable, null, null, null);
            }
            // Taps are throttled to one per second. The returned subscription is not kept.
            RxView.clicks(holder.textView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        // The route is built from the topic id, e.g. id 42 gives
                        // "/topiclist?topicid=42". The lambda reads mTopicList at tap time using
                        // the position captured when the row was bound.
                        RouterManager.get(holder.textView.getContext()).routeAll(holder.textView.getContext(), mActivity, "/topiclist?topicid=" + mTopicList.get(position).getId());
                    });
        } else {
            holder.textView.setText(mActivity.getString(R.string.club_my_campaign_more_topic));
            holder.textView.setTextColor(mActivity.getResources().getColor(R.color.color_0072DE));
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.club_ic_blue_arrow);
            if (drawable != null) {
                // The arrow uses a 6x11 dp box. Its bounds are needed for the same reason as the
                // topic icon's.
                drawable.setBounds(0, 0, ScreenUtil.dip2px(mActivity, 6), ScreenUtil.dip2px(mActivity, 11));
                holder.textView.setCompoundDrawables(null, null, drawable, null);
                RxView.clicks(holder.textView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(unit -> {
                            IntentUtils.get().goActivity(mActivity, TopicSummaryActivity.class);
                        });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTopicList == null ? 0 : mTopicList.size();
    }

    public static class TopicHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TopicHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_topic_title);
        }
    }
}
