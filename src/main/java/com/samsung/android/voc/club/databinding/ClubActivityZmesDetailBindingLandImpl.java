/*
 * Data-binding implementation for a detail layout with a constraint layout, an avatar view, images
 * and text views, and no bound expressions. One dirty-flag word is its only state. invalidateAll
 * sets the flag and requests a rebind, hasPendingBindings checks it, and executeBindings clears it
 * without changing any view.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

public class ClubActivityZmesDetailBindingLandImpl extends ClubActivityZmesDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids, among them R.id.clan_ll_manage, R.id.tv_install and R.id.iv_like, to the
        // indexes 3 through 9. It is filled once, when the class is loaded.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clan_ll_manage, 3);
        sViewsWithIds.put(2131363542, 4);
        sViewsWithIds.put(2131363548, 5);
        sViewsWithIds.put(R.id.tv_install, 6);
        sViewsWithIds.put(2131365292, 7);
        sViewsWithIds.put(R.id.iv_like, 8);
        sViewsWithIds.put(2131363545, 9);
    }

    public ClubActivityZmesDetailBindingLandImpl(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout constraintLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            AvatarView avatar, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView firstText,
            TextView secondText) {
        super(bindingComponent, root, localFieldCount, constraintLayout, firstImage, secondImage, thirdImage, avatar,
                linearLayout, relativeLayout, firstText, secondText);
    }

    /**
     * Writes 0x1L over any earlier value, then requestRebind leads to executeBindings, which
     * resets the flag.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag inside the lock that guards every write to it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps neither argument and returns true whatever id or value arrives.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With nothing registered for observation, every notification is answered with false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag under the lock is the whole pass; no view receives a value.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
