/*
 * Binds a list of badges to a grid of nine badge image views and a few surrounding views.
 * setBadges, or setVariable with id 13, stores the list, sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll sets bit 0x2 to force a full pass. executeBindings then copies and clears
 * both dirty words under the instance lock and reads at most the first nine entries. For each slot
 * it derives a visibility, an alpha, an image URL and a title. These values reach the views only
 * when bit 0x1 or 0x2 was set, and then every slot is written in the same pass.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.home.HomeBindingAdapterKt;

import java.util.ArrayList;

public class LayoutMypageBadgeBindingSw520dpImpl extends LayoutMypageBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts exist. The two ids listed here have no binding expressions, and
        // mapBindings places them in array slots 13 and 14 so the parent constructor can still
        // receive their views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subheader, 13);
        sViewsWithIds.put(R.id.badge_title, 14);
    }
    /**
     * Two 64-bit dirty words. Bit 0x1 means the badge list changed and 0x2 means full
     * invalidation; executeBindings treats either one as a reason to rebind everything. All other
     * bits are only ever set on the local copies inside executeBindings. Both words start at -1L,
     * so a new instance reports pending bindings even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlags_1 = -1L;
    /**
     * Text view taken from slot 12 that the parent binding has no field for. Its visibility is the
     * inverse of the grid's: it is shown only when the list is empty.
     */
    private final android.widget.TextView mboundView12;

    public LayoutMypageBadgeBindingSw520dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 15-slot array. The private constructor then
        // casts each slot to the view type the parent expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutMypageBadgeBindingSw520dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 11 supply the nine badge image views in order. One AppCompatImageView
        // argument is passed as null, so the parent field it feeds holds no view in this layout
        // variant.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // The tags held the markers that mapBindings used to locate each view. Clearing them once
        // the views are found leaves them as ordinary views.
        this.badge1.setTag(null);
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
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.viewMore.setTag(null);
        // The root is linked to this binding, and invalidateAll schedules the first full pass. The
        // views therefore reflect a null list before setBadges is ever called: grid INVISIBLE,
        // viewMore GONE and mboundView12 VISIBLE.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The words are assigned rather than ORed. Bit 0x2 alone is enough because
                // executeBindings tests the mask 0x3, and any stale bits are dropped.
                // requestRebind runs after the lock is released.
                mDirtyFlags = 0x2L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Both words are read under the same lock that their writers take, so a concurrent
        // setBadges is either fully seen or not seen at all.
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
        // 13 is the badges variable id, the same id passed to notifyPropertyChanged. Because the
        // cast is unchecked, any non-null value that is not an ArrayList throws
        // ClassCastException. Null is accepted and produces the empty state.
        if (13 == variableId) {
            setBadges((java.util.ArrayList<com.samsung.android.voc.data.lithium.userinfo.Badge>) variable);
        }
        else {
            // An unknown id does not throw. The method returns false so the caller can tell the id
            // was not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadges(@Nullable java.util.ArrayList<com.samsung.android.voc.data.lithium.userinfo.Badge> Badges) {
        // Only the reference is stored, outside the lock. Later changes made to that same list
        // reach the views only when another setBadges or invalidateAll triggers a pass.
        this.mBadges = Badges;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll, so both reasons survive until
            // executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 13 are notified before the rebind is scheduled. The views
        // themselves change only when executeBindings runs later.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are registered with this binding, so there is never a field change to
     * handle and false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // The words are copied and cleared in one locked step. A setBadges that arrives after this
        // point sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The field is read once into a local, so the whole pass works on one list even if
        // setBadges replaces the field meanwhile.
        ArrayList<Badge> badges = mBadges;
        Badge item0;
        Badge item1;
        Badge item2;
        Badge item3;
        Badge item4;
        Badge item5;
        Badge item6;
        Badge item7;
        Badge item8;
        boolean hasItem0;
        boolean hasItem1;
        boolean hasItem2;
        boolean hasItem3;
        boolean hasItem4;
        boolean hasItem5;
        boolean hasItem6;
        boolean hasItem7;
        boolean hasItem8;
        int item0Visibility;
        int item1Visibility;
        int item2Visibility;
        int item3Visibility;
        int item4Visibility;
        int item5Visibility;
        int item6Visibility;
        int item7Visibility;
        int item8Visibility;
        int badgesVisibility;
        int viewMoreVisibility;
        int mboundView12Visibility;
        float item0Alpha;
        float item1Alpha;
        float item2Alpha;
        float item3Alpha;
        float item4Alpha;
        float item5Alpha;
        float item6Alpha;
        float item7Alpha;
        float item8Alpha;

        // True when bit 0x1 (list changed) or 0x2 (full invalidation) is set. Otherwise every
        // derived value takes a default, and the apply block at the end is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            int badgesSize;
            int badgesSizeForText;
            // getFromList returns null for an index past the end. For example, a list of three
            // yields items 0 to 2 and null for items 3 to 8. Entries beyond index 8 are never
            // read, and a null element counts as an absent badge.
            if (badges != null) {
                // read badges[7]
                item7 = getFromList(badges, 7);
                // read badges[4]
                item4 = getFromList(badges, 4);
                // read badges[1]
                item1 = getFromList(badges, 1);
                // read badges[6]
                item6 = getFromList(badges, 6);
                // read badges[3]
                item3 = getFromList(badges, 3);
                // read badges[8]
                item8 = getFromList(badges, 8);
                // read badges[0]
                item0 = getFromList(badges, 0);
                // read badges[5]
                item5 = getFromList(badges, 5);
                // The size is read twice, once for the grid and once for the empty-state text.
                // Both reads give the same value within this pass.
                badgesSize = badges.size();
                // read badges[2]
                item2 = getFromList(badges, 2);
                badgesSizeForText = badges.size();
            }
            else {
                item7 = null;
                item4 = null;
                item5 = null;
                item6 = null;
                item3 = null;
                item2 = null;
                item1 = null;
                item8 = null;
                item0 = null;
                // A null list is handled like an empty one: size 0 and every item null.
                badgesSizeForText = 0;
                badgesSize = 0;
            }
            hasItem7 = item7 != null;
            hasItem4 = item4 != null;
            hasItem1 = item1 != null;
            hasItem6 = item6 != null;
            hasItem3 = item3 != null;
            hasItem8 = item8 != null;
            hasItem0 = item0 != null;
            hasItem5 = item5 != null;
            // Emptiness comes from the size, not from item presence. A list whose first element is
            // null still counts as non-empty, so it shows the grid with badge1 hidden.
            boolean badgesIsEmpty = badgesSize == 0;
            hasItem2 = item2 != null;
            boolean badgesIsEmptyForText = badgesSizeForText == 0;

            // For each item, presence sets one bit of a pair in the local words. The "present"
            // bits later gate reading that item's title and URL; for example, hasItem3 sets
            // 0x800000000000L, which allows item3.getBadgeImageUrl(). This inner mask test is
            // always true here because the outer block already required it.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem7) {
                    dirtyFlags |= 0x20L | 0x200000000L | 0x8000000000000L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x100000000L | 0x4000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem4) {
                    dirtyFlags |= 0x800000L | 0x2000000000000L | 0x2000000000000000L;
                }
                else {
                    dirtyFlags |= 0x400000L | 0x1000000000000L | 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem1) {
                    dirtyFlags |= 0x800L | 0x20000000000L;
                    dirtyFlags_1 |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x10000000000L;
                    dirtyFlags_1 |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem6) {
                    dirtyFlags |= 0x20000L | 0x2000000L;
                    dirtyFlags_1 |= 0x2L;
                }
                else {
                    dirtyFlags |= 0x10000L | 0x1000000L;
                    dirtyFlags_1 |= 0x1L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem3) {
                    dirtyFlags |= 0x800000000L | 0x800000000000L;
                    dirtyFlags_1 |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x400000000L | 0x400000000000L;
                    dirtyFlags_1 |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem8) {
                    dirtyFlags |= 0x8L | 0x20000000000000L | 0x200000000000000L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10000000000000L | 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem0) {
                    dirtyFlags |= 0x80000L | 0x200000L | 0x200000000000L;
                }
                else {
                    dirtyFlags |= 0x40000L | 0x100000L | 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem5) {
                    dirtyFlags |= 0x80L | 0x8000L;
                    dirtyFlags_1 |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x4000L;
                    dirtyFlags_1 |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (badgesIsEmpty) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags_1 |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags_1 |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasItem2) {
                    dirtyFlags |= 0x2000L | 0x800000000000000L;
                    dirtyFlags_1 |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x1000L | 0x400000000000000L;
                    dirtyFlags_1 |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= badgesIsEmptyForText ? 0x8000000000L : 0x4000000000L;
            }

            // An absent item yields a null acquired date, which the isEmpty tests below treat as
            // not acquired.
            String item7AcquiredDate = item7 != null ? item7.getAcquiredDate() : null;
            String item4AcquiredDate = item4 != null ? item4.getAcquiredDate() : null;
            String item1AcquiredDate = item1 != null ? item1.getAcquiredDate() : null;
            String item6AcquiredDate = item6 != null ? item6.getAcquiredDate() : null;
            String item3AcquiredDate = item3 != null ? item3.getAcquiredDate() : null;
            String item8AcquiredDate = item8 != null ? item8.getAcquiredDate() : null;
            String item0AcquiredDate = item0 != null ? item0.getAcquiredDate() : null;
            String item5AcquiredDate = item5 != null ? item5.getAcquiredDate() : null;
            String item2AcquiredDate = item2 != null ? item2.getAcquiredDate() : null;

            // 0 is View.VISIBLE and 4 is View.INVISIBLE. A missing slot keeps its space in the
            // layout but draws nothing.
            item7Visibility = hasItem7 ? 0 : 4;
            item4Visibility = hasItem4 ? 0 : 4;
            item1Visibility = hasItem1 ? 0 : 4;
            item6Visibility = hasItem6 ? 0 : 4;
            item3Visibility = hasItem3 ? 0 : 4;
            item8Visibility = hasItem8 ? 0 : 4;
            item0Visibility = hasItem0 ? 0 : 4;
            item5Visibility = hasItem5 ? 0 : 4;
            // With an empty list the grid becomes INVISIBLE (4) and viewMore becomes GONE (8).
            // mboundView12 is the reverse: VISIBLE (0) only when empty, GONE otherwise. With three
            // badges the three values are 0, 0 and 8.
            badgesVisibility = badgesIsEmpty ? 4 : 0;
            viewMoreVisibility = badgesIsEmpty ? 8 : 0;
            item2Visibility = hasItem2 ? 0 : 4;
            mboundView12Visibility = badgesIsEmptyForText ? 0 : 8;

            // TextUtils.isEmpty treats both null and "" as not acquired. An absent item is
            // therefore also dimmed, although it is invisible anyway.
            boolean item7NotAcquired = TextUtils.isEmpty(item7AcquiredDate);
            boolean item4NotAcquired = TextUtils.isEmpty(item4AcquiredDate);
            boolean item1NotAcquired = TextUtils.isEmpty(item1AcquiredDate);
            boolean item6NotAcquired = TextUtils.isEmpty(item6AcquiredDate);
            boolean item3NotAcquired = TextUtils.isEmpty(item3AcquiredDate);
            boolean item8NotAcquired = TextUtils.isEmpty(item8AcquiredDate);
            boolean item0NotAcquired = TextUtils.isEmpty(item0AcquiredDate);
            boolean item5NotAcquired = TextUtils.isEmpty(item5AcquiredDate);
            boolean item2NotAcquired = TextUtils.isEmpty(item2AcquiredDate);

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= item7NotAcquired ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= item4NotAcquired ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags_1 |= item1NotAcquired ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= item6NotAcquired ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= item3NotAcquired ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags_1 |= item8NotAcquired ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= item0NotAcquired ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= item5NotAcquired ? 0x8000000000000000L : 0x4000000000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= item2NotAcquired ? 0x80000000000L : 0x40000000000L;
            }

            // badges that were not acquired yet are dimmed
            item7Alpha = item7NotAcquired ? 0.2F : 1.0F;
            item4Alpha = item4NotAcquired ? 0.2F : 1.0F;
            // Example: if item 1 has an empty acquired date it gets 0.2F, and the apply step
            // writes that to badge2, drawing it at one fifth opacity.
            item1Alpha = item1NotAcquired ? 0.2F : 1.0F;
            item6Alpha = item6NotAcquired ? 0.2F : 1.0F;
            item3Alpha = item3NotAcquired ? 0.2F : 1.0F;
            item8Alpha = item8NotAcquired ? 0.2F : 1.0F;
            item0Alpha = item0NotAcquired ? 0.2F : 1.0F;
            item5Alpha = item5NotAcquired ? 0.2F : 1.0F;
            item2Alpha = item2NotAcquired ? 0.2F : 1.0F;
        }
        else {
            // This branch runs only when neither bit 0x1 nor 0x2 is set. These defaults satisfy
            // definite assignment, and they never reach the views because the apply block checks
            // the same mask.
            item7Alpha = 0.0F;
            item5Alpha = 0.0F;
            item4Alpha = 0.0F;
            item8Alpha = 0.0F;
            item1Alpha = 0.0F;
            item0Alpha = 0.0F;
            item3Alpha = 0.0F;
            item6Alpha = 0.0F;
            item2Alpha = 0.0F;
            item7 = null;
            item4 = null;
            item5 = null;
            item6 = null;
            item3 = null;
            item2 = null;
            item1 = null;
            item8 = null;
            item0 = null;
            hasItem7 = false;
            hasItem4 = false;
            hasItem1 = false;
            hasItem6 = false;
            hasItem3 = false;
            hasItem8 = false;
            hasItem0 = false;
            hasItem5 = false;
            hasItem2 = false;
            item7Visibility = 0;
            item8Visibility = 0;
            item2Visibility = 0;
            item6Visibility = 0;
            item0Visibility = 0;
            item1Visibility = 0;
            item4Visibility = 0;
            viewMoreVisibility = 0;
            item5Visibility = 0;
            badgesVisibility = 0;
            item3Visibility = 0;
            mboundView12Visibility = 0;
        }

        // Each title or URL is read only when its item's "present" bit was set above and the item
        // is non-null; otherwise it is null. Items are numbered from zero and views from one, so
        // item3 feeds badge4.
        String item3ImageUrl = (dirtyFlags & 0x800000000000L) != 0 && item3 != null ? item3.getBadgeImageUrl() : null;
        String item2ImageUrl = (dirtyFlags & 0x2000L) != 0 && item2 != null ? item2.getBadgeImageUrl() : null;
        String item8Title = (dirtyFlags & 0x8L) != 0 && item8 != null ? item8.getBadgeTitle() : null;
        String item0Title = (dirtyFlags & 0x80000L) != 0 && item0 != null ? item0.getBadgeTitle() : null;
        String item1Title = (dirtyFlags & 0x20000000000L) != 0 && item1 != null ? item1.getBadgeTitle() : null;
        String item7Title = (dirtyFlags & 0x200000000L) != 0 && item7 != null ? item7.getBadgeTitle() : null;
        String item6ImageUrl = (dirtyFlags & 0x20000L) != 0 && item6 != null ? item6.getBadgeImageUrl() : null;
        String item5ImageUrl = (dirtyFlags & 0x8000L) != 0 && item5 != null ? item5.getBadgeImageUrl() : null;
        String item5Title = (dirtyFlags & 0x80L) != 0 && item5 != null ? item5.getBadgeTitle() : null;
        String item3Title = (dirtyFlags_1 & 0x8L) != 0 && item3 != null ? item3.getBadgeTitle() : null;
        String item4ImageUrl = (dirtyFlags & 0x2000000000000L) != 0 && item4 != null ? item4.getBadgeImageUrl() : null;
        String item4Title = (dirtyFlags & 0x2000000000000000L) != 0 && item4 != null ? item4.getBadgeTitle() : null;
        String item7ImageUrl = (dirtyFlags & 0x8000000000000L) != 0 && item7 != null ? item7.getBadgeImageUrl() : null;
        String item0ImageUrl = (dirtyFlags & 0x200000000000L) != 0 && item0 != null ? item0.getBadgeImageUrl() : null;
        String item6Title = (dirtyFlags & 0x2000000L) != 0 && item6 != null ? item6.getBadgeTitle() : null;
        String item2Title = (dirtyFlags_1 & 0x20L) != 0 && item2 != null ? item2.getBadgeTitle() : null;
        String item8ImageUrl = (dirtyFlags & 0x20000000000000L) != 0 && item8 != null ? item8.getBadgeImageUrl() : null;
        String item1ImageUrl = (dirtyFlags & 0x800L) != 0 && item1 != null ? item1.getBadgeImageUrl() : null;

        // An absent item forces its title and URL to null, which matches the INVISIBLE visibility
        // chosen for that slot.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!hasItem8) {
                item8Title = null;
            }
            if (!hasItem5) {
                item5Title = null;
            }
            if (!hasItem1) {
                item1ImageUrl = null;
            }
            if (!hasItem2) {
                item2ImageUrl = null;
            }
            if (!hasItem5) {
                item5ImageUrl = null;
            }
            if (!hasItem6) {
                item6ImageUrl = null;
            }
            if (!hasItem0) {
                item0Title = null;
            }
            if (!hasItem6) {
                item6Title = null;
            }
            if (!hasItem7) {
                item7Title = null;
            }
            if (!hasItem1) {
                item1Title = null;
            }
            if (!hasItem0) {
                item0ImageUrl = null;
            }
            if (!hasItem3) {
                item3ImageUrl = null;
            }
            if (!hasItem4) {
                item4ImageUrl = null;
            }
            if (!hasItem7) {
                item7ImageUrl = null;
            }
            if (!hasItem8) {
                item8ImageUrl = null;
            }
            if (!hasItem2) {
                item2Title = null;
            }
            if (!hasItem4) {
                item4Title = null;
            }
            if (!hasItem3) {
                item3Title = null;
            }
        }
        else {
            item0ImageUrl = null;
            item3ImageUrl = null;
            item4ImageUrl = null;
            item7ImageUrl = null;
            item8ImageUrl = null;
            item2ImageUrl = null;
            item5ImageUrl = null;
            item6ImageUrl = null;
            item0Title = null;
            item1Title = null;
            item1ImageUrl = null;
            item2Title = null;
            item3Title = null;
            item4Title = null;
            item5Title = null;
            item6Title = null;
            item7Title = null;
            item8Title = null;
        }

        // Apply phase. All nine slots are written together, so a new list shorter than the
        // previous one hides the trailing views.
        if ((dirtyFlags & 0x3L) != 0) {
            // setAlpha requires API 11 and setContentDescription requires API 4. getBuildSdkInt
            // reports the device's level, so older devices skip those calls while images and
            // visibility are still applied.
            if (getBuildSdkInt() >= 11) {
                this.badge1.setAlpha(item0Alpha);
                this.badge2.setAlpha(item1Alpha);
                this.badge3.setAlpha(item2Alpha);
                this.badge4.setAlpha(item3Alpha);
                this.badge5.setAlpha(item4Alpha);
                this.badge6.setAlpha(item5Alpha);
                this.badge7.setAlpha(item6Alpha);
                this.badge8.setAlpha(item7Alpha);
                this.badge9.setAlpha(item8Alpha);
            }
            // The URL is passed even when it is null. For a missing slot it is null, and the next
            // line also makes that view INVISIBLE.
            HomeBindingAdapterKt.setImageUrl(this.badge1, item0ImageUrl);
            this.badge1.setVisibility(item0Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge2, item1ImageUrl);
            this.badge2.setVisibility(item1Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge3, item2ImageUrl);
            this.badge3.setVisibility(item2Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge4, item3ImageUrl);
            this.badge4.setVisibility(item3Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge5, item4ImageUrl);
            this.badge5.setVisibility(item4Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge6, item5ImageUrl);
            this.badge6.setVisibility(item5Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge7, item6ImageUrl);
            this.badge7.setVisibility(item6Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge8, item7ImageUrl);
            this.badge8.setVisibility(item7Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge9, item8ImageUrl);
            this.badge9.setVisibility(item8Visibility);
            // Example with an empty list: badges INVISIBLE, mboundView12 VISIBLE and viewMore
            // GONE, with all nine badge views INVISIBLE as well.
            this.badges.setVisibility(badgesVisibility);
            this.mboundView12.setVisibility(mboundView12Visibility);
            this.viewMore.setVisibility(viewMoreVisibility);
            if (getBuildSdkInt() >= 4) {
                // Each title becomes the content description that accessibility services read for
                // that badge. A missing slot gets null.
                this.badge1.setContentDescription(item0Title);
                this.badge2.setContentDescription(item1Title);
                this.badge3.setContentDescription(item2Title);
                this.badge4.setContentDescription(item3Title);
                this.badge5.setContentDescription(item4Title);
                this.badge6.setContentDescription(item5Title);
                this.badge7.setContentDescription(item6Title);
                this.badge8.setContentDescription(item7Title);
                this.badge9.setContentDescription(item8Title);
            }
        }
    }
}
