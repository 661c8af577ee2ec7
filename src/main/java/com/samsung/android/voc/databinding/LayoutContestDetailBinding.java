/*
 * Declares the view references and the Contest variable for a contest detail screen. The views
 * include an app bar with a collapsing toolbar, description and date texts, a post-order spinner,
 * a content container and a floating post-composer button, all inside a coordinator root.
 * Subclasses pass the views to the constructor, which stores each in a final field, and implement
 * setContest. getContest returns whatever was last stored in mContest.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest;

public abstract class LayoutContestDetailBinding extends ViewDataBinding {

   @NonNull
   public final com.google.android.material.appbar.AppBarLayout appbarLayout;
   @NonNull
   public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final TextView date;
   @NonNull
   public final TextView description;
   @NonNull
   public final FrameLayout fabLayout;
   @NonNull
   public final com.google.android.material.floatingactionbutton.FloatingActionButton postComposer;
   @NonNull
   public final Spinner postOrder;
   /**
    * In the implementation this is the same view as the binding root, taken from slot 0 of the
    * mapped array.
    */
   @NonNull
   public final androidx.coordinatorlayout.widget.CoordinatorLayout root;
   @NonNull
   public final androidx.appcompat.widget.Toolbar toolbar;
  // variables
  @Nullable
  protected Contest mContest;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes 0.
   */
  protected LayoutContestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, FrameLayout container
        , TextView date, TextView description, FrameLayout fabLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton postComposer, Spinner postOrder, androidx.coordinatorlayout.widget.CoordinatorLayout root
        , androidx.appcompat.widget.Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.appbarLayout = appbarLayout;
      this.collapsingToolbar = collapsingToolbar;
      this.container = container;
      this.date = date;
      this.description = description;
      this.fabLayout = fabLayout;
      this.postComposer = postComposer;
      this.postOrder = postOrder;
      this.root = root;
      this.toolbar = toolbar;
  }
  /**
   * Implementations decide whether storing a Contest also schedules a rebind.
   */
  public abstract void setContest(@Nullable Contest Contest);

  @Nullable
  public Contest getContest() {
    return mContest;
  }
}
