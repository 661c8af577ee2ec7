/*
 * Declares the public view fields of the explore screen binding and the two model variables that
 * its generated subclass stores. The constructor copies the views handed in by the subclass, which
 * takes them from the mapped bindings array. It also registers the included notice card binding as
 * a child, so this binding handles the card's rebind requests. Nothing here reads the models; they
 * are protected fields set through the subclass's setters.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.home.model.CommunityModel;
import com.samsung.android.voc.app.home.model.HomeModel;
import com.samsung.android.voc.common.widget.NonClickableScrollView;

public abstract class FragmentExploreBinding extends ViewDataBinding {
    public final View benefitCard;
    public final View betaCard;
    public final View catalogCard;
    public final View communityCard;
    public final LinearLayout contentLayout;
    public final TextView helloCustomer;
    public final FrameLayout mcsArea;
    public final View newsAndTipsCard;
    /**
     * This is a nested binding for an included card layout rather than a plain view, so it keeps
     * its own dirty state and must be refreshed explicitly.
     */
    public final CarditemExploreNoticeLayoutBinding noticeCard;
    public final FrameLayout placeHolder;
    public final LinearLayout raisedBtnFirstLayout;
    public final HorizontalScrollView raisedButtonScroll;
    public final View samsungRewardsCard;
    public final NonClickableScrollView scrollView;
    protected CommunityModel mCommunityModel;
    protected HomeModel mHomeModel;

    protected FragmentExploreBinding(Object _bindingComponent, View _root, int _localFieldCount, View benefitCard, View betaCard, View catalogCard, View communityCard, LinearLayout contentLayout, TextView helloCustomer, FrameLayout mcsArea, View newsAndTipsCard, CarditemExploreNoticeLayoutBinding noticeCard, FrameLayout placeHolder, LinearLayout raisedBtnFirstLayout, HorizontalScrollView raisedButtonScroll, View samsungRewardsCard, NonClickableScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitCard = benefitCard;
        this.betaCard = betaCard;
        this.catalogCard = catalogCard;
        this.communityCard = communityCard;
        this.contentLayout = contentLayout;
        this.helloCustomer = helloCustomer;
        this.mcsArea = mcsArea;
        this.newsAndTipsCard = newsAndTipsCard;
        this.noticeCard = noticeCard;
        // Registers the included binding as contained in this one, so rebind requests from the
        // card are routed through this binding.
        setContainedBinding(noticeCard);
        this.placeHolder = placeHolder;
        this.raisedBtnFirstLayout = raisedBtnFirstLayout;
        this.raisedButtonScroll = raisedButtonScroll;
        this.samsungRewardsCard = samsungRewardsCard;
        this.scrollView = scrollView;
    }
}
