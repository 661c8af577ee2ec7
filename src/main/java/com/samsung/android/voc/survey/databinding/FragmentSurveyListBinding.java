/*
 * Gives typed access to the survey list screen's container layout, its RecyclerView and its submit
 * button. Static factories inflate R.layout.fragment_survey_list or attach to an existing view of
 * it. It declares no binding variables, so the binding only locates views; filling the list and
 * handling the button are left to the code that holds the binding.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.survey.R;

public abstract class FragmentSurveyListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listLayout;
  @NonNull
  public final RecyclerView queryList;
  @NonNull
  public final Button submit;

  /**
   * Views arrive already located by a subclass; the local field count is passed through to
   * ViewDataBinding unchanged.
   */
  protected FragmentSurveyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listLayout, RecyclerView queryList, Button submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
    this.queryList = queryList;
    this.submit = submit;
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSurveyListBinding>inflateInternal(inflater, R.layout.fragment_survey_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<FragmentSurveyListBinding>inflateInternal(inflater, R.layout.fragment_survey_list, null, false, component);
  }

  public static FragmentSurveyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_survey_list hierarchy for the lookup and cast to
    // succeed.
    return (FragmentSurveyListBinding)bind(component, view, R.layout.fragment_survey_list);
  }
}
