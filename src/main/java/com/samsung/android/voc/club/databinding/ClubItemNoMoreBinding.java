/*
 * Declares the binding for the club_item_no_more layout. It exposes the footer text view and holds
 * a bindable FAQ value, whose setter each concrete binding supplies. Every inflate and bind
 * factory ends in ViewDataBinding with this layout's resource id. The overloads without a
 * component pass DataBindingUtil's default component, while the deprecated ones take one
 * explicitly.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.faq.SearchFaqVO;

public abstract class ClubItemNoMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoMoreFooter;

  /**
   * Returned by getFaqVo and written by the concrete setFaqVo.
   */
  @Bindable
  protected SearchFaqVO mFaqVo;

  protected ClubItemNoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNoMoreFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoMoreFooter = tvNoMoreFooter;
  }

  public abstract void setFaqVo(@Nullable SearchFaqVO faqVo);

  @Nullable
  public SearchFaqVO getFaqVo() {
    return mFaqVo;
  }

  @NonNull
  public static ClubItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ClubItemNoMoreBinding>inflateInternal(inflater, R.layout.club_item_no_more, root, attachToRoot, component);
  }

  @NonNull
  public static ClubItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached from any view
    // group.
    return ViewDataBinding.<ClubItemNoMoreBinding>inflateInternal(inflater, R.layout.club_item_no_more, null, false, component);
  }

  @NonNull
  public static ClubItemNoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubItemNoMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from club_item_no_more. bind resolves the
    // binding class from that layout id.
    return (ClubItemNoMoreBinding)ViewDataBinding.bind(component, view, R.layout.club_item_no_more);
  }
}
