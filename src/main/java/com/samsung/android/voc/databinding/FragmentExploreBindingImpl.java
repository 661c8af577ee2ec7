/*
 * Binds the explore screen, a coordinator layout whose collapsing toolbar holds a banner include
 * and whose container holds seven card includes. Five variables drive it: features, home model,
 * support model, home order and beta card model. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind, and onFieldChange sets bits for changes reported by the
 * included bindings or the observed notice model. executeBindings then takes and clears the bits,
 * works out which cards are visible, passes model data down to the includes and runs each
 * include's own bindings. Bit 0x4000 marks a full rebind and is set by invalidateAll.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Inherits the card bindings, exploreLayout, homeContainer and the m-prefixed variable fields from
 * FragmentExploreBinding, which is why they are used here without being declared.
 */
public class FragmentExploreBindingImpl extends FragmentExploreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 19 binding slots. The collapsing toolbar in slot 1
        // hosts the banner in slot 5, and the home container in slot 3 hosts the seven cards in
        // slots 6 to 12, in the order the names are listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"explore_banner_layout"},
            new int[] {5},
            new int[] {com.samsung.android.rewards.R.layout.explore_banner_layout});
        sIncludes.setIncludes(3, 
            new String[] {"carditem_explore_notice_layout", "carditem_explore_os_beta_card_layout", "carditem_explore_community", "carditem_explore_common_card_layout", "carditem_explore_benefit_layout", "carditem_explore_catalog_card_layout", "carditem_explore_dotcom_card_layout"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {com.samsung.android.rewards.R.layout.carditem_explore_notice_layout,
                com.samsung.android.rewards.R.layout.carditem_explore_os_beta_card_layout,
                com.samsung.android.rewards.R.layout.carditem_explore_community,
                com.samsung.android.rewards.R.layout.carditem_explore_common_card_layout,
                com.samsung.android.rewards.R.layout.carditem_explore_benefit_layout,
                com.samsung.android.rewards.R.layout.carditem_explore_catalog_card_layout,
                com.samsung.android.rewards.R.layout.carditem_explore_dotcom_card_layout});
        // Views found by id rather than by layout tag get fixed slots: go_to_top goes to slot 4
        // and the other ids to slots 13 to 18, which the private constructor casts to the app bar,
        // the scroll container and the remaining views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.rewards.R.id.go_to_top, 4);
        sViewsWithIds.put(2131361964, 13);
        sViewsWithIds.put(2131363936, 14);
        sViewsWithIds.put(2131362890, 15);
        sViewsWithIds.put(2131362889, 16);
        sViewsWithIds.put(2131362760, 17);
        sViewsWithIds.put(2131364314, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    /**
     * mapBindings walks the inflated tree once and fills a 19-entry array using the include and id
     * tables, and the private constructor unpacks that array by slot.
     */
    public FragmentExploreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentExploreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of local field ids that onFieldChange handles (0 to 8), and each slot
        // cast here must match the include and id tables above.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.samsung.android.voc.databinding.ExploreBannerLayoutBinding) bindings[5]
            , (com.samsung.android.voc.databinding.CarditemExploreBenefitLayoutBinding) bindings[10]
            , (com.samsung.android.voc.databinding.CarditemExploreOsBetaCardLayoutBinding) bindings[7]
            , (com.samsung.android.voc.databinding.CarditemExploreCatalogCardLayoutBinding) bindings[11]
            , (com.samsung.android.voc.databinding.CarditemExploreCommunityBinding) bindings[8]
            , (com.samsung.android.voc.databinding.CarditemExploreDotcomCardLayoutBinding) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[15]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.samsung.android.voc.databinding.CarditemExploreCommonCardLayoutBinding) bindings[9]
            , (com.samsung.android.voc.databinding.CarditemExploreNoticeLayoutBinding) bindings[6]
            , (com.samsung.android.voc.common.widget.RoundedNestedScrollView2) bindings[14]
            , (android.view.View) bindings[18]
            );
        this.exploreLayout.setTag(null);
        this.homeContainer.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        // setRootTag links the root view to this binding before the first pass is scheduled.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags, because 0x4000 is part of every guard mask that
     * executeBindings tests against the stored flags, so that one bit already reruns every group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        bannerLayout.invalidateAll();
        noticeCard.invalidateAll();
        betaCard.invalidateAll();
        communityCard.invalidateAll();
        newsAndTipsCard.invalidateAll();
        benefitCard.invalidateAll();
        catalogCard.invalidateAll();
        dotComCard.invalidateAll();
        // Schedules this binding's pass, which ends by running each include through
        // executeBindingsOn.
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit, checked under the lock, or if any of the
     * eight includes reports pending work, checked afterwards outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        if (noticeCard.hasPendingBindings()) {
            return true;
        }
        if (betaCard.hasPendingBindings()) {
            return true;
        }
        if (communityCard.hasPendingBindings()) {
            return true;
        }
        if (newsAndTipsCard.hasPendingBindings()) {
            return true;
        }
        if (benefitCard.hasPendingBindings()) {
            return true;
        }
        if (catalogCard.hasPendingBindings()) {
            return true;
        }
        if (dotComCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Lets callers set a variable by its id; each id matches the one its typed setter passes to
     * notifyPropertyChanged. An unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setFeatures((com.samsung.android.voc.home.HomeFeatures) variable);
        }
        else if (52 == variableId) {
            setHomeModel((com.samsung.android.voc.home.model.HomeModel) variable);
        }
        else if (133 == variableId) {
            setSupportModel((com.samsung.android.voc.home.model.SupportModel) variable);
        }
        else if (53 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else if (15 == variableId) {
            setBetaCardModel((com.samsung.android.voc.home.model.OsBetaCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the field, ORs its bit under the lock, notifies with the variable's id
     * and requests a rebind, so no view changes until executeBindings runs.
     */
    @Override
    public void setFeatures(@Nullable com.samsung.android.voc.home.HomeFeatures Features) {
        this.mFeatures = Features;
        synchronized(this) {
            // Bit 0x200 is tested by the 0x4200 and 0x4600 groups, so a new features object
            // reevaluates every feature-driven visibility.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setHomeModel(@Nullable com.samsung.android.voc.home.model.HomeModel HomeModel) {
        this.mHomeModel = HomeModel;
        synchronized(this) {
            // Bit 0x400 selects the 0x4600, 0x4420 and 0x4400 groups, so both visibility and the
            // sub-models pushed to the cards are recomputed.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setSupportModel(@Nullable com.samsung.android.voc.home.model.SupportModel SupportModel) {
        this.mSupportModel = SupportModel;
        synchronized(this) {
            // Bit 0x800 selects only the dot-com card group.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            // Bit 0x1000 selects only the homeOrder push to the benefit, community and
            // news-and-tips cards.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setBetaCardModel(@Nullable com.samsung.android.voc.home.model.OsBetaCardModel BetaCardModel) {
        this.mBetaCardModel = BetaCardModel;
        synchronized(this) {
            // Bit 0x2000 selects only the beta card model push.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Hands the same owner to every include so their bindings follow the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bannerLayout.setLifecycleOwner(lifecycleOwner);
        noticeCard.setLifecycleOwner(lifecycleOwner);
        betaCard.setLifecycleOwner(lifecycleOwner);
        communityCard.setLifecycleOwner(lifecycleOwner);
        newsAndTipsCard.setLifecycleOwner(lifecycleOwner);
        benefitCard.setLifecycleOwner(lifecycleOwner);
        catalogCard.setLifecycleOwner(lifecycleOwner);
        dotComCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0 to 4 and 6 to 8 are the included bindings, and id 5 is the notice model registered in
     * executeBindings. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDotComCard((com.samsung.android.voc.databinding.CarditemExploreDotcomCardLayoutBinding) object, fieldId);
            case 1 :
                return onChangeNewsAndTipsCard((com.samsung.android.voc.databinding.CarditemExploreCommonCardLayoutBinding) object, fieldId);
            case 2 :
                return onChangeCommunityCard((com.samsung.android.voc.databinding.CarditemExploreCommunityBinding) object, fieldId);
            case 3 :
                return onChangeBetaCard((com.samsung.android.voc.databinding.CarditemExploreOsBetaCardLayoutBinding) object, fieldId);
            case 4 :
                return onChangeBannerLayout((com.samsung.android.voc.databinding.ExploreBannerLayoutBinding) object, fieldId);
            case 5 :
                return onChangeHomeModelGetLatestNoticeModel((com.samsung.android.voc.home.model.NoticeModel) object, fieldId);
            case 6 :
                return onChangeBenefitCard((com.samsung.android.voc.databinding.CarditemExploreBenefitLayoutBinding) object, fieldId);
            case 7 :
                return onChangeNoticeCard((com.samsung.android.voc.databinding.CarditemExploreNoticeLayoutBinding) object, fieldId);
            case 8 :
                return onChangeCatalogCard((com.samsung.android.voc.databinding.CarditemExploreCatalogCardLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets the bit 1 shifted left by its local field id, but only for field
     * id 0. Any other field id returns false and leaves the flags alone, and returning true
     * reports that the change dirtied this binding.
     */
    private boolean onChangeDotComCard(com.samsung.android.voc.databinding.CarditemExploreDotcomCardLayoutBinding DotComCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewsAndTipsCard(com.samsung.android.voc.databinding.CarditemExploreCommonCardLayoutBinding NewsAndTipsCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityCard(com.samsung.android.voc.databinding.CarditemExploreCommunityBinding CommunityCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBetaCard(com.samsung.android.voc.databinding.CarditemExploreOsBetaCardLayoutBinding BetaCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerLayout(com.samsung.android.voc.databinding.ExploreBannerLayoutBinding BannerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is tested by the 0x4420 group, so a change inside the observed notice model pushes
     * it to noticeCard again without rereading the home model's other sub-models.
     */
    private boolean onChangeHomeModelGetLatestNoticeModel(com.samsung.android.voc.home.model.NoticeModel HomeModelGetLatestNoticeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBenefitCard(com.samsung.android.voc.databinding.CarditemExploreBenefitLayoutBinding BenefitCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoticeCard(com.samsung.android.voc.databinding.CarditemExploreNoticeLayoutBinding NoticeCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCatalogCard(com.samsung.android.voc.databinding.CarditemExploreCatalogCardLayoutBinding CatalogCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, then reads the five variables once into locals.
     * Bits 0x8000 and up are ORed only into the local copy to steer later branches and are never
     * stored back. A setter called during the pass sets mDirtyFlags again, so the next pass picks
     * it up.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Taking local copies keeps one model for the whole pass even if a setter replaces the
        // field meanwhile.
        com.samsung.android.voc.home.HomeFeatures features = mFeatures;
        com.samsung.android.voc.home.model.HomeModel homeModel = mHomeModel;
        com.samsung.android.voc.home.model.SupportModel supportModel = mSupportModel;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        com.samsung.android.voc.home.model.OsBetaCardModel betaCardModel = mBetaCardModel;
        // These defaults stand whenever a group is skipped or a model is null. Booleans start
        // false, and each visibility int starts at 0 but is applied only under the same mask that
        // assigns it.
        boolean featuresIsWebCommunity = false;
        boolean featuresIsNewsAndTipsSupported = false;
        boolean featuresIsCatalogSupported = false;
        boolean featuresIsBetaSupported = false;
        boolean featuresIsBenefitSupported = false;
        boolean featuresIsNativeCommunity = false;
        int catalogCardVisible = 0;
        int betaCardVisible = 0;
        com.samsung.android.voc.home.model.BenefitModel homeModelBenefitModel = null;
        com.samsung.android.voc.home.model.NewsAndTipsModel homeModelNewsAndTipsModel = null;
        com.samsung.android.voc.home.model.HomeLithiumModel homeModelHomeLithiumModel = null;
        com.samsung.android.voc.home.model.NoticeModel homeModelGetLatestNoticeModel = null;
        com.samsung.android.voc.home.model.ShopModel supportModelGetShopModel = null;
        boolean supportModelGetShopModelSupportShop = false;
        int dotComCardVisible = 0;
        boolean homeModelIsShowBenefitCard = false;
        boolean homeModelIsShowNativeCommunityCard = false;
        int benefitCardVisible = 0;
        boolean communityCardShown = false;
        int communityCardVisible = 0;

        // Runs on a full rebind, a new features object or a new home model. The inner 0x4200 test
        // rereads catalog, beta, web-community and news flags only when features or everything is
        // dirty. A null features leaves all those flags false, so the catalog and beta cards
        // become GONE.
        if ((dirtyFlags & 0x4600L) != 0) {
            if ((dirtyFlags & 0x4200L) != 0) {
                if (features != null) {
                    // read features.isWebCommunity()
                    featuresIsWebCommunity = features.isWebCommunity();
                    // read features.isNewsAndTipsSupported()
                    featuresIsNewsAndTipsSupported = features.isNewsAndTipsSupported();
                    // read features.isCatalogSupported()
                    featuresIsCatalogSupported = features.isCatalogSupported();
                    // read features.isBetaSupported()
                    featuresIsBetaSupported = features.isBetaSupported();
                }
                // Each true/false bit pair records which branch was taken for use later in this
                // same pass.
                if (featuresIsCatalogSupported) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
                if (featuresIsBetaSupported) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
                // read features.isCatalogSupported() ? View.VISIBLE : View.GONE
                catalogCardVisible = ((featuresIsCatalogSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read features.isBetaSupported() ? View.VISIBLE : View.GONE
                betaCardVisible = ((featuresIsBetaSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Benefit and native-community support are reread even when only the home model
            // changed, because the visibilities below combine them with home model values.
            if (features != null) {
                // read features.isBenefitSupported()
                featuresIsBenefitSupported = features.isBenefitSupported();
                // read features.isNativeCommunity()
                featuresIsNativeCommunity = features.isNativeCommunity();
            }
            // 0x40000 and 0x4000000 gate the reads of isShowBenefitCard and
            // isShowNativeCommunityCard further down, so the home model is only asked when the
            // feature is supported.
            if (featuresIsBenefitSupported) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            if (featuresIsNativeCommunity) {
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
        }
        // Runs on a full rebind, a new home model or a change inside the notice model. The
        // benefit, news-and-tips and community sub-models are reread only when the home model
        // itself is dirty (0x4400).
        if ((dirtyFlags & 0x4420L) != 0) {
            if ((dirtyFlags & 0x4400L) != 0 && homeModel != null) {
                // read homeModel.benefitModel
                homeModelBenefitModel = homeModel.benefitModel;
                // read homeModel.newsAndTipsModel
                homeModelNewsAndTipsModel = homeModel.newsAndTipsModel;
                // read homeModel.getHomeLithiumModel()
                homeModelHomeLithiumModel = homeModel.getHomeLithiumModel();
            }
            if (homeModel != null) {
                // read homeModel.getLatestNoticeModel()
                homeModelGetLatestNoticeModel = homeModel.getLatestNoticeModel();
            }
            // Observes the current notice model, possibly null, as local field 5, so later changes
            // inside it reach onFieldChange. Calling this on each entry follows whichever notice
            // model the home model now returns.
            updateRegistration(5, homeModelGetLatestNoticeModel);
        }
        // The dot-com card is VISIBLE only when the support model and its shop model are both
        // non-null and getSupportShop() is true. A null at either level leaves the flag false and
        // the card GONE.
        if ((dirtyFlags & 0x4800L) != 0) {
            if (supportModel != null) {
                // read supportModel.getShopModel()
                supportModelGetShopModel = supportModel.getShopModel();
            }
            if (supportModelGetShopModel != null) {
                // read supportModel.getShopModel().getSupportShop()
                supportModelGetShopModelSupportShop = supportModelGetShopModel.getSupportShop();
            }
            if (supportModelGetShopModelSupportShop) {
                dirtyFlags |= 0x40000000L;
            } else {
                dirtyFlags |= 0x20000000L;
            }
            // read supportModel.getShopModel().getSupportShop() ? View.VISIBLE : View.GONE
            dotComCardVisible = ((supportModelGetShopModelSupportShop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both tested bits can only have been set by the feature group earlier in this pass. Each
        // read below also needs a non-null home model, or the value stays false.
        if ((dirtyFlags & 0x4040000L) != 0) {
            // Example: setFeatures with isBenefitSupported() true sets 0x200. The feature group
            // then sets 0x40000, this read returns isShowBenefitCard(), and if that is true the
            // benefit card ends VISIBLE.
            if ((dirtyFlags & 0x40000L) != 0 && homeModel != null) {
                // read homeModel.isShowBenefitCard()
                homeModelIsShowBenefitCard = homeModel.isShowBenefitCard();
            }
            if ((dirtyFlags & 0x4000000L) != 0 && homeModel != null) {
                // read homeModel.isShowNativeCommunityCard()
                homeModelIsShowNativeCommunityCard = homeModel.isShowNativeCommunityCard();
            }
        }
        // Each card needs both support and the home model's request; an unsupported feature gives
        // false even if a request was read.
        if ((dirtyFlags & 0x4600L) != 0) {
            // read features.isBenefitSupported() ? homeModel.isShowBenefitCard() : false
            if (!featuresIsBenefitSupported) {
                homeModelIsShowBenefitCard = false;
            }
            // read features.isNativeCommunity() ? homeModel.isShowNativeCommunityCard() : false
            if (!featuresIsNativeCommunity) {
                homeModelIsShowNativeCommunityCard = false;
            }
            // Records the derived shown states as local-only bits; 0x800000, native card not
            // shown, triggers the web-community reread below.
            if (homeModelIsShowBenefitCard) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            if (homeModelIsShowNativeCommunityCard) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
            // Example: benefit supported but isShowBenefitCard() false, or benefit unsupported,
            // gives GONE here.
            benefitCardVisible = ((homeModelIsShowBenefitCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            // When neither features nor home model is dirty, the native flag is reset; every later
            // use of it is under the 0x4600 mask or the 0x800000 bit, which only that group sets.
            homeModelIsShowNativeCommunityCard = false;
        }
        // the web community is only consulted when the native community card is hidden
        if ((dirtyFlags & 0x800000L) != 0 && features != null) {
            // read features.isWebCommunity()
            featuresIsWebCommunity = features.isWebCommunity();
        }
        // The community card shows when the native card is shown, and otherwise when features
        // reports web community. Example: native community unsupported and web community true sets
        // 0x800000, the web flag is reread and the card becomes VISIBLE with the native flag
        // false. With a null features both stay false and the card is GONE.
        if ((dirtyFlags & 0x4600L) != 0) {
            if (homeModelIsShowNativeCommunityCard) {
                // read native
                communityCardShown = true;
            }
            else {
                // read web supported
                communityCardShown = featuresIsWebCommunity;
            }
            if (communityCardShown) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
            communityCardVisible = ((communityCardShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the benefit and community visibility computed above and tells the community card
        // whether it is showing the native variant.
        if ((dirtyFlags & 0x4600L) != 0) {
            this.benefitCard.getRoot().setVisibility(benefitCardVisible);
            this.communityCard.getRoot().setVisibility(communityCardVisible);
            communityCard.setIsNativeCommunityCard(homeModelIsShowNativeCommunityCard);
        }
        // Pushes the home model's sub-models, which are all null when the home model is null.
        if ((dirtyFlags & 0x4400L) != 0) {
            benefitCard.setBenefitModel(homeModelBenefitModel);
            communityCard.setLithiumModel(homeModelHomeLithiumModel);
            newsAndTipsCard.setNewsAndTipsModel(homeModelNewsAndTipsModel);
        }
        // The same homeOrder object is passed to all three cards on a full rebind or a new
        // homeOrder.
        if ((dirtyFlags & 0x5000L) != 0) {
            benefitCard.setHomeOrder(homeOrder);
            communityCard.setHomeOrder(homeOrder);
            newsAndTipsCard.setHomeOrder(homeOrder);
        }
        // Applies the catalog and beta visibility and the web-community and news-and-tips flags
        // from the feature group.
        if ((dirtyFlags & 0x4200L) != 0) {
            this.betaCard.getRoot().setVisibility(betaCardVisible);
            this.catalogCard.getRoot().setVisibility(catalogCardVisible);
            communityCard.setIsWebCommunityCard(featuresIsWebCommunity);
            newsAndTipsCard.setIsNewsAndTipsSupported(featuresIsNewsAndTipsSupported);
        }
        // The beta card's visibility comes only from features; this push passes the model alone,
        // possibly null.
        if ((dirtyFlags & 0x6000L) != 0) {
            betaCard.setBetaCardModel(betaCardModel);
        }
        // Visibility and shop model are set together; a null shop model is also a case that makes
        // the card GONE.
        if ((dirtyFlags & 0x4800L) != 0) {
            this.dotComCard.getRoot().setVisibility(dotComCardVisible);
            this.dotComCard.setShopModel(supportModelGetShopModel);
        }
        // Rebinds the notice card for a full rebind, a new home model or a change inside the
        // registered notice model (bit 0x20).
        if ((dirtyFlags & 0x4420L) != 0) {
            this.noticeCard.setNoticeModel(homeModelGetLatestNoticeModel);
        }
        // Runs each include's own bind pass now, after the values above were pushed to it, instead
        // of waiting for a separate rebind of each include.
        executeBindingsOn(bannerLayout);
        executeBindingsOn(noticeCard);
        executeBindingsOn(betaCard);
        executeBindingsOn(communityCard);
        executeBindingsOn(newsAndTipsCard);
        executeBindingsOn(benefitCard);
        executeBindingsOn(catalogCard);
        executeBindingsOn(dotComCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dotComCard
        flag 1 (0x2L): newsAndTipsCard
        flag 2 (0x4L): communityCard
        flag 3 (0x8L): betaCard
        flag 4 (0x10L): bannerLayout
        flag 5 (0x20L): homeModel.getLatestNoticeModel()
        flag 6 (0x40L): benefitCard
        flag 7 (0x80L): noticeCard
        flag 8 (0x100L): catalogCard
        flag 9 (0x200L): features
        flag 10 (0x400L): homeModel
        flag 11 (0x800L): supportModel
        flag 12 (0x1000L): homeOrder
        flag 13 (0x2000L): betaCardModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): benefit card shown == false
        flag 16 (0x10000L): benefit card shown == true
        flag 17 (0x20000L): features.isBenefitSupported() == false
        flag 18 (0x40000L): features.isBenefitSupported() == true
        flag 19 (0x80000L): community card shown == false
        flag 20 (0x100000L): community card shown == true
        flag 21 (0x200000L): features.isCatalogSupported() == false
        flag 22 (0x400000L): features.isCatalogSupported() == true
        flag 23 (0x800000L): native community card shown == false
        flag 24 (0x1000000L): native community card shown == true
        flag 25 (0x2000000L): features.isNativeCommunity() == false
        flag 26 (0x4000000L): features.isNativeCommunity() == true
        flag 27 (0x8000000L): features.isBetaSupported() == false
        flag 28 (0x10000000L): features.isBetaSupported() == true
        flag 29 (0x20000000L): supportModel.getShopModel().getSupportShop() == false
        flag 30 (0x40000000L): supportModel.getShopModel().getSupportShop() == true
    flag mapping end*/
}
