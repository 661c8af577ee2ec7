/*
 * Attaches ShareDialog's standard-layout views: it finds each required view, stores the five icons
 * and two plain views in the dialog's fields, and routes taps on the five icons to onClick. It
 * keeps its own reference to each tappable view so unbind can detach it. It is reached only
 * through ButterKnife.bind in the standard layout, and a missing or wrongly typed view throws
 * here.
 */
package com.samsung.android.voc.club.weidget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    /**
     * Kept apart from the dialog's fields because unbind clears those before removing the
     * listeners.
     */
    private View viewDismiss;

    private View viewWeixinFriends;

    private View viewWeixinCircle;

    private View viewWeibo;

    private View viewQqZone;

    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error thrown when the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_share_dismiss, "field 'mIvDissMiss' and method 'onClick'");
        // castView checks the view's type, so a view that is not an ImageView at this id fails
        // here with that description.
        target.mIvDissMiss = Utils.castView(view, R.id.iv_share_dismiss, "field 'mIvDissMiss'", ImageView.class);
        viewDismiss = view;
        // Every icon forwards to the same onClick, which tells them apart by view id;
        // ButterKnife's debouncing runs in front of the dialog's own one-second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_weixin_friends, "field 'mIvWeixinFriends' and method 'onClick'");
        target.mIvWeixinFriends = Utils.castView(view, R.id.iv_share_weixin_friends, "field 'mIvWeixinFriends'", ImageView.class);
        viewWeixinFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_weixin_circle, "field 'mIvShareWeixinCircle' and method 'onClick'");
        target.mIvShareWeixinCircle = Utils.castView(view, R.id.iv_share_weixin_circle, "field 'mIvShareWeixinCircle'", ImageView.class);
        viewWeixinCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_weibo, "field 'mIvShareWeibo' and method 'onClick'");
        target.mIvShareWeibo = Utils.castView(view, R.id.iv_share_weibo, "field 'mIvShareWeibo'", ImageView.class);
        viewWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_qq_zone, "field 'mIvShareQQZone' and method 'onClick'");
        target.mIvShareQQZone = Utils.castView(view, R.id.iv_share_qq_zone, "field 'mIvShareQQZone'", ImageView.class);
        viewQqZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views get no listener, so unbind only clears their fields.
        target.mVWeixinFriends = Utils.findRequiredView(source, R.id.view_weixin_friends, "field 'mVWeixinFriends'");
        target.mVWeixinCircle = Utils.findRequiredView(source, R.id.view_weixin_circle, "field 'mVWeixinCircle'");
    }

    @Override
    public void unbind() {
        // The local copy keeps the dialog reachable after the field is cleared, so a second unbind
        // finds null and throws.
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDissMiss = null;
        target.mIvWeixinFriends = null;
        target.mIvShareWeixinCircle = null;
        target.mIvShareWeibo = null;
        target.mIvShareQQZone = null;
        target.mVWeixinFriends = null;
        target.mVWeixinCircle = null;

        // Detaching each listener drops the anonymous classes' hold on the dialog.
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewWeixinFriends.setOnClickListener(null);
        viewWeixinFriends = null;
        viewWeixinCircle.setOnClickListener(null);
        viewWeixinCircle = null;
        viewWeibo.setOnClickListener(null);
        viewWeibo = null;
        viewQqZone.setOnClickListener(null);
        viewQqZone = null;
    }
}
