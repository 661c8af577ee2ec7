/*
 * A popup with a horizontal list of users who can be @-mentioned. setTotalData keeps the full list
 * in mTotalList and shows it through mList, which grows by mRows (20) per page as scrolling nears
 * the end. A filter can swap in a case-insensitive name search over the full list. dismiss goes
 * back to the first page, and updateUI re-themes the popup and rebuilds the adapter.
 */
package com.samsung.android.voc.club.ui.zircle.weidget.atuser;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;

import java.util.ArrayList;
import java.util.List;

public class AtUserPopupWindow extends PopupWindow {
    private View mRootView;
    private RecyclerView mRv;
    private RelativeLayout mRlContent;
    private LinearLayoutManager mLayoutManager;
    private Activity mActivity;
    private AtUserAdapter mAdapter;
    private AtListener atListener;
    /**
     * mTotalList holds every candidate. mList is the prefix shown so far, and the adapter holds
     * that same list object, so appending to it plus a notify shows the new rows.
     */
    private List<ZPostAtBean.AtUserBean> mTotalList = new ArrayList<>();
    private List<ZPostAtBean.AtUserBean> mList = new ArrayList<>();
    private TextView mTvTips;
    /**
     * mPage starts at 1. mPage * mRows is how many items should be visible; for example page 2
     * means up to 40.
     */
    private int mPage = 1;
    private final int mRows = 20;
    private UserFilter mFilter;


    public AtUserPopupWindow(Activity activity, AtListener atListener) {
        this.atListener = atListener;
        init(activity);

    }


    private void init(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mActivity = activity;
        mRootView = inflater.inflate(R.layout.club_window_at_user, null);
        mRv = mRootView.findViewById(R.id.rv_at_user);
        mRlContent = mRootView.findViewById(R.id.window_at_user);
        mTvTips = mRootView.findViewById(R.id.tv_at_user_tips);

        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(mLayoutManager);

        mAdapter = new AtUserAdapter(mActivity, atListener);
        mRv.setAdapter(mAdapter);

        setContentView(mRootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0));
    }


    /**
     * A null or empty list only shows the tip and leaves the earlier data in place. Otherwise
     * paging restarts; for example with 45 users, only the first 20 are shown at first.
     */
    public void setTotalData(List<ZPostAtBean.AtUserBean> fansBeans) {
        if (fansBeans == null || fansBeans.size() == 0) {
            showTips("没有可以@的人哦");
        } else {
            hideTips();
            mTotalList.clear();
            mTotalList.addAll(fansBeans);
            mPage = 1;
            mList.clear();
            initData();
            // Each non-empty call replaces the scroll listener.
            setRvScroll();
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Goes back to page 1 with the first mRows items and points the adapter at mList again, which
     * also ends any filtered view.
     */
    private void resetData() {
        mPage = 1;
        mList.clear();
        initData();
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
    }

    private void showTips(String tips) {
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText(tips);
    }

    private void hideTips() {
        mTvTips.setVisibility(View.GONE);
    }

    /**
     * Resetting after a dismiss means the next show starts from the first page, unfiltered.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        //消失的时候重置数据
        resetData();
    }

    /**
     * 设置列表滚动
     */
    private void setRvScroll() {
        mRv.clearOnScrollListeners();
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // The load check runs on each scroll-state change (drag start, settling, idle), not on
            // each scrolled pixel; onScrolled only calls super.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                tryLoadMoreIfNeed();
            }
        });
    }

    /**
     * Loads more once the last visible row is within two of the end. For example, with 20 rows
     * shown, the last visible index 18 meets 18 >= 20 - 2, so the next page loads.
     */
    private void tryLoadMoreIfNeed() {
        if (mRv.getAdapter() == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager =  mRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition(); // 当前屏幕看见的子item中最后一个的下标
            int adapterItemCount = mRv.getAdapter().getItemCount(); // 当前recyclerView的所有子item数
            if (lastVisibleItemPosition >= adapterItemCount - 2) { // 满足此条件则表示达到底部。 -2, 是因为当剩下两个子item时，也作为加载更多的契机
                loadMore();
            }
        }
    }

    /**
     * For 45 users: on page 1, 45 - 20 > 0, so mPage becomes 2 and rows 20-39 are added; on page
     * 2, 45 - 40 > 0, so mPage becomes 3 and rows 40-44 are added; on page 3, 45 - 60 <= 0, so
     * nothing is added and false is returned.
     */
    private boolean loadMore() {
        int totalCount = mTotalList.size();
        int loaded  = mPage * mRows;
        if (totalCount - loaded > 0) {
            ++mPage;
            initData();
            return true;
        }
        return false;
    }

    /**
     * Appends starting from mList.size(), so repeated calls never add an item twice. When the page
     * limit reaches or passes the total, the rest of mTotalList is appended; otherwise items are
     * appended up to index mPage * mRows - 1.
     */
    private void initData() {
        if ((mPage * mRows) >= mTotalList.size()) {
            // 只追加尚未加入的部分，避免重复
            for (int i = mList.size(); i < mTotalList.size(); i++) {
                mList.add(mTotalList.get(i));
            }
        } else {
            for (int i = mList.size(); i < (mRows * mPage); i++) {
                if (mTotalList.size() >= i) {
                    mList.add(mTotalList.get(i));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Created on first use, and the same filter is then returned on every call.
     */
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new UserFilter();
        }
        return mFilter;
    }

    private class UserFilter extends Filter {

        /**
         * Filter runs this on a worker thread. For an empty constraint, resetData is posted to the
         * view's thread because it changes the adapter. A non-empty constraint is matched against
         * all of mTotalList, not only the loaded pages, and the matches are not paged. For
         * example, "ab" matches "xAby".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        resetData();
                    }
                });
                results.values = mList;
                results.count = mList.size();
            } else {
                List<ZPostAtBean.AtUserBean> bean = new ArrayList<>();

                for (ZPostAtBean.AtUserBean total : mTotalList) {
                    String userName = total.getUserName();
                    //  用户名包含输入内容（忽略大小写）则保留
                    if (userName.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        bean.add(total);
                    }
                }
                results.values = bean;
                results.count = bean.size();
            }
            return results;
        }

        /**
         * Runs on the UI thread. It gives the adapter the result list, which for a search is a new
         * list, not mList, so paging appends are not shown until resetData runs. It then shows a
         * tip when nothing matched.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<ZPostAtBean.AtUserBean> filterList = (List<ZPostAtBean.AtUserBean>) results.values;
            mAdapter.setDataList(filterList);
            mAdapter.notifyDataSetChanged();
            if (filterList == null || filterList.size() == 0) {
                showTips("没有搜到相关的人哦");
            } else {
                hideTips();
            }
        }
    }


    /**
     * Sets the background from the resources and, when rows exist, builds a new adapter over the
     * list currently shown (paged or filtered) and attaches it, so every row is bound again.
     */
    public void updateUI() {
        mRlContent.setBackground(mActivity.getResources().getDrawable(R.color.club_star_space_bg));
        if (mAdapter != null && mAdapter.getItemCount() != 0) {
            List<ZPostAtBean.AtUserBean> mList = mAdapter.getDataList();

            mAdapter = new AtUserAdapter(mActivity, atListener);

            mAdapter.setDataList(mList);
            mRv.setAdapter(mAdapter);
        }

    }


    /**
     * Receives the uid and name of the user tapped in the list.
     */
    public interface AtListener {
        void selectAtUser(int id, String userName);
    }
}
