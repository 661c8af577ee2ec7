/*
 * Shows a user's photo works in four tabbed pages, either the signed-in user's own or another
 * user's, chosen by an intent extra. initView reads that extra, sets the header title and
 * usability logging, links the TabLayout to the ViewPager and wires four text views that act as a
 * second tab strip. initData then passes the type and uid to MyProductionActivityPresenter, which
 * builds the page fragments. changeTabStatus keeps the ViewPager and the four text views in step
 * whether the user taps or swipes. Profile counts arrive as a MyPostPhotoBean over Messenger and
 * survive instance-state save and restore.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityMyProductionBinding;
import com.samsung.android.voc.club.ui.mine.bean.MyPostPhotoBean;
import com.samsung.android.voc.club.ui.search.utils.SearchViewUtils;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

/**
 * 我的作品/他的作品
 */

public class MyProductionActivity extends BaseBindingActivity<ClubActivityMyProductionBinding,MyProductionActivityPresenter> {

    /**
     * Messenger token for incoming profile data; the presenter also reuses it as the bundle key
     * that carries mType to each page.
     */
    public static final String MYPRODUCTION_GET_USERINFOBEAN = "myproduction_get_userinfobean";
    /**
     * Messenger token under which the app bar's vertical offset is broadcast on every change.
     */
    public static final String PRODUCTION_VERTICAL_OFFSET = "production_verticalOffset";
    /**
     * Last profile data received; it is saved into the instance state so the header can be rebuilt
     * after recreation.
     */
    public MyPostPhotoBean photoBean;
    private TextView tv_all;
    private TextView tv_new;
    private TextView tv_best;
    private TextView tv_hot;
    /**
     * 0 selects the own-works view; any other value read from the intent gets the other-user title
     * and log codes, because those ternaries test only for 0.
     */
    private int mType = 0;
    /**
     * Read from the intent only when mType is exactly 1; otherwise it stays 0.
     */
    private int mUid = 0;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected MyProductionActivityPresenter getPresenter() {
        // The adapter is built here and handed to the presenter, which exposes it through its
        // adapter field for the tab titles.
        BindingFragmentPagerAdapter bindingFragmentPagerAdapter
                = new BindingFragmentPagerAdapter(getSupportFragmentManager());

        return new MyProductionActivityPresenter(this,bindingFragmentPagerAdapter);
    }

    @Override
    protected void initData() {
        // Depends on initView having already read mType and mUid from the intent; otherwise the
        // presenter receives 0 for both.
        mPresenter.setType(mType);
        mPresenter.setmUid(mUid);
        mPresenter.getMainLists();
        // Selects page 0 and highlights its text view; tv_all and the other text views are
        // assigned in initView, so this must run after it.
        changeTabStatus(0);
        binding.clubPhotoVpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also go through changeTabStatus, so the text-view highlight follows the
                // visible page.
                changeTabStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        if (getIntent() != null) {
            Intent intent = getIntent();
            mType = intent.getIntExtra("come_from_where", 0);
            if (mType == 1) {
                // The presenter forwards this uid to every page under the same frined_uid key.
                mUid = intent.getIntExtra("frined_uid", 0);
            }
        }
        mHeadTitle.setText(mType == 0 ? "我的作品" : "他的作品");
        UsabilityLogger.pageLog(mType == 0 ? "SCMC15" : "SCMC16");
        String mineCode = "EECMC46";
        // The search button logs under the page code for the current mode and then routes to the
        // all-post search screen.
        setHeadRightResource(R.mipmap.club_ic_search_black, v -> {
            UsabilityLogger.eventLog(mType == 0 ? "SCMC15" : "SCMC16", mineCode);
            RouterManager.get(MyProductionActivity.this).routeBy(MyProductionActivity.this, "/bbs/allpostsearch");
        });
        binding.clubPhotoTab.
                setupWithViewPager(binding.clubPhotoVpPhoto);
        // Runs after setupWithViewPager so the tabs already exist; it replaces each tab with a
        // custom view and keeps one page per title alive off screen.
        setOffscreenPageLimit(mPresenter.pageTitles.getSize());
        binding.AppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Every offset change is broadcast, so pages listening on this token can react as
                // the header collapses or expands.
                Messenger.getDefault().send(verticalOffset,PRODUCTION_VERTICAL_OFFSET);
            }
        });
        tv_all = findViewById(R.id.tv_club_activity_all);
        tv_new = findViewById(R.id.tv_club_activity_new);
        tv_best = findViewById(R.id.tv_club_activity_best);
        tv_hot = findViewById(R.id.tv_club_activity_hot);
        // The activity itself is the click listener; onClick maps each view id to a page index.
        tv_all.setOnClickListener(this);
        tv_new.setOnClickListener(this);
        tv_best.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    private void setOffscreenPageLimit(int limit) {
        // getTabAt returns null for an index past the tab count, so a tab missing for a title is
        // skipped instead of failing.
        for (int i=0;i<limit;i++){
            TabLayout.Tab tab =  binding.clubPhotoTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(mPresenter.adapter.get().getPageTitle(i).toString()));
            }
        }
        binding.clubPhotoVpPhoto.setOffscreenPageLimit(limit);
    }

    private View getTabView(String content) {
        // Inflated with a null parent, so the root view's layout parameters are not applied
        // against any container.
        View tabView = LayoutInflater.from(this).inflate(R.layout.club_tab_item_view, null);
        TextView textView = tabView.findViewById(R.id.club_tab_item_content);
        textView.setText(content);
        return tabView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_my_production;
    }

    @Override
    public void onClick(View view) {
        // Text-view indexes 0 to 3 follow the page order built by the presenter from its orderType
        // array.
        if (view.getId() == R.id.tv_club_activity_all) {
            UsabilityLogger.eventLog(mType == 0 ? "SCMC15" : "SCMC16", "ECMC42");
            changeTabStatus(0);
        } else if (view.getId() == R.id.tv_club_activity_new) {
            UsabilityLogger.eventLog(mType == 0 ? "SCMC15" : "SCMC16", "ECMC43");
            changeTabStatus(1);
        } else if (view.getId() == R.id.tv_club_activity_best) {
            UsabilityLogger.eventLog(mType == 0 ? "SCMC15" : "SCMC16", "ECMC44");
            changeTabStatus(2);
        } else if (view.getId() == R.id.tv_club_activity_hot) {
            changeTabStatus(3);
            UsabilityLogger.eventLog(mType == 0 ? "SCMC15" : "SCMC16", "ECMC45");
        }
    }

    /**
     * An index outside 0 to 3 still moves the ViewPager but leaves all four text views in the
     * reset, unselected style, since every one is reset first.
     */
    private void changeTabStatus(int index) {
        binding.clubPhotoVpPhoto.setCurrentItem(index);
        SearchViewUtils.initTextView(this, tv_all);
        SearchViewUtils.initTextView(this, tv_new);
        SearchViewUtils.initTextView(this, tv_best);
        SearchViewUtils.initTextView(this, tv_hot);
        if (index == 0) {
            SearchViewUtils.chooseTextView(this, tv_all);
        } else if (index == 1) {
            SearchViewUtils.chooseTextView(this, tv_new);
        } else if (index == 2) {
            SearchViewUtils.chooseTextView(this, tv_best);
        } else if (index == 3) {
            SearchViewUtils.chooseTextView(this, tv_hot);
        }
    }

    @Override
    public void registerRxBus() {
        // Each message sent with this token overwrites photoBean and refreshes the header at once.
        Messenger.getDefault().register(this, MYPRODUCTION_GET_USERINFOBEAN, MyPostPhotoBean.class, new BindingConsumer<MyPostPhotoBean>() {
            @Override
            public void call(MyPostPhotoBean myPostPhotoBean) {
                photoBean = myPostPhotoBean;
                updateUserInfo(photoBean);
            }
        });
    }

    @Override
    public void removeRxBus() {
        // Drops every Messenger registration this activity made, including the profile
        // subscription.
        Messenger.getDefault().unregister(this);
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Only the own-works view builds its own page-view record; inside this branch mType is 0,
        // so both ternaries pick the own-community labels, and other modes use the base class
        // result.
        if (mType == 0){
            return AnalyticsData.createByPageView(this,
                            String.format("盖乐世社区:APP:%s:%s",
                            mType == 1 ? "他的社区" : "我的社区", mType == 1 ? "他的作品" : "我的作品"),
                            null).setPageTypeByTheme();
        } else{
            return super.getAnalyticsData();
        }

    }

    /**
     * This screen shows no loading indicator of its own; all three loading overrides are empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a received bean is stored; with none, restore reads null and leaves the header
        // untouched.
        if (photoBean != null) {
            outState.putSerializable("MyPostPhotoBean", photoBean);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Cast back from the Serializable stored in onSaveInstanceState under the same key.
        MyPostPhotoBean savedPhotoBean = (MyPostPhotoBean) savedInstanceState.getSerializable("MyPostPhotoBean");
        if (savedPhotoBean != null) {
            photoBean = savedPhotoBean;
            updateUserInfo(photoBean);
        }
    }

    private void updateUserInfo(MyPostPhotoBean data) {
        // A null bean changes nothing, and a bean without userinfo still updates the two counts.
        if(data != null) {
            int total = data.getTotal();
            int isgoodcount = data.getIsgoodcount();
            if(data.getUserinfo() != null) {
                String username = data.getUserinfo().getUserName();
                String signname = data.getUserinfo().getSignature();
                String icon_bg = data.getUserinfo().getAvatarBg();
                String icon = data.getUserinfo().getAvatar();
                data.getUserinfo().getSigHtml();
                binding.clubActivityMyproductionUsername.setText(username);
                binding.clubActivityMyproductionSignname.setText(signname);
                binding.ivMycommunityHead.show(icon,icon_bg);
            }
            // Counts are shown as plain decimal text; for example, 12 becomes "12".
            binding.clubActivityMyproductionBest.setText(isgoodcount + "");
            binding.clubActivityMyproductionTotal.setText(total + "");
        }
    }
}
