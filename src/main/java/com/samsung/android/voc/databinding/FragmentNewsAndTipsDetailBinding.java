/*
 * Declares the binding type for fragment_news_and_tips_detail. It holds final references to a
 * go-to-top view, two MembersProgressBar views, a related-content view and a VocWebView, plus
 * bindable fields for an ArticleDetailViewModel and a web view State. Only setViewModel is
 * abstract here. The static inflate methods build the binding from the layout resource.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.newsandtips.vm.ArticleDetailViewModel;
import com.samsung.android.voc.newsandtips.vm.State;

public abstract class FragmentNewsAndTipsDetailBinding extends ViewDataBinding {
  @NonNull
  public final View goToTop;

  @NonNull
  public final MembersProgressBar progressBar;

  @NonNull
  public final MembersProgressBar progressLayout;

  @NonNull
  public final View relatedLayout;

  @NonNull
  public final VocWebView webView;

  /**
   * Both fields start null and are written only by the subclass setters.
   */
  @Bindable
  protected ArticleDetailViewModel mViewModel;

  @Bindable
  protected State mWebviewState;

  /**
   * The subclass passes views cast from its bindings array. Their order must match these
   * parameters, since progressBar and progressLayout share a type and a swap would not be caught.
   */
  protected FragmentNewsAndTipsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View goToTop, MembersProgressBar progressBar,
      MembersProgressBar progressLayout, View relatedLayout, VocWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.relatedLayout = relatedLayout;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ArticleDetailViewModel viewModel);

  @NonNull
  public static FragmentNewsAndTipsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsAndTipsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the detail layout by resource id and returns the binding for its root. root is
    // attached only when it is non-null and attachToRoot is true.
    return (FragmentNewsAndTipsDetailBinding)ViewDataBinding.<FragmentNewsAndTipsDetailBinding>inflateInternal(inflater, R.layout.fragment_news_and_tips_detail, root, attachToRoot, component);
  }
}
