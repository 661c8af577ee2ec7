/*
 * Hosts the "theme" screen for either the user's own content or another user's content, as chosen
 * by the "come_from_where" extra. initView reads the extras, sets the labels and title, and ties
 * the presenter's UIChangeObservable flags to the pull-refresh layout and a load-more flag.
 * initData then hands type and uid to MyThemeActivityPresenter and requests list 0 behind a
 * loading view. Item clicks reach this activity as Messenger string messages, which are routed
 * through RouterManager.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Observable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.databinding.ClubActivityMyThemeBinding;

public class MyThemeActivity extends BaseBindingActivity<ClubActivityMyThemeBinding, MyThemeActivityPresenter>
    implements OnEmptyClickListener, MyThemeActivityContact.IView {

    /**
     * Messenger tokens; registerRxBus routes the string payload of either one as a router target.
     */
    public static final String MYTHEMEM_REPLY_ITEM_VIEW_CLICK = "mytheme_reply_item_view_click";
    public static final String MYTHEMEM_INVATATION_ITEM_CLICK = "mytheme_invatation_item_click";
    private EmptyView mEmptyView;
    private RelativeLayout rlContentView;

    private int mType;//0我的 1他的
    private int mUid;
    private boolean isSelectReply;

    public static final String SELECTED_REPLY = "seleced_reply";

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_my_theme;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected MyThemeActivityPresenter getPresenter() {
        return new MyThemeActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // The uid extra is read only for type 1, so for type 0 mUid stays 0.
        if (getIntent() != null) {
            Intent intent = getIntent();
            mType = intent.getIntExtra("come_from_where", 0);
            if (mType == 1) {
                mUid = intent.getIntExtra("frined_uid", 0);
            }
            isSelectReply = intent.getBooleanExtra(SELECTED_REPLY, false);
            // Asks the presenter to select the reply tab when the caller passed SELECTED_REPLY;
            // mPresenter must already exist when initView runs.
            if (isSelectReply) {
                mPresenter.onReplyClick();
            }
        }
        // Type 0 gets the "我的" (mine) labels and any other type gets the "他的" (theirs) labels.
        binding.tvActivityMythemeMyPost.setText((mType == 0 ? "我的帖子" : "他的帖子"));
        binding.tvActivityMythemeMyReply.setText((mType == 0 ? "我的回复" : "他的回复"));
        binding.titleBar.init("", R.mipmap.club_ic_back_left_b, (mType == 0 ? "我的主题" : "他的主题"), 0, "", 0);
        binding.titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void centerClick() {

            }

            @Override
            public void rightClick() {

            }
        });


        MyThemeActivityPresenter.UIChangeObservable uc = mPresenter.uc;
        uc.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
                // A finished refresh re-allows load-more even if the last-page flag had cleared it
                // earlier.
                if (!isEnableLoadmore) {
                    isEnableLoadmore = true;
                }
                refreshLayout();
            }
        });
        uc.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        uc.isLastPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                isEnableLoadmore = false;
            }
        });

        rlContentView = binding.rlActivityMythemeContent;
        // The empty view wraps the content layout and is built at the end of initView, so initData
        // and the loading callbacks need initView to have run first.
        mEmptyView = new EmptyView(this, rlContentView);

    }

    @Override
    protected void initData() {
        showLoading();
        // Type and uid are set before the first list request so the presenter fetches the right
        // user's data.
        mPresenter.setType(mType);
        if (mType == 1) {
            mPresenter.setUid(mUid);
        }
        mPresenter.getMainLists(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void showLoading(String msg) {
        // Despite its name, a message here shows the error empty view with that text.
        mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    @Override
    public void registerRxBus() {
        Messenger.getDefault().register(this, MYTHEMEM_INVATATION_ITEM_CLICK, String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                RouterManager.get(MyThemeActivity.this).routeBy(MyThemeActivity.this, s);
            }
        });

        // Same routing as above, written as a lambda for the reply-item token.
        Messenger.getDefault().register(this, MYTHEMEM_REPLY_ITEM_VIEW_CLICK, String.class, s -> RouterManager.get(this).routeBy(this, s));
    }

    @Override
    public void removeRxBus() {
        // Drops every Messenger registration made for this activity in registerRxBus.
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retry reloads list 0, the same request initData makes.
        mPresenter.getMainLists(0);
    }


    /**
     * Set true by each refresh success and false by the last-page signal.
     */
    private boolean isEnableLoadmore = true;

    @Override
    public AnalyticsData getAnalyticsData() {
        // Only the own-content view reports its own page-view name; the other view falls back to
        // the base analytics data.
        if (mType == 0) {
            return AnalyticsData.createByPageView(this,
                    "盖乐世社区:APP:我的社区:我的帖子", null)
                    .setPageTypeByTheme();
        } else {
            return super.getAnalyticsData();
        }
    }

    /**
     * 无数据空布局
     */
    public void noDataView() {
        mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
    }

}
