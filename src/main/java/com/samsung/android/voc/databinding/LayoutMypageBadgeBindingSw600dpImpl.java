/*
 * Binds a list of badges to a card with a grid of nine badge image slots and an empty-state text.
 * setBadges stores the list and sets dirty bit 0x1. invalidateAll sets bit 0x2. Both then request
 * a rebind. executeBindings later takes a snapshot of the flags and clears them under the instance
 * lock. It reads the first nine list entries, ignoring any beyond that, and pushes an image URL,
 * visibility, alpha and content description into each slot. It also switches between the grid and
 * the empty text. Flag reads and writes are synchronized on the instance, and views are written
 * only in executeBindings.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.home.HomeActivity;

import java.util.ArrayList;

public class LayoutMypageBadgeBindingSw600dpImpl extends LayoutMypageBadgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three layout IDs to fixed slots 12, 13 and 14 of the bindings array, so mapBindings can
     * find views that carry no binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 12);
        sViewsWithIds.put(R.id.view_more, 13);
        sViewsWithIds.put(R.id.badge_all_my_badges, 14);
    }
    /**
     * The empty-state text found at bindings slot 11; it is kept here because the parent binding
     * has no field for it.
     */
    private final TextView mboundView11;

    public LayoutMypageBadgeBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array: 0 is the card root, 1 the badge grid, 2 to 10 the
        // nine badge images, 11 the empty text, and 12 to 14 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutMypageBadgeBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the parent in its constructor order; the three null arguments
        // are parent fields that this layout does not supply.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.Button) bindings[13]
            );
        // Clears the view tags that were used to locate the views during mapping, once each view
        // is held in a field.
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
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full bind, so
        // the views are filled even before setBadges is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the 0x3 mask tested in executeBindings, so a full invalidation
                // alone recomputes every slot from the current mBadges.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted. The cast is unchecked, so a value that is not an
        // ArrayList fails with ClassCastException, and any other id returns false.
        if (12 == variableId) {
            setBadges((ArrayList<Badge>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadges(ArrayList<Badge> Badges) {
        // The field is written outside the lock; only the flag update is synchronized, and
        // executeBindings reads the field after taking its flag snapshot.
        this.mBadges = Badges;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 12, the same id that setVariable routes here, and then
        // schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing in this binding is observable, so no field change can mark
        // bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears both words inside the lock, so a setBadges call that
            // arrives during the bind sets its bit again and triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        java.util.ArrayList<com.samsung.android.voc.data.lithium.userinfo.Badge> mBadges = this.mBadges;
        Badge badges0 = null;
        Badge badges1 = null;
        Badge badges2 = null;
        Badge badges3 = null;
        Badge badges4 = null;
        Badge badges5 = null;
        Badge badges6 = null;
        Badge badges7 = null;
        Badge badges8 = null;
        int badgesSize = 0;
        float badge1Alpha = 0f;
        float badge2Alpha = 0f;
        float badge3Alpha = 0f;
        float badge4Alpha = 0f;
        float badge5Alpha = 0f;
        float badge6Alpha = 0f;
        float badge7Alpha = 0f;
        float badge8Alpha = 0f;
        float badge9Alpha = 0f;
        int badge1Visibility = 0;
        int badge2Visibility = 0;
        int badge3Visibility = 0;
        int badge4Visibility = 0;
        int badge5Visibility = 0;
        int badge6Visibility = 0;
        int badge7Visibility = 0;
        int badge8Visibility = 0;
        int badge9Visibility = 0;
        String badge1ImageUrl = null;
        String badge2ImageUrl = null;
        String badge3ImageUrl = null;
        String badge4ImageUrl = null;
        String badge5ImageUrl = null;
        String badge6ImageUrl = null;
        String badge7ImageUrl = null;
        String badge8ImageUrl = null;
        String badge9ImageUrl = null;
        String badge1Title = null;
        String badge2Title = null;
        String badge3Title = null;
        String badge4Title = null;
        String badge5Title = null;
        String badge6Title = null;
        String badge7Title = null;
        String badge8Title = null;
        String badge9Title = null;
        int badgesVisibility = 0;
        int emptyTextVisibility = 0;
        // Bits 0x1 (badges set) and 0x2 (full invalidate) both lead to the same recomputation of
        // all slots.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mBadges != null) {
                // getFromList yields null for an index past the end of the list, so a list with
                // three entries leaves badges3 to badges8 null. A null list leaves all nine null
                // and badgesSize at 0.
                badges0 = getFromList(mBadges, 0);
                badges1 = getFromList(mBadges, 1);
                badges2 = getFromList(mBadges, 2);
                badges3 = getFromList(mBadges, 3);
                badges4 = getFromList(mBadges, 4);
                badges5 = getFromList(mBadges, 5);
                badges6 = getFromList(mBadges, 6);
                badges7 = getFromList(mBadges, 7);
                badges8 = getFromList(mBadges, 8);
                badgesSize = mBadges.size();
            }

            // badges not yet acquired are dimmed, missing slots are hidden
            badge1Alpha = TextUtils.isEmpty(badges0 != null ? badges0.getAcquiredDate() : null) ? 0.2f : 1.0f;
            // A null slot also has an empty acquired date, so it gets 0.2. Example: in a
            // three-badge list where only the first is acquired, slot 1 gets 1.0 and slots 2 to 9
            // get 0.2.
            badge2Alpha = TextUtils.isEmpty(badges1 != null ? badges1.getAcquiredDate() : null) ? 0.2f : 1.0f;
            badge3Alpha = TextUtils.isEmpty(badges2 != null ? badges2.getAcquiredDate() : null) ? 0.2f : 1.0f;
            badge4Alpha = TextUtils.isEmpty(badges3 != null ? badges3.getAcquiredDate() : null) ? 0.2f : 1.0f;
            badge5Alpha = TextUtils.isEmpty(badges4 != null ? badges4.getAcquiredDate() : null) ? 0.2f : 1.0f;
            badge6Alpha = TextUtils.isEmpty(badges5 != null ? badges5.getAcquiredDate() : null) ? 0.2f : 1.0f;
            badge7Alpha = TextUtils.isEmpty(badges6 != null ? badges6.getAcquiredDate() : null) ? 0.2f : 1.0f;
            badge8Alpha = TextUtils.isEmpty(badges7 != null ? badges7.getAcquiredDate() : null) ? 0.2f : 1.0f;
            badge9Alpha = TextUtils.isEmpty(badges8 != null ? badges8.getAcquiredDate() : null) ? 0.2f : 1.0f;

            // INVISIBLE keeps the space of an empty slot, so the visible badges stay in their grid
            // positions and are not packed together.
            badge1Visibility = badges0 != null ? View.VISIBLE : View.INVISIBLE;
            badge2Visibility = badges1 != null ? View.VISIBLE : View.INVISIBLE;
            badge3Visibility = badges2 != null ? View.VISIBLE : View.INVISIBLE;
            badge4Visibility = badges3 != null ? View.VISIBLE : View.INVISIBLE;
            badge5Visibility = badges4 != null ? View.VISIBLE : View.INVISIBLE;
            badge6Visibility = badges5 != null ? View.VISIBLE : View.INVISIBLE;
            badge7Visibility = badges6 != null ? View.VISIBLE : View.INVISIBLE;
            badge8Visibility = badges7 != null ? View.VISIBLE : View.INVISIBLE;
            badge9Visibility = badges8 != null ? View.VISIBLE : View.INVISIBLE;

            // Each URL and title stays null for an empty slot, so the image and content
            // description are reset, not left from a previous list.
            badge1ImageUrl = badges0 != null ? badges0.getBadgeImageUrl() : null;
            badge2ImageUrl = badges1 != null ? badges1.getBadgeImageUrl() : null;
            badge3ImageUrl = badges2 != null ? badges2.getBadgeImageUrl() : null;
            badge4ImageUrl = badges3 != null ? badges3.getBadgeImageUrl() : null;
            badge5ImageUrl = badges4 != null ? badges4.getBadgeImageUrl() : null;
            badge6ImageUrl = badges5 != null ? badges5.getBadgeImageUrl() : null;
            badge7ImageUrl = badges6 != null ? badges6.getBadgeImageUrl() : null;
            badge8ImageUrl = badges7 != null ? badges7.getBadgeImageUrl() : null;
            badge9ImageUrl = badges8 != null ? badges8.getBadgeImageUrl() : null;

            badge1Title = badges0 != null ? badges0.getBadgeTitle() : null;
            badge2Title = badges1 != null ? badges1.getBadgeTitle() : null;
            badge3Title = badges2 != null ? badges2.getBadgeTitle() : null;
            badge4Title = badges3 != null ? badges3.getBadgeTitle() : null;
            badge5Title = badges4 != null ? badges4.getBadgeTitle() : null;
            badge6Title = badges5 != null ? badges5.getBadgeTitle() : null;
            badge7Title = badges6 != null ? badges6.getBadgeTitle() : null;
            badge8Title = badges7 != null ? badges7.getBadgeTitle() : null;
            badge9Title = badges8 != null ? badges8.getBadgeTitle() : null;

            // with no badges the grid is hidden and the empty text shown
            badgesVisibility = badgesSize == 0 ? View.INVISIBLE : View.VISIBLE;
            // A null list and an empty list both give size 0, so the grid becomes INVISIBLE and
            // the text VISIBLE. With three badges, the grid becomes VISIBLE and the text GONE.
            emptyTextVisibility = badgesSize == 0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha is available only from API level 11, so on older platforms the dimming
            // step is skipped.
            if (getBuildSdkInt() >= 11) {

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

            // Each slot gets its image before its visibility; slots with a null URL are still
            // passed through, so the helper sees every slot on each bind.
            HomeActivity.setImageUrl(this.badge1, badge1ImageUrl);
            this.badge1.setVisibility(badge1Visibility);
            HomeActivity.setImageUrl(this.badge2, badge2ImageUrl);
            this.badge2.setVisibility(badge2Visibility);
            HomeActivity.setImageUrl(this.badge3, badge3ImageUrl);
            this.badge3.setVisibility(badge3Visibility);
            HomeActivity.setImageUrl(this.badge4, badge4ImageUrl);
            this.badge4.setVisibility(badge4Visibility);
            HomeActivity.setImageUrl(this.badge5, badge5ImageUrl);
            this.badge5.setVisibility(badge5Visibility);
            HomeActivity.setImageUrl(this.badge6, badge6ImageUrl);
            this.badge6.setVisibility(badge6Visibility);
            HomeActivity.setImageUrl(this.badge7, badge7ImageUrl);
            this.badge7.setVisibility(badge7Visibility);
            HomeActivity.setImageUrl(this.badge8, badge8ImageUrl);
            this.badge8.setVisibility(badge8Visibility);
            HomeActivity.setImageUrl(this.badge9, badge9ImageUrl);
            this.badge9.setVisibility(badge9Visibility);
            this.badges.setVisibility(badgesVisibility);
            this.mboundView11.setVisibility(emptyTextVisibility);
            // setContentDescription is guarded at API level 4; the titles become the spoken labels
            // for the badge images.
            if (getBuildSdkInt() >= 4) {

                    this.badge1.setContentDescription(badge1Title);
                    this.badge2.setContentDescription(badge2Title);
                    this.badge3.setContentDescription(badge3Title);
                    this.badge4.setContentDescription(badge4Title);
                    this.badge5.setContentDescription(badge5Title);
                    this.badge6.setContentDescription(badge6Title);
                    this.badge7.setContentDescription(badge7Title);
                    this.badge8.setContentDescription(badge8Title);
                    this.badge9.setContentDescription(badge9Title);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, so anything that checks hasPendingBindings before the
     * constructor runs invalidateAll sees pending work.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badges
        flag 1 (0x2L): null
    flag mapping end*/
}
