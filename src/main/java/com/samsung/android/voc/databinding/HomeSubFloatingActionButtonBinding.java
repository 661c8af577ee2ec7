/*
 * Base binding for one sub-button. It exposes the button and title views to callers and holds the
 * item and open-flag variables, which a subclass stores and binds to those views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.home.model.SubFabModel;

public abstract class HomeSubFloatingActionButtonBinding extends ViewDataBinding {
  public final FloatingActionButton subFab;

  public final TextView subFabTitle;

  protected SubFabModel mItem;

  protected Boolean mIsOpen;

  protected HomeSubFloatingActionButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton subFab, TextView subFabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subFab = subFab;
    this.subFabTitle = subFabTitle;
  }
}
