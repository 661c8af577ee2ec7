/*
 * Binds one ignored-user row from a UserInfo: its avatar URL and nickname, and, through its
 * LevelInfo, a level name and a level color. setUser stores the user, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings rewrites all three bound views
 * when either bit is pending. The button is found by resource id and gets no data here.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class PrivateMessageIgnoredUserItemBindingImpl extends PrivateMessageIgnoredUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The button is found by id and placed in slot 4, the last of the five mapped slots.
        sViewsWithIds.put(R.id.unignore, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PrivateMessageIgnoredUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrivateMessageIgnoredUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order avatar 1, level 3, nickname 2, button 4 follows the base constructor's
        // parameter order avatar, level, nickname, unignore.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // The root and the three bound views have their tags cleared; the button, found by id, is
        // left alone.
        this.avatar.setTag(null);
        this.level.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidation rebinds every bound view.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 165 is the only variable this layout accepts; any other id returns false.
        if (165 == variableId) {
            setUser((com.samsung.android.voc.data.lithium.userinfo.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.samsung.android.voc.data.lithium.userinfo.UserInfo User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setUser call during binding marks
            // new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.data.lithium.userinfo.UserInfo user = mUser;
        int levelUserLevelInfoLevelColor = 0;
        java.lang.String avatarUserAvatarUrl = null;
        java.lang.String nicknameUserNickname = null;
        java.lang.String levelUserLevelInfoLevelName = null;
        com.samsung.android.voc.data.lithium.userinfo.LevelInfo userLevelInfo = null;

        if ((dirtyFlags & 0x3l) != 0) {



                // A null user leaves the avatar URL, the nickname and the level info null.
                if (user != null) {
                    // read user.avatarUrl
                    avatarUserAvatarUrl = user.avatarUrl;
                    // read user.nickname
                    nicknameUserNickname = user.nickname;
                    // read user.levelInfo
                    userLevelInfo = user.levelInfo;
                }
                // Level info is checked on its own, so a user without it still binds avatar and
                // nickname, while the level text stays null and the level color stays 0.
                if (userLevelInfo != null) {
                    // read user.levelInfo.getLevelColor()
                    levelUserLevelInfoLevelColor = userLevelInfo.getLevelColor();
                    // read user.levelInfo.levelName
                    levelUserLevelInfoLevelName = userLevelInfo.levelName;
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.avatar, avatarUserAvatarUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level, levelUserLevelInfoLevelName);
            // When level info is missing this applies color 0, which as an ARGB value is fully
            // transparent.
            this.level.setTextColor(levelUserLevelInfoLevelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, nicknameUserNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
