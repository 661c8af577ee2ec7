/*
 * Lays out diagnosis buttons as pages of rows and columns inside a ViewPager, with a row of
 * bullets marking the current page. addButton appends each button to the last row of the last page
 * and inflates a new row or page when the current one is full. The adapter serves those page
 * layouts from mButtonPageLayoutList and reverses their order in right-to-left locales.
 * initPageBullets builds one bullet per page that exists when it runs, so it has to follow the
 * button additions and any padding from setTempIcon. The previous and next arrows are shown only
 * in DeX mode and are hidden on the first and last page.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerDiagnosisViewManager extends DiagnosisViewManagerBase {
    private ViewPager mButtonViewPager;
    private ViewGroup mPageBulletLayout;
    /**
     * Pages in the order they were added; each page holds row layouts and each row holds buttons.
     * The adapter, the bullets and page navigation all count pages from this list.
     */
    private final List<ViewGroup> mButtonPageLayoutList = new ArrayList<>();

    private final PagerAdapter mButtonViewPagerAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (Util.isRTL()) {
                // In RTL, pager position 0 maps to the last page, for example position 0 of 3
                // pages gives index 2, so pages read right to left.
                view = mButtonPageLayoutList.get(mButtonPageLayoutList.size() - position - 1);
            } else {
                view = mButtonPageLayoutList.get(position);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mButtonPageLayoutList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate its pages on every
            // notifyDataSetChanged, so pages added later appear.
            return POSITION_NONE;
        }
    };

    public ViewPagerDiagnosisViewManager(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void initView() {
        mButtonViewPager = getRootView().findViewById(R.id.button_view_pager);
        mButtonViewPager.setAdapter(mButtonViewPagerAdapter);
        // Only page selection matters here: it refreshes the bullets and the arrow buttons after
        // every swipe.
        mButtonViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageBulletPosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mPageBulletLayout = getRootView().findViewById(R.id.page_bullet_layout);

        View previousPageButton = getRootView().findViewById(R.id.previous_page);
        View nextPageButton = getRootView().findViewById(R.id.next_page);
        // Click listeners are attached whatever the mode, but outside DeX the arrows stay hidden.
        if (SecUtilityWrapper.isDexMode(getContext())) {
            previousPageButton.setVisibility(View.VISIBLE);
            nextPageButton.setVisibility(View.VISIBLE);
        } else {
            previousPageButton.setVisibility(View.GONE);
            nextPageButton.setVisibility(View.GONE);
        }
        previousPageButton.setOnClickListener(v -> prevPage());
        nextPageButton.setOnClickListener(v -> nextPage());
    }

    @Override
    public void addButton(DiagnosisBase diagnosisItem, View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new page is needed when there is none yet, or when all getRows() rows exist and the
        // last row holds getColumns() buttons. With 2 rows of 3, a page whose second row has 3
        // buttons gets a successor; one whose second row has 2 does not.
        boolean needsNewPageLayout = false;
        ViewGroup lastPageLayout = null;
        if (!mButtonPageLayoutList.isEmpty()) {
            lastPageLayout = mButtonPageLayoutList.get(mButtonPageLayoutList.size() - 1);
        }
        if (lastPageLayout == null) {
            needsNewPageLayout = true;
        } else if (lastPageLayout.getChildCount() >= getRows()) {
            // a page with all rows present needs a new page only when its last row is full
            ViewGroup lastRowLayout = (ViewGroup) lastPageLayout.getChildAt(lastPageLayout.getChildCount() - 1);
            needsNewPageLayout = lastRowLayout.getChildCount() >= getColumns();
        }

        if (needsNewPageLayout) {
            lastPageLayout = (ViewGroup) inflater.inflate(R.layout.diagnosis_button_page, mButtonViewPager, false);
            mButtonPageLayoutList.add(lastPageLayout);
            // Tells the pager that getCount grew so the new page can be shown.
            mButtonViewPagerAdapter.notifyDataSetChanged();
        }

        ViewGroup lastRowLayout = null;
        if (lastPageLayout != null) {
            if (lastPageLayout.getChildCount() > 0) {
                lastRowLayout = (ViewGroup) lastPageLayout.getChildAt(lastPageLayout.getChildCount() - 1);
            }
            // A fresh page has no rows, and a full last row needs a successor; either way a new
            // row layout is inflated and appended to the page.
            if (lastRowLayout == null || lastRowLayout.getChildCount() >= getColumns()) {
                lastRowLayout = (ViewGroup) inflater.inflate(R.layout.diagnosis_button_row, lastPageLayout, false);
                lastPageLayout.addView(lastRowLayout);
            }
        }

        View diagnosisButton;
        if (diagnosisItem != null) {
            // The item builds its own view with the row as parent, then gets the shared listener
            // and carries itself as the view's tag.
            diagnosisButton = diagnosisItem.onCreateButtonView(lastRowLayout);
            if (diagnosisButton != null) {
                diagnosisButton.setOnClickListener(listener);
                diagnosisButton.setTag(diagnosisItem);
            }
        } else {
            // A null item is a placeholder from setTempIcon; its background is cleared so it shows
            // as a blank cell.
            diagnosisButton = inflater.inflate(R.layout.diagnosis_button_empty, lastRowLayout, false);
            diagnosisButton.setBackground(null);
        }
        if (lastRowLayout != null) {
            lastRowLayout.addView(diagnosisButton);
        }
    }

    @Override
    public void moveToButtonLayout(int position) {
        // Maps a button index to its page: with 3 columns and 2 rows, index 7 falls on page 1, and
        // in RTL with 4 pages that becomes 4 - 1 - 1 = 2. Indices beyond the last page are
        // ignored.
        int pagePosition = position / (getColumns() * getRows());
        if (Util.isRTL()) {
            pagePosition = mButtonViewPagerAdapter.getCount() - pagePosition - 1;
        }
        if (pagePosition >= 0 && pagePosition < mButtonViewPagerAdapter.getCount()) {
            mButtonViewPager.setCurrentItem(pagePosition);
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        View headerVeil = getRootView().findViewById(R.id.header_veil);
        headerVeil.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTempIcon(int availableButtonCount) {
        // fill the rest of the last row with empty buttons
        if (getColumns() > 1 && availableButtonCount % getColumns() > 0) {
            for (int i = 0; i < getColumns() - availableButtonCount % getColumns(); i++) {
                addButton(null, null);
            }
        }
    }

    @Override
    public void clearView() {
        // Drops every page layout and bullet so the next round of addButton and initPageBullets
        // starts from empty.
        mButtonPageLayoutList.clear();
        mPageBulletLayout.removeAllViews();
    }

    public void initPageBullets() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < mButtonPageLayoutList.size(); i++) {
            ImageView bullet = (ImageView) inflater.inflate(R.layout.page_bullet, mPageBulletLayout, false);
            mPageBulletLayout.addView(bullet);
        }

        // The bullet row is hidden when there is only one page or none.
        if (mButtonPageLayoutList.size() > 1) {
            mPageBulletLayout.setVisibility(View.VISIBLE);
            updatePageBulletPosition();
        } else {
            mPageBulletLayout.setVisibility(View.GONE);
        }

        // In RTL the first page sits at the last pager position, so the pager starts there.
        if (Util.isRTL()) {
            mButtonViewPager.setCurrentItem(mPageBulletLayout.getChildCount() - 1);
        }
    }

    private void updatePageBulletPosition() {
        int index = mButtonViewPager.getCurrentItem();
        View previousPageButton = getRootView().findViewById(R.id.previous_page);
        View nextPageButton = getRootView().findViewById(R.id.next_page);
        // In DeX both arrows are restored first, then hidden at the ends. With a single page,
        // index 0 is also the last index, so both are hidden.
        if (SecUtilityWrapper.isDexMode(getContext())) {
            previousPageButton.setVisibility(View.VISIBLE);
            nextPageButton.setVisibility(View.VISIBLE);
        }
        if (index == 0) {
            previousPageButton.setVisibility(View.GONE);
        }
        if (index == mPageBulletLayout.getChildCount() - 1) {
            nextPageButton.setVisibility(View.GONE);
        }
        // Exactly one bullet is focused, the one matching the pager's current index. The content
        // description reads the page number from 1 together with the page total.
        for (int i = 0; i < mPageBulletLayout.getChildCount(); i++) {
            ImageView bullet = (ImageView) mPageBulletLayout.getChildAt(i);
            bullet.setImageDrawable(getContext().getResources().getDrawable(
                    i == index ? R.drawable.page_indicator_focused
                            : R.drawable.page_indicator_unfocused));
        }
        mPageBulletLayout.setContentDescription(getContext().getString(
                R.string.diagn_page_tts_currentpage_and_totalpage_ots, (index + 1),
                mPageBulletLayout.getChildCount()));
    }

    private void nextPage() {
        int index = mButtonViewPager.getCurrentItem();
        // The bounds check stops the arrows from moving past the last page. The bullets are
        // refreshed here directly as well as through the page listener.
        if (mButtonViewPagerAdapter.getCount() - 1 > index) {
            mButtonViewPager.setCurrentItem(index + 1);
            updatePageBulletPosition();
        }
    }

    private void prevPage() {
        int index = mButtonViewPager.getCurrentItem();
        if (index > 0) {
            mButtonViewPager.setCurrentItem(index - 1);
            updatePageBulletPosition();
        }
    }
}
