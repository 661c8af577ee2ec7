/*
 * Inspects which RecyclerView items are currently laid out: one helper returns the first visible
 * adapter position, the other scans a range of positions for a child view whose holder-type tag
 * matches a given value.
 */
package com.samsung.android.voc.club.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.log.SCareLog;

public class RecyclerViewUtils {

    public static int findFirstVisibleItemPos(RecyclerView recyclerView) {

        // Returns -1 for a null view and for any layout manager that is neither linear
        // (GridLayoutManager counts, being a subclass) nor staggered grid.
        if (recyclerView == null) {
            return -1;
        }
        int visiblePos = -1;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            visiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate an array with one entry per span; only span
            // 0's first visible position is used.
            visiblePos = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
        }
        return visiblePos;
    }


    /**
     * @param startPosition 开始搜索的位置
     * @param offset 搜索的个数
     * @param tagValue 要查找的holder类型
     * @return 找到的第一个匹配的view，找不到返回null
     */
    public static View tryFindTagViewFromPosition(RecyclerView.LayoutManager layoutManager, int startPosition, int offset, int tagValue) {
        // A missing manager or a negative start or offset gives null without scanning.
        if (null == layoutManager || startPosition < 0 || offset < 0) {
            return null;
        }

        // Scans startPosition through startPosition + offset - 1, so start 3 with offset 2 checks
        // positions 3 and 4 and offset 0 checks nothing; if the sum overflows it wraps negative
        // and the loop does not run.
        for (int i = startPosition; i < (startPosition + offset); i++) {
            View searchView = layoutManager.findViewByPosition(i);
            SCareLog.i("SHOPCARDITEM", "tryFindTagViewFromPosition==>:" + i + "  =>" + searchView);
            if (searchView != null) {
                // Positions not currently laid out give a null view and are skipped; a view
                // matches only if its club_holder_type tag is an Integer equal to tagValue.
                Object o = searchView.getTag(R.id.club_holder_type);
                if (o instanceof Integer) {
                    int tagType = (int) o;
                    SCareLog.i("SHOPCARDITEM", "tryFindTagViewFromPosition=tagType=>:" + i + "  =tagType>" + tagType);
                    if (tagType == tagValue) {
                        return searchView;
                    }
                }
            }
        }

        return null;
    }
}
