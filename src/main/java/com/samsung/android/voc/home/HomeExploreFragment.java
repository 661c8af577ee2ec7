/*
 * Builds an explore screen from a HomeModel delivered through HomeExploreViewModel's LiveData.
 * Each emission refreshes a notice card, a beta card, a community card, a row of menu buttons, a
 * rewards card, a news-and-tips card, a benefit card and a catalog card, each gated by
 * configuration features read from GlobalDataManager. The host passes a raw map through
 * setHomeMap, and onViewCreated pushes the stored map into the view model after the observer is
 * registered, so the first emission reaches the cards. Flags make some cards build once per
 * fragment instance. Per-emission state, such as the benefit slot counter and the cached post
 * list, is reset or refilled inside the observer.
 */
package com.samsung.android.voc.Home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.community.ui.Category;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.benefit.event.BannerVO;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemBanner;
import com.samsung.android.rewards.sdk.SamsungRewards;
import com.samsung.android.rewards.sdk.SamsungRewardsCardListener;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.Home.model.BenefitModel;
import com.samsung.android.voc.Home.model.CommunityPostModel;
import com.samsung.android.voc.Home.model.HomeLithiumModel;
import com.samsung.android.voc.Home.model.HomeModel;
import com.samsung.android.voc.Home.model.RegionalModel;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.lithium.category.CategoryVO;
import com.samsung.android.voc.databinding.CarditemExploreNewsAndTips1ItemLayoutBinding;
import com.samsung.android.voc.databinding.CarditemExploreNewsAndTips2ItemsLayoutBinding;
import com.samsung.android.voc.databinding.CarditemExploreNewsAndTips3ItemsLayoutBinding;
import com.samsung.android.voc.databinding.CarditemExploreNewsAndTips4ItemsLayoutBinding;
import com.samsung.android.voc.databinding.CarditemExploreRecentCommunityLayoutBinding;
import com.samsung.android.voc.databinding.FragmentExploreBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.smp.SmpManager;
import com.samsung.android.voc.web.enumeration.WebFragParam;
import com.samsung.android.voc.web.inhousecommunity.InHouseWebCommunityActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeExploreFragment extends BaseFragment {
    private final String TAG = HomeExploreFragment.class.getSimpleName();

    /**
     * Inflated only when null in onCreateView, so a recreated view returns the same root with the
     * cards already built into it.
     */
    private FragmentExploreBinding mBinding;
    /**
     * Also kept across onCreateView calls. This binding is not part of the returned root;
     * initCommunity adds its root into the community card, and showPosts binds its five post
     * slots.
     */
    private CarditemExploreRecentCommunityLayoutBinding mRecentCommunityBinding;
    /**
     * The four news-and-tips bindings are inflated lazily by the observer the first time each item
     * count is needed. initNewsAndTips then attaches the root matching the chosen count.
     */
    private CarditemExploreNewsAndTips1ItemLayoutBinding mNewsAndTipsItem1Binding;
    private CarditemExploreNewsAndTips2ItemsLayoutBinding mNewsAndTipsItems2Binding;
    private CarditemExploreNewsAndTips3ItemsLayoutBinding mNewsAndTipsItems3Binding;
    private CarditemExploreNewsAndTips4ItemsLayoutBinding mNewsAndTipsItems4Binding;
    /**
     * Saved in onCreateView so the observer can inflate the news-and-tips bindings later, with
     * attachToRoot false, against the same parent.
     */
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    /**
     * Filled by createButton and cleared at the start of every emission, together with the menu
     * row's views. resizeButtons reads the measured widths from this list.
     */
    ArrayList<Button> mMenuBtns = new ArrayList<>();

    /**
     * Drives both the go-to-top button and the host activity's floating action button.
     */
    private NestedScrollView.OnScrollChangeListener mScrollChangeListener;
    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    /**
     * Posted to mHandler with a delay while scrolling, and removed again in onDestroy so it cannot
     * fire after the fragment is gone.
     */
    private Runnable mRunnableFadeOut;
    /**
     * Set before the asynchronous card request starts, so emissions that arrive while waiting do
     * not start a second one. It is reset to false when the SDK returns no card, so a later
     * emission retries.
     */
    private boolean mIsRewardsInitialized = false;
    /**
     * Never reset in this class, so the catalog card is built at most once per fragment instance;
     * the same holds for the beta flag below.
     */
    private boolean mIsCatalogInitialized = false;
    private boolean mIsOsBetaInitialized = false;
    /**
     * Count of news items last passed to initNewsAndTips. The card's content is rebuilt only when
     * the newly chosen count differs, or when it is zero.
     */
    private int mIntializedNewsAndTipsCount = 0;
    /**
     * Number of benefit banner slots claimed so far, from 0 to 4. getBenefitBanner increments it,
     * and the observer resets it to 0 before each call to initBenefits.
     */
    private int mBenefitBannerItem = 0;
    private HomeExploreViewModel mViewModel;
    /**
     * Stored by setHomeMap and handed to the view model both in onViewCreated and, once an
     * activity is available, directly in setHomeMap.
     */
    private Map<String, Object> mHomeMap;

    ConfigurationData configurationData;

    /**
     * Null until the first community model with posts. After that it holds the latest snapshot.
     */
    public ArrayList<CommunityPostModel> cachedPostArray = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; both
     * scroll callbacks and the delayed fade-out run through it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the LiveData and
        // its last value outlive view recreation.
        mViewModel = ViewModelProviders.of(this).get(HomeExploreViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        VocApplication.pageLog("SEP1");
        mInflater = inflater;
        mContainer = container;

        configurationData =
                (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false);
        }

        if (mRecentCommunityBinding == null) {
            mRecentCommunityBinding = DataBindingUtil.inflate(inflater, R.layout
                            .carditem_explore_recent_community_layout, container,
                    false);
        }

        // Only the main binding's root is returned; the recent-community root is attached later by
        // initCommunity.
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the observer must be registered before setHomeModelData so the emission
        // it triggers is delivered. initGoToTop must run before initScrollView, because the scroll
        // listener uses the animations and the runnable that it creates.
        initHomeLiveData();
        initGoToTop();
        initScrollView();
        mViewModel.setHomeModelData(mHomeMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a fade-out that is still pending from the last scroll.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnableFadeOut);
        }
    }

    public void initGoToTop() {
        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        // Hiding the button at the end of the fade-out makes GONE the hidden state that the scroll
        // listener tests before fading the button back in.
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can fire after the host activity has started finishing; in
                // that case it starts no animation.
                if (!isActivityFinished() && mFadeOutAnim != null) {
                    mBinding.goToTop.startAnimation(mFadeOutAnim);
                }
            }
        };

        mBinding.goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the app bar without animation before scrolling, so jumping to the top
                // also shows the full header.
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true, false);
                }

                // Posted so the scroll runs after the app bar change has been handled. fling(0)
                // replaces any fling in progress before smoothScrollTo moves the view to the top.
                mBinding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.scrollView.fling(0);
                        mBinding.scrollView.smoothScrollTo(0, 0);
                    }
                });

                // The button fades out at once on click rather than waiting for the 2500 ms timer.
                mBinding.goToTop.startAnimation(mFadeOutAnim);
            }
        });
    }

    private void initScrollView() {
        mScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While away from the top, the button fades in if it was hidden, and the fade-out
                // timer restarts on every scroll event. The button therefore disappears 2500 ms
                // after the last scroll movement. Back at the top, it fades out immediately, but
                // only when it is shown at full alpha.
                if (scrollY > 0) {
                    if (mBinding.goToTop.getVisibility() == View.GONE) {
                        mBinding.goToTop.setVisibility(View.VISIBLE);
                        mBinding.goToTop.startAnimation(mFadeInAnim);
                    }

                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                } else {
                    if (mBinding.goToTop.getVisibility() == View.VISIBLE && mBinding.goToTop.getAlpha() == 1) {
                        mBinding.goToTop.startAnimation(mFadeOutAnim);
                    }
                }

                // The cast requires the host activity to be a HomeActivity; any other host throws
                // ClassCastException on the first scroll.
                HomeFloatingActionButton fab = ((HomeActivity) getActivity()).getFab();
                if (fab != null) {
                    // When scrollY grows, the FAB hides unless scrollY is negative. When scrollY
                    // does not grow, the FAB shows unless scrollY exceeds the first child's
                    // measured height. Example: scrolling from 200 to 300 hides it; scrolling from
                    // 300 back to 200 with 2000 px of content shows it.
                    if (scrollY > oldScrollY) {
                        if (scrollY < 0) {
                            fab.appearAnimation();
                        } else {
                            fab.disappearAnimation();
                        }
                    } else {
                        if (scrollY > v.getChildAt(0).getMeasuredHeight()) {
                            fab.disappearAnimation();
                        } else {
                            fab.appearAnimation();
                        }
                    }
                }
            }
        };

        mBinding.scrollView.setOnScrollChangeListener(mScrollChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initBetaCard(View view) {
        // Set before the build so later emissions skip this method. initCommunity also reads this
        // flag to decide whether its notice view is visible.
        mIsOsBetaInitialized = true;
        ViewGroup beta_card = view.findViewById(R.id.beta_card);
        // Kept hidden while its content is replaced, then shown at the end once the new item has
        // been added.
        beta_card.setVisibility(View.GONE);
        ((TextView) beta_card.findViewById(R.id.card_name)).setText(R.string.explore_layout_title_beta);
        beta_card.findViewById(R.id.card_more_btn).setVisibility(View.GONE);
        final ViewGroup betaCardContent = beta_card.findViewById(R.id.card_content);
        if (betaCardContent.getChildCount() > 0) {
            betaCardContent.removeAllViews();
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View BetaLayout = inflater.inflate(R.layout.carditem_beta_layout, betaCardContent, false);
        BetaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless the device reports a beta binary. Otherwise the action
                // link opens, and the host activity finishes right after it.
                if (DeviceInfo.isBetaBinary()) {
                    ActionLinkManager.performActionLink(getSafeActivity(), "voc://view/osBetaMain");
                    getActivity().finish();
                }
            }
        });

        betaCardContent.addView(BetaLayout);
        beta_card.setVisibility(View.VISIBLE);
    }

    private void initSamsungRewards(View view) {
        // Builds the rewards card asynchronously; everything that depends on the result happens
        // inside the listener.
        mIsRewardsInitialized = true;
        ViewGroup samsung_rewards_card = view.findViewById(R.id.samsung_rewards_card);
        final ConstraintLayout subHeader = samsung_rewards_card.findViewById(R.id.sub_header);
        final Space rewardsSpace = view.findViewById(R.id.rewards_space);
        subHeader.setVisibility(View.GONE);
        samsung_rewards_card.findViewById(R.id.card_more_btn).setVisibility(View.GONE);
        final ViewGroup samsungRewardsContent = samsung_rewards_card.findViewById(R.id.card_content);

        // The rewards SDK instance is chosen by the configured country code, and the push token is
        // passed along when the card is created.
        String countryCode = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType
                .CONFIGURATION_DATA)).getCountryCode();
        SamsungRewards sr = SamsungRewards.getInstance(countryCode);
        String smpPushToken = SmpManager.getInstance().getPushToken();

        sr.createSamsungRewardsCard(getActivity().getApplicationContext(), smpPushToken, new SamsungRewardsCardListener() {
            @Override
            public void onComplete(final View card) {
                // A non-null card is added and shown. The spacer between the rewards card and the
                // notice card is shown only while the notice card is visible. Because initNotice
                // runs earlier in the same emission, the notice card's visibility is already
                // settled when this callback runs, unless the callback fires before the observer
                // gets that far.
                if (card != null) {
                    samsungRewardsContent.addView(card);
                    samsung_rewards_card.setVisibility(View.VISIBLE);

                    final View noticeCard = view.findViewById(R.id.notice_card);
                    if (noticeCard == null || noticeCard.getVisibility() == View.GONE) {
                        rewardsSpace.setVisibility(View.GONE);
                    } else {
                        rewardsSpace.setVisibility(View.VISIBLE);
                    }
                    // Logs a usage event when a touch ends on the card. Returning false leaves the
                    // touch unconsumed, so the card's own click handling still runs.
                    card.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    VocApplication.eventLog("SEP1", "EEP9");
                                    break;
                            }
                            return false;
                        }
                    });
                } else {
                    // Clearing the flag lets the next emission call this method again and retry
                    // the request.
                    mIsRewardsInitialized = false;
                    samsung_rewards_card.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hands out the four banner slots of the benefit layout in order, makes each one visible as it
     * is claimed, and returns null once all four are taken. Example: with the counter at 2, the
     * call returns benefits_banner_item_3 and leaves the counter at 3. The caller must reset the
     * counter to 0 before filling a freshly inflated layout.
     */
    private View getBenefitBanner(View view) {
        View bannerView = null;
        if (mBenefitBannerItem == 0) {
            mBenefitBannerItem = 1;
            bannerView = view.findViewById(R.id.benefits_banner_item_1);
            view.findViewById(R.id.benefits_banner_item_1).setVisibility(View.VISIBLE);
        } else if (mBenefitBannerItem == 1) {
            mBenefitBannerItem = 2;
            bannerView = view.findViewById(R.id.benefits_banner_item_2);
            view.findViewById(R.id.benefits_banner_item_2).setVisibility(View.VISIBLE);
        } else if (mBenefitBannerItem == 2) {
            mBenefitBannerItem = 3;
            bannerView = view.findViewById(R.id.benefits_banner_item_3);
            view.findViewById(R.id.benefits_banner_item_3).setVisibility(View.VISIBLE);
        } else if (mBenefitBannerItem == 3) {
            mBenefitBannerItem = 4;
            bannerView = view.findViewById(R.id.benefits_banner_item_4);
            view.findViewById(R.id.benefits_banner_item_4).setVisibility(View.VISIBLE);
        }
        return bannerView;
    }

    private void initBenefits(View view, boolean isRegionalSupported, ArrayList<RegionalModel> regional, ArrayList<BenefitModel> benefit) {
        // Hidden during the rebuild and shown again at the end, after the new content has been
        // attached.
        final ViewGroup benefitCard = view.findViewById(R.id.benefit_card);
        benefitCard.setVisibility(View.GONE);

        final TextView cardName = benefitCard.findViewById(R.id.card_name);
        cardName.setText(R.string.explore_layout_title_benefits);

        final ViewGroup benefitContent = benefitCard.findViewById(R.id.card_content);
        // Earlier content is removed so that repeated emissions do not stack banner layouts inside
        // the card.
        if (benefitContent.getChildCount() > 0) {
            benefitContent.removeAllViews();
        }

        LayoutInflater listItemLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh banner layout is inflated on every call, so each slot starts with the visibility
        // set in the layout and is then driven by getBenefitBanner.
        View contentLayout = listItemLayoutInflater.inflate(R.layout.carditem_explore_benefit_layout, benefitContent, false);

        // The more button opens the benefits action link through the context of the view passed
        // in.
        benefitCard.findViewById(R.id.card_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("SEP1", "EEP12");
                ActionLinkManager.performActionLinkContext(view.getContext(), ActionLink.BENEFITS.toString());
            }
        });

        benefitContent.setBackgroundColor(getResources().getColor(R.color.sep_light_background));

        // Regional
        if (isRegionalSupported) {
            for (int i = 0; i < regional.size(); i++) {
                if (regional.get(i).bannerType != null && (regional.get(i).bannerType.equals("ONTHESPOT")
                        || regional.get(i).bannerType.equals("GALAXYENTERTAINER")))
                    if (regional.get(i).banner != null && !regional.get(i).banner.isEmpty()) {
                        View bannerLayout = getBenefitBanner(contentLayout);
                        if (bannerLayout != null) {
                            ImageView banner = bannerLayout.findViewById(R.id.image_benefit_item_banner);
                            // Glide loads the banner image asynchronously into the slot's
                            // ImageView.
                            Glide.with(getContext()).load(regional.get(i).banner).into(banner);
                            // A click listener is set only when the entry has a link. Its banner
                            // type is mapped from the string to the matching BannerVO.Type.
                            if (regional.get(i).link != null) {
                                BenefitsItemBanner.UrlClickListener listener = new BenefitsItemBanner.UrlClickListener();
                                listener.context = getContext();
                                listener.isFromExplore = true;
                                listener.url = regional.get(i).link;
                                listener.bannerImage = regional.get(i).banner;
                                if (regional.get(i).bannerType == null) {
                                    Log.e(TAG, "Regional bannery type is null");
                                    listener.bannerType = null;
                                } else if (regional.get(i).bannerType.equals("ONTHESPOT")) {
                                    listener.bannerType = BannerVO.Type.ONTHESPOT;
                                } else if (regional.get(i).bannerType.equals("GALAXYENTERTAINER")) {
                                    listener.bannerType = BannerVO.Type.GALAXYENTERTAINER;
                                } else {
                                    Log.e(TAG, "Regional bannery type is invalid, Type is" + regional.get(i).bannerType);
                                    listener.bannerType = null;
                                }
                                banner.setOnClickListener(listener);
                                // The raw type string serves as the accessibility description of
                                // the banner.
                                banner.setContentDescription(regional.get(i).bannerType);
                            }
                        }
                    }
            }
        }

        // Benefit
        int maxBenefitBanner;
        // The cap counts benefits only. Slots already taken by regional banners still reduce what
        // is left, because getBenefitBanner returns null after four. Example: with regional
        // support, 2 regional banners and 5 benefits, the cap is 3; benefits 1 and 2 take slots 3
        // and 4, and benefit 3 gets null and is skipped.
        if (isRegionalSupported) {
            maxBenefitBanner = (benefit.size() >= 3) ? 3 : benefit.size();
        } else {
            maxBenefitBanner = (benefit.size() >= 4) ? 4 : benefit.size();
        }

        for (int i = 0; i < maxBenefitBanner; i++) {
            View bannerLayout = getBenefitBanner(contentLayout);
            if (bannerLayout != null) {
                ImageView banner = bannerLayout.findViewById(R.id.image_benefit_item_banner);
                Glide.with(getContext()).load(benefit.get(i).thumbnail).into(banner);
                banner.setContentDescription(benefit.get(i).getTitle());

                // Built once per banner and captured by the click listener. It carries the benefit
                // id under two keys for the usage event.
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("benefitID", benefit.get(i).benefitId);
                    jsonObj.put("id", benefit.get(i).benefitId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                if (benefit.get(i).detailUrl != null) {
                    final String url = benefit.get(i).detailUrl;

                    // The bundle marks the target as external and passes a referer value along
                    // with the action link.
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                    bundle.putString("referer", "SEP1");
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VocApplication.eventLog("SEP1", "EEP13", jsonObj
                                    .toString());
                            ActionLinkManager.performActionLink(getActivity(), url, bundle);
                        }
                    });
                }
            }
        }

        // Handles unclaimed slots based on how many were filled. With one banner, slot 2 stays
        // invisible (taking space) on tablets and is removed on phones, and slots 3 and 4 are
        // removed. With two banners, slots 3 and 4 are removed. With three banners, slot 4 follows
        // the same tablet rule as slot 2. A count of 0 or 4 leaves the slots as inflated.
        if (mBenefitBannerItem == 1) {
            if (SecUtilityWrapper.isTabletDevice())
                contentLayout.findViewById(R.id.benefits_banner_item_2).setVisibility(View.INVISIBLE);
            else
                contentLayout.findViewById(R.id.benefits_banner_item_2).setVisibility(View.GONE);
            contentLayout.findViewById(R.id.benefits_banner_item_3).setVisibility(View.GONE);
            contentLayout.findViewById(R.id.benefits_banner_item_4).setVisibility(View.GONE);
        } else if (mBenefitBannerItem == 2) {
            contentLayout.findViewById(R.id.benefits_banner_item_3).setVisibility(View.GONE);
            contentLayout.findViewById(R.id.benefits_banner_item_4).setVisibility(View.GONE);
        } else if (mBenefitBannerItem == 3) {
            if (SecUtilityWrapper.isTabletDevice())
                contentLayout.findViewById(R.id.benefits_banner_item_4).setVisibility(View.INVISIBLE);
            else
                contentLayout.findViewById(R.id.benefits_banner_item_4).setVisibility(View.GONE);
        }

        // ViewGroup.addView throws IllegalStateException for a child that already has a parent, so
        // any existing parent is detached first.
        if (contentLayout.getParent() != null) {
            ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
        }
        benefitContent.addView(contentLayout);
        benefitCard.setVisibility(View.VISIBLE);
    }

    private void initCatalog(View view) {
        // The content is not cleared here; the flag keeps the method from running more than once
        // per fragment instance.
        mIsCatalogInitialized = true;
        final ViewGroup catalogCard = view.findViewById(R.id.catalog_card);
        catalogCard.findViewById(R.id.card_more_btn).setVisibility(View.GONE);
        ((TextView) catalogCard.findViewById(R.id.card_name)).setText(R.string.explore_layout_catalog_title);

        final ViewGroup catalogContent = catalogCard.findViewById(R.id.card_content);

        LayoutInflater listItemLayoutInflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        catalogContent.setBackgroundColor(getResources().getColor(R.color.sep_light_background));

        View catalogBanner = listItemLayoutInflater.inflate(R.layout.carditem_explore_catalog_layout,
                catalogContent, false);
        ImageView bannerImage = catalogBanner.findViewById(R.id.catalog_banner_image);

        // Tapping the banner image opens the products action link.
        bannerImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActionLinkManager.performActionLinkContext(view.getContext(), "voc://activity/products");
            }
        });

        catalogContent.addView(catalogBanner);
        catalogCard.setVisibility(View.VISIBLE);
    }

    private void resizeButtons() {
        // Each round adds the same amount of padding to both sides of every menu button and
        // remeasures them. The loop repeats while isNeedResizeButton still reports a cumulative
        // width inside its narrow band, so the rows grow until they leave it.
        while (isNeedResizeButton()) {
            int increaseDp = Utility.dp2px(getContext(), 8);
            for (int i = 0; i < mMenuBtns.size(); i++) {

                mMenuBtns.get(i).setPadding(mMenuBtns.get(i).getPaddingStart() + increaseDp,
                        mMenuBtns.get(i).getPaddingTop(),
                        mMenuBtns.get(i).getPaddingEnd() + increaseDp,
                        mMenuBtns.get(i).getPaddingBottom());
                mMenuBtns.get(i).measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private boolean isNeedResizeButton() {
        boolean needResize = false;
        // Adds each button's measured width plus the gap, and reports true as soon as any running
        // sum lands between the screen width minus the side margins and that value plus one gap.
        // Example: on a 1080 px screen with a 24 px gap and 72 px margins, the band is 1008 to
        // 1032; buttons of 300, 300 and 350 px give sums of 324, 648 and 1022, so the answer is
        // true.
        int middleMargin = Utility.dp2px(getContext(), 8);
        int startEndMargin = Utility.dp2px(getContext(), 24);
        int minGuideWidth = DeviceInfo.getScreenWidth() - startEndMargin;
        int maxGuideWidth = DeviceInfo.getScreenWidth() - startEndMargin + middleMargin;
        int sumWidth = 0;

        for (int i = 0; i < mMenuBtns.size(); i++) {
            sumWidth += mMenuBtns.get(i).getMeasuredWidth() + middleMargin;

            if (sumWidth >= minGuideWidth && sumWidth <= maxGuideWidth) {
                needResize = true;
                Log.d(TAG, "Menu buttons need resize");
                break;
            }
        }
        return needResize;
    }

    private void initNewsAndTips(View view, int newsAndTipsItemCount) {
        final ViewGroup newsAndTipsCard = view.findViewById(R.id.news_and_tips_card);
        // The card stays hidden unless the feature is on and at least one item was chosen; a count
        // of 0 only clears and hides it.
        newsAndTipsCard.setVisibility(View.GONE);

        TextView cardName = newsAndTipsCard.findViewById(R.id.card_name);
        cardName.setText(R.string.explore_layout_title_news_and_tips);

        newsAndTipsCard.findViewById(R.id.card_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLinkManager.performActionLinkContext(view.getContext(), "voc://view/newsAndTips");
                VocApplication.eventLog("SEP1", "EEP10");
            }
        });

        ViewGroup newsAndTipsContent = newsAndTipsCard.findViewById(R.id.card_content);
        // Removing the old content detaches any previously added binding root, so it can be added
        // again without a parent conflict.
        if (newsAndTipsContent.getChildCount() > 0) {
            newsAndTipsContent.removeAllViews();
        }

        ConfigurationDataManager configurationDataManager =
                (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (newsAndTipsItemCount > 0 && configurationDataManager.hasFeature(Feature.ARTICLE)) {
            // Uses the same branch order as the observer: four items on phones, three on tablets,
            // two on phones, otherwise one. The count passed in always came from the matching
            // observer branch, so the binding chosen here has already been inflated. Example: a
            // tablet with five articles gets a count of 3 and shows the 3-item layout.
            if (newsAndTipsItemCount >= 4 && !SecUtilityWrapper.isTabletDevice()) {
                newsAndTipsContent.addView(mNewsAndTipsItems4Binding.getRoot());
            } else if (newsAndTipsItemCount >= 3 && SecUtilityWrapper.isTabletDevice()) {
                newsAndTipsContent.addView(mNewsAndTipsItems3Binding.getRoot());
            } else if (newsAndTipsItemCount >= 2 && !SecUtilityWrapper.isTabletDevice()) {
                newsAndTipsContent.addView(mNewsAndTipsItems2Binding.getRoot());
            } else if (newsAndTipsItemCount >= 1) {
                newsAndTipsContent.addView(mNewsAndTipsItem1Binding.getRoot());
            }
            newsAndTipsCard.setVisibility(View.VISIBLE);
        }
    }

    private void initCommunity(View view, int postSize) {
        final ViewGroup communityCard = view.findViewById(R.id.community_card);
        // Hidden first; each feature branch below shows it only after it has added content.
        communityCard.setVisibility(View.GONE);
        TextView cardName = communityCard.findViewById(R.id.card_name);
        communityCard.findViewById(R.id.card_more_btn).setVisibility(View.GONE);
        ViewGroup communityContent = communityCard.findViewById(R.id.card_content);
        ConfigurationDataManager configurationDataManager =
                (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (communityContent.getChildCount() > 0) {
            communityContent.removeAllViews();
        }
        LayoutInflater listItemLayoutInflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // Features are checked in a fixed order: LITHIUM, then COMMUNITYWEB, then the native or
        // share variants. Only the first one that matches builds the card.
        if (configurationDataManager.hasFeature(Feature.LITHIUM)) {
            cardName.setText(R.string.explore_layout_title_community);
            // The card is passed as the layout parent only so the inflated view gets proper layout
            // params; attachToRoot is false, and the view is added to the content group below.
            View communityEntrance = listItemLayoutInflater.inflate(R.layout.carditem_explore_community_entrance,
                    communityCard, false);
            communityEntrance.setContentDescription(String.format(getView().getResources().getString(R.string.explore_layout_title_community)));
            communityEntrance.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    VocApplication.eventLog("SEP1", "EEP21");
                    ActionLinkManager.performActionLinkContext(view.getContext(), "voc://activity/community/litium");
                }
            });
            communityContent.addView(communityEntrance);
            communityCard.setVisibility(View.VISIBLE);
        } else if (configurationDataManager.hasFeature(Feature.COMMUNITYWEB)) {
            cardName.setText(R.string.explore_layout_title_community);
            View communityEntrance = listItemLayoutInflater.inflate(R.layout.carditem_explore_community_entrance,
                    communityCard, false);
            communityEntrance.setContentDescription(String.format(getView().getResources().getString(R.string.explore_layout_title_community)));
            communityEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored once the fragment is detached. Otherwise it opens the
                    // in-house web community screen, with the URL passed in a bundle. A different
                    // locale query is used when the model name equals the literal checked here.
                    if (getActivity() != null) {
                        VocApplication.eventLog("SEP1", "EEP21");
                        String url = "https://webview.community.example/auth/authorize-webview?locale=ru_RU";
                        if ("SM-DEMO".equals(DeviceInfo.getModelName())) {
                            url = "https://webview.community.example/auth/authorize-webview?locale=ru_ZZ";
                        }
                        Intent intent = new Intent(getActivity(), InHouseWebCommunityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }
            });
            communityContent.addView(communityEntrance);
            communityCard.setVisibility(View.VISIBLE);
        } else if (configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE)) {
            // This variant shows recent posts with the sub-header hidden. The notice view's
            // visibility follows the beta flag, which the observer sets earlier in the same
            // emission.
            cardName.setText(R.string.explore_layout_title_recent);
            communityCard.findViewById(R.id.sub_header).setVisibility(View.GONE);
            if (mIsOsBetaInitialized) {
                communityCard.findViewById(R.id.notice).setVisibility(View.VISIBLE);
            } else {
                communityCard.findViewById(R.id.notice).setVisibility(View.GONE);
            }

            // One button is created for each main category. They are added to the menu row that
            // the observer cleared at the start of the emission, before createGateButton appends
            // its own buttons.
            LinearLayout raisedBtnLayout = view.findViewById(R.id.menu_btns);
            List<Category> categories = CategoryManager.getInstance().getCategories();
            if (!categories.isEmpty()) {
                for (Category category : categories) {
                    if (CategoryManager.getInstance().isMainCategory(category)) {
                        CategoryVO categoryVO = category.getVO();
                        createButton(listItemLayoutInflater, raisedBtnLayout, categoryVO.getName(), categoryVO.getId());
                    }
                }
            }

            // The recent-posts binding root is attached and the card is shown only when the model
            // reported at least one post.
            if (postSize > 0) {
                communityContent.addView(mRecentCommunityBinding.getRoot());
                communityCard.setVisibility(View.VISIBLE);
            }
        }
    }

    private void createButton(LayoutInflater listItemLayoutInflater, ViewGroup viewGroup, String btnText,
            final String commuityID) {
        View buttonView = listItemLayoutInflater.inflate(R.layout.carditem_explore_menu_button_layout,
                viewGroup, false);
        Button button = buttonView.findViewById(R.id.explore_menu_button);

        // The two literal labels are the ones createGateButton passes in; they get localized text
        // and fixed action links. Any other label is treated as a community category and linked to
        // its board by id, and gets no click listener when the id is null.
        if (btnText.equals("News and tips")) {
            button.setText(R.string.explore_button_news_and_tips);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLinkManager.performActionLinkContext(getContext(), "voc://view/newsAndTips");

                    VocApplication.eventLog("SEP1", "EEP7", "News & Tips");
                }
            });
        } else if (btnText.equals("Benefits")) {
            button.setText(R.string.explore_button_benefits);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLinkManager.performActionLinkContext(getContext(), ActionLink.BENEFITS.toString());

                    VocApplication.eventLog("SEP1", "EEP7", "Benefit");
                }
            });
        } else {
            final String url = "voc://activity/community/board?categoryId=" + commuityID;

            button.setText(btnText);
            if (commuityID != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionLinkManager.performActionLinkContext(getContext(), url);
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("id", commuityID);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        VocApplication.eventLog("SEP1", "EEP7", jsonObj
                                .toString());
                    }
                });
            }
        }

        // Measured right away so that isNeedResizeButton can read a width before the layout pass
        // has run.
        button.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuBtns.add(button);
        viewGroup.addView(buttonView);
    }

    private void initNotice(final int noticeId, final String detailLink, final boolean isExisted) {
        // The private preferences file stores the id of the last dismissed notice. A notice is
        // shown when no id is stored (default 0) or when the stored id differs. Example: with 12
        // stored, notice 13 appears; once 13 is dismissed and stored, it stays hidden.
        final String noticeChecker = "HOME_EXPLORE_DATA_PREFERENCE";
        final View noticeCard = getView().findViewById(R.id.notice_card);
        if (!isExisted) {
            noticeCard.setVisibility(View.GONE);
        } else {
            final SharedPreferences prefs = getView().getContext()
                    .getSharedPreferences(noticeChecker, Context.MODE_PRIVATE);
            int checkedNoticeId = prefs.getInt("checkedNoticeId", 0);

            if (checkedNoticeId == 0 || checkedNoticeId != noticeId) {
                noticeCard.setVisibility(View.VISIBLE);

                View closeBtn = noticeCard.findViewById(R.id.notice_close_btn);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VocApplication.eventLog("SEP1", "EEP6");
                        // The id is saved before the card hides, so the dismissal holds across
                        // restarts. The rewards spacer is hidden too, because it only separates
                        // the notice card from the rewards card.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("checkedNoticeId", noticeId);
                        editor.apply();

                        noticeCard.setVisibility(View.GONE);

                        final Space rewardsSpace = getView().findViewById(R.id.rewards_space);
                        rewardsSpace.setVisibility(View.GONE);
                    }

                });

                View detailBtn = noticeCard.findViewById(R.id.notice_detail_btn);
                // Uses OnSingleClickListener for the detail button. It logs the notice id with the
                // event and then opens the notice's detail link.
                detailBtn.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("id", noticeId);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        VocApplication.eventLog("SEP1", "EEP5", jsonObj.toString());
                        ActionLinkManager.performActionLinkContext(view.getContext(), detailLink);
                    }
                });
            } else {
                noticeCard.setVisibility(View.GONE);
            }
        }
    }

    private void createGateButton(View view) {
        ViewGroup raisedBtnLayout = view.findViewById(R.id.menu_btns);
        LayoutInflater listItemLayoutInflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        // The id string is not used by the two branches of createButton that handle these labels.
        // After the buttons are added, resizeButtons runs across every button created during this
        // emission, including the category buttons.
        if (configurationDataManager.hasFeature(Feature.BENEFITS)) {
            final String TAG = "Benefits";
            final String TAGNUM = "0";
            createButton(listItemLayoutInflater, raisedBtnLayout, TAG, TAGNUM);
        }
        if (configurationDataManager.hasFeature(Feature.ARTICLE)) {
            final String TAG = "News and tips";
            final String TAGNUM = "0";
            createButton(listItemLayoutInflater, raisedBtnLayout, TAG, TAGNUM);
        }

        resizeButtons();
    }

    private void showPosts(int postNum, HomeLithiumModel model) {
        // Rebinds a slot only when no cached post exists at that index, the new post is null, or
        // the two differ, so unchanged posts are not rebound. A null post is passed straight to
        // the slot. Indexes above 4 are ignored.
        CommunityPostModel responsePost = model.getPost(postNum);

        CommunityPostModel cachedPost = null;
        // The cache holds the previous emission's posts, because the observer refills it only
        // after all five showPosts calls.
        if (cachedPostArray != null && cachedPostArray.size() > postNum) {
            cachedPost = cachedPostArray.get(postNum);
        }
        if (cachedPost == null || responsePost == null || !Objects.equals(cachedPost, responsePost)) {
            switch (postNum) {
                case 0:
                    mRecentCommunityBinding.post1.setPost(responsePost);
                    break;
                case 1:
                    mRecentCommunityBinding.post2.setPost(responsePost);
                    break;
                case 2:
                    mRecentCommunityBinding.post3.setPost(responsePost);
                    break;
                case 3:
                    mRecentCommunityBinding.post4.setPost(responsePost);
                    break;
                case 4:
                    mRecentCommunityBinding.post5.setPost(responsePost);
                    break;
                default:
                    break;
            }
        }
    }

    public void initHomeLiveData() {
        Observer<HomeModel> pageObserver = new Observer<HomeModel>() {
            @Override
            public void onChanged(@Nullable HomeModel homeModel) {
                ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager
                        .getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);

                // Both the page binding and the notice card's binding receive the model before the
                // cards below read from it.
                mBinding.setHomeModel(homeModel);
                mBinding.noticeCard.setHomeModel(homeModel);
                // Only the first notice is used. Its existence flag decides whether the card can
                // appear at all.
                initNotice(homeModel.getNotice(0).getId(), homeModel.getNotice(0).getDetailLink(), homeModel
                        .getNotice(0)
                        .isExistedNotice());

                // The menu row and the button list are rebuilt from scratch on every emission,
                // first by initCommunity and then by createGateButton.
                ViewGroup raisedBtnLayout = mBinding.getRoot().findViewById(R.id.menu_btns);
                raisedBtnLayout.removeAllViews();
                mMenuBtns.clear();

                if (DeviceInfo.isBetaBinary()) {
                    if (!mIsOsBetaInitialized) {
                        initBetaCard(mBinding.getRoot());
                    }
                } else {
                    mBinding.getRoot().findViewById(R.id.beta_card).setVisibility(View.GONE);
                }

                // Any one of the four community features enables the community section.
                boolean isLithiumSupported = configurationDataManager.hasFeature(Feature.LITHIUM) || configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE) || configurationDataManager.hasFeature(Feature.COMMUNITYWEB);
                if (isLithiumSupported) {
                    int postSize = 0;
                    if (homeModel.mLithiumModel != null) {
                        // All five slots are visited whatever the post count, so slots past the
                        // count are bound to whatever getPost returns for them.
                        for (int i = 0; i <= 4; i++) {
                            showPosts(i, homeModel.mLithiumModel);
                        }
                    }

                    if (homeModel.mLithiumModel != null) {
                        postSize = homeModel.mLithiumModel.getPostSize();
                        // Sets dividers 3 to 5 from the post count. A count of 1 or 0 leaves them
                        // as they were.
                        if (postSize == 5) {
                            mRecentCommunityBinding.divider5.setVisibility(View.VISIBLE);
                            mRecentCommunityBinding.divider4.setVisibility(View.VISIBLE);
                            mRecentCommunityBinding.divider3.setVisibility(View.VISIBLE);
                        } else if (postSize == 4) {
                            mRecentCommunityBinding.divider5.setVisibility(View.GONE);
                            mRecentCommunityBinding.divider4.setVisibility(View.VISIBLE);
                            mRecentCommunityBinding.divider3.setVisibility(View.VISIBLE);
                        } else if (postSize == 3) {
                            mRecentCommunityBinding.divider5.setVisibility(View.GONE);
                            mRecentCommunityBinding.divider4.setVisibility(View.GONE);
                            mRecentCommunityBinding.divider3.setVisibility(View.VISIBLE);
                        } else if (postSize == 2) {
                            mRecentCommunityBinding.divider5.setVisibility(View.GONE);
                            mRecentCommunityBinding.divider4.setVisibility(View.GONE);
                            mRecentCommunityBinding.divider3.setVisibility(View.GONE);
                        }
                    }
                    initCommunity(mBinding.getRoot(), postSize);

                    // The cache is refilled from every model that has posts. The next emission is
                    // compared against this latest snapshot in showPosts.
                    if (homeModel.mLithiumModel != null) {
                        // Refilled only after showPosts has compared against the old snapshot, so
                        // the next emission is compared with this one.
                        cachedPostArray = new ArrayList<>();
                        for (int i = 0; i < homeModel.mLithiumModel.getPostSize(); i++) {
                            cachedPostArray.add(homeModel.mLithiumModel.getPost(i));
                        }
                    }
                } else {
                    mBinding.getRoot().findViewById(R.id.community_card).setVisibility(View.GONE);
                }

                createGateButton(mBinding.getRoot());

                // Rewards appear on phones only; on tablets the card is hidden even when the
                // feature is on.
                boolean isRewardsSupported = configurationDataManager.hasFeature(Feature.REWARDS);
                boolean isTablet = SecUtilityWrapper.isTabletDevice();
                isRewardsSupported = isRewardsSupported && !isTablet;
                if (isRewardsSupported) {
                    if (!mIsRewardsInitialized) {
                        initSamsungRewards(mBinding.getRoot());
                    }
                } else {
                    mBinding.getRoot().findViewById(R.id.samsung_rewards_card).setVisibility(View.GONE);
                }

                if (configurationDataManager.hasFeature(Feature.ARTICLE)) {
                    int newsAndTipsItemCount = 0;
                    // Picks the largest layout the article count and device type allow, then binds
                    // the articles into the lazily inflated binding. Example: a phone with three
                    // articles takes the 2-item branch, since the 3-item layout is for tablets
                    // only.
                    if (homeModel.getNewsAndTipsCount() >= 4 && !SecUtilityWrapper.isTabletDevice()) {
                        if (mNewsAndTipsItems4Binding == null) {
                            mNewsAndTipsItems4Binding = DataBindingUtil.inflate(mInflater, R.layout
                                            .carditem_explore_news_and_tips_4items_layout,
                                    mContainer, false);
                        }
                        mNewsAndTipsItems4Binding.article1.setArticle(homeModel.getArticle(0));
                        mNewsAndTipsItems4Binding.article2.setArticle(homeModel.getArticle(1));
                        mNewsAndTipsItems4Binding.article3.setArticle(homeModel.getArticle(2));
                        mNewsAndTipsItems4Binding.article4.setArticle(homeModel.getArticle(3));
                        newsAndTipsItemCount = 4;
                    } else if (homeModel.getNewsAndTipsCount() >= 3 && SecUtilityWrapper.isTabletDevice()) {
                        if (mNewsAndTipsItems3Binding == null) {
                            mNewsAndTipsItems3Binding = DataBindingUtil.inflate(mInflater, R.layout
                                            .carditem_explore_news_and_tips_3items_layout,
                                    mContainer, false);
                        }
                        mNewsAndTipsItems3Binding.article1.setArticle(homeModel.getArticle(0));
                        mNewsAndTipsItems3Binding.article2.setArticle(homeModel.getArticle(1));
                        mNewsAndTipsItems3Binding.article3.setArticle(homeModel.getArticle(2));
                        newsAndTipsItemCount = 3;
                    } else if (homeModel.getNewsAndTipsCount() >= 2 && !SecUtilityWrapper.isTabletDevice()) {
                        if (mNewsAndTipsItems2Binding == null) {
                            mNewsAndTipsItems2Binding = DataBindingUtil.inflate(mInflater, R.layout
                                            .carditem_explore_news_and_tips_2items_layout,
                                    mContainer, false);
                        }
                        mNewsAndTipsItems2Binding.article1.setArticle(homeModel.getArticle(0));
                        mNewsAndTipsItems2Binding.article2.setArticle(homeModel.getArticle(1));
                        newsAndTipsItemCount = 2;
                    } else if (homeModel.getNewsAndTipsCount() >= 1) {
                        if (mNewsAndTipsItem1Binding == null) {
                            mNewsAndTipsItem1Binding = DataBindingUtil.inflate(mInflater, R.layout
                                            .carditem_explore_news_and_tips_1items_layout,
                                    mContainer, false);
                        }
                        mNewsAndTipsItem1Binding.article1.setArticle(homeModel.getArticle(0));
                        newsAndTipsItemCount = 1;
                    }
                    // With an unchanged non-zero count, only the article bindings above are
                    // refreshed. A count of 0 always reruns initNewsAndTips, which clears and
                    // hides the card.
                    if (mIntializedNewsAndTipsCount == 0 || mIntializedNewsAndTipsCount != newsAndTipsItemCount) {
                        mIntializedNewsAndTipsCount = newsAndTipsItemCount;
                        initNewsAndTips(mBinding.getRoot(), newsAndTipsItemCount);
                    }
                } else {
                    mBinding.getRoot().findViewById(R.id.news_and_tips_card).setVisibility(View.GONE);
                }

                if (configurationDataManager.hasFeature(Feature.BENEFITS)) {
                    // The card needs at least one regional or benefit entry. The slot counter is
                    // reset so the freshly inflated layout starts at slot 1.
                    if (homeModel.regional.size() + homeModel.benefit.size() >= 1) {
                        mBenefitBannerItem = 0;
                        initBenefits(mBinding.getRoot(), homeModel.regionalSupported, homeModel.regional, homeModel
                                .benefit);
                    } else {
                        mBinding.getRoot().findViewById(R.id.benefit_card).setVisibility(View.GONE);
                    }
                } else {
                    mBinding.getRoot().findViewById(R.id.benefit_card).setVisibility(View.GONE);
                }

                if (configurationDataManager.hasFeature(Feature.CATALOGUE)) {
                    // Built once; later emissions leave the existing catalog card as it is.
                    if (!mIsCatalogInitialized) {
                        initCatalog(mBinding.getRoot());
                    }
                } else {
                    mBinding.getRoot().findViewById(R.id.catalog_card).setVisibility(View.GONE);
                }
            }
        };

        // Removes observers this fragment registered earlier, so repeated calls do not stack
        // duplicate observers. The fragment itself, not its view, is the lifecycle owner.
        mViewModel.getHomeModelData().removeObservers(this);
        mViewModel.getHomeModelData().observe(this, pageObserver);
    }

    public void setHomeMap(Map<String, Object> exploreData) {
        mHomeMap = exploreData;
        // Without an activity the map is only stored, and onViewCreated forwards it later.
        if (getSafeActivity() != null) {
            mViewModel.setHomeModelData(mHomeMap);
        }
    }
}
