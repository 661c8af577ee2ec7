/*
 * Binds search results to rows in one of two layouts, chosen once for the whole list from its
 * first item. FAQ results, marked by content type -10, get view type 4: only the title is shown
 * and a tap opens the item's URL through LinkCenter. Every other list gets type 1: title, summary,
 * avatar, author and counts, with throttled taps that open the author's community page or route to
 * the post. getItemViewType, onCreateViewHolder, onBindViewHolder and onWholeClick all read the
 * same mViewType.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.actionlink.LinkCenter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OSSearchResultRecyclerAdapter extends RecyclerView.Adapter<OSSearchResultRecyclerAdapter.SearchResultViewHolder> {

    private BaseMvpActivity mContext;
    private LayoutInflater mInflater;
    private List<OSDiscoveryBasicPostBean> mDatas;

    /**
     * Computed once in the constructor from the list passed in; later changes to that list do not
     * re-evaluate it.
     */
    private int mViewType;

    public OSSearchResultRecyclerAdapter(BaseMvpActivity context, List<OSDiscoveryBasicPostBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;

        mViewType = checkViewType(datas);
    }

    // View type 4 is a FAQ result (content type -10), 1 a community post
    private int checkViewType(List<OSDiscoveryBasicPostBean> datas) {
        if (datas == null || datas.isEmpty()) return 1;
        OSDiscoveryBasicPostBean data = datas.get(0);
        if (data == null) return 1;

        if (data.getContentType() == -10) {
            return 4;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        final OSDiscoveryBasicPostBean postBean = mDatas.get(position);
        if (mViewType == 4) {
            // Titles are parsed as HTML before display.
            holder.mTitleTv.setText(Html.fromHtml(postBean.getTitle()));

            // FAQ rows use a plain click listener with no throttle.
            holder.mWholeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWholeClick(postBean);
                }
            });
            // Returning here keeps FAQ rows from touching the author, summary and count views,
            // which only the post layout binds.
            return;
        }

        holder.mTitleTv.setText(Html.fromHtml(postBean.getTitle()));
        holder.mContentTv.setText(Html.fromHtml(postBean.getSummary()));
        holder.mAuthorImg.show(postBean.getAvatar(), postBean.getAvatarBg());
        holder.mAuthorTv.setText(postBean.getAuthor());
        holder.mScanTv.setText(postBean.getScanTimes());
        holder.mReplyTv.setText(postBean.getReplyTimes());

        // throttleFirst keeps the first tap and drops further taps for one second: taps at 0 s,
        // 0.4 s and 1.2 s run the action twice.
        RxView.clicks(holder.mAuthorImg).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onAuthorClick(postBean);
                    }
                });

        RxView.clicks(holder.mWholeView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onWholeClick(postBean);
                    }
                });
        RxView.clicks(holder.mAuthorTv).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onAuthorClick(postBean);
                    }
                });
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is always mViewType, as getItemViewType returns it for every position.
        if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_adapter_search_faq_result, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_adapter_search_result, parent, false);
        }

        return new SearchResultViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    /**
     * One holder class serves both layouts; all of its views are looked up by id, but FAQ rows use
     * only the row and the title.
     */
    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        View mWholeView;
        TextView mContentTv;
        TextView mTitleTv;
        TextView mAuthorTv;
        AvatarView mAuthorImg;
        TextView mScanTv;
        TextView mReplyTv;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            // The whole row is the tap target for opening the result.
            mWholeView = itemView;
            mContentTv = itemView.findViewById(R.id.tv_club_adapter_search_result_content);
            mAuthorTv = itemView.findViewById(R.id.tv_club_adapter_search_result_author_name);
            mScanTv = itemView.findViewById(R.id.tv_club_adapter_search_result_scan);
            mReplyTv = itemView.findViewById(R.id.tv_club_adapter_search_result_reply);
            mTitleTv = itemView.findViewById(R.id.tv_club_adapter_search_result_title);
            mAuthorImg = itemView.findViewById(R.id.iv_club_adapter_search_result_author_img);
        }
    }

    private void onAuthorClick(OSDiscoveryBasicPostBean post) {
        // Opens the community page of the post's author by author id.
        RouterManager.get(mContext).gotoOtherCommunityOSBeta(mContext, post.getAuthorId());
    }

    private void onWholeClick(OSDiscoveryBasicPostBean post) {
        // FAQ URLs go to LinkCenter with a null third argument; post URLs go to the router's
        // routeBy.
        if (mViewType == 4) {
            LinkCenter.getInstance().performLink(mContext, post.getPostUrl(), null);
        } else {
            RouterManager.get(mContext).routeBy(mContext, post.getPostUrl());
        }
    }
}
