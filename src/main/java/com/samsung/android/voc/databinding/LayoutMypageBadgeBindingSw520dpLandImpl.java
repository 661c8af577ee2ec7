/*
 * Binds a list of Badge objects to a layout with ten badge image slots. setBadges stores the list,
 * marks dirty bit 0x1 and requests a rebind; executeBindings later takes and clears the flags
 * under the lock, then fills the slots from the first ten items. Each slot gets its image URL,
 * visibility, dimming and content description from its item. A null or empty list hides the badge
 * container and the view-more control and shows mboundView13 instead.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.home.HomeBindingAdapterKt;

import java.util.ArrayList;

public class LayoutMypageBadgeBindingSw520dpLandImpl extends LayoutMypageBadgeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and placed at indexes 14 and 15
        // of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subheader, 14);
        sViewsWithIds.put(R.id.badge_title, 15);
    }
    // views
    @NonNull
    private final TextView mboundView13;

    public LayoutMypageBadgeBindingSw520dpLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering indexes 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutMypageBadgeBindingSw520dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. The local field
        // count is 0 because no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Only the views found at indexes 0 to 13 have their tags cleared here; the two views
        // found by id at 14 and 15 are left as they are.
        this.badge1.setTag(null);
        this.badge10.setTag(null);
        this.badge2.setTag(null);
        this.badge3.setTag(null);
        this.badge4.setTag(null);
        this.badge5.setTag(null);
        this.badge6.setTag(null);
        this.badge7.setTag(null);
        this.badge8.setTag(null);
        this.badge9.setTag(null);
        this.badgeLayout.setTag(null);
        this.badges.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.viewMore.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings runs a full pass even if setBadges is never
        // called. With a null list, every slot stays invisible and mboundView13 is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything" and bit 0x1 means "badges changed"; the 0x3
                // mask in executeBindings covers both.
                mDirtyFlags = 0x2L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setBadges((java.util.ArrayList<com.samsung.android.voc.data.lithium.userinfo.Badge>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadges(@Nullable java.util.ArrayList<com.samsung.android.voc.data.lithium.userinfo.Badge> Badges) {
        // The field is written outside the lock; only the dirty flags are guarded.
        this.mBadges = Badges;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a setBadges arriving after this
            // point sets its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        ArrayList<Badge> badgesList = mBadges;

        if ((dirtyFlags & 0x3L) != 0) {
            ImageView[] badgeViews = {
                    this.badge1, this.badge2, this.badge3, this.badge4, this.badge5,
                    this.badge6, this.badge7, this.badge8, this.badge9, this.badge10
            };
            Badge[] badgeItems = new Badge[badgeViews.length];
            int badgeCount = 0;
            if (badgesList != null) {
                for (int i = 0; i < badgeItems.length; i++) {
                    // getFromList yields null for an index past the end of the list. A list of
                    // three badges therefore fills slots 0 to 2 and leaves slots 3 to 9 null.
                    badgeItems[i] = getFromList(badgesList, i);
                }
                // This is the full list size and may exceed ten; only whether it is zero is used
                // below.
                badgeCount = badgesList.size();
            }

            // View.setAlpha needs API level 11, and setContentDescription below needs API level 4.
            if(getBuildSdkInt() >= 11) {
                for (int i = 0; i < badgeViews.length; i++) {
                    Badge item = badgeItems[i];
                    // A missing or empty acquired date dims the slot to 0.2.
                    String acquiredDate = item != null ? item.getAcquiredDate() : null;
                    // badges that have not been acquired yet are dimmed
                    badgeViews[i].setAlpha(TextUtils.isEmpty(acquiredDate) ? 0.2F : 1.0F);
                }
            }
            for (int i = 0; i < badgeViews.length; i++) {
                Badge item = badgeItems[i];
                HomeBindingAdapterKt.setImageUrl(badgeViews[i], item != null ? item.getBadgeImageUrl() : null);
                // INVISIBLE rather than GONE keeps an empty slot's space in the layout.
                badgeViews[i].setVisibility(item != null ? View.VISIBLE : View.INVISIBLE);
            }
            // A null list leaves badgeCount at 0 and takes the same branch as an empty list.
            this.badges.setVisibility(badgeCount == 0 ? View.INVISIBLE : View.VISIBLE);
            this.mboundView13.setVisibility(badgeCount == 0 ? View.VISIBLE : View.GONE);
            this.viewMore.setVisibility(badgeCount == 0 ? View.GONE : View.VISIBLE);
            if (getBuildSdkInt() >= 4) {
                for (int i = 0; i < badgeViews.length; i++) {
                    Badge item = badgeItems[i];
                    badgeViews[i].setContentDescription(item != null ? item.getBadgeTitle() : null);
                }
            }
        }
    }

    /**
     * No observable fields are registered, so field changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
