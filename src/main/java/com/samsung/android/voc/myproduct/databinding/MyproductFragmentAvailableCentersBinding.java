/*
 * Holds the available-centers screen's three views and its two values: a list of city entries and
 * a loading flag. Callers get an instance from the static inflate methods, which pass this
 * screen's layout id to the data binding library. The view fields are final and are set once by
 * the constructor. The two values change only through setItems and setIsLoading.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

import java.util.List;

/**
 * Binding for R.layout.myproduct_fragment_available_centers. Both bindable fields are written only through
 * the abstract setters, so the implementation can mark what changed.
 */
public abstract class MyproductFragmentAvailableCentersBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView centersList;

  @NonNull
  public final TextView description;

  @NonNull
  public final MembersProgressBar progressBar;

  /**
   * A null value is allowed; the subclass's rebinding treats null as false when it picks the
   * progress bar's visibility.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected List<CityData> mItems;

  /**
   * _localFieldCount is the number of observable fields the superclass should track; the subclass
   * passes 0.
   */
  protected MyproductFragmentAvailableCentersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView centersList, TextView description,
      MembersProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centersList = centersList;
    this.description = description;
    this.progressBar = progressBar;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  public abstract void setItems(@Nullable List<CityData> items);

  @NonNull
  public static MyproductFragmentAvailableCentersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentAvailableCentersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, following LayoutInflater's
    // rules, and the inflated view is not added to it.
    return ViewDataBinding.<MyproductFragmentAvailableCentersBinding>inflateInternal(inflater, R.layout.myproduct_fragment_available_centers, root, attachToRoot, component);
  }

}
