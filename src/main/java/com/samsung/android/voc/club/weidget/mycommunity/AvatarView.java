/*
 * Shows a user's avatar as a circular picture with an optional decoration image over it, inflated
 * from a layout. Both views are bound through ButterKnife when the view is constructed. show loads
 * the images from the given sources, and showDefault resets the view to the default avatar with no
 * decoration.
 */
package com.samsung.android.voc.club.weidget.mycommunity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ImageUtils;

public class AvatarView extends RelativeLayout {

    @BindView(R.id.iv_circle_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_avatar_decor)
    ImageView iv_decor;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.club_view_avatar, this);
        // Must run after inflation so the bound image views exist.
        ButterKnife.bind(this, this);
    }

    public void show(String avatar,String avatarDecorate) {
        // An empty avatar source leaves whatever image was already shown. The default icon serves
        // both arguments to loadCirclePic.
        if (null != iv_avatar && !TextUtils.isEmpty(avatar))
            ImageUtils.loadCirclePic(getContext(), avatar
                    , R.mipmap.club_ic_user_mygalaxy
                    , R.mipmap.club_ic_user_mygalaxy
                    , iv_avatar);
        if (null != iv_decor){
            if(!TextUtils.isEmpty(avatarDecorate)){
                ImageUtils.load(getContext(), avatarDecorate, 0, 0, iv_decor);
            }else{
                // Clearing the decoration means a previous user's decoration is not left visible.
                iv_decor.setImageDrawable(null);
            }
        }
    }

    public void showDefault() {
        // Unlike show, this method does not check for null views.
        iv_avatar.setImageDrawable(getResources().getDrawable(R.mipmap.club_ic_user_mygalaxy));
        iv_decor.setImageDrawable(null);
    }
}
