/*
 * Draws one dot per ViewPager page as a row of child views and keeps the dot of the current page
 * in the selected drawable. setViewPager attaches to a pager, builds the dots from its adapter
 * count and registers this view for page changes. onPageSelected then repaints only the previous
 * and the new dot, tracked through mLastPage. Dot size, margin and drawables are read from XML
 * attributes; without an AttributeSet the sizes stay 0 and the default drawables are used.
 */
package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import br.org.elmetec.butler.R;

/**
 * Class responsible for indicating the position in a viewpager.
 */

public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final int DEFAULT_DRAWABLE_SELECTED = R.drawable.circle_selected;
    private static final int DEFAULT_DRAWABLE_UNSELECTED = R.drawable.circle_unselected;

    private int mIndicatorSelectedDrawable = DEFAULT_DRAWABLE_SELECTED;
    private int mIndicatorUnselectedDrawable = DEFAULT_DRAWABLE_UNSELECTED;
    private int mWidth;
    private int mHeight;
    private int mMargin;
    /**
     * Index of the dot currently drawn as selected.
     */
    private int mLastPage = 0;

    private ViewPager mViewPager = null;

    public PagerIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        getAttributes(context, attrs);
    }

    private void getAttributes(Context context, AttributeSet attrs) {
        // With no AttributeSet nothing is read, leaving width, height and margin at 0.
        if (context != null && attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);

            try {
                // Defaults are given in dp and converted when read, e.g. 5.5 dp at density 2.0 is
                // 11 px.
                mWidth = types.getDimensionPixelSize(R.styleable.PagerIndicator_indicator_width, dpToPixel(5.5f));
                mHeight = types.getDimensionPixelSize(R.styleable.PagerIndicator_indicator_height, dpToPixel(5.5f));
                mMargin = types.getDimensionPixelSize(R.styleable.PagerIndicator_indicator_margin, dpToPixel(4.5f));
                mIndicatorSelectedDrawable = types.getResourceId(R.styleable.PagerIndicator_page_selected, DEFAULT_DRAWABLE_SELECTED);
                mIndicatorUnselectedDrawable = types.getResourceId(R.styleable.PagerIndicator_page_unselected, DEFAULT_DRAWABLE_UNSELECTED);
            } finally {
                // A TypedArray must be recycled after reading; finally does this even when a
                // lookup throws.
                types.recycle();
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Null or the pager already attached is ignored, so a repeat call adds no second listener
        // and does not rebuild the dots.
        if (viewPager == null || mViewPager == viewPager) {
            return;
        }

        // The dot count comes from the adapter, so a pager without one is rejected.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have a ViewPagerAdapter");
        }
        if (mViewPager != null) {
            // Detaches from the previous pager so its page changes no longer move these dots.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        buildIndicators();

        mViewPager.addOnPageChangeListener(this);
        this.invalidate();
    }

    private void buildIndicators() {
        // Starts from an empty row so switching pagers leaves no extra dots.
        removeAllViews();

        int pages = mViewPager.getAdapter().getCount();
        if (pages > 0) {
            int currentSelection = mViewPager.getCurrentItem();
            // Matching mLastPage to the current page lets onPageSelected clear the right dot
            // later.
            mLastPage = currentSelection;
            for (int i = 0; i < pages; i++) {
                if (currentSelection == i) {
                    addIndicator(mIndicatorSelectedDrawable);
                } else {
                    addIndicator(mIndicatorUnselectedDrawable);
                }
            }
        }
    }

    private void addIndicator(int indicatorSelectedDrawable) {
        View indicator = new View(getContext());
        indicator.setBackgroundResource(indicatorSelectedDrawable);
        // addView with a width and height gives the dot LinearLayout.LayoutParams, which the cast
        // below relies on.
        this.addView(indicator, mWidth, mHeight);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) indicator.getLayoutParams());
        // Each dot gets the margin on both sides, so neighbors sit 2 × mMargin apart, e.g. 9 dp
        // with the 4.5 dp default.
        params.setMarginStart(mMargin);
        params.setMarginEnd(mMargin);
        indicator.setLayoutParams(params);
    }

    private int dpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cast truncates, e.g. 5.5 dp at density 1.5 is 8.25 and gives 8 px.
        return (int) (dp * metrics.density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //Nothing to do.
    }

    @Override
    public void onPageSelected(int position) {
        // With no pages there are no dots to repaint.
        if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() <= 0) {
            return;
        }

        // Only the old and new dots are repainted. mLastPage is set to the pager's current item
        // when the dots are built. getChildAt returns null for an out-of-range index, so the null
        // checks skip it.
        View lastVisisbleView = this.getChildAt(mLastPage);
        if ((mLastPage >= 0) && (lastVisisbleView != null)) {
            lastVisisbleView.setBackgroundResource(mIndicatorUnselectedDrawable);
        }
        View newVisibleView = this.getChildAt(position);
        if (newVisibleView != null) {
            newVisibleView.setBackgroundResource(mIndicatorSelectedDrawable);
        }
        // Remembered so the next selection clears this dot.
        mLastPage = position;
        this.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //Nothing to do.
    }
}
