/*
 * An adapter for search results that contain posts. It picks a single row kind for the whole list
 * from the first item: FAQ (4) when that item's content type is -10, otherwise post (1). Post rows
 * show a title in which only <a> and <em> tags survive htmlReplace, plus the summary, avatar,
 * author, view count and reply count. Taps on the avatar or the author open the author's community
 * page, and a tap on the row opens the post. FAQ rows show only the title and open an FAQ link
 * through LinkCenter.
 */
package com.samsung.android.voc.club.ui.search;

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
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.actionlink.LinkCenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * eg 搜索有结果的适配器
 */

public class SearchResultRecyclerAdapter extends RecyclerView.Adapter<SearchResultRecyclerAdapter.SearchResultViewHolder> {
    private LayoutInflater mInflater;
    private BaseMvpActivity mContext;

    private List<DiscoveryBasicPostBean> mDatas;

    /**
     * Decided once in the constructor and returned for every position, so all rows take the first
     * item's kind even in a mixed list.
     */
    private int mViewType;

    public SearchResultRecyclerAdapter(BaseMvpActivity context, List<DiscoveryBasicPostBean> datas){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mViewType = checkViewType(datas);
    }

    /**
     * Examples: null or empty gives 1; a first item with content type -10 gives 4; a null first
     * item gives 1. Later items are never checked.
     */
    private int checkViewType(List<DiscoveryBasicPostBean> datas) {
        if (datas == null || datas.isEmpty()){
            return 1;
        }
        DiscoveryBasicPostBean bean = datas.get(0);
        if (bean != null && bean.getContentType() == -10){  //faq
            return 4;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 :mDatas.size();
    }

    /**
     html处理  如 <em>表情</em>是万能的
     */
    public static String htmlReplace(String source) {
        // 1、构建String对象
        String temp = source;
        // Escapes every "<" except those inside <a> or <em> spans, so only those tags survive
        // Html.fromHtml. Example: "x<y <em>hi</em>" becomes "x&lt;y <em>hi</em>". The match stops
        // before the closing ">" of "</em", so that ">" stays in the template. If anything throws,
        // such as a stray "%" in the template making String.format fail, the input is returned
        // unchanged.
        try {
            if (source != null && source.length() > 0) {
                // 2、使用Pattern指定正则表达式
                Pattern p = Pattern.compile("<(a|em)[^>]*>.(.*?)</(a|em)");
                // （3）使用Matcher匹配指定字符串
                Matcher m = p.matcher(source);
                List<String> objs = new ArrayList<String>();
                while (m.find()) {
                    // 匹配到的标签替换为占位符
                    String str = m.group(0);
                    String mm = m.group(1);
                    // Each matched span becomes a "%s" placeholder and is saved in match order, so
                    // String.format puts each span back in its own place. Identical spans are all
                    // replaced on the first find; the copies added by later finds are surplus
                    // arguments, which String.format ignores.
                    temp = temp.replace(str, "%s");
                    String mm1 = mm.replace("<", "&lt;");
                    objs.add(str.replace(mm, mm1));
                }
                Object[] objs1 = objs.toArray();
                // Escaping runs after the placeholders are in, so only text outside the saved
                // spans is turned into "&lt;".
                source = String.format(temp.replace("<", "&lt;"), objs1);
            }
        } catch (Exception e) {
        }
        return source;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        DiscoveryBasicPostBean postBean = mDatas.get(position);
        // A null entry binds nothing, so the row keeps whatever a previous bind put in its views.
        if (postBean == null){
            return;
        }
        if (mViewType == 4){

            // FAQ titles skip htmlReplace and go straight to Html.fromHtml. Their click listener
            // is not throttled.
            holder.mTitleTv.setText(Html.fromHtml(postBean.getTitle()));
            holder.mWholeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWholeClick(postBean);
                }
            });

        }else{  //默认帖子
            //标题
            if (postBean.getTitle() != null){
                // Only post titles pass through htmlReplace; the summary below is rendered as HTML
                // unchanged.
                String title = htmlReplace(postBean.getTitle());
                holder.mTitleTv.setText(Html.fromHtml(title));
            } else {
                holder.mTitleTv.setText("");
            }
            //内容
            if (postBean.getSummary() != null){
                holder.mContentTv.setText(Html.fromHtml(postBean.getSummary()));
            } else {
                holder.mContentTv.setText("");
            }
            //头像
            holder.mAuthorImg.show(postBean.getAvatar(), postBean.getAvatarBg());
            //作者
            if (postBean.getAuthor() != null){
                holder.mAuthorTv.setText(postBean.getAuthor());
            } else {
                holder.mAuthorTv.setText("");
            }
            //查看
            if (postBean.getScanTimes() != null){
                // View and reply counts are strings and are shown as given.
                holder.mScanTv.setText(postBean.getScanTimes());
            } else {
                holder.mScanTv.setText("");
            }
            //回复
            if (postBean.getReplyTimes() != null){
                holder.mReplyTv.setText(postBean.getReplyTimes());
            } else {
                holder.mReplyTv.setText("");
            }

            //---------------------------------点击事件-------------------------

            //作者头像点击
            RxView.clicks(holder.mAuthorImg) .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onAuthorClick(postBean);
                }
            });
            //作者点击
            RxView.clicks(holder.mAuthorTv) .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onAuthorClick(postBean);
                }
            });
            //整体点击
            RxView.clicks(holder.mWholeView) .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onWholeClick(postBean);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = null;
        // The FAQ layout is a different row layout, but the holder looks up the same ids. Any id
        // missing from that layout leaves a null field, and FAQ binding only touches the title and
        // the whole row.
        if (viewType == 4){
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_adapter_search_faq_result, viewGroup, false);
        }else{
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.club_adapter_search_result, viewGroup, false);
        }
        return new SearchResultViewHolder(v);
    }


    class SearchResultViewHolder extends RecyclerView.ViewHolder{
        View mWholeView;
        TextView mTitleTv;
        TextView mContentTv;
        AvatarView mAuthorImg;
        TextView mAuthorTv;
        TextView mScanTv;
        TextView mReplyTv;
        public SearchResultViewHolder(View itemView){
            super(itemView);
            mWholeView = itemView;
            mTitleTv = itemView.findViewById(R.id.tv_club_adapter_search_result_title);
            mContentTv = itemView.findViewById(R.id.tv_club_adapter_search_result_content);
            mAuthorImg = itemView.findViewById(R.id.iv_club_adapter_search_result_author_img);
            mAuthorTv = itemView.findViewById(R.id.tv_club_adapter_search_result_author_name);
            mScanTv = itemView.findViewById(R.id.tv_club_adapter_search_result_scan);
            mReplyTv = itemView.findViewById(R.id.tv_club_adapter_search_result_reply);
        }
    }

    private void onAuthorClick(DiscoveryBasicPostBean postBean) {
        // Opens the community page for the post's author id.
        RouterManager.get(mContext).gotoOtherCommunity(mContext, postBean.getAuthorId());
    }

    private void onWholeClick(DiscoveryBasicPostBean postBean) {
        if (mViewType == 4){
            Bundle bundle = new Bundle();
            // The FAQ id travels both in the link query and in the bundle, along with the referer
            // "SBS11" and the title.
            bundle.putString("referer", "SBS11");
            bundle.putString("title", postBean.getTitle());
            bundle.putInt("id", postBean.getFId());
            LinkCenter.getInstance().performLink(mContext,  "voc://view/faq?id=" + postBean.getFId(), bundle);
        }else{
            // Posts in the default view type open by their post URL.
            RouterManager.get(mContext).routeBy(mContext, postBean.getPostUrl());
        }
    }

}
