/*
 * Connects the activity's view fields and click handlers to a root view, and undoes this on
 * unbind. The constructor looks up each required id, casts it to the field's type and assigns it
 * to the activity's package-visible fields. Five clickable views get a DebouncingOnClickListener
 * that forwards to target.onClick, so taps also pass through the activity's own 500 ms filter
 * there. These clickable views are kept in fields so unbind can detach their listeners. unbind
 * clears target first, so a second call throws.
 */
package com.samsung.android.voc.club.ui.osbeta.friendcommunity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

public class OSFriendCommunityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null means bound; unbind uses it as the only marker of the current state.
     */
    private OSFriendCommunityActivity target;

    /**
     * References held only so unbind can remove the click listeners; the info, reply and theme
     * views have no matching activity field.
     */
    private View viewHasAttention;
    private View viewAttention;
    private View viewInfo;
    private View viewReply;
    private View viewTheme;

    public OSFriendCommunityActivity_ViewBinding(final OSFriendCommunityActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when the id is not found in
        // source.
        view = Utils.findRequiredView(source, R.id.fl_friendcommunity_has_attention, "field 'mFlHasAttention' and method 'onClick'");
        target.mFlHasAttention = Utils.castView(view, R.id.fl_friendcommunity_has_attention, "field 'mFlHasAttention'", FrameLayout.class);
        viewHasAttention = view;
        // ButterKnife's debouncing listener ignores further clicks on any such listener until the
        // main thread has processed the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_friendcommunity_attention, "field 'mFlAttention' and method 'onClick'");
        target.mFlAttention = Utils.castView(view, R.id.fl_friendcommunity_attention, "field 'mFlAttention'", FrameLayout.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_attention_count, "field 'mTvFollowCount'", TextView.class);
        target.mTvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_fans_count, "field 'mTvFanCount'", TextView.class);
        target.mTvPostCount = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_post_count, "field 'mTvPostCount'", TextView.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_friendcommunity_level, "field 'mIvLevel'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_name, "field 'mTvName'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_friendcommunity_head, "field 'mIvHead'", AvatarView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_friendcommunity_content, "field 'mRlContent'", RelativeLayout.class);
        // This view is looked up only for its listener and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_firndcommunity_info, "method 'onClick'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_friendcommunity_reply, "method 'onClick'");
        viewReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_friendcommunity_theme, "method 'onClick'");
        viewTheme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OSFriendCommunityActivity target = this.target;
        // Guards against a second unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlHasAttention = null;
        target.mFlAttention = null;
        target.mTvFollowCount = null;
        target.mTvFanCount = null;
        target.mTvPostCount = null;
        target.mIvLevel = null;
        target.mTvName = null;
        target.mIvHead = null;
        target.mRlContent = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        viewHasAttention.setOnClickListener(null);
        viewHasAttention = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewReply.setOnClickListener(null);
        viewReply = null;
        viewTheme.setOnClickListener(null);
        viewTheme = null;
    }
}
