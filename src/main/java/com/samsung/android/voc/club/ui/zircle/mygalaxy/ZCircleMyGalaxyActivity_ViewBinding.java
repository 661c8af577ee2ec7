/*
 * Binds seven views of the galaxy profile screen into fields of ZCircleMyGalaxyActivity and later
 * clears them. The constructor looks up each view by id under the given root, and unbind() nulls
 * the same fields, so the two lists must stay in step when a field is added or removed.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

public final class ZCircleMyGalaxyActivity_ViewBinding implements Unbinder {
    private ZCircleMyGalaxyActivity target;

    /**
     * Each lookup fails at construction if the id is missing from the root or the view is not of
     * the stated class; the quoted field name is what appears in that error.
     */
    public ZCircleMyGalaxyActivity_ViewBinding(ZCircleMyGalaxyActivity zCircleMyGalaxyActivity, View view) {
        this.target = zCircleMyGalaxyActivity;
        zCircleMyGalaxyActivity.mTab = Utils.findRequiredViewAsType(view, R.id.club_z_mygalaxy_tab, "field 'mTab'", TabLayout.class);
        zCircleMyGalaxyActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.club_z_mygalaxy_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
        zCircleMyGalaxyActivity.mAvatar = Utils.findRequiredViewAsType(view, R.id.club_z_mygalaxy_avatar, "field 'mAvatar'", AvatarView.class);
        zCircleMyGalaxyActivity.mTvName = Utils.findRequiredViewAsType(view, R.id.club_z_tv_name, "field 'mTvName'", TextView.class);
        zCircleMyGalaxyActivity.mTvSign = Utils.findRequiredViewAsType(view, R.id.club_z_tv_sign, "field 'mTvSign'", TextView.class);
        zCircleMyGalaxyActivity.mIvRole = Utils.findRequiredViewAsType(view, R.id.club_z_iv_role, "field 'mIvRole'", ImageView.class);
        zCircleMyGalaxyActivity.mLlContent = Utils.findRequiredViewAsType(view, R.id.club_z_ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second call throws because target is set to null on the first call, so each binding
        // can be released once only.
        ZCircleMyGalaxyActivity zCircleMyGalaxyActivity = this.target;
        if (zCircleMyGalaxyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a failure while nulling the fields still leaves the binding
        // marked as released.
        this.target = null;
        zCircleMyGalaxyActivity.mTab = null;
        zCircleMyGalaxyActivity.mViewPager = null;
        zCircleMyGalaxyActivity.mAvatar = null;
        zCircleMyGalaxyActivity.mTvName = null;
        zCircleMyGalaxyActivity.mTvSign = null;
        zCircleMyGalaxyActivity.mIvRole = null;
        zCircleMyGalaxyActivity.mLlContent = null;
    }
}
