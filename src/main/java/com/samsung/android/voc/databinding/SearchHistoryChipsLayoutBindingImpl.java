/*
 * Maps a search-history chip into three slots: the root LinearLayout in 0, the text view in 1 and
 * the delete button in 2. The constructor keeps the root as mboundView0 and clears its tag. It
 * then links root to this binding and schedules a first pass. mDirtyFlags, guarded by the instance
 * lock, is the only state.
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

/**
 * Has no bindable state, so each pass only clears the dirty flags.
 */
public class SearchHistoryChipsLayoutBindingImpl extends SearchHistoryChipsLayoutBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final LinearLayout mboundView0;
   private long mDirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.text, 1);
      ids.put(R.id.deleteButton, 2);
   }

   public SearchHistoryChipsLayoutBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
      this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private SearchHistoryChipsLayoutBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      // The parent takes the delete button first and the text second, the reverse of the slot
      // order, so each cast picks its slot by number.
      super(dataBindingComponent, root, 0, (View)bindings[2], (TextView)bindings[1]);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Reading inside the lock sees the latest value written by invalidateAll or
         // executeBindings.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // No variable id is accepted.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
