/*
 * Binds the permission-screen layout for wide screens to its views and keeps one text view in step
 * with the isPOver variable. The public constructor collects the views with mapBindings and hands
 * them to the base class. The private constructor then clears view tags and calls invalidateAll,
 * so the first pass writes every binding. setIsPOver stores the value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the instance lock
 * and picks one of two string resources for textNeedPermission.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.loyalty.R;

public class FragmentKorPermissionBindingSw600dpImpl extends FragmentKorPermissionBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final RelativeLayout rootLayout;
   /**
    * Dirty bits: 2 marks an isPOver change and 4 marks a full rebind. The field starts at -1 so
    * every bit is set until the constructor's invalidateAll narrows it to 4.
    */
   private long mDirtyFlags = -1L;

   static {
      // Maps view ids that carry no binding tag to their slot in the bindings array. Slot 0 is the
      // root and slot 1 the tagged text view, so these slots start at 2.
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.menu_settings, 2);
      sViewsWithIds.put(R.id.collapsing_toolbar, 3);
      sViewsWithIds.put(2131364461, 4);
      sViewsWithIds.put(R.id.setting_scrollview, 5);
      sViewsWithIds.put(2131363077, 6);
      sViewsWithIds.put(2131363081, 7);
      sViewsWithIds.put(2131364547, 8);
      sViewsWithIds.put(2131363119, 9);
      sViewsWithIds.put(2131363075, 10);
      sViewsWithIds.put(2131363076, 11);
      sViewsWithIds.put(2131362195, 12);
      sViewsWithIds.put(2131363446, 13);
   }

   public FragmentKorPermissionBindingSw600dpImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
      // 14 is the array size: slots 0 to 13, matching the highest index the private constructor
      // reads.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
   }

   private FragmentKorPermissionBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are passed in the order of the base constructor's view parameters. The two null
      // arguments are views this layout does not contain, so those base fields stay null here.
      super(bindingComponent, root, 0, (Button)bindings[12], (CollapsingToolbarLayout)bindings[3], (ConstraintLayout)bindings[10], (FrameLayout)bindings[11], (ConstraintLayout)bindings[6], (ConstraintLayout)bindings[7], (RecyclerView)bindings[9], (AppBarLayout)bindings[2], (ProgressBar)bindings[13], (NestedScrollView)bindings[5], (TextView)bindings[1], null, (Toolbar)bindings[4], (View)bindings[8], null);
      this.rootLayout = (RelativeLayout)bindings[0];
      // Clears the tags that mapBindings read from these views, then setRootTag links the root
      // view to this binding.
      this.rootLayout.setTag(null);
      this.textNeedPermission.setTag(null);
      this.setRootTag(root);
      // Must come last because it needs the fields set above; it schedules the first
      // executeBindings with all bindings dirty.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, since bit 4 alone already makes executeBindings rewrite every
         // binding.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Ids 62 and 74 select the two variables, and 74 is the id setIsPOver notifies with. Any
      // other id returns false; a value of the wrong type throws ClassCastException at the cast.
      if (62 == variableId) {
         this.setIsJPCountry((Boolean)value);
         return true;
      } else if (74 == variableId) {
         this.setIsPOver((Boolean)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setIsJPCountry(@Nullable Boolean isJPCountry) {
      this.mIsJPCountry = isJPCountry;
   }

   @Override
   public void setIsPOver(@Nullable Boolean isPOver) {
      this.mIsPOver = isPOver;
      synchronized(this) {
         // The bit is set under the lock so it cannot slip between executeBindings reading the
         // flags and resetting them. requestRebind then schedules executeBindings.
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(74);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Takes a snapshot and clears the flags in one locked step, so a change made during
         // binding sets fresh bits and triggers a later pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String needPermissionText = null;
      Boolean isPOver = this.mIsPOver;
      // Mask 6 covers bits 2 and 4: the text is recomputed when isPOver changed or on a full
      // rebind.
      if ((dirtyFlags & 6L) != 0L) {
         // safeUnbox turns null into false. Example: setIsPOver(null) sets bit 2, and this pass
         // then shows the second string, the same as for false.
         boolean isPOverValue = ViewDataBinding.safeUnbox(isPOver);
         if ((dirtyFlags & 6L) != 0L) {
            if (isPOverValue) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         if (isPOverValue) {
            needPermissionText = this.textNeedPermission.getResources().getString(2131887762);
         } else {
            needPermissionText = this.textNeedPermission.getResources().getString(2131887763);
         }
      }

      // Uses the same mask as the recompute, so the text is only written when needPermissionText
      // was actually set from a resource.
      if ((dirtyFlags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.textNeedPermission, needPermissionText);
      }

   }
}
