/*
 * Binds an optional list of badges to twelve image slots inside a card, plus a button and a text
 * view that depend on whether the list has any entries. setBadges or invalidateAll sets a dirty
 * bit and requests a rebind, and executeBindings later reads those bits under the object lock and
 * refreshes every slot at once. The two dirty-flag words are the only state shared between those
 * callers and the binding pass.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.home.HomeActivity;

import java.util.ArrayList;

public class LayoutMypageBadgeBindingSw600dpLandImpl extends LayoutMypageBadgeBinding {
   private static final IncludedLayouts sIncludes = null;
   /**
    * Maps two resource ids to binding slots 16 and 17 so mapBindings can place those views, which
    * have no bound expressions.
    */
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   private long mDirtyFlags_1;
   private final TextView mboundView15;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131298748, 16);
      sViewsWithIds.put(2131296502, 17);
   }

   public LayoutMypageBadgeBindingSw600dpLandImpl(DataBindingComponent component, View root) {
      // Eighteen slots are collected from the view tree, so indices 0 through 17 are valid in the
      // bindings array.
      this(component, root, mapBindings(component, root, 18, sIncludes, sViewsWithIds));
   }

   private LayoutMypageBadgeBindingSw600dpLandImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (ImageView)bindings[3], (ImageView)bindings[12], (ImageView)bindings[13], (ImageView)bindings[14], (ImageView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[6], (ImageView)bindings[7], (ImageView)bindings[8], (ImageView)bindings[9], (ImageView)bindings[10], (ImageView)bindings[11], (CardView)bindings[0], (TextView)bindings[17], (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[16], (Button)bindings[1]);
      this.mDirtyFlags = -1L;
      this.mDirtyFlags_1 = -1L;
      this.badge1.setTag((Object)null);
      this.badge10.setTag((Object)null);
      this.badge11.setTag((Object)null);
      this.badge12.setTag((Object)null);
      this.badge2.setTag((Object)null);
      this.badge3.setTag((Object)null);
      this.badge4.setTag((Object)null);
      this.badge5.setTag((Object)null);
      this.badge6.setTag((Object)null);
      this.badge7.setTag((Object)null);
      this.badge8.setTag((Object)null);
      this.badge9.setTag((Object)null);
      this.badgeLayout.setTag((Object)null);
      this.badges.setTag((Object)null);
      this.mboundView15 = (TextView)bindings[15];
      this.mboundView15.setTag((Object)null);
      this.viewMore.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         // Bit value 2 marks a full refresh, so executeBindings' mask of 3 accepts it even when no
         // badges were ever set.
         this.mDirtyFlags = 2L;
         this.mDirtyFlags_1 = 0L;
      }

      this.requestRebind();
   }

   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L || this.mDirtyFlags_1 != 0L;
      }
   }

   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Variable id 129 is the only one this binding accepts; any other id returns false so the
      // caller knows it was ignored.
      if (129 == variableId) {
         this.setBadges((ArrayList)variable);
      } else {
         handled = false;
      }

      return handled;
   }

   public void setBadges(ArrayList<Badge> badges) {
      this.mBadges = badges;
      synchronized (this) {
         // Bit value 1 marks the badge list as changed; it is OR-ed so a pending full refresh is
         // kept.
         this.mDirtyFlags |= 1L;
      }

      super.notifyPropertyChanged(129);
      super.requestRebind();
   }

   protected void executeBindings() {
      long dirtyFlags;
      // Flags are copied and cleared under the lock so a setter running during the pass queues a
      // new rebind rather than being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
         this.mDirtyFlags_1 = 0L;
      }

      ArrayList<Badge> badgeList = this.mBadges;
      // Neither bit 1 nor bit 2 is set, so nothing this binding shows has changed.
      if ((dirtyFlags & 3L) == 0L) {
         return;
      }

      ImageView[] badgeViews = new ImageView[] {
         this.badge1, this.badge2, this.badge3, this.badge4, this.badge5, this.badge6,
         this.badge7, this.badge8, this.badge9, this.badge10, this.badge11, this.badge12
      };
      int count = badgeViews.length;
      Badge[] shownBadges = new Badge[count];
      float[] alphas = new float[count];
      int size = 0;
      if (badgeList != null) {
         for (int index = 0; index < count; index++) {
            // getFromList yields null past the list's end, so a list of 3 fills slots 0 to 2 and
            // leaves 9 slots null.
            shownBadges[index] = getFromList(badgeList, index);
         }

         // Stays 0 for a null list, so null and empty lists are handled the same way below.
         size = badgeList.size();
      }

      for (int index = 0; index < count; index++) {
         Badge badge = shownBadges[index];
         String acquiredDate = badge != null ? badge.getAcquiredDate() : null;
         // Badges that have not been acquired yet are dimmed.
         alphas[index] = TextUtils.isEmpty(acquiredDate) ? 0.2F : 1.0F;
      }

      // Lists longer than twelve count as non-empty, but only their first twelve entries are
      // shown.
      boolean noBadges = size == 0;

      if (getBuildSdkInt() >= 11) {
         for (int index = 0; index < count; index++) {
            badgeViews[index].setAlpha(alphas[index]);
         }
      }

      for (int index = 0; index < count; index++) {
         Badge badge = shownBadges[index];
         HomeActivity.setImageUrl(badgeViews[index], badge != null ? badge.getBadgeImageUrl() : null);
         // Empty slots stay INVISIBLE rather than GONE, so they keep their space in the layout.
         badgeViews[index].setVisibility(badge != null ? View.VISIBLE : View.INVISIBLE);
      }

      this.badges.setVisibility(noBadges ? View.INVISIBLE : View.VISIBLE);
      // With no badges the card shows this text view instead of the grid and hides the view-more
      // button.
      this.mboundView15.setVisibility(noBadges ? View.VISIBLE : View.GONE);
      this.viewMore.setVisibility(noBadges ? View.GONE : View.VISIBLE);

      if (getBuildSdkInt() >= 4) {
         for (int index = 0; index < count; index++) {
            Badge badge = shownBadges[index];
            badgeViews[index].setContentDescription(badge != null ? badge.getBadgeTitle() : null);
         }
      }
   }

   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so a field change never triggers a rebind.
      return false;
   }
}
