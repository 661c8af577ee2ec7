/*
 * Runs the community search screen. It has a text box that opens SearchResultActivity on the
 * keyboard search action, a popup that picks which fields to match, and a hot keyword list fetched
 * through the presenter. The chosen scope lives in mDefaultValue and travels as the
 * search_post_style extra, while mCurrentType comes from the fragment arguments. Hot keywords,
 * typed text and scope survive recreation: onSaveInstanceState packs them into a HotKeyBundleData,
 * onCreateView unpacks them into the mSave fields, and initData applies those fields to the views.
 */
package com.samsung.android.voc.club.ui.search;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.HotKeyBundleData;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.mycommunity.HiddenSettingActivity;
import com.samsung.android.voc.club.ui.search.contract.SearchCommunityFragmentContract;
import com.samsung.android.voc.club.ui.search.presenter.SearchCommunityFragmentPresenter;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCommunityFragment
        extends BaseFragment<SearchCommunityFragmentPresenter>
        implements SearchCommunityFragmentContract.IView {

    private LinearLayout mLLayout;
    private RecyclerView mHotKeyRcv;
    private EditTextWithDeleteView mEtdContent;
    private LinearLayout mLlayoutStyleDisplay;
    private TextView mTvStyleDisplay;
    private PopupWindow mPopupWindow;
    private TextView mTvTitleContent;
    private TextView mTvTitle;
    private TextView mTvPoster;
    /**
     * Layout type read from the arguments in initData, defaulting to 0, and forwarded unchanged as
     * the search_layout_type extra.
     */
    private int mCurrentType;
    /**
     * Selected search scope, matching the labels in setTextBold: 0 title and content, 1 title, 2
     * poster. It starts at 0 and changes only through a popup row or a restored mSaveType.
     */
    private int mDefaultValue = 0;
    /**
     * Last list given to setHotKeyData. Null means no list has arrived yet, so onResume asks the
     * presenter again; an empty list still counts as loaded.
     */
    private List<SearchHotKeyBean> mHotKeyData;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_search_community;
    }

    @Override
    public void initView(View view) {
        mEtdContent = (EditTextWithDeleteView) view.findViewById(R.id.etd_club_fragment_search_community_input);
        mEtdContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Logged for every editor action, before the action id is checked.
                UsabilityLogger.eventLog("SBS11", "A");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtdContent.getEditTextContent();
                    // Null or whitespace-only input shows a toast instead of searching; any other
                    // text is sent untrimmed.
                    if (content == null || "".equals(content.trim())) {
                        showMsg(getString(R.string.club_search_empty_text_toast_hint));
                    } else {
                        // An exact match on this string opens the hidden settings screen instead
                        // of running a search.
                        if (content.equals("*#SamsungMembersTestMode#")) {
                            IntentUtils.get().goActivity(getActivity(), HiddenSettingActivity.class);
                            return false;
                        }
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        intent.putExtra("key", content);
                        // The scope is sent as a string, so choosing poster gives "2".
                        intent.putExtra("search_post_style", mDefaultValue + "");
                        intent.putExtra("search_layout_type", mCurrentType);
                        intent.putExtra("hot_key_data", (Serializable) mHotKeyData);
                        // Started from the host activity with request code 11, so the result is
                        // delivered to the activity rather than to this fragment.
                        getBaseActivity().startActivityForResult(intent, 11);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        mEtdContent.getEditText().requestFocus();

        mLlayoutStyleDisplay = (LinearLayout) view.findViewById(R.id.llayout_club_fragment_search_community_choose);
        mTvStyleDisplay = (TextView) view.findViewById(R.id.tv_club_fragment_search_community_choose);
        mLlayoutStyleDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built on first tap and reused afterwards; initData may already have
                // built it while restoring a saved scope.
                if (mPopupWindow == null) {
                    initPopupWindowView();
                }
                if (!mPopupWindow.isShowing()) {
                    // Shown below the tapped row, shifted 15 dp to the left.
                    mPopupWindow.showAsDropDown(view, ScreenUtil.dip2px(getActivity(), -15), 0);
                }
            }
        });

        mLLayout = (LinearLayout) view.findViewById(R.id.llayout_club_fragment_search_community_key_content);
        mHotKeyRcv = (RecyclerView) view.findViewById(R.id.rcv_club_fragment_search_community_key);
    }

    @Override
    public void initData() {
        // Falls back to 0 when the arguments carry no layout type.
        mCurrentType = getArguments().getInt("search_layout_type", 0);
        String query = getArguments().getString("query");
        if (!TextUtils.isEmpty(query)) {
            if (mEtdContent != null && mEtdContent.getEditText() != null) {
                mEtdContent.getEditText().setText(query);
                mEtdContent.getEditText().setSelection(query.length());
            }
        }

        // Restored keywords are shown straight away. Because setHotKeyData fills mHotKeyData,
        // onResume then skips the network request.
        if (mSaveHotKeyData != null && mSaveHotKeyData.size() > 0) {
            setHotKeyData(mSaveHotKeyData);
        }

        // Applied after the query from the arguments, so restored input wins when both exist.
        if (!TextUtils.isEmpty(mSaveInputString)) {
            if (mEtdContent != null && mEtdContent.getEditText() != null) {
                mEtdContent.getEditText().setText(mSaveInputString);
                mEtdContent.getEditText().setSelection(mSaveInputString.length());
            }
        }

        // Scope 0 is the default, so only a nonzero saved scope is restored. The popup is built
        // first so setTextBold has rows to style, and the label keeps its layout text for scope 0.
        if (mSaveType != 0) {
            initPopupWindowView();
            mDefaultValue = mSaveType;
            setTextBold(mDefaultValue);
            if (mDefaultValue == 1) {
                mTvStyleDisplay.setText(getString(R.string.club_search_major_title));
            } else if (mDefaultValue == 2) {
                mTvStyleDisplay.setText(getString(R.string.club_search_major_poster));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failed fetch leaves mHotKeyData null, so the request is repeated on every resume until
        // a list arrives.
        if (mHotKeyData == null) {
            mPresenter.getHotKeyData();
        }
    }

    @Override
    protected SearchCommunityFragmentPresenter getPresenter() {
        // Each call makes a new presenter and stores it in the base class field.
        mPresenter = new SearchCommunityFragmentPresenter();
        return mPresenter;
    }

    @Override
    public void showMsg(String content) {
        toastS(content);
    }

    /**
     * Loading callbacks from the contract do nothing on this screen.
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
    public void setHotKeyData(List<SearchHotKeyBean> data) {
        // Stored before the emptiness check, so an empty response also stops onResume from
        // fetching again.
        mHotKeyData = data;
        if (data == null || data.size() == 0) {
            mLLayout.setVisibility(View.GONE);
            return;
        }
        mLLayout.setVisibility(View.VISIBLE);
        // A grid with one column places one keyword per row. The false flag makes the adapter
        // start results with startActivityForResult.
        GridLayoutManager keyManager = new GridLayoutManager(getActivity(), 1);
        mHotKeyRcv.setLayoutManager(keyManager);
        SearchKeyTextRecyclerAdapter adapter = new SearchKeyTextRecyclerAdapter(getActivity(), data, false);
        mHotKeyRcv.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Gives the input focus back each time the fragment is shown again.
        if (!hidden) {
            if (mEtdContent != null && mEtdContent.getEditText() != null) {
                mEtdContent.getEditText().requestFocus();
            }
        }
    }

    @Override
    public void setHotKeyError(String msg) {
        // Hides the keyword area but leaves mHotKeyData as it was.
        mLLayout.setVisibility(View.GONE);
    }

    private void initPopupWindowView() {
        View customView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.club_popupwindow_search_choose_content, null, false);
        // Width is fixed at 138 dp and height wraps the three rows.
        mPopupWindow = new PopupWindow(customView, ScreenUtil.dip2px(getActivity(), 138), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable lets the popup take input and close on an outside
        // touch.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mTvTitleContent = (TextView) customView.findViewById(R.id.tv_club_popupwindow_search_content_choose_content_title_content);
        mTvTitle = (TextView) customView.findViewById(R.id.tv_club_popupwindow_search_content_choose_content_title);
        mTvPoster = (TextView) customView.findViewById(R.id.tv_club_popupwindow_search_content_choose_content_poster);
        // Bolds the row for the current scope as soon as the rows exist.
        setTextBold(mDefaultValue);
        mTvTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row follows the same steps: set the scope, re-bold, close the popup, update
                // the label and log one shared event.
                mDefaultValue = 0;
                setTextBold(mDefaultValue);
                mPopupWindow.dismiss();
                mTvStyleDisplay.setText(getString(R.string.club_search_major_title_content));
                UsabilityLogger.eventLog("SBS11", "EBSC1");
            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDefaultValue = 1;
                setTextBold(mDefaultValue);
                mPopupWindow.dismiss();
                mTvStyleDisplay.setText(getString(R.string.club_search_major_title));
                UsabilityLogger.eventLog("SBS11", "EBSC1");
            }
        });
        mTvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDefaultValue = 2;
                setTextBold(mDefaultValue);
                mPopupWindow.dismiss();
                mTvStyleDisplay.setText(getString(R.string.club_search_major_poster));
                UsabilityLogger.eventLog("SBS11", "EBSC1");
            }
        });
    }

    // 0 = title and content, 1 = title, 2 = poster
    private void setTextBold(int mDefaultValue) {
        // Does nothing until initPopupWindowView has created the rows. The parameter shadows the
        // field of the same name.
        if (mTvTitleContent == null || mTvTitle == null || mTvPoster == null) {
            return;
        }
        TextPaint textPaintTitleAndContent = mTvTitleContent.getPaint();
        TextPaint textPaintTitle = mTvTitle.getPaint();
        TextPaint textPaintPoster = mTvPoster.getPaint();
        if (mDefaultValue == 0) {
            textPaintTitleAndContent.setFakeBoldText(true);
            textPaintTitle.setFakeBoldText(false);
            textPaintPoster.setFakeBoldText(false);
        } else if (mDefaultValue == 1) {
            textPaintTitleAndContent.setFakeBoldText(false);
            textPaintTitle.setFakeBoldText(true);
            textPaintPoster.setFakeBoldText(false);
        } else if (mDefaultValue == 2) {
            textPaintTitleAndContent.setFakeBoldText(false);
            textPaintTitle.setFakeBoldText(false);
            textPaintPoster.setFakeBoldText(true);
        }
    }

    /**
     * Returns null when called before initView has found the input view.
     */
    public EditText getEditText() {
        if (mEtdContent != null) {
            return mEtdContent.getEditText();
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty keyword list is saved. The same bundle object is reused on each save.
        if (mHotKeyData != null && mHotKeyData.size() > 0) {
            if (hotKeyBundleData == null) {
                hotKeyBundleData = new HotKeyBundleData();
            }
            hotKeyBundleData.setHotKeyData(mHotKeyData);
        }

        // Empty input overwrites earlier saved text with "", so old text is not restored.
        if (mEtdContent != null) {
            String inputText = mEtdContent.getEditText().getText().toString();
            if (!TextUtils.isEmpty(inputText)) {
                if (hotKeyBundleData == null) {
                    hotKeyBundleData = new HotKeyBundleData();
                }
                hotKeyBundleData.setInputText(inputText);
            } else if (hotKeyBundleData != null) {
                hotKeyBundleData.setInputText("");
            }
        }

        // Scope 0 likewise resets a scope saved earlier.
        if (mDefaultValue != 0) {
            if (hotKeyBundleData == null) {
                hotKeyBundleData = new HotKeyBundleData();
            }
            hotKeyBundleData.setType(mDefaultValue);
        } else if (hotKeyBundleData != null) {
            hotKeyBundleData.setType(0);
        }

        // Nothing is written to the state when no bundle object was ever created.
        if (hotKeyBundleData != null) {
            outState.putSerializable("HotKeyBundleData", hotKeyBundleData);
        }
    }


    // 保存数据
    private String mSaveInputString;
    /**
     * Starts as an empty list, so initData can check its size without a null case.
     */
    private List<SearchHotKeyBean> mSaveHotKeyData = new ArrayList<>();
    private int mSaveType;
    HotKeyBundleData hotKeyBundleData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved state is null on first creation, and then nothing is restored.
        if (savedInstanceState != null) {
            //提出保存的数据
            HotKeyBundleData hotKeyBundle = (HotKeyBundleData) savedInstanceState.getSerializable("HotKeyBundleData");

            if (hotKeyBundle != null) {
                if (hotKeyBundle.getHotKeyData() != null && hotKeyBundle.getHotKeyData().size() > 0) {
                    // Entries are copied into this fragment, then cleared from the restored
                    // object.
                    mSaveHotKeyData.addAll(hotKeyBundle.getHotKeyData());
                    hotKeyBundle.getHotKeyData().clear();
                }

                if (!TextUtils.isEmpty(hotKeyBundle.getInputText())) {
                    mSaveInputString = hotKeyBundle.getInputText();
                    hotKeyBundle.setInputText("");
                }

                // mSaveType stays 0 unless a nonzero scope was saved, which matches the check in
                // initData.
                if (hotKeyBundle.getType() != 0) {
                    mSaveType = hotKeyBundle.getType();
                    hotKeyBundle.setType(0);
                }
            }
        }
        // View creation itself is left to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
