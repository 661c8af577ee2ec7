/*
 * Base list adapter for My Page lists that always reports at least one row. Before any list is
 * submitted it shows a loading spinner, after an empty list it shows an empty message, and
 * otherwise it shows item rows. getItemCount reports 1 for an empty list, getItemViewType picks
 * loading or empty from isListUpdated, and onCreateViewHolder inflates the matching holder.
 * Subclasses supply the item holders through makeItemViewHolder and the empty text through
 * getEmptyStringResId.
 */
package com.samsung.android.voc.community.mypage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.databinding.EmptyViewHolderBinding;
import com.samsung.android.loyalty.R;

import java.util.List;

public abstract class MyPageListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Starts false and is set by submitList, so a list that is still empty (loading) can be told
     * apart from a submitted empty one.
     */
    protected boolean isListUpdated;

    static final int VIEW_TYPE_EXAMPLE_LIST_VIEW = 1000;
    static final int VIEW_TYPE_EXAMPLE_EMPTY_VIEW = 9000;
    static final int VIEW_TYPE_EXAMPLE_LOADING_VIEW = 8000;


    protected MyPageListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    protected abstract int getEmptyStringResId();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_EXAMPLE_LOADING_VIEW: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_viewholder, parent, false);
                holder = new RecyclerView.ViewHolder(view) {
                    @NonNull
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
                break;
            }
            case VIEW_TYPE_EXAMPLE_EMPTY_VIEW: {
                holder = new EmptyViewHolder(EmptyViewHolderBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
                break;
            }
            // Both 2000 and the list type go to makeItemViewHolder with the type passed on, so a
            // subclass can tell them apart.
            case 2000:
            case VIEW_TYPE_EXAMPLE_LIST_VIEW: {
                holder = makeItemViewHolder(parent, viewType);
                break;
            }
            default:
                holder = null;
        }
        return holder;
    }

    protected abstract RecyclerView.ViewHolder makeItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the empty row is bound here, with the subclass's string; this method binds nothing
        // for loading or item rows.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).binding.noContents.setText(getEmptyStringResId());
        }
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives size 0, so 1 is returned to make room for the loading or
        // empty row; a list of 3 returns 3.
        int size = super.getItemCount();
        if (size == 0) {
            return 1;
        } else {
            return size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the real list size rather than getItemCount, which never returns 0; position is
        // not read, so when items exist every row gets VIEW_TYPE_EXAMPLE_LIST_VIEW.
        if (super.getItemCount() == 0) {
            if (isListUpdated) {
                return VIEW_TYPE_EXAMPLE_EMPTY_VIEW;
            } else {
                return VIEW_TYPE_EXAMPLE_LOADING_VIEW;
            }
        } else {
            return VIEW_TYPE_EXAMPLE_LIST_VIEW;
        }
    }

    @Override
    public void submitList(@Nullable List<T> list) {
        super.submitList(list);
        // Set after passing the list on, so even a null or empty submission switches the
        // placeholder from loading to empty.
        isListUpdated = true;
    }
}
