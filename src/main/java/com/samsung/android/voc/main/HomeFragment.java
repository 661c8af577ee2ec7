/*
 * Builds the home screen as a vertical stack of card views inside a FrameLayout root, in the order
 * that HomeData.getCardOrders() gives. When the view is created, it either loads cached home data
 * first or builds the cards at once. It then subscribes to HomeData updates and badge-count
 * changes, which rebuild every card or update icon badges. Community broadcasts registered in
 * onCreate patch single post entries in HomeData's community list and rebuild only the community
 * card. A changed or deleted post instead triggers a server update, whose response flows back into
 * HomeData through mListener. Configuration changes and onDestroy tear the views down through
 * removeView.
 */
package com.samsung.android.voc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.ui.IMainFabSupporter;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.TimingLogger;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.diagnosis.optimization.RamDiskUtility;
import com.samsung.android.voc.inbox.notice.NoticeItem;
import com.samsung.android.voc.inbox.notice.NoticeReadChecker;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.LinearLayoutParamsWrapper;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.overlay.OverlayHelper;
import com.samsung.android.voc.util.ui.RecycleUtils;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HomeFragment extends BaseFragment implements IMainFabSupporter
{

	private final String _TAG = HomeFragment.class.getSimpleName();

	private HomeViewCreator mHomeViewCreator;
	private ViewGroup mRootView;
	/**
	 * Registered with HomeData in onViewCreated and removed in onDestroy. Each notification clears
	 * and rebuilds every card on the main thread.
	 */
	private Observer mHomeDataObserver;

	/**
	 * Container that receives the card views. It is looked up again on every initView, because a
	 * configuration change inflates a new layout into the root.
	 */
	private ViewGroup mHomeContentsLayout;

	/**
	 * One view per card type. A null field means arrangeCardViews adds nothing for that card, and
	 * clearCardView nulls all of them before a full rebuild.
	 */
	private ViewGroup mIconLayout;
	private ViewGroup mDiagnosisLayout;
	private ViewGroup mOSBetaLayout;
	private ViewGroup mMyGalaxyLayout;
	private ViewGroup mBannerLayout;
	private ViewGroup mBenefitsLayout;
	private ViewGroup mNewsAndTipsLayout;
	private ViewGroup mCommunityLayout;
	private ViewGroup mNoticeLayout;

	private BadgeManager.IBadgeCountChangedListener mBadgeCountChangedListener;

	private DiagnosisCardModel diagnosisCardModel = null;
	private Utility.WeakScrollViewGoToTopClickListener mGoToTopListener;

	/**
	 * Set from the HomeData state in onViewCreated and reset by the HomeData observer once live
	 * data has arrived.
	 */
	private boolean mIsCacheDataRequired = true;

	/**
	 * Holds the cache-load subscription so that onStop and onDestroy can cancel a load that has
	 * not finished yet.
	 */
	private CompositeDisposable startDisposable= new CompositeDisposable();
	/**
	 * Holds the community broadcast subscription made in onCreate. It is disposed only in
	 * onDestroy, so it outlives any single view.
	 */
	private CompositeDisposable mDisposable = new CompositeDisposable();

	/**
	 * Sub-views of the diagnosis card, cached by getDiagnosisSubView so that setUserVisibleHint
	 * can refresh the RAM and disk percentages without searching the tree again.
	 */
	private TextView ramTextView = null;
	private TextView ramRemainTextView = null;
	private TextView diskTextView = null;
	private TextView diskRemainTextView = null;
	private View unusedAppsIconView = null;
	private TextView newBadgeForUnusedApps = null;
	private TextView newBadgeForRecommendedSetting = null;
	private final String PERCENT = "%";
	/**
	 * Created once on first use and then shared by every card added to the container.
	 */
	private LinearLayout.LayoutParams mCardViewLayoutParams;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered in onCreate rather than with the view, so community events are handled across
		// view recreation until onDestroy.
		registerBR();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		TimingLogger timingLogger = new TimingLogger(TimingLogger.TAG, "HomeFragment::onCreateView");

		// The root is a plain FrameLayout built in code. Its inflated child can then be replaced
		// on a configuration change while the view returned here stays the same.
		mRootView = new FrameLayout(mContext);

		initViewForConfigChange(inflater, R.layout.fragment_home, mRootView);
		timingLogger.addSplit("initViewForConfigChange");

		// Only the creator is made here. The cards themselves are built later in initView, once
		// home data is known to be available.
		mHomeViewCreator = new HomeViewCreator();
		timingLogger.addSplit("new HomeViewCreator");

		timingLogger.dumpToLog(TimingLogger.LAUNCH_TIME_THRESHOLD);

		return mRootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Posted to the handler so that teardown and rebuild run after this callback returns.
		// removeView must recycle the old child before the layout for the new configuration is
		// placed into the same root.
		_handler.post(new Runnable() {
			@Override
			public void run() {
				removeView();

				initViewForConfigChange(LayoutInflater.from(getActivity()), R.layout.fragment_home, mRootView);

				initView();
			}
		});

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// A HomeData state of 0 makes this fragment load the cache before building. Any other
		// state builds straight from the data HomeData already holds.
		mIsCacheDataRequired = (HomeData.getInstance().getHomeDataState() == 0);

		if(mIsCacheDataRequired) {
			mIsCacheDataRequired = false;

			Log.d(_TAG, "Loading cache");

			// Completion is observed on the main thread because the handler touches views.
			HomeData.getInstance().loadCacheCompletable()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CompletableObserver() {
						@Override
						public void onSubscribe(Disposable disposable) {
							startDisposable.add(disposable);
						}

						@Override
						public void onComplete() {
							Log.d(_TAG, "Cache load complete");

							// Clearing first drops any cards that were built before the cache
							// arrived, so none are added twice.
							clearCardView();
							initView();
						}

						@Override
						public void onError(Throwable throwable) {
							// Errors are only logged. No cards are built on this path, so the
							// screen waits for a later HomeData update.
							Log.d(_TAG, "When load cache", throwable);
						}
					});
		} else {
			initView();
		}

		// The previous observer and listener are unregistered before createListeners replaces the
		// fields. Otherwise a recreated view would leave the old ones registered.
		if (mHomeDataObserver != null) {
			HomeData.getInstance().deleteObserver(mHomeDataObserver);
		}
		if (mBadgeCountChangedListener != null) {
			BadgeManager.getInstance().removeListener(mBadgeCountChangedListener);
		}
		createListeners();

		HomeData.getInstance().addObserver(mHomeDataObserver);
		BadgeManager.getInstance().addListener(mBadgeCountChangedListener);
	}

	private void initView()
	{
		// The container must be found before arrangeCardViews adds into it, and cards must exist
		// before they are arranged. The go-to-top listener is bound again because the scroll view
		// may be new.
		mHomeContentsLayout = (ViewGroup) mRootView.findViewById(R.id.home_contents_layout);

		createAllCardViews();
		arrangeCardViews();

		mGoToTopListener = Utility.setGoToTopEventForScrollView((ScrollView) mRootView.findViewById(R.id.home_scrollview), mRootView.findViewById(R.id.goToTop), null);
	}

	private void createAllCardViews()
	{
		for(HomeData.CardType cardType : HomeData.getCardOrders()) {
			createCardView(cardType);
		}
	}

	private void createCardView(HomeData.CardType cardType)
	{
		// Each case builds a fresh view only when its feature or data check passes. A card that
		// fails the check keeps whatever its field held, and clearCardView sets that field to null
		// before any full rebuild.
		if (cardType != null) {
			switch (cardType) {
				case COMMUNITY:
					if (GlobalData.isCommunitySupported() && !GlobalData.isLithiumWebCommunity()) {
						mCommunityLayout = null;
						mCommunityLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.COMMUNITY);
					}
					break;

				case NEWS_AND_TIPS:
					if (GlobalData.isNewsNTipsSupported()) {
						mNewsAndTipsLayout = null;
						mNewsAndTipsLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.NEWS_AND_TIPS);
					}
					break;

				case NOTICE:
					// Unlike most cases, mNoticeLayout is not reset here first. arrangeCardViews
					// repeats the same empty-list check, so a leftover notice view is never added
					// while the list is empty.
					if (!HomeData.getInstance().getNoticeDataList().isEmpty()) {
						mNoticeLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.NOTICE);
					}
					break;

				case BENEFITS:
					if (GlobalData.isLoyaltySupported()) {
						mBenefitsLayout = null;
						mBenefitsLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.BENEFITS);
					}
					break;
				case BANNER:
					mBannerLayout = null;
					mBannerLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.BANNER);
					break;
				case MYGALAXY:
					mMyGalaxyLayout = null;
					mMyGalaxyLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.MYGALAXY);

					break;
				case OS_BETA:
					mOSBetaLayout = null;
					mOSBetaLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.OS_BETA);
					break;
				case DIAGNOSIS:
					// The diagnosis card is built only while mDiagnosisLayout is null, so repeated
					// calls keep the existing view. After clearCardView, the field is null again
					// and a new card and new cached sub-views are made.
					if ((Utility.isSMSupported() && mDiagnosisLayout == null)) {
						mDiagnosisLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.DIAGNOSIS);
						getDiagnosisSubView();
					}
					break;
				case ICON:
					mIconLayout = null;
					mIconLayout = (ViewGroup) mHomeViewCreator.getView(getActivity(), HomeData.CardType.ICON);
					break;
			}
		}

	}

	private void createListeners()
	{
		// Each HomeData change marks the cache as no longer needed, schedules a full rebuild, and
		// may show the intro overlay on top of the root view.
		mHomeDataObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg)
            {
                mIsCacheDataRequired = false;

                notifyUpdated();
                showOverlayHelp(mRootView);
            }
        };

		// Forwards each badge change to notifyBadgeUpdated, which edits the existing icon card in
		// place instead of rebuilding it.
		mBadgeCountChangedListener = new BadgeManager.IBadgeCountChangedListener() {
			@Override
			public void onBadgeCountChanged(BadgeManager.BadgeType badgeType, int count)
			{
				notifyBadgeUpdated(badgeType, count);
			}
		};
	}

	private void arrangeCardViews()
	{
		List<HomeData.CardType> cardTypeList = HomeData.getCardOrders();

		// With no card order, the container keeps its current children untouched.
		if (cardTypeList == null || cardTypeList.isEmpty()) {
			// nothing to do
		} else {
			// All children are removed first, because this method also runs after a single
			// community card is rebuilt. Every card is then re-added in list order without
			// duplicates.
			mHomeContentsLayout.removeAllViews();
			for (HomeData.CardType cardType : cardTypeList) {
				switch (cardType) {
					case ICON:
						addCardView(mIconLayout);
						break;
					case DIAGNOSIS:
						// These feature checks repeat the ones in createCardView. A view left in a
						// field from earlier is therefore not shown once its feature check fails.
						if (Utility.isSMSupported())
							addCardView(mDiagnosisLayout);
						break;
					case OS_BETA:
						addCardView(mOSBetaLayout);
						break;
					case MYGALAXY:
						addCardView(mMyGalaxyLayout);
						break;
					case BANNER:
						addCardView(mBannerLayout);
						break;
					case BENEFITS:
						if (GlobalData.isLoyaltySupported())
							addCardView(mBenefitsLayout);
						break;
					case NEWS_AND_TIPS:
						if (GlobalData.isNewsNTipsSupported())
							addCardView(mNewsAndTipsLayout);
						break;
					case COMMUNITY:
						if (GlobalData.isCommunitySupported() && !GlobalData.isLithiumWebCommunity())
							addCardView(mCommunityLayout);
						break;
					case NOTICE:
						if (!HomeData.getInstance().getNoticeDataList().isEmpty())
							addCardView(mNoticeLayout);
						break;
				}
			}
		}
	}

	private void addCardView(View cardView)
	{
		if (cardView != null) {
			mHomeContentsLayout.addView(cardView, getCardViewLayoutParams());
		}
	}

	private LinearLayout.LayoutParams getCardViewLayoutParams()
	{
		// Full width and wrapped height, with the 8 dp value passed to setMarginsRelative as the
		// only non-zero margin.
		if (mCardViewLayoutParams == null) {
			mCardViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayoutParamsWrapper.setMarginsRelative(mCardViewLayoutParams, 0, 0, 0, Utility.dp2px(VocApplication.getVocApplication(), 8));
		}
		return mCardViewLayoutParams;
	}

	private void notifyUpdated()
	{
		// Observers may fire after the fragment has left its activity. The rebuild is therefore
		// posted and runs only while the activity is alive and the fragment is added.
		_handler.post(new Runnable() {
            @Override
            public void run()
            {
                if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isAdded()) {
                    clearCardView();
                    initView();
                }
            }
        });
	}

	private void notifyBadgeUpdated(BadgeManager.BadgeType badgeType, int badgeCount)
	{
		// Badge changes that arrive before the icon card exists are dropped. The next full rebuild
		// builds the icons from scratch.
		if(mIconLayout != null) {
			View iconLayout;
			switch (badgeType) {
				case FEEDBACK:
					// Icons are found by their HomeIconType tag. Visibility follows isBadgeEnable
					// rather than the count, so an enabled badge with a count of 0 still shows "0"
					// as localised text.
					iconLayout = mIconLayout.findViewWithTag(HomeViewCreator.HomeIconType.FEEDBACK_LIST);
					if(iconLayout != null){
						TextView newTextView = (TextView) iconLayout.findViewById(R.id.home_inbox_icon_new);
						newTextView.setText(NumberDisplayUtil.convertNumberAsLocale(mContext, badgeCount));
						newTextView.setVisibility(BadgeManager.getInstance().isBadgeEnable(badgeType)?View.VISIBLE:View.GONE);
					}
					break;
				case NOTICE:
					iconLayout = mIconLayout.findViewWithTag(HomeViewCreator.HomeIconType.NOTICE);
					if(iconLayout != null){
						TextView newTextView = (TextView)iconLayout.findViewById(R.id.home_inbox_icon_new);
						newTextView.setText(NumberDisplayUtil.convertNumberAsLocale(mContext, badgeCount));
						newTextView.setVisibility(BadgeManager.getInstance().isBadgeEnable(badgeType)?View.VISIBLE:View.GONE);
					}
					// A notice badge change also re-applies the read dimming on the notice card.
					checkNoticeRead();
					break;
				case COUPON:
					// Coupon and community badges show only a dot, with no count.
					iconLayout = mIconLayout.findViewWithTag(HomeViewCreator.HomeIconType.BENEFITS);
					if(iconLayout != null){
						ImageView newDotBadge = (ImageView) iconLayout.findViewById(R.id.home_inbox_icon_new_dot);
						newDotBadge.setVisibility(BadgeManager.getInstance().isBadgeEnable(badgeType) ? View.VISIBLE : View.GONE);
					}
					break;
				case COMMUNITY:
					iconLayout = mIconLayout.findViewWithTag(HomeViewCreator.HomeIconType.NATIVE_COMMUNITY);
					if(iconLayout != null){
						ImageView newDotBadge = (ImageView) iconLayout.findViewById(R.id.home_inbox_icon_new_dot);
						newDotBadge.setVisibility(BadgeManager.getInstance().isBadgeEnable(badgeType) ? View.VISIBLE : View.GONE);
					}
					break;

			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Pending requests tied to mListener are discarded before it is nulled, so no late
		// response reaches HomeData through this fragment.
		ApiManager.getInstance().discardAllRequestsFrom(mListener);
		mListener = null;

		if (mHomeDataObserver != null) {
			HomeData.getInstance().deleteObserver(mHomeDataObserver);
			mHomeDataObserver = null;
		}

        if (mBadgeCountChangedListener != null) {
			BadgeManager.getInstance().removeListener(mBadgeCountChangedListener);
            mBadgeCountChangedListener = null;
        }

		// removeView reads mRootView, so it has to run before the root is released.
		removeView();
		mRootView = null;

		if(mHomeViewCreator != null) {
			mHomeViewCreator.onDestroy();
			mHomeViewCreator = null;
		}

		if (startDisposable != null){
			startDisposable.clear();
			startDisposable = null;
		}

		// Ends the community broadcast subscription registered in onCreate.
		mDisposable.dispose();
	}

	@Override
	public boolean isFabVisible()
	{
		// The FAB shows only while the GlobalData state is 2 or 3.
		return GlobalData.getInstance().getState() == 2 || GlobalData.getInstance().getState() == 3;
	}

	@Override
	public boolean isDefaultFab()
	{
		return true;
	}

	@Override
	public int getIconResource()
	{
		return R.drawable.voc_ic_community;
	}

	@Override
	public int getIconDescription()
	{
		return R.string.community;
	}

	private void getDiagnosisSubView() {
		// Called right after the diagnosis card is built. The stored sub-views and badge fields
		// are reset first, so a missing icon leaves its badge field null.
		if(mDiagnosisLayout != null){
			newBadgeForUnusedApps = null;
			newBadgeForRecommendedSetting = null;
			ramTextView = (TextView) mDiagnosisLayout.findViewById(R.id.ramTextView);
			ramRemainTextView = (TextView) mDiagnosisLayout.findViewById(R.id.ramRemainTextView);
			diskTextView = (TextView) mDiagnosisLayout.findViewById(R.id.diskTextView);
			diskRemainTextView = (TextView) mDiagnosisLayout.findViewById(R.id.diskRemainTextView);

			ramTextView.setText(VocApplication.getVocApplication().getString(R.string.card_title_ram));
			diskTextView.setText(VocApplication.getVocApplication().getString(R.string.card_title_disk));

			// used share of RAM and disk, in percent
			String ramRemainNum = String.format("%d", (int) ((RamDiskUtility.getTotalRAMSize() - RamDiskUtility.getAvailableRAMSize()) / RamDiskUtility.getTotalRAMSize() * 100.0F));
			String diskRemainNum = String.format("%d", (int) ((RamDiskUtility.getTotalDiskSize() - RamDiskUtility.getAvailableDiskSize()) / RamDiskUtility.getTotalDiskSize() * 100.0F));

			ramRemainTextView.setText(Utility.getProperPercentPosWithNum(ramRemainNum));
			diskRemainTextView.setText(Utility.getProperPercentPosWithNum(diskRemainNum));

			// Icons inside the diagnosis card are located by their action-link tag strings.
			unusedAppsIconView = mDiagnosisLayout.findViewWithTag("voc://view/unusedApps");
			if(unusedAppsIconView != null) {
				newBadgeForUnusedApps = (TextView) unusedAppsIconView.findViewById(R.id.home_inbox_icon_new);
			}
			View recommendedSettingIconView = mDiagnosisLayout.findViewWithTag("voc://view/recommendedSettings");
			if(recommendedSettingIconView != null) {
				newBadgeForRecommendedSetting = (TextView) recommendedSettingIconView.findViewById(R.id.home_inbox_icon_new);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Percentages are recomputed whenever the page becomes visible, but only once
		// getDiagnosisSubView has cached the views.
		if (isVisibleToUser) {
			if (ramRemainTextView != null && diskRemainTextView != null) {
				String ramRemainNum = String.format("%d", (int) ((RamDiskUtility.getTotalRAMSize()
						- RamDiskUtility.getAvailableRAMSize()) / RamDiskUtility.getTotalRAMSize() * 100.0F));
				String diskRemainNum = String.format("%d", (int) ((RamDiskUtility.getTotalDiskSize()
						- RamDiskUtility.getAvailableDiskSize()) / RamDiskUtility.getTotalDiskSize() * 100.0F));
				ramRemainTextView.setText(Utility.getProperPercentPosWithNum(ramRemainNum));
				diskRemainTextView.setText(Utility.getProperPercentPosWithNum(diskRemainNum));
			}
		}
		if (diagnosisCardModel != null) {
			diagnosisCardModel.setStatus(isVisibleToUser);
		}
	}

	private void hideKeyboard(Context ctx, View v)
	{
		// Either argument can be null, for example getView() before the view exists. In that case
		// nothing is hidden.
		if(ctx != null && v != null){
            InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides any soft keyboard left open from another screen. It also refreshes the greeting,
		// because sign-in state may have changed while the fragment was paused.
		hideKeyboard(getActivity(), getView());

		updateUserNameView();

		if (diagnosisCardModel != null) {
			diagnosisCardModel.setStatus(true);
		}
		VocApplication.pageLog("101");
	}

	@Override public void onStop() {
		super.onStop();
		// clear() cancels a pending cache load but keeps the container usable, so a later
		// onViewCreated can add a new subscription.
		startDisposable.clear();
	}

	void showOverlayHelp(@NonNull View viewToPost){
                final Activity activity = getActivity();
		if(activity != null && !activity.isFinishing()){
			// The action link is posted to the view so that it runs after the current frame, and
			// only when OverlayHelper reports the overlay is needed.
			if(OverlayHelper.needToShow(activity.getApplicationContext())) {
                                viewToPost.post(new Runnable() {
					@Override
					public void run() {
						ActionLinkManager.performActionLinkContext(activity, ActionLink.INTRO_OVERLAY.toString());
					}
                                });
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (diagnosisCardModel != null) {
			diagnosisCardModel.setStatus(false);
		}
	}

	private void updateUserNameView()
	{
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (mIconLayout != null) {
				TextView helloCustomerTextView = (TextView) mIconLayout.findViewById(R.id.home_hello_customer_textview);
				if (helloCustomerTextView != null) {
					// The greeting row shows only for a signed-in user with a non-empty full name.
					// Otherwise it is hidden and the text view is left as it was.
					if (SamsungAccountUtil.isSignIn(getContext()) && !TextUtils.isEmpty(GlobalData.getFullUserName())) {
						helloCustomerTextView.setText(String.format(getActivity().getResources().getString(R.string.hello_username), GlobalData.getFullUserName()));
						mIconLayout.findViewById(R.id.home_icon_hi).setVisibility(View.VISIBLE);
					} else {
						mIconLayout.findViewById(R.id.home_icon_hi).setVisibility(View.GONE);
					}
				}
			}
		}
	}

	private void clearCardView() {
		// Detaches the cards and drops every cached reference without recycling them. The next
		// initView creates everything anew.
		if(mHomeContentsLayout != null) {
			mHomeContentsLayout.removeAllViews();
		}
		mIconLayout = null;
		mDiagnosisLayout = null;
		mOSBetaLayout = null;
		mBannerLayout = null;
		mBenefitsLayout = null;
		mNewsAndTipsLayout = null;
		mCommunityLayout = null;
		mNoticeLayout = null;
		ramTextView = null;
		ramRemainTextView = null;
		diskTextView = null;
		diskRemainTextView = null;
		unusedAppsIconView = null;
		newBadgeForRecommendedSetting = null;
		newBadgeForUnusedApps = null;
	}

	/**
	 * Unlike clearCardView, this method also releases the go-to-top listener and recycles the
	 * root's first child, which is the inflated home layout. mRootView must still be set when it
	 * is called.
	 */
	private void removeView() {
		clearCardView();

		if (mGoToTopListener != null) {
			mGoToTopListener.clear();
			mGoToTopListener = null;
		}
		RecycleUtils.recursiveRecycle(mRootView.getChildAt(0));
	}

	private void checkNoticeRead(){

		// Each notice row tagged with a NoticeItem whose id NoticeReadChecker reports as read is
		// dimmed to 0.45 alpha. Rows without a tag are skipped.
		if(mNoticeLayout != null && mNoticeLayout.getChildCount() > 0) {
			ViewGroup noticeItems = (ViewGroup) mNoticeLayout.findViewById(R.id.home_noticeinfo_container);
			if(noticeItems  != null) {
				for (int i = 0; i < noticeItems.getChildCount(); i++) {
					View view = noticeItems.getChildAt(i);
					NoticeItem noticeItem = (NoticeItem) view.getTag();
					if(noticeItem != null) {
						if (NoticeReadChecker.NORMAL_NOTICE.isRead(noticeItem.mId)) {
							view.setAlpha(0.45f);
						}
					}
				}
			}
		}

	}

	private void onReadChanged(Bundle bundle) {
		Log.d(_TAG, "[onReadChanged]");

		// Each community broadcast handler ignores a null or empty bundle. Missing ints default to
		// -1, which fails the non-negative checks below.
		if ((bundle == null) || bundle.isEmpty()) {
			Log.d(_TAG, "[onReadChanged] bundle is empty");
			return;
		}

		List<Map<String, Object>> boardList = HomeData.getInstance().getCommunityDataList();
		int postId = bundle.getInt("postId", -1);
		int readCount = bundle.getInt("readCount", -1);
		Log.d(_TAG, "[onReadChanged] postId = " + postId);
		Log.d(_TAG, "[onReadChanged] readCount = " + readCount);
		// Example: postId 12 with readCount 30 finds the entry whose "id" is 12 and stores 30
		// under "viewCount". Only the community card is then rebuilt and re-arranged, and the loop
		// returns at the first match.
		if ((postId >= 0) && (readCount >= 0)) {
			for (Map<String, Object> map : boardList) {
				// Each community entry is expected to carry an Integer "id". The unboxing here
				// depends on it.
				if (((Integer) map.get("id")).intValue() == postId) {
					map.put("viewCount", readCount);
					createCardView(HomeData.CardType.COMMUNITY);
					arrangeCardViews();
					return;
				}
			}
		}
	}

	private void onPostChanged(Bundle bundle) {
		Log.d(_TAG, "[onPostChanged]");

		if ((bundle == null) || bundle.isEmpty()) {
			Log.d(_TAG, "[onPostChanged] bundle is empty");
			return;
		}

		int postId = bundle.getInt("postId", -1);
		// Only the "delete" and "change" states go on. No local entry is patched; instead, a
		// server update is requested when the post is on the home list, and its response reaches
		// HomeData.initData through mListener.
		String state = bundle.getString("contentState", null);
		if (state == null) {
			return;
		}

		Log.d(_TAG, "[onPostChanged] state = " + state);
		switch (state) {
			case "delete":
			case "change":
				break;
			default:
				return;
		}

		Log.d(_TAG, "[onPostChanged] postId = " + postId);
		List<Map<String, Object>> boardList = HomeData.getInstance().getCommunityDataList();
		for (Map<String, Object> map : boardList) {
			if (((Integer) map.get("id")).intValue() == postId) {
				ApiManager.getInstance().requestUpdate(mListener);
				break;
			}
		}
	}

	private void onCommentChanged(Bundle bundle) {
		Log.d(_TAG, "[onCommentChanged]");

		if ((bundle == null) || bundle.isEmpty()) {
			Log.d(_TAG, "[onCommentChanged] bundle is empty");
			return;
		}

		int postId = bundle.getInt("postId", -1);
		int commentCount = bundle.getInt("commentCount", -1);
		Log.d(_TAG, "[onCommentChanged] postId = " + postId);
		Log.d(_TAG, "[onCommentChanged] commentCount = " + commentCount);

		if ((postId >= 0) && (commentCount >= 0)) {
			List<Map<String, Object>> boardList = HomeData.getInstance().getCommunityDataList();
			for (Map<String, Object> map : boardList) {
				if (((Integer) map.get("id")).intValue() == postId) {
					map.put("replyCount", commentCount);
					createCardView(HomeData.CardType.COMMUNITY);
					arrangeCardViews();
					return;
				}
			}
		}
	}

	private void onLikeChanged(Bundle bundle) {
		Log.d(_TAG, "[onLikeChanged]");

		if ((bundle == null) || bundle.isEmpty()) {
			Log.d(_TAG, "[onLikeChanged] bundle is empty");
			return;
		}

		int postId = bundle.getInt("postId", -1);
		int likeCount = bundle.getInt("likeCount", -1);
		// The like flag defaults to false when absent and is stored next to the new like count.
		boolean likeFlag = bundle.getBoolean("myLikeFlag", false);
		Log.d(_TAG, "[onLikeChanged] postId = " + postId);
		Log.d(_TAG, "[onLikeChanged] likeCount = " + likeCount);
		Log.d(_TAG, "[onLikeChanged] likeFlag = " + likeFlag);

		if ((postId >= 0) && (likeCount >= 0)) {
			List<Map<String, Object>> boardList = HomeData.getInstance().getCommunityDataList();
			for (Map<String, Object> map : boardList) {
				if (((Integer) map.get("id")).intValue() == postId) {
					map.put("likeCount", likeCount);
					map.put("myLikeFlag", likeFlag);
					createCardView(HomeData.CardType.COMMUNITY);
					arrangeCardViews();
					return;
				}
			}
		}
	}

	private void onBookmarkChanged(Bundle bundle) {
		Log.d(_TAG, "[onBookmarkChanged]");

		if ((bundle == null) || bundle.isEmpty()) {
			Log.d(_TAG, "[onBookmarkChanged] bundle is empty");
			return;
		}

		int postId = bundle.getInt("postId", -1);
		boolean bookmarkFlag = bundle.getBoolean("bookmarkFlag", false);
		Log.d(_TAG, "[onBookmarkChanged] postId = " + postId);
		Log.d(_TAG, "[onBookmarkChanged] bookmarkFlag = " + bookmarkFlag);

		// Bookmark changes need only a valid postId, because the flag is a boolean with a false
		// default.
		if (postId >= 0) {
			List<Map<String, Object>> boardList = HomeData.getInstance().getCommunityDataList();
			for (Map<String, Object> map : boardList) {
				if (((Integer) map.get("id")).intValue() == postId) {
					map.put("favoriteFlag", bookmarkFlag);
					createCardView(HomeData.CardType.COMMUNITY);
					arrangeCardViews();
					return;
				}
			}
		}
	}

	private void registerBR() {
		// One subscription covers all five community actions. Each intent is handled on
		// mHomeContentsLayout's thread through post, and only while getSafeActivity returns an
		// activity.
		mDisposable.add(LocalBroadcastHelper.INSTANCE.register(getActivity(), CommunityActions.ACTION_COMMUNITY_READ_CHANGED,
				CommunityActions.ACTION_COMMUNITY_POST_CHANGED, CommunityActions.ACTION_COMMUNITY_COMMENT_CHANGED,
				CommunityActions.ACTION_COMMUNITY_LIKE_CHANGED, CommunityActions.ACTION_COMMUNITY_BOOKMARK_CHANGED)
						.subscribe(new Consumer<Intent>() {
							@Override
							public void accept(final Intent intent) throws Exception {
								if ((intent != null) && (intent.getAction() != null) && (getSafeActivity() != null)) {
									mHomeContentsLayout.post(new Runnable() {
										@Override
										public void run() {
											// Dispatch is by action name. Any other action is
											// ignored.
											if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMUNITY_READ_CHANGED.getActionName())) {
												onReadChanged(intent.getExtras());
											} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMUNITY_POST_CHANGED.getActionName())) {
												onPostChanged(intent.getExtras());
											} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMUNITY_COMMENT_CHANGED.getActionName())) {
												onCommentChanged(intent.getExtras());
											} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMUNITY_LIKE_CHANGED.getActionName())) {
												onLikeChanged(intent.getExtras());
											} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMUNITY_BOOKMARK_CHANGED.getActionName())) {
												onBookmarkChanged(intent.getExtras());
											}
										}
									});
								}
							}
						}));
	}

	/**
	 * Server responses are handed to HomeData.initData together with the stored response for that
	 * transaction. Progress callbacks and exceptions are ignored.
	 */
	private VocEngine.IListener mListener = new VocEngine.IListener() {
		@Override
		public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int prevStatusCode, List<Map<String, Object>> parameterMapList) {
			HomeData.getInstance().initData(parameterMapList, ApiManager.getInstance().getResponse(transactionId));
		}

		@Override
		public void onUploadProgress(int id, long progress, long total) {}

		@Override
		public void onDownloadProgress(int id, long progress, long total) {}

		@Override
		public void onException(int prevTid, VocEngine.RequestType requestType, int statusCode, int errorCode, String detailDescription) {}
	};
}
