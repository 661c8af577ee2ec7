/*
 * Links a community account to the user by one of four routes: phone and password, or WeChat, QQ
 * or Weibo authorization. Each route ends by handing an identifier to the BindingActionListener
 * set by the host, and results are dropped while that listener is null. Each of the four click
 * handlers first checks ClubController.isBinding and, if it is set, only asks the listener to show
 * its dialog. WeChat results arrive over RxBus. QQ results come through onActivityResult, then an
 * HTTP lookup of the union id. Weibo results come through the SsoHandler callback, and a
 * REQUEST_POCO result is also forwarded from onActivityResult.
 */
package com.samsung.android.voc.club.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.ThirdLoginUserInfo;
import com.samsung.android.voc.club.bean.login.ValidMessage;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.presenter.BindingActionFragmentPresenter;
import com.samsung.android.voc.club.utils.CheckUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.login.EditTextWithRemindView;
import com.samsung.android.voc.club.weidget.login.EditTextWithVerifyView;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActionFragment extends BaseFragment<BindingActionFragmentPresenter> {

    private static final int WEIXIN_BINDING_WHAT = 0x001;
    /**
     * Set by the host through setBindingTitleListener. initData and onHiddenChanged use it to
     * reset the title each time the fragment becomes visible.
     */
    private BindingContract.BindingTitleListener mBindingTitleListener;

    public EditTextWithRemindView mETRemindAccount;
    public EditTextWithRemindView mETRemindPassword;
    /**
     * Hidden until setVerifyView receives 3 or more. communityLogin checks the code only while
     * this view is shown.
     */
    private EditTextWithVerifyView mETVerifyCode;
    private ImageView mIvWeixin;
    private ImageView mIvQQ;
    private ImageView mIvSina;
    /**
     * Single-button dialog that setDialogShow fills with validation messages. It is built in
     * initView, and setDialogShow skips it while it is still null.
     */
    private SingleBtnDialog mDialogRemind;

    private TextView mTvLogin;
    private TextView mTvForgetPassword;

    private BindingActionFragmentPresenter mPresenter;
    /**
     * wxAPI, mTencent and mSsoHandler are created in initView, which also wires the clicks that
     * use them, so no login handler can run before they exist.
     */
    private IWXAPI wxAPI;
    private Tencent mTencent;
    private UserInfo mUserInfo;
    private SsoHandler mSsoHandler;

    /**
     * Replaced on every qqLogin call. onActivityResult passes the current instance to Tencent, so
     * the result reaches the listener of the latest login.
     */
    private BaseUiListener mIUiListener;
    private static final int REQUEST_POCO = 1010;
    /**
     * phone and psd hold the values restored in onViewCreated. They are fields so the delayed
     * Runnable there can read phone.
     */
    private String phone;
    private String psd;
    /**
     * Receives every binding result and the already-bound prompt. It is null-checked at each call.
     */
    private BindingActionListener mBindingActionListener;
    /**
     * Created by getUionId for each QQ lookup. It is dismissed when the lookup ends, when
     * onComplete hits a JSON error, or in onDestroy.
     */
    private ProgressDialog mProgressDialog;
    private boolean isWeixinBinding;
    /**
     * Bus subscription made in initData. It is disposed in onDestroy so the consumer stops
     * receiving strings.
     */
    private Disposable mWeixinDisposable;


    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_binding_account_action;
    }

    @Override
    public void initView(View view) {
        mETRemindAccount = (EditTextWithRemindView) view.findViewById(R.id.etremind_club_fragment_binding_account_action_username);
        mETRemindPassword = (EditTextWithRemindView) view.findViewById(R.id.etremind_club_fragment_binding_account_action_password);
        mETVerifyCode = (EditTextWithVerifyView) view.findViewById(R.id.etverify_club_fragment_binding_account_action_verification_code);
        mDialogRemind = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        mDialogRemind.setTitle(getString(R.string.club_tips_login_dialog_title));
        mIvWeixin = (ImageView) view.findViewById(R.id.iv_club_fragment_binding_account_action_weixin);
        String appId;
        // Samsung Experience Lite devices use a separate WeChat app id
        if (DeviceInfo.isSepLiteAvailable(getContext())){
            appId= "YOUR_WECHAT_APP_ID_LITE";
        }else {
            appId= "YOUR_WECHAT_APP_ID";
        }
        wxAPI = WXAPIFactory.createWXAPI(getActivity(), appId, false);
        wxAPI.registerApp(appId);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ClubController.getContext());
        // The Weibo SDK is installed with its AuthInfo before the SsoHandler on the next line is
        // built from the same activity.
        WbSdk.install(getContext(), new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.weibo.com","WEIBOSCOPE"));
        mSsoHandler = new SsoHandler(getActivity());

        // throttleFirst(1, SECONDS) passes the first click and drops later ones for one second, so
        // a double tap sends one request. For example, taps at 0 ms and 400 ms give one call, and
        // a tap at 1200 ms gives another.
        RxView.clicks(mIvWeixin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                weixinLogin();
            }
        });

        // The view is looked up, stored in its field and observed in the same expression.
        RxView.clicks(mIvQQ = (ImageView) view.findViewById(R.id.iv_club_fragment_binding_account_action_qq)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                qqLogin();
            }
        });

        RxView.clicks(mIvSina = view.findViewById(R.id.iv_club_fragment_binding_account_action_sina)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sinaLogin();
            }
        });

        RxView.clicks(mTvLogin = view.findViewById(R.id.tv_club_fragment_binding_account_action_old_account)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                communityLogin();
            }
        });
        mTvForgetPassword = view.findViewById(R.id.tv_club_fragment_binding_account_action_forget_password);
        mTvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ResetPasswordNewActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void initData() {
        // Scoped to the activity, so every fragment of that activity gets the same instance.
        bindingActionFragmentViewModel = ViewModelProviders.of(getActivity()).get(BindingActionFragmentViewModel.class);
        if (mBindingTitleListener != null) {
            mBindingTitleListener.setTitle(getString(R.string.club_binding_title_binding));
        }
        mETRemindAccount.setType(1001);
        mETRemindPassword.setType(1002);
        mETRemindPassword.setHint(R.string.club_input_password_hint);
        // WeChat authorization comes back here through RxBus, not through onActivityResult. Every
        // String posted on the bus reaches this consumer. Only a JSON string with a non-empty
        // "unionid" reaches the listener; another string or a missing key throws and is caught below.
        mWeixinDisposable = RxBus.getDefault().toObservable(String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String info) throws Exception {
                ThirdLoginUserInfo userInfo = new ThirdLoginUserInfo();
                try {
                    JSONObject infoJson = new JSONObject(info);
                    String unionId = infoJson.getString("unionid");
                    // An empty union id is ignored without any message.
                    if (mBindingActionListener != null && !TextUtils.isEmpty(unionId)) {
                        mBindingActionListener.onWeixinBindingClick(unionId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the WeChat app resumes the fragment, so the flag is cleared here
        // whether or not authorization succeeded.
        if (isWeixinBinding) {
            isWeixinBinding = false;
        }
    }

    @Override
    protected BindingActionFragmentPresenter getPresenter() {
        // Builds a new presenter on each call and keeps it in mPresenter as well.
        mPresenter = new BindingActionFragmentPresenter();
        return mPresenter;
    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    public void pocoLogin() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    public void communityLogin() {
        //隐藏键盘
        ScreenUtil.hideKeyboard(mETRemindAccount, getActivity());
        if (ClubController.isBinding) {
            if (mBindingActionListener != null) {
                mBindingActionListener.showBindingDialog();
            }
            return;
        }
        // These locals shadow the fields of the same name, so the values restored from saved state
        // are left as they were.
        String phone = mETRemindAccount.getEditTextContent();
        String psd = mETRemindPassword.getEditTextContent();

        // Phone and password are both checked, but only the first failure is shown. A bad phone
        // hides any password error.
        ValidMessage validMessage1 = CheckUtils.checkData(getActivity(), 1002, phone);
        ValidMessage validMessage2 = CheckUtils.checkData(getActivity(), 1003, psd);
        if (!validMessage1.valid) {
            setDialogShow(validMessage1.message);
            return;
        }
        if (!validMessage2.valid) {
            setDialogShow(validMessage2.message);
            return;
        }
        // The code is checked only while the view is visible. It is refreshed after a failure and
        // after a success, so each shown code is tried once.
        if (mETVerifyCode.isShown()) {
            ValidMessage validMessage = mETVerifyCode.getValidMessage();
            if (!validMessage.valid) {
                setDialogShow(validMessage.message);
                mETVerifyCode.refresh();
                return;
            } else {
                mETVerifyCode.refresh();
            }
        }
        // Only the encrypted form of the password is passed to onAccountBindingClick.
        String realPsd = StringUtil.encryptPassword(psd);
        if (mBindingActionListener != null) {
            mBindingActionListener.onAccountBindingClick(phone, realPsd);
        }
    }

    public void weixinLogin() {
        if (ClubController.isBinding) {//绑定成功的不能调用
            if (mBindingActionListener != null) {
                mBindingActionListener.showBindingDialog();
            }
            return;
        }
        if (!wxAPI.isWXAppInstalled()) {
            toastS(getString(R.string.club_tips_no_wechat_install));
        } else {
            isWeixinBinding = true;
            //微信授权登录
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is set to the current millisecond time, so each request carries its own
            // value. The authorization result returns through the RxBus consumer in initData.
            req.state = String.valueOf(System.currentTimeMillis());
            wxAPI.sendReq(req);
        }
    }

    public void qqLogin() {
        if (ClubController.isBinding) {
            if (mBindingActionListener != null) {
                mBindingActionListener.showBindingDialog();
            }
            return;
        }
        if (!mTencent.isQQInstalled(getContext())) { //判断用户是否安装了该QQ应用
            toastS(getString(R.string.club_tips_no_qq_install));
        } else {
            mIUiListener = new BaseUiListener();
            //all表示获取所有权限
            mTencent.login(getActivity(), "all", mIUiListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == outState) {
            return;
        }
        // Saved under the keys "phone" and "psd", which onViewCreated reads back.
        outState.putString("phone", mETRemindAccount.getEditTextContent());
        outState.putString("psd", mETRemindPassword.getEditTextContent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null == savedInstanceState) {
            return;
        }
        if (savedInstanceState.containsKey("phone")) {
            phone = savedInstanceState.getString("phone", "");
        }
        if (savedInstanceState.containsKey("psd")) {
            psd = savedInstanceState.getString("psd", "");
        }
        // The account text is set now and again 100 ms later through postDelayed, so a value
        // written over it in between is replaced. The password is set only once.
        if (!TextUtils.isEmpty(phone)) {
            mETRemindAccount.setEditTextContent(phone);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mETRemindAccount.setEditTextContent(phone);
                }
            }, 100);
        }
        if (!TextUtils.isEmpty(psd)) {
            mETRemindPassword.setEditTextContent(psd);
        }
    }

    public void sinaLogin() {
        if (ClubController.isBinding) {
            if (mBindingActionListener != null) {
                mBindingActionListener.showBindingDialog();
            }
            return;
        }
        if (WbSdk.isWbInstall(getContext())) {
            // authorizeClientSso needs the Weibo client, so the install check comes first. Its
            // result arrives through onActivityResult, then authorizeCallBack, then
            // SelfWbAuthListener.
            mSsoHandler.authorizeClientSso(new SelfWbAuthListener());
        } else {
            toastS(getString(R.string.club_tips_no_sina_install));
        }
    }

    /**
     * Shows the code view from three failed attempts on. For example, 2 hides it, 3 slides it in
     * the first time, and 4 refreshes it because it is already shown.
     */
    public void setVerifyView(int times) {
        if (times >= 3) {
            if (!mETVerifyCode.isShown()) {
                Animation push_left_in = AnimationUtils.loadAnimation(getActivity(), R.anim.club_push_view_left_in);
                mETVerifyCode.startAnimation(push_left_in);
                mETVerifyCode.setVisibility(View.VISIBLE);
            } else {
                mETVerifyCode.refresh();
            }
        } else {
            mETVerifyCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks are not exclusive. A REQUEST_POCO result with RESULT_OK and a non-empty
        // user_id is forwarded, and otherwise the method goes on to the other checks.
        if (requestCode == REQUEST_POCO && resultCode == Activity.RESULT_OK) {
            if (data == null||StringUtil.isEmpty(data.getStringExtra("user_id"))) {
                return;
            }
            String phone = data.getStringExtra("user_id");
            if (mBindingActionListener != null) {
                mBindingActionListener.onPocoBindingClick(phone);
            }
        }
        // QQ login request code
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }

        // The SsoHandler gets every result, whatever the request code.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is reset only when the fragment is shown again, not when it is hidden.
        if (!hidden) {
            if (mBindingTitleListener != null) {
                mBindingTitleListener.setTitle(getString(R.string.club_binding_title_binding));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed so it does not outlive the fragment, and the bus
        // subscription is disposed so no later string reaches the listener.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (mWeixinDisposable != null) {
            mWeixinDisposable.dispose();
        }
    }

    /**
     * Shows msg in the reminder dialog. It does nothing if the dialog was not built.
     */
    private void setDialogShow(String msg) {
        if (mDialogRemind != null) {
            mDialogRemind.setContent(msg);
            mDialogRemind.show();
        }
    }

    public void setBindingTitleListener(BindingContract.BindingTitleListener bindingTitleListener) {
        mBindingTitleListener = bindingTitleListener;
    }


    public void setBindingActionListener(BindingActionListener bindingActionListener) {
        mBindingActionListener = bindingActionListener;
    }


    /**
     * QQ授权回调
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // openid, access_token and expires_in are all read before anything else runs, so a
            // missing key throws JSONException before the lookup starts.
            JSONObject response = (JSONObject) o;
            try {
                String openIdS = response.getString("openid");
                String accessToken = response.getString("access_token");
                String expires = response.getString("expires_in");
                // Starts the asynchronous union id lookup and its progress dialog. The token is
                // then stored on mTencent and used to build mUserInfo.
                getUionId(accessToken, openIdS);
                mTencent.setOpenId(openIdS);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(ClubController.getContext(), qqToken);
            } catch (JSONException e) {
                e.printStackTrace();
                // Closes any progress dialog still shown from an earlier lookup.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

        }


        @Override
        public void onError(UiError uiError) {
            Toast.makeText(ClubController.getContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(ClubController.getContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Weibo callback. On success it forwards only the uid of the access token.
     */
    public class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
            if (mBindingActionListener != null) {
                mBindingActionListener.onSinaBindingClick(oauth2AccessToken.getUid());
            }
        }

        @Override
        public void cancel() {
            Toast.makeText(ClubController.getContext(), "授权取消", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Toast.makeText(ClubController.getContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the QQ graph endpoint for the union id of the token. OkHttp runs both callbacks off the
     * main thread, so UI work is moved onto it. openID is final so the response callback can pass
     * it to onQQBindingClick along with the union id.
     */
    private void getUionId(String token, final String openID) {
        createProgressDialog();
        String url = "https://graph.qq.com/oauth2.0/me?access_token=" + token
                + "&unionid=1";

        OkHttpClient httpClient = new OkHttpClient();
        final Request httpRequest = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call httpCall = httpClient.newCall(httpRequest);
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure path posts its dismissal and toast to the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        Toast.makeText(ClubController.getContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response httpResponse) throws IOException {
                mProgressDialog.dismiss();
                // The whole body is read here into one string, which is then parsed on the main
                // thread.
                final String body = httpResponse.body().string();
                Observable.just(body).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String json) throws Exception {
                                // The JSONP wrapper is stripped before Gson maps the JSON to
                                // QQBean. Any exception thrown in this consumer reaches the error
                                // consumer below, which shows the retry toast.
                                QQBean bean = (new Gson()).fromJson(getJsonpBody(json), QQBean.class);
                                if (!TextUtils.isEmpty(bean.getUnionid())){
                                    if (mBindingActionListener != null) {
                                        mBindingActionListener.onQQBindingClick(bean.getUnionid(), openID);
                                    }
                                }else {
                                    Toast.makeText(ClubController.getContext(), "授权异常，请重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                Toast.makeText(ClubController.getContext(), "授权异常，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    private void createProgressDialog() {
        // Builds a new dialog on each call from the fragment's mContext. Making it non-cancelable
        // keeps it up until the lookup ends.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage("授权中，请稍后");
        mProgressDialog.show();
    }

    /**
     * Extracts the JSON body from a JSONP-style "callback( ... )" response.
     */
    private String getJsonpBody(String json) {
        // Takes the text between the first "(" and the first ")". For cb({"x":1}), "(" sits at
        // index 2 and ")" at index 10, so substring(3, 10) gives {"x":1}. With no ")", indexOf
        // gives -1 and substring throws, which in getUionId ends in the error consumer.
        String jsonBody = json.substring(json.indexOf("(") + 1, json.indexOf(")"));
        if (StringUtil.isEmpty(jsonBody)) {
            return "";
        }
        return jsonBody;
    }

    /**
     * Implemented by the host. Each method receives one route's identifier, and
     * onAccountBindingClick gets the encrypted password.
     */
    public interface BindingActionListener {

        void onAccountBindingClick(String phone, String psd);

        void onWeixinBindingClick(String weixinUnionID);

        void onSinaBindingClick(String sinaUniqueID);

        void onQQBindingClick(String qqUnionID, String qqOpenID);

        void onPocoBindingClick(String pocoOpenID);

        void showBindingDialog();

    }

    public boolean isSepLiteAvailable(Context context) {
        // Returns false for a null context. Otherwise it reports whether the package manager lists
        // the named system feature.
        return (context != null) && context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
    }

    /**
     * Assigned in initData from the activity-scoped provider.
     */
    private BindingActionFragmentViewModel  bindingActionFragmentViewModel;
    public boolean darkMode_falg =true;
}
