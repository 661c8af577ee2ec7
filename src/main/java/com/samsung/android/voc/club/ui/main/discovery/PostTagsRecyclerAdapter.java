/*
 * Shows a post's tags in a RecyclerView, one text item per string. DiscoveryNewPostAdapter creates
 * a new instance for each bound post row. onCreateViewHolder inflates the tag layout and caches
 * its TextView, and onBindViewHolder writes the tag at that position.
 */
package com.samsung.android.voc.club.ui.main.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.util.List;

/**
 * 帖子Tag水平RecyclerView
 */
public class PostTagsRecyclerAdapter extends RecyclerView.Adapter<PostTagsRecyclerAdapter.PostTagsViewHolder> {
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public PostTagsRecyclerAdapter(Context context, List<String> tags){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = tags;
    }

    @Override
    public int getItemCount() {
        // A post with a null tag list gets zero items rather than an error.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PostTagsViewHolder postTagsViewHolder, int position) {
        // Strings are shown as given, so duplicate tags appear twice.
        String tag = mDatas.get(position);
        postTagsViewHolder.mTagTv.setText(tag);
    }

    @NonNull
    @Override
    public PostTagsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.club_adapter_post_tag,viewGroup,false);
        return new PostTagsViewHolder(view);
    }

    class PostTagsViewHolder extends RecyclerView.ViewHolder{
        TextView mTagTv;

        public PostTagsViewHolder(@NonNull View itemView) {
            super(itemView);
            mTagTv = itemView.findViewById(R.id.tv_club_adapter_post_tag_text);
        }
    }
}
