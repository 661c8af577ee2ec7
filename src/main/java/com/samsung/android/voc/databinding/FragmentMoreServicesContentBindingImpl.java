/*
 * Binds the more-services content layout, whose only mapped child is the web view. There are no
 * variables, so binding only moves the dirty flags. invalidateAll sets bit 1 to mark a pending
 * pass, and executeBindings clears it without touching any view.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;

public class FragmentMoreServicesContentBindingImpl extends FragmentMoreServicesContentBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final RoundedLinearLayout rootLayout;
   private long mDirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // The web view has no binding tag, so it is found by id and placed in slot 1 after the root
      // in slot 0.
      ids.put(R.id.webView, 1);
   }

   public FragmentMoreServicesContentBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
      // Two slots: the root and the web view.
      this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private FragmentMoreServicesContentBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      super(dataBindingComponent, root, 0, (WebView)bindings[1]);
      this.rootLayout = (RoundedLinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 1 only marks a pass as pending, so hasPendingBindings reports true until
         // executeBindings runs.
         this.mDirtyFlags = 1L;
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
      // Reports every id as handled and stores nothing, since this binding has no variables to
      // receive values.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
