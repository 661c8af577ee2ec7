/*
 * Hosts a four-page pager under a custom tab strip, with a header bar whose background and
 * visibility change per tab. init runs the setup in order: views, then the pager (fragments plus a
 * start page taken from intent extras), then the tabs (selection listener, hidden fourth tab,
 * intent-driven selection). Pages report scroll state through setViewForTab, which calls
 * setTitleBarAlpha. That method keeps a per-position alpha in map, and the selection listener
 * replays the stored value when a tab is picked. The map and the last alpha are saved with the
 * instance state and replayed 500 ms after a recreating onCreate.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import stubs.platform.SemView;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.main.home.HomeFrament;
import com.samsung.android.voc.club.ui.zircle.bean.BundleData;
import com.samsung.android.voc.club.ui.zircle.home.space.ZSpaceFragment;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.ZCircleMyGalaxyFrgament;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.VersionUpdateUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.base.IActivityFinishChecker;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZHomeActivity extends BaseMvpActivity implements IActivityFinishChecker, HomeFrament.ClubHomeFragmentListener, DeepLinkOpponent {
	public static final String BUNDLE_DATA = "bundleData";

	public static final String TAG_SKIP_ZMES = "TAG_SKIP_ZMES";
	/**
	 * These indices follow the fragment order added in initViewPager, which is also the tab order;
	 * POS_INIT (-1) makes setTitleBarAlpha repaint for whichever tab is selected without storing
	 * an alpha.
	 */
	public static final int POS_ZIRCLE = 0;
	public static final int POS_ZURPRISE = 1;
	public static final int POS_ZINTERACTION = 2;
	public static final int POS_ZME = 3;
	public static final int POS_INIT = -1;

	private final String TAG = "ZhomeActivity";

	private TabPageAdapter mPagerAdapter;
	private ZircleFragment1 mZircleFragment;
	private ZurpriseFragment mZurpriseFragment;
	private ZSpaceFragment mZSpaceFragment;
	private ZCircleMyGalaxyFrgament mZCircleMyGalaxyFragment;

	private NonSwipeableViewPager mViewPager;
	private TabLayout mTab;
	private TextView mTvHeadTitle;
	private ImageView mIvHeadBack;
	private ZHomeDataViewModel mDataViewModel;
	private BundleData bundleData;
	/**
	 * Last alpha passed to setTitleBarAlpha for any position; saved in onSaveInstanceState and
	 * replayed after recreation.
	 */
	private float  currentAlpha;
	private Intent intent;
	private NetWorkReceiver netWorkReceiver;
	private RelativeLayout clubZTitle;
	private boolean isPalyed = false;

	@Override
	protected BasePresenter<? extends IBaseView> getPresenter() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		mDataViewModel = ViewModelProviders.of(this).get(ZHomeDataViewModel.class);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void init(Bundle savedInstanceState) {
		// initView must run first because initViewPager needs mViewPager and initTabLayout needs
		// mTab and the adapter built by initViewPager.
		initView();
		initViewPager();
		initTabLayout();
		getWindow().setNavigationBarColor(getResources().getColor(R.color.club_colorBlack));
		getWindow().setStatusBarColor(getResources().getColor(R.color.club_colorBlack));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		// Registered here and unregistered in onDestroy; each connectivity broadcast may trigger a
		// version-update check.
		netWorkReceiver = new NetWorkReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netWorkReceiver,intentFilter);
		setAutoLogin(true);


	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setRoundedCorners();
		mViewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
		mTvHeadTitle = findViewById(R.id.tv_head_title);
		mTvHeadTitle.setText(R.string.club_z_title_zircle);
		setAutoLogin(true);
		clubZTitle = findViewById(R.id.rl_head_root);

		mIvHeadBack = findViewById(R.id.iv_head_back);
		mIvHeadBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinkCenter.getInstance().performLink(ZHomeActivity.this, "voc://view/oneMain", null);
			}
		});
		mTab = (TabLayout) findViewById(R.id.tab);
	}

	/**
	 * Tab position to last header alpha reported for it; read on tab selection and replaced as a
	 * whole when saved state is restored.
	 */
	private Map<Integer,Float> map = new HashMap<Integer, Float>();

	@Override
	protected void initListener() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.club_activity_z_home;
	}

	private void trackEventLog(int position) {
		new HashMap<>();
	}

	private void initViewPager() {
		mZircleFragment = new ZircleFragment1();
		mZurpriseFragment = new ZurpriseFragment();
		mZSpaceFragment = new ZSpaceFragment();
		mZCircleMyGalaxyFragment = new ZCircleMyGalaxyFrgament();
		mPagerAdapter = new TabPageAdapter(getSupportFragmentManager(), this);
		mPagerAdapter.addFragment(mZircleFragment);
		mPagerAdapter.addFragment(mZurpriseFragment);
		mPagerAdapter.addFragment(mZSpaceFragment);
		mPagerAdapter.addFragment(mZCircleMyGalaxyFragment);
		// With four pages, a limit of 4 keeps every page's fragment alive, so scroll positions and
		// their header alphas survive tab switches.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mPagerAdapter);
		// Kept in a field so initTabLayout can read and strip the same extras after the pager is
		// set up.
		intent = getIntent();
		if (intent != null) {
			// A non-empty ticket extra is passed on under the same key as the fragment's arguments
			// and opens the POS_ZME page directly.
			if (!TextUtils.isEmpty(intent.getStringExtra("key_z_myticket"))) {
				Bundle bundle = new Bundle();
				bundle.putString("key_z_myticket", intent.getStringExtra("key_z_myticket"));
				mZCircleMyGalaxyFragment.setArguments(bundle);
				mViewPager.setCurrentItem(POS_ZME);
			}
			// Opens POS_ZME only when the extra's value equals its own key name.
			if (!TextUtils.isEmpty(intent.getStringExtra("key_z_mygalaxy"))
					&& "key_z_mygalaxy".equals(intent.getStringExtra("key_z_mygalaxy"))) {
				mViewPager.setCurrentItem(POS_ZME);
			}
		}
	}

	@Override
	public boolean isSavedState() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume so the fourth tab appears once the user qualifies, for example
		// after logging in elsewhere; this path only reveals the tab and never hides it.
		showZCircleMyGalaxyTab();
	}

	public void showZCircleMyGalaxyTab() {
		// The TabLayout's first child is the strip holding one view per tab, so child POS_ZME is
		// the fourth tab's view.
		if (isCertifiedFoldImeiOrIsAdmin() && ((ViewGroup) mTab.getChildAt(0)).getChildAt(POS_ZME).getVisibility() == View.GONE) {
			((ViewGroup) mTab.getChildAt(0)).getChildAt(POS_ZME).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requires a logged-in user with non-null user info; then either the fold-IMEI authentication
	 * flag or the admin flag is enough.
	 */
	private boolean isCertifiedFoldImeiOrIsAdmin() {
		if (!LoginUtils.isLogin()) return false;
		if (LoginUtils.getmUserBean().getUserinfo() == null) return false;
		if (LoginUtils.getmUserBean().getUserinfo().isAuthenticationFoldImei()) return true;
		if (LoginUtils.getmUserBean().getUserinfo().isAdmin()) return true;
		return false;
	}

	private void initTabLayout() {
		if (mTab == null) return;
		mTab.setupWithViewPager(mViewPager);
		for (int i = 0; i < mPagerAdapter.getCount(); i++) {
			TabLayout.Tab tab = mTab.getTabAt(i);
			tab.setCustomView(mPagerAdapter.getCustomView(i));
			// The selection listener is added later, so the current page's tab marks its icon here.
			if (i == mViewPager.getCurrentItem()) {
				ImageView imageView = tab.getCustomView().findViewById(R.id.tab_iv);
				imageView.setSelected(true);
			}
		}
		((ViewGroup) mTab.getChildAt(0)).getChildAt(POS_ZME).setVisibility(View.GONE);
		mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				// Labels are indexed by tab position, so this array must keep one entry per tab in
				// pager order; the chosen label is appended to the tracking event name.
				String[] tabTags = {"Z生活", "Z优享", "Z星空间", "Z我的"};
				EventApi.addEventLogAdobe("盖乐世社区:APP:尊享汇:" + tabTags[position]);
				// The interaction tab always shows the topic title with the back icon; the first
				// tab follows the view model's title flag; the remaining tabs show the default
				// title.
				if (position == POS_ZINTERACTION) {
					mTvHeadTitle.setVisibility(View.VISIBLE);
					mTvHeadTitle.setText(R.string.club_z_title_zircle_topic);
					mIvHeadBack.setVisibility(View.VISIBLE);

				} else if (position == POS_ZIRCLE) {
					if (getZicleFragmentTitleBar()) {
						setTitleBar(true);
					} else {
						mTvHeadTitle.setVisibility(View.GONE);
						mIvHeadBack.setVisibility(View.GONE);
					}

					mTvHeadTitle.setText(R.string.club_z_title_zircle);
				} else {
					mTvHeadTitle.setVisibility(View.VISIBLE);
					mTvHeadTitle.setText(R.string.club_z_title_zircle);
					mIvHeadBack.setVisibility(View.VISIBLE);
				}
				final ImageView imageView = tab.getCustomView().findViewById(R.id.tab_iv);
				imageView.setSelected(true);
				mViewPager.setCurrentItem(position);
				// A tab with no stored alpha starts transparent (0.0), except POS_ZME, which
				// starts at 1.0. For example, selecting tab 1 before it ever scrolled calls
				// setTitleBarAlpha(1, 0.0f) and stores 0.0 for position 1.
				Float alpha = map.get(position);
				if (alpha == null){
					if (position != POS_ZME){
						setTitleBarAlpha(position, 0.0f);
					}else {
						setTitleBarAlpha(position, 1.0f);
					}
				}else {
					setTitleBarAlpha(position, alpha);
				}
				// Making the header root clickable only on POS_ZME lets it take taps there, while
				// on other tabs taps are not consumed by it.
				if (position == POS_ZME) {
					clubZTitle.setClickable(true);
				}else {
					clubZTitle.setClickable(false);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				ImageView imageView = tab.getCustomView().findViewById(R.id.tab_iv);
				imageView.setSelected(false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		// A domain extra of "galaxyz" opens tab index 2; removing the extra stops a later read of
		// the same intent from selecting it again.
		if (intent != null && "galaxyz".equals(intent.getStringExtra("key_domain"))) {
			if(mTab.getTabAt(2) != null) {
				mTab.getTabAt(2).select();
				intent.removeExtra("key_domain");
			}
		}
		// This can select POS_ZME even while its tab view is still hidden from initTabLayout.
		if (intent != null && (intent.getBooleanExtra(TAG_SKIP_ZMES, false)) && mTab.getTabAt(POS_ZME) != null) {
			mTab.getTabAt(POS_ZME).select();
			intent.removeExtra(TAG_SKIP_ZMES);
		}
	}

	/**
	 * Stores the alpha for non-negative positions but repaints only when the position is the
	 * selected tab or POS_INIT. Alpha is compared only with zero, so any positive value gives the
	 * black header. Example: setTitleBarAlpha(0, 1.0f) while tab 2 is selected stores 0→1.0 and
	 * changes nothing on screen until tab 0 is picked.
	 */
	public void setTitleBarAlpha(int position, Float alpha) {
		currentAlpha = alpha;
		if (position>=0){
			map.put(position, alpha);
		}
		int selectedTabPosition = -1;
		if (mTab!=null){
			selectedTabPosition = mTab.getSelectedTabPosition();
		}
		if (position == POS_INIT || selectedTabPosition == position) {
			if (selectedTabPosition == POS_ZINTERACTION) {
				clubZTitle.setBackground(getDrawable(R.drawable.club_bg_z_space_title));
			} else if (selectedTabPosition == POS_ZME) {
				clubZTitle.setBackground(getDrawable(R.color.club_transparent));

			} else {
				// On the first two tabs a positive alpha also forces the title and back icon
				// visible, overriding an earlier setTitleBar(false).
				if (alpha <= 0.0f) {
					clubZTitle.setBackground(getDrawable(R.color.club_transparent));
				} else {
					if (mTvHeadTitle.getVisibility() == View.GONE || mIvHeadBack.getVisibility() == View.GONE) {
						mTvHeadTitle.setVisibility(View.VISIBLE);
						mIvHeadBack.setVisibility(View.VISIBLE);
					}
					clubZTitle.setBackground(getDrawable(R.color.club_colorBlack));
				}
			}
		}
	}

	//Zircle fragment的title 是否显示
	public boolean getZicleFragmentTitleBar() {
		// Reads the same activity-scoped view model instance held in mDataViewModel.
		return ViewModelProviders.of(this).get(ZHomeDataViewModel.class).getTitleBar();
	}

	/**
	 * Hiding works in two steps: if the title is visible, title and back icon are hidden;
	 * otherwise tab 0's header is made transparent, which also stores 0.0 for position 0.
	 */
	public void setTitleBar(boolean visible) {
		if (visible) {

			mTvHeadTitle.setVisibility(View.VISIBLE);
			mIvHeadBack.setVisibility(View.VISIBLE);
		} else {
			if (mTvHeadTitle.getVisibility() == View.VISIBLE) {
				mTvHeadTitle.setVisibility(View.GONE);
				mIvHeadBack.setVisibility(View.GONE);
			} else {
				setTitleBarAlpha(0, 0.00f);
			}


		}
	}
	/**
	 * False before initView has assigned the title view.
	 */
	public boolean getTitleBar(){
		return mTvHeadTitle != null && mTvHeadTitle.getVisibility() == View.VISIBLE;
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void showLoading() {

	}


	@Override
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {

	}




	public void setPlaySata(boolean b){
		isPalyed = b;

	}



	@Override
	public void showMessage(List<HeaderBean> banners) {

	}


	/**
	 * Runs only on scroll state changes, not on every scrolled pixel. currTitleDy is how far the
	 * first attached child sits above the list top. At 0 the header goes transparent; on the
	 * interaction tab it also goes transparent when that child sits exactly PADDING_TOP dp below
	 * the top (40 dp at density 3 is 120 px, so top 120 gives -120). Any other offset gives alpha
	 * 1.0.
	 */
	public void setViewForTab(RecyclerView view, final int postion){
		view.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				View view = recyclerView.getLayoutManager().getChildAt(0);
				if (view == null) {
					return;
				}

				int cTitleHeight = view.getHeight();
				int currTitleDy = -view.getTop();
				Log.debug("ZhomeActivity",currTitleDy);
				if (currTitleDy == 0&&postion!=POS_ZINTERACTION) {
					setTitleBarAlpha(postion, 0.0f);
				} else {
					if (postion==POS_ZINTERACTION&&currTitleDy == -ScreenUtil.dip2px(getBaseContext(),PADDING_TOP)){
						setTitleBarAlpha(postion, 0.0f);
						return;
					}
					setTitleBarAlpha(postion, 1.0f);
				}

			}
		});
	}
	/**
	 * Value in dp, converted to pixels with ScreenUtil.dip2px before comparing with view offsets.
	 */
	private static int  PADDING_TOP = 40;

	/**
	 * Sets a zero corner radius on the decor view only when the support flag is on; any exception
	 * is printed and ignored so window setup continues.
	 */
	private void setRoundedCorners() {
		try {
			if (CommonData.getInstance().isSupportGetHelp()) {
				SemView.semSetRoundedCorners(getWindow().getDecorView(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map is wrapped in a serializable BundleData because the Bundle stores it through
		// putSerializable.
		outState.putFloat("currentAlapha",currentAlpha);
		bundleData = new BundleData();
		bundleData.setNewsItems(map);
		outState.putSerializable(BUNDLE_DATA,bundleData);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDataViewModel = ViewModelProviders.of(this).get(ZHomeDataViewModel.class);
		// Removes the window background so only the layout's own views draw behind the content.
		getWindow().setBackgroundDrawable(null);
		if (savedInstanceState!=null){
		final	Float alpha = savedInstanceState.getFloat("currentAlapha");
			bundleData = (BundleData) savedInstanceState.getSerializable(BUNDLE_DATA);
			// Restoration runs 500 ms later instead of inline: it swaps in the saved alpha map and
			// repaints the header for the selected tab through POS_INIT.
			postDelayed(new Runnable() {
			@Override
			public void run() {
				map.clear();
				map = bundleData.getNewsItems();
				setTitleBarAlpha(POS_INIT, alpha);
			}
		},500);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Forwards new intents and activity results to ShareUtil so its share flow gets the
		// callbacks.
		ShareUtil.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewAccountAdded(boolean loginSuccess) {
		super.onNewAccountAdded(false);
		// Pushes the login result to the view model so observers of getNewAccountLogin see it.
		if (mDataViewModel != null) {
			mDataViewModel.setNewAccountLogin(loginSuccess);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy before init registered the receiver.
		if (netWorkReceiver != null){
			unregisterReceiver(netWorkReceiver);

		}
	}
	class NetWorkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Checks for version updates only when the active network is connected and is Wi-Fi or
			// mobile; no network or another type does nothing.
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

				//判断网络连接
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if(info!=null && info.isConnected()){		//有网
					if(info.getType()==ConnectivityManager.TYPE_WIFI || info.getType()==ConnectivityManager.TYPE_MOBILE){//wifi连接和手机网络
						//判断版本更新
						new VersionUpdateUtil(ZHomeActivity.this).checkVersionUpdate("" + CommonData.getVersionCode());
					}
				}
			}
		}
	}
}
