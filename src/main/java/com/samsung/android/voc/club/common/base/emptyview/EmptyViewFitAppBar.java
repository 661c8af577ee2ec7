/*
 * Shows the same status states as EmptyView over a caller's RelativeLayout, using an app-bar
 * layout variant. It hides itself by shrinking to zero size rather than by changing visibility.
 * The constructor inflates and attaches the panel once. setEmptyView, showLoadingView and
 * resetNormalView then change which inner panels, icon, text and buttons are seen, each going
 * through showOrHide to grow or collapse the panel. The retry, return and login buttons behave as
 * in EmptyView, and icons follow the theme only when a state method runs.
 */
package com.samsung.android.voc.club.common.base.emptyview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.util.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EmptyViewFitAppBar {
    /**
     * Set to true when a state method finds night mode on API 29 and above; light icons are drawn
     * while it is false.
     */
    boolean isModeNight=false;
    /**
     * Root of the inflated panel. Here only its background changes, while showing and hiding act
     * on the size of mView.
     */
    private RelativeLayout rl_empty_root;
    private LinearLayout ll_empty_no_login;
    /**
     * Icon-and-message panel shown for loading and for the error states other than NO_DATA and
     * NO_LOGIN.
     */
    private LinearLayout ll_empty_loading;
    private Button bt_reload;
    private Button bt_return_home;
    private ImageView iv_empty_loading_status;
    private TextView tv_empty_loading_status;
    /**
     * Text shown alone in the NO_DATA state.
     */
    private TextView tv_empty_no_data;
    private Button btn_login;

    /**
     * Inflated panel root. Its layout parameters come from addView in initView, and showOrHide
     * relies on them being present.
     */
    private View mView;
    private Context mContext;

    /**
     * Inflates the app-bar layout variant without a parent and lets initView bind and attach it.
     */
    public EmptyViewFitAppBar(Context context, RelativeLayout contentView) {
        this.mContext = context;
        mView = View.inflate(context, R.layout.club_error_view_appbar, null);
        initView(contentView);
    }

    /**
     * Binds the child views used by the state methods and adds the panel so it fills contentView;
     * these are the parameters that showOrHide later resizes.
     */
    private void initView(RelativeLayout contentView) {
        rl_empty_root = (RelativeLayout) mView.findViewById(R.id.rl_empty_root);
        ll_empty_no_login = (LinearLayout) mView.findViewById(R.id.ll_empty_no_login);
        ll_empty_loading = (LinearLayout) mView.findViewById(R.id.ll_empty_loading);
        bt_reload = (Button) mView.findViewById(R.id.bt_reload);
        bt_return_home = (Button) mView.findViewById(R.id.bt_return_home);
        iv_empty_loading_status = (ImageView) mView.findViewById(R.id.iv_empty_loading_status);
        tv_empty_loading_status = (TextView) mView.findViewById(R.id.tv_empty_loading_status);
        tv_empty_no_data = (TextView) mView.findViewById(R.id.tv_empty_no_data);
        btn_login = (Button) mView.findViewById(R.id.btn_login);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        contentView.addView(mView, params);
    }

    /**
     * 默认
     * @param onEmptyClickListener
     * @param Fail
     * @param emptyType
     */
    public void setEmptyView(final OnEmptyClickListener onEmptyClickListener, String Fail, final EmptyType emptyType) {
        // Forwards to the full overload with the default no-data and no-network picture IDs.
        int club_no_data = R.mipmap.club_no_data;
        setEmptyView(onEmptyClickListener, Fail, emptyType, club_no_data, club_no_data, R.mipmap.club_no_network);
    }

    /**
     * RxBus subscription from the login button, replaced on each tap and ended by its first
     * message.
     */
    private Disposable mDisposable;

    private void setEmptyView(final OnEmptyClickListener onEmptyClickListener, String Fail, final EmptyType emptyType, int noDataPic, int loadErrorPic, int noNetworkPic) {
        // Grow the panel to full size and clear the background, buttons and no-data text first, so
        // each case enables only its own parts.
        if(mView!=null){
            showOrHide(true);
            rl_empty_root.setBackgroundColor(mContext.getResources().getColor(R.color.club_base_background));
            bt_reload.setVisibility(View.GONE);
            bt_return_home.setVisibility(View.GONE);
            tv_empty_no_data.setVisibility(View.GONE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES){
                    isModeNight=true;
                }
            }

            // Each type gets the same icon and text as in EmptyView, except that ACCOUNT_EXCEPTION
            // keeps the return button's existing label.
            switch (emptyType) {
                case LOAD_ERROR:
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail_dark));
                    }
                    tv_empty_loading_status.setText(mContext.getString(R.string.loading_fail));
                    bt_reload.setVisibility(View.VISIBLE);
                    break;
                case NO_NETWORK:
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_load_fail_dark));
                    }
                    tv_empty_loading_status.setText(mContext.getString(R.string.loading_fail));
                    bt_reload.setVisibility(View.VISIBLE);
                    break;
                case DATA_DELETED:
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_data_delete));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_data_delete_dark));
                    }
                    tv_empty_loading_status.setText(mContext.getString(R.string.data_deleted));
                    bt_return_home.setVisibility(View.VISIBLE);
                    break;
                // Transparent background with only the no-data text, so content behind the panel
                // shows through.
                case NO_DATA:
                    rl_empty_root.setBackgroundColor(mContext.getResources().getColor(R.color.club_transparent));
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.GONE);
                    tv_empty_no_data.setVisibility(View.VISIBLE);
                    break;
                case NO_COMPETENCE:
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_authority));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_authority_dark));
                    }
                    tv_empty_loading_status.setText(mContext.getString(R.string.no_authority));
                    bt_return_home.setVisibility(View.VISIBLE);
                    break;
                case NO_LOGIN:
                    ll_empty_loading.setVisibility(View.GONE);
                    ll_empty_no_login.setVisibility(View.VISIBLE);
                    break;
                case ACCOUNT_EXCEPTION:
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_abnormal));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_abnormal_dark));
                    }
                    // A null, empty or whitespace-only message falls back to the account_exception
                    // string.
                    if (Fail != null && Fail.trim().length() > 0) {
                        tv_empty_loading_status.setText(Fail);
                    } else {
                        tv_empty_loading_status.setText(mContext.getString(R.string.account_exception));
                    }
                    bt_return_home.setVisibility(View.VISIBLE);
                    break;
            }

            // The handlers are re-created on each call and capture this call's type and listener.
            // A retry shows the loading state before calling back, so onEmptyClickListener must be
            // non-null whenever a case that calls it is clicked.
            bt_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (emptyType) {
                        case NO_DATA:
                            showLoadingView();
                            onEmptyClickListener.setOnClickEmptyErrorListener(emptyType);
                            break;
                        case LOAD_ERROR:
                            showLoadingView();
                            onEmptyClickListener.setOnClickEmptyErrorListener(emptyType);
                            break;
                        case NO_NETWORK:
                            showLoadingView();
                            onEmptyClickListener.setOnClickEmptyErrorListener(emptyType);
                            break;
                        case DATA_DELETED:
                            showLoadingView();
                            onEmptyClickListener.setOnClickEmptyErrorListener(emptyType);
                            break;
                        // Nothing happens for NO_LOGIN; its panel has the separate login button.
                        case NO_LOGIN:
                            break;
                        case NO_COMPETENCE:
                            showLoadingView();
                            onEmptyClickListener.setOnClickEmptyErrorListener(emptyType);
                            break;
                        case ACCOUNT_EXCEPTION:
                            showLoadingView();
                            onEmptyClickListener.setOnClickEmptyErrorListener(emptyType);
                            break;
                    }
                }
            });

            bt_return_home.setOnClickListener(new View.OnClickListener() {
                // Requires mContext to be an Activity, or the cast throws ClassCastException.
                @Override
                public void onClick(View v) {
                    ((Activity)mContext).finish();
                }
            });

            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An offline tap only shows a toast through the app-wide context.
                    if (NetworkUtil.isNetworkAvailable()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        // End an earlier subscription, so only one waits for a login result.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        // Observes String bus events on the main thread; the first String
                        // received, of any value, disposes the subscription.
                        mDisposable = RxBus.getDefault().toObservable(String.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) {
                                        if (s != null) {
                                            // Success is re-posted as
                                            // CommonConfig.RXBUS_LOG_IN_MSG; failure is only
                                            // logged.
                                            if (s.equals("loginSuccess")) {
                                                Log.d("qc", "登录成功");
                                                RxBus.getDefault().post(CommonConfig.RXBUS_LOG_IN_MSG);
                                            } else if (s.equals("loginFail")) {
                                                Log.d("qc", "登录失败");
                                            }
                                        }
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

    }

    /**
     * Shows the waiting state: a full-size panel, the loading panel with the loading icon and
     * waiting text, and both buttons hidden.
     */
    public void showLoadingView() {
        if(mView!=null){
            // INVISIBLE hides the no-data text while keeping its space in the layout.
            tv_empty_no_data.setVisibility(View.INVISIBLE);
            showOrHide(true);
            ll_empty_loading.setVisibility(View.VISIBLE);
            ll_empty_no_login.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES){
                    isModeNight=true;
                }
            }
            if (!isModeNight){
                iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_loading_data));
            }else{
                iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_loading_data_dark));
            }
            tv_empty_loading_status.setText(mContext.getString(R.string.waiting));
            bt_reload.setVisibility(View.GONE);
            bt_return_home.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses the panel to zero size and hides both inner panels. The view stays attached, so
     * any state method can bring it back.
     */
    public void resetNormalView() {
        if(mView!=null){
            showOrHide(false);
            ll_empty_no_login.setVisibility(View.GONE);
            ll_empty_loading.setVisibility(View.GONE);
        }
    }

    // Collapses the view to zero size instead of changing its visibility
    private void showOrHide(boolean isShow) {
        // Changes the parameters given by addView in initView, then sets them again so the parent
        // lays the view out anew. For example, false sets width and height to 0, and true sets
        // both back to MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        if (isShow){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            layoutParams.width = 0;
            layoutParams.height = 0;
        }
        mView.setLayoutParams(layoutParams);
    }

}
