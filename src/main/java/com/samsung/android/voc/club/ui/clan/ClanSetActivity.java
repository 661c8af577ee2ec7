/*
 * Settings screen for one clan: it reads the clan id and name from the intent, shows the name with
 * a fixed suffix in the header, and builds ClanSetActivityPresenter with the id and the layout
 * binding. initData asks the presenter to load the clan info. The presenter reports back through
 * showMsg, which shows a long toast, and onSetSucceed, which closes the page as a back press
 * would.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.databinding.ClubActivityClanSetBinding;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;

/**
 * @descripetion 星城星校设置页
 */
public class ClanSetActivity extends BaseBindingActivity<ClubActivityClanSetBinding, ClanSetActivityPresenter> implements ClanSetActivityContact.IView, DeepLinkOpponent {
    public static final String BUNDLE_CLAN_SET_CLAN_ID = "clanID";
    public static final String BUNDLE_CLAN_SET_CLAN_NAME = "clanName";
    private String clanID;
    private String clanName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are in place for any base-class
        // setup that runs from there.
        clanID = this.getIntent().getStringExtra(BUNDLE_CLAN_SET_CLAN_ID);
        clanName = this.getIntent().getStringExtra(BUNDLE_CLAN_SET_CLAN_NAME);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initVariableId() {
        return com.samsung.android.voc.club.BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.club_activity_clan_set;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        // A missing name shows as the text "null" followed by the suffix, through Java string
        // concatenation.
        binding.tvHeadTitle.setText(clanName + "\u7ba1\u7406");
    }

    @Override
    protected void initListener() {
        binding.ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getClanInfo();
    }

    @Override
    protected ClanSetActivityPresenter getPresenter() {
        return new ClanSetActivityPresenter(this, clanID, binding);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    /*显示文字提示语句*/
    @Override
    public void showMsg(String msg) {
        ToastUtil.toastL(this, msg);
    }

    @Override
    public void hideLoading() {

    }

    /*提交数据成功关闭当前页面*/
    @Override
    public void onSetSucceed() {
        onBackPressedSupport();
    }

    @Override
    public void onStop() {
        // The keyboard is hidden on every stop, whether or not an input field has focus.
        hideInput();
        super.onStop();
    }

    protected void hideInput() {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView returns null before the window has a decor view, and then there is no
        // token and nothing to hide.
        if(null != v) {
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

}
