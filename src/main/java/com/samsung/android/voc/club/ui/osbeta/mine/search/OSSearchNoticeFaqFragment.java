/*
 * Search entry screen for notices and FAQs, with no scope chooser and no hot keywords. A keyboard
 * search with a non-blank query, or a non-blank "query" argument read in initData, starts
 * OSSearchResultActivity through searchDetail. The search scope is always sent as "0", and the
 * layout type comes from the arguments, defaulting to 1.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

public class OSSearchNoticeFaqFragment extends BaseFragment<OSSearchNoticeFaqFragmentPresenter> {
    private EditTextWithDeleteView mEtdContent;
    private int mCurrentType;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_notice_and_faq;
    }

    @Override
    public void initView(View view) {
        mEtdContent = (EditTextWithDeleteView) view.findViewById(R.id.etd_club_fragment_search_notice_and_faq_input);

        // Same search-key handling as the community screen: only the search action is handled,
        // whitespace-only input gives the empty-query toast, and false is always returned.
        mEtdContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){

                    String content = mEtdContent.getEditTextContent();
                    if (content != null && !"".equals(content.trim())){
                        searchDetail(content, mCurrentType);
                    }else {
                        showMsg(getString(R.string.club_search_empty_text_toast_hint));
                    }
                }
                return false;
            }
        });

        mEtdContent.getEditText().requestFocus();
    }

    /**
     * Shared by the keyboard action and initData, so both send the same extras.
     */
    private void searchDetail(String content, int type){
        Intent searchIntent = new Intent(getActivity(), OSSearchResultActivity.class);
        searchIntent.putExtra("key", content);
        // The scope is fixed to "0" here, because this screen offers no chooser.
        searchIntent.putExtra("search_post_style", "0");
        searchIntent.putExtra("search_layout_type", type);
        // Started from the host activity with request code 11, so that activity receives the
        // result.
        getActivity().startActivityForResult(searchIntent, 11);
    }

    @Override
    public void initData() {
        // Requires arguments; without "search_layout_type" the type is 1, whereas the community
        // screen defaults to 0.
        mCurrentType = getArguments().getInt("search_layout_type", 1);
        String queryString = getArguments().getString("query");
        if (queryString != null && !queryString.trim().equals("")){
            if (mEtdContent != null && mEtdContent.getEditText() != null){
                mEtdContent.getEditText().setText(queryString);
                // 设置光标在内容的后面
                mEtdContent.getEditText().setSelection(queryString.length());
                // A preset query fills the field, moves the cursor to its end and immediately
                // opens the result screen, but only if the input view already exists.
                searchDetail(queryString, mCurrentType);
            }
        }
    }

    @Override
    protected OSSearchNoticeFaqFragmentPresenter getPresenter() {
        return mPresenter = new OSSearchNoticeFaqFragmentPresenter();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Focus returns to the input field each time the fragment is shown again.
            if (mEtdContent != null && mEtdContent.getEditText() != null){
                mEtdContent.getEditText().requestFocus();
            }
        }
    }

    public EditText getEditText(){
        if(mEtdContent != null){
            return mEtdContent.getEditText();
        }
        return null;
    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }
}
