/*
 * Overlays a full-size status panel on a caller's RelativeLayout and switches it between a loading
 * state, several empty or error states, a login prompt, and hidden. The constructor inflates and
 * attaches the panel once. setEmptyView then picks the icon, text and button visibility from an
 * EmptyType and rewires the three buttons. showLoadingView and resetNormalView move the panel to
 * loading or out of sight. Reload switches to loading and hands control back to the caller through
 * OnEmptyClickListener, while the login button opens LoginActivity and waits on RxBus for the
 * result.
 */
package com.samsung.android.voc.club.ui.zircle.emptyview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.util.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 实现所有关于加载状态显示的页面
 */
public class EmptyView {

    /**
     * Inflated root view; every public method except setLoadingStatus returns early when it is
     * null.
     */
    private View mView;
    /**
     * Outer root of the panel; hiding it hides the whole overlay, and its background changes with
     * the state.
     */
    private RelativeLayout relativeLayout;
    /**
     * Not-logged-in panel holding the login button, shown only for NO_LOGIN.
     */
    private LinearLayout linearLayout;
    /**
     * Status panel with the icon and text, used by the loading state and by every error state
     * except NO_DATA and NO_LOGIN.
     */
    private LinearLayout llEmptyLoading;
    private Button btReload;
    private Button btReturnHome;
    private ImageView ivEmptyLoadingStatus;
    private TextView tvEmptyLoadingStatus, tvEmptyNoData;
    private Button btnLogin;
    private Context mContext;
    /**
     * Subscription that waits for the login result; it is replaced on each login click and
     * disposed after the first String it receives.
     */
    private Disposable mDisposable;
    /**
     * Selects the dark icon set. setEmptyView and showLoadingView set it to true when the system
     * is in night mode on Android 10 and later, and both read it when choosing icons.
     */
    boolean isModeNight = false;

    public EmptyView(Context context, RelativeLayout rl) {
        mContext = context;
        // Inflated with no parent, so the view is not attached yet; the explicit MATCH_PARENT
        // params added below make it fill the whole container.
        mView = View.inflate(context, R.layout.club_error_view, null);
        relativeLayout = mView.findViewById(R.id.rl_empty_root);
        linearLayout = mView.findViewById(R.id.ll_empty_no_login);
        llEmptyLoading = mView.findViewById(R.id.ll_empty_loading);

        btReload = mView.findViewById(R.id.bt_reload);
        btReturnHome = mView.findViewById(R.id.bt_return_home);
        ivEmptyLoadingStatus = mView.findViewById(R.id.iv_empty_loading_status);
        tvEmptyLoadingStatus = mView.findViewById(R.id.tv_empty_loading_status);
        tvEmptyNoData = mView.findViewById(R.id.tv_empty_no_data);
        btnLogin = mView.findViewById(R.id.btn_login);
        // Adding the panel as the last child draws it above the container's existing content, so
        // that content stays covered until resetNormalView hides the panel.
        rl.addView(mView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置empty，根据不同的type
     *
     * @param onEmptyClickListener
     * @param title
     * @param type
     */
    public void setEmptyView(final OnEmptyClickListener onEmptyClickListener, String title, final EmptyType type) {
        // Delegates to the private overload, which does all the work; the title is only shown for
        // ACCOUNT_EXCEPTION.
        setEmptyView(onEmptyClickListener, title, type,
                R.mipmap.club_no_data, R.mipmap.club_no_data, R.mipmap.club_no_network);
    }

    /**
     * Shared pieces are reset first so each type only turns on what it needs: the root becomes
     * visible with the base background, and both buttons and the no-data text start hidden. type
     * must not be null, because switching on a null enum throws NullPointerException. The click
     * listeners are set again on every call so they capture the latest type and listener.
     */
    private void setEmptyView(final OnEmptyClickListener listener, String title, final EmptyType type, int nullDefaultPic, int errorDefaultPic, int networkDefaultPic) {
        if (mView == null)
            return;
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.club_base_background));
        btReload.setVisibility(View.GONE);
        btReturnHome.setVisibility(View.GONE);
        tvEmptyNoData.setVisibility(View.GONE);

        // Night mode is only checked on API 29 and later; on older versions isModeNight keeps its
        // current value, which is false by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //获取当前的ui-mode
            if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                isModeNight = true;
            }
        }
        switch (type) {
            case NO_NETWORK://弱网络
                // NO_NETWORK and LOAD_ERROR show the same fail icon, loading_fail text and reload
                // button.
                linearLayout.setVisibility(View.GONE);
                llEmptyLoading.setVisibility(View.VISIBLE);
                if (!isModeNight) {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail));
                } else {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail_dark));
                }
                tvEmptyLoadingStatus.setText(mContext.getString(R.string.loading_fail));
                btReload.setVisibility(View.VISIBLE);
                break;
            case NO_DATA: //无数据
                // NO_DATA makes the root transparent and shows only the no-data text, with no icon
                // and no button.
                relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.club_transparent));
                linearLayout.setVisibility(View.GONE);
                llEmptyLoading.setVisibility(View.GONE);
                tvEmptyNoData.setVisibility(View.VISIBLE);
                break;
            case LOAD_ERROR://加载错误
                linearLayout.setVisibility(View.GONE);
                llEmptyLoading.setVisibility(View.VISIBLE);
                if (!isModeNight) {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail));
                } else {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail_dark));
                }
                tvEmptyLoadingStatus.setText(mContext.getString(R.string.loading_fail));
                btReload.setVisibility(View.VISIBLE);
                break;
            case ACCOUNT_EXCEPTION: //账号异常
                linearLayout.setVisibility(View.GONE);
                llEmptyLoading.setVisibility(View.VISIBLE);
                if (!isModeNight)
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_abnormal));
                else {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_abnormal_dark));
                }
                // A title that is null or only whitespace, such as "  ", falls back to the
                // account_exception string; any other title is shown as given.
                if (null != title && title.trim().length() > 0)
                    tvEmptyLoadingStatus.setText(title);
                else
                    tvEmptyLoadingStatus.setText(mContext.getString(R.string.account_exception));
                // ACCOUNT_EXCEPTION, NO_COMPETENCE and DATA_DELETED offer return-home instead of
                // reload.
                btReturnHome.setVisibility(View.VISIBLE);
                break;
            case NO_COMPETENCE: //无权限查看
                linearLayout.setVisibility(View.GONE);
                llEmptyLoading.setVisibility(View.VISIBLE);
                if (!isModeNight) {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_authority));
                } else {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_authority_dark));
                }
                tvEmptyLoadingStatus.setText(mContext.getString(R.string.no_authority));
                btReturnHome.setVisibility(View.VISIBLE);
                break;
            case NO_LOGIN://未登录状态
                // NO_LOGIN shows only the login panel; neither the status icon nor the reload
                // button appears.
                llEmptyLoading.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case DATA_DELETED://已删除
                linearLayout.setVisibility(View.GONE);
                llEmptyLoading.setVisibility(View.VISIBLE);
                if (!isModeNight) {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_data_delete));
                } else {
                    ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_data_delete_dark));
                }
                tvEmptyLoadingStatus.setText(mContext.getString(R.string.data_deleted));
                btReturnHome.setVisibility(View.VISIBLE);
                break;
        }
        //点击重试
        btReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload is only visible for NO_NETWORK and LOAD_ERROR. For any other type, the
                // panel switches to loading before the caller is told which type to retry.
                switch (type) {
                    case NO_LOGIN://未登录状态点击重试不需要处理
                        break;
                    default:
                        showLoadingView();
                        listener.setOnClickEmptyErrorListener(type);
                        break;
                }
            }
        });

        //点击返回首页
        btReturnHome.setOnClickListener(new View.OnClickListener() {
            // Return home finishes the hosting screen, so mContext must be an Activity or the cast
            // throws ClassCastException.
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });

        //登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a short toast is shown and no subscription is made.
                if (NetworkUtil.isNetworkAvailable()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    // An earlier subscription is disposed first so repeated taps leave only one
                    // listener waiting for the login result.
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                    // Events are delivered on the main thread, and subscription work runs on the
                    // io scheduler.
                    mDisposable = RxBus.getDefault().toObservable(String.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String loginStatus) {
                                    // Any String ends the wait: success, failure and any other
                                    // value all reach the dispose below, and only "loginSuccess"
                                    // triggers the global notice.
                                    if (loginStatus != null) {
                                        if (loginStatus.equals("loginSuccess")) {
                                            Log.d("qc", "登录成功");
                                            //登录成功后全局通知重新请求数据
                                            RxBus.getDefault().post(CommonConfig.RXBUS_LOG_IN_MSG);

                                        } else if (loginStatus.equals("loginFail")) {
                                            Log.d("qc", "登录失败");
                                        }
                                    }

                                    //取消订阅
                                    if (mDisposable != null && !mDisposable.isDisposed()) {
                                        mDisposable.dispose();
                                    }
                                }
                            });
                } else {
                    ToastUtil.toastS(ClubController.getContext(), R.string.club_network_no);
                }
            }
        });
    }


    /**
     * 显示加载数据
     */
    public void showLoadingView() {
        // Shows the waiting state: the status panel with the loading icon and waiting text, and no
        // buttons. The no-data text is made INVISIBLE rather than GONE, so it still takes up
        // layout space.
        if (mView == null)
            return;
        tvEmptyNoData.setVisibility(View.INVISIBLE);
        relativeLayout.setVisibility(View.VISIBLE);
        llEmptyLoading.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //获取当前的ui-mode
            if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                isModeNight = true;
            }
        }
        if (!isModeNight) {
            ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_loading_data));

        } else {
            ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_loading_data_dark));
        }
        tvEmptyLoadingStatus.setText(mContext.getString(R.string.waiting));
        btReload.setVisibility(View.GONE);
        btReturnHome.setVisibility(View.GONE);
    }

    /**
     * 设置view为正常状态，不显示任何提示，用于直接显示正常的view
     */
    public void resetNormalView() {
        // Hides the root and both panels so the container's own content shows. Button and text
        // settings from the last state are left as they were.
        if (mView == null)
            return;
        relativeLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        llEmptyLoading.setVisibility(View.GONE);
    }

    /**
     * 设置黑暗模式下是否显示图标
     */
    public void setLoadingStatus(boolean isModeNight) {
        // The parameter shadows the isModeNight field, so this method only changes the icon and
        // background and leaves the field used by the other methods unchanged. Dark mode clears
        // the icon entirely, while light mode restores the loading icon.
        if (isModeNight) {
            ivEmptyLoadingStatus.setImageDrawable(null);
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.club_zircle_darkmode_background));
        } else {
            ivEmptyLoadingStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_loading_data));
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.club_base_background));
        }
    }
}
