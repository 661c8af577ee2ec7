/*
 * Declares the views of a comment author row and the bindable user info it shows, and leaves
 * setUserInfo to a subclass that stores the value and updates the views. The constructor receives
 * each view already found in the inflated layout and keeps it in a final field.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public abstract class CommentUserInfoBinding extends ViewDataBinding {


    @Bindable
    protected UserInfo mUserInfo;
    public abstract void setUserInfo(@Nullable UserInfo UserInfo);


    public final com.samsung.android.voc.common.widget.RoundImageView commentUserAvatar;

    public final androidx.constraintlayout.widget.ConstraintLayout commentUserInfoArea;

    public final android.widget.TextView commentUserLevel;

    public final android.widget.TextView commentUserName;

    public final android.widget.ImageView myCommentDot;

    protected CommentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.samsung.android.voc.common.widget.RoundImageView commentUserAvatar
        , androidx.constraintlayout.widget.ConstraintLayout commentUserInfoArea
        , android.widget.TextView commentUserLevel
        , android.widget.TextView commentUserName
        , android.widget.ImageView myCommentDot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentUserAvatar = commentUserAvatar;
        this.commentUserInfoArea = commentUserInfoArea;
        this.commentUserLevel = commentUserLevel;
        this.commentUserName = commentUserName;
        this.myCommentDot = myCommentDot;
    }

}
