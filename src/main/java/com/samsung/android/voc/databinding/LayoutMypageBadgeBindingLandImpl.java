/*
 * Binds a list of Badge objects to a card layout with nine badge image slots, a badge container, a
 * view-more control and the TextView mboundView12. A caller passes the list to setBadges or
 * setVariable, which sets a dirty bit and asks for a rebind. Later, executeBindings copies and
 * clears the dirty words under the object lock and maps list positions 0 to 8 onto badge1 to
 * badge9. Each slot shows its badge's image and title when that badge is present and stays
 * invisible when it is not, and a badge with an empty acquired date is dimmed. An empty or null
 * list hides the container and the view-more control and shows mboundView12 instead.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.home.HomeBindingAdapterKt;

import java.util.ArrayList;

/**
 * Holds the bound badge list in the inherited mBadges field and keeps the views in step with it.
 * The two dirty-flag longs are the only state shared between the setters and the binding pass, and
 * after construction every read and write of them happens inside a block synchronized on this.
 */
public class LayoutMypageBadgeBindingLandImpl extends LayoutMypageBadgeBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to wire up.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no bound expressions, so mapBindings still places them in
     * fixed slots of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 13 and 14 sit past the expression-bound views in slots 0 to 12, which together
        // make the 15 slots the public constructor asks for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subheader, 13);
        sViewsWithIds.put(R.id.badge_title, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView12;

    /**
     * Lets mapBindings walk the inflated root once and collect its views into a 15-slot array,
     * then hands that array to the private constructor.
     */
    public LayoutMypageBadgeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each bindings slot to its widget type and passes it to the base class, so a layout
     * whose view types don't match these casts fails here with a ClassCastException.
     */
    private LayoutMypageBadgeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , null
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
        // Clearing the tags on the bound views takes away the markers that mapBindings used to
        // find them, so those markers are never seen as app data later.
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
        // mboundView12 is the only bound view this class keeps for itself, because the base class
        // receives no field for slot 12.
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.viewMore.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Sets the full-refresh bit so that the first binding pass pushes every value, even before
        // any list has been set.
        invalidateAll();
    }

    /**
     * Replaces both dirty words with only bit 0x2 and schedules a rebind, so the next
     * executeBindings treats everything as changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind all", and executeBindings tests it together with bit 0x1
                // through the mask 0x3.
                mDirtyFlags = 0x2L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still set in either dirty word, meaning a change has been
     * recorded but executeBindings has not yet consumed it.
     */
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

    /**
     * Gives the generic variable setter a way to reach setBadges by numeric id, and returns false
     * for any other id so the caller knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 13 is the id under which the badges variable is known, and setBadges uses the same
            // number in notifyPropertyChanged.
            if (13 == variableId) {
                // The cast is unchecked, so passing a value that is not an ArrayList throws a
                // ClassCastException here, while null passes through and is later treated as an
                // empty list.
                setBadges((java.util.ArrayList<com.samsung.android.voc.data.lithium.userinfo.Badge>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the list, sets bit 0x1 to mark the badges as changed, tells observers of property 13,
     * and schedules a rebind, so the views change only on the next binding pass and not right
     * away.
     */
    @Override
    public void setBadges(@Nullable java.util.ArrayList<com.samsung.android.voc.data.lithium.userinfo.Badge> Badges) {
        this.mBadges = Badges;
        synchronized(this) {
            // Bit 0x1 means the badges variable changed, and executeBindings tests it through the
            // mask 0x3 together with the rebind-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Turns the current badge list into visibility, alpha, image URL and content-description
     * values for every slot, and applies all of them only when bit 0x1 or 0x2 was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copying the dirty words and zeroing them inside the lock means that a setBadges call
        // made while the pass is running sets fresh bits and causes another pass, so the change is
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The list is read once into a local, so the whole pass works on one list even if
        // setBadges swaps in a new one meanwhile.
        ArrayList<Badge> badgeList = mBadges;
        Badge badgesGet0 = null;
        Badge badgesGet1 = null;
        Badge badgesGet2 = null;
        Badge badgesGet3 = null;
        Badge badgesGet4 = null;
        Badge badgesGet5 = null;
        Badge badgesGet6 = null;
        Badge badgesGet7 = null;
        Badge badgesGet8 = null;
        boolean badgesGet0NotNull = false;
        boolean badgesGet1NotNull = false;
        boolean badgesGet2NotNull = false;
        boolean badgesGet3NotNull = false;
        boolean badgesGet4NotNull = false;
        boolean badgesGet5NotNull = false;
        boolean badgesGet6NotNull = false;
        boolean badgesGet7NotNull = false;
        boolean badgesGet8NotNull = false;
        // With a null list, both sizes stay 0 and every slot entry stays null, so a null list
        // takes the same path as an empty one.
        int badgesSize = 0;
        int badgesSize1 = 0;
        boolean badgesSizeEmpty = false;
        boolean badgesSizeEmpty1 = false;
        int badge1Visibility = 0;
        int badge2Visibility = 0;
        int badge3Visibility = 0;
        int badge4Visibility = 0;
        int badge5Visibility = 0;
        int badge6Visibility = 0;
        int badge7Visibility = 0;
        int badge8Visibility = 0;
        int badge9Visibility = 0;
        int badgesVisibility = 0;
        int viewMoreVisibility = 0;
        int mboundView12Visibility = 0;
        float badge1Alpha = 0.0f;
        float badge2Alpha = 0.0f;
        float badge3Alpha = 0.0f;
        float badge4Alpha = 0.0f;
        float badge5Alpha = 0.0f;
        float badge6Alpha = 0.0f;
        float badge7Alpha = 0.0f;
        float badge8Alpha = 0.0f;
        float badge9Alpha = 0.0f;

        // Skips all the computing when neither the variable-changed bit nor the rebind-all bit is
        // set, and then the final apply block is skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {
                if (badgeList != null) {
                    // getFromList is the data binding helper that returns null for an index
                    // outside the list, which is how a short list leaves its later slots null. For
                    // example, a list of 3 fills slots 0 to 2 and leaves slots 3 to 8 null.
                    badgesGet7 = getFromList(badgeList, 7);
                    badgesGet4 = getFromList(badgeList, 4);
                    badgesGet1 = getFromList(badgeList, 1);
                    badgesGet6 = getFromList(badgeList, 6);
                    badgesGet3 = getFromList(badgeList, 3);
                    badgesGet8 = getFromList(badgeList, 8);
                    badgesGet0 = getFromList(badgeList, 0);
                    badgesGet5 = getFromList(badgeList, 5);
                    // Only the first nine entries are ever shown, so a list of 12 still fills just
                    // badge1 to badge9, while its size of 12 still counts as not empty.
                    badgesSize = badgeList.size();
                    badgesGet2 = getFromList(badgeList, 2);
                    badgesSize1 = badgeList.size();
                }
                badgesGet7NotNull = badgesGet7 != null;
                badgesGet4NotNull = badgesGet4 != null;
                badgesGet1NotNull = badgesGet1 != null;
                badgesGet6NotNull = badgesGet6 != null;
                badgesGet3NotNull = badgesGet3 != null;
                badgesGet8NotNull = badgesGet8 != null;
                badgesGet0NotNull = badgesGet0 != null;
                badgesGet5NotNull = badgesGet5 != null;
                badgesSizeEmpty = badgesSize == 0;
                badgesGet2NotNull = badgesGet2 != null;
                badgesSizeEmpty1 = badgesSize1 == 0;
            // the flags set here decide which badge properties are read further down
            if((dirtyFlags & 0x3L) != 0) {
                // Each of the following blocks sets one of two bit groups, depending on whether
                // its slot holds a badge. The present-group bits are what later permit
                // getBadgeImageUrl and getBadgeTitle to be called for that slot.
                if(badgesGet7NotNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet4NotNull) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet1NotNull) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000000000L;
                        // Some slots need more than 64 flag bits in total, so their bits spill
                        // over into the second dirty word, dirtyFlags_1.
                        dirtyFlags_1 |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags_1 |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet6NotNull) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags_1 |= 0x2L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags_1 |= 0x1L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet3NotNull) {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags_1 |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags_1 |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet8NotNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20000000000000L;
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10000000000000L;
                        dirtyFlags |= 0x100000000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet0NotNull) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet5NotNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags_1 |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags_1 |= 0x4000L;
                }
            }
            // The empty-list test picks its own bit pair, separate from the per-slot bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesSizeEmpty) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags_1 |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags_1 |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet2NotNull) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000000000000L;
                        dirtyFlags_1 |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000000000000L;
                        dirtyFlags_1 |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesSizeEmpty1) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }

                // A null slot gives a null date, which TextUtils.isEmpty below treats as empty.
                String badgesGet7AcquiredDate = badgesGet7 != null ? badgesGet7.getAcquiredDate() : null;
                String badgesGet4AcquiredDate = badgesGet4 != null ? badgesGet4.getAcquiredDate() : null;
                String badgesGet1AcquiredDate = badgesGet1 != null ? badgesGet1.getAcquiredDate() : null;
                String badgesGet6AcquiredDate = badgesGet6 != null ? badgesGet6.getAcquiredDate() : null;
                String badgesGet3AcquiredDate = badgesGet3 != null ? badgesGet3.getAcquiredDate() : null;
                String badgesGet8AcquiredDate = badgesGet8 != null ? badgesGet8.getAcquiredDate() : null;
                String badgesGet0AcquiredDate = badgesGet0 != null ? badgesGet0.getAcquiredDate() : null;
                String badgesGet5AcquiredDate = badgesGet5 != null ? badgesGet5.getAcquiredDate() : null;
                String badgesGet2AcquiredDate = badgesGet2 != null ? badgesGet2.getAcquiredDate() : null;

                // List index n drives view badge n+1, so here index 7 sets badge8. An absent slot
                // uses INVISIBLE rather than GONE, so it keeps its space and the positions of the
                // other slots don't move.
                badge8Visibility = badgesGet7NotNull ? View.VISIBLE : View.INVISIBLE;
                badge5Visibility = badgesGet4NotNull ? View.VISIBLE : View.INVISIBLE;
                badge2Visibility = badgesGet1NotNull ? View.VISIBLE : View.INVISIBLE;
                badge7Visibility = badgesGet6NotNull ? View.VISIBLE : View.INVISIBLE;
                badge4Visibility = badgesGet3NotNull ? View.VISIBLE : View.INVISIBLE;
                badge9Visibility = badgesGet8NotNull ? View.VISIBLE : View.INVISIBLE;
                badge1Visibility = badgesGet0NotNull ? View.VISIBLE : View.INVISIBLE;
                badge6Visibility = badgesGet5NotNull ? View.VISIBLE : View.INVISIBLE;
                // The container stays laid out but unseen when the list is empty.
                badgesVisibility = badgesSizeEmpty ? View.INVISIBLE : View.VISIBLE;
                // View-more uses GONE rather than INVISIBLE, so it takes up no space when there is
                // nothing to show.
                viewMoreVisibility = badgesSizeEmpty ? View.GONE : View.VISIBLE;
                badge3Visibility = badgesGet2NotNull ? View.VISIBLE : View.INVISIBLE;
                // mboundView12 is the reverse of the container: it shows only when the list is
                // null or empty, and it is gone otherwise.
                mboundView12Visibility = badgesSizeEmpty1 ? View.VISIBLE : View.GONE;

                // TextUtils.isEmpty is true for both null and the empty string, so a missing badge
                // and a badge with no acquired date both count as empty here.
                boolean badgesGet7AcquiredDateEmpty = TextUtils.isEmpty(badgesGet7AcquiredDate);
                boolean badgesGet4AcquiredDateEmpty = TextUtils.isEmpty(badgesGet4AcquiredDate);
                boolean badgesGet1AcquiredDateEmpty = TextUtils.isEmpty(badgesGet1AcquiredDate);
                boolean badgesGet6AcquiredDateEmpty = TextUtils.isEmpty(badgesGet6AcquiredDate);
                boolean badgesGet3AcquiredDateEmpty = TextUtils.isEmpty(badgesGet3AcquiredDate);
                boolean badgesGet8AcquiredDateEmpty = TextUtils.isEmpty(badgesGet8AcquiredDate);
                boolean badgesGet0AcquiredDateEmpty = TextUtils.isEmpty(badgesGet0AcquiredDate);
                boolean badgesGet5AcquiredDateEmpty = TextUtils.isEmpty(badgesGet5AcquiredDate);
                boolean badgesGet2AcquiredDateEmpty = TextUtils.isEmpty(badgesGet2AcquiredDate);
            // These blocks record the empty-date result for each slot as another pair of dirty
            // bits, one bit of the pair for each outcome.
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet7AcquiredDateEmpty) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet4AcquiredDateEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet1AcquiredDateEmpty) {
                        dirtyFlags_1 |= 0x2000L;
                }
                else {
                        dirtyFlags_1 |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet6AcquiredDateEmpty) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet3AcquiredDateEmpty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet8AcquiredDateEmpty) {
                        dirtyFlags_1 |= 0x80L;
                }
                else {
                        dirtyFlags_1 |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet0AcquiredDateEmpty) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet5AcquiredDateEmpty) {
                        dirtyFlags |= 0x8000000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet2AcquiredDateEmpty) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }

                // badges not acquired yet are dimmed
                badge8Alpha = badgesGet7AcquiredDateEmpty ? 0.2f : 1.0f;
                // For example, a badge at index 4 with an empty date gives badge5 an alpha of 0.2,
                // and a badge with any non-empty date gives 1.0. An absent badge is also set to
                // 0.2, but it is invisible anyway.
                badge5Alpha = badgesGet4AcquiredDateEmpty ? 0.2f : 1.0f;
                badge2Alpha = badgesGet1AcquiredDateEmpty ? 0.2f : 1.0f;
                badge7Alpha = badgesGet6AcquiredDateEmpty ? 0.2f : 1.0f;
                badge4Alpha = badgesGet3AcquiredDateEmpty ? 0.2f : 1.0f;
                badge9Alpha = badgesGet8AcquiredDateEmpty ? 0.2f : 1.0f;
                badge1Alpha = badgesGet0AcquiredDateEmpty ? 0.2f : 1.0f;
                badge6Alpha = badgesGet5AcquiredDateEmpty ? 0.2f : 1.0f;
                badge3Alpha = badgesGet2AcquiredDateEmpty ? 0.2f : 1.0f;
        }

        // The image URL or title for each slot is read only when that slot's present bit was set
        // above, and the null check guards the call as well. When the whole block was skipped, the
        // bits are clear and every value stays null.
        String badge4ImageUrl = (dirtyFlags & 0x800000000000L) != 0 && badgesGet3 != null ? badgesGet3.getBadgeImageUrl() : null;
        String badge3ImageUrl = (dirtyFlags & 0x2000L) != 0 && badgesGet2 != null ? badgesGet2.getBadgeImageUrl() : null;
        String badge9ContentDescription = (dirtyFlags & 0x8L) != 0 && badgesGet8 != null ? badgesGet8.getBadgeTitle() : null;
        String badge1ContentDescription = (dirtyFlags & 0x80000L) != 0 && badgesGet0 != null ? badgesGet0.getBadgeTitle() : null;
        String badge2ContentDescription = (dirtyFlags & 0x20000000000L) != 0 && badgesGet1 != null ? badgesGet1.getBadgeTitle() : null;
        String badge8ContentDescription = (dirtyFlags & 0x200000000L) != 0 && badgesGet7 != null ? badgesGet7.getBadgeTitle() : null;
        String badge7ImageUrl = (dirtyFlags & 0x20000L) != 0 && badgesGet6 != null ? badgesGet6.getBadgeImageUrl() : null;
        String badge6ImageUrl = (dirtyFlags & 0x8000L) != 0 && badgesGet5 != null ? badgesGet5.getBadgeImageUrl() : null;
        String badge6ContentDescription = (dirtyFlags & 0x80L) != 0 && badgesGet5 != null ? badgesGet5.getBadgeTitle() : null;
        // Titles for indices 2, 3 and 4 go into their own temporaries and are turned into content
        // descriptions below, through a presence test, instead of being assigned directly.
        String badgesGet3BadgeTitle = (dirtyFlags_1 & 0x8L) != 0 && badgesGet3 != null ? badgesGet3.getBadgeTitle() : null;
        String badge5ImageUrl = (dirtyFlags & 0x2000000000000L) != 0 && badgesGet4 != null ? badgesGet4.getBadgeImageUrl() : null;
        String badgesGet4BadgeTitle = (dirtyFlags & 0x2000000000000000L) != 0 && badgesGet4 != null ? badgesGet4.getBadgeTitle() : null;
        String badge8ImageUrl = (dirtyFlags & 0x8000000000000L) != 0 && badgesGet7 != null ? badgesGet7.getBadgeImageUrl() : null;
        String badge1ImageUrl = (dirtyFlags & 0x200000000000L) != 0 && badgesGet0 != null ? badgesGet0.getBadgeImageUrl() : null;
        String badge7ContentDescription = (dirtyFlags & 0x2000000L) != 0 && badgesGet6 != null ? badgesGet6.getBadgeTitle() : null;
        String badgesGet2BadgeTitle = (dirtyFlags_1 & 0x20L) != 0 && badgesGet2 != null ? badgesGet2.getBadgeTitle() : null;
        String badge9ImageUrl = (dirtyFlags & 0x20000000000000L) != 0 && badgesGet8 != null ? badgesGet8.getBadgeImageUrl() : null;
        String badge2ImageUrl = (dirtyFlags & 0x800L) != 0 && badgesGet1 != null ? badgesGet1.getBadgeImageUrl() : null;
        // These three descriptions start out null and receive values only inside the next guarded
        // block.
        String badge3ContentDescription = null;
        String badge5ContentDescription = null;
        String badge4ContentDescription = null;

        // Runs under the same 0x3 guard as the computing block, so the presence booleans it reads
        // are the ones that block just filled in.
        if ((dirtyFlags & 0x3L) != 0) {
                // missing badges show neither image nor description
                if (!badgesGet8NotNull) {
                    badge9ContentDescription = null;
                }
                if (!badgesGet5NotNull) {
                    badge6ContentDescription = null;
                }
                if (!badgesGet1NotNull) {
                    badge2ImageUrl = null;
                }
                if (!badgesGet2NotNull) {
                    badge3ImageUrl = null;
                }
                if (!badgesGet5NotNull) {
                    badge6ImageUrl = null;
                }
                if (!badgesGet6NotNull) {
                    badge7ImageUrl = null;
                }
                if (!badgesGet0NotNull) {
                    badge1ContentDescription = null;
                }
                if (!badgesGet6NotNull) {
                    badge7ContentDescription = null;
                }
                if (!badgesGet7NotNull) {
                    badge8ContentDescription = null;
                }
                if (!badgesGet1NotNull) {
                    badge2ContentDescription = null;
                }
                if (!badgesGet0NotNull) {
                    badge1ImageUrl = null;
                }
                if (!badgesGet3NotNull) {
                    badge4ImageUrl = null;
                }
                if (!badgesGet4NotNull) {
                    badge5ImageUrl = null;
                }
                if (!badgesGet7NotNull) {
                    badge8ImageUrl = null;
                }
                if (!badgesGet8NotNull) {
                    badge9ImageUrl = null;
                }
                // A present badge at index 2 gives badge3 its title as content description, and an
                // absent one gives null.
                badge3ContentDescription = badgesGet2NotNull ? badgesGet2BadgeTitle : null;
                badge5ContentDescription = badgesGet4NotNull ? badgesGet4BadgeTitle : null;
                badge4ContentDescription = badgesGet3NotNull ? badgesGet3BadgeTitle : null;
        }

        // Everything is pushed to the views in one place, so a pass without bit 0x1 or 0x2 leaves
        // every view exactly as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // getBuildSdkInt gives the platform level at run time, and View.setAlpha arrived in
            // API level 11, so older platforms skip the dimming.
            if(getBuildSdkInt() >= 11) {
                this.badge1.setAlpha(badge1Alpha);
                this.badge2.setAlpha(badge2Alpha);
                this.badge3.setAlpha(badge3Alpha);
                this.badge4.setAlpha(badge4Alpha);
                this.badge5.setAlpha(badge5Alpha);
                this.badge6.setAlpha(badge6Alpha);
                this.badge7.setAlpha(badge7Alpha);
                this.badge8.setAlpha(badge8Alpha);
                this.badge9.setAlpha(badge9Alpha);
            }
            // The URL goes to the home binding adapter for each slot. A missing badge passes null,
            // and its visibility is then set right after.
            HomeBindingAdapterKt.setImageUrl(this.badge1, badge1ImageUrl);
            this.badge1.setVisibility(badge1Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge2, badge2ImageUrl);
            this.badge2.setVisibility(badge2Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge3, badge3ImageUrl);
            this.badge3.setVisibility(badge3Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge4, badge4ImageUrl);
            this.badge4.setVisibility(badge4Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge5, badge5ImageUrl);
            this.badge5.setVisibility(badge5Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge6, badge6ImageUrl);
            this.badge6.setVisibility(badge6Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge7, badge7ImageUrl);
            this.badge7.setVisibility(badge7Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge8, badge8ImageUrl);
            this.badge8.setVisibility(badge8Visibility);
            HomeBindingAdapterKt.setImageUrl(this.badge9, badge9ImageUrl);
            this.badge9.setVisibility(badge9Visibility);
            this.badges.setVisibility(badgesVisibility);
            this.mboundView12.setVisibility(mboundView12Visibility);
            this.viewMore.setVisibility(viewMoreVisibility);
            // Content descriptions are set only at platform level 4 or above, and a missing badge
            // is given a null description.
            if(getBuildSdkInt() >= 4) {
                this.badge1.setContentDescription(badge1ContentDescription);
                this.badge2.setContentDescription(badge2ContentDescription);
                this.badge3.setContentDescription(badge3ContentDescription);
                this.badge4.setContentDescription(badge4ContentDescription);
                this.badge5.setContentDescription(badge5ContentDescription);
                this.badge6.setContentDescription(badge6ContentDescription);
                this.badge7.setContentDescription(badge7ContentDescription);
                this.badge8.setContentDescription(badge8ContentDescription);
                this.badge9.setContentDescription(badge9ContentDescription);
            }
        }
    }

    /**
     * Returns false because the layout observes no observable fields, so only setBadges can cause
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with all bits set, but the constructor's invalidateAll call replaces them
     * with the rebind-all bit alone. Two longs are used because the bits of the nine slots,
     * together with the list and empty-state bits, need more than 64 flags.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
}
