/*
 * Lays a full-size status panel over a caller's RelativeLayout to show loading, empty, error,
 * permission, deleted-data or login-required states in place of content. A constructor inflates
 * the panel, binds its child views and adds it at MATCH_PARENT size. setEmptyView then resets the
 * buttons and shows the parts that match an EmptyType, showLoadingView switches to a waiting
 * state, and resetNormalView hides the panel again. The icon pair for the current state is kept in
 * fields so that updateDarkModeUI can redraw it after a theme switch. The buttons either hand a
 * retry back through OnEmptyClickListener, finish the host Activity, or start login and wait for
 * one RxBus message.
 */
package com.samsung.android.voc.club.common.base.emptyview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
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

public class EmptyView {

    /**
     * Whether the current configuration is night mode. Each state method refreshes it from uiMode
     * on API 29 and above; on older versions it keeps its false default, so light icons are drawn.
     */
    boolean isModeNight=false;
    /**
     * Root of the inflated panel; its visibility and background decide whether the overlay is seen
     * and whether content behind it shows through.
     */
    private RelativeLayout rl_empty_root;
    /**
     * Panel holding the login button, shown only in the NO_LOGIN state.
     */
    private LinearLayout ll_empty_no_login;
    /**
     * Icon-and-message panel used by the loading state and by every error state except NO_DATA and
     * NO_LOGIN.
     */
    private LinearLayout ll_empty_loading;
    /**
     * Retry button, made visible only for LOAD_ERROR and NO_NETWORK.
     */
    private Button bt_reload;
    /**
     * Button that finishes the host Activity; it is shown for ACCOUNT_EXCEPTION, DATA_DELETED and
     * NO_COMPETENCE.
     */
    private Button bt_return_home;
    private ImageView iv_empty_loading_status;
    private TextView tv_empty_loading_status;
    /**
     * No-data text, shown alone in the NO_DATA state; updateDarkModeUI also checks its visibility
     * before replacing the background.
     */
    private TextView tv_empty_no_data;
    private Button btn_login;

    /**
     * Returns the inflated overlay root so callers can reach the attached panel directly.
     */
    public View getmView() {
        return mView;
    }

    public View mView;

    /**
     * Inflates the standard panel layout without a parent, then initView binds its views and
     * attaches it to contentView.
     */
    public EmptyView(Context context, RelativeLayout contentView) {
        this.mContext = context;
        mView = View.inflate(context, R.layout.club_error_view, null);
        initView(contentView);
    }

    /**
     * Uses the top-variant layout and binds the same child views inline instead of calling
     * initView, then attaches the panel the same way. Both layouts must provide the same view IDs,
     * or the state methods will meet null views.
     */
    public EmptyView(Context context, RelativeLayout contentView, int Check) {
        this.mContext = context;
        mView = View.inflate(context, R.layout.club_error_view_top, null);
        ll_empty_loading = (LinearLayout) mView.findViewById(R.id.ll_empty_loading);
        bt_reload = (Button) mView.findViewById(R.id.bt_reload);
        bt_return_home = (Button) mView.findViewById(R.id.bt_return_home);
        iv_empty_loading_status = (ImageView) mView.findViewById(R.id.iv_empty_loading_status);
        rl_empty_root = (RelativeLayout) mView.findViewById(R.id.rl_empty_root);
        tv_empty_loading_status = (TextView) mView.findViewById(R.id.tv_empty_loading_status);
        tv_empty_no_data = (TextView) mView.findViewById(R.id.tv_empty_no_data);
        btn_login = (Button) mView.findViewById(R.id.btn_login);
        ll_empty_no_login = (LinearLayout) mView.findViewById(R.id.ll_empty_no_login);
        // Fill the whole content view so the panel covers its other children; being added last, it
        // draws above earlier children of the RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        contentView.addView(mView, params);

    }

    /**
     * Looks up every child view the state methods use, then adds the panel so it fills
     * contentView. It must run only once per instance, because adding a view that already has a
     * parent throws.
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
        // Forwards to the full overload, passing the default no-data picture for both the no-data
        // and load-error slots and the no-network picture for the last slot.
        int club_no_data = R.mipmap.club_no_data;
        setEmptyView(onEmptyClickListener, Fail, emptyType, club_no_data, club_no_data, R.mipmap.club_no_network);
    }

    /**
     * RxBus subscription opened by the login button. It is disposed before a new one opens and
     * after its first message, so at most one is active per view.
     */
    private Disposable mDisposable;

    /**
     * Light and dark icon of the state drawn last, starting at the loading icons. updateDarkModeUI
     * redraws from this pair, and the NO_DATA and NO_LOGIN cases leave it unchanged.
     */
    private int mStatusIcon = R.mipmap.club_ic_loading_data;
    private int mStatusIconDark = R.mipmap.club_ic_loading_data_dark;

    /**
     * 自定义，传入错误图片资源
     * @param onEmptyClickListener
     * @param Fail
     * @param emptyType
     * @param noDataPic
     * @param loadErrorPic
     * @param noNetworkPic
     */
    private void setEmptyView(final OnEmptyClickListener onEmptyClickListener, String Fail, final EmptyType emptyType, int noDataPic, int loadErrorPic, int noNetworkPic) {
        // Reset the shared parts first: show the root with the opaque background and hide both
        // buttons and the no-data text. Each case below then turns on only what its state needs,
        // and nothing lingers from the previous state.
        if(mView!=null){
            rl_empty_root.setVisibility(View.VISIBLE);
            rl_empty_root.setBackgroundColor(mContext.getResources().getColor(R.color.club_base_background));
            bt_reload.setVisibility(View.GONE);
            bt_return_home.setVisibility(View.GONE);
            tv_empty_no_data.setVisibility(View.GONE);
            // Night detection runs only on API 29 and above; below that, isModeNight stays false
            // and the light icons are used.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES){
                    isModeNight=true;
                }else{
                    isModeNight=false;
                }
            }


            // emptyType must be non-null, since switching on a null enum throws
            // NullPointerException.
            switch (emptyType) {
                case ACCOUNT_EXCEPTION:

                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    // Record the pair before drawing, so a later updateDarkModeUI picks this
                    // state's icon in the other theme.
                    mStatusIcon = R.mipmap.club_ic_no_abnormal;
                    mStatusIconDark = R.mipmap.club_ic_no_abnormal_dark;
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_abnormal));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_abnormal_dark));
                    }
                    // The caller's message is used only if it has non-whitespace text; for example
                    // null or "  " falls back to the account_exception string.
                    if (Fail != null && Fail.trim().length() > 0) {
                        tv_empty_loading_status.setText(Fail);
                    } else {
                        tv_empty_loading_status.setText(mContext.getString(R.string.account_exception));
                    }
                    // This state reuses the return button with a fixed label. The label stays set
                    // for later DATA_DELETED or NO_COMPETENCE states, which show the same button
                    // without setting text.
                    bt_return_home.setText("返回");
                    bt_return_home.setVisibility(View.VISIBLE);
                    break;
                // LOAD_ERROR and NO_NETWORK draw the same icon and message, and both offer the
                // retry button.
                case LOAD_ERROR:
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    mStatusIcon = R.mipmap.club_ic_load_fail;
                    mStatusIconDark = R.mipmap.club_ic_load_fail_dark;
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
                    mStatusIcon = R.mipmap.club_ic_load_fail;
                    mStatusIconDark = R.mipmap.club_ic_load_fail_dark;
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
                    mStatusIcon = R.mipmap.club_ic_data_delete;
                    mStatusIconDark = R.mipmap.club_ic_data_delete_dark;
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_data_delete));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_data_delete_dark));
                    }
                    tv_empty_loading_status.setText(mContext.getString(R.string.data_deleted));
                    bt_return_home.setVisibility(View.VISIBLE);
                    break;
                // Shows only the no-data text over a transparent background, so content behind the
                // panel stays visible; the icon pair is not touched.
                case NO_DATA:
                    rl_empty_root.setBackgroundColor(mContext.getResources().getColor(R.color.club_transparent));
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.GONE);
                    tv_empty_no_data.setVisibility(View.VISIBLE);
                    break;
                case NO_COMPETENCE:
                    ll_empty_no_login.setVisibility(View.GONE);
                    ll_empty_loading.setVisibility(View.VISIBLE);
                    mStatusIcon = R.mipmap.club_ic_no_authority;
                    mStatusIconDark = R.mipmap.club_ic_no_authority_dark;
                    if (!isModeNight){
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_authority));
                    }else{
                        iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_no_authority_dark));
                    }
                    tv_empty_loading_status.setText(mContext.getString(R.string.no_authority));
                    bt_return_home.setVisibility(View.VISIBLE);
                    break;
                // Shows only the login panel; no icon or message is set for this state.
                case NO_LOGIN:
                    ll_empty_loading.setVisibility(View.GONE);
                    ll_empty_no_login.setVisibility(View.VISIBLE);
                    break;
            }

            // The handlers are replaced on each call, so they capture this call's emptyType and
            // listener. A retry first switches to the loading state and then asks the listener to
            // reload, leaving the listener to replace the waiting state with the result.
            // onEmptyClickListener must be non-null for any case that calls it.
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
                        // NO_LOGIN does nothing here; that state offers btn_login instead.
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

            // 返回首页
            bt_return_home.setOnClickListener(new View.OnClickListener() {
                // mContext must be an Activity, or the cast throws ClassCastException on click.
                @Override
                public void onClick(View v) {
                    ((Activity)mContext).finish();
                }
            });

            // 登录
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network, a short toast is shown through the app-wide context and
                    // no login is started.
                    if (NetworkUtil.isNetworkAvailable()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        // Drop any subscription left from an earlier tap, so repeated taps do not
                        // stack listeners.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        // Listens for String events on the bus, delivered on the main thread. The
                        // first String received, whatever its value, ends the subscription, so it
                        // serves a single login attempt.
                        mDisposable = RxBus.getDefault().toObservable(String.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) {
                                        if (s != null) {
                                            // A success result is relayed as
                                            // CommonConfig.RXBUS_LOG_IN_MSG for other subscribers;
                                            // a failure is only logged.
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
     * Switches to the waiting state: opaque background, the loading panel with the theme-matched
     * loading icon and the waiting text, and both buttons hidden. It also resets the icon pair, so
     * a theme switch during loading keeps the loading icon.
     */
    public void showLoadingView() {
        if(mView!=null){
            rl_empty_root.setBackgroundColor(mContext.getResources().getColor(R.color.club_base_background));
            // INVISIBLE rather than GONE hides the no-data text but keeps its space in the layout.
            // Because the text is no longer VISIBLE, updateDarkModeUI will apply the opaque
            // background.
            tv_empty_no_data.setVisibility(View.INVISIBLE);
            rl_empty_root.setVisibility(View.VISIBLE);
            ll_empty_loading.setVisibility(View.VISIBLE);
            ll_empty_no_login.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES){
                    isModeNight=true;
                }else{
                    isModeNight=false;
                }
            }
            if (!isModeNight){
                iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_loading_data));
            }else{
                iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.club_ic_loading_data_dark));
            }
            tv_empty_loading_status.setText(mContext.getString(R.string.waiting));
            mStatusIcon = R.mipmap.club_ic_loading_data;
            mStatusIconDark = R.mipmap.club_ic_loading_data_dark;
            bt_reload.setVisibility(View.GONE);
            bt_return_home.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the root and both inner panels without detaching the view, so any state method can
     * show it again; buttons and texts keep their last values.
     */
    public void resetNormalView() {
        if(mView!=null){
            rl_empty_root.setVisibility(View.GONE);
            ll_empty_no_login.setVisibility(View.GONE);
            ll_empty_loading.setVisibility(View.GONE);
        }
    }

    /**
     * 切换深色模式调用
     */
    public void updateDarkModeUI() {
        // Re-reads the background (kept as is in the no-data state), text colour and status icon
        // from resources so they follow the current configuration. Does nothing below API 29.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if(mView!=null && tv_empty_no_data.getVisibility()!=View.VISIBLE){
                mView.setBackground(mContext.getResources().getDrawable(R.color.club_base_background));
            }
            if(tv_empty_loading_status!=null){
                // Re-reads the text colour resource so it resolves against the current day or
                // night configuration.
                tv_empty_loading_status.setTextColor(mContext.getResources().getColor(R.color.club_msg_text_title));
            }
            if(iv_empty_loading_status!=null){
                // For example, after DATA_DELETED in night mode this draws
                // club_ic_data_delete_dark, and after a switch back to day it draws
                // club_ic_data_delete.
                isModeNight = (mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES;
                iv_empty_loading_status.setImageDrawable(mContext.getResources().getDrawable(isModeNight ? mStatusIconDark : mStatusIcon));
            }
        }
    }

    /**
     * Context used to read resources and start LoginActivity; on the return button it is also cast
     * to the Activity to finish.
     */
    private Context mContext;


}
