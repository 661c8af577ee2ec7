/*
 * Pushes a click listener and a MoreServicesItem into an app entry's views. The listener goes on
 * the whole entry and the item's service name goes into the title. Each setter marks its own dirty
 * bit, notifies observers and requests a rebind. executeBindings then applies only the parts whose
 * bits are set, or everything after invalidateAll.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.moreservices.MoreServicesItem;

public class FragmentMoreServicesAppItemBindingImpl extends FragmentMoreServicesAppItemBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   /**
    * Bit 1 is the listener, bit 2 the item and bit 4 a full rebind; -1 keeps bindings pending
    * until the first pass.
    */
   private long mDirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Only the icon lacks a binding tag, so it is looked up by id into slot 2. The root and
      // title come from their tags as slots 0 and 1.
      ids.put(2131361958, 2);
   }

   public FragmentMoreServicesAppItemBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
      this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private FragmentMoreServicesAppItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      // Slot 0, the root itself, is passed as appItem, so the click listener covers the whole
      // entry.
      super(dataBindingComponent, root, 0, (ImageView)bindings[2], (ConstraintLayout)bindings[0], (TextView)bindings[1]);
      this.appItem.setTag(null);
      this.appTitle.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
      // Id 25 is the listener and 86 the item, the same ids the setters notify with. Other ids
      // return false.
      if (25 == variableId) {
         this.setClickListener((android.view.View.OnClickListener)value);
         return true;
      } else if (86 == variableId) {
         this.setItem((MoreServicesItem)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
      this.mClickListener = clickListener;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(25);
      super.requestRebind();
   }

   @Override
   public void setItem(@Nullable MoreServicesItem item) {
      this.mItem = item;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(86);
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
         // Flags are copied and zeroed under the lock so changes made while binding trigger
         // another pass.
         this.mDirtyFlags = 0L;
      }

      android.view.View.OnClickListener clickListener = this.mClickListener;
      MoreServicesItem item = this.mItem;
      String serviceName = null;
      // A null item leaves serviceName null, so the title is set to null rather than kept.
      if ((dirtyFlags & 6L) != 0L && item != null) {
         serviceName = item.getServiceName();
      }

      // Mask 5 = bit 1 or bit 4. Example: after setItem only, the flags are 2, so the listener is
      // not reassigned.
      if ((dirtyFlags & 5L) != 0L) {
         this.appItem.setOnClickListener(clickListener);
      }

      // Mask 6 = bit 2 or bit 4, the same condition under which serviceName was read.
      if ((dirtyFlags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.appTitle, serviceName);
      }

   }
}
