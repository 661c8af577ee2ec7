/*
 * Abstract binding for a comment's user-info area. It exposes the avatar, info container, level,
 * name, dot and writer-text views, plus two bindable variables: a UserInfo and a boolean writer
 * flag. Subclasses apply both variables through the abstract setters.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public abstract class CommentUserInfoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.samsung.android.voc.common.widget.RoundImageView commentUserAvatar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout commentUserInfoArea;
    @NonNull
    public final android.widget.TextView commentUserLevel;
    @NonNull
    public final android.widget.TextView commentUserName;
    @NonNull
    public final android.widget.ImageView myCommentDot;
    @NonNull
    public final android.widget.TextView writerText;
    // variables
    @Bindable
    protected UserInfo mUserInfo;
    /**
     * A primitive boolean, so it defaults to false until setWriter is called.
     */
    @Bindable
    protected boolean mWriter;

    /**
     * The subclass passes the six views already cast from its binding array, along with its
     * observed-field count.
     */
    protected CommentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.samsung.android.voc.common.widget.RoundImageView commentUserAvatar
        , androidx.constraintlayout.widget.ConstraintLayout commentUserInfoArea
        , android.widget.TextView commentUserLevel
        , android.widget.TextView commentUserName
        , android.widget.ImageView myCommentDot
        , android.widget.TextView writerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentUserAvatar = commentUserAvatar;
        this.commentUserInfoArea = commentUserInfoArea;
        this.commentUserLevel = commentUserLevel;
        this.commentUserName = commentUserName;
        this.myCommentDot = myCommentDot;
        this.writerText = writerText;
    }
    /**
     * The parameter is nullable, so implementations must handle a null UserInfo.
     */
    public abstract void setUserInfo(@Nullable UserInfo UserInfo);
    public abstract void setWriter(boolean Writer);



}
