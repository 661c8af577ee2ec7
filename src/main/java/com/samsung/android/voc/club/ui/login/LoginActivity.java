/*
 * Runs a login flow that sets no layout of its own and reports the outcome to its caller through
 * the activity result, as tabled in the class comment. On the first resume with network it hands
 * off to LoginUtils, whose listener finishes with -1 or 0. Account requests return through
 * onActivityResult: a successful request 2000 continues with
 * SamsLoginManager.startGetAccessTokenActivity, and a successful request 4000 stores a
 * SamsungAccountBean on ClubController and starts SamsLoginManager.pengtaiLogin. Static
 * ClubController flags are reset in onCreate so that onResume can tell a return from a permission
 * prompt or a market login apart from a first start.
 */
package com.samsung.android.voc.club.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;

 /**
 * type                  return
 * 1. login success      -1
 * 2. cancel login       0
 * 3. failed to login    1
 * 4. network error      3
 * 5. missing permission 4
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Kept in a field so that onDestroy can drop the reference.
     */
    private LoginUtils.LoginWorkListener mWorkListener;

    /**
     * Makes login start only on the first onResume, not on later returns to this activity.
     */
    private boolean mIsFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LoginActivity------", this.hashCode() + "");
        UsabilityLogger.pageLog("SLPC1");
        initStatusBar();
        // Resets the shared flags at creation so that values left by an earlier run cannot make
        // onResume end this one at once.
        ClubController.isMarketLoginStart = false;
        ClubController.isMarketLoginReturn = false;
        ClubController.isPermissionSuccess = false;
        ClubController.isPermissionFailure = false;
    }

    protected void initStatusBar() {
        // Only above API 33 does the status bar follow night mode; earlier releases always use the
        // light style.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.TIRAMISU ) {
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                initStatusBar(StatusBarUtil.StatusType.DARK);
            }else {
                initStatusBar(StatusBarUtil.StatusType.LIGHT);
            }
        }else {
            initStatusBar(StatusBarUtil.StatusType.LIGHT);
        }
    }

    protected void initStatusBar(StatusBarUtil.StatusType statusType ) {
        Window window = getWindow();
        int apiLevel = android.os.Build.VERSION.SDK_INT;
        // Clears translucency and lets the window draw the system-bar backgrounds, which
        // setStatusBarColor needs in order to take effect. Together with LAYOUT_FULLSCREEN, this
        // lets the content extend under the transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusType == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if (statusType == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The navigation bar colour is set from API 33 on, one level lower than the night-mode
        // check.
        if (apiLevel >= 33) {
            window.setNavigationBarColor(getResources().getColor( R.color.club_base_background));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On return from a successful permission request, this consumes the flag and skips the
        // rest, so login is neither cancelled nor started again.
        if (ClubController.isPermissionSuccess) {
            ClubController.isPermissionSuccess = false;
            return;
        }
        // A permission failure, or a market login that started but has not returned, cancels with
        // result 0. The mIsFirst block below still runs afterwards.
        if (ClubController.isPermissionFailure || (ClubController.isMarketLoginStart && !ClubController.isMarketLoginReturn)) {
            if (!isFinishing()) {
                finishWithResultCode(0);
            }
        }
        if (mIsFirst) {
            mIsFirst = false;
            // With no network on the first resume, finish() runs without setResult, so the caller
            // receives Activity.RESULT_CANCELED, which is 0, the same as a cancel.
            if (NetworkUtil.isNetworkAvailable()) {
                login();
            } else {
                finish();
                ToastUtil.toastS(ClubController.getContext(), R.string.club_network_no);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the status-bar style again after a configuration change such as a night-mode
        // switch, on the same releases that initStatusBar checks.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.TIRAMISU ) {
            initStatusBar();
        }
    }

    @Override
    public void onBackPressed() {
        // While SamsLoginManager shows its progress bar, back stops the bar and reports cancel (0)
        // instead of the default back handling.
        if (SamsLoginManager.getInstance().isProgressBarDo()) {
            SamsLoginManager.getInstance().stopProgressBar();
            finishWithResultCode(0);
        } else {
            super.onBackPressed();
        }
    }

    private void login() {
        mWorkListener = new LoginUtils.LoginWorkListener() {
            @Override
            public void onSuccess() {
                // The isFinishing check ignores a callback that arrives after the activity has
                // already started to end.
                if (!isFinishing()) {
                    finishWithResultCode(-1);
                }
            }

            @Override
            public void onFail() {
                if (!isFinishing()) {
                    finishWithResultCode(0);
                }
            }
        };

        LoginUtils.getInstance().login(this, mWorkListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // For the authorization request, OK goes on to the access-token step and cancel
            // reports 0. Result 3 is passed through as a network error. Any other code shows the
            // returned error_message, or a generic failure text, and reports 4.
            case 2000: // authorization result
                if (resultCode == Activity.RESULT_OK) {
                    SamsLoginManager.getInstance().startGetAccessTokenActivity(this);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    ToastUtil.toastS(this, getString(R.string.club_tips_login_cancel));
                    finishWithResultCode(0);
                } else if (resultCode == 3) {
                    ToastUtil.toastS(this, getString(R.string.club_tips_login_network_error));
                    finishWithResultCode(resultCode);
                } else {
                    if (data != null) {
                        ToastUtil.toastS(this, data.getStringExtra("error_message"));
                    } else {
                        ToastUtil.toastS(this, getString(R.string.club_tips_login_fail));
                    }
                    finishWithResultCode(4);
                }
                break;
            case 4000: // access token result
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String accessToken = data.getStringExtra("access_token");
                        String apiServerUrl = data.getStringExtra("api_server_url");
                        // Two specific server hosts are replaced by one fixed host before the
                        // value is stored and used; other hosts pass through unchanged. Calling
                        // equalsIgnoreCase on the constant also handles a null extra.
                        if ("cn-api.samsungosp.com".equalsIgnoreCase(apiServerUrl)
                                || "cn-auth.samsungosp.com".equalsIgnoreCase(apiServerUrl)) {
                            apiServerUrl = "cn-auth2.samsungosp.com.cn";
                        }
                        String userId = data.getStringExtra("user_id");
                        SamsungAccountBean bean = new SamsungAccountBean();
                        bean.setAccessToken(accessToken);
                        bean.setApiServerUrl(apiServerUrl);
                        bean.setUserId(userId);
                        // The bean is stored on ClubController before pengtaiLogin starts. This
                        // branch does not finish the activity.
                        ClubController.getInstance().setAccountBean(bean);
                        SamsLoginManager.getInstance().startProgressBar();
                        SamsLoginManager.getInstance().pengtaiLogin(this, accessToken, apiServerUrl);
                    } else {
                        // An OK result with no data only shows a failure toast and leaves the
                        // activity open.
                        ToastUtil.toastS(this, getString(R.string.club_tips_login_fail));
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Shows the returned error_message when data exists, or the generic cancel
                    // text otherwise; both cases report 0.
                    if (data != null) {
                        String errCode = data.getStringExtra("error_code");
                        String errMsg = data.getStringExtra("error_message");
                        ToastUtil.toastS(this, errMsg);
                    } else {
                        ToastUtil.toastS(this, getString(R.string.club_tips_login_cancel));
                    }
                    finishWithResultCode(0);
                } else if (resultCode == 1) {
                    // Result 1 reports 1, failed to login, and any code not listed here reports 4.
                    if (data != null) {
                        String errCode = data.getStringExtra("error_code");
                        String errMsg = data.getStringExtra("error_message");
                        ToastUtil.toastS(this, errMsg);
                    } else {
                        ToastUtil.toastS(this, getString(R.string.club_tips_login_fail));
                    }
                    finishWithResultCode(1);
                } else {
                    ToastUtil.toastS(this, getString(R.string.club_tips_login_fail));
                    finishWithResultCode(4);
                }
                break;
            case 4101: // sign-in result
                // The sign-in request reports -1, which equals Activity.RESULT_OK, whatever its
                // resultCode.
                if (!isFinishing()) {
                    finishWithResultCode(-1);
                }
                break;
            default:
                break;
        }
        // Runs after this method's own handling, so the superclass handling still happens for
        // every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener and resets the shared SamsLoginManager and LoginUtils state, so a
        // later LoginActivity starts without leftovers from this one.
        mWorkListener = null;
        SamsLoginManager.getInstance().clearMembers();
        LoginUtils.getInstance().clearDisposable();
    }

    private void finishWithResultCode(int resultCode) {
        // The first call wins: a later call, such as a work-listener callback after a back press,
        // cannot overwrite the result already set.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        setResult(resultCode);
        finish();
    }
}
