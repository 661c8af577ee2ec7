/*
 * Search entry screen for community posts. initView wires the input field's keyboard search action
 * and a drop-down for choosing the search scope. initData reads the layout type and an optional
 * preset query from the arguments, then asks OSSearchCommunityFragmentPresenter for hot keywords;
 * the presenter answers through setHotKeyData or setHotKeyError. A non-blank query starts
 * OSSearchResultActivity with the chosen scope, the query, the hot keyword list and the layout
 * type. The scope lives in mDefaultValue and is shared by the popup's click handlers, setTextBold
 * and the search intent.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.search.SearchKeyTextRecyclerAdapter;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

import java.io.Serializable;
import java.util.List;

public class OSSearchCommunityFragment extends BaseFragment<OSSearchCommunityFragmentPresenter> implements OSSearchCommunityFragmentContract.IView {
    private EditTextWithDeleteView mEtdContent;
    private RecyclerView mHotKeyRcv;
    private LinearLayout mLlayoutStyleDisplay;
    private TextView mTvStyleDisplay;
    private PopupWindow mPopupWindow;
    private TextView mTvTitleContent;
    private TextView mTvPoster;
    private TextView mTvTitle;
    /**
     * Only 0, 1 and 2 are ever assigned; the value is sent to the result screen as a string extra
     * and drives which popup entry setTextBold makes bold.
     */
    private int mDefaultValue = 0; // 0 title+content, 1 title, 2 poster
    /**
     * Stays null until the presenter delivers a result, and onResume uses that null to decide
     * whether to fetch again.
     */
    private List<SearchHotKeyBean> mHotKeyData;
    private LinearLayout mLLayout;
    /**
     * Read from the arguments in initData and passed on unchanged as the "search_layout_type"
     * extra.
     */
    private int mCurrentType;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_community;
    }

    @Override
    public void initView(View view) {
        mEtdContent = (EditTextWithDeleteView) view.findViewById(R.id.etd_club_fragment_search_community_input);

        // Only the keyboard's search action is handled; every other action id falls through to the
        // final return.
        mEtdContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){

                    String content = mEtdContent.getEditTextContent();
                    // Whitespace-only input counts as empty, so "   " shows the empty-query toast
                    // instead of starting a search.
                    if (content != null && !"".equals(content.trim())){
                        Intent searchIntent = new Intent(getActivity(), OSSearchResultActivity.class);
                        // The int scope is sent as a string, so a scope of 2 becomes the extra
                        // "2".
                        searchIntent.putExtra("search_post_style", mDefaultValue + "");
                        searchIntent.putExtra("key", content);
                        searchIntent.putExtra("hot_key_data", (Serializable) mHotKeyData);
                        searchIntent.putExtra("search_layout_type", mCurrentType);
                        // Launched through the base activity with request code 11, so the result
                        // comes back to that activity rather than to this fragment.
                        getBaseActivity().startActivityForResult(searchIntent, 11);
                    }else {
                        showMsg(getString(R.string.club_search_empty_text_toast_hint));
                    }
                }
                // Returns false even after a search, so the editor action is never reported as
                // consumed.
                return false;
            }
        });

        // Focuses the text field as soon as the view is built, so the user can type straight away.
        mEtdContent.getEditText().requestFocus();

        mTvStyleDisplay = (TextView) view.findViewById(R.id.tv_club_fragment_search_community_choose);
        mLlayoutStyleDisplay = (LinearLayout) view.findViewById(R.id.llayout_club_fragment_search_community_choose);
        mLlayoutStyleDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap only and reused afterwards, so its views and
                // listeners are set up once.
                if (mPopupWindow == null) {
                    initPopupWindowView();
                }

                if (!mPopupWindow.isShowing()){
                    // Shown below the tapped layout, shifted 15dp to the left (converted to
                    // pixels), and only if it is not already open, so repeated taps do not show it
                    // again.
                    mPopupWindow.showAsDropDown(v, ScreenUtil.dip2px(getActivity(), -15.0F), 0);
                }
            }
        });

        mHotKeyRcv = (RecyclerView) view.findViewById(R.id.rcv_club_fragment_search_community_key);
        mLLayout = (LinearLayout) view.findViewById(R.id.llayout_club_fragment_search_community_key_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only while no result has arrived; after any call to setHotKeyData, even with
        // null, the field is assigned and later resumes skip the request unless that value was
        // null.
        if (mHotKeyData == null){
            mPresenter.getHotKeyData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard and drops focus when the fragment pauses; both checks guard
        // against a pause before initView has run.
        if (mEtdContent != null && mEtdContent.getEditText() != null){
            ScreenUtil.hideKeyboard(mEtdContent, getContext());
            mEtdContent.getEditText().clearFocus();
        }
    }

    @Override
    public void initData() {
        // Requires arguments to be set on the fragment; a missing "search_layout_type" falls back
        // to 0.
        mCurrentType = getArguments().getInt("search_layout_type", 0);
        String queryString = getArguments().getString("query");
        if (queryString != null && !queryString.trim().equals("")){
            // The preset query is only shown if the input view already exists; the cursor is then
            // placed after its last character.
            if (mEtdContent != null && mEtdContent.getEditText() != null){
                mEtdContent.getEditText().setText(queryString);
                // 设置光标在内容的后面
                mEtdContent.getEditText().setSelection(queryString.length());
            }
        }
        // Always requests hot keywords here, whether or not a query was preset.
        mPresenter.getHotKeyData();
    }

    @Override
    protected OSSearchCommunityFragmentPresenter getPresenter() {
        return mPresenter = new OSSearchCommunityFragmentPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, focus returns to the input field.
        if (!hidden){
            if (mEtdContent != null && mEtdContent.getEditText() != null){
                mEtdContent.getEditText().requestFocus();
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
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
    public void setHotKeyError(String msg) {
        // A failed hot keyword request hides the whole keyword area rather than showing an error.
        mLLayout.setVisibility(View.GONE);
    }

    @Override
    public void setHotKeyData(List<SearchHotKeyBean> result) {
        mHotKeyData = result;
        // An empty or missing list hides the keyword area, so no empty list is ever shown.
        if (mHotKeyData == null || mHotKeyData.size() == 0){
            mLLayout.setVisibility(View.GONE);
        }else {
            mLLayout.setVisibility(View.VISIBLE);
            // Every call builds a new single-column grid manager and a new adapter over the latest
            // list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            mHotKeyRcv.setLayoutManager(mLayoutManager);
            SearchKeyTextRecyclerAdapter mAdapter = new SearchKeyTextRecyclerAdapter(getActivity(), mHotKeyData, false);
            mHotKeyRcv.setAdapter(mAdapter);
        }
    }

    @SuppressLint("WrongConstant")
    private void initPopupWindowView(){
        View popupView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.club_popupwindow_search_choose_content, null, false);
        mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Gives the popup a background drawable together with outside-touchable, so that touches
        // outside the window can dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);

        mTvTitleContent = (TextView) popupView.findViewById(R.id.tv_club_popupwindow_search_content_choose_content_title_content);
        mTvPoster = (TextView) popupView.findViewById(R.id.tv_club_popupwindow_search_content_choose_content_poster);
        mTvTitle = (TextView) popupView.findViewById(R.id.tv_club_popupwindow_search_content_choose_content_title);

        // 设置第一个为粗体
        setTextBold(mDefaultValue);

        mTvTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry stores its scope (0 title and content, 1 title, 2 poster), updates
                // the bold marker, closes the popup and shows the matching label in the chooser.
                mDefaultValue = 0;
                setTextBold(mDefaultValue);
                mPopupWindow.dismiss();
                mTvStyleDisplay.setText(getString(R.string.club_search_major_title_content));
            }
        });

        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDefaultValue = 1;
                setTextBold(mDefaultValue);
                mPopupWindow.dismiss();
                mTvStyleDisplay.setText(getString(R.string.club_search_major_title));
            }
        });

        mTvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDefaultValue = 2;
                setTextBold(mDefaultValue);
                mPopupWindow.dismiss();
                mTvStyleDisplay.setText(getString(R.string.club_search_major_poster));
            }
        });
    }

    /**
     * Returns null if called before initView has created the input view.
     */
    public EditText getEditText(){
        if(mEtdContent != null){
            return mEtdContent.getEditText();
        }
        return null;
    }

    /**
     * Sets fake bold on exactly one of the three popup labels for pos 0, 1 or 2; any other value
     * leaves all three paints unchanged. Needs the popup views to exist, which is why it is first
     * called from initPopupWindowView.
     */
    private void setTextBold(int pos){

        TextPaint tvTitleAndContentPaint = mTvTitleContent.getPaint();
        TextPaint tvTitlePaint = mTvTitle.getPaint();
        TextPaint tvPosterPaint = mTvPoster.getPaint();

        if (pos == 0){
            tvTitleAndContentPaint.setFakeBoldText(true);
            tvTitlePaint.setFakeBoldText(false);
            tvPosterPaint.setFakeBoldText(false);
        }else if (pos == 1){
            tvTitleAndContentPaint.setFakeBoldText(false);
            tvTitlePaint.setFakeBoldText(true);
            tvPosterPaint.setFakeBoldText(false);
        }else if (pos == 2){
            tvTitleAndContentPaint.setFakeBoldText(false);
            tvTitlePaint.setFakeBoldText(false);
            tvPosterPaint.setFakeBoldText(true);
        }
    }

}
