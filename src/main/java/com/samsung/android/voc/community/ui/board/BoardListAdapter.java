/*
 * Shows posts in a RecyclerView, choosing a list-row or gallery-card layout for each post, and
 * adds one full-span load-more footer while fewer posts are held than the view model's total
 * count. submitList diffs the old and new lists by post id and hash code, swaps in the new list
 * and takes a fresh total. It then notifies the footer change, which the diff cannot see.
 * getItemCount and getItemViewType both read the list size and that total, so they always agree on
 * where the footer sits. Context menu calls are passed on only to post holders.
 */
package com.samsung.android.voc.community.ui.board;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.ui.board.vm.PostListViewModel;
import com.samsung.android.voc.databinding.BoardItemBinding;
import com.samsung.android.voc.databinding.BoardItemGalleryBinding;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.ArrayList;
import java.util.List;

public class BoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_BOARD = 1;
    private static final int VIEW_TYPE_GALLERY = 2;
    /**
     * Used only for the slot one past the last post, which exists only while getItemCount adds a
     * row.
     */
    private static final int VIEW_TYPE_LOAD_MORE = 3;

    /**
     * Held as passed to submitList, not copied; the next diff compares against this same object,
     * so changes made to it in place would not show up in the diff.
     */
    private List<Post> postList = new ArrayList<>();
    private PostListViewModel viewModel;
    // The total as of the last submitList, so the footer changes only with a notification.
    private int totalCount;

    public BoardListAdapter(PostListViewModel vm) {
        viewModel = vm;
    }

    public void submitList(final List<Post> list) {
        // Uses the old list size and old total, before either is replaced; for example, 20 posts
        // of 50 means a footer was showing.
        final boolean hadFooter = postList.size() < totalCount;
        // Must run before postList is reassigned, because the callback needs the old list to
        // compute moves and changes.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.postList, list));
        postList = list;
        totalCount = viewModel.getTotalCount();

        diffResult.dispatchUpdatesTo(this);
        // The diff leaves the footer out, so its removal or insertion is notified here.
        if (hadFooter && postList.size() >= totalCount) {
            // After the diff the posts fill positions 0 to size-1, so the old footer now sits at
            // postList.size(); for example, 50 posts of 50 removes position 50.
            notifyItemRemoved(postList.size());
        } else if (!hadFooter && postList.size() < totalCount) {
            notifyItemInserted(postList.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BOARD) {
            BoardItemBinding binding = BoardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Board rows get no gallery binding; the featured flag picks the page type passed to
            // the holder.
            return new BoardViewHolder(binding, null, viewModel.isFeatured() ? BoardViewHolder.PageType.FEATURED_POST_LIST : BoardViewHolder.PageType.POST_LIST);

        } else if (viewType == VIEW_TYPE_GALLERY) {
            BoardItemGalleryBinding binding = BoardItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BoardViewHolder(null, binding, BoardViewHolder.PageType.GALLERY_LIST);
        }
        // Any other view type is treated as the load-more footer.
        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.board_item_load_more_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BoardViewHolder) {
            BoardViewHolder vh = (BoardViewHolder) holder;
            vh.bind(postList.get(position));
        } else if (holder instanceof FooterViewHolder) {
            // The cast assumes a StaggeredGridLayoutManager; full span makes the footer stretch
            // across every column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == postList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        }
        // A post's boardId alone decides gallery or board layout, so one list can mix both types.
        return CategoryManager.isGalleryCategory(postList.get(position).boardId) ? VIEW_TYPE_GALLERY : VIEW_TYPE_BOARD;
    }

    @Override
    public int getItemCount() {
        // For example, 20 posts with a total of 50 gives 21 items, the last being the footer; at
        // 50 of 50 it gives 50.
        if (postList.size() < totalCount) {
            return postList.size() + 1;
        }
        return postList.size();
    }

    /**
     * The footer has no menu, so only post holders are asked to fill it.
     */
    void onCreateContextMenu(MenuInflater inflater, ContextMenu menu, RecyclerView.ViewHolder vh) {
        if (vh instanceof BoardViewHolder) {
            ((BoardViewHolder) vh).onCreateContextMenu(inflater, menu);
        }
    }

    boolean onContextItemSelected(MenuItem item, RecyclerView.ViewHolder vh) {
        if (vh instanceof BoardViewHolder) {
            return ((BoardViewHolder) vh).onContextItemSelected(item);
        }
        // The footer never handles a selection, so this returns false.
        return false;
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Compares two post snapshots for DiffUtil; sizes come straight from the lists, and the footer
     * is not part of either list.
     */
    static class DiffCallback extends DiffUtil.Callback {
        private final List<Post> oldPostList;
        private final List<Post> newPostList;

        private DiffCallback(List<Post> oldPostList, List<Post> newPostList) {
            this.oldPostList = oldPostList;
            this.newPostList = newPostList;
        }

        @Override
        public int getOldListSize() {
            return oldPostList.size();
        }

        @Override
        public int getNewListSize() {
            return newPostList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return arePostsTheSame(oldItemPosition, newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return arePostsContentsTheSame(oldItemPosition, newItemPosition);
        }

        private boolean arePostsTheSame(int oldPostPosition, int newPostPosition) {
            // Identity is the post id, so a post whose fields changed but whose id stayed the same
            // is reported as changed, not as removed and inserted.
            return oldPostPosition >= 0 && newPostPosition >= 0 && oldPostList.get(oldPostPosition).id == newPostList.get(newPostPosition).id;
        }

        private boolean arePostsContentsTheSame(int oldPostPosition, int newPostPosition) {
            // Contents are equal when hash codes match, so two different posts with the same hash
            // are not rebound.
            return oldPostPosition >= 0 && newPostPosition >= 0 && oldPostList.get(oldPostPosition).hashCode() == newPostList.get(newPostPosition).hashCode();
        }
    }
}
