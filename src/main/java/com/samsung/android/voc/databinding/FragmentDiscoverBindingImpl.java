/*
 * Binds the discover screen layout: it maps a root frame, a banner include and nine card includes,
 * then pushes five bound variables into those card bindings and sets which cards are visible. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock and recomputes only the groups of views whose
 * bits are set. Visibility of the benefit, community, shop, beta and catalog cards comes from
 * combining feature switches with home and support model flags. Every pass ends by executing
 * bindings on all ten included child bindings, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner fan out to those same children.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.home.HomeFeatures;
import com.samsung.android.voc.home.model.BenefitModel;
import com.samsung.android.voc.home.model.ContestModel;
import com.samsung.android.voc.home.model.HomeKhorosModel;
import com.samsung.android.voc.home.model.HomeModel;
import com.samsung.android.voc.home.model.HomeOrder;
import com.samsung.android.voc.home.model.NewsAndTipsModel;
import com.samsung.android.voc.home.model.NoticeModel;
import com.samsung.android.voc.home.model.OsBetaCardModel;
import com.samsung.android.voc.home.model.ShopHeaderModel;
import com.samsung.android.voc.home.model.ShopModel;
import com.samsung.android.voc.home.model.SupportModel;

public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding {

    /**
     * Describes which include layouts sit inside which parent views: slot 1 holds the banner at
     * binding index 4, and slot 2 holds the nine cards at indices 5 through 13. The size 16
     * matches the view count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that are found by id rather than by include to their slot in the bindings
     * array: go_to_top to 3, toolbar to 14 and scroll_view to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout mboundView1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The banner include is the only child of the view at slot 1, so its binding lands at
        // index 4, which the constructor reads back as bannerLayout.
        sIncludes.setIncludes(1,
                new String[]{"discover_banner_layout"},
                new int[]{4},
                new int[]{R.layout.discover_banner_layout});
        // The three arrays are parallel: the nth layout name pairs with the nth index and the nth
        // resource id, so the notice card goes to 5 and the shop card to 13. The constructor casts
        // from those same indices, so reordering one array without the others breaks construction.
        sIncludes.setIncludes(2,
                new String[]{"carditem_discover_notice_card", "carditem_discover_gate_button_layout", "carditem_discover_os_beta_card", "carditem_discover_community_card", "carditem_discover_newsandtips_card_layout", "carditem_discover_benefit_card", "carditem_discover_catalog_card", "carditem_discover_contest_card", "carditem_discover_shop_card"},
                new int[]{5, 6, 7, 8, 9, 10, 11, 12, 13},
                new int[]{R.layout.carditem_discover_notice_card, R.layout.carditem_discover_gate_button_layout, R.layout.carditem_discover_os_beta_card, R.layout.carditem_discover_community_card, R.layout.carditem_discover_newsandtips_card_layout, R.layout.carditem_discover_benefit_card, R.layout.carditem_discover_catalog_card, R.layout.carditem_discover_contest_card, R.layout.carditem_discover_shop_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_top, 3);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.scroll_view, 15);
    }

    /**
     * Holds one bit per source of change: 0x1 through 0x200 for the ten child bindings, 0x400
     * through 0x4000 for the five variables, and 0x8000 for a full invalidation. It starts at -1,
     * but the invalidateAll call in the constructor replaces that with 0x8000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once and fills a 16-slot array using sIncludes and
     * sViewsWithIds, and the private constructor then unpacks that array.
     */
    public FragmentDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the local field count, one per child binding, and it matches cases 0 to 9 in
        // onFieldChange. Each cast must line up with the indices in sIncludes and sViewsWithIds,
        // or construction fails with a ClassCastException.
        super(bindingComponent, root, 10
                , (com.samsung.android.voc.databinding.DiscoverBannerLayoutBinding) bindings[4]
                , (com.samsung.android.voc.databinding.CarditemDiscoverBenefitCardBinding) bindings[10]
                , (com.samsung.android.voc.databinding.CarditemDiscoverOsBetaCardBinding) bindings[7]
                , (com.samsung.android.voc.databinding.CarditemDiscoverCatalogCardBinding) bindings[11]
                , (com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardBinding) bindings[8]
                , (com.samsung.android.voc.databinding.CarditemDiscoverContestCardBinding) bindings[12]
                , (android.widget.FrameLayout) bindings[0]
                , (com.samsung.android.voc.databinding.CarditemDiscoverGateButtonLayoutBinding) bindings[6]
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (com.samsung.android.voc.databinding.CarditemDiscoverNewsandtipsCardLayoutBinding) bindings[9]
                , (com.samsung.android.voc.databinding.CarditemDiscoverNoticeCardBinding) bindings[5]
                , (android.widget.ScrollView) bindings[15]
                , (com.samsung.android.voc.databinding.CarditemDiscoverShopCardBinding) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[14]
                );
        // Links each include to this binding as its container, so the include's rebinds are driven
        // from here and run in the executeBindingsOn calls at the end of each pass.
        setContainedBinding(this.bannerLayout);
        setContainedBinding(this.benefitCard);
        setContainedBinding(this.betaCard);
        setContainedBinding(this.catalogCard);
        setContainedBinding(this.communityCard);
        setContainedBinding(this.contestCard);
        // Clears the tag that mapBindings used to locate the view; homeContainer and mboundView1
        // get the same treatment below.
        this.discoverRoot.setTag(null);
        setContainedBinding(this.gateButtonLayout);
        this.homeContainer.setTag(null);
        // Slot 1 is the banner's parent and has no public field, so it is kept in this private
        // one.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.newsAndTipsCard);
        setContainedBinding(this.noticeCard);
        setContainedBinding(this.shopCard);
        // Tags the root with this binding so the binding can be found again from its view.
        setRootTag(root);
        // Forces the first pass to compute every group, because 0x8000 is part of every mask that
        // executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending child bits are replaced by the
                // full-invalidate bit. That bit alone is enough because every mask tested in
                // executeBindings includes 0x8000.
                mDirtyFlags = 0x8000L;
        }
        // Children are invalidated as well, so the executeBindingsOn calls at the end of the next
        // pass refresh them fully.
        bannerLayout.invalidateAll();
        noticeCard.invalidateAll();
        gateButtonLayout.invalidateAll();
        betaCard.invalidateAll();
        communityCard.invalidateAll();
        newsAndTipsCard.invalidateAll();
        benefitCard.invalidateAll();
        catalogCard.invalidateAll();
        contestCard.invalidateAll();
        shopCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the child-change bits 0x1 to 0x200 that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first child with work pending. The result is false only when this
        // binding and all ten children are clean.
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        if (noticeCard.hasPendingBindings()) {
            return true;
        }
        if (gateButtonLayout.hasPendingBindings()) {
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
        if (contestCard.hasPendingBindings()) {
            return true;
        }
        if (shopCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not bind, so the caller knows the variable was
        // not applied. A null variable is passed on to the setter, and a value of the wrong type
        // throws a ClassCastException at the cast.
        boolean variableSet = true;
        // Each numeric id here is the same one the matching setter passes to
        // notifyPropertyChanged.
        if (51 == variableId) {
            setFeatures((com.samsung.android.voc.home.HomeFeatures) variable);
        }
        else if (60 == variableId) {
            setHomeModel((com.samsung.android.voc.home.model.HomeModel) variable);
        }
        else if (154 == variableId) {
            setSupportModel((com.samsung.android.voc.home.model.SupportModel) variable);
        }
        else if (61 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else if (16 == variableId) {
            setBetaCardModel((com.samsung.android.voc.home.model.OsBetaCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeatures(@Nullable com.samsung.android.voc.home.HomeFeatures Features) {
        // All five setters follow the same order: store the value, set its dirty bit under the
        // lock, notify observers of the property, then schedule a rebind. The bit must be set
        // before requestRebind so the scheduled pass sees it. Here the bit is 0x400, which reaches
        // masks 0x8c00 and 0x8400.
        this.mFeatures = Features;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setHomeModel(@Nullable com.samsung.android.voc.home.model.HomeModel HomeModel) {
        // Bit 0x800 reaches masks 0x8c00, 0x8800 and 0x9800, so a new home model recomputes
        // benefit, community and shop visibility as well as the card models.
        this.mHomeModel = HomeModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setSupportModel(@Nullable com.samsung.android.voc.home.model.SupportModel SupportModel) {
        // Bit 0x1000 feeds masks 0x9800 and 0x9000, which cover the shop card's visibility and its
        // header model.
        this.mSupportModel = SupportModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        // Bit 0x2000 reaches only mask 0xa000, which hands the order to the benefit, community and
        // news-and-tips cards.
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setBetaCardModel(@Nullable com.samsung.android.voc.home.model.OsBetaCardModel BetaCardModel) {
        // Bit 0x4000 reaches only mask 0xc000, which passes the model to the beta card.
        this.mBetaCardModel = BetaCardModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include, so the children observe with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerLayout.setLifecycleOwner(lifecycleOwner);
        this.noticeCard.setLifecycleOwner(lifecycleOwner);
        this.gateButtonLayout.setLifecycleOwner(lifecycleOwner);
        this.betaCard.setLifecycleOwner(lifecycleOwner);
        this.communityCard.setLifecycleOwner(lifecycleOwner);
        this.newsAndTipsCard.setLifecycleOwner(lifecycleOwner);
        this.benefitCard.setLifecycleOwner(lifecycleOwner);
        this.catalogCard.setLifecycleOwner(lifecycleOwner);
        this.contestCard.setLifecycleOwner(lifecycleOwner);
        this.shopCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the child's slot, from 0 to 9, and the returned value tells the caller
        // whether the change needs a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNewsAndTipsCard((com.samsung.android.voc.databinding.CarditemDiscoverNewsandtipsCardLayoutBinding) object, fieldId);
            case 1 :
                return onChangeShopCard((com.samsung.android.voc.databinding.CarditemDiscoverShopCardBinding) object, fieldId);
            case 2 :
                return onChangeCommunityCard((com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardBinding) object, fieldId);
            case 3 :
                return onChangeGateButtonLayout((com.samsung.android.voc.databinding.CarditemDiscoverGateButtonLayoutBinding) object, fieldId);
            case 4 :
                return onChangeContestCard((com.samsung.android.voc.databinding.CarditemDiscoverContestCardBinding) object, fieldId);
            case 5 :
                return onChangeBetaCard((com.samsung.android.voc.databinding.CarditemDiscoverOsBetaCardBinding) object, fieldId);
            case 6 :
                return onChangeBannerLayout((com.samsung.android.voc.databinding.DiscoverBannerLayoutBinding) object, fieldId);
            case 7 :
                return onChangeBenefitCard((com.samsung.android.voc.databinding.CarditemDiscoverBenefitCardBinding) object, fieldId);
            case 8 :
                return onChangeNoticeCard((com.samsung.android.voc.databinding.CarditemDiscoverNoticeCardBinding) object, fieldId);
            case 9 :
                return onChangeCatalogCard((com.samsung.android.voc.databinding.CarditemDiscoverCatalogCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsAndTipsCard(com.samsung.android.voc.databinding.CarditemDiscoverNewsandtipsCardLayoutBinding NewsAndTipsCard, int fieldId) {
        // Only field id 0 marks the child dirty; any other field id returns false and leaves
        // mDirtyFlags alone. The nine handlers below repeat this pattern with their own bit, from
        // 0x2 for the shop card up to 0x200 for the catalog card.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShopCard(com.samsung.android.voc.databinding.CarditemDiscoverShopCardBinding ShopCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityCard(com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardBinding CommunityCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGateButtonLayout(com.samsung.android.voc.databinding.CarditemDiscoverGateButtonLayoutBinding GateButtonLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContestCard(com.samsung.android.voc.databinding.CarditemDiscoverContestCardBinding ContestCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBetaCard(com.samsung.android.voc.databinding.CarditemDiscoverOsBetaCardBinding BetaCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerLayout(com.samsung.android.voc.databinding.DiscoverBannerLayoutBinding BannerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBenefitCard(com.samsung.android.voc.databinding.CarditemDiscoverBenefitCardBinding BenefitCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoticeCard(com.samsung.android.voc.databinding.CarditemDiscoverNoticeCardBinding NoticeCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCatalogCard(com.samsung.android.voc.databinding.CarditemDiscoverCatalogCardBinding CatalogCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so every group in this pass sees the same
        // objects even if a setter replaces a field in the meantime.
        HomeFeatures features = mFeatures;
        HomeModel homeModel = mHomeModel;
        SupportModel supportModel = mSupportModel;
        HomeOrder homeOrder = mHomeOrder;
        OsBetaCardModel betaCardModel = mBetaCardModel;
        // Every derived value starts at false, 0 or null, so a null model leaves its default; a
        // visibility of 0 is View.VISIBLE.
        boolean featuresWebCommunity = false;
        boolean featuresNewsAndTipsSupported = false;
        boolean featuresCatalogSupported = false;
        boolean featuresBetaSupported = false;
        boolean featuresBenefitSupported = false;
        boolean featuresNativeCommunity = false;
        int featuresCatalogSupportedVISIBLEGONE = 0;
        int featuresBetaSupportedVISIBLEGONE = 0;
        BenefitModel homeModelBenefitModel = null;
        NewsAndTipsModel homeModelNewsAndTipsModel = null;
        ShopModel homeModelShopModel = null;
        boolean homeModelShopModelSupportShop = false;
        HomeKhorosModel homeModelKhorosModel = null;
        NoticeModel homeModelLatestNoticeModel = null;
        ContestModel homeModelKhorosModelContestModel = null;
        ShopHeaderModel supportModelShopHeaderModel = null;
        boolean homeModelShowBenefitCard = false;
        boolean homeModelShowNativeCommunityCard = false;
        boolean supportModelIsSupportShopHeader = false;
        boolean showBenefitCard = false;
        boolean showNativeCommunityCard = false;
        int benefitCardVisibility = 0;
        boolean showShopCard = false;
        int shopCardVisibility = 0;
        boolean showCommunityCard = false;
        int communityCardVisibility = 0;
        // 0x8c00 covers a full invalidate, a home model change or a features change. The inner
        // features block runs only for a full invalidate or a features change (0x8400).
        if ((dirtyFlags & 0x8c00L) != 0) {
                if ((dirtyFlags & 0x8400L) != 0) {
                        // A null features object leaves all four flags false, which hides the beta
                        // and catalog cards.
                        if (features != null) {
                            // read features.isWebCommunity()
                            featuresWebCommunity = features.isWebCommunity();
                            // read features.isNewsAndTipsSupported()
                            featuresNewsAndTipsSupported = features.isNewsAndTipsSupported();
                            // read features.isCatalogSupported()
                            featuresCatalogSupported = features.isCatalogSupported();
                            // read features.isBetaSupported()
                            featuresBetaSupported = features.isBetaSupported();
                        }
                    // Bits above 0x8000 are set only on the local copy, to record which branch a
                    // condition took, and later blocks test some of them to decide what else to
                    // read.
                    if ((dirtyFlags & 0x8400L) != 0) {
                        if(featuresCatalogSupported) {
                                dirtyFlags |= 0x8000000L;
                            }
                        else {
                                dirtyFlags |= 0x4000000L;
                            }
                    }
                    if ((dirtyFlags & 0x8400L) != 0) {
                        if(featuresBetaSupported) {
                                dirtyFlags |= 0x200000000L;
                            }
                        else {
                                dirtyFlags |= 0x100000000L;
                            }
                    }
                        // read features.isCatalogSupported() ? View.VISIBLE : View.GONE
                        featuresCatalogSupportedVISIBLEGONE = ((featuresCatalogSupported) ? (0x0) : ((int) android.view.View.GONE));
                        // read features.isBetaSupported() ? View.VISIBLE : View.GONE
                        featuresBetaSupportedVISIBLEGONE = ((featuresBetaSupported) ? (0x0) : ((int) android.view.View.GONE));
                }
                // These two flags are read whenever features or the home model changed, because
                // showBenefitCard and showNativeCommunityCard combine values from both.
                if (features != null) {
                    // read features.isBenefitSupported()
                    featuresBenefitSupported = features.isBenefitSupported();
                    // read features.isNativeCommunity()
                    featuresNativeCommunity = features.isNativeCommunity();
                }
            if ((dirtyFlags & 0x8c00L) != 0) {
                // 0x80000 records that benefit is supported, which later allows
                // homeModel.isShowBenefitCard() to be read.
                if(featuresBenefitSupported) {
                        dirtyFlags |= 0x80000L;
                    }
                else {
                        dirtyFlags |= 0x40000L;
                    }
            }
            if ((dirtyFlags & 0x8c00L) != 0) {
                // 0x80000000 records native community, which later allows
                // homeModel.isShowNativeCommunityCard() to be read.
                if(featuresNativeCommunity) {
                        dirtyFlags |= 0x80000000L;
                    }
                else {
                        dirtyFlags |= 0x40000000L;
                    }
            }
        }
        // 0x9800 covers a full invalidate, the home model and the support model, because the shop
        // card needs data from both models.
        if ((dirtyFlags & 0x9800L) != 0) {
                if ((dirtyFlags & 0x8800L) != 0) {
                        // With a null home model, all five card models stay null and are still
                        // handed to the cards under 0x8800.
                        if (homeModel != null) {
                            // read homeModel.getKhorosModel()
                            homeModelKhorosModel = homeModel.getKhorosModel();
                            // read homeModel.benefitModel
                            homeModelBenefitModel = homeModel.benefitModel;
                            // read homeModel.newsAndTipsModel
                            homeModelNewsAndTipsModel = homeModel.newsAndTipsModel;
                            // read homeModel.getLatestNoticeModel()
                            homeModelLatestNoticeModel = homeModel.getLatestNoticeModel();
                        }
                        // read homeModel.getKhorosModel().getContestModel()
                        homeModelKhorosModelContestModel = (homeModelKhorosModel) == null ? null : homeModelKhorosModel.getContestModel();
                }
                // The shop model is read under the wider 0x9800 mask because a support model
                // change on its own also needs getSupportShop() to recompute showShopCard.
                if (homeModel != null) {
                    // read homeModel.shopModel
                    homeModelShopModel = homeModel.shopModel;
                }
                if (homeModelShopModel != null) {
                    // read homeModel.shopModel.getSupportShop()
                    homeModelShopModelSupportShop = homeModelShopModel.getSupportShop();
                }
            if ((dirtyFlags & 0x9800L) != 0) {
                // 0x200000 records shop support, and it gates reading
                // supportModel.isSupportShopHeader() further down.
                if(homeModelShopModelSupportShop) {
                        dirtyFlags |= 0x200000L;
                    }
                else {
                        dirtyFlags |= 0x100000L;
                    }
            }
        }
        // The header model is read for a full invalidate or a support model change; with a null
        // support model it stays null.
        if ((dirtyFlags & 0x9000L) != 0) {
                if (supportModel != null) {
                    // read supportModel.getShopHeaderModel()
                    supportModelShopHeaderModel = supportModel.getShopHeaderModel();
                }
        }
        // the card flags are only read when the matching feature is supported
        if ((dirtyFlags & 0x80080000L) != 0) {
                // 0x80080000 is the union of the two recorded branches, and each inner test reads
                // its home model flag only for its own branch.
                if ((dirtyFlags & 0x80000L) != 0) {
                        if (homeModel != null) {
                            // read homeModel.isShowBenefitCard()
                            homeModelShowBenefitCard = homeModel.isShowBenefitCard();
                        }
                }
                if ((dirtyFlags & 0x80000000L) != 0) {
                        if (homeModel != null) {
                            // read homeModel.isShowNativeCommunityCard()
                            homeModelShowNativeCommunityCard = homeModel.isShowNativeCommunityCard();
                        }
                }
        }
        // This flag is read only when the shop is supported; otherwise it stays false, and
        // showShopCard would be false in that case anyway.
        if ((dirtyFlags & 0x200000L) != 0) {
                if (supportModel != null) {
                    // read supportModel.isSupportShopHeader()
                    supportModelIsSupportShopHeader = supportModel.isSupportShopHeader();
                }
        }
        // Example: benefit supported is true and isShowBenefitCard is false, so showBenefitCard is
        // false and benefitCardVisibility becomes GONE.
        if ((dirtyFlags & 0x8c00L) != 0) {
                // read features.isBenefitSupported() && homeModel.isShowBenefitCard()
                showBenefitCard = ((featuresBenefitSupported) ? (homeModelShowBenefitCard) : (false));
                // read features.isNativeCommunity() && homeModel.isShowNativeCommunityCard()
                showNativeCommunityCard = ((featuresNativeCommunity) ? (homeModelShowNativeCommunityCard) : (false));
            if ((dirtyFlags & 0x8c00L) != 0) {
                if(showBenefitCard) {
                        dirtyFlags |= 0x20000L;
                    }
                else {
                        dirtyFlags |= 0x10000L;
                    }
            }
            if ((dirtyFlags & 0x8c00L) != 0) {
                // 0x10000000 marks that the native community card is not shown, which is the case
                // where the web-community flag decides the community card below.
                if(showNativeCommunityCard) {
                        dirtyFlags |= 0x20000000L;
                    }
                else {
                        dirtyFlags |= 0x10000000L;
                    }
            }
                // read showBenefitCard ? View.VISIBLE : View.GONE
                benefitCardVisibility = ((showBenefitCard) ? (0x0) : ((int) android.view.View.GONE));
        }
        // Example: a null home model makes getSupportShop() false, so showShopCard is false and
        // the shop card is GONE whatever the support model says.
        if ((dirtyFlags & 0x9800L) != 0) {
                // read homeModel.shopModel.getSupportShop() && supportModel.isSupportShopHeader()
                showShopCard = ((homeModelShopModelSupportShop) ? (supportModelIsSupportShopHeader) : (false));
            if ((dirtyFlags & 0x9800L) != 0) {
                if(showShopCard) {
                        dirtyFlags |= 0x2000000L;
                    }
                else {
                        dirtyFlags |= 0x1000000L;
                    }
            }
                // read showShopCard ? View.VISIBLE : View.GONE
                shopCardVisibility = ((showShopCard) ? (0x0) : ((int) android.view.View.GONE));
        }
        // This block runs when the native community card is not shown. Reading isWebCommunity()
        // here covers a home-model-only change, where the features block above did not run and the
        // flag would still be false.
        if ((dirtyFlags & 0x10000000L) != 0) {
                if (features != null) {
                    // read features.isWebCommunity()
                    featuresWebCommunity = features.isWebCommunity();
                }
        }
        // Example: native community off and web community on gives showCommunityCard true, so the
        // card stays VISIBLE; with both off the card is GONE.
        if ((dirtyFlags & 0x8c00L) != 0) {
                // read showNativeCommunityCard || features.isWebCommunity()
                showCommunityCard = ((showNativeCommunityCard) ? (true) : (featuresWebCommunity));
            if ((dirtyFlags & 0x8c00L) != 0) {
                if(showCommunityCard) {
                        dirtyFlags |= 0x800000L;
                    }
                else {
                        dirtyFlags |= 0x400000L;
                    }
            }
                // read showCommunityCard ? View.VISIBLE : View.GONE
                communityCardVisibility = ((showCommunityCard) ? (0x0) : ((int) android.view.View.GONE));
        }
        // Views are updated only for the groups whose bits were set, using the values computed
        // above under the same masks.
        if ((dirtyFlags & 0x8c00L) != 0) {
            this.benefitCard.getRoot().setVisibility(benefitCardVisibility);
            this.communityCard.getRoot().setVisibility(communityCardVisibility);
            // Tells the community card whether to show its native form; the web flag is set
            // separately under 0x8400.
            this.communityCard.setIsNativeCommunityCard(showNativeCommunityCard);
        }
        // Each piece of the home model goes to its card; a null home model passes null to every
        // one of them.
        if ((dirtyFlags & 0x8800L) != 0) {
            this.benefitCard.setBenefitModel(homeModelBenefitModel);
            this.communityCard.setHomeKhorosModel(homeModelKhorosModel);
            this.contestCard.setContestModel(homeModelKhorosModelContestModel);
            this.newsAndTipsCard.setNewsAndTipsModel(homeModelNewsAndTipsModel);
            this.noticeCard.setNoticeModel(homeModelLatestNoticeModel);
            this.shopCard.setShopModel(homeModelShopModel);
        }
        // 0xa000 is a full invalidate or a new home order.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.benefitCard.setHomeOrder(homeOrder);
            this.communityCard.setHomeOrder(homeOrder);
            this.newsAndTipsCard.setHomeOrder(homeOrder);
        }
        // This group depends only on features, so a home model change alone leaves the beta and
        // catalog visibility untouched.
        if ((dirtyFlags & 0x8400L) != 0) {
            this.betaCard.getRoot().setVisibility(featuresBetaSupportedVISIBLEGONE);
            this.catalogCard.getRoot().setVisibility(featuresCatalogSupportedVISIBLEGONE);
            this.communityCard.setIsWebCommunityCard(featuresWebCommunity);
            this.newsAndTipsCard.setIsNewsAndTipsSupported(featuresNewsAndTipsSupported);
        }
        // 0xc000 is a full invalidate or a new beta card model.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.betaCard.setBetaCardModel(betaCardModel);
        }
        // The shop visibility is applied under the same mask it was computed under, so a change to
        // either model refreshes it.
        if ((dirtyFlags & 0x9800L) != 0) {
            this.shopCard.getRoot().setVisibility(shopCardVisibility);
        }
        // Only a full invalidate or a support model change replaces the shop card's header model.
        if ((dirtyFlags & 0x9000L) != 0) {
            this.shopCard.setShopHeaderModel(supportModelShopHeaderModel);
        }
        // The children run last, so they bind using the values just set on them in this same pass.
        executeBindingsOn(bannerLayout);
        executeBindingsOn(noticeCard);
        executeBindingsOn(gateButtonLayout);
        executeBindingsOn(betaCard);
        executeBindingsOn(communityCard);
        executeBindingsOn(newsAndTipsCard);
        executeBindingsOn(benefitCard);
        executeBindingsOn(catalogCard);
        executeBindingsOn(contestCard);
        executeBindingsOn(shopCard);
    }
}
