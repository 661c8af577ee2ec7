/*
 * Shows the no-result state for a search keyword: the keyword, a count formatted as zero, and a
 * tip naming the keyword. initView binds the views and loads the count template that initData
 * later formats, so initView must run first. For layout type 0, hot keywords come from the
 * arguments or, when absent, from the presenter, which calls back into setHotKeyData.
 * onRefreshData later swaps in a new keyword without recreating the fragment.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.search.SearchKeyTextRecyclerAdapter;

import java.util.List;

public class OSSearchResultNoFragment extends BaseFragment<OSSearchResultNoFragmentPresenter> implements OSSearchResultNoFragmentContract.IView {
    private LinearLayout mLinearLayoutHotKey;
    private TextView mTvKey,mTvNum,mTvContentTips;
    private RecyclerView mRcvHotKey;

    /**
     * Read from the "search_layout_type" argument; only type 0 loads and shows hot keys.
     */
    private int mLayoutType;
    private String mKey;
    private String mTipContent;
    /**
     * Hot keys passed in the arguments; null means they still have to be requested.
     */
    private List<SearchHotKeyBean> mHotKeyData;

    @Override
    public void initView(View view) {
        mTvKey = view.findViewById(R.id.tv_club_module_search_result_info_key);
        mTvNum = view.findViewById(R.id.tv_club_module_search_result_info_num);
        mTvContentTips = view.findViewById(R.id.tv_club_fragment_search_result_no_key_tips);
        mRcvHotKey = view.findViewById(R.id.rcv_club_fragment_search_result_no_keys);
        mLinearLayoutHotKey = view.findViewById(R.id.llayout_club_fragment_search_result_no_keys);

        // Format template for the result count, filled in by initData.
        mTipContent = getString(R.string.club_search_result_num_tip);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_result_no;
    }

    @Override
    public void initData() {
        getBundleData();

        // Formatted with 0 because this fragment only appears when nothing was found.
        String tip = String.format(mTipContent, 0);
        mTvNum.setText(tip);
        mTvKey.setText(mKey);

        String contentTips = String.format(getString(R.string.club_search_result_no_key_tip), mKey);
        mTvContentTips.setText(contentTips);
    }

    @Override
    protected OSSearchResultNoFragmentPresenter getPresenter() {
        // Stores the new presenter in mPresenter as well as returning it, since getBundleData and
        // onRefreshData call it through that field.
        mPresenter = new OSSearchResultNoFragmentPresenter();
        return mPresenter;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    /**
     * Updates the keyword in place without rebuilding the fragment. For layout type 0, hot keys
     * are requested again only while mHotKeyData is null.
     */
    public void onRefreshData(String key) {
        mKey = key;
        mTvKey.setText(key);

        String contentTips = String.format(getString(R.string.club_search_result_no_key_tip), mKey);
        mTvContentTips.setText(contentTips);

        // setHotKeyData does not store its list in mHotKeyData, so when the keys came from the
        // presenter, every refresh requests them again.
        if (mLayoutType == 0 && mHotKeyData == null) {
            mPresenter.getHotKeyData();
        }
    }

    private void getBundleData() {
        Bundle data = getArguments();
        // Missing arguments fall back to a fixed default keyword and to layout type 0.
        mKey = data.getString("key", "\u5173\u952e\u5b57");
        mLayoutType = data.getInt("search_layout_type", 0);
        // Layout type 0 is the initial no-result layout, which shows hot keys
        if (mLayoutType == 0) {
            // Unchecked cast of the serialized hot-key list; a missing entry yields null and
            // triggers a network request instead.
            List<SearchHotKeyBean> hotKeyData = (List<SearchHotKeyBean>)data.getSerializable("hot_key_data");
            mHotKeyData = hotKeyData;
            if (mHotKeyData == null) {
                mPresenter.getHotKeyData();
            } else {
                setHotKeyData(mHotKeyData);
            }
        }
    }

    @Override
    public void setHotKeyData(List<SearchHotKeyBean> datas) {
        // A grid with span count 1 lays the keywords out in a single column.
        RecyclerView.LayoutManager layoutManger = new GridLayoutManager(getBaseActivity(), 1);
        mRcvHotKey.setLayoutManager(layoutManger);
        SearchKeyTextRecyclerAdapter adapter = new SearchKeyTextRecyclerAdapter(getBaseActivity(),
                datas, true);
        mRcvHotKey.setAdapter(adapter);
        // The hot-key block becomes visible only once data has been bound.
        mLinearLayoutHotKey.setVisibility(View.VISIBLE);
    }
}
