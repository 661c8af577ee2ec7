/*
 * Pages a fixed list of CategoryView pages in a ViewPager and titles each page from the topic bean
 * at the same index. The caller builds the pages once, and they are never torn down:
 * instantiateItem re-adds an existing view and destroyItem does nothing. setPrimaryItem tracks the
 * current page and tells the outgoing and incoming pages when their visibility changes.
 */
package com.samsung.android.voc.club.ui.zircle.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.home.CategoryView;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter {
    private ArrayList<CategoryView> mViewList;
    private List<ZircleHomeBean1.PgclistBean.TopicsBean> mTopicsBeanList;

    private CategoryView mCurrentPrimaryItem = null;

    public CategoryPagerAdapter(ArrayList<CategoryView> mViewList, List<ZircleHomeBean1.PgclistBean.TopicsBean> mTopicsBeanList) {
        this.mViewList = mViewList;
        this.mTopicsBeanList = mTopicsBeanList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the view list, so the topic list must be at least as long or
        // this index fails.
        return mTopicsBeanList.get(position).getTitle();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int ignore, Object object) {
        CategoryView categoryView = (CategoryView) object;
        // Acts only on a change, so repeated calls for the same page send no duplicate visibility
        // events.
        if (categoryView != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.onUserVisibleChange(false);
            }
            if (categoryView != null) {
                categoryView.onUserVisibleChange(true);
            }
            mCurrentPrimaryItem = categoryView;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CategoryView view = mViewList.get(position);
        // Detaching first stops addView from throwing on a view that already has a parent, which
        // happens because destroyItem never removes it.
        if (container == view.getParent()) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views stay attached; instantiateItem reuses them.
    }


}
