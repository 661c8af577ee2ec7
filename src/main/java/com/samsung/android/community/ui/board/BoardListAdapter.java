/*
 * Adapter for the post list. Position 0 is the header, positions 1 to n are the posts at postList
 * index position - 1, and position n + 1 is a load-more footer. The footer appears while fewer
 * posts are loaded than the view model's total. Each post row uses the gallery layout or the plain
 * board layout, depending on whether its board id is a gallery category. submitList diffs the old
 * and new lists with DiffCallback, which counts the header but not the footer, and then sends the
 * footer notifications itself. Context-menu calls reach post rows only.
 */
package com.samsung.android.community.ui.board;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.databinding.BoardHeaderBinding;
import com.samsung.android.community.databinding.BoardItemBinding;
import com.samsung.android.community.databinding.BoardItemGalleryBinding;
import com.samsung.android.community.ui.board.vm.PostListViewModel;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.ArrayList;
import java.util.List;

public class BoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BOARD = 1;
    private static final int VIEW_TYPE_GALLERY = 2;
    private static final int VIEW_TYPE_FOOTER = 3;
    private PostListViewModel viewModel;
    private List<Post> postList = new ArrayList<>();
    // The total as of the last submitList, so the footer row changes only with a notification.
    private int totalCount;

    BoardListAdapter(PostListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void submitList(List<Post> newPostList) {
        // The footer state is taken from the old list and the old total, before either is
        // replaced.
        boolean hadFooter = postList.size() < totalCount;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(postList, newPostList));
        postList = newPostList;
        // Both fields are replaced before dispatch, so getItemCount already matches the new data
        // when the notifications arrive.
        totalCount = viewModel.getTotalCount();
        result.dispatchUpdatesTo(this);
        // The diff leaves the footer out, so its removal or insertion is notified here.
        if (hadFooter && postList.size() >= totalCount) {
            // The footer sits after the header and all posts. Example: 20 posts of 50 grow to 50
            // of 50. The diff inserts rows 21 to 50, which pushes the old footer to 51, and that
            // is the position removed.
            notifyItemRemoved(postList.size() + 1);
        } else if (!hadFooter && postList.size() < totalCount) {
            // Example: no footer before, then 20 posts of a total of 50. The footer is inserted at
            // position 21.
            notifyItemInserted(postList.size() + 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new BoardHeaderViewHolder(
                    BoardHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), viewModel);
        } else if (viewType == VIEW_TYPE_BOARD) {
            // Board rows get no gallery binding. The featured flag chooses the page type they bind
            // with.
            return new BoardViewHolder(
                    BoardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), null,
                    viewModel.isFeatured()
                            ? BoardViewHolder.PageType.FEATURED_POST_LIST
                            : BoardViewHolder.PageType.POST_LIST);
        } else if (viewType == VIEW_TYPE_GALLERY) {
            return new BoardViewHolder(
                    null, BoardItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                    BoardViewHolder.PageType.GALLERY_LIST);
        } else {
            // Every other view type, meaning the footer, gets a plain inflated load-more view.
            return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.board_item_load_more_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder matches neither branch, so nothing is bound for it.
        if (holder instanceof BoardHeaderViewHolder) {
            ((BoardHeaderViewHolder) holder).bind();
        } else if (holder instanceof BoardViewHolder) {
            ((BoardViewHolder) holder).bind(postList.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == postList.size() + 1) {
            return VIEW_TYPE_FOOTER;
        } else if (CategoryManager.isGalleryCategory(postList.get(position - 1).boardId)) {
            return VIEW_TYPE_GALLERY;
        } else {
            return VIEW_TYPE_BOARD;
        }
    }

    /**
     * Header row, the posts, and a load-more footer while more posts remain.
     */
    @Override
    public int getItemCount() {
        // Examples: 20 posts with a total of 50 give 22 rows, 50 of 50 give 51 rows, and an empty
        // list with a total of 0 gives only the header row.
        return (postList.size() < totalCount ? postList.size() + 1 : postList.size()) + 1;
    }

    void onCreateContextMenu(MenuInflater inflater, ContextMenu menu, RecyclerView.ViewHolder holder) {
        if (holder instanceof BoardViewHolder) {
            ((BoardViewHolder) holder).onCreateContextMenu(inflater, menu);
        }
    }

    boolean onContextItemSelected(MenuItem menuItem, RecyclerView.ViewHolder holder) {
        return holder instanceof BoardViewHolder && ((BoardViewHolder) holder).onContextItemSelected(menuItem);
    }

    /**
     * Positions here include the header at 0, so post indexes are position - 1. The footer is not
     * part of either list size.
     */
    static class DiffCallback extends DiffUtil.Callback {
        private final List<Post> oldPostList;
        private final List<Post> newPostList;

        private DiffCallback(List<Post> oldPostList, List<Post> newPostList) {
            this.oldPostList = oldPostList;
            this.newPostList = newPostList;
        }

        /**
         * The 1 is the header in Ui.
         */
        @Override
        public int getOldListSize() {
            return oldPostList.size() + 1;
        }

        /**
         * The 1 is the header in Ui.
         */
        @Override
        public int getNewListSize() {
            return newPostList.size() + 1;
        }

        private boolean arePostsTheSame(int oldItemPosition, int newItemPosition) {
            // An index of -1 means that side is the header, so a header never matches a post.
            return oldItemPosition >= 0
                    && newItemPosition >= 0
                    && oldPostList.get(oldItemPosition).id == newPostList.get(newItemPosition).id;
        }

        private boolean arePostsContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItemPosition >= 0
                    && newItemPosition >= 0
                    && oldPostList.get(oldItemPosition).hashCode() == newPostList.get(newItemPosition).hashCode();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Both positions 0 are the header and always match each other. Any other pair matches
            // only when the posts have the same id.
            return areBothHeader(oldItemPosition, newItemPosition)
                    || arePostsTheSame(oldItemPosition - 1, newItemPosition - 1);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return areBothHeader(oldItemPosition, newItemPosition)
                    || arePostsContentsTheSame(oldItemPosition - 1, newItemPosition - 1);
        }

        private boolean areBothHeader(int oldItemPosition, int newItemPosition) {
            return oldItemPosition < 1 && newItemPosition < 1;
        }
    }

    /**
     * Holds the inflated load-more view only; onBindViewHolder binds nothing to it.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
