/*
 * Holds typed references to the views of the home community screen layout, so callers can reach
 * them without looking them up by id. A concrete subclass pulls each view out of the inflated tree
 * and hands it to the protected constructor, which stores it in a public final field. The static
 * inflate methods build that tree from R.layout.fragment_home_community and return the binding for
 * it. Every field is marked @NonNull, so each of these views must exist in the layout.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class FragmentHomeCommunityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final AppCompatImageView badgeDot;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout categoryChooserButton;

  @NonNull
  public final ConstraintLayout fabLayout;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FlexboxLayout labelContents;

  @NonNull
  public final TextView level;

  @NonNull
  public final RoundedRecyclerView list;

  @NonNull
  public final MembersProgressBar listLoading;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView noContents;

  @NonNull
  public final FloatingActionButton postingFAB;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView sort;

  @NonNull
  public final LinearLayout sortChooserButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Guideline is a ConstraintLayout helper that only serves as a positioning anchor for other
   * views and draws nothing.
   */
  @NonNull
  public final Guideline top;

  @NonNull
  public final FrameLayout userLayout;

  @NonNull
  public final ConstraintLayout userNicknameLevel;

  /**
   * Takes the binding component, the root view and the count of observed local fields for the
   * superclass, then one view per field in field declaration order. Several parameters share a
   * type, such as four ConstraintLayouts and four TextViews, so swapping two of them would still
   * compile but would bind the wrong view.
   */
  protected FragmentHomeCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RoundImageView avatar, AppCompatImageView badgeDot, TextView category,
      LinearLayout categoryChooserButton, ConstraintLayout fabLayout, ConstraintLayout filterLayout,
      ConstraintLayout headerLayout, FlexboxLayout labelContents, TextView level,
      RoundedRecyclerView list, MembersProgressBar listLoading, TextView nickname, TextView noContents,
      FloatingActionButton postingFAB, SwipeRefreshLayout refreshLayout, TextView sort,
      LinearLayout sortChooserButton, Toolbar toolbar, Guideline top, FrameLayout userLayout,
      ConstraintLayout userNicknameLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.badgeDot = badgeDot;
    this.category = category;
    this.categoryChooserButton = categoryChooserButton;
    this.fabLayout = fabLayout;
    this.filterLayout = filterLayout;
    this.headerLayout = headerLayout;
    this.labelContents = labelContents;
    this.level = level;
    this.list = list;
    this.listLoading = listLoading;
    this.nickname = nickname;
    this.noContents = noContents;
    this.postingFAB = postingFAB;
    this.refreshLayout = refreshLayout;
    this.sort = sort;
    this.sortChooserButton = sortChooserButton;
    this.toolbar = toolbar;
    this.top = top;
    this.userLayout = userLayout;
    this.userNicknameLevel = userNicknameLevel;
  }

  /**
   * Uses the default binding component from DataBindingUtil. When attachToRoot is true the new
   * tree is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentHomeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_community and returns the binding created
    // for it; the cast depends on that layout producing this binding type.
    return (FragmentHomeCommunityBinding)ViewDataBinding.<FragmentHomeCommunityBinding>inflateInternal(inflater, R.layout.fragment_home_community, root, attachToRoot, component);
  }
}
