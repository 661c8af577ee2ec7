/*
 * Declares the binding for the recycled home list card. It gives direct access to its
 * ConstraintLayout container, an image and two text views. There are no bindable variables, so all
 * content is set by callers through these fields. Its static methods inflate
 * club_home_recycle_list_item_card or bind a view already inflated from it.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;

/**
 * No variables are declared, so the binding never refreshes these views itself.
 */
public abstract class ClubHomeRecycleListItemCardBinding extends ViewDataBinding {
  /**
   * Root-level card container; the image and texts below are the other views the layout exposes.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clubHomeShopCard;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView dotComImage;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dotComText1;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dotComText2;

  /**
   * Each view field is assigned once from the subclass's mapped views.
   */
  protected ClubHomeRecycleListItemCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clubHomeShopCard,
      androidx.appcompat.widget.AppCompatImageView dotComImage,
      androidx.appcompat.widget.AppCompatTextView dotComText1,
      androidx.appcompat.widget.AppCompatTextView dotComText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubHomeShopCard = clubHomeShopCard;
    this.dotComImage = dotComImage;
    this.dotComText1 = dotComText1;
    this.dotComText2 = dotComText2;
  }

  @NonNull
  public static ClubHomeRecycleListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubHomeRecycleListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ClubHomeRecycleListItemCardBinding>inflateInternal(inflater, R.layout.club_home_recycle_list_item_card, root, attachToRoot, component);
  }
  @NonNull
  public static ClubHomeRecycleListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubHomeRecycleListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with a null parent.
    return ViewDataBinding.<ClubHomeRecycleListItemCardBinding>inflateInternal(inflater, R.layout.club_home_recycle_list_item_card, null, false, component);
  }
  @NonNull
  public static ClubHomeRecycleListItemCardBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubHomeRecycleListItemCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from this layout.
    return (ClubHomeRecycleListItemCardBinding)bind(component, view, R.layout.club_home_recycle_list_item_card);
  }
}
