/*
 * Spreads diagnosis buttons over pages with a fixed number of rows and columns, and shows them in
 * a ViewPager with a row of page bullets and, in DeX mode, left and right arrow buttons. addButton
 * fills the last row of the last page and opens a new row or page when it is full. Each page
 * ViewGroup sits in one list that the adapter serves; in right-to-left layouts the adapter reads
 * that list backwards, so pager position 0 shows the last page. initView must run before the
 * paging, bullet and clearing methods, which use the views it looks up. initPageBullets makes one
 * bullet for each page that exists when it is called, so it belongs after all buttons are added.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerDiagnosisViewManager extends DiagnosisViewManagerBase
{
    /**
     * Pages in the order they were filled; each page holds horizontal row layouts, and the rows
     * hold the buttons.
     */
    private final List<ViewGroup> mButtonPageLayoutList;

    private ViewPager mButtonViewPager;
    private ViewGroup mPageBulletLayout;

    private final PagerAdapter mButtonViewPagerAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup itemView;
            if (DeviceUtil.isRTL()) {
                // Reversed lookup for right-to-left: with 3 pages, position 0 gets page 2 and
                // position 2 gets page 0.
                itemView = mButtonPageLayoutList.get(mButtonPageLayoutList.size() - position - 1);
            } else {
                itemView = mButtonPageLayoutList.get(position);
            }
            container.addView(itemView);
            return itemView;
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
            // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages. This
            // matters in right-to-left, where adding a page shifts which page every position maps
            // to.
            return PagerAdapter.POSITION_NONE;
        }
    };

    public ViewPagerDiagnosisViewManager(Context context, ViewGroup view) {
        super(context, view);
        mButtonPageLayoutList = new ArrayList<>();
    }

    @Override
    public void initView() {
        mButtonViewPager = (ViewPager) getRootView().findViewById(R.id.buttonViewPager);
        mButtonViewPager.setAdapter(mButtonViewPagerAdapter);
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
        mPageBulletLayout = (ViewGroup) getRootView().findViewById(R.id.pageBulletLayout);

        View leftButton = getRootView().findViewById(R.id.leftButton);
        View rightButton = getRootView().findViewById(R.id.rightButton);

        // Outside DeX the arrows stay hidden, since updatePageBulletPosition only reveals them in
        // DeX mode.
        if (SecUtilityWrapper.isDexMode(CommonData.getInstance().getAppContext())) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prevPage();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        });
    }

    @Override
    public void addButton(DiagnosisBase baseItem, View.OnClickListener clickListener) {
        addButton(baseItem, clickListener, null);
    }

    @Override
    public void addButton(DiagnosisBase baseItem, View.OnClickListener clickListener, View.OnKeyListener keyListener) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the last page can still have room, because pages are filled in order.
        ViewGroup buttonPageLayout = mButtonPageLayoutList.isEmpty() ? null : mButtonPageLayoutList.get(mButtonPageLayoutList.size() - 1);

        // A new page is needed only when the page has all its rows and its last row is full
        if ((buttonPageLayout == null || buttonPageLayout.getChildCount() >= getRows())
                && (buttonPageLayout == null || ((ViewGroup) buttonPageLayout.getChildAt(buttonPageLayout.getChildCount() - 1)).getChildCount() >= getColumns())) {
            // The pager is passed only for layout parameters; instantiateItem attaches the page
            // later. With 2 rows and 3 columns, the seventh button gets here because the last page
            // has 2 rows and its last row holds 3 buttons.
            buttonPageLayout = (ViewGroup) inflater.inflate(R.layout.diagnostic_view_layout_diagnosis_button, mButtonViewPager, false);
            mButtonPageLayoutList.add(buttonPageLayout);

            // Updates the pager's page count so the new page can be reached.
            mButtonViewPagerAdapter.notifyDataSetChanged();
        }

        ViewGroup horizontalButtonLayout = null;
        if (buttonPageLayout != null) {
            if (buttonPageLayout.getChildCount() > 0) {
                horizontalButtonLayout = (ViewGroup) buttonPageLayout.getChildAt(buttonPageLayout.getChildCount() - 1);
            }
            // A fresh page has no rows, and a full row needs a successor. With 3 columns, the
            // fourth button opens row 2 of page 1.
            if (horizontalButtonLayout == null || horizontalButtonLayout.getChildCount() >= getColumns()) {
                horizontalButtonLayout = (ViewGroup) inflater.inflate(R.layout.diagnostic_view_layout_horizontal_diagnosis_button, buttonPageLayout, false);
                buttonPageLayout.addView(horizontalButtonLayout);
            }
        }

        View diagnosisButton;
        // A null item adds a placeholder from the plain button layout with its background removed;
        // setTempIcon relies on this. A real button carries its item as the view tag, so the item
        // can be read back from the clicked view.
        if (baseItem != null) {
            diagnosisButton = baseItem.onCreateButtonView(horizontalButtonLayout);
            if (diagnosisButton != null) {
                diagnosisButton.setOnClickListener(clickListener);
                diagnosisButton.setTag(baseItem);
            }
        } else {
            diagnosisButton = inflater.inflate(R.layout.diagnostic_view_diagnosis_button, horizontalButtonLayout, false);
            diagnosisButton.setBackground(null);
        }
        if (horizontalButtonLayout != null) {
            horizontalButtonLayout.addView(diagnosisButton);
        }
    }

    @Override
    public void moveToButtonLayout(int index) {
        // Converts a button index to a page: with 3 columns and 2 rows, index 7 gives 7 / 6 = 1.
        // In right-to-left with 3 pages that becomes 3 - 1 - 1 = 1, while index 0 maps to position
        // 2, matching the reversed adapter.
        int pageIndex = index / (getColumns() * getRows());
        if (DeviceUtil.isRTL()) {
            pageIndex = mButtonViewPagerAdapter.getCount() - pageIndex - 1;
        }
        if (pageIndex >= 0 && pageIndex < mButtonViewPagerAdapter.getCount()) {
            mButtonViewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    public void setFullScreen(boolean enabled) {
        // Full screen hides the whole button pager area.
        getRootView().findViewById(R.id.viewPagerLayout).setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTempIcon(int count) {
        // Pads the last row with placeholders: with 3 columns and count 7, 7 % 3 = 1, so 2 are
        // added. Nothing is added for a single column or when count is a multiple of the column
        // count.
        if(getColumns() > 1) {
            if(count % getColumns() > 0) {
                for(int i = 0; i < getColumns() - (count % getColumns()); i++) {
                    addButton(null, null);
                }
            }
        }
    }

    @Override
    public void clearView() {
        // After this the next addButton starts a new first page.
        mButtonPageLayoutList.clear();
        mPageBulletLayout.removeAllViews();
    }

    public void initPageBullets() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Bullets are appended to whatever is already there; clearView is what removes them.
        for (int i=0; i< mButtonPageLayoutList.size(); i++) {
            ImageView pageBulletView = (ImageView) inflater.inflate(R.layout.diagnostic_view_header_view_bullet, mPageBulletLayout, false);
            mPageBulletLayout.addView(pageBulletView);
        }

        // With a single page the bullets stay hidden.
        if (mButtonPageLayoutList.size() > 1) {
            mPageBulletLayout.setVisibility(View.VISIBLE);

            updatePageBulletPosition();
        } else {
            mPageBulletLayout.setVisibility(View.GONE);
        }

        if (DeviceUtil.isRTL()) {
            // In right-to-left the last pager position holds the first page, so the pager opens on
            // it.
            mButtonViewPager.setCurrentItem(mPageBulletLayout.getChildCount()-1);
        }
    }

    private void updatePageBulletPosition() {
        int currentPageIndex = mButtonViewPager.getCurrentItem();
        View leftButton = getRootView().findViewById(R.id.leftButton);
        View rightButton = getRootView().findViewById(R.id.rightButton);

        // In DeX both arrows are shown first, and then the edge checks hide whichever one cannot
        // move. With one page both are hidden, because position 0 is also the last.
        if (SecUtilityWrapper.isDexMode(CommonData.getInstance().getAppContext())) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }

        if (currentPageIndex == 0) {
            leftButton.setVisibility(View.GONE);
        }

        if (currentPageIndex == mPageBulletLayout.getChildCount() - 1) {
            rightButton.setVisibility(View.GONE);
        }

        // Bullets follow pager positions, not page list order, so in right-to-left the lit bullet
        // matches the on-screen order.
        for (int i=0; i<mPageBulletLayout.getChildCount(); i++) {
            ImageView pageBulletView = (ImageView) mPageBulletLayout.getChildAt(i);
            pageBulletView.setImageDrawable(getContext().getResources().getDrawable(i == currentPageIndex ? R.drawable.diagnostic_shape_view_pager_bullet_on_winset_default : R.drawable.diagnostic_shape_view_pager_bullet_off_winset_default));
        }
    }

    private void nextPage() {
        int currentPageIndex = mButtonViewPager.getCurrentItem();
        // Moves only when a later position exists.
        if( (mButtonViewPagerAdapter.getCount() - 1) > currentPageIndex) {
            mButtonViewPager.setCurrentItem(++currentPageIndex);
            updatePageBulletPosition();
        }
    }

    private void prevPage() {
        int currentPageIndex = mButtonViewPager.getCurrentItem();
        if(currentPageIndex > 0) {
            mButtonViewPager.setCurrentItem(--currentPageIndex);
            updatePageBulletPosition();
        }
    }
}
