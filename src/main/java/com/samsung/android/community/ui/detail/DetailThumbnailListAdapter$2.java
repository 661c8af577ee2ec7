/*
 * Opens the attachment preview at the captured row position when the main image of a non-audio row
 * is tapped; unlike the other preview listeners, it logs no usability event.
 */
package com.samsung.android.community.ui.detail;

import android.view.View;

class DetailThumbnailListAdapter$2 implements View.OnClickListener {
    final DetailThumbnailListAdapter this$0;
    final int val$position;

    DetailThumbnailListAdapter$2(DetailThumbnailListAdapter this$0, int i) {
        this.this$0 = this$0;
        this.val$position = i;
    }

    @Override
    public void onClick(View v) {
        this.this$0.launchPreviewFragment(this.val$position);
    }
}
