/*
 * Shows an introduction as a ViewPager of three stretched images, then leads to the main screen.
 * The finish button appears only while the last page is selected. Pressing it, or pressing back,
 * stores IS_FRIST_LOGIN as false, opens the main screen through LinkCenter and finishes. onDestroy
 * writes the same false value, so the flag ends up false however the activity ends. A
 * configuration change rebuilds the pager adapter and keeps the current page.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;

import java.util.ArrayList;

/**
 * description:引导页
 */

public class GuideActivity extends AppCompatActivity {
    /**
     * 引导页的三个图
     */
    private int[] imgsId = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private ViewPager viewPager;
    private Button button;
    private ArrayList<View> pageview;
    private GuidePagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it sets the content view and finds viewPager and button, which
        // initViewPager needs.
        initView();
        initViewPager();
    }

    private void initViewPager() {
        mAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The check uses the literal index 2, which is the last page only while imgsId
                // holds three images.
                if (position == 2) {//如果滑到引导页最后一页，则出现button。
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        // The status bar is configured before setContentView, always in LIGHT mode here.
        initStatusBar(StatusBarUtil.StatusType.LIGHT);
        setContentView(R.layout.club_activity_guide);
        viewPager = findViewById(R.id.viewpager);
        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改此数据来判断是否是第一次进入
                SharedPreferencesUtils.saveBoolean(GuideActivity.this,"IS_FRIST_LOGIN",false);
                //退出引导页进入首页
                LinkCenter.getInstance().performLink(GuideActivity.this, "voc://view/oneMain",null);
                finish();
            }
        });
    }

    @Override

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //重新设置adapter，并保持当前页
        mAdapter = new GuidePagerAdapter();
        // The index is read before setAdapter and restored afterwards, because installing a new
        // adapter would otherwise leave the pager at its first page.
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here covers exits that go through neither the button nor the back key.
        SharedPreferencesUtils.saveBoolean(this,"IS_FRIST_LOGIN",false);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the finish button: it opens the main screen rather than returning to
        // the previous one.
        SharedPreferencesUtils.saveBoolean(this,"IS_FRIST_LOGIN",false);
        LinkCenter.getInstance().performLink(GuideActivity.this, "voc://view/oneMain",null);
        finish();
    }

    protected void initStatusBar(StatusBarUtil.StatusType statusType) {
        Window window = getWindow();
        // Clearing translucent status and requesting a fullscreen layout lets content draw under
        // the status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS then lets the window paint that bar
        // with the transparent colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置状态栏背景色透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Any other status type leaves the bar colour and icon mode untouched.
        if (statusType == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (statusType == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Pages are created on demand as fresh ImageViews, and the view itself serves as the key
     * object handed back to the pager.
     */
    public class GuidePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return imgsId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // This identity test works because instantiateItem returns the ImageView itself as the
            // key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // FIT_XY stretches each image to fill the page whatever its aspect ratio. The image is
            // then set both through Glide and directly with setImageResource.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(GuideActivity.this).load(imgsId[position]).into(imageView);
            imageView.setImageResource(imgsId[position]);
            container.addView(imageView);
            return imageView;
        }
    }
}
