/*
 * Tracks whether a rebind is pending through one flag word, with no variables or observed fields
 * to apply. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. All three touch the flag while holding the
 * instance lock, so a check never sees a half-done update. The constructor hands the inflated
 * views straight to the superclass.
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

import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

public class ClubActivityZmesDetailBindingLargeLandImpl extends ClubActivityZmesDetailBinding {

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Zero means nothing is pending; invalidateAll sets bit 0x1 and executeBindings resets it to
     * zero.
     */
    public long dirtyFlags;

    static {
        // Seven fixed id-to-index pairs, registered once when the class loads.
        viewIdToIndex.put(2131362335, 3);
        viewIdToIndex.put(2131363542, 4);
        viewIdToIndex.put(2131363548, 5);
        viewIdToIndex.put(2131365316, 6);
        viewIdToIndex.put(2131365292, 7);
        viewIdToIndex.put(2131363547, 8);
        viewIdToIndex.put(2131363545, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id yields true and the argument is not kept, so no binding state changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public ClubActivityZmesDetailBindingLargeLandImpl(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout constraintLayout, ImageView firstImageView, ImageView secondImageView,
            ImageView thirdImageView, AvatarView avatarView, LinearLayout linearLayout,
            RelativeLayout relativeLayout, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, root, localFieldCount, constraintLayout, firstImageView, secondImageView,
                thirdImageView, avatarView, linearLayout, relativeLayout, firstTextView, secondTextView);
    }

}
