// Stand-in for PtrDefaultHandler2 of the load-more fork of ultra-ptr (not served; the served
// ultra-ptr 1.0.11 has no load-more): refreshes from the top as PtrDefaultHandler does, and may
// load more once the content is scrolled to its bottom.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
