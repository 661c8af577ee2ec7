/*
 * An adapter that lists either notices or hot-topic posts. The mode is fixed in the constructor by
 * which of the two lists is non-null. Each row renders a title and a subtitle as HTML. Taps are
 * throttled to one per second. A tap routes by URL through RouterManager, or for a local notice
 * opens NotificationDetailActivity.
 */
package com.samsung.android.voc.club.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.bean.search.SearchNoticeBean;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.msg.NotificationDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * eg 搜索有结果的适配器 热点相关内容
 */
public class SearchResultNoticeRecyclerAdapter extends RecyclerView.Adapter<SearchResultNoticeRecyclerAdapter.SearchResultNoticeViewHolder> {
    private LayoutInflater mInflater;
    private BaseMvpActivity mContext;
    private List<SearchNoticeBean> mNoticeDatas;
    private List<DiscoveryBasicPostBean> mTipsDatas;
    /**
     * Set only in the constructor. It stays 0 when both lists are null or both are non-null, and
     * then getItemCount returns 0 and nothing is bound.
     */
    private int type;//1：相关热点 2：热点相关贴

    public SearchResultNoticeRecyclerAdapter(BaseMvpActivity context, List<SearchNoticeBean> noticeDatas, List<DiscoveryBasicPostBean> tipsDatas){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mNoticeDatas = noticeDatas;
        mTipsDatas = tipsDatas;
        // Example: (null, list of 3) gives type 2 and 3 rows; (list, list) gives type 0 and no
        // rows.
        if(mNoticeDatas == null && mTipsDatas != null){
            type = 2;
        }else if(mNoticeDatas != null && mTipsDatas == null){
            type = 1;
        }
    }

    @Override
    public int getItemCount() {
        // Only the list chosen by type is counted; the other is ignored even if non-null.
        if(type == 1){
            return mNoticeDatas != null ? mNoticeDatas.size() :0;
        }else if(type == 2){
            return mTipsDatas != null ? mTipsDatas.size() : 0;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultNoticeViewHolder holder, int position) {
        if(type == 1){
            final SearchNoticeBean noticeBean = mNoticeDatas.get(position);
            //标题
            String title = noticeBean.getTitle();
            // A null title becomes empty text before HTML rendering, so the row shows blank rather
            // than failing.
            if(title == null) title = "";
            holder.mTitleTv.setText(Html.fromHtml(title));
            //内容
            String content = noticeBean.getSubTitle();
            if(content == null) content = "";
            holder.mContentTv.setText(Html.fromHtml(content));
            //跳转
            RxView.clicks(holder.mWholeView) .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Content type 1 routes to the notice URL; 2 opens the local notice detail;
                    // any other value makes the tap do nothing.
                    if (noticeBean.getContentType() == 1){//网页
                        RouterManager.get(mContext).routeBy(mContext, noticeBean.getUrl());
                    }else if (noticeBean.getContentType() == 2){     //本地公告
                        Intent notificationIntent = new Intent(mContext, NotificationDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The key names "MsgNId" and "MsgTitle" are what the detail activity is
                        // given, so renaming them here changes what it receives.
                        bundle.putInt("MsgNId",noticeBean.getNid());
                        bundle.putString("MsgTitle", noticeBean.getTitle());
                        notificationIntent.putExtras(bundle);
                        mContext.startActivity(notificationIntent);
                    }
                }
            });
        }else if(type == 2){
            // Hot-topic posts use the summary as content and the post URL for navigation.
            final DiscoveryBasicPostBean tipBean = mTipsDatas.get(position);
            //标题
            String title = tipBean.getTitle();
            if(title == null) title = "";
            holder.mTitleTv.setText(Html.fromHtml(title));
            //内容
            String content = tipBean.getSummary();
            if(content == null) content = "";
            holder.mContentTv.setText(Html.fromHtml(content));
            //跳转
            RxView.clicks(holder.mWholeView) .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    RouterManager.get(mContext).routeBy(mContext, tipBean.getPostUrl());
                }
            });
        }
    }

    @NonNull
    @Override
    public SearchResultNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both modes share one row layout; viewType is not used.
        View view = mInflater.inflate(R.layout.club_adapter_search_result_notice, parent, false);
        return new SearchResultNoticeViewHolder(view);
    }

    class SearchResultNoticeViewHolder extends RecyclerView.ViewHolder {
        View mWholeView;
        TextView mTitleTv;
        TextView mContentTv;

        public SearchResultNoticeViewHolder(View itemView) {
            super(itemView);
            mWholeView = itemView;
            mTitleTv = itemView.findViewById(R.id.tv_club_adapter_search_result_notice_title);
            mContentTv = itemView.findViewById(R.id.tv_club_adapter_search_result_notice_content);
        }
    }
}
