/*
 * Base adapter for my-page lists that adds extra rows around the items supplied by subclasses. An
 * empty list shows one row: a loading spinner before the first submitList and an empty view after
 * it. A footer row is added when totalCount is larger than the number of loaded items. View types
 * 1 and 2 are created by the subclass, 3 is the footer, 8 is loading and 9 is empty. Every bound
 * row is made full-span in a staggered grid.
 */
package com.samsung.android.voc.community.mypage.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.databinding.EmptyViewHolderBinding;

import java.util.List;

public abstract class MyPageListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Set by the owner. Compared with the number of loaded items to decide whether a footer row is
     * shown.
     */
    public int totalCount;
    /**
     * This stays false until the first submitList, so an empty list shows the spinner rather than
     * the empty text.
     */
    protected boolean isListUpdated;

    protected MyPageListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType here returns only 1, 3, 8 or 9. Type 2 is accepted for subclasses that
        // return it themselves.
        switch(viewType) {
            case 1:
            case 2: {
                viewHolder = makeItemViewHolder(viewGroup, viewType);
                break;
            }
            // footer
            case 3: {
                viewHolder = new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.board_item_load_more_new, viewGroup, false));
                break;
            }
            // loading
            case 8: {
                viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.progress_viewholder, viewGroup, false)) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
                break;
            }
            // empty
            case 9: {
                EmptyViewHolderBinding emptyViewHolderBinding = EmptyViewHolderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                viewHolder = new EmptyViewHolder(emptyViewHolderBinding);
                break;
            }
            default: {
                throw new IllegalStateException("Unknown view type : " + viewType);
            }
        }
        return viewHolder;
    }

    protected abstract int getEmptyStringResId();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).binding.noContents.setText(getEmptyStringResId());
        }

        // The cast needs a StaggeredGridLayoutManager. Every row, items included, spans the full
        // width.
        StaggeredGridLayoutManager.LayoutParams currentParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        currentParams.setFullSpan(true);
    }

    protected abstract RecyclerView.ViewHolder makeItemViewHolder(@NonNull ViewGroup viewGroup, int viewType);

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 items gives 1 row. 20 loaded with a total of 35 gives 21 rows, the last
        // being the footer. 35 of 35 gives 35 rows.
        int itemCount = super.getItemCount();
                if(itemCount == 0) return 1;
                else if(totalCount > itemCount) {
                    itemCount++;
                }
                return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int listSize = super.getItemCount();
        if(listSize == 0) {
            // empty view once a list arrived, loading view before
            return isListUpdated ? 9 : 8;
        } else if (position == super.getItemCount()) {
            return 3;
        }

        return 1;
    }

    @Override
    public void submitList(@Nullable List<T> list) {
        super.submitList(list);
        // Any call, even with null or an empty list, marks the list as arrived, so the empty view
        // replaces the spinner.
        isListUpdated = true;
    }
}
