/*
 * Binds one service-history entry to a card layout. setServiceHistoryItem, or setVariable with its
 * id, stores a ServiceHistoryItem, sets a dirty bit and requests a rebind. executeBindings then
 * copies the item's icon, product name, model, request date, status and a request-number line into
 * the views. The dirty bits are read and written only while synchronized on the binding, so a
 * setter and a rebind pass cannot interleave their updates. Instances come from inflate or bind,
 * and both end in the constructor, which maps the views and schedules a first full binding.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem;

public class LayoutServiceHistoryItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Views that have an id but no bound expression, keyed by id and placed in binding slots 7 to
   * 10, after the bound views in slots 0 to 6.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131887957, 7);
    sViewsWithIds.put(2131887958, 8);
    sViewsWithIds.put(2131887959, 9);
    sViewsWithIds.put(2131887960, 10);
  }
  // views
  @NonNull
  private final android.support.v7.widget.CardView cardView;
  @NonNull
  public final TextView model;
  @NonNull
  public final ImageView productIcon;
  @NonNull
  public final TextView productName;
  @NonNull
  public final TextView reqDate;
  @NonNull
  public final ImageView reqDateDot;
  @NonNull
  public final TextView reqDateTitle;
  @NonNull
  public final TextView status;
  @NonNull
  public final ImageView statusDot;
  @NonNull
  public final TextView statusTitle;
  @NonNull
  public final TextView tid;
  // variables
  @Nullable
  private com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem mServiceHistoryItem;

  public LayoutServiceHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Eleven slots: 0-6 are views found by their binding tags, and 7-10 come from sViewsWithIds.
    // The tagged views have their tag cleared below, while the id-only views (reqDateDot,
    // reqDateTitle, statusDot, statusTitle) are left as they are.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.cardView = (android.support.v7.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.model = (TextView) bindings[4];
    this.model.setTag(null);
    this.productIcon = (ImageView) bindings[2];
    this.productIcon.setTag(null);
    this.productName = (TextView) bindings[3];
    this.productName.setTag(null);
    this.reqDate = (TextView) bindings[5];
    this.reqDate.setTag(null);
    this.reqDateDot = (ImageView) bindings[8];
    this.reqDateTitle = (TextView) bindings[7];
    this.status = (TextView) bindings[6];
    this.status.setTag(null);
    this.statusDot = (ImageView) bindings[10];
    this.statusTitle = (TextView) bindings[9];
    this.tid = (TextView) bindings[1];
    this.tid.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the views reflect the current item (still null) even if no
    // setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh. Assigning instead of OR-ing drops older bits, because 0x2
        // alone satisfies every 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only this one variable id is handled. Any other id returns false so the caller knows the
      // value was not taken.
      if (49 == variableId) {
          setServiceHistoryItem((com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
}

  /**
   * Stores the reference before setting bit 0x1 under the lock, so the pass that requestRebind
   * triggers sees the new item. Null is accepted and makes the next pass bind null strings and
   * zero resource ids.
   */
  public void setServiceHistoryItem(@Nullable ServiceHistoryItem ServiceHistoryItem) {
    this.mServiceHistoryItem = ServiceHistoryItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the bits together under the lock. A setter that runs after this point sets
    // its bit again and triggers another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int serviceHistoryItemIsStatusRequested = 0;
    java.lang.String serviceHistoryItemId = null;
    boolean serviceHistoryItemIdIsEmpty = false;
    com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem serviceHistoryItem = mServiceHistoryItem;
    int serviceHistoryItemProductNameResource = 0;
    java.lang.String serviceHistoryItemModelName = null;
    java.lang.String serviceHistoryItemReqDate = null;
    java.lang.String tidAndroidStringLongserviceHistoryItemTid = null;
    int serviceHistoryItemStatusResource = 0;
    java.lang.String tidAndroidStringS = null;
    java.lang.Long serviceHistoryItemIdLong = null;
    int serviceHistoryItemIconResource = 0;

    // Runs when the item changed (0x1) or on a full refresh (0x2). With a null item every value
    // keeps its default, so the id counts as empty.
    if ((dirtyFlags & 0x3L) != 0) {

        if (serviceHistoryItem != null) {
            // read serviceHistoryItem.isStatusRequested (a visibility value)
            serviceHistoryItemIsStatusRequested = serviceHistoryItem.isStatusRequested();
            // read serviceHistoryItem.id
            serviceHistoryItemId = serviceHistoryItem.getId();
            // read serviceHistoryItem.productNameResource
            serviceHistoryItemProductNameResource = serviceHistoryItem.getProductNameResource();
            // read serviceHistoryItem.modelName
            serviceHistoryItemModelName = serviceHistoryItem.getModelName();
            // read serviceHistoryItem.reqDate
            serviceHistoryItemReqDate = serviceHistoryItem.getReqDate();
            // read serviceHistoryItem.statusResource
            serviceHistoryItemStatusResource = serviceHistoryItem.getStatusResource();
            // read serviceHistoryItem.iconResource
            serviceHistoryItemIconResource = serviceHistoryItem.getIconResource();
        }

        serviceHistoryItemIdIsEmpty = TextUtils.isEmpty(serviceHistoryItemId);
    // 0x8: no id, show the placeholder text; 0x4: format the request number
    if((dirtyFlags & 0x3L) != 0) {
        if(serviceHistoryItemIdIsEmpty) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
    }
    }

    // Reached only for a non-empty id. For example, an id of "1024" is parsed to the Long 1024 and
    // passed as the format argument of the request-number string resource.
    if ((dirtyFlags & 0x4L) != 0) {

            serviceHistoryItemIdLong = java.lang.Long.valueOf(serviceHistoryItemId);

            tidAndroidStringLongserviceHistoryItemTid = tid.getResources().getString(2131363491, serviceHistoryItemIdLong);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // An empty or null id shows a fixed resource string instead. The formatted value is used
      // only in the non-empty case, which is exactly when 0x4 was set and it was filled in above.
      tidAndroidStringS = serviceHistoryItemIdIsEmpty ? tid.getResources().getString(2131364524) : tidAndroidStringLongserviceHistoryItemTid;

    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem.setImageViewResource(this.productIcon, serviceHistoryItemIconResource);


        com.samsung.android.voc.binding.DataBindingUtil.convertTextViewSetText(this.productName, serviceHistoryItemProductNameResource);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.reqDate, serviceHistoryItemReqDate);
        com.samsung.android.voc.binding.DataBindingUtil.convertTextViewSetText(this.status, serviceHistoryItemStatusResource);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tid, tidAndroidStringS);
        // The item supplies a View visibility constant, which is applied unchanged to the
        // request-number line.
        this.tid.setVisibility(serviceHistoryItemIsStatusRequested);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.model, serviceHistoryItemModelName);
    }
  }

  /**
   * Uses the application-wide default binding component.
   */
  @NonNull
  public static LayoutServiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutServiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates this layout and casts the binding that data binding returns for it.
    return (LayoutServiceHistoryItemBinding)android.databinding.DataBindingUtil.inflate(inflater, 2130968959, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutServiceHistoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the tag written for this layout. Any other view, including one with no
    // tag, throws instead of being bound to the wrong views.
    if (!"layout/layout_service_history_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutServiceHistoryItemBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
