/*
 * Holds the views and child bindings of the discover screen layout. The constructor receives the
 * views and card bindings already resolved and stores them in public final fields. Five nullable
 * model variables sit in protected fields that concrete subclasses set through the abstract
 * setters and read when binding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.HomeFeatures;
import com.samsung.android.voc.home.model.HomeModel;
import com.samsung.android.voc.home.model.HomeOrder;
import com.samsung.android.voc.home.model.OsBetaCardModel;
import com.samsung.android.voc.home.model.SupportModel;

/**
 * Subclasses provide the setter bodies and the rebind logic; this class only stores references.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  /**
   * Each card field holds the binding of an included layout rather than a plain view, so that
   * layout's views are reached through it.
   */
  @NonNull
  public final DiscoverBannerLayoutBinding bannerLayout;

  @NonNull
  public final CarditemDiscoverBenefitCardBinding benefitCard;

  @NonNull
  public final CarditemDiscoverOsBetaCardBinding betaCard;

  @NonNull
  public final CarditemDiscoverCatalogCardBinding catalogCard;

  @NonNull
  public final CarditemDiscoverCommunityCardBinding communityCard;

  @NonNull
  public final CarditemDiscoverContestCardBinding contestCard;

  @NonNull
  public final FrameLayout discoverRoot;

  @NonNull
  public final CarditemDiscoverGateButtonLayoutBinding gateButtonLayout;

  @NonNull
  public final View goToTop;

  @NonNull
  public final LinearLayout homeContainer;

  @NonNull
  public final CarditemDiscoverNewsandtipsCardLayoutBinding newsAndTipsCard;

  @NonNull
  public final CarditemDiscoverNoticeCardBinding noticeCard;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CarditemDiscoverShopCardBinding shopCard;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These model fields start null, and the setters' annotations allow null, so any code reading
   * them must handle a missing model.
   */
  @Nullable
  protected HomeFeatures mFeatures;

  @Nullable
  protected HomeOrder mHomeOrder;

  @Nullable
  protected SupportModel mSupportModel;

  @Nullable
  protected HomeModel mHomeModel;

  @Nullable
  protected OsBetaCardModel mBetaCardModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * remaining arguments are stored exactly as given, with no null check.
   */
  protected FragmentDiscoverBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, DiscoverBannerLayoutBinding bannerLayout,
      CarditemDiscoverBenefitCardBinding benefitCard, CarditemDiscoverOsBetaCardBinding betaCard,
      CarditemDiscoverCatalogCardBinding catalogCard, CarditemDiscoverCommunityCardBinding communityCard,
      CarditemDiscoverContestCardBinding contestCard, FrameLayout discoverRoot,
      CarditemDiscoverGateButtonLayoutBinding gateButtonLayout, View goToTop, LinearLayout homeContainer,
      CarditemDiscoverNewsandtipsCardLayoutBinding newsAndTipsCard, CarditemDiscoverNoticeCardBinding noticeCard,
      ScrollView scrollView, CarditemDiscoverShopCardBinding shopCard, Toolbar toolbar) {
    // The base class must be initialised before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.benefitCard = benefitCard;
    this.betaCard = betaCard;
    this.catalogCard = catalogCard;
    this.communityCard = communityCard;
    this.contestCard = contestCard;
    this.discoverRoot = discoverRoot;
    this.gateButtonLayout = gateButtonLayout;
    this.goToTop = goToTop;
    this.homeContainer = homeContainer;
    this.newsAndTipsCard = newsAndTipsCard;
    this.noticeCard = noticeCard;
    this.scrollView = scrollView;
    this.shopCard = shopCard;
    this.toolbar = toolbar;
  }

  /**
   * Declared without a body; each implementation decides how the new value is stored and when the
   * views are updated.
   */
  public abstract void setFeatures(@Nullable HomeFeatures features);

  public abstract void setHomeOrder(@Nullable HomeOrder homeOrder);

  public abstract void setSupportModel(@Nullable SupportModel supportModel);

  public abstract void setHomeModel(@Nullable HomeModel homeModel);

  public abstract void setBetaCardModel(@Nullable OsBetaCardModel betaCardModel);
}
