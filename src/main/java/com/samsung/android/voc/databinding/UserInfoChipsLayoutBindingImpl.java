/*
 * Binds a UserInfo into a chip by loading its avatar URL into the round image and putting its
 * nickname into the text view. setUserInfo stores the object, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings takes and clears the mask and, if either
 * bit is set, reads both values and applies them. The delete button is only captured and is not
 * bound.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class UserInfoChipsLayoutBindingImpl extends UserInfoChipsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only deleteButton is found by id, into slot 3; avatar and nickname are found by their
        // binding tags, which the constructor later clears.
        sViewsWithIds.put(R.id.deleteButton, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserInfoChipsLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, avatar at 1, nickname at 2 and deleteButton at 3, as the private
        // constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserInfoChipsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the full-rebind bit, which the 0x3 test
                // in executeBindings includes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a UserInfo throws ClassCastException,
        // while null is accepted and blanks the chip on the next pass.
        if (168 == variableId) {
            setUserInfo((com.samsung.android.voc.data.lithium.userinfo.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable com.samsung.android.voc.data.lithium.userinfo.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoAvatarUrl = null;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoNickname = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null userInfo both locals stay null, so the avatar loader gets a null URL
                // and the nickname gets null text instead of keeping the old values.
                if (userInfo != null) {
                    // read userInfo.nickname
                    userInfoNickname = userInfo.nickname;
                    // read userInfo.avatarUrl
                    userInfoAvatarUrl = userInfo.avatarUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.avatar, userInfoAvatarUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userInfoNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
