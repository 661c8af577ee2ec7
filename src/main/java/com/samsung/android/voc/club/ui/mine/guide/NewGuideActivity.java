/*
 * Runs the new-user guide as a four-page ViewPager with one indicator dot per page. initView
 * builds the four guide fragments in order, feeds them to a FragmentPagerAdapter and keeps the
 * dots in step with the selected page. Leaving the guide, by a back press here or by the last
 * page's button, marks IS_FRIST_LOGIN false and opens the main screen link. onDestroy writes the
 * flag again and posts a PushType of type 6033 on RxBus, so the flag is saved whenever the
 * activity is destroyed. The status bar is made transparent, with the content drawn beneath it.
 */
package com.samsung.android.voc.club.ui.mine.guide;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.ui.msg.MsgPresenter;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;

public class NewGuideActivity extends BaseMvpActivity {

    private ViewPager viewPager;
    /**
     * Pages in display order; adapter positions index straight into this list.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    /**
     * Indicator dots for pages 0 to 3; one is selected at a time.
     */
    private ImageView point1,point2,point3,point4;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved here as well as on back and on the last page, so closing the activity any other
        // way also clears the first-login flag.
        SharedPreferencesUtils.saveBoolean(this, "IS_FRIST_LOGIN",false);
        PushType pushType = new PushType();
        pushType.setPushType(6033);
        RxBus.getDefault().post(pushType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_new_guide;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected BasePresenter<? extends IBaseView> getPresenter() {
        return new MsgPresenter(this);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewpager);
        point1 = findViewById(R.id.club_guide_point1);
        point2 = findViewById(R.id.club_guide_point2);
        point3 = findViewById(R.id.club_guide_point3);
        point4 = findViewById(R.id.club_guide_point4);

        // The pager starts at page 0, and the first dot is selected here so the indicator is right
        // before any page change is reported.
        point1.setSelected(true);
        GuideOneFragment fragment = new GuideOneFragment();
        GuideTwoFragment fragment1 = new GuideTwoFragment();
        GuideThreeFragment fragment2 = new GuideThreeFragment();
        GuideFourFragment fragment3 = new GuideFourFragment();
        fragmentList.add(fragment);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        // getItem hands out the pre-built instances, so the adapter never creates fragments
        // itself, and getCount is 4.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
           @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, which with
        // four pages holds all of them in memory while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    point1.setSelected(true);
                    point2.setSelected(false);
                    point3.setSelected(false);
                    point4.setSelected(false);
                }else if(position == 1){
                    point1.setSelected(false);
                    point2.setSelected(true);
                    point3.setSelected(false);
                    point4.setSelected(false);
                }else if(position == 2){
                    point1.setSelected(false);
                    point2.setSelected(false);
                    point3.setSelected(true);
                    point4.setSelected(false);
                }else if(position == 3){
                    point1.setSelected(false);
                    point2.setSelected(false);
                    point3.setSelected(false);
                    point4.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Logs the guide page view under the same SBSC8 code that the last page's button uses for
        // its event.
        UsabilityLogger.pageLog("SBSC8");
    }

    @Override
    protected void initStatusBar(StatusBarUtil.StatusType statusType) {


//完全透明状态栏
        Window localWindow = getWindow ();
        // The translucent flag is cleared and system bar backgrounds are enabled so
        // setStatusBarColor takes effect; layout fullscreen lets the content draw under the status
        // bar.
        localWindow.clearFlags (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        localWindow.getDecorView ().setSystemUiVisibility (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        localWindow.addFlags (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        // Dark and light both end with a transparent status bar and differ only in which
        // StatusBarUtil mode is applied; any other status type leaves the color unchanged.
        if (statusType == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            localWindow.setStatusBarColor(Color.TRANSPARENT);
        } else if (statusType == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            localWindow.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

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


    @Override
    public void onBackPressedSupport() {
        // super runs first; then the flag is saved and the main screen link is opened before
        // finish, the same steps the last page's button takes.
        super.onBackPressedSupport();
        SharedPreferencesUtils.saveBoolean(this, "IS_FRIST_LOGIN",false);
        LinkCenter.getInstance().performLink(this, "voc://view/oneMain", null);
        finish();
    }
}
