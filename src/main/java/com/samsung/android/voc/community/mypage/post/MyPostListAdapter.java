/*
 * Renders posts in the my-page grid on top of MyPageListAdapter, with a diff callback that matches
 * items by id and compares their contents with Post.equals. The two constructor flags select the
 * page type given to every BoardViewHolder. getItemViewType splits the base class's type 1 into
 * normal posts and gallery-category posts. makeItemViewHolder then inflates the matching binding.
 * Other view types are bound by the base class.
 */
package com.samsung.android.voc.community.mypage.post;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.mypage.common.MyPageListAdapter;
import com.samsung.android.community.databinding.BoardItemBinding;
import com.samsung.android.community.databinding.BoardItemGalleryBinding;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class MyPostListAdapter extends MyPageListAdapter<Post> {
    private boolean isBookmarkFragment;
    private boolean isMyPage;

    public MyPostListAdapter(boolean isBookmarkFragment, boolean isMyPage) {
        // Items with the same id count as the same row; Post.equals decides whether that row is
        // redrawn.
        super(new DiffUtil.ItemCallback<Post>() {
            @Override
            public boolean areItemsTheSame(@NonNull Post post, @NonNull Post t1) {
                return post.id == t1.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Post post, @NonNull Post t1) {
                return post.equals(t1);
            }
        });
        this.isBookmarkFragment = isBookmarkFragment;
        this.isMyPage = isMyPage;
    }

    @Override
    protected RecyclerView.ViewHolder makeItemViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The bookmark flag takes precedence: a bookmark list is MYPAGE_BOOKMARK whatever isMyPage
        // is; otherwise an own page is MYPAGE and any other page is USERPAGE.
        BoardViewHolder.PageType pageType = BoardViewHolder.PageType.MYPAGE;
        if (isBookmarkFragment) {
            pageType = BoardViewHolder.PageType.MYPAGE_BOOKMARK;
        } else if (!isMyPage) {
            pageType = BoardViewHolder.PageType.USERPAGE;
        }
        // 1 is a normal post item, anything else is a gallery item
        if (viewType == 1) {
            return new BoardViewHolder(BoardItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false), null, pageType);
        } else {
            return new BoardViewHolder(null, BoardItemGalleryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false), pageType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders not created by makeItemViewHolder come from the base class and are bound there.
        if (viewHolder instanceof BoardViewHolder) {
            ((BoardViewHolder) viewHolder).bind(getItem(position));
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    protected int getEmptyStringResId() {
        // The empty-list message depends only on the bookmark flag.
        return isBookmarkFragment ? R.string.communityNoBookmark : R.string.communityNoPosts;
    }

    @Override
    public int getItemViewType(final int position) {
        // Only base type 1 can become 2; for example, a post whose boardId is a gallery category
        // gets type 2 and the gallery layout.
        int viewType = super.getItemViewType(position);
        if (viewType == 1) {
            Post post = getItem(position);
            if (post != null && CategoryManager.isGalleryCategory(post.boardId)) {
                viewType = 2;
            }
        }
        return viewType;
    }
}
