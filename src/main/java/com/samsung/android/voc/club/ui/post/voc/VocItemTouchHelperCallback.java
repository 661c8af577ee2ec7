/*
 * Lets the user reorder images in a VocImageAdapter by dragging, and moves the matching path in
 * the adapter's mListInfo so the data order follows the screen. getMovementFlags allows a drag
 * only when the list holds more than two entries and the held image is not tagged "默认图片". onMove
 * refuses targets with that tag or with a different view type. Swiping is never enabled. The
 * adapter field must be set before any drag starts, because onMove uses it without a null check.
 */
package com.samsung.android.voc.club.ui.post.voc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.ui.zircle.post.drag.ItemTouchViewHolderHelper;

import java.util.ArrayList;

public class VocItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public VocImageAdapter adapter;

    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        VocImageAdapter.Holder holder = (VocImageAdapter.Holder) viewHolder;
    }

    //默认的图片就不能在移动
    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With two or fewer entries nothing can be dragged. The value returned below is 0x33
        // placed in the drag byte, bits 16 to 23, with the idle and swipe bytes left at zero.
        if (adapter != null && adapter.mListInfo != null && adapter.mListInfo.size() > 2) {
            if (viewHolder instanceof VocImageAdapter.Holder) {
                Object o = ((VocImageAdapter.Holder) viewHolder).imageView.getTag();
                if (o instanceof String && "默认图片".equals(o)) {
                    return 0;
                }
            }
            // drag up, down, start and end; no swipe
            return 3342336;
        } else {
            return 0;
        }
    }

    /**
     * 当移动的时候
     */
    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Refusing a move across view types makes ItemTouchHelper keep looking for another target.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        //默认的图片就不能在移动
        if (target instanceof VocImageAdapter.Holder) {
            Object o = ((VocImageAdapter.Holder) target).imageView.getTag();
            if (o instanceof String && "默认图片".equals(o)) {
                return false;
            }
        }

        //按照实际情况交换position位置，这是和viewholder进行交换的点
        int fp = source.getAdapterPosition();
        int tp = target.getAdapterPosition();

        VocImageAdapter imageAdapter = adapter;
        ArrayList<String> paths = imageAdapter.mListInfo;
        // Removing first and then inserting leaves the item at index tp in both directions. For
        // [a,b,c,d], moving from 1 to 3 removes b to give [a,c,d]; the size 3 is not above 3, so b
        // is appended, giving [a,c,d,b]. Moving from 3 to 1 removes d and inserts it at 1, giving
        // [a,d,b,c].
        String temp = paths.remove(fp);

        if (tp > fp) {
            if (paths.size() > tp) {
                paths.add(tp, temp);
            } else {
                paths.add(temp);
            }
        } else {
            paths.add(tp, temp);
        }

        // The list is already reordered at this point, so the moved-item notice matches the data
        // the adapter will bind.
        imageAdapter.notifyItemMoved(fp, tp);
        return true;
    }

    //当选中状态改变的时候
    @Override
    public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == 2) {
            ItemTouchViewHolderHelper itemTouchViewHolderHelper = (ItemTouchViewHolderHelper) viewHolder;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // no swipe (getMovementFlags gives no swipe directions)
    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
