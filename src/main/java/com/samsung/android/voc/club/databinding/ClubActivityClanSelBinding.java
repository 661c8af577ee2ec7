/*
 * Declares the base of the clan-selection screen's binding: a public reference to the root
 * FrameLayout and a @Bindable view-model slot. Its static inflate and bind helpers all resolve to
 * layout club_activity_clan_sel. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal or bind
 * and cast the result.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.ClanSelActivityPresenter;

public abstract class ClubActivityClanSelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clanSelContainer;

  /**
   * Holds what setViewModel last stored; it is null until then.
   */
  @Bindable
  protected ClanSelActivityPresenter mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the container arrives
   * already located by the subclass.
   */
  protected ClubActivityClanSelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clanSelContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clanSelContainer = clanSelContainer;
  }

  public abstract void setViewModel(@Nullable ClanSelActivityPresenter viewModel);

  @Nullable
  public ClanSelActivityPresenter getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ClubActivityClanSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ClubActivityClanSelBinding)ViewDataBinding.<ClubActivityClanSelBinding>inflateInternal(inflater, R.layout.club_activity_clan_sel, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityClanSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return (ClubActivityClanSelBinding)ViewDataBinding.<ClubActivityClanSelBinding>inflateInternal(inflater, R.layout.club_activity_clan_sel, null, false, component);
  }

  public static ClubActivityClanSelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityClanSelBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout; the layout id tells the
    // library which binding class to create.
    return (ClubActivityClanSelBinding)bind(component, view, R.layout.club_activity_clan_sel);
  }
}
