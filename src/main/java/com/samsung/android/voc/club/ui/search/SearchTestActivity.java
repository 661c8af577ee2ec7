/*
 * A search screen that shows a fixed two-column grid of six placeholder hot keys, opens
 * SearchResultActivity when the keyboard's search action fires, and lets the user pick a search
 * scope from a drop-down popup. The popup is inflated on the first tap of the scope label. Its
 * three rows send clicks to this activity's onClick, which records the choice in mDefaultValue,
 * marks one row bold with a visible check, dismisses the popup and relabels the scope. The back
 * frame uses the same onClick. initData relies on mHotKeyRcv, which initView looks up.
 */
package com.samsung.android.voc.club.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.ui.main.MainPresenter;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 另一种样式的搜索界面
 */
public class SearchTestActivity extends BaseMvpActivity<MainPresenter> {
    private MainPresenter mPresenter;
    private RecyclerView mHotKeyRcv;
    private TextView mTitleStyle;
    /**
     * Null until the scope label is first tapped; the option rows, texts and check images below
     * are assigned at the same moment by initmPopupWindowView.
     */
    private PopupWindow mPopupWindow;
    //标题+内容、标题、发帖人
    private LinearLayout mLlayoutItemTitleContent, mLlayoutTitle, mLlayoutPoster;
    private TextView mTvTitleContent, mTvTitle, mTvPoster;
    private ImageView mIvTitleContent, mIvTitle, mIvPoster;
    //输入框
    private EditTextWithDeleteView mEtdContent;
    //默认点击item的值，0代表标题+内容，1代表标题，2代表发帖人（替用户名）
    private int mDefaultValue;
    //返回键
    private FrameLayout mFlayoutBack;

    /**
     * Only these three values are ever stored in mDefaultValue.
     */
    private final int ITEM_TITLE_CONTENT = 0;
    private final int ITEM_TITLE = 1;
    private final int ITEM_POSTER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates a new MainPresenter on each call, registers it through addToPresenters and keeps the
     * reference in mPresenter.
     */
    @Override
    protected MainPresenter getPresenter() {
        mPresenter = new MainPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_search_main;
    }

    @Override
    protected void initView() {
        mTitleStyle = (TextView) findViewById(R.id.tv_club_activity_search_main_title_style);
        mFlayoutBack = (FrameLayout) findViewById(R.id.flayout_club_activity_search_main_back);
        mFlayoutBack.setOnClickListener(this);
        //搜索输入框
        mEtdContent = (EditTextWithDeleteView) findViewById(R.id.etd_club_activity_search_main_input);
        // Returning false leaves the editor action unconsumed, so the editor's own handling of the
        // action still runs after the result screen is started.
        mEtdContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)//点击了“搜索”则去搜索界面
                {
                    // The intent carries no extras, so neither the typed text nor mDefaultValue
                    // reaches SearchResultActivity through it.
                    Intent intent = new Intent(SearchTestActivity.this, SearchResultActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });
        mTitleStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once and reused on later taps, so the chosen scope and its
                // bold row persist between openings.
                if (mPopupWindow == null) {
                    initmPopupWindowView();
                }
                // A tap while the popup is showing closes it; otherwise it opens anchored directly
                // below the label with no offset.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(v, 0, 0);
                }
            }
        });
        mHotKeyRcv = (RecyclerView) findViewById(R.id.rcv_club_activity_search_main_key);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Builds six placeholder hot keys titled "Galaxy Note0" through "Galaxy Note5".
        List<SearchHotKeyBean> mList = new ArrayList<SearchHotKeyBean>();
        for (int i = 0; i < 6; i++) {
            SearchHotKeyBean mSearchHotKeyBean = new SearchHotKeyBean();
            mSearchHotKeyBean.setTitle("Galaxy Note" + i);
            mList.add(mSearchHotKeyBean);
        }
        // Two columns, so the six keys are laid out in three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mHotKeyRcv.setLayoutManager(manager);
        SearchKeyTextRecyclerAdapter mAdapter = new SearchKeyTextRecyclerAdapter(this, mList, false);
        mHotKeyRcv.setAdapter(mAdapter);
    }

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
    public void onClick(View v) {
        // Handles the three popup rows and the back frame. In the row branches mPopupWindow is
        // never null, because those rows only get this listener inside initmPopupWindowView after
        // the popup is created.
        int id = v.getId();
        if (id == R.id.llayout_club_popupwindow_search_content_item1) {
            mDefaultValue = ITEM_TITLE_CONTENT;
            setTextBoldAndImage(mTvTitleContent, mIvTitleContent, true);
            setTextBoldAndImage(mTvTitle, mIvTitle, false);
            setTextBoldAndImage(mTvPoster, mIvPoster, false);
            mPopupWindow.dismiss();
            mTitleStyle.setText("标题+内容");
        } else if (id == R.id.llayout_club_popupwindow_search_content_item2) {
            mDefaultValue = ITEM_TITLE;
            setTextBoldAndImage(mTvTitleContent, mIvTitleContent, false);
            setTextBoldAndImage(mTvTitle, mIvTitle, true);
            setTextBoldAndImage(mTvPoster, mIvPoster, false);
            mPopupWindow.dismiss();
            mTitleStyle.setText("标题");
        } else if (id == R.id.llayout_club_popupwindow_search_content_item3) {
            mDefaultValue = ITEM_POSTER;
            setTextBoldAndImage(mTvTitleContent, mIvTitleContent, false);
            setTextBoldAndImage(mTvTitle, mIvTitle, false);
            setTextBoldAndImage(mTvPoster, mIvPoster, true);
            mPopupWindow.dismiss();
            mTitleStyle.setText("发帖人");
        } else if (id == R.id.flayout_club_activity_search_main_back) {
            finish();
        }
    }

    /**
     * Inflates the popup content without a parent and wraps it in a full-width, content-height
     * PopupWindow, then wires the rows and selects the first option.
     */
    private void initmPopupWindowView() {

        // 获取自定义布局文件的视图
        View customView = getLayoutInflater().inflate(R.layout.club_popupwindow_search_content, null, false);
        // 创建PopupWindow实例，宽度占满，高度自适应
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any touch on the popup content dismisses it; returning false leaves the event
        // unconsumed.
        customView.setOnTouchListener(new View.OnTouchListener() {
            // 触摸弹出框视图时关闭
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });

        mLlayoutItemTitleContent = (LinearLayout) customView.findViewById(R.id.llayout_club_popupwindow_search_content_item1);
        mLlayoutTitle = (LinearLayout) customView.findViewById(R.id.llayout_club_popupwindow_search_content_item2);
        mLlayoutPoster = (LinearLayout) customView.findViewById(R.id.llayout_club_popupwindow_search_content_item3);
        mLlayoutItemTitleContent.setOnClickListener(this);
        mLlayoutTitle.setOnClickListener(this);
        mLlayoutPoster.setOnClickListener(this);
        //选项
        mTvTitleContent = (TextView) customView.findViewById(R.id.tv_club_popupwindow_search_content_item1);
        mTvTitle = (TextView) customView.findViewById(R.id.tv_club_popupwindow_search_content_item2);
        mTvPoster = (TextView) customView.findViewById(R.id.tv_club_popupwindow_search_content_item3);
        //√
        mIvTitleContent = (ImageView) customView.findViewById(R.id.iv_club_popupwindow_search_content_item1);
        mIvTitle = (ImageView) customView.findViewById(R.id.iv_club_popupwindow_search_content_item2);
        mIvPoster = (ImageView) customView.findViewById(R.id.iv_club_popupwindow_search_content_item3);
        //默认是标题+内容
        setTextBoldAndImage(mTvTitleContent, mIvTitleContent, true);
        setTextBoldAndImage(mTvTitle, mIvTitle, false);
        setTextBoldAndImage(mTvPoster, mIvPoster, false);
        mDefaultValue = ITEM_TITLE_CONTENT;
    }

    /**
     * Fake bold is set on the text's Paint. INVISIBLE rather than GONE keeps the check mark's
     * space, so rows do not shift when the selection changes.
     */
    private void setTextBoldAndImage(TextView tv, ImageView iv, boolean isBold) {
        tv.getPaint().setFakeBoldText(isBold);
        if (isBold) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
    }
}
