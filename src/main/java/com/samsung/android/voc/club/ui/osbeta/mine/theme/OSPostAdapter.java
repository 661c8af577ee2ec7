/*
 * Binds a list of post summaries into RecyclerView rows showing topic, post type, time, title,
 * view count and reply count. Tapping a row routes to the post's URL. The list is supplied whole
 * through setListData, which redraws every row. Clicks are handled with an RxBinding stream
 * throttled to one event per second.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.DateUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OSPostAdapter extends RecyclerView.Adapter<OSPostAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Starts empty so binding works before any data arrives. setListData replaces it with the
     * caller's list reference and does not copy it.
     */
    private List<OSPostBean.ListBean> mList = new ArrayList<>();

    public OSPostAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_os_theme_post_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OSPostBean.ListBean listBean = mList.get(position);
        // Visibility is set in both branches because recycled holders may still carry the state
        // from a previous row.
        if (TextUtils.isEmpty(listBean.getTopicName())){
            holder.tv_osPost_topicName.setVisibility(View.GONE);
        }else {
            holder.tv_osPost_topicName.setVisibility(View.VISIBLE);
            holder.tv_osPost_topicName.setText(listBean.getTopicName());
        }
        if (TextUtils.isEmpty(listBean.getPostTypeTitle())){
            holder.tv_osPost_postTypeTitle.setVisibility(View.GONE);
        }else {
            holder.tv_osPost_postTypeTitle.setVisibility(View.VISIBLE);
            holder.tv_osPost_postTypeTitle.setText(listBean.getPostTypeTitle());
        }
        // AddTime is a long and is formatted by DateUtil.checkTimeMun before display.
        holder.tv_osPost_time.setText(DateUtil.checkTimeMun(listBean.getAddTime()));
        holder.tv_osPost_title.setText(listBean.getTitle());
        // Counts are capped for display. For example, 1000 shows as "999+" and 999 shows as "999".
        // Reply counts follow the same rule below.
        if (listBean.getScanTimes() > 999){
            holder.tv_osPost_scanTimes.setText("999+");
        }else {
            // The int is turned into text so setText does not read it as a resource id.
            holder.tv_osPost_scanTimes.setText(""+listBean.getScanTimes());
        }
        if (listBean.getReplyTimes() > 999){
            holder.tv_osPost_replyTimes.setText("999+");
        }else {
            holder.tv_osPost_replyTimes.setText(""+listBean.getReplyTimes());
        }
        // throttleFirst passes the first tap in each one-second window and drops further taps in
        // that second, so a double tap routes only once.
        RxView.clicks(holder.ll_osPost_rootview).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The adapter must be built with an OSMyThemeActivity as its context, or this cast
                // throws ClassCastException.
                OSMyThemeActivity activity = (OSMyThemeActivity) mContext;
                RouterManager.get(mContext).routeBy(activity,listBean.getPostUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Handles a null list from setListData by reporting no rows.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_osPost_topicName,tv_osPost_postTypeTitle,tv_osPost_title,tv_osPost_scanTimes,tv_osPost_replyTimes,tv_osPost_time;
        private LinearLayout ll_osPost_rootview;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_osPost_topicName = (TextView) itemView.findViewById(R.id.tv_topicName);
            tv_osPost_postTypeTitle = (TextView) itemView.findViewById(R.id.tv_postTypeTitle);
            tv_osPost_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_osPost_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_osPost_scanTimes = (TextView) itemView.findViewById(R.id.tv_scanTimes);
            tv_osPost_replyTimes = (TextView) itemView.findViewById(R.id.tv_replyTimes);
            ll_osPost_rootview = (LinearLayout) itemView.findViewById(R.id.ll_post_rootview);
        }
    }

    //数据源
    public void setListData(List<OSPostBean.ListBean> list) {
        // notifyDataSetChanged rebinds every visible row rather than animating individual changes.
        this.mList = list;
        notifyDataSetChanged();
    }

}
