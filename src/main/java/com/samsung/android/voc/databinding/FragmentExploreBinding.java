/*
 * Declares the explore screen's binding contract: public final fields expose the laid-out views
 * and the nested bindings of each included card layout, and five bindable model fields hold the
 * data a concrete subclass binds into them. The constructor only stores the references it is given
 * and links each nested card binding to this one. All binding logic lives in the subclass that
 * implements the abstract setters. Callers set the models through those setters and reach views
 * through the fields.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.common.widget.RoundedNestedScrollView2;
import com.samsung.android.voc.home.HomeFeatures;
import com.samsung.android.voc.home.model.HomeModel;
import com.samsung.android.voc.home.model.HomeOrder;
import com.samsung.android.voc.home.model.OsBetaCardModel;
import com.samsung.android.voc.home.model.SupportModel;

/**
 * Subclasses supply executeBindings and the setter bodies; this class adds nothing beyond storing
 * and wiring references.
 */
public abstract class FragmentExploreBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Fields typed as a Binding hold bindings of included layouts rather than views, so their views
   * are reached through those bindings.
   */
  @NonNull
  public final ExploreBannerLayoutBinding bannerLayout;

  @NonNull
  public final CarditemExploreBenefitLayoutBinding benefitCard;

  @NonNull
  public final CarditemExploreOsBetaCardLayoutBinding betaCard;

  @NonNull
  public final CarditemExploreCatalogCardLayoutBinding catalogCard;

  @NonNull
  public final CarditemExploreCommunityBinding communityCard;

  @NonNull
  public final CarditemExploreDotcomCardLayoutBinding dotComCard;

  @NonNull
  public final FrameLayout exploreLayout;

  @NonNull
  public final View fabEmptyLayout;

  @NonNull
  public final LinearLayout gateButtonLayout;

  @NonNull
  public final HorizontalScrollView gateButtonScrollLayout;

  @NonNull
  public final View goToTop;

  @NonNull
  public final LinearLayout homeContainer;

  @NonNull
  public final CarditemExploreCommonCardLayoutBinding newsAndTipsCard;

  @NonNull
  public final CarditemExploreNoticeLayoutBinding noticeCard;

  @NonNull
  public final RoundedNestedScrollView2 scrollView;

  @NonNull
  public final View tabDivider;

  @Bindable
  protected HomeFeatures mFeatures;

  @Bindable
  protected HomeOrder mHomeOrder;

  @Bindable
  protected HomeModel mHomeModel;

  @Bindable
  protected SupportModel mSupportModel;

  @Bindable
  protected OsBetaCardModel mBetaCardModel;

  /**
   * Receives every view and nested binding already resolved, and _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected FragmentExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ExploreBannerLayoutBinding bannerLayout,
      CarditemExploreBenefitLayoutBinding benefitCard,
      CarditemExploreOsBetaCardLayoutBinding betaCard,
      CarditemExploreCatalogCardLayoutBinding catalogCard,
      CarditemExploreCommunityBinding communityCard,
      CarditemExploreDotcomCardLayoutBinding dotComCard, FrameLayout exploreLayout,
      View fabEmptyLayout, LinearLayout gateButtonLayout,
      HorizontalScrollView gateButtonScrollLayout, View goToTop, LinearLayout homeContainer,
      CarditemExploreCommonCardLayoutBinding newsAndTipsCard,
      CarditemExploreNoticeLayoutBinding noticeCard, RoundedNestedScrollView2 scrollView,
      View tabDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bannerLayout = bannerLayout;
    // Each included binding is registered with setContainedBinding right after it is stored,
    // making this binding its parent; plain views need no such step.
    setContainedBinding(this.bannerLayout);
    this.benefitCard = benefitCard;
    setContainedBinding(this.benefitCard);
    this.betaCard = betaCard;
    setContainedBinding(this.betaCard);
    this.catalogCard = catalogCard;
    setContainedBinding(this.catalogCard);
    this.communityCard = communityCard;
    setContainedBinding(this.communityCard);
    this.dotComCard = dotComCard;
    setContainedBinding(this.dotComCard);
    this.exploreLayout = exploreLayout;
    this.fabEmptyLayout = fabEmptyLayout;
    this.gateButtonLayout = gateButtonLayout;
    this.gateButtonScrollLayout = gateButtonScrollLayout;
    this.goToTop = goToTop;
    this.homeContainer = homeContainer;
    this.newsAndTipsCard = newsAndTipsCard;
    setContainedBinding(this.newsAndTipsCard);
    this.noticeCard = noticeCard;
    setContainedBinding(this.noticeCard);
    this.scrollView = scrollView;
    this.tabDivider = tabDivider;
  }

  /**
   * Each setter accepts null; what a null model does is left to the implementing subclass.
   */
  public abstract void setFeatures(@Nullable HomeFeatures features);

  public abstract void setHomeOrder(@Nullable HomeOrder homeOrder);

  public abstract void setHomeModel(@Nullable HomeModel homeModel);

  public abstract void setSupportModel(@Nullable SupportModel supportModel);

  public abstract void setBetaCardModel(@Nullable OsBetaCardModel betaCardModel);
}
