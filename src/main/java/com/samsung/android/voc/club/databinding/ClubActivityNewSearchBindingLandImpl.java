/*
 * Data-binding implementation for a search layout whose only state is one dirty-flag word. The
 * constructor passes every view reference to the superclass unchanged. invalidateAll sets the flag
 * and asks for a rebind, and hasPendingBindings reports whether the flag is still set.
 * executeBindings clears the flag without touching any view. setVariable and onFieldChange store
 * and observe nothing.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.msg.ScrollChangeViewPager;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

public class ClubActivityNewSearchBindingLandImpl extends ClubActivityNewSearchBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids, one of them R.id.club_title_bar, and values are the indexes 1 through
        // 11. The map is filled once, when the class is loaded.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364671, 1);
        sViewsWithIds.put(2131363610, 2);
        sViewsWithIds.put(2131365513, 3);
        sViewsWithIds.put(2131363611, 4);
        sViewsWithIds.put(2131363133, 5);
        sViewsWithIds.put(2131363897, 6);
        sViewsWithIds.put(2131365449, 7);
        sViewsWithIds.put(2131365451, 8);
        sViewsWithIds.put(2131365450, 9);
        sViewsWithIds.put(2131365452, 10);
        sViewsWithIds.put(R.id.club_title_bar, 11);
    }

    public ClubActivityNewSearchBindingLandImpl(Object bindingComponent, View root, int localFieldCount,
            ScrollChangeViewPager searchPager, EditTextWithDeleteView searchEdit, ImageView firstImage,
            ImageView secondImage, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, localFieldCount, searchPager, searchEdit, firstImage, secondImage, linearLayout,
                relativeLayout, firstText, secondText, thirdText, fourthText, fifthText);
    }

    /**
     * The assignment replaces any earlier bits rather than OR-ing into them. requestRebind then
     * schedules executeBindings, which resets the value to 0.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag is read under the same lock its writers hold, so a value set by invalidateAll on
     * another thread is seen here.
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
     * Stores nothing and returns true for every variable id and every value, null included.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable is ever registered, so every change notification is reported as not handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag under the lock. There are no expressions to evaluate, so no view is
     * updated.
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
