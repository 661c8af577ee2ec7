/*
 * Runs the star-coin exchange screen. The presenter is built through a ViewModelProvider, which
 * keeps one instance for this activity across configuration changes. Integer states posted on the
 * presenter's star-state LiveData drive every dialog, loading overlay and navigation step. A
 * login-success string on RxBus and a retry click on the empty view both call getUserInfo again.
 * Confirm buttons pass the state that opened their dialog back to earnPoint, and a StarReceiver
 * registered in initData forwards its confirm callback to isRegisterStar(true).
 */
package com.samsung.android.voc.club.ui.star;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.databinding.ClubActivityStarExchageBinding;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogActivity;
import com.samsung.android.voc.club.ui.star.contract.StarExChageContract;
import com.samsung.android.voc.club.ui.star.error.IError;
import com.samsung.android.voc.club.ui.star.presenter.StarExchagePresenter;
import com.samsung.android.voc.club.ui.star.receiver.StarReceiver;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ReceiverManager;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class StarExchageActivity extends BaseBindingActivity<ClubActivityStarExchageBinding, StarExchagePresenter>
        implements StarExChageContract.IView, OnEmptyClickListener {
    /**
     * 登录成功事件订阅
     */
    private Disposable mLoginScribe;
    /**
     * Null until initView creates it on the root layout, so every view callback below checks it
     * before use.
     */
    private EmptyView mEmptyView;
    /**
     * Registered with ReceiverManager in initData and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private StarReceiver mStarReceiver;


    @Override
    public int initVariableId() {
        return BR.starviewmodel;
    }

    @Override
    protected StarExchagePresenter getPresenter() {
        // The anonymous factory can build only StarExchagePresenter, and ViewModelProvider returns
        // the stored instance if one already exists for this activity.
        return new ViewModelProvider(this, new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (modelClass.isAssignableFrom(StarExchagePresenter.class)) {
                    return (T) new StarExchagePresenter();
                } else {
                    // Any other requested class fails here rather than being built with the wrong
                    // type.
                    throw new IllegalArgumentException("UnKnow view model class " + modelClass);
                }
            }
        }).get(StarExchagePresenter.class);
    }


    @Override
    protected void initView() {
        mEmptyView = new EmptyView(this, binding.starLlRoot);
        setAutoLogin(true);//自动登录机制
    }

    @Override
    protected void initListener() {
        UsabilityLogger.pageLog("SBSC10");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.postStarDefaultAction();//界面生命周期感知
    }

    @Override
    protected void initData() {

        // Only the confirm callback acts; a cancel from the receiver leaves the presenter
        // untouched.
        mStarReceiver = new StarReceiver(this, new StarReceiver.OnUserClickListener() {
            @Override
            public void starComfirm() {
                mPresenter.isRegisterStar(true);
            }

            @Override
            public void starCancle() {

            }
        });
        ReceiverManager.getInstance().register(mStarReceiver);
        mPresenter.getUserInfo();//开始自动登录、数据获取
        // Observing with the activity as lifecycle owner delivers states only while it is active
        // and drops the observer on destroy. State 1 opens a confirm prompt (dialog type 0);
        // states 2, 4 and 5 open result messages (type 1); 6 opens GlobalDialogActivity; 7 and 8
        // show and hide the progress overlay; 10 routes to the main page. Any other value, such as
        // 3 or 9, is ignored.
        mPresenter.getStarStateMutableLiveData().observe(this, (state) -> {
            switch (state) {
                case 1:
                    starShowDialog(0, StringUtil.getString(R.string.club_star_dialog_comfirm), state);
                    UsabilityLogger.eventLog("SBSC10", "ECMC64");
                    break;
                case 2:
                    starShowDialog(1, StringUtil.getString(R.string.club_star_dialog_exchage_success), state);
                    // LocalBroadcastManager reaches only receivers registered inside this app
                    // process.
                    Intent intent = new Intent("EXCHANGE_RECEIVER_ACTION");
                    LocalBroadcastManager.getInstance(StarExchageActivity.this).sendBroadcast(intent);//发送更新金币数量广播
                    break;
                case 4:
                    starShowDialog(1, StringUtil.getString(R.string.club_star_dialog_exchage_fail), state);
                    break;
                case 5:
                    starShowDialog(1, StringUtil.getString(R.string.club_star_dialog_current_no_exchage), state);
                    break;
                case 6://用户未注册星灿计划
                    unRegistDialog();//引导跳转别的界面
                    break;
                case 7://显示全屏请求进度框
                    showRequestLoading();
                    break;
                case 8://隐藏全屏请求进度框
                    hideRequestLoading();
                    break;
                case 10://跳转到主页
                    LinkCenter.route(this, "voc://view/main");
                    break;
            }
        });
    }

    /**
     * 星灿计划弹窗设置
     *
     * @param types 弹窗类型
     */
    private void starShowDialog(int types, String contentMsg, int starState) {
        // Because the dialog cannot be cancelled, only its buttons close it, and every confirm
        // goes through earnPoint.
        SingleBtnDialog singleBtnDialog = new SingleBtnDialog(this, types);
        singleBtnDialog.setTitle(StringUtil.getString(R.string.club_star_dialog_title));
        singleBtnDialog.setContent(contentMsg);
        singleBtnDialog.setCancleable(false);
        singleBtnDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                //触发请求业务
                mPresenter.earnPoint(starState);
                singleBtnDialog.dismiss();
            }

            @Override
            public void doAterCencel() {
                singleBtnDialog.dismiss();
            }
        });
        singleBtnDialog.show();
    }

    /**
     * 显示全屏Loading
     */
    private void showRequestLoading() {
        ProgressDialogUtils.showLoading(this, StringUtil.getString(R.string.club_star_dialog_exchange_coins), false);
    }

    /**
     * 隐藏全屏Loading
     */
    private void hideRequestLoading() {
        ProgressDialogUtils.stopLoading();
    }

    /**
     * 跳转到另一个Activity，引导用户去注册星灿计划
     */
    private void unRegistDialog() {
        Intent intent = new Intent(this, GlobalDialogActivity.class);
        startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_star_exchage;
    }

    @Override
    public void showLoading() {
        if (mEmptyView != null) {
            mEmptyView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Every empty-view click reloads user info, whatever the EmptyType.
        mPresenter.getUserInfo();
    }


    /**
     * 创建登录Rxbus订阅
     * 保存引用
     * 添加到事件管理中
     */
    @Override
    public void registerRxBus() {
        // Only String events are received, and only the exact string "loginSuccess" triggers a
        // reload; any other string is ignored.
        mLoginScribe = RxBus.getDefault().toObservable(String.class)
                .subscribe((signInSuccess) -> {
                    if ("loginSuccess".equals(signInSuccess)) {//广播事件监听
                        mPresenter.getUserInfo();//登录成功加载用户数据
                    }
                });
        //添加订阅
        mPresenter.addDisposable(mLoginScribe);
    }

    /**
     * 在源头取消订阅
     */
    @Override
    public void removeRxBus() {
        mPresenter.removeDisposable(mLoginScribe);
    }

    /**
     * 显示网络错误
     *
     * @param iError 这里是网络的状态
     */
    @Override
    public void showNetWorkError(IError<EmptyType> iError) {
        if (mEmptyView != null) {
            // For a NetWorkError the data is an EmptyType derived from the message, which chooses
            // between the no-login and load-error views.
            mEmptyView.setEmptyView(this, iError.getMesage(), iError.getErrorData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverManager.getInstance().unregister(mStarReceiver);
    }
}
