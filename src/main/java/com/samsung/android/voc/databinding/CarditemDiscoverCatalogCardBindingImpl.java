/*
 * Binds a CatalogModel to a catalog card: the model goes to the included header, and a click on
 * the root layout is forwarded to the model. setModel sets dirty bit 0x2, a header field change
 * sets 0x1, and invalidateAll sets 0x4. executeBindings acts on the 0x6 bits only, then always
 * runs the header's bindings. A single reusable listener object is updated with each new model
 * instead of being created again.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.CatalogModel;

public class CarditemDiscoverCatalogCardBindingImpl extends CarditemDiscoverCatalogCardBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root, 1 is the included header, and 2 is the banner image.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"carditem_discover_header"},
        new int[] {1},
        new int[] {R.layout.carditem_discover_header});
    // The banner image is found by its view id instead of a binding tag, and it is placed in slot
    // 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.catalogBannerImage, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mModelOnClickAndroidViewViewOnClickListener;

  public CarditemDiscoverCatalogCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CarditemDiscoverCatalogCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, id 0, which is the header.
    super(bindingComponent, root, 1
        , (RoundImageView) bindings[2]
        , (CarditemDiscoverHeaderBinding) bindings[1]
        );
    setContainedBinding(this.contestCardHeader);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4 so that the 0x6 section runs on the next pass.
        mDirtyFlags = 0x4L;
    }
    contestCardHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header keeps this binding pending as well.
    if (contestCardHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 108 is accepted; other ids return false.
    if (108 == variableId) {
      setModel((com.samsung.android.voc.home.model.CatalogModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CatalogModel Model) {
    // Stored before the bit is set, so the next pass binds the latest model.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(108);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contestCardHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContestCardHeader((CarditemDiscoverHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContestCardHeader(CarditemDiscoverHeaderBinding ContestCardHeader,
      int fieldId) {
    switch (fieldId) {
      // A header field change sets 0x1, which no section tests, but it still leads to a pass that
      // reruns the header's bindings.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets setters called during binding schedule another
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.samsung.android.voc.home.model.CatalogModel model = mModel;
    android.view.View.OnClickListener modelOnClickAndroidViewViewOnClickListener = null;

    // With a null model the listener stays null, so the root's click listener is cleared.
    if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model::onClick
                    modelOnClickAndroidViewViewOnClickListener = (((mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAndroidViewViewOnClickListener).setValue(model));
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {
            this.contestCardHeader.setViewMoreModel(model);
            // The listener is set only when the model or a full invalidate is pending.
            this.mboundView0.setOnClickListener(((android.view.View.OnClickListener) modelOnClickAndroidViewViewOnClickListener));
    }
    // Runs the header's bindings after its model has been set above.
    executeBindingsOn(contestCardHeader);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.CatalogModel value;
        /**
         * Reuses one instance: each call replaces the model and returns this, or returns null when
         * the model is null, so the view never holds a listener without a model.
         */
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.CatalogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set whenever this listener is attached, because setValue returns null for a
            // null model.
            this.value.onClick(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
