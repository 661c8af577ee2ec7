package com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

/**
 * Binding adapters of the club's lists: load more when the list is scrolled down to its last item,
 * and scroll and scroll-state callbacks.
 */
public class ViewAdapter {

    /**
     * Runs the command with the item count each time a downward scroll shows the last item.
     */
    public static void onLoadMoreCommand(RecyclerView recyclerView, final BindingCommand<Integer> onLoadMoreCommand) {
        if (onLoadMoreCommand == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager lm = view.getLayoutManager();
                if (dy <= 0 || lm == null) {
                    return;
                }
                int count = lm.getItemCount();
                if (count > 0 && lastVisible(lm) >= count - 1) {
                    onLoadMoreCommand.execute(count);
                }
            }
        });
    }

    /**
     * Runs the first command with the vertical scroll distance of each scroll and the second with
     * each new scroll state (0 idle, 1 dragging, 2 settling); either may be null.
     */
    public static void onScrollChangeCommand(RecyclerView recyclerView, final BindingCommand<Integer> onScrollChangeCommand,
                                             final BindingCommand<Integer> onScrollStateChangedCommand) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (onScrollChangeCommand != null) {
                    onScrollChangeCommand.execute(dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (onScrollStateChangedCommand != null) {
                    onScrollStateChangedCommand.execute(newState);
                }
            }
        });
    }

    public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    private static int lastVisible(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }
}
