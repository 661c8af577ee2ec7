/*
 * Runs the startup sequence: optional account sign-in, then loading the logged-in user's info,
 * then fetching ads, and finally showing the ad fragment or opening the main screen. When
 * PlatformUtils reports a supported device with a signed-in system account, it asks for the
 * contacts permission and starts an access-token activity whose result returns through
 * onActivityResult; otherwise it clears stored login data or goes straight on. Every branch,
 * success or failure, ends in nextInitData, which a flag lets run only once. The presenter's
 * callbacks onUserInfo and onAppAds then carry the flow to its end.
 */
package com.samsung.android.voc.club.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.splash.AdverBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager;
import com.samsung.android.voc.club.ui.login.manager.SamsungAccountBeanManager;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.IView {
    /**
     * Guards nextInitData: permission results, the login listener and activity results can each
     * lead there, and the requests must start only once.
     */
    private boolean mAfterLoginStatus = false;

    @Override
    protected SplashPresenter getPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (PlatformUtils.isSamsungDevice()) {
            if (SamsungAccountManager.getInstance().isSignIn()) {
                //登录三星账号，可以登录论坛
                PermissionUtil.readContacts(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        //开始获取access_token
                        SamsLoginManager.getInstance().startGetAccessTokenActivity(activity);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        // A denied permission, with or without never-ask-again, skips token
                        // retrieval and continues with whatever token is already stored.
                        nextInitData();
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        nextInitData();
                    }
                }, new RxPermissions(activity));
            } else {
                //没有登录三星账号
                SharedPreferencesUtils.clearData(this, "user_info", "user_token");
                SharedPreferencesUtils.clearData(this, "user_info", "user_info_bean");
                // Together with the two preference clears above, this drops both stored and
                // in-memory login, so nextInitData finds no token and only fetches ads.
                LoginUtils.setmUserBean(null);
                nextInitData();
            }
        } else {
            //不是三星设备
            nextInitData();
        }
    }

    /**
     * 后续初始化数据
     */
    private void nextInitData() {
        if (!mAfterLoginStatus) {
            mAfterLoginStatus = true;
            // No stored token goes straight to ads; with a token, user info is loaded first and
            // onUserInfo then fetches ads, so ads are requested on both paths.
            if (TextUtils.isEmpty(LoginUtils.getUserToken(this))) {
                //用户未登录
                mPresenter.getAppAds();
            } else {
                //用户已登录
                mPresenter.getLoginUserInfo();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_splash;
    }

    @Override
    public void onAppAds(List<AdverBean> adverBeans) {
        // The presenter passes null for a failed or empty result, so null means there is no ad to
        // show.
        if (adverBeans == null) {
            LinkCenter.getInstance().performLink(this, "voc://view/oneMain", null);
            finish();
        } else {
            Bundle b = new Bundle();
            // The list goes to AdvertFragment under the key "list"; the cast relies on the
            // concrete list type being Serializable.
            b.putSerializable("list", (Serializable) adverBeans);
            startContainerActivity(AdvertFragment.class.getName(), b, R.id.flayout_content);
        }
    }

    @Override
    public void onUserInfo(UserLoginBean bean) {
        // A null bean from a failed request leaves the current user as it is; ads are still
        // fetched.
        if (bean != null) {
            LoginUtils.setmUserBean(bean);
        }
        mPresenter.getAppAds();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Callbacks for the automatic forum login; both outcomes continue startup, but not once the
     * activity is finishing.
     */
    private LoginUtils.LoginWorkListener listener = new LoginUtils.LoginWorkListener() {
        @Override
        public void onSuccess() {
            if (activity != null && !activity.isFinishing()) {
                nextInitData();
            }
        }

        @Override
        public void onFail() {
            if (activity != null && !activity.isFinishing()) {
                nextInitData();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4000 carries the access-token result; 4101 only continues startup; any
        // other code goes to the base class.
        if (requestCode == 4000) {
            // Without result data nothing can be read, so startup continues with the stored state.
            if (data == null) {
                //不啊知道啥都错误了
                nextInitData();
                return;
            }

            if (resultCode == RESULT_OK) {
                //获取Token成功
                String access_token = data.getStringExtra("access_token");
                String server_url = data.getStringExtra("api_server_url");
                //update login server_url according to sdk server_url
                if ("cn-api.samsungosp.com".equalsIgnoreCase(server_url) || "cn-auth.samsungosp.com".equalsIgnoreCase(server_url)) {
                    server_url = "cn-auth2.samsungosp.com.cn";
                }
                String openAPIUserID = data.getStringExtra("user_id");
                SamsungAccountBean account = new SamsungAccountBean();
                account.setAccessToken(access_token);
                account.setApiServerUrl(server_url);
                account.setUserId(openAPIUserID);
                // The account built from the result extras is handed to ClubController before the
                // user comparison.
                ClubController.getInstance().setAccountBean(account);
                String lastLoginUser = SamsungAccountBeanManager.getInstance().getUserId(activity);
                // No recorded user id means nothing to conflict with, so auto login runs and its
                // listener continues startup.
                if (lastLoginUser == null || lastLoginUser.trim().equals("")) {
                    LoginUtils.getInstance().autoLogin(activity, listener);
                    return;
                }
                // Same user as last time: the login is recorded and startup continues without a
                // new forum login.
                if (lastLoginUser.equals(openAPIUserID)) {
                    //与app内已登录用户不冲突
                    SamsLoginManager.getInstance().recordLogin();
                    nextInitData();
                } else {
                    //与app内已登录用户冲突，清空登录数据,app重新登录

                    //清除用户信息
                    SharedPreferencesUtils.clearData(this, "user_info", "user_token");
                    //清除用户个人信息
                    SharedPreferencesUtils.clearData(this, "user_info", "user_info_bean");
                    // A different user: stored token, stored user info and the in-memory user are
                    // cleared before auto login, so the old session is not reused.
                    LoginUtils.setmUserBean(null);

                    LoginUtils.getInstance().autoLogin(activity, listener);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelled and first-user results both show the returned error message and then
                // continue startup.
                String errorCode = data.getStringExtra("error_code");
                String errorMsg = data.getStringExtra("error_message");
                showMsg(errorMsg);
                nextInitData();
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                String errorCode = data.getStringExtra("error_code");
                String errorMsg = data.getStringExtra("error_message");
                showMsg(errorMsg);
                nextInitData();
            } else {
                nextInitData();
            }
        } else if (requestCode == 4101) {
            // Continues only while the activity is still alive.
            if (activity != null && !activity.isFinishing()) {
                nextInitData();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments are switched without animation.
        return new DefaultNoAnimator();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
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
