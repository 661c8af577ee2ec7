/*
 * Shows the child mode description screen, with a toggle to turn child mode on or off and a link
 * to change its password. Every action starts ChildPwdActivity. initView sets the title, the
 * toggle label, the tips text and the visibility of both actions from the current child mode state
 * and the account type, then registers this activity as their click listener. onClick maps the
 * clicked view to a passwordType value carried in the Intent extra. The data, listener and loading
 * hooks do nothing.
 */
package com.samsung.android.voc.club.ui.childmodel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.util.ChildModelUtils;

import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.childmodel.pwd.ChildPwdActivity;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChildModelDescriptionActivity extends BaseMvpActivity implements View.OnClickListener {
    private TextView tvOpenOrClose;
    private TextView tvModifyPwd;
    private TextView tvTips;

    @Override
    public BasePresenter<? extends IBaseView> getPresenter() {
        // No presenter is supplied; the screen reads its state directly from ChildModelUtils and
        // SamsungAccountUtil.
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558486;
    }

    @Override
    public void initView() {
        mHeadTitle.setText(getString(2131951934));
        tvOpenOrClose = (TextView) findViewById(R.id.tv_child_model_open_or_close);
        tvModifyPwd = (TextView) findViewById(R.id.window_at_user);
        tvTips = (TextView) findViewById(R.id.tv_child_model_tips);
        // The toggle label follows ChildModelUtils.isChildModelEnabled(), the same check onClick
        // uses to choose between close and open.
        tvOpenOrClose.setText(ChildModelUtils.isChildModelEnabled() ? getString(2131951904) : getString(2131951923));
        // The tips text is chosen by PlatformUtils.isGlobalVersion(), so the global build and the
        // other build show different strings.
        tvTips.setText(PlatformUtils.isGlobalVersion() ? getString(2131951908) : getString(2131951909));

        // For a child account both actions are hidden; the password link appears only when child
        // mode is enabled and the account is not a child account. Example: child mode enabled on
        // an adult account shows the toggle and the link, while child mode disabled shows the
        // toggle only.
        tvOpenOrClose.setVisibility(isAutoEnterChildModel() ? View.GONE : View.VISIBLE);
        tvModifyPwd.setVisibility(ChildModelUtils.isChildModelEnabled() && !isAutoEnterChildModel() ? View.VISIBLE : View.GONE);

        tvOpenOrClose.setOnClickListener(this);
        tvModifyPwd.setOnClickListener(this);
    }

    /**
     * Asks SamsungAccountUtil on every call instead of caching the result, so each visibility
     * check reflects the account at that moment.
     */
    private boolean isAutoEnterChildModel() {
        return SamsungAccountUtil.isChildAccount(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One view id leads to the open or close branch and the other to the password change; a
        // click on any other view only reaches the tracking call.
        if (v.getId() == 2131365564) {
            // 儿童模式开启状态，需要关闭，输入儿童模式密码
            if (ChildModelUtils.isChildModelEnabled()) {
                closeChildModel();
            } else {
                openChildModel();
            }
        } else if (v.getId() == 2131365534) {
            modifyPassword();
        }
        // Tracking runs after the branch for every click, including those that start
        // ChildPwdActivity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void modifyPassword() {
        gotoChildPwdActivity(1);
    }

    private void openChildModel() {
       gotoChildPwdActivity(0);
    }

    private void closeChildModel() {
        gotoChildPwdActivity(3);
    }

    /**
     * The int from the three callers goes into the passwordType extra: 0 from openChildModel, 1
     * from modifyPassword and 3 from closeChildModel. This activity is not finished, so it stays
     * in the back stack beneath the new one.
     */
    private void gotoChildPwdActivity(int passwordTypeOpen) {
        Intent intent = new Intent(ChildModelDescriptionActivity.this, ChildPwdActivity.class);
        intent.putExtra("passwordType", passwordTypeOpen);
        startActivity(intent);
    }
}
