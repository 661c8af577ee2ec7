/*
 * Backs the post list with a list supplied by the caller, in which a non-null entry is a post and
 * a null entry marks the load-more row. The list is kept by reference, not copied, so whoever
 * changes it must also notify the adapter. getItemViewType maps entries to types 1 and 2,
 * onCreateViewHolder builds the matching holder, and only post holders are bound.
 */
package com.samsung.android.community.ui.board.renew;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.samsung.android.community.R;
import com.samsung.android.community.network.model.community.BoardListVO;

import java.util.List;

public class BoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BoardListVO> mBoardList;

    public BoardListAdapter(@NonNull List<BoardListVO> boardList) {
        mBoardList = boardList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 returns null, but getItemViewType only produces those
        // two.
        if (viewType == 1) {
            return new BoardViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.board_item_new, parent, false),
                    Glide.with(parent.getContext().getApplicationContext()),
                    BoardViewHolder.PageType.POST_LIST);
        } else if (viewType == 2) {
            return new LoadMoreViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.board_item_load_more_new, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Load-more holders need no data, so they are left unbound.
        if (holder instanceof BoardViewHolder) {
            ((BoardViewHolder)holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return mBoardList.size();
    }

    @Nullable
    public BoardListVO getItem(int position) {
        // Returns null for positions outside the list, just as for load-more slots, so callers
        // must handle null.
        if (position < 0 || mBoardList.size() <= position) {
            return null;
        }

        return mBoardList.get(position);
    }

    // A null entry stands for the load-more row (type 2); posts are type 1
    @Override
    public int getItemViewType(int position) {
        return mBoardList.get(position) == null ? 2 : 1;
    }

    /**
     * Linear search for the first post with the given id, skipping null load-more slots. A
     * negative id or no match gives -1; for example, id 42 stored at index 3 returns 3.
     */
    public int getItemPosition(int currentReadPostId) {
        int itemPosition = -1;
        if (currentReadPostId >= 0) {
            for (int i = 0; i < mBoardList.size(); i++) {
                if (mBoardList.get(i) != null && mBoardList.get(i).id == currentReadPostId) {
                    itemPosition = i;
                    break;
                }
            }
        }

        return itemPosition;
    }
}
