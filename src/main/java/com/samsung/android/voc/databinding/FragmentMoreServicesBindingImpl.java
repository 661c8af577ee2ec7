/*
 * Connects the more-services list to its recycler view. setMoreServiceList stores the list, sets
 * dirty bit 1 and requests a rebind. executeBindings, holding the lock only while swapping the
 * flags to zero, then passes the list to MoreServicesFragment.bindItem whenever bit 1 or the
 * full-rebind bit 2 is set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.moreservices.MoreServicesFragment;
import com.samsung.android.voc.moreservices.MoreServicesItem;

import java.util.ArrayList;

public class FragmentMoreServicesBindingImpl extends FragmentMoreServicesBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final ConstraintLayout rootLayout;
   /**
    * Bit 1 marks a new list and bit 2 a full rebind; the initial -1 marks everything pending.
    */
   private long mDirtyFlags = -1L;

   static {
      // The untagged empty-text view and app picker get slots 2 and 3; the tagged recycler view is
      // slot 1.
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131362659, 2);
      sViewsWithIds.put(2131361961, 3);
   }

   public FragmentMoreServicesBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
      this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private FragmentMoreServicesBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      // Slots are reordered to match the base parameters: 3 is the app picker, 2 the empty text
      // and 1 the recycler view.
      super(dataBindingComponent, root, 0, (RoundedLinearLayout)bindings[3], (TextView)bindings[2], (RecyclerView)bindings[1]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.recyclerView.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 2 alone makes the next executeBindings call bindItem.
         this.mDirtyFlags = 2L;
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
      boolean handled;
      if (98 == variableId) {
         // The raw cast does not check element types, so a list of other objects passes here.
         this.setMoreServiceList((ArrayList)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setMoreServiceList(@Nullable ArrayList<MoreServicesItem> moreServiceList) {
      this.mMoreServiceList = moreServiceList;
      synchronized(this) {
         // Marked under the lock so a concurrent reset in executeBindings cannot drop it.
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(98);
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
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ArrayList<MoreServicesItem> moreServiceList = this.mMoreServiceList;
      // Mask 3 = bit 1 or bit 2. Example: the first pass after construction has flags 2 and calls
      // bindItem even if no list was set.
      if ((dirtyFlags & 3L) != 0L) {
         // The list goes through as held, including null when setMoreServiceList was never called
         // or was given null.
         MoreServicesFragment.bindItem(this.recyclerView, moreServiceList);
      }
   }
}
