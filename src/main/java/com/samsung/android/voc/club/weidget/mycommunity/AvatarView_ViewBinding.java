/*
 * Binds AvatarView's two image fields to views looked up in a source view, and clears them again
 * on unbind. It keeps the target so that unbind can null its fields.
 */
package com.samsung.android.voc.club.weidget.mycommunity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

public class AvatarView_ViewBinding implements Unbinder {
    private AvatarView target;

    public AvatarView_ViewBinding(AvatarView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_circle_avatar, "field 'iv_avatar'", ImageView.class);
        target.iv_decor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_decor, "field 'iv_decor'", ImageView.class);
    }

    @Override
    public void unbind() {
        AvatarView target = this.target;
        // A second unbind call fails because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.iv_decor = null;
    }
}
