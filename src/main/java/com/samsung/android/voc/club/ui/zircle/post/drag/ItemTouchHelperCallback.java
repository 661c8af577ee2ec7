/*
 * Supports drag-to-reorder for the ZmePostAdapter list. getMovementFlags decides for each holder
 * whether it may be dragged. onMove moves one entry within adapter.mListInfo and notifies the
 * adapter. Swiping stays off. A holder whose image view is tagged with the fixed marker string can
 * neither be dragged nor be dropped onto.
 */
package com.samsung.android.voc.club.ui.zircle.post.drag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.ui.zircle.post.ZmePostAdapter;

import java.util.ArrayList;

/**
 * Lets the user drag to reorder adapter.mListInfo. adapter must be assigned before a drag starts,
 * because onMove reads it without a null check.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback{
    public ZmePostAdapter adapter;

    /**
     * Dragging is enabled only when the list holds more than two entries. With two or fewer
     * entries, or with no adapter, every holder gets no movement at all.
     */
    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (adapter != null) {
            ArrayList<String> dataList = adapter.mListInfo;
            if (dataList != null && dataList.size() > 2) {
                if (viewHolder instanceof ZmePostAdapter.Holder) {
                    if (((ZmePostAdapter.Holder) viewHolder).imageView.getTag() instanceof String && "默认图片".equals(((ZmePostAdapter.Holder) viewHolder).imageView.getTag())) {
                        return 0;
                    }
                }
                // drag up, down, start and end; no swipe
                return 3342336;
            }
        }
        return 0;
    }

    @Override
    public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            ItemTouchViewHolderHelper itemTouchViewHolderHelper = (ItemTouchViewHolderHelper) viewHolder;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ZmePostAdapter.Holder holder = (ZmePostAdapter.Holder) viewHolder;
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Moves between different view types are refused, so an item never lands among holders of
        // another kind.
        if (source.getItemViewType() !=target.getItemViewType()) {
            return false;
        }
        if (target instanceof ZmePostAdapter.Holder) {
            if (((ZmePostAdapter.Holder) target).imageView.getTag() instanceof String && "默认图片".equals(((ZmePostAdapter.Holder) target).imageView.getTag())) {
                return false;
            }
        }
        // The adapter positions index mListInfo directly, so they must line up one-to-one with the
        // list.
        int fromPosition, toPosition;
        fromPosition = source.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        ZmePostAdapter zmeCommentListAdapter = adapter;
        ArrayList<String> list = zmeCommentListAdapter.mListInfo;
        // The entry is removed, then inserted. For [a,b,c] moved from 0 to 2, removing a leaves
        // size 2, so a is appended to give [b,c,a]. Moved from 2 to 0, c is inserted at index 0 to
        // give [c,a,b].
        String item = list.remove(fromPosition);
        if (toPosition > fromPosition && list.size() <= toPosition) {
            list.add(item);
        } else {
            list.add(toPosition, item);
        }
        // The adapter is told of the move only after the list has changed, so the rebound holders
        // show the new order.
        zmeCommentListAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Left empty, because the movement flags grant no swipe directions.
     */
    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
