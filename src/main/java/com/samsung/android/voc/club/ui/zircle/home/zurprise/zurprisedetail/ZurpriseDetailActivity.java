/*
 * Shows one Zurprise activity page: an embedded browser fragment renders the page's web content, a
 * pull-to-refresh RecyclerView lists related activities page by page, and title-bar buttons share,
 * like and bookmark the page. Intent extras give the page id and, unless the launch came from a
 * deep link, its title, image and URL; a deep-link launch takes those from the first successful
 * list response instead. Every network call goes through ZurpriseDetailPresenter, which answers
 * through the IView callbacks here. The callbacks and click handlers share pId, url, title,
 * imageUrl, isPraised and isCollected, and tapping a list item switches all of them to the chosen
 * activity.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserFragment;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.zircle.home.ZurpriseFragment;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndexBean;
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.ShareDialog;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the MVP view, the empty view's retry target and the adapter's item-click listener; the
 * four title-bar images also use this activity as their click listener, handled in onClick.
 */
public class ZurpriseDetailActivity extends BaseMvpActivity<ZurpriseDetailPresenter> implements ZurpriseDetailContract.IView, OnEmptyClickListener, ZurpriseDetailAdapter.ZurpriseDetailItemClickListener {
    /**
     * Intent extra keys read by initBundleData; KEY_TITLE and KEY_IMAGE_URL are only read when
     * KEY_IS_FROM_DEEPLINK is false, and the URL itself comes from the literal "key_url" extra.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IMAGE_URL = "key_image_url";
    public static final String KEY_IS_FROM_DEEPLINK = "key_is_from_deeplink";

    /**
     * Sent as "ForumType" in both the bookmark and the cancel-bookmark request maps.
     */
    public static final int FORUM_TYPE =  1;
    private EmptyView mEmptyView;
    private PtrClassicFrameLayout mRefreshLayout;
    private HeaderAndFooterWrapper mWrapAdapter;
    private ZurpriseDetailAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private MyStaggerGrildLayoutManager mLinearLayoutManager;
    private ZurpriseDetailPresenter mZurpriseDetailPresenter;
    private InsideBrowserFragment mInsideBrowserFragment;
    private ImageView mImgBack;
    private ImageView mImgShare;
    private ImageView mImgCollect;
    private ImageView mImgLike;
    private LinearLayout mRightLayout;
    private RelativeLayout mTitleLayout;
    private TextView mTitle;
    /**
     * Id of the page now shown; taken from KEY_ID (0 when absent) and replaced when a list item is
     * tapped, so later list, like, bookmark and share calls use the new id.
     */
    private int pId;
    /**
     * Starts as a blank page so the browser fragment always gets a URL argument, including on
     * deep-link launches where the real URL only arrives with the list response.
     */
    private String url ="about:blank";
    private String title;
    private String imageUrl;
    /**
     * Local copy of the server's bookmark status; reset to false before each check and used by
     * onCollectedClick to choose between bookmarking and asking to cancel.
     */
    private boolean isCollected;
    /**
     * Local copy of the server's like status; reset to false before each check, and when true a
     * tap only shows a toast.
     */
    private boolean isPraised;
    /**
     * Stays true until the first successful list response applies the deep-link data, then cleared
     * so later refreshes and pages do not reload the web page.
     */
    private boolean isFromDeeplink;

    private RelativeLayout mMainLayout;
    private ShareDialog mShareDialog;
    private SingleBtnDialog mCancelCollectedDialog;
    private CertificationDialog mCertificationDialog;
    /**
     * URL of an item tapped while offline; the retry handler loads it instead of reloading. A tap
     * made while online sets it back to null.
     */
    private String mPendingUrl;


    /**
     * One-based page of the list; refresh and retry set it to 1, load-more adds one before
     * requesting, and the success handler replaces the list on page 1 and appends otherwise.
     */
    private int mPage = 1;

    /**
     * Passed as the state argument of every list request and also to the cancel-bookmark dialog's
     * constructor.
     */
    public static final int STATE_ALL = 0;

    public static final String TITLE_UPDATE_ACTION  = "TITLE_UPDATE_ACTION";


    /**
     * A pull only starts a refresh when the list cannot scroll further up, that is, when it is at
     * its top; the refresh always restarts at page 1.
     */
    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            mPage = 1;
            mZurpriseDetailPresenter.getZurpriseDetailData(pId,STATE_ALL,mPage);
        }
    };

    /**
     * Increments the page before requesting it, so from page 2 on getZurpriseDetailDataSuccess
     * appends the result rather than replacing the list.
     */
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            mPage++;
            mZurpriseDetailPresenter.getZurpriseDetailData(pId,STATE_ALL,mPage);
        }
    };


    /**
     * Keeps the presenter in mZurpriseDetailPresenter as well as returning it, because the
     * handlers in this class call it directly.
     */
    @Override
    protected ZurpriseDetailPresenter getPresenter() {
        mZurpriseDetailPresenter = new ZurpriseDetailPresenter();
        addToPresenters(mZurpriseDetailPresenter);
        return mZurpriseDetailPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_z_activity_zurprise_detail;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Order matters: views are found first, the bundle is read before initFragment because the
     * fragment's URL argument comes from it, and the layout manager is set before the adapter.
     */
    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mImgShare = findViewById(R.id.img_share);
        mImgCollect = findViewById(R.id.img_collection);
        mImgLike = findViewById(R.id.img_like);
        mTitle = findViewById(R.id.title);
        mMainLayout = findViewById(R.id.mainLayout);
        mRightLayout = findViewById(R.id.ll_right_layout);
        mTitleLayout = findViewById(R.id.titleLayout);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyView = new EmptyView(this,mMainLayout);
        initFoldMode();
        initBundleData();
        initFragment();
        initLayoutManager();
        initRefreshLayput();
        initAdapter();
    }

    /**
     * The right-hand panel shows only on big screens; onConfigurationChanged calls this again so
     * the panel follows a change of screen size.
     */
    private void initFoldMode() {
        if (ScreenUtil.isBigScreen(this)) {
            mRightLayout.setVisibility(View.VISIBLE);
        } else  {
            mRightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-deep-link URLs are passed through RouterUtil.splicingUrl here; a deep-link launch keeps
     * only the id and the blank URL and waits for the list response.
     */
    private void initBundleData() {
        if (getIntent() != null) {
            Bundle bundle =  getIntent().getExtras();
            if (bundle != null) {
                pId = bundle.getInt(KEY_ID,0);
                isFromDeeplink = bundle.getBoolean(KEY_IS_FROM_DEEPLINK,false);
                if (!isFromDeeplink) {
                    title = bundle.getString(KEY_TITLE);
                    imageUrl = bundle.getString(KEY_IMAGE_URL);
                    url = RouterUtil.splicingUrl(bundle.getString("key_url"));
                }
            }
        }
    }

    private void initFragment() {
        // A fragment restored by the system is reused and kept in mInsideBrowserFragment, so later
        // loadUrl or reload calls in this class reach it.
        mInsideBrowserFragment = findFragment(InsideBrowserFragment.class);
        // A new fragment gets the current url as its "key_url" argument; on a deep-link launch
        // that is still about:blank until loadUrl supplies the real page.
        if (mInsideBrowserFragment == null) {
            mInsideBrowserFragment = new InsideBrowserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_url",url);
            mInsideBrowserFragment.setArguments(bundle);
            loadRootFragment(R.id.club_web_container, mInsideBrowserFragment); // 加载根Fragment
        }
    }

    private void initLayoutManager() {
        //上下滑动
        mLinearLayoutManager = new MyStaggerGrildLayoutManager(this, 1, StaggeredGridLayoutManager.VERTICAL);
        mLinearLayoutManager.setSpeedSlow();
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Load-more stays off until the first successful page turns it on, so it cannot fire before
     * any data exists.
     */
    private void initRefreshLayput() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadMoreEnable(false);
            mRefreshLayout.setPtrHandler(mPtrHandler);
            mRefreshLayout.getHeader().setLinearLayout();
            mRefreshLayout.getHeader().setHeaderTitleColor(getResources().getColor(R.color.club_color_forum_text_content_son));
            mRefreshLayout.setOnLoadMoreListener(mLoadMoreListener);
        }
    }

    /**
     * The adapter sits inside a HeaderAndFooterWrapper, so change notifications go to
     * mWrapAdapter, not to mAdapter.
     */
    private void initAdapter() {
        mAdapter = new ZurpriseDetailAdapter(this,this);
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    /**
     * Shows the loading view, resets and requests like and bookmark status, shows the bundle title
     * (null on a deep-link launch until the response sets it), then asks for page 1.
     */
    @Override
    protected void initData() {
        mEmptyView.showLoadingView();
        getPraisedData();
        getCollectedData();
        mTitle.setText(title);
        mZurpriseDetailPresenter.getZurpriseDetailData(pId,STATE_ALL,mPage);

    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * Swaps the loading or error view back for the normal content.
     */
    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
        mImgCollect.setOnClickListener(this);
        mImgLike.setOnClickListener(this);
    }

    /**
     * Page 1 replaces the list, and for example page 3 appends to pages 1 and 2. Every success
     * turns load-more back on, and a missing list shows the no-data view even on later pages.
     */
    @Override
    public void getZurpriseDetailDataSuccess(ZurpriseIndexBean data) {
        stopRefresh();
        if (data.getZfoldactivitylist() !=null &&data.getZfoldactivitylist().getDatalist() != null ) {
            List<ZurpriseIndexBean.Zfoldactivitylist.Data>  dataList = data.getZfoldactivitylist().getDatalist();
            if (mPage == 1) {
                mAdapter.setData(dataList);
            } else {
                mAdapter.addData(dataList);
            }
            mWrapAdapter.notifyDataSetChanged();
            mEmptyView.resetNormalView();
            mRefreshLayout.setLoadMoreEnable(true);
            showLoadMoreView(true);
            try {
                // An empty page means there is nothing more to load, so load-more is reported as
                // finished with no further data; the items already shown stay.
                if (dataList.size() <= 0) {
                    SCareLog.d(ZurpriseFragment.class.getName(),"关闭加载更多功能 mPage:" + mPage);
                    showLoadMoreView(false);

                }

            } catch (Exception e) {
                SCareLog.d(ZurpriseFragment.class.getName(),"关闭加载更多功能 mPage:" + mPage);
                showLoadMoreView(false);
            }

            // On a deep-link launch the first response supplies the page's title, image and URL;
            // the image variant follows the screen size, as in onZurpriseDetailItemClick.
            if (isFromDeeplink) {
                ZurpriseIndexBean.Deeplinkdata deeplinkdata = data.getDeeplinkdata();
                if (deeplinkdata != null) {
                    imageUrl = ScreenUtil.isBigScreen(this) ?  deeplinkdata.getFoldImgUrl() : deeplinkdata.getOrdinaryModelImgUrl();
                    url =RouterUtil.splicingUrl( deeplinkdata.getUrl());
                    title = deeplinkdata.getTitle();
                    mTitle.setText(title);
                }
                if (mInsideBrowserFragment != null && !StringUtil.isEmpty(url)) {
                    mInsideBrowserFragment.loadUrl(RouterUtil.splicingUrl(url));
                }
                // Cleared after one use, so pull-to-refresh and load-more never replace the web
                // page again.
                isFromDeeplink = false;
            }
        } else {
            // A response without a list, or with a null data list, counts as no data.
            mEmptyView.setEmptyView(this,"", EmptyType.NO_DATA);
        }
    }


    /**
     * The LOAD_ERROR view's retry ends in setOnClickEmptyErrorListener; load-more stays off until
     * a later success turns it back on.
     */
    @Override
    public void getZurpriseDetailDataError(String error) {
        mEmptyView.setEmptyView(this,error, EmptyType.LOAD_ERROR);
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(false);
    }

    /**
     * Re-enables the like button that getPraisedData disabled while the check was pending.
     */
    @Override
    public void checkPostIsPraisedSuccess(PhotoCheckIsPriseListBean data) {
        mImgLike.setEnabled(true);
        isPraised = data.isPraised();
        mImgLike.setImageResource(data.isPraised() ? R.mipmap.club_ic_z_like_selected : R.mipmap.club_ic_z_like_normal);
    }

    /**
     * Keeps isPraised false as reset by getPraisedData and shows the server error, or a default
     * text when it is empty.
     */
    @Override
    public void checkPostIsPraisedError(String error) {
        mImgLike.setEnabled(true);
        ToastUtil.show(this,StringUtil.isEmpty(error) ? "获取点赞数据失败" : error, Toast.LENGTH_SHORT);
    }

    /**
     * Resets the state to "not liked" first, so guests always see the normal icon; for logged-in
     * users the button stays disabled until one of the two check callbacks re-enables it.
     */
    private void getPraisedData() {
        isPraised = false;
        mImgLike.setImageResource(R.mipmap.club_ic_z_like_normal);
        if (LoginUtils.isLogin()) {
            mZurpriseDetailPresenter.checkPostIsPraised(pId +"");
            mImgLike.setEnabled(false);
        }
    }

    /**
     * The server's message is shown only when it is present and not empty.
     */
    @Override
    public void praisePostSuccess(PhotoPriseResultBean data) {
        ProgressDialogUtils.stopLoading();
        isPraised = true;
        mImgLike.setEnabled(true);
        mImgLike.setImageResource(R.mipmap.club_ic_z_like_selected);
        if (data != null && !StringUtil.isEmpty(data.getMessage())) {
            BlueToastUtil.show(this, data.getMessage());
        }
    }

    @Override
    public void praisePostError(String error) {
        ProgressDialogUtils.stopLoading();
        mImgLike.setEnabled(true);
        ToastUtil.show(this,StringUtil.isEmpty(error) ? getResources().getString(R.string.club_praise_fail) : error, Toast.LENGTH_SHORT);
    }

    /**
     * The progress dialog stays up until praisePostSuccess or praisePostError stops it, and the
     * button stays disabled until then.
     */
    private void praisePost() {
        ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
        mZurpriseDetailPresenter.praisePost(pId +"");
        mImgLike.setEnabled(false);
    }

    /**
     * A null result keeps the false state that getCollectedData set, but the button is still
     * re-enabled.
     */
    @Override
    public void checkPostIsCollectedSuccess(PostCollectedResultBean data) {
        mImgCollect.setEnabled(true);
        if (data != null) {
            isCollected = data.isCollected();
            mImgCollect.setImageResource(data.isCollected() ? R.mipmap.club_ic_z_collect_selected : R.mipmap.club_ic_z_collect_normal);
        }
    }

    @Override
    public void checkPostIsCollectedError(String error) {
        mImgCollect.setEnabled(true);
        ToastUtil.show(this, StringUtil.isEmpty(error) ? "获取收藏数据失败" : error, Toast.LENGTH_SHORT);
    }

    /**
     * Same pattern as getPraisedData: reset to "not bookmarked", then query only for logged-in
     * users with the button disabled until a callback answers.
     */
    private void getCollectedData() {
        isCollected = false;
        mImgCollect.setImageResource(R.mipmap.club_ic_z_collect_normal);
        if (LoginUtils.isLogin()) {
            mZurpriseDetailPresenter.checkPostIsCollected(1,pId);
            mImgCollect.setEnabled(false);
        }
    }

    @Override
    public void collectedPostSuccess(Object data) {
        ProgressDialogUtils.stopLoading();
        isCollected = true;
        mImgCollect.setEnabled(true);
        mImgCollect.setImageResource(R.mipmap.club_ic_z_collect_selected);
        ToastUtil.show(this,getResources().getString(R.string.club_collected_success), Toast.LENGTH_SHORT);

    }

    @Override
    public void collectedPostError(String error) {
        ProgressDialogUtils.stopLoading();
        mImgCollect.setEnabled(true);
        ToastUtil.show(this,StringUtil.isEmpty(error) ? getResources().getString(R.string.club_collected_fail) : error, Toast.LENGTH_SHORT);

    }

    /**
     * The request map holds FORUM_TYPE under "ForumType" and the page id under "Oid";
     * cancelCollectedPost sends the same two keys.
     */
    private void collectPost() {
        ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
        Map<String,Object> map = new HashMap<>();
        map.put("ForumType",FORUM_TYPE);
        map.put("Oid",pId);
        mZurpriseDetailPresenter.collectedPost(map);
        mImgCollect.setEnabled(false);
    }



    @Override
    public void cancelCollectedPostSuccess(Object data) {
        ProgressDialogUtils.stopLoading();
        isCollected = false;
        mImgCollect.setEnabled(true);
        mImgCollect.setImageResource(R.mipmap.club_ic_z_collect_normal);
        ToastUtil.show(this,getResources().getString(R.string.club_cancel_collected_success), Toast.LENGTH_SHORT);
    }

    /**
     * The page stays bookmarked, so the selected icon is restored and isCollected keeps its true
     * value.
     */
    @Override
    public void cancelCollectedPostError(String error) {
        ProgressDialogUtils.stopLoading();
        mImgCollect.setEnabled(true);
        mImgCollect.setImageResource(R.mipmap.club_ic_z_collect_selected);
        ToastUtil.show(this,StringUtil.isEmpty(error) ? getResources().getString(R.string.club_cancel_collected_fail) : error, Toast.LENGTH_SHORT);
    }

    private void cancelCollectedPost() {
        ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
        Map<String,Object> map = new HashMap<>();
        map.put("ForumType",FORUM_TYPE);
        map.put("Oid",pId);
        mZurpriseDetailPresenter.cancelCollectedPost(map);
        mImgCollect.setEnabled(false);
    }

    /**
     * The dialog is built lazily and kept in mCancelCollectedDialog; each of its three listener
     * paths dismisses it and sets it to null, so the next call builds a new one, and only confirm
     * goes on to cancelCollectedPost.
     */
    private void showCancelCollectedPostDialog() {
        if (mCancelCollectedDialog == null) {
            mCancelCollectedDialog = new SingleBtnDialog(this,STATE_ALL, 1);
            mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
            mCancelCollectedDialog.setConfirmAndCloselListener(new SingleBtnDialog.ConfirmAndCloselListener() {
                @Override
                public void doAterConfirm() {
                    mCancelCollectedDialog.dismiss();
                    mCancelCollectedDialog = null;
                    cancelCollectedPost();
                }

                @Override
                public void doAterCencel() {
                    mCancelCollectedDialog.dismiss();
                    mCancelCollectedDialog = null;
                }

                @Override
                public void doAfterDismiss() {
                    mCancelCollectedDialog.dismiss();
                    mCancelCollectedDialog = null;
                }
            });
        }
        mCancelCollectedDialog.show();
    }

    /**
     * The page state and title switch before the network check, so even offline the title shows
     * the tapped item. Offline, the error view appears and the spliced URL is kept for retry (null
     * if the item has none). The list is not reloaded, but later refreshes use the new pId.
     */
    @Override
    public void onZurpriseDetailItemClick(ZurpriseIndexBean.Zfoldactivitylist.Data mData) {
         imageUrl = ScreenUtil.isBigScreen(this) ?  mData.getFoldModelImg() : mData.getOrdinaryModelImg();
         url = mData.getUrl();
         pId = mData.getID();
         title = mData.getTitle();
         mTitle.setText(title);
         if (!NetworkUtil.isNetworkAvailable()) {
             mEmptyView.setEmptyView(this,getResources().getString(R.string.loading_fail),EmptyType.LOAD_ERROR);
             mPendingUrl = StringUtil.isEmpty(mData.getUrl()) ? null : RouterUtil.splicingUrl(mData.getUrl());
             return;
         }
         mPendingUrl = null;
         getPraisedData();
         getCollectedData();
         if (mInsideBrowserFragment != null && !StringUtil.isEmpty(mData.getUrl())) {
             mInsideBrowserFragment.loadUrl(RouterUtil.splicingUrl(mData.getUrl()));
         }
    }

    /**
     * Retry restarts the list at page 1, rechecks like and bookmark status, and resets the
     * fragment's loading view and isNoNetwork flag. It then loads the URL kept from an offline
     * tap, or reloads the current page when there is none.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        mPage = 1;
        mZurpriseDetailPresenter.getZurpriseDetailData(pId,STATE_ALL,mPage);
        getPraisedData();
        getCollectedData();
        if (mInsideBrowserFragment != null) {
            if (mInsideBrowserFragment.mEmptyView != null) {
                mInsideBrowserFragment.mEmptyView.showLoadingView();
            }
            mInsideBrowserFragment.isNoNetwork = false;
            if (mPendingUrl != null) {
                mInsideBrowserFragment.loadUrl(mPendingUrl);
            } else {
                mInsideBrowserFragment.reload();
            }
        }
    }

    /**
     * Routes the title-bar clicks by view id; other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_share) {
            showShareDialog();
        } else if (id == R.id.img_collection) {
            onCollectedClick();
        } else if (id == R.id.img_like) {
            onPraisedClick();
        }
    }

    /**
     * A new dialog is built on each call from the current title, image, URL and id; the callback
     * dismisses it only when it reports true.
     */
    private void showShareDialog() {
        mShareDialog = new ShareDialog(this, true);
        ShareBean bean = new ShareBean(title, "" , imageUrl, url, b -> {
            if (b) {
                mShareDialog.dismiss();
            }
        });
        mShareDialog.setData(bean, pId, "Post").show();
    }

    /**
     * Shown when a logged-in user who is neither admin nor authenticated tries to bookmark.
     */
    private void showCertificationDialog() {
        mCertificationDialog = new CertificationDialog(this,true);
        mCertificationDialog.show();
    }

    /**
     * A guest is sent to log in. A logged-in user without admin or authentication sees the
     * certification dialog. Otherwise the tap bookmarks the page, or asks to confirm removing the
     * bookmark when it is already set.
     */
    private void onCollectedClick() {
        if (LoginUtils.isLogin()) {
            if (isUserIsAdminOrIsAuthenticationFoldImei()) {
                if (!isCollected) {
                    collectPost();
                } else {
                    showCancelCollectedPostDialog();
                }
            } else {
                showCertificationDialog();
            }
        } else {
            loginAndUpdateData();
        }
    }


    /**
     * Unlike bookmarking, liking needs only a login; a page already liked only shows a toast.
     */
    private void onPraisedClick() {
        if (LoginUtils.isLogin()) {
            if (isPraised) {
                ToastUtil.show(this,getString(R.string.club_zmes_priased),  Toast.LENGTH_SHORT);
            } else {
                praisePost();
            }
        } else {
            loginAndUpdateData();
        }
    }

    /**
     * After a successful login both statuses are fetched again so the icons match the new user; a
     * failed login changes nothing.
     */
    private void loginAndUpdateData() {
        LoginUtils.getInstance().login(this, new LoginUtils.LoginWorkListener() {
            @Override
            public void onSuccess() {
                getCollectedData();
                getPraisedData();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * True only when a user is logged in, the user bean and its user info are present, and the
     * user is an admin or has isAuthenticationFoldImei set.
     */
    private boolean isUserIsAdminOrIsAuthenticationFoldImei() {
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
            UserInformationBean userInformationBean = LoginUtils.getmUserBean().getUserinfo();
            if (userInformationBean != null && (userInformationBean.isAdmin() || userInformationBean.isAuthenticationFoldImei()) ) {
                return true;
            }
        }
        return false;
    }



    /**
     * Null-guarded like initRefreshLayput; true lets load-more go on, false ends it.
     */
    public void showLoadMoreView(boolean isMore) {
        if (mRefreshLayout != null) {
            mRefreshLayout.loadMoreComplete(isMore);
        }
    }

    /**
     * Ends the pull-to-refresh animation; called on both success and error.
     */
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }


    /**
     * Reapplies background and tint colors from resources after a configuration change. Any dialog
     * that is showing is dismissed and rebuilt so it picks up the new resources.
     */
    private void updateDarkModelUI() {
        mMainLayout.setBackground(getResources().getDrawable(R.color.club_base_background));
        mTitleLayout.setBackground(getResources().getDrawable(R.color.club_adver_skip_background));
        mImgShare.setImageTintList( ColorStateList.valueOf( getResources().getColor(R.color.club_tint_color)));
        mImgCollect.setImageTintList( ColorStateList.valueOf( getResources().getColor(R.color.club_tint_color)));
        mImgLike.setImageTintList( ColorStateList.valueOf( getResources().getColor(R.color.club_tint_color)));
        if (mEmptyView != null) {
            mEmptyView.updateDarkModeUI();
        }
        if (mCancelCollectedDialog != null && mCancelCollectedDialog.isShowing()) {
            mCancelCollectedDialog.dismiss();
            mCancelCollectedDialog = null;
            showCancelCollectedPostDialog();
        }

        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
            mShareDialog = null;
            showShareDialog();
        }
        if (mCertificationDialog != null && mCertificationDialog.isShowing()) {
            mCertificationDialog.dismiss();
            mCertificationDialog = null;
            showCertificationDialog();
        }
    }


    /**
     * Runs when the activity handles the change itself, so the fold layout, status bar and colors
     * are reapplied here instead of by recreating the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initFoldMode();
        initStatusBar();
        updateDarkModelUI();
    }
}
