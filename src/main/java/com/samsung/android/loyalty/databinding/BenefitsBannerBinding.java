/*
 * Declares the typed view references of benefits_banner and its inflate entry point. The subclass
 * constructor supplies the views from the layout's mapped bindings, and inflate goes through the
 * data binding library with the default component, which builds the concrete binding.
 */
package com.samsung.android.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;

/**
 * Binding for benefits_banner: the banner's image, or its fixed block with a title and a button.
 * It has no variables.
 */
public abstract class BenefitsBannerBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView bannerImage;

  @NonNull
  public final TextView button;

  @NonNull
  public final ConstraintLayout fixedBannerLayout;

  @NonNull
  public final TextView title;

  /**
   * Each view is stored once and never replaced, so the fields are final and non-null.
   */
  protected BenefitsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView bannerImage, TextView button, ConstraintLayout fixedBannerLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.button = button;
    this.fixedBannerLayout = fixedBannerLayout;
    this.title = title;
  }

  @NonNull
  public static BenefitsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root may be null and attachToRoot decides whether the inflated view
    // is added to root.
    return ViewDataBinding.<BenefitsBannerBinding>inflateInternal(inflater, R.layout.benefits_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
