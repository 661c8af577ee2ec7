/*
 * Floating-action-button entry for daily sign-in that keeps its title, icon and background color
 * in step with the sign state reported by several sources. Creating the single instance subscribes
 * to two one-shot bus events, asks the server for the logged-in user's sign status, and sets the
 * initial look from LoginUtils.isSign(). Look changes go through setSignedState or
 * setUnSignedState, and the matching day of month, or -1, is written to the "club_sign"
 * preferences under "club_sign_stat". A tap checks the network and logs events. It then sends a
 * logged-out user to login, tells a user whose title already reads signed that they are done, or
 * posts the sign request.
 */
package com.samsung.android.voc.club.fab;

import android.content.Intent;
import android.text.format.Time;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.home.SignLoginUpdateBean;
import com.samsung.android.voc.club.bean.home.SignMsgBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.data.fab.FabItemModel;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.widget.SMToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SignFabIem extends FabItemModel {
    /**
     * Subscription opened by startLogin and replaced on each logged-out tap.
     */
    private Disposable mDisposable;
    /**
     * One-shot listener for SignMsgBean, set to null once it fires.
     */
    private Disposable mSignDisposable;
    /**
     * One-shot listener for SignLoginUpdateBean, disposed once it fires.
     */
    private Disposable mSignLoginDisposable;

    /**
     * Both bus listeners are in place before the server request starts. The server reply arrives
     * asynchronously, so it can change the look chosen at the end of this constructor.
     */
    private SignFabIem() {
        updateSignStateIfAlreadySign();
        checkAndUpdateSignState();
        // When isSign() returns false, today's day is stored and the signed look is set. When it
        // returns true, the unsigned look is set without touching storage, and from is assigned
        // only on that branch.
        if(!LoginUtils.isSign()){
            saveTodaySignedState();
        } else {
            setUnSignedState();
            this.from = "club";
        }
        purpose = 4;
    }

    /**
     * With needSaveState true, as in the server-driven refresh, the stored day is also reset to
     * -1. With false, as after the login event, only the look changes. Each call reassigns purpose
     * to 4.
     */
    public void setAndSaveSignState(boolean needSaveState) {
        if(LoginUtils.isSign()){
            setUnSignedState();
            if(needSaveState) {
                localizeWhileUnsigned();
            }
            this.from = "club";
        } else {
            saveTodaySignedState();
        }
        purpose = 4;
    }

    private void localizeWhileUnsigned() {
        // Both preference writers lock the same interned "club_sign" literal, so the logged read
        // and the reset here can't interleave with a write of today's day.
        synchronized ("club_sign") {
            KLog.d("SignFabIem", "上次保存的日期： " + SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat",-1));
            // -1 marks the unsigned state, since a real day of month is always 1 to 31.
            SharedPreferencesUtils.saveData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);
        }
    }

    private void saveTodaySignedState() {
        localizeTodaySignedState();
        setSignedState();
    }

    private void localizeTodaySignedState() {
        synchronized ("club_sign") {
            KLog.d("SignFabIem", "本地化今天的日期");
            Time time = new Time();
            time.setToNow();// 设置动态的time
            // Only the day of month is kept. Example: on the 15th, 15 is stored, with no month or
            // year.
            int date = time.monthDay;
            SharedPreferencesUtils.saveData(ClubController.getContext(), "club_sign", "club_sign_stat", date);
        }
    }

    private void checkAndUpdateSignState() {
        // Reacts to the first SignLoginUpdateBean posted after creation by re-evaluating the look
        // without saving, then disposes itself. This instance doesn't see later login events.
        mSignLoginDisposable = RxBus.getDefault().toObservable(SignLoginUpdateBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SignLoginUpdateBean>() {
                    @Override
                    public void accept(SignLoginUpdateBean signLoginUpdateBean) throws Exception {
                        if (signLoginUpdateBean != null) {
                            KLog.d("SignFabIem", "checkAndUpdateSignState: accept: 登录之后");
                            setAndSaveSignState(false);
                        }
                        // Disposal happens even when the bean is null, so any single event ends
                        // the listener.
                        if(mSignLoginDisposable != null && !mSignLoginDisposable.isDisposed()) {
                            mSignLoginDisposable.dispose();
                        }
                    }
                });
    }

    private void setUnSignedState() {
        this.icon.set(R.mipmap.club_ic_sign2);
        this.title.set(R.string.club_home_fab_sign);
        this.color_2.set(R.color.fab_bg);
    }

    private void setSignedState() {
        // The club_today_signed title doubles as the marker that onItemClick checks to refuse a
        // second sign-in.
        this.title.set(R.string.club_today_signed);
        this.icon.set(R.mipmap.club_ic_sign_pres2);
        this.color_2.set(R.color.fab_selected_bg);
    }

    //每次程序启动的时候需要检查是否当天已经签到
    private void updateSignStateIfAlreadySign() {
        // On a non-null SignMsgBean, stores today and applies the signed look. The listener then
        // disposes itself and clears the field, so only the first message counts.
        mSignDisposable = RxBus.getDefault().toObservable(SignMsgBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SignMsgBean>() {
                    @Override
                    public void accept(SignMsgBean signMsgBean) throws Exception {
                        if (signMsgBean != null) {
                            KLog.d("SignFabIem", "updateSignStateIfAlreadySign: accept: 消息通知签到成功");
                            saveTodaySignedState();
                        }
                        if (mSignDisposable != null && !mSignDisposable.isDisposed()) {
                            mSignDisposable.dispose();
                            mSignDisposable = null;
                        }
                    }
                });
        // Runs after the listener is registered, so a server reply and a bus message can both
        // update the look, in whichever order they arrive.
        getSignStatusFromServer();
    }

    private void getSignStatusFromServer() {
        // Logged-out users skip the request. The look then comes only from isSign() and the bus
        // events.
        if(!LoginUtils.isLogin()) {
            return;
        }
        // Catches exceptions raised while building the request, such as a null user bean or user
        // info, and only prints them.
        try {
            int userId = LoginUtils.getmUserBean().getUserinfo().getUId();
            HttpManager.getInstance().getApiService(ApiService.class)
                    .getIssign(userId)
                    .compose(RxSchedulers.io())
                    .subscribe(new HttpResultObserver<ResponseData<SignStats>>() {
                        @Override
                        public void onSuccess(ResponseData<SignStats> responseData) {
                            if (responseData != null && responseData.getData() != null) {
                                SignStats stats = responseData.getData();

                                try {
                                    boolean new_isSign = stats.isIssign();
                                    boolean old_isSign = LoginUtils.getmUserBean().getUserinfo().isSign();
                                    // The cached flag is overwritten before the refresh, so
                                    // setAndSaveSignState(true) branches on the server's value.
                                    // Example: old false and new true gives needUpdate true and a
                                    // refresh. Old true and new true rewrites the flag with no
                                    // refresh.
                                    boolean needUpdate = new_isSign != old_isSign;

                                    LoginUtils.getmUserBean().getUserinfo().setSign(new_isSign);
                                    if(needUpdate) {
                                        KLog.d("SignFabIem", "刷新签到状态，原先 isSign: " + old_isSign + "， 新的 isSign: " + new_isSign);
                                        setAndSaveSignState(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onError(String message) {
                            // A data-conversion failure is additionally reported under
                            // "home/issign". Any other error is ignored and the look is left
                            // unchanged.
                            if (message.equals("数据转换异常")) {
                                ErrorPostUtil.PostErrorForUM("home/issign");
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call runs the constructor, which opens the subscriptions and starts the status
     * request.
     */
    public static SignFabIem getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final SignFabIem INSTANCE = new SignFabIem();
    }

    @Override
    public void onItemClick(View view) {
        super.onItemClick(view);
        // The network check comes before event logging, so offline taps are not counted.
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.showText(R.string.club_network_no);
            return;
        }
        EventApi.FABSignClick(view.getContext());
        UsabilityLogger.eventLog("SEP1", "EEPC2");
        if (LoginUtils.isLogin()) {
            // Detects an already-signed state from the title resource set by setSignedState, not
            // from the stored day or the server.
            if (this.title.get() == R.string.club_today_signed) {
                SMToast.showText("今天已经签过了，明天再继续吧");
                return;
            }
            startSignProcess(view);
        } else {
            startLogin(view);
        }
    }

    private void startLogin(View view) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Keeps at most one open listener. It clears itself on the first String posted to the bus.
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String loginStatus) {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }
                });
        Intent intent = new Intent(view.getContext(), LoginActivity.class);
        view.getContext().startActivity(intent);
    }

    private void startSignProcess(final View view) {
        HttpManager.getInstance().getApiService(ApiService.class)
                .getSign()
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<SignBean>>() {
                    @Override
                    public void onSuccess(ResponseData<SignBean> signData) {
                        // A null data payload means the sign-in did not go through, and the
                        // server's error text is toasted. If that text says the user already
                        // signed today, the signed look is applied without storing today's day.
                        if (signData.getData() == null) {
                            SMToast.showText(signData.getError());
                            if (!signData.getStatus() && !StringUtil.isEmpty(signData.getError())) {
                                if (signData.getError().contains("今天已经签过了")) {
                                    setSignedState();
                                }
                            }
                        } else {
                            SMToast.showText(R.string.club_sign_success);
                            EventApi.FABSginOKClick(view.getContext());
                            UsabilityLogger.eventLog("SEP1", "EEPC4");
                            KLog.d("SignFabIem", "startSignProcess: onSuccess: 签到成功");
                            // Storing the day and switching the look means a later tap gets the
                            // already-signed toast without sending a request.
                            saveTodaySignedState();
                        }
                    }


                    @Override
                    public void onError(String message) {
                        // Request failures only show the message. The look and the stored day stay
                        // as they were.
                        SMToast.showText(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
