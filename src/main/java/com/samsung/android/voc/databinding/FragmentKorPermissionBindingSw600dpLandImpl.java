/*
 * Binds the landscape wide-screen permission layout and updates textNeedPermission from isPOver.
 * The constructor chain works in two steps. mapBindings fills a 13-slot array, and the base class
 * receives those views, with null for the three view parameters this layout lacks. Changes flow
 * through setIsPOver, which marks bit 2 and requests a rebind. executeBindings then swaps the
 * flags to zero under the lock and writes the chosen string when bit 2 or the full-rebind bit 4 is
 * set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;

public class FragmentKorPermissionBindingSw600dpLandImpl extends FragmentKorPermissionBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final RelativeLayout rootLayout;
   /**
    * Bit 2 tracks isPOver and bit 4 a full rebind. The initial -1 keeps hasPendingBindings true
    * until the first executeBindings.
    */
   private long mDirtyFlags = -1L;

   static {
      // Untagged views get slots 2 to 12; slots 0 and 1 are the root and the tagged
      // textNeedPermission.
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.setting_scrollview, 2);
      sViewsWithIds.put(2131363077, 3);
      sViewsWithIds.put(2131363081, 4);
      sViewsWithIds.put(2131364548, 5);
      sViewsWithIds.put(2131364401, 6);
      sViewsWithIds.put(2131364547, 7);
      sViewsWithIds.put(2131363119, 8);
      sViewsWithIds.put(2131363075, 9);
      sViewsWithIds.put(2131363076, 10);
      sViewsWithIds.put(2131362195, 11);
      sViewsWithIds.put(2131363446, 12);
   }

   public FragmentKorPermissionBindingSw600dpLandImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
      // 13 slots cover indices 0 to 12, the highest one read below.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   private FragmentKorPermissionBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The three nulls fill base parameters for views missing from this layout. Slots 6 and 5
      // fill the last TextView and View parameters.
      super(bindingComponent, root, 0, (Button)bindings[11], null, (ConstraintLayout)bindings[9], (FrameLayout)bindings[10], (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[4], (RecyclerView)bindings[8], null, (ProgressBar)bindings[12], (NestedScrollView)bindings[2], (TextView)bindings[1], (TextView)bindings[6], null, (View)bindings[7], (View)bindings[5]);
      this.rootLayout = (RelativeLayout)bindings[0];
      // Removes the binding tags mapBindings used, before setRootTag ties the root to this
      // binding.
      this.rootLayout.setTag(null);
      this.textNeedPermission.setTag(null);
      this.setRootTag(root);
      // Called after all fields are assigned because the rebind it schedules reads them.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 4 alone is enough, since every binding in executeBindings checks a mask that
         // includes it.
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
      // Returns true only for ids 62 and 74, passing the value through a cast to Boolean.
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
         // Set under the lock so it is not lost to a concurrent reset. notifyPropertyChanged(74)
         // informs listeners of this variable before the rebind is requested.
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
         // Reading and zeroing in one locked step means bits set by a setter during this pass
         // survive for the next one.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String needPermissionText = null;
      Boolean isPOver = this.mIsPOver;
      // Mask 6 = bit 2 (isPOver) or bit 4 (full rebind).
      if ((dirtyFlags & 6L) != 0L) {
         // A null isPOver unboxes to false, so it selects the second string.
         boolean isPOverValue = ViewDataBinding.safeUnbox(isPOver);
         if ((dirtyFlags & 6L) != 0L) {
            if (isPOverValue) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         // Example: after setIsPOver(true) the flags are 2, 2 & 6 is nonzero, and the first string
         // resource is loaded from the text view's resources.
         if (isPOverValue) {
            needPermissionText = this.textNeedPermission.getResources().getString(2131887762);
         } else {
            needPermissionText = this.textNeedPermission.getResources().getString(2131887763);
         }
      }

      // Writes only when the text was recomputed above, so needPermissionText is non-null here.
      if ((dirtyFlags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.textNeedPermission, needPermissionText);
      }

   }
}
