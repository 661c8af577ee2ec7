/*
 * Declares the binding contract for a badge list screen: a toolbar, a card holding a RecyclerView
 * and an included empty-message layout. It exposes the views as final fields and a single bindable
 * badges list whose setter the subclass implements.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.data.lithium.badge.BadgeItem;

import java.util.ArrayList;

public abstract class ActivityBadgeListBinding extends ViewDataBinding {
  @NonNull
  public final CardView contents;

  /**
   * A nested binding for the included empty-message layout rather than a plain view; its bindings
   * run as part of this binding's pass.
   */
  @NonNull
  public final EmptyViewHolderBinding layoutEmptyMsg;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * A plain list rather than LiveData: mutating it in place is not observed, and only a new call
   * to setBadges triggers a rebind.
   */
  @Bindable
  protected ArrayList<BadgeItem> mBadges;

  protected ActivityBadgeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView contents, EmptyViewHolderBinding layoutEmptyMsg, TextView message,
      RecyclerView recyclerview, Toolbar toolbar, ConstraintLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contents = contents;
    this.layoutEmptyMsg = layoutEmptyMsg;
    this.message = message;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The subclass hands this list to the RecyclerView during executeBindings; null is allowed.
   */
  public abstract void setBadges(@Nullable ArrayList<BadgeItem> badges);
}
