/*
 * Shows the trending banners in a paged view with a "current/total" label, and publishes whether
 * the banner on screen is light-colored. Inflation finds the views and attaches the page listener,
 * then creates the color subject and a presenter that is asked for data. Detaching from the window
 * tells the presenter the view is gone. When there are more than two pages, the listener treats
 * the first and last adapter pages as wrap-around copies: it keeps them out of the label and, once
 * scrolling settles on one, jumps without animation to the matching real page.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.base.BaseRewardsView;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeWhatsNewViewPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * class to handle view layer of the whats new trending homepage viewpager
 */
public class RewardsHomeWhatsNewView extends ConstraintLayout implements BaseRewardsView<RewardsHomeWhatsNewPresenter> {
    View mTouchCover;
    ViewPager mViewPager;
    TextView mPageView;
    private RewardsHomeWhatsNewPresenter mPresenter;
    /**
     * Holds the latest light/dark flag and starts as false. It is only created in onFinishInflate,
     * so subscribeColor and getCurrentBannerColor must not be called before inflation finishes.
     */
    private BehaviorSubject<Boolean> mColorSubject;

    public RewardsHomeWhatsNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whats new viewpager's current position is light or not
     *
     * @return boolean value
     */
    public Observable<Boolean> subscribeColor() {
        // Because this is a BehaviorSubject, each new subscriber first gets the most recent flag
        // and then every later change.
        return mColorSubject.subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initLayout();

        mColorSubject = BehaviorSubject.createDefault(false);

        // request trending update
        mPresenter = new RewardsHomeWhatsNewPresenter(this);
        mPresenter.requestData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the presenter stop its work once this view leaves the window.
        mPresenter.onDestroyView();
    }

    @Override
    public void initLayout() {
        mViewPager = this.findViewById(R.id.srs_home_whats_new_view_pager);
        mPageView = this.findViewById(R.id.srs_home_whats_new_page);
        mTouchCover = this.findViewById(R.id.srs_home_whats_new_touch_prevent);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Raw adapter index of the last selected page. It is kept unclamped for the color
            // lookup and for the wrap jump in onPageScrollStateChanged.
            private int mCurrentItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;

                int itemCount = mViewPager.getAdapter().getCount();
                // With more than two pages, the two end pages are left out of the total and the
                // index is clamped into 1..count-2. For example, 5 pages give a total of 3: index
                // 0 shows 1/3 and index 4 shows 3/3. With two or fewer pages, the index is shown
                // 1-based against the full count.
                if (itemCount > 2) {
                    itemCount -= 2;

                    if (position > itemCount) {
                        position = itemCount;
                    } else if (position == 0) {
                        position = 1;
                    }
                } else {
                    position += 1;
                }

                String page = position + "/" + itemCount;
                mPageView.setText(page);

                mColorSubject.onNext(((RewardsHomeWhatsNewViewPagerAdapter) mViewPager.getAdapter()).isLightColor(mCurrentItem));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump happens only after scrolling stops and has no animation, so the swap
                // from an end copy to its real page is not seen. With 5 pages, index 0 jumps to 3
                // and index 4 jumps to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    final int itemCount = mViewPager.getAdapter().getCount() - 1;

                    if (mCurrentItem == 0) {
                        mViewPager.setCurrentItem(itemCount - 1, false);
                    } else if (mCurrentItem == itemCount) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });

        // The cover consumes every touch, so nothing beneath it receives them.
        mTouchCover.setOnTouchListener((v, event) -> true);
    }

    /**
     * Emit whether the banner at the current position of the viewpager is light colored
     */
    public void getCurrentBannerColor() {
        // Reads the pager's live current index, whereas the page listener reports the index it
        // last saw selected.
        mColorSubject.onNext(((RewardsHomeWhatsNewViewPagerAdapter) mViewPager.getAdapter()).isLightColor(mViewPager.getCurrentItem()));
    }
}
