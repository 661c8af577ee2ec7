/*
 * Drives the star-coin exchange screen. It loads login info and the coin balance, converts coins
 * into an exchangeable count, asks the rewards SDK for a points total, and runs the exchange
 * request. Results go into a StarExchageViewModel for binding and into an integer LiveData whose
 * values select UI states. Network calls go through StarExchangeModel.invoke with MyReponse
 * callbacks, while SDK callbacks are moved to the main thread before they touch LiveData. When an
 * exchange request finishes, the points total is fetched again through the SDK.
 */
package com.samsung.android.voc.club.ui.star.presenter;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.star.bean.StarExchageBean;
import com.samsung.android.voc.club.ui.star.bean.StarExchageViewModel;
import com.samsung.android.voc.club.ui.star.contract.StarExChageContract;
import com.samsung.android.voc.club.ui.star.error.IError;
import com.samsung.android.voc.club.ui.star.error.NetWorkError;
import com.samsung.android.voc.club.ui.star.model.StarExchangeModel;
import com.samsung.android.voc.club.ui.star.result.MyReponse;
import com.samsung.android.voc.club.ui.star.utils.MaskUtils;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StarExchagePresenter extends BasePresenter<StarExChageContract.IView> {
    private static final String TAG = StarExchagePresenter.class.getSimpleName();
    private StarExchangeModel mStarExchangeModel;
    private StarExchageViewModel mStarExchageViewModel;
    /**
     * Holds integer UI state codes; every write uses setValue, which must run on the main thread.
     */
    private MutableLiveData<Integer> mStarStateUILiveData;


    public StarExchagePresenter() {
        mStarExchangeModel= getModel(StarExchangeModel.class);
        mStarExchageViewModel = new StarExchageViewModel();
        mStarStateUILiveData=new MutableLiveData<>();
    }
    public StarExchageViewModel getStarExchageViewModel() {
        return mStarExchageViewModel;
    }
    public MutableLiveData<Integer> getStarStateMutableLiveData(){
        return mStarStateUILiveData;
    }

    /**
     * 获取用户信息、账号绑定状态
     */
    public void getUserInfo(){
        // invoke applies RxSchedulers.io_main, so the callbacks below run on the main thread and
        // can call setValue directly.
        mStarExchangeModel.invoke(mStarExchangeModel.getUserInfo(),new MyReponse<UserLoginBean>(){

            @Override
            protected void reponseData(UserLoginBean data) {
                if (mView != null) {
                    mView.showLoading();
                }

                // The account label and its visibility are refreshed on every successful load,
                // whatever the signing status is.
                mStarExchageViewModel.setSAAccount(MaskUtils.maskSAAccountInfo());
                mStarExchageViewModel.setSamsungAccountVisible(PlatformUtils.isSamsungDevice()? View.VISIBLE : View.GONE);

                // A null userinfo leaves both the view model and the UI state unchanged.
                UserInformationBean userinfoBean = data.getUserinfo();
                if (userinfoBean != null ){
                    if (userinfoBean.getSigStatus() == 1){
                        // 已签名处理
                        mStarStateUILiveData.setValue(10);
                    }else{
                        mStarExchageViewModel.setUserId(userinfoBean.getUId());
                        mStarExchageViewModel.setNikeName(userinfoBean.getUserName());

                        // StarCoins already holds the credits merged in by
                        // StarExchangeModel.getUserInfo when both payloads were present. The
                        // exchangeable count is derived from the value just stored.
                        mStarExchageViewModel.setCurrentCoinsCount(userinfoBean.getStarCoins());
                        mStarExchageViewModel.setexchageCoinsCount(exchageCoindsCount(mStarExchageViewModel.getCurrentCoinsCountF().get()));
                    }
                }
            }

            @Override
            protected void errorMsg(IError error) {
                if (mView!=null){
                    // Network failures get the dedicated network error view; any other error is
                    // shown as a plain message.
                    if (error instanceof NetWorkError) {
                        mView.showNetWorkError(error);
                    }else {
                        mView.showMsg(error.getMesage());
                    }
                }
                // This report runs even with no view attached, and it is tagged with the
                // login/getloginuserinfo endpoint.
                if ("数据转换异常".equals(error.getMesage())){
                    ErrorPostUtil.PostErrorForUM("login/getloginuserinfo");
                }

            }

            @Override
            public void onFinish() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 兑换星币
     */
    public void earnPoint(int staruiState) {
        // Only state 1 starts an exchange; any other value returns with no request and no state
        // change.
        switch(staruiState) {
            case 1 :
                // State 7 is posted before the request starts, so the UI changes even if the
                // request later fails.
                mStarStateUILiveData.setValue(7);
                mStarExchangeModel.invoke(mStarExchangeModel.earnPoint(), new MyReponse<StarExchageBean>() {
                    @Override
                    protected void reponseData(StarExchageBean data) {
                        // The returned points are stored first, then states 2 and 8 are posted in
                        // that order, followed by the swap of the two visibility flags.
                        mStarExchageViewModel.setexchageCoinsCountZ(data.getPoints());

                        // 兑换状态 UI
                        mStarStateUILiveData.setValue(2);
                        //星币成功显示
                        mStarStateUILiveData.setValue(8);
                        mStarExchageViewModel.setExchageSuccess(View.VISIBLE);
                        mStarExchageViewModel.setExchagecurrentCoinsSuccess(View.GONE);
                    }

                    @Override
                    protected void errorMsg(IError error) {
                        //兑换失败状态
                        mStarStateUILiveData.setValue(8);
                        // On failure, 8 is posted before 4, the reverse of the success path's
                        // final pair.
                        mStarStateUILiveData.setValue(4);

                        if ("数据转换异常".equals(error.getMesage())){
                            ErrorPostUtil.PostErrorForUM("mygalaxy/earnpoints");
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Passing false sends the SDK result to the total-count field, not to
                        // isRegisterStar.
                        getExchageCoinsCountAction(false);
                    }
                });
                break;
        }

    }

    /**
     * 星币转换
     */
    private int exchageCoindsCount(float currentCoinsCount){
        // Counts above 10 are divided by 10 and rounded half up, so 25 gives 3 and 14 gives 1.
        // Counts above 0 up to 10 round up to 1, so 7 gives 1, and 0 gives 0.
        return  (currentCoinsCount>10? Math.round(currentCoinsCount/10): currentCoinsCount<=10?(int)(Math.ceil(currentCoinsCount/10)):0);
    }

    /**
     * 页面初始化UI处理
     */
    public void isRegisterStar(boolean isRegister){
        if (isRegister){
            // Reads the coin count stored by getUserInfo, so the state is only right after that
            // load has filled the view model.
            if (mStarExchageViewModel.getCurrentCoinsCountF().get()>0) {
                // 已绑定星币卡并且有积分
                mStarStateUILiveData.setValue(1);
            }else{
                // 已绑定星币卡但是没有积分
                mStarStateUILiveData.setValue(5);
            }
        }else{
            //未绑定星币卡
            mStarStateUILiveData.setValue(6);
        }
    }

    /**
     * 交换星币错误状态
     */
    public void postStarDefaultAction(){
        // Posts state 9 with no other side effect; callers decide when it applies.
        mStarStateUILiveData.setValue(9);
    }
    /**
     * 获取可交换星币总数
     */
    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getExchageCoinsCountAction(true);
        }
    });

    /**
     * 星粉直接获取星币
     */
    private void getExchageCoinsCountAction(boolean isreister){
        // Samsung devices call the SDK without a token, while other devices pass the access token
        // from LoginUtils. The device flag is kept in the listener for error handling.
        if (PlatformUtils.isSamsungDevice()){
            RewardsSDK.getRewardsPoint("REWARDS_APP_ID_PLACEHOLDER", new RewordPoint(isreister,true));
        }else{
            // 星云登录获取token
            String mToken = LoginUtils.getSamsungAccessToken(ClubController.getContext());
            RewardsSDK.getRewardsPoint("REWARDS_APP_ID_PLACEHOLDER", mToken, new RewordPoint(isreister,false));
        }
    }

    /**
     * SDK listener whose two flags, fixed at construction, decide where a result goes and whether
     * an error forces logout.
     */
    private class RewordPoint implements RewardsGetPointListener{
        private boolean mIsRegister;
        private boolean mIsSamsungDevice;
        public RewordPoint(boolean isRegister,boolean isSamsungDevice){
            this.mIsRegister=isRegister;
            this.mIsSamsungDevice=isSamsungDevice;
        }
        @Override
        public void onGetPoint(int point) {
            // The value is re-emitted on the main thread because the SDK's callback thread is not
            // assumed to be the main thread, and isRegisterStar calls setValue.
            Observable.just(Integer.valueOf(point))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        // In registration mode, -1 means not registered and any other value,
                        // including 0, counts as registered. Otherwise only non-negative totals
                        // are stored.
                        if (mIsRegister){
                            isRegisterStar(integer!=-1);
                        }else if(integer>=0){
                            mStarExchageViewModel.setExchangeTotalCoinsCountZ(integer);
                        }
                    });
        }

        @Override
        public void onError(String errorCode) {
            SCareLog.e(TAG,"getReword Point error---"+errorCode);
            // 非三星设备上出现 SCR0007 时清除登录信息并通知退出登录
            if (!mIsSamsungDevice&&errorCode!=null&&errorCode.contains("SCR0007")){
                // All three stored login entries are cleared before the in-memory user bean is
                // reset and the logout event is posted, so subscribers to that event find no
                // stored session.
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_info_bean");
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_access_token");
                LoginUtils.setmUserBean(null);
                RxBus.getDefault().post("logoutSuccess");
            }
        }
    }


}
