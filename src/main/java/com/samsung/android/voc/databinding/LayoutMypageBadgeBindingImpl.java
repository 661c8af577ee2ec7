/*
 * Binds a nullable list of Badge objects to a badge card that shows at most the first five badges
 * in five image slots. The setBadges method stores the list, marks it dirty and asks for a rebind.
 * The data binding framework later calls executeBindings, which snapshots and clears the dirty
 * flags under the object's lock. It then works out each slot's image URL, content description,
 * visibility and alpha, plus the visibility of the badge row, a text view and the view-more
 * control. The mDirtyFlags field links the setters and the binding pass: its two low bits mean
 * "rebind everything", and its higher bits record, during one pass, which branch of each null
 * check was taken.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.home.HomeBindingAdapterKt;

import java.util.ArrayList;

/**
 * The layout's views are handed to the superclass constructor and read back here through its
 * fields, such as badge1 to badge5, badges and viewMore. The only extra view this class keeps is
 * the untagged text view held in mboundView8.
 */
public class LayoutMypageBadgeBindingImpl extends LayoutMypageBadgeBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that have IDs but no binding expressions to their slots in the bindings
     * array. This lets mapBindings find them by ID, not by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 and 10 come after the tagged views 0 to 8, so the array is 11 long, which
        // matches the count passed to mapBindings.
        sViewsWithIds.put(R.id.subheader, 9);
        sViewsWithIds.put(R.id.badge_title, 10);
    }
    /**
     * Slot 8 of the bindings array. This text view has no ID, so the superclass has no field for
     * it and this class keeps the reference itself.
     */
    @NonNull
    private final TextView mboundView8;

    public LayoutMypageBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an array of 11 views. Tagged views land
        // at their tag index, and the views listed in sViewsWithIds land at their mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutMypageBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which fits
        // onFieldChange always returning false. The null arguments are superclass view fields that
        // this layout variant does not have.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , null
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , null
            , null
            , null
            , null
            , (CardView) bindings[0]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (AppCompatImageView) bindings[1]
            );
        // Each bound view's tag is cleared after mapping, because the tag only held the binding
        // index that mapBindings read.
        this.badge1.setTag(null);
        this.badge2.setTag(null);
        this.badge3.setTag(null);
        this.badge4.setTag(null);
        this.badge5.setTag(null);
        this.badgeLayout.setTag(null);
        this.badges.setTag(null);
        // Cast and tagged the same way as the superclass views, since it takes part in bindings.
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.viewMore.setTag(null);
        // Links the root view to this binding so that it can be looked up from the view later.
        setRootTag(root);
        // Sets the dirty flags and schedules the first executeBindings. Without this call the
        // views would keep their inflated state until setBadges is called.
        invalidateAll();
    }

    /**
     * Forces a full rebind. mDirtyFlags starts as all ones from its field initializer, and this
     * replaces it with bit 0x2, the "everything changed" bit. Bit 0x1 is the "badges list changed"
     * bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any stale branch bits are dropped. Any nonzero
                // value in the 0x3 mask makes executeBindings recompute every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true as long as any dirty bit is set. This covers the window after setBadges or
     * invalidateAll and before executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point that the framework uses to set a layout variable by its ID.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 13 is the badges variable. It is the same ID that setBadges passes to
        // notifyPropertyChanged. Any other ID returns false so the caller knows the variable does
        // not belong to this layout.
        if (13 == variableId) {
            setBadges((ArrayList<Badge>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The list is stored as given, not copied. Changes made to it later are only shown after
     * another setBadges or invalidateAll call, because this binding does not observe the list.
     */
    @Override
    public void setBadges(@Nullable ArrayList<Badge> Badges) {
        this.mBadges = Badges;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask that executeBindings tests, so setting the list
            // makes every view binding run again.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change listeners that variable 13 changed.
        notifyPropertyChanged(13);
        // Schedules executeBindings rather than running it now. Several setter calls before the
        // next frame therefore cost a single binding pass.
        super.requestRebind();
    }

    /**
     * Runs on the framework's rebind schedule. All view values are derived from the single mBadges
     * snapshot taken at the start.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A setBadges call that arrives during
        // the pass sets a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so every slot in this pass uses the same list, even if setBadges
        // replaces it in the meantime.
        ArrayList<Badge> Badges = mBadges;
        Badge badgesGet0 = null;
        Badge badgesGet1 = null;
        Badge badgesGet2 = null;
        Badge badgesGet3 = null;
        Badge badgesGet4 = null;
        int badgesSize = 0;
        int badgesSize1 = 0;
        boolean badgesGet0NotNull = false;
        boolean badgesGet1NotNull = false;
        boolean badgesGet2NotNull = false;
        boolean badgesGet3NotNull = false;
        boolean badgesGet4NotNull = false;
        boolean badgesSizeEmpty = false;
        boolean badgesSizeNotEmpty = false;
        String badgesGet0AcquiredDate = null;
        String badgesGet1AcquiredDate = null;
        String badgesGet2AcquiredDate = null;
        String badgesGet3AcquiredDate = null;
        String badgesGet4AcquiredDate = null;
        boolean badgesGet0AcquiredDateIsEmpty = false;
        boolean badgesGet1AcquiredDateIsEmpty = false;
        boolean badgesGet2AcquiredDateIsEmpty = false;
        boolean badgesGet3AcquiredDateIsEmpty = false;
        boolean badgesGet4AcquiredDateIsEmpty = false;
        float badgesGet0Alpha = 0;
        float badgesGet1Alpha = 0;
        float badgesGet2Alpha = 0;
        float badgesGet3Alpha = 0;
        float badgesGet4Alpha = 0;
        int badgesGet0Visibility = 0;
        int badgesGet1Visibility = 0;
        int badgesGet2Visibility = 0;
        int badgesGet3Visibility = 0;
        int badgesGet4Visibility = 0;
        int badgesVisibility = 0;
        int viewMoreVisibility = 0;
        int mboundView8Visibility = 0;
        String badgesGet0BadgeTitle = null;
        String badgesGet1BadgeTitle = null;
        String badgesGet2BadgeTitle = null;
        String badgesGet3BadgeTitle = null;
        String badgesGet4BadgeTitle = null;
        String badgesGet0BadgeImageUrl = null;
        String badgesGet1BadgeImageUrl = null;
        String badgesGet2BadgeImageUrl = null;
        String badgesGet3BadgeImageUrl = null;
        String badgesGet4BadgeImageUrl = null;
        String badgesGet0Title = null;
        String badgesGet1Title = null;
        String badgesGet2Title = null;
        String badgesGet3Title = null;
        String badgesGet4Title = null;
        String badgesGet0Image = null;
        String badgesGet1Image = null;
        String badgesGet2Image = null;
        String badgesGet3Image = null;
        String badgesGet4Image = null;

        // True after setBadges (0x1) or invalidateAll (0x2). No other bit can start a pass, so
        // every derived value below is computed only inside this block.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null list skips all reads, which leaves every slot null and the size 0, so a
                // null list looks the same as an empty one. getFromList from ViewDataBinding
                // returns null for an index past the end. For example, with three badges, slots 3
                // and 4 stay null.
                if (Badges != null) {
                    // read Badges.get(3)
                    badgesGet3 = getFromList(Badges, 3);
                    // read Badges.get(4)
                    badgesGet4 = getFromList(Badges, 4);
                    // read Badges.get(0)
                    badgesGet0 = getFromList(Badges, 0);
                    // read Badges.get(1)
                    badgesGet1 = getFromList(Badges, 1);
                    // read Badges.size()
                    badgesSize = Badges.size();
                    // read Badges.get(2)
                    badgesGet2 = getFromList(Badges, 2);
                    // read Badges.size()
                    badgesSize1 = Badges.size();
                }

                // read Badges.get(3) != null
                badgesGet3NotNull = (badgesGet3) != (null);
                // read Badges.get(4) != null
                badgesGet4NotNull = (badgesGet4) != (null);
                // read Badges.get(0) != null
                badgesGet0NotNull = (badgesGet0) != (null);
                // read Badges.get(1) != null
                badgesGet1NotNull = (badgesGet1) != (null);
                // read Badges.size() == 0
                badgesSizeEmpty = (badgesSize) == (0);
                // read Badges.get(2) != null
                badgesGet2NotNull = (badgesGet2) != (null);
                // read Badges.size() != 0
                badgesSizeNotEmpty = (badgesSize1) != (0);

            // Each group records which branch its null check took, as a pair of bits. For slot 3,
            // 0x20000 means "read the image URL" and 0x800000000 means "read the title". Those
            // bits gate the getter calls further down.
            if ((dirtyFlags & 0x3L) != 0) {

                    dirtyFlags |= badgesGet3NotNull ? 0x20000L : 0x10000L;
                    dirtyFlags |= badgesGet3NotNull ? 0x800000000L : 0x400000000L;
                    dirtyFlags |= badgesGet3NotNull ? 0x80000000000L : 0x40000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    dirtyFlags |= badgesGet4NotNull ? 0x80000L : 0x40000L;
                    dirtyFlags |= badgesGet4NotNull ? 0x8000000L : 0x4000000L;
                    dirtyFlags |= badgesGet4NotNull ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    dirtyFlags |= badgesGet0NotNull ? 0x800L : 0x400L;
                    dirtyFlags |= badgesGet0NotNull ? 0x200000L : 0x100000L;
                    dirtyFlags |= badgesGet0NotNull ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    dirtyFlags |= badgesGet1NotNull ? 0x20L : 0x10L;
                    dirtyFlags |= badgesGet1NotNull ? 0x2000L : 0x1000L;
                    dirtyFlags |= badgesGet1NotNull ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // Both size checks treat a null list as size 0, since the size variables keep
                    // their default when the list is null.
                    dirtyFlags |= badgesSizeEmpty ? 0x2000000000L : 0x1000000000L;
                    dirtyFlags |= badgesSizeEmpty ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    dirtyFlags |= badgesGet2NotNull ? 0x8000L : 0x4000L;
                    dirtyFlags |= badgesGet2NotNull ? 0x2000000L : 0x1000000L;
                    dirtyFlags |= badgesGet2NotNull ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // For a non-null list, badgesSizeNotEmpty is always the inverse of
                    // badgesSizeEmpty. The size is read twice, but the list is not changed in
                    // between.
                    dirtyFlags |= badgesSizeNotEmpty ? 0x8L : 0x4L;
            }

                // A missing slot leaves its acquired date null, and TextUtils.isEmpty treats that
                // as empty. An absent badge therefore also gets alpha 0.2, even though it is
                // hidden.
                if (badgesGet3 != null) {
                    // read Badges.get(3).getAcquiredDate()
                    badgesGet3AcquiredDate = badgesGet3.getAcquiredDate();
                }
                if (badgesGet4 != null) {
                    // read Badges.get(4).getAcquiredDate()
                    badgesGet4AcquiredDate = badgesGet4.getAcquiredDate();
                }
                if (badgesGet0 != null) {
                    // read Badges.get(0).getAcquiredDate()
                    badgesGet0AcquiredDate = badgesGet0.getAcquiredDate();
                }
                if (badgesGet1 != null) {
                    // read Badges.get(1).getAcquiredDate()
                    badgesGet1AcquiredDate = badgesGet1.getAcquiredDate();
                }
                if (badgesGet2 != null) {
                    // read Badges.get(2).getAcquiredDate()
                    badgesGet2AcquiredDate = badgesGet2.getAcquiredDate();
                }
                // read Badges.get(3) != null ? View.VISIBLE : View.INVISIBLE
                badgesGet3Visibility = badgesGet3NotNull ? View.VISIBLE : View.INVISIBLE;
                // read Badges.get(4) != null ? View.VISIBLE : View.INVISIBLE
                badgesGet4Visibility = badgesGet4NotNull ? View.VISIBLE : View.INVISIBLE;
                // read Badges.get(0) != null ? View.VISIBLE : View.INVISIBLE
                badgesGet0Visibility = badgesGet0NotNull ? View.VISIBLE : View.INVISIBLE;
                // read Badges.get(1) != null ? View.VISIBLE : View.INVISIBLE
                badgesGet1Visibility = badgesGet1NotNull ? View.VISIBLE : View.INVISIBLE;
                // read Badges.size() == 0 ? View.INVISIBLE : View.VISIBLE
                badgesVisibility = badgesSizeEmpty ? View.INVISIBLE : View.VISIBLE;
                // read Badges.size() == 0 ? View.GONE : View.VISIBLE
                viewMoreVisibility = badgesSizeEmpty ? View.GONE : View.VISIBLE;
                // read Badges.get(2) != null ? View.VISIBLE : View.INVISIBLE
                badgesGet2Visibility = badgesGet2NotNull ? View.VISIBLE : View.INVISIBLE;
                // read Badges.size() != 0 ? View.VISIBLE : View.GONE
                mboundView8Visibility = badgesSizeNotEmpty ? View.VISIBLE : View.GONE;

                // read Badges.get(3).acquiredDate.empty
                badgesGet3AcquiredDateIsEmpty = TextUtils.isEmpty(badgesGet3AcquiredDate);
                // read Badges.get(4).acquiredDate.empty
                badgesGet4AcquiredDateIsEmpty = TextUtils.isEmpty(badgesGet4AcquiredDate);
                // read Badges.get(0).acquiredDate.empty
                badgesGet0AcquiredDateIsEmpty = TextUtils.isEmpty(badgesGet0AcquiredDate);
                // read Badges.get(1).acquiredDate.empty
                badgesGet1AcquiredDateIsEmpty = TextUtils.isEmpty(badgesGet1AcquiredDate);
                // read Badges.get(2).acquiredDate.empty
                badgesGet2AcquiredDateIsEmpty = TextUtils.isEmpty(badgesGet2AcquiredDate);
            // Records the empty or non-empty branch of each acquired-date check. The alpha values
            // below come straight from those booleans: for example, a badge whose acquired date is
            // the empty string gets 0.2, and one with any date text gets 1.0.
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet3AcquiredDateIsEmpty) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet4AcquiredDateIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet0AcquiredDateIsEmpty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet1AcquiredDateIsEmpty) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(badgesGet2AcquiredDateIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                    // read Badges.get(3).acquiredDate.empty ? 0.2f : 1.0f
                    badgesGet3Alpha = (badgesGet3AcquiredDateIsEmpty) ? (float) (0.2f) : 1.0f;
                    // read Badges.get(4).acquiredDate.empty ? 0.2f : 1.0f
                    badgesGet4Alpha = (badgesGet4AcquiredDateIsEmpty) ? (float) (0.2f) : 1.0f;
                    // read Badges.get(0).acquiredDate.empty ? 0.2f : 1.0f
                    badgesGet0Alpha = (badgesGet0AcquiredDateIsEmpty) ? (float) (0.2f) : 1.0f;
                    // read Badges.get(1).acquiredDate.empty ? 0.2f : 1.0f
                    badgesGet1Alpha = (badgesGet1AcquiredDateIsEmpty) ? (float) (0.2f) : 1.0f;
                    // read Badges.get(2).acquiredDate.empty ? 0.2f : 1.0f
                    badgesGet2Alpha = (badgesGet2AcquiredDateIsEmpty) ? (float) (0.2f) : 1.0f;
        }
        // Title and image URL getters run only when the bit for their "slot not null" branch was
        // set above. This avoids calling a getter on a missing badge. For example, bit 0x20000000
        // is set only when slot 4 exists.
        if ((dirtyFlags & 0x20000000L) != 0) {

                if (badgesGet4 != null) {
                    // read Badges.get(4).getBadgeTitle()
                    badgesGet4BadgeTitle = badgesGet4.getBadgeTitle();
                }
        }
        // Slot 3's image URL is read only on the non-null branch that bit 0x20000 records.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (badgesGet3 != null) {
                    // read Badges.get(3).getBadgeImageUrl()
                    badgesGet3BadgeImageUrl = badgesGet3.getBadgeImageUrl();
                }
        }
        if ((dirtyFlags & 0x8000L) != 0) {

                if (badgesGet2 != null) {
                    // read Badges.get(2).getBadgeImageUrl()
                    badgesGet2BadgeImageUrl = badgesGet2.getBadgeImageUrl();
                }
        }
        if ((dirtyFlags & 0x200000L) != 0) {

                if (badgesGet0 != null) {
                    // read Badges.get(0).getBadgeTitle()
                    badgesGet0BadgeTitle = badgesGet0.getBadgeTitle();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (badgesGet1 != null) {
                    // read Badges.get(1).getBadgeTitle()
                    badgesGet1BadgeTitle = badgesGet1.getBadgeTitle();
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (badgesGet0 != null) {
                    // read Badges.get(0).getBadgeImageUrl()
                    badgesGet0BadgeImageUrl = badgesGet0.getBadgeImageUrl();
                }
        }
        if ((dirtyFlags & 0x8000000000L) != 0) {

                if (badgesGet2 != null) {
                    // read Badges.get(2).getBadgeTitle()
                    badgesGet2BadgeTitle = badgesGet2.getBadgeTitle();
                }
        }
        if ((dirtyFlags & 0x800000000L) != 0) {

                if (badgesGet3 != null) {
                    // read Badges.get(3).getBadgeTitle()
                    badgesGet3BadgeTitle = badgesGet3.getBadgeTitle();
                }
        }
        if ((dirtyFlags & 0x80000L) != 0) {

                if (badgesGet4 != null) {
                    // read Badges.get(4).getBadgeImageUrl()
                    badgesGet4BadgeImageUrl = badgesGet4.getBadgeImageUrl();
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                if (badgesGet1 != null) {
                    // read Badges.get(1).getBadgeImageUrl()
                    badgesGet1BadgeImageUrl = badgesGet1.getBadgeImageUrl();
                }
        }
        // Chooses each slot's title and image, using null for a missing badge. The getter results
        // above are only present on the non-null branch, so the null check here matches the one
        // that gated the read.
        if ((dirtyFlags & 0x3L) != 0) {
                // read Badges.get(0) != null ? Badges.get(0).getBadgeTitle() : null
                badgesGet0Title = badgesGet0NotNull ? badgesGet0BadgeTitle : null;
                // read Badges.get(1) != null ? Badges.get(1).getBadgeTitle() : null
                badgesGet1Title = badgesGet1NotNull ? badgesGet1BadgeTitle : null;
                // read Badges.get(2) != null ? Badges.get(2).getBadgeTitle() : null
                badgesGet2Title = badgesGet2NotNull ? badgesGet2BadgeTitle : null;
                // read Badges.get(3) != null ? Badges.get(3).getBadgeTitle() : null
                badgesGet3Title = badgesGet3NotNull ? badgesGet3BadgeTitle : null;
                // read Badges.get(4) != null ? Badges.get(4).getBadgeTitle() : null
                badgesGet4Title = badgesGet4NotNull ? badgesGet4BadgeTitle : null;
                // read Badges.get(0) != null ? Badges.get(0).getBadgeImageUrl() : null
                badgesGet0Image = badgesGet0NotNull ? badgesGet0BadgeImageUrl : null;
                // read Badges.get(1) != null ? Badges.get(1).getBadgeImageUrl() : null
                badgesGet1Image = badgesGet1NotNull ? badgesGet1BadgeImageUrl : null;
                // read Badges.get(2) != null ? Badges.get(2).getBadgeImageUrl() : null
                badgesGet2Image = badgesGet2NotNull ? badgesGet2BadgeImageUrl : null;
                // read Badges.get(3) != null ? Badges.get(3).getBadgeImageUrl() : null
                badgesGet3Image = badgesGet3NotNull ? badgesGet3BadgeImageUrl : null;
                // read Badges.get(4) != null ? Badges.get(4).getBadgeImageUrl() : null
                badgesGet4Image = badgesGet4NotNull ? badgesGet4BadgeImageUrl : null;
        }

    // Views are updated only when the badges or a full invalidate caused this pass. Example: three
    // badges, the second with no acquired date, gives badge1 to badge3 visible with alpha 1.0, 0.2
    // and 1.0, and badge4 and badge5 invisible with null image and description.
    if ((dirtyFlags & 0x3L) != 0) {

        // View.setAlpha exists only from API level 11, so older platforms skip the dimming and
        // show every badge fully opaque.
        if (getBuildSdkInt() >= 11) {

            this.badge1.setAlpha(badgesGet0Alpha);
            this.badge2.setAlpha(badgesGet1Alpha);
            this.badge3.setAlpha(badgesGet2Alpha);
            this.badge4.setAlpha(badgesGet3Alpha);
            this.badge5.setAlpha(badgesGet4Alpha);
        }
        // Each slot's URL, or null for a missing badge, goes through the shared image adapter. The
        // slot's visibility is then set to INVISIBLE or VISIBLE. INVISIBLE keeps the slot's space,
        // so the present badges do not shift position.
        HomeBindingAdapterKt.setImageUrl(this.badge1, badgesGet0Image);
        this.badge1.setVisibility(badgesGet0Visibility);
        HomeBindingAdapterKt.setImageUrl(this.badge2, badgesGet1Image);
        this.badge2.setVisibility(badgesGet1Visibility);
        HomeBindingAdapterKt.setImageUrl(this.badge3, badgesGet2Image);
        this.badge3.setVisibility(badgesGet2Visibility);
        HomeBindingAdapterKt.setImageUrl(this.badge4, badgesGet3Image);
        this.badge4.setVisibility(badgesGet3Visibility);
        HomeBindingAdapterKt.setImageUrl(this.badge5, badgesGet4Image);
        this.badge5.setVisibility(badgesGet4Visibility);
        // For an empty or null list, the badge row becomes INVISIBLE and keeps its space, while
        // the text view and the view-more control become GONE and collapse.
        this.badges.setVisibility(badgesVisibility);
        this.mboundView8.setVisibility(mboundView8Visibility);
        this.viewMore.setVisibility(viewMoreVisibility);
        // View.setContentDescription needs API level 4. Each badge's title is used as its
        // accessibility label, and a missing badge gets null.
        if (getBuildSdkInt() >= 4) {

            this.badge1.setContentDescription(badgesGet0Title);
            this.badge2.setContentDescription(badgesGet1Title);
            this.badge3.setContentDescription(badgesGet2Title);
            this.badge4.setContentDescription(badgesGet3Title);
            this.badge5.setContentDescription(badgesGet4Title);
        }
    }
    }

    /**
     * No observable objects are registered with this binding, so no field change can mark it
     * dirty. Rebinds come only from setBadges and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
