/*
 * Handles a tap on the play icon shown over a video row. It opens the attachment preview at the
 * captured row position through the adapter, then records the thumbnail usability event on the
 * adapter's fragment.
 */
package com.samsung.android.community.ui.detail;

import android.view.View;

import com.samsung.android.voc.common.util.UserEventLog;

class DetailThumbnailListAdapter$3 implements View.OnClickListener {
    final DetailThumbnailListAdapter this$0;
    final int val$position;

    DetailThumbnailListAdapter$3(DetailThumbnailListAdapter this$0, int i) {
        this.this$0 = this$0;
        this.val$position = i;
    }

    @Override
    public void onClick(View v) {
        this.this$0.launchPreviewFragment(this.val$position);
        this.this$0.mBaseFragment.usabilityLog(UserEventLog.InteractionObjectID.COMM_DETAIL_FRAGMENT_THUMBNAIL);
    }
}
