/*
 * Binds a solution item to a two-slot layout. Slot 0 is the root LinearLayout, kept as mboundView0
 * and given the click listener, and slot 1 is the title. No id map is used, so both views are
 * found by their binding tags. Each setter stores its value, ORs in its dirty bit under the lock
 * and requests a pass. executeBindings then snapshots and clears the bits and updates only the
 * views whose bits are set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent;

/**
 * Shows itemContent's title and sets clickListener on the root. 0x1 marks a new itemContent, 0x2 a
 * new clickListener, 0x4 a full rebind.
 */
public class SearchSolutionItemBindingImpl extends SearchSolutionItemBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final LinearLayout mboundView0;
   private long mDirtyFlags = -1L;

   public SearchSolutionItemBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
      this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private SearchSolutionItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      super(dataBindingComponent, root, 0, (TextView)bindings[1]);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      // Clears the binding tag that title was matched by.
      this.title.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 0x4L;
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
      // Variables by id are refused, so the item and listener reach this binding only through
      // their typed setters.
      return false;
   }

   @Override
   public void setItemContent(@Nullable SolutionItemViewContent itemContent) {
      this.mItemContent = itemContent;
      synchronized(this) {
         this.mDirtyFlags |= 0x1L;
      }
      this.requestRebind();
   }

   @Override
   public void setClickListener(@Nullable View.OnClickListener clickListener) {
      this.mClickListener = clickListener;
      synchronized(this) {
         this.mDirtyFlags |= 0x2L;
      }
      this.requestRebind();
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
      // 0x5 covers a new itemContent or a full rebind. For example, after setItemContent alone the
      // flags are 0x1: 0x1 & 0x5 = 1 updates the title, while 0x1 & 0x6 = 0 leaves the listener
      // alone. A null item sets null text, which TextView shows as empty.
      if ((dirtyFlags & 0x5L) != 0) {
         this.title.setText(mItemContent != null ? mItemContent.getTitle() : null);
      }
      if ((dirtyFlags & 0x6L) != 0) {
         // A null listener removes the row's click handler.
         this.mboundView0.setOnClickListener(mClickListener);
      }
   }
}
