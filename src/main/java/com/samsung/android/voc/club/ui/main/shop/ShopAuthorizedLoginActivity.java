/*
 * Screen that asks the user to authorize a shop login and returns the choice to the caller.
 * initView wires the agree, cancel, close and back controls to one click handler and reads the
 * target url from the launching intent. Each control, like the system back action, ends in
 * setResultCallback. That method builds a callback url for the chosen flag, puts the flag and url
 * into the launching intent, sets result code 1114 and finishes. Only agreeing also stores a
 * preference recording consent.
 */
package com.samsung.android.voc.club.ui.main.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

public class ShopAuthorizedLoginActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Result flags returned under the "flag" extra, and setResultCallback maps each one to its own
     * callback url.
     */
    public final static int FLAG_AGREE_LOGIN = 1;
    public final static int FLAG_CANCEL_LOGIN = 2;
    public final static int FLAG_CLOSE_LOGIN = 3;

    /**
     * Target url from the launching intent's "url" extra, which is null when the extra is absent.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_authorized_login;
    }

    @Override
    public void initView() {
        TextView tv_agree_login = (TextView) findViewById(R.id.tv_agree_login);
        TextView tv_cancel_login = (TextView) findViewById(R.id.tv_cancel_login);
        TextView tv_close_login = (TextView) findViewById(R.id.tv_close_login);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_agree_login.setOnClickListener(this);
        tv_cancel_login.setOnClickListener(this);
        tv_close_login.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // url is read here, before any click can happen, because every result path in
        // setResultCallback depends on it.
        initIntent();
    }

    private void initIntent(){
        if(getIntent() != null){
            url = getIntent().getStringExtra("url");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * No presenter is used, so the loading hooks below are left empty.
     */
    @Override
    public BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the agree control writes the consent preference, while cancel, close and back just
        // return their flags.
        if (v.getId() == R.id.tv_agree_login) {
            //同意登录
            SharedPreferencesUtils.putBoolean(this, "KEY_IS_AGREED_SHOP_AUTHORIZED_LOGIN", true);
            setResultCallback(FLAG_AGREE_LOGIN);
        } else if(v.getId() == R.id.tv_cancel_login){
            //取消
            setResultCallback(FLAG_CANCEL_LOGIN);
        } else if(v.getId() == R.id.tv_close_login|| v.getId() == R.id.iv_back){
            //关闭
            setResultCallback(FLAG_CLOSE_LOGIN);
        }
    }

    @Override
    public void onBackPressedSupport() {
        setResultCallback(FLAG_CLOSE_LOGIN);
    }

    /**
     * Agree returns url unchanged. Cancel and close keep only the part before the first '?' and
     * append their own parameter, so "host/path?a=1" becomes "host/path?isGalaxyAppLogin=false" on
     * cancel. For cancel and close, a url without '?' leaves the callback url empty.
     */
    private void setResultCallback(int flag){
        String callbackUrl = "";
        switch (flag){
            case FLAG_AGREE_LOGIN:
                callbackUrl = url;
                break;
            case FLAG_CANCEL_LOGIN:
                if(url.contains("?")){
                    callbackUrl = url.substring(0,url.indexOf("?")) + "?isGalaxyAppLogin=false";
                }
                break;
            case FLAG_CLOSE_LOGIN:
                if(url.contains("?")){
                    callbackUrl = url.substring(0,url.indexOf("?")) + "?isCloseGalaxyAppLogin=true";
                }
                break;
            default:
                break;
        }
        // The launching intent is reused as result data, so its original extras, including "url",
        // go back together with flag and callbackUrl.
        Intent intent = getIntent();
        intent.putExtra("flag",flag);
        intent.putExtra("callbackUrl",callbackUrl);
        // The caller must match result code 1114, and finish() closes the screen right after the
        // result is set.
        setResult(1114, intent);
        finish();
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
}
