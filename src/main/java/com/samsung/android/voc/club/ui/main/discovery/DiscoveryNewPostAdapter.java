/*
 * Feeds a ListView with one row per post and reuses recycled rows through a holder stored in the
 * row's tag. getView inflates the row and finds its views only when no recycled view is given. It
 * then fills the title, summary, author image and name, and the scan and reply counts from the
 * bean's post. Finally it gives the row's horizontal tag list a new PostTagsRecyclerAdapter built
 * from that post's tags.
 */
package com.samsung.android.voc.club.ui.main.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.bean.discovery.DiscoveryModuleDetailsBean;

import java.util.List;

/**
 * 最新帖子列表Adapter
 */
public class DiscoveryNewPostAdapter extends BaseAdapter {
    /**
     * May be null. getCount then reports zero rows, so the ListView asks getItem and getView for
     * no position.
     */
    private List<DiscoveryModuleDetailsBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public DiscoveryNewPostAdapter(Context context, List<DiscoveryModuleDetailsBean> posts){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = posts;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items move in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoveryNewPostViewHolder discoveryNewPostViewHolder;
        View view;
        // A null convertView means there is nothing to reuse, so a row is inflated and a holder
        // built. Otherwise the holder is read back from the tag. That works only because every row
        // this adapter inflates gets one through setTag.
        if(convertView == null){
            discoveryNewPostViewHolder = new DiscoveryNewPostViewHolder();
            view = mInflater.inflate(R.layout.club_adapter_discovery_new_post_part,parent,false);
            discoveryNewPostViewHolder.mTitleTv = view.
                    findViewById(R.id.tv_club_adapter_discovery_new_post_part_title);
            discoveryNewPostViewHolder.mTagsRcv = view.
                    findViewById(R.id.rcv_club_adapter_discovery_new_post_part_list);
            discoveryNewPostViewHolder.mContentTv = view.
                    findViewById(R.id.tv_club_adapter_discovery_new_post_part_content);
            discoveryNewPostViewHolder.mAuthorIv = view.
                    findViewById(R.id.iv_club_adapter_discovery_new_post_part_author_img);
            discoveryNewPostViewHolder.mAuthorTv = view.
                    findViewById(R.id.tv_club_adapter_discovery_new_post_part_author_name);
            discoveryNewPostViewHolder.mScanTv = view.
                    findViewById(R.id.tv_club_adapter_discovery_new_post_part_scan);
            discoveryNewPostViewHolder.mReplyTv = view.
                    findViewById(R.id.tv_club_adapter_discovery_new_post_part_reply);
            //设置tags水平列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            discoveryNewPostViewHolder.mTagsRcv.setLayoutManager(layoutManager);

            view.setTag(discoveryNewPostViewHolder);
        }else{
            view = convertView;
            discoveryNewPostViewHolder = (DiscoveryNewPostViewHolder)convertView.getTag();
        }

        //设置每一项的数据
        DiscoveryBasicPostBean post = mDatas.get(position).getPost();
        discoveryNewPostViewHolder.mTitleTv.setText(post.getTitle());
        discoveryNewPostViewHolder.mContentTv.setText(post.getSummary());
        // getAuthorId holds a drawable resource id, not a user id.
        discoveryNewPostViewHolder.mAuthorIv.setImageResource(post.getAuthorId());
        discoveryNewPostViewHolder.mAuthorTv.setText(post.getAuthor());
        discoveryNewPostViewHolder.mScanTv.setText(post.getScanTimes());
        discoveryNewPostViewHolder.mReplyTv.setText(post.getReplyTimes());
        // A fresh tags adapter is created on every bind, so a recycled row drops the previous
        // post's tags. setListViewHeightBasedOnChildren passes a null convertView, so each row it
        // measures is inflated and bound from scratch.
        PostTagsRecyclerAdapter tagsAdapter = new PostTagsRecyclerAdapter(mContext,post.getTags());
        discoveryNewPostViewHolder.mTagsRcv.setAdapter(tagsAdapter);

        return view;
    }

    /**
     * Non-static inner class that holds the view references for one row. It is attached to the row
     * view with setTag.
     */
    class DiscoveryNewPostViewHolder{
        TextView mAuthorTv;
        ImageView mAuthorIv;

        TextView mReplyTv;
        TextView mScanTv;

        TextView mTitleTv;
        TextView mContentTv;
        RecyclerView mTagsRcv;
    }
}
