/*
 * Gives code typed access to the two views of the sign-in layout through final fields that are set
 * once. The concrete subclass finds the views and passes them in. Both inflate and bind use the
 * process-wide default binding component, so callers never pass one.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.myproduct.R;

/**
 * Binds myproduct_activity_sa_login (the products sign-in page, register.ProductLoginActivity): its
 * description and its register button bar, looked up by id. Written from the page and the module's mapper.
 */
public abstract class MyproductActivitySaLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView saDescription;

  @NonNull
  public final BottomNavigationView saProductButton;

  /**
   * _localFieldCount tells the parent how many observable fields this binding watches. The
   * concrete subclass passes 0.
   */
  protected MyproductActivitySaLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView saDescription, BottomNavigationView saProductButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saDescription = saDescription;
    this.saProductButton = saProductButton;
  }

  @NonNull
  public static MyproductActivitySaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like LayoutInflater, when attachToRoot is false the root only supplies layout parameters and
    // the view is not added to it.
    return ViewDataBinding.<MyproductActivitySaLoginBinding>inflateInternal(inflater, R.layout.myproduct_activity_sa_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyproductActivitySaLoginBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout. The layout id tells the lookup
    // which binding class to build for it.
    return (MyproductActivitySaLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myproduct_activity_sa_login);
  }
}
