/*
 * Holds typed references to the views of the listitem_service_tracking_header layout, a card and a
 * description text, and declares the view-holder variable that the concrete subclass binds.
 * Instances come from inflate, which hands the layout resource to ViewDataBinding.inflateInternal.
 * The short overload fills in the default binding component.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.voc.R;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder;

public abstract class ListitemServiceTrackingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentsCard;

  @NonNull
  public final TextView description;

  /**
   * The subclass reads this field at click time; assign it through setViewHolder so the change is
   * flagged and announced.
   */
  @Bindable
  protected HeaderViewHolder mViewHolder;

  protected ListitemServiceTrackingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView contentsCard, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsCard = contentsCard;
    this.description = description;
  }

  public abstract void setViewHolder(@Nullable HeaderViewHolder viewHolder);

  @NonNull
  public static ListitemServiceTrackingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null until one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemServiceTrackingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemServiceTrackingHeaderBinding>inflateInternal(inflater, R.layout.listitem_service_tracking_header, root, attachToRoot, component);
  }

}
