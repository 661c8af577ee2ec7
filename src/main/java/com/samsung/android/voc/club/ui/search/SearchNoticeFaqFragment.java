/*
 * Runs the notice and FAQ search box. The keyboard search action, or a query passed in the
 * arguments, opens SearchResultActivity with scope "0" and the layout type from the arguments.
 * Unlike the community screen it has no scope popup and sends no hot keyword list; its presenter
 * is created but not called here.
 */
package com.samsung.android.voc.club.ui.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.search.presenter.SearchNoticeFaqFragmentPresenter;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

public class SearchNoticeFaqFragment extends BaseFragment<SearchNoticeFaqFragmentPresenter> {

    private EditTextWithDeleteView mEtdContent;
    private int mCurrentType;

    @Override
    public void initView(View view) {
        mEtdContent = (EditTextWithDeleteView) view.findViewById(R.id.etd_club_fragment_search_notice_and_faq_input);

        mEtdContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int mActionId, KeyEvent keyEvent) {
                // Null or whitespace-only input shows a toast instead of searching.
                if (mActionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtdContent.getEditTextContent();
                    if (content == null || "".equals(content.trim())) {
                        showMsg(getString(R.string.club_search_empty_text_toast_hint));
                    } else {
                        searchDetail(content, mCurrentType);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        mEtdContent.getEditText().requestFocus();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_notice_and_faq;
    }

    /**
     * Sends the text as the key and always uses scope "0". It starts the result screen from the
     * host activity with request code 11.
     */
    private void searchDetail(String content, int currentType) {
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra("key", content);
        intent.putExtra("search_post_style", "0");
        intent.putExtra("search_layout_type", currentType);
        getActivity().startActivityForResult(intent, 11);
    }

    @Override
    public void initData() {
        // Defaults to layout type 1, while the community screen defaults to 0.
        mCurrentType = getArguments().getInt("search_layout_type", 1);
        String query = getArguments().getString("query");
        if (!TextUtils.isEmpty(query)) {
            if (mEtdContent != null && mEtdContent.getEditText() != null) {
                mEtdContent.getEditText().setText(query);
                mEtdContent.getEditText().setSelection(query.length());
                // A query in the arguments starts a search at once, but only when the input view
                // exists to show it.
                searchDetail(query, mCurrentType);
            }
        }
    }


    @Override
    public void showMsg(String content) {
        toastS(content);
    }

    /**
     * Loading callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected SearchNoticeFaqFragmentPresenter getPresenter() {
        mPresenter = new SearchNoticeFaqFragmentPresenter();
        return mPresenter;
    }

    /**
     * Returns null when called before initView.
     */
    public EditText getEditText() {
        if (mEtdContent != null) {
            return mEtdContent.getEditText();
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mEtdContent != null && mEtdContent.getEditText() != null) {
                mEtdContent.getEditText().requestFocus();
            }
        }
    }
}
