/*
 * A fragment shown when a search finds no results. It displays the searched key, a count of zero
 * and a tip that names the key. For layout type 0 it also shows a list of hot keys, taken from the
 * arguments or requested from the presenter when absent. initView must run before initData,
 * because initData fills the views and the tip template that initView binds and loads.
 * onRefreshData later swaps in a new key on the same views.
 */
package com.samsung.android.voc.club.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.search.contract.SearchResultNoFragmentContract;
import com.samsung.android.voc.club.ui.search.presenter.SearchResultNoFragmentPresenter;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.List;

public class SearchResultNoFragment extends BaseFragment<SearchResultNoFragmentPresenter> implements SearchResultNoFragmentContract.IView {
    /**
     * Format template loaded in initView; initData fills it with the result count.
     */
    private String mTipContent;

    /**
     * Hot key list from the arguments; while null, a layout type 0 screen asks the presenter for
     * hot keys.
     */
    private List<SearchHotKeyBean> mHotKeyData;
    private String mKey;
    private TextView mTvKey;
    private LinearLayout mLinearLayoutHotKey;
    private RecyclerView mRcvHotKey;
    private TextView mTvNum;
    private TextView mTvContentTips;
    /**
     * Read from the "search_layout_type" argument, default 0; only type 0 loads or shows hot keys.
     */
    private int mLayoutType;
    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_result_no;
    }

    @Override
    public void initView(View view) {
        mTvKey = view.findViewById(R.id.tv_club_module_search_result_info_key);
        mRcvHotKey = view.findViewById(R.id.rcv_club_fragment_search_result_no_keys);
        mLinearLayoutHotKey = view.findViewById(R.id.llayout_club_fragment_search_result_no_keys);
        mTvNum = view.findViewById(R.id.tv_club_module_search_result_info_num);
        mTvContentTips = view.findViewById(R.id.tv_club_fragment_search_result_no_key_tips);
        // Loaded here so that initData, which runs afterwards, can format it.
        mTipContent = getString(R.string.club_search_result_num_tip);
    }

    @Override
    public void initData() {
        // Must come first: it sets mKey and mLayoutType, which the lines below and the hot key
        // logic read.
        getBundleData();
        // The count is fixed at 0 because this screen only stands for an empty result.
        String num = String.format(mTipContent, 0);
        mTvKey.setText(mKey);
        mTvNum.setText(num);
        String noKeyTip = String.format(getString(R.string.club_search_result_no_key_tip),mKey);
        mTvContentTips.setText(noKeyTip);
    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    @Override
    protected SearchResultNoFragmentPresenter getPresenter() {
        // Each call creates a new presenter and stores it in mPresenter, which getBundleData and
        // onRefreshData call.
        mPresenter = new SearchResultNoFragmentPresenter();
        return (SearchResultNoFragmentPresenter) mPresenter;
    }

    /**
     * Ignored until initView has bound the views, so a call made earlier neither shows nor stores
     * the key. For layout type 0, hot keys are requested again while mHotKeyData is still null.
     */
    public void onRefreshData(String mKey) {
        if (mTvKey != null && mTvContentTips != null){
            this.mKey = mKey;
            mTvKey.setText(mKey);
            String noKeyTip = String.format(getString(R.string.club_search_result_no_key_tip),this.mKey);
            SCareLog.d("SearchResultNoFragment->noKeyTip:"+noKeyTip);
            mTvContentTips.setText(noKeyTip);
            if (mLayoutType == 0 && mHotKeyData == null){
                mPresenter.getHotKeyData();
            }
        }
    }

    /**
     * 获取参数
     */
    private void getBundleData(){
        Bundle extras = getArguments();
        // Arguments are required, since extras is dereferenced without a check; a missing "key"
        // falls back to the default text.
        mKey = extras.getString("key", "关键字");
        mLayoutType = extras.getInt("search_layout_type", 0);
        SCareLog.d("SearchResultNoFragment->mLayoutType:"+mLayoutType);
        if (mLayoutType == 0){
            // The list must have been stored as a Serializable under "hot_key_data"; when it is
            // absent the presenter is asked instead.
            mHotKeyData = (List<SearchHotKeyBean>)extras.getSerializable("hot_key_data");
            if (mHotKeyData == null){
                mPresenter.getHotKeyData();
            }else {
                setHotKeyData(mHotKeyData);
            }
        }
    }

    /**
     * The loading callbacks are empty, so no progress indicator is shown while hot keys load.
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
    public void setHotKeyData(List<SearchHotKeyBean> hotKeyData) {
        // A span count of 1 lays the keys out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 1);
        mRcvHotKey.setLayoutManager(gridLayoutManager);
        SearchKeyTextRecyclerAdapter keyAdapter = new SearchKeyTextRecyclerAdapter(getBaseActivity(), hotKeyData, true);
        mRcvHotKey.setAdapter(keyAdapter);
        // The hot key container is made visible here and nowhere else in this class.
        mLinearLayoutHotKey.setVisibility(View.VISIBLE);
    }
}
