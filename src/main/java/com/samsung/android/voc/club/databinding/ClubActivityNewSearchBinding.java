/*
 * Declares the views of the club_activity_new_search layout as public fields and offers static
 * factories that either inflate that layout or attach to an existing view. Each factory returns
 * the concrete binding the data binding runtime builds for the layout. The constructor only stores
 * the views it is handed; a subclass locates them. Each short overload delegates to a longer one,
 * passing DataBindingUtil's default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.msg.ScrollChangeViewPager;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

/**
 * Exposes views only: no layout variables are declared here, so there are no setters.
 */
public abstract class ClubActivityNewSearchBinding extends ViewDataBinding {
  @NonNull
  public final ScrollChangeViewPager clubSearchViewpager;

  @NonNull
  public final EditTextWithDeleteView etdClubSearchInput;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final ImageView ivHeadRight;

  @NonNull
  public final LinearLayout llayoutClubActivitySearchMajor;

  @NonNull
  public final RelativeLayout rlHeadRoot;

  @NonNull
  public final TextView tvClubSearchCommunity;

  @NonNull
  public final TextView tvClubSearchMajorTips;

  @NonNull
  public final TextView tvClubSearchNotice;

  @NonNull
  public final TextView tvClubSearchQuestion;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; each view is stored
   * exactly as passed.
   */
  protected ClubActivityNewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollChangeViewPager clubSearchViewpager, EditTextWithDeleteView etdClubSearchInput,
      ImageView ivHeadBack, ImageView ivHeadRight, LinearLayout llayoutClubActivitySearchMajor,
      RelativeLayout rlHeadRoot, TextView tvClubSearchCommunity, TextView tvClubSearchMajorTips,
      TextView tvClubSearchNotice, TextView tvClubSearchQuestion, TextView tvHeadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubSearchViewpager = clubSearchViewpager;
    this.etdClubSearchInput = etdClubSearchInput;
    this.ivHeadBack = ivHeadBack;
    this.ivHeadRight = ivHeadRight;
    this.llayoutClubActivitySearchMajor = llayoutClubActivitySearchMajor;
    this.rlHeadRoot = rlHeadRoot;
    this.tvClubSearchCommunity = tvClubSearchCommunity;
    this.tvClubSearchMajorTips = tvClubSearchMajorTips;
    this.tvClubSearchNotice = tvClubSearchNotice;
    this.tvClubSearchQuestion = tvClubSearchQuestion;
    this.tvHeadTitle = tvHeadTitle;
  }

  @NonNull
  public static ClubActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding for its root, which is
    // cast to this type.
    return (ClubActivityNewSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_activity_new_search, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ClubActivityNewSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_activity_new_search, null, false, component);
  }

  public static ClubActivityNewSearchBinding bind(@NonNull View view) {
    // Binds views already inflated from club_activity_new_search, for example a view set with
    // setContentView, instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityNewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the given view.
    return (ClubActivityNewSearchBinding)ViewDataBinding.bind(component, view, R.layout.club_activity_new_search);
  }
}
