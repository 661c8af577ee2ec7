/*
 * Adapts comment lists for the my-page comment tab on top of MyPageListAdapter. Its DiffUtil
 * callback identifies comments by id and compares their contents with equals. Comment rows are
 * MyCommentViewHolder instances, bound through the static onBind together with the fragment's
 * event subject so row clicks reach the fragment. Other holders go to the base class, and the
 * empty-state text is the no-comments string.
 */
package com.samsung.android.voc.community.mypage.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.community.mypage.common.MyPageListAdapter;
import com.samsung.android.voc.community.mypage.common.MyPageViewEvent;
import com.samsung.android.voc.databinding.MyCommunityCommentItemBinding;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

import io.reactivex.subjects.Subject;

public class MyCommentListAdapter extends MyPageListAdapter<Comment> {
    private Subject<MyPageViewEvent<Comment>> uiEventPublisher;

    public MyCommentListAdapter(Subject<MyPageViewEvent<Comment>> uiEventPublisher) {
        super(new DiffUtil.ItemCallback<Comment>() {
            @Override
            public boolean areItemsTheSame(Comment oldItem, Comment newItem) {
                // Two comments with the same id count as the same row even if their text changed;
                // areContentsTheSame then decides whether the row is rebound.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(Comment oldItem, Comment newItem) {
                return oldItem.equals(newItem);
            }
        });

        this.uiEventPublisher = uiEventPublisher;
    }

    @Override
    protected RecyclerView.ViewHolder makeItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        MyCommunityCommentItemBinding binding = MyCommunityCommentItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyCommentViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders not created by makeItemViewHolder are bound by the base class.
        if (viewHolder instanceof MyCommentViewHolder) {
            // uiEventPublisher is the subject MyCommentFragment passed in, so click events from
            // this row reach its onStart subscriber.
            MyCommentViewHolder.onBind(((MyCommentViewHolder) viewHolder).getItemBinding(), getItem(position), uiEventPublisher);
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    protected int getEmptyStringResId() {
        return R.string.communityNoComments;
    }
}
