/*
 * Declares a floating-button binding made of a background, a main button, a sub-button container
 * and six lazily inflated sub-button stubs. It has two bindable inputs: a list of sub-button
 * models and an open state. The setters are abstract, and the implementation stores each input and
 * schedules a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.home.model.SubFabModel;

import java.util.ArrayList;

public abstract class HomeFloatingActionButtonLayoutBinding extends ViewDataBinding {
  /**
   * The implementation reads at most indices 0 to 5, one entry per stub; later entries have no
   * stub.
   */
  @Bindable protected ArrayList<SubFabModel> mFabList;

  @Bindable protected Boolean mIsOpen;

  public final ConstraintLayout fabBg;

  public final ConstraintLayout fabLayout;

  public final FloatingActionButton mainFab;

  /**
   * Each stub is wrapped in a ViewStubProxy, so its child binding exists only after the stub
   * inflates.
   */
  public final ViewStubProxy subFab1;

  public final ViewStubProxy subFab2;

  public final ViewStubProxy subFab3;

  public final ViewStubProxy subFab4;

  public final ViewStubProxy subFab5;

  public final ViewStubProxy subFab6;

  public final ConstraintLayout subFabLayout;

  protected HomeFloatingActionButtonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout fabBg, ConstraintLayout fabLayout,
      FloatingActionButton mainFab, ViewStubProxy subFab1, ViewStubProxy subFab2,
      ViewStubProxy subFab3, ViewStubProxy subFab4, ViewStubProxy subFab5, ViewStubProxy subFab6,
      ConstraintLayout subFabLayout, ConstraintLayout subFabLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabBg = fabBg;
    this.fabLayout = fabLayout;
    this.mainFab = mainFab;
    this.subFab1 = subFab1;
    this.subFab2 = subFab2;
    this.subFab3 = subFab3;
    this.subFab4 = subFab4;
    this.subFab5 = subFab5;
    this.subFab6 = subFab6;
    this.subFabLayout = subFabLayout;
    this.subFabLayout2 = subFabLayout2;
  }

  public abstract void setFabList(ArrayList<SubFabModel> fabList);

  public ArrayList<SubFabModel> getFabList() {
    return mFabList;
  }

  public abstract void setIsOpen(Boolean mIsOpen);

  /**
   * Although it is declared last, it is final and assigned once in the constructor like the other
   * view fields.
   */
  public final ConstraintLayout subFabLayout2;
}
