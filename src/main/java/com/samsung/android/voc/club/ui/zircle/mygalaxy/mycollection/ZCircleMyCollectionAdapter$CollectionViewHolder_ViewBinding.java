/*
 * Connects a collection row's view holder fields to the views inside its inflated layout, and
 * later clears them, in Butter Knife's Unbinder form. The constructor looks up each id under the
 * row's root view and stores the result on the holder; unbind releases those references once.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

public final class ZCircleMyCollectionAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
    private ZCircleMyCollectionAdapter.CollectionViewHolder target;

    public ZCircleMyCollectionAdapter$CollectionViewHolder_ViewBinding(
            ZCircleMyCollectionAdapter.CollectionViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the source layout or the view is
        // not of the given class. The quoted string names the field in that error message.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.club_iv_img, "field 'mIvImage'",
                ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.club_tv_title,
                "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.club_tv_time, "field 'mTvTime'",
                TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.club_tv_delete, "field 'mTvDelete'",
                TextView.class);
        target.mContent = Utils.findRequiredView(source, R.id.rl_z_collection_main, "field 'mContent'");
    }

    @Override
    public void unbind() {
        ZCircleMyCollectionAdapter.CollectionViewHolder target = this.target;
        // A second call to unbind throws, because target was already set to null. Each binding can
        // therefore be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, then every holder field, so neither the binding nor the holder
        // keeps a reference to the row's views.
        this.target = null;
        target.mIvImage = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvDelete = null;
        target.mContent = null;
    }
}
