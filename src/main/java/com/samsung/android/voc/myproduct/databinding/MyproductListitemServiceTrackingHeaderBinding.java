/*
 * Declares the card, the description text and the `HeaderViewHolder` variable of the
 * service-tracking header row. The static `inflate` and `bind` overloads funnel into
 * `ViewDataBinding` with the `myproduct_listitem_service_tracking_header` layout. Overloads
 * without a component supply the default one.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder;

public abstract class MyproductListitemServiceTrackingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentsCard;

  @NonNull
  public final TextView description;

  /**
   * Holds the view holder that the subclass's click callback reads when the button is pressed.
   */
  @Bindable
  protected HeaderViewHolder mViewHolder;

  protected MyproductListitemServiceTrackingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView contentsCard, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsCard = contentsCard;
    this.description = description;
  }

  /**
   * The implementation stores the holder and requests a rebind.
   */
  public abstract void setViewHolder(@Nullable HeaderViewHolder viewHolder);

  @Nullable
  public HeaderViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static MyproductListitemServiceTrackingHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemServiceTrackingHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the header layout under `root`, attaching it only if asked.
    return ViewDataBinding.<MyproductListitemServiceTrackingHeaderBinding>inflateInternal(inflater, R.layout.myproduct_listitem_service_tracking_header, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductListitemServiceTrackingHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemServiceTrackingHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<MyproductListitemServiceTrackingHeaderBinding>inflateInternal(inflater, R.layout.myproduct_listitem_service_tracking_header, null, false, component);
  }

  @NonNull
  public static MyproductListitemServiceTrackingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemServiceTrackingHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view was bound as a different layout.
    return (MyproductListitemServiceTrackingHeaderBinding)bind(component, view, R.layout.myproduct_listitem_service_tracking_header);
  }
}
