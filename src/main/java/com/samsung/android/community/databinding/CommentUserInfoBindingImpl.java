/*
 * Binds a comment author row from one UserInfo: avatar, nickname, level label and a dot for the
 * viewer's own comments, plus a click on the whole area that opens the user's profile. setUserInfo
 * sets bit 0x1 and requests a rebind, and executeBindings then reads the flags and updates the
 * views. The click listener is attached only on a full invalidate (bit 0x2), which the constructor
 * triggers. Clicks come back through _internalCallbackOnClick, which reads the current user info.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.BR;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public class CommentUserInfoBindingImpl extends CommentUserInfoBinding  implements com.samsung.android.community.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One shared click listener whose clicks arrive in _internalCallbackOnClick with source id 1.
     */
    private final android.view.View.OnClickListener mCallback3;

    public CommentUserInfoBindingImpl(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root
    ) {

        // Five views are mapped by their layout tags; there are no includes or id table, so both
        // lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CommentUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
        );
        this.commentUserAvatar.setTag(null);
        this.commentUserInfoArea.setTag(null);
        this.commentUserLevel.setTag(null);
        this.commentUserName.setTag(null);
        this.myCommentDot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.samsung.android.community.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidate and is the only bit that attaches the click
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userInfo id is accepted; any other id stores nothing and returns false.
        if (BR.userInfo == variableId) {
            setUserInfo((com.samsung.android.voc.data.lithium.userinfo.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Sets bit 0x1, which refreshes the text, avatar, level and dot views but leaves the click
        // listener as it is.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called during this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.data.lithium.userinfo.LevelInfo userInfoLevelInfo = null;
        boolean userInfoModerator = false;
        boolean userInfoMe = false;
        boolean userInfoLevelDisplaying = false;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo userInfo = mUserInfo;
        int userInfoLevelDisplayingViewVISIBLEViewGONE = 0;
        java.lang.String userInfoNickname = null;
        int userInfoMeViewVISIBLEViewGONE = 0;
        java.lang.String userInfoAvatarUrl = null;

        // Entered for new user info (0x1) or a full invalidate (0x2); with null user info the
        // nickname and avatar URL are null, and both the level label and the dot are GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (userInfo != null) {
                    // read userInfo.isMe()
                    userInfoMe = userInfo.isMe();
                    // read userInfo.levelInfo
                    userInfoLevelInfo = userInfo.levelInfo;
                    // read userInfo.isLevelDisplaying()
                    userInfoLevelDisplaying = userInfo.isLevelDisplaying();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.nickname;
                    // read userInfo.moderatorFlag
                    userInfoModerator = userInfo.moderatorFlag;
                    // read userInfo.avatarUrl
                    userInfoAvatarUrl = userInfo.avatarUrl;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoMe) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoLevelDisplaying) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read userInfo.isMe() ? View.VISIBLE : View.GONE
                userInfoMeViewVISIBLEViewGONE = userInfoMe ? android.view.View.VISIBLE : android.view.View.GONE;
                // read userInfo.isLevelDisplaying() ? View.VISIBLE : View.GONE
                userInfoLevelDisplayingViewVISIBLEViewGONE = userInfoLevelDisplaying ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: a UserInfo with isMe() true and isLevelDisplaying() false shows myCommentDot
        // and hides commentUserLevel, while setCommunityLevel still receives its level info.
        if ((dirtyFlags & 0x3L) != 0) {
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.commentUserAvatar, userInfoAvatarUrl, userInfoModerator);
            com.samsung.android.voc.common.util.DataBindingUtil.setCommunityLevel(this.commentUserLevel, userInfoLevelInfo);
            this.commentUserLevel.setVisibility(userInfoLevelDisplayingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentUserName, userInfoNickname);
            this.myCommentDot.setVisibility(userInfoMeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached on the constructor's full invalidate; later setUserInfo calls do not remove
            // it, so it stays in place.
            this.commentUserInfoArea.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View viewArg0) {
        // The user info is read at click time, so the profile opened belongs to the most recently
        // set user; with none set, the click does nothing.
        com.samsung.android.voc.data.lithium.userinfo.UserInfo userInfo = mUserInfo;
        boolean javaLangObjectNULL = (userInfo) != (null);
        if (javaLangObjectNULL) {

            com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter.openUserProfile(viewArg0, userInfo.userId);
        }
    }
    /**
     * Bit 0x1 is userInfo and 0x2 is a full invalidate; the constructor's invalidateAll replaces
     * the all-ones start value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
