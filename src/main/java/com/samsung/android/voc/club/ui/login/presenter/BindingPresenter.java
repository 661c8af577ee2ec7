/*
 * Binds the signed-in account to a community account over HTTP. Each public binding method builds
 * the form fields for its own register endpoint, picks a numeric user type, and hands both to
 * baseBindingNetwork. That method sets the shared ClubController.isBinding flag so that only one
 * request runs at a time, shows the view's binding dialog, and posts the form. When the reply
 * arrives it clears the flag, posts message 11 to the handler, and maps the reply's status and
 * code onto one LoginResponseListener callback; a successful bind also stores the returned user
 * data in shared preferences. sendAnalyticsData turns each user type and step into a start,
 * success, failure or restart analytics event.
 */
package com.samsung.android.voc.club.ui.login.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.club.bean.login.LoginPasswordErrorBean;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.listener.LoginResponseListener;
import com.samsung.android.voc.club.ui.login.manager.LoginConfig;
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager;
import com.samsung.android.voc.club.ui.login.manager.SamsungAccountBeanManager;
import com.samsung.android.voc.club.utils.CheckUtils;
import com.samsung.android.voc.club.utils.OkHttp3Utils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The inherited mView must be attached before any binding call, because baseBindingNetwork calls
 * mView.showBindingDialog() right away.
 */
public class BindingPresenter extends BasePresenter<BindingContract.IView> {

    /**
     * Used only as the context for the analytics events built in sendAnalyticsData.
     */
    private Activity mActivity;
    /**
     * Receives a message with what = 11 after every completed request, success or failure, before
     * the reply is parsed.
     */
    private Handler mHandler;

    public BindingPresenter(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    /**
     * Sends user type 7, which sendAnalyticsData reports with the Samsung account type; the three
     * arguments go into the form unchanged under capitalised field names.
     */
    public void bindingSamsung(String InvitationCode, String source, String registerType, final LoginResponseListener listener) {
        final String url = CommonConfig.BASE_URL_V2 + "register/samsungreg";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("InvitationCode", InvitationCode);
        paramMap.put("Source", source);
        paramMap.put("RegisterType", registerType);
        baseBindingNetwork(url, paramMap, 7, listener);
    }

    /**
     * The user type depends on the form of the name: a name that CheckUtils.isEmail accepts is
     * sent as type 2 (email analytics), and any other name as type 1 (mobile analytics). Both go
     * to the same endpoint with the same fields.
     */
    public void bindingAccount(String name, String pwd, final LoginResponseListener listener) {
        final String url = CommonConfig.BASE_URL_V2 + "register/samsungbind";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("name", name);
        paramMap.put("pwd", pwd);
        if (CheckUtils.isEmail(name)) {
            baseBindingNetwork(url, paramMap, 2, listener);
        } else {
            baseBindingNetwork(url, paramMap, 1, listener);
        }
    }

    /**
     * User type 3, reported under the Weixin account type.
     */
    public void bindingWeixin(String openid, final LoginResponseListener listener) {
        final String url = CommonConfig.BASE_URL_V2 + "register/samsungweixinbind";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("openid", openid);
        baseBindingNetwork(url, paramMap, 3, listener);
    }

    /**
     * User type 5, reported under the Weibo account type.
     */
    public void bindingWeibo(String openid, final LoginResponseListener listener) {
        final String url = CommonConfig.BASE_URL_V2 + "register/samsungweibobind";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("openid", openid);
        baseBindingNetwork(url, paramMap, 5, listener);
    }

    /**
     * User type 4, reported under the QQ account type; unlike the other openid binds, it also
     * sends unionid.
     */
    public void bindingQQ(String openid, String unionid, final LoginResponseListener listener) {
        final String url = CommonConfig.BASE_URL_V2 + "register/samsungqqbind";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("openid", openid);
        paramMap.put("unionid", unionid);
        baseBindingNetwork(url, paramMap, 4, listener);
    }

    /**
     * User type 6 has no case in sendAnalyticsData, so this bind sends the request but records no
     * analytics events.
     */
    public void bindingPoco(String openid, final LoginResponseListener listener) {
        final String url = CommonConfig.BASE_URL_V2 + "register/samsungpocobind";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("openid", openid);
        baseBindingNetwork(url, paramMap, 6, listener);
    }

    /**
     * User type 8 is reported with the rebinding events rather than the binding ones, and the form
     * carries only the rebind_token.
     */
    public void bindingRestart(String rebind_token, final LoginResponseListener listener) {
        final String url = CommonConfig.BASE_URL_V2 + "register/samsungrebind";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("rebind_token", rebind_token);
        baseBindingNetwork(url, paramMap, 8, listener);
    }

    /**
     * Shared request path for every bind. Inside the callbacks, userType is used only for
     * analytics and for onResponseNoExisted0, so what the server does is decided by the url and
     * the parameters.
     */
    private void baseBindingNetwork(String url, Map<String, String> paramMap, final int userType, final LoginResponseListener listener) {
        SCareLog.d("BindingPresenter", "请求CPT绑定：userType" + userType);
        // A second call while a request is in flight is dropped silently: no dialog, no analytics
        // and no listener callback.
        if(ClubController.isBinding){
            return;
        }
        // Set before the post starts and cleared as the first step of both callbacks, so the guard
        // above stays closed while a post is outstanding.
        ClubController.isBinding = true;
        mView.showBindingDialog();
        // Action 11 is the start event. In sendAnalyticsData, 12 is success, 13 is failure with an
        // error text, and 14 is a restart.
        sendAnalyticsData(userType, 11, null);
        OkHttp3Utils.doLoginPost(url, paramMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network or IO failure the flag and the handler message are handled as in
                // onResponse, then the listener gets a plain onFailure and analytics records a
                // fixed error text.
                ClubController.isBinding = false;
                Message msg = Message.obtain();
                msg.what = 11;
                mHandler.sendMessage(msg);
                sendAnalyticsData(userType, 13, "登录绑定失败");
                listener.onFailure();

            }

            @Override
            public void onResponse(Call call, Response response) {
                ClubController.isBinding = false;
                // The handler message goes out before the body is read, so it is sent even when
                // parsing later fails.
                Message msg = Message.obtain();
                msg.what = 11;
                mHandler.sendMessage(msg);
                try {
                    final ResponseBody body = response.body();
                    // A non-2xx status or a missing body skips parsing and ends in the outer else
                    // with onFailure.
                    if (response.isSuccessful() && body != null) {
                        final String result = body.string();
                        if (result != null) {
                            Gson gson = new GsonBuilder().create();
                            // The reply is parsed twice: Gson reads status, code and error into
                            // ResponseData, while the JSONObject keeps the raw data field so each
                            // branch can read it in the shape it needs (user bean, token string or
                            // password error bean).
                            ResponseData data = gson.fromJson(result, ResponseData.class);
                            JSONObject jsonObject = new JSONObject(result);
                            // Status true with code 0 is the only success path. With status false
                            // the code decides: 0 goes to onResponseNoExisted0, -8 and -5 read the
                            // data field, -1, -2, -3, -4, -6, -9 and -10 each pass the error text
                            // to their own listener method, and any other code ends in onFailure.
                            if (data.getStatus()) {
                                //账号存在，登录成功
                                if (data.getCode() == 0) {
                                    sendAnalyticsData(userType, 12, null);
                                    // JSONObject.getString throws if data is absent, and the catch
                                    // below turns that into onFailure.
                                    String userJson = jsonObject.getString("data");
                                    final UserLoginBean bean = gson.fromJson(userJson, UserLoginBean.class);
                                    // The listener is notified before any of the stores below, so
                                    // code it runs at once still sees the previously stored
                                    // values.
                                    listener.onResponseSuccess(bean);
                                    // On Samsung devices with an app context, the account bean
                                    // held by ClubController is also saved.
                                    if (PlatformUtils.isSamsungDevice() && CommonData.getInstance().getAppContext() != null) {
                                        SamsungAccountBean samsungAccountBean = ClubController.getInstance().getAccountBean();
                                        SamsungAccountBeanManager.getInstance().saveAccount(CommonData.getInstance().getAppContext(), samsungAccountBean);
                                    }
                                    SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_agreetment_stat", LoginConfig.STATE_AGREEMENT_HIDE);
                                    LoginUtils.setmUserBean(bean);
                                    // The stored timestamp comes from SamsLoginManager, not from
                                    // the reply.
                                    String time = SamsLoginManager.getInstance().getTime();
                                    // The timestamp, the token and the bean are each cleared and
                                    // then written under the user_info preferences.
                                    SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_timestamp");
                                    SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_timestamp", time);
                                    SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
                                    SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_info_bean");
                                    SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_token", bean.getToken());
                                    // The bean is stored as JSON by the same Gson instance that
                                    // read it, so Gson can read it back as UserLoginBean.
                                    SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_info_bean", gson.toJson(bean));
                                    // The cookie key is cleared even when no new cookie is written
                                    // below, so an older cookie does not outlive a new bind.
                                    SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_cookie");
                                    // getUserinfo() is null when the bean has no userinfo, and
                                    // then no cookie is written.
                                    if (bean.getUserinfo() != null) {
                                        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_cookie", bean.getUserinfo().getCooike());
                                    }
                                }
                                //账号不存在，进行CPT注册
                            } else if (data.getCode() == 0 ) {
                                // Code 0 with status false is the not-existing case; the listener
                                // receives the userType so it can tell which kind of bind was
                                // attempted.
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseNoExisted0(userType);
                            } else if (data.getCode() == -8) {
                                // -8 logs the restart event (action 14) instead of a failure;
                                // types 7 and 8 have no action 14 case, so for them nothing is
                                // logged. The data field is passed to onResponseMinus8 as a plain
                                // string.
                                sendAnalyticsData(userType, 14, null);
                                String WBRebindtoken = jsonObject.getString("data");
                                listener.onResponseMinus8(WBRebindtoken);
                            } else if (data.getCode() == -5) {
                                sendAnalyticsData(userType, 13, data.getError());
                                // -5 carries a structured data object, which is parsed into
                                // LoginPasswordErrorBean and passed on together with the error
                                // text.
                                LoginPasswordErrorBean bean = gson.fromJson(jsonObject.getString("data"), LoginPasswordErrorBean.class);
                                listener.onResponseMinus5(bean, data.getError());
                            } else if (data.getCode() == -1) {
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseMinus1(data.getError());
                            } else if (data.getCode() == -2) {
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseMinus2(data.getError());
                            } else if (data.getCode() == -3) {
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseMinus3(data.getError());
                            } else if (data.getCode() == -4) {
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseMinus4(data.getError());
                            } else if (data.getCode() == -6) {
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseMinus6(data.getError());
                            } else if (data.getCode() == -9){
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseMinus9(data.getError());
                            } else if (data.getCode() == -10){
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onResponseMinus10(data.getError());
                            } else {
                                // Any other code with status false, such as -7 or a positive code,
                                // lands here.
                                sendAnalyticsData(userType, 13, data.getError());
                                listener.onFailure();
                            }
                        } else {
                            // Reached only when body.string() returns null.
                            sendAnalyticsData(userType, 13, "登录绑定失败");
                            listener.onFailure();
                        }

                    } else {
                        sendAnalyticsData(userType, 13, "登录绑定失败");
                        listener.onFailure();
                    }
                } catch (Exception e) {
                    // Gson errors, JSON errors and body read errors all end here, so each one
                    // reaches the listener as onFailure with a fixed analytics error text.
                    e.printStackTrace();
                    sendAnalyticsData(userType, 13, "登录绑定失败");
                    listener.onFailure();
                } finally {
                    // The body is closed on every outcome. body.string() has already read it to
                    // the end on the parsing paths, and close releases the connection on the paths
                    // that never read it.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }


    /**
     * Two-level lookup: userType picks the label and the account type setter, and actionType picks
     * the event. errorInfo is used only for action 13. Pairs with no case, such as type 6 or
     * action 14 for types 7 and 8, send nothing.
     */
    private void sendAnalyticsData(int userType, int actionType, String errorInfo) {
        switch (userType) {
            case 2:
                switch (actionType) {
                    case 11:
                        EventApi.get().onBindingStart(AnalyticsData
                                .createByBindingStart(mActivity, "盖乐世社区:APP:帐号绑定:邮箱")
                                .setAccountTypeByEmail());
                        break;
                    case 12:
                        EventApi.get().onBindingSuccess(AnalyticsData
                                .createByBindingSuccess(mActivity, "盖乐世社区:APP:帐号绑定:邮箱")
                                .setAccountTypeByEmail());
                        break;
                    case 13:
                        EventApi.get().onBindingFailed(AnalyticsData
                                .createByBindingFailed(mActivity, "盖乐世社区:APP:帐号绑定:邮箱", errorInfo)
                                .setAccountTypeByEmail());
                        break;
                    case 14:
                        EventApi.get().onBindingRestart(AnalyticsData
                                .createByBindingRestart(mActivity, "盖乐世社区:APP:帐号绑定:邮箱")
                                .setAccountTypeByEmail());
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (actionType) {
                    case 11:
                        EventApi.get().onBindingStart(AnalyticsData
                                .createByBindingStart(mActivity, "盖乐世社区:APP:帐号绑定:手机")
                                .setAccountTypeByMobile());
                        break;
                    case 12:
                        EventApi.get().onBindingSuccess(AnalyticsData
                                .createByBindingSuccess(mActivity, "盖乐世社区:APP:帐号绑定:手机")
                                .setAccountTypeByMobile());
                        break;
                    case 13:
                        EventApi.get().onBindingFailed(AnalyticsData
                                .createByBindingFailed(mActivity, "盖乐世社区:APP:帐号绑定:手机", errorInfo)
                                .setAccountTypeByMobile());
                        break;
                    case 14:
                        EventApi.get().onBindingRestart(AnalyticsData
                                .createByBindingRestart(mActivity, "盖乐世社区:APP:帐号绑定:手机")
                                .setAccountTypeByMobile());
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (actionType) {
                    case 11:
                        EventApi.get().onBindingStart(AnalyticsData
                                .createByBindingStart(mActivity, "盖乐世社区:APP:帐号绑定:微信")
                                .setAccountTypeByWeixin());
                        break;
                    case 12:
                        EventApi.get().onBindingSuccess(AnalyticsData
                                .createByBindingSuccess(mActivity, "盖乐世社区:APP:帐号绑定:微信")
                                .setAccountTypeByWeixin());
                        break;
                    case 13:
                        EventApi.get().onBindingFailed(AnalyticsData
                                .createByBindingFailed(mActivity, "盖乐世社区:APP:帐号绑定:微信", errorInfo)
                                .setAccountTypeByWeixin());
                        break;
                    case 14:
                        EventApi.get().onBindingRestart(AnalyticsData
                                .createByBindingRestart(mActivity, "盖乐世社区:APP:帐号绑定:微信")
                                .setAccountTypeByWeixin());
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                switch (actionType) {
                    case 11:
                        EventApi.get().onBindingStart(AnalyticsData
                                .createByBindingStart(mActivity, "盖乐世社区:APP:帐号绑定:微博")
                                .setAccountTypeByWeibo());
                        break;
                    case 12:
                        EventApi.get().onBindingSuccess(AnalyticsData
                                .createByBindingSuccess(mActivity, "盖乐世社区:APP:帐号绑定:微博")
                                .setAccountTypeByWeibo());
                        break;
                    case 13:
                        EventApi.get().onBindingFailed(AnalyticsData
                                .createByBindingFailed(mActivity, "盖乐世社区:APP:帐号绑定:微博", errorInfo)
                                .setAccountTypeByWeibo());
                        break;
                    case 14:
                        EventApi.get().onBindingRestart(AnalyticsData
                                .createByBindingRestart(mActivity, "盖乐世社区:APP:帐号绑定:微博")
                                .setAccountTypeByWeibo());
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (actionType) {
                    case 11:
                        EventApi.get().onBindingStart(AnalyticsData
                                .createByBindingStart(mActivity, "盖乐世社区:APP:帐号绑定:QQ")
                                .setAccountTypeByQQ());
                        break;
                    case 12:
                        EventApi.get().onBindingSuccess(AnalyticsData
                                .createByBindingSuccess(mActivity, "盖乐世社区:APP:帐号绑定:QQ")
                                .setAccountTypeByQQ());
                        break;
                    case 13:
                        EventApi.get().onBindingFailed(AnalyticsData
                                .createByBindingFailed(mActivity, "盖乐世社区:APP:帐号绑定:QQ", errorInfo)
                                .setAccountTypeByQQ());
                        break;
                    case 14:
                        EventApi.get().onBindingRestart(AnalyticsData
                                .createByBindingRestart(mActivity, "盖乐世社区:APP:帐号绑定:QQ")
                                .setAccountTypeByQQ());
                        break;
                    default:
                        break;
                }
                break;
            // Type 8 uses the rebinding events, which take no account type setter and have no
            // restart case.
            case 8:
                switch (actionType) {
                    case 11:
                        EventApi.get().onRebindingStart(AnalyticsData
                                .createByRebindingStart(mActivity, "盖乐世社区:APP:帐号重绑：账号"));
                        break;
                    case 12:
                        EventApi.get().onRebindingSuccess(AnalyticsData
                                .createByRebindingSuccess(mActivity, "盖乐世社区:APP:帐号重绑：账号"));
                        break;
                    case 13:
                        EventApi.get().onRebindingFailed(AnalyticsData
                                .createByRebindingFailed(mActivity, "盖乐世社区:APP:帐号重绑：账号", errorInfo));
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                switch (actionType) {
                    case 11:
                        EventApi.get().onBindingStart(AnalyticsData
                                .createByBindingStart(mActivity, "盖乐世社区:APP:帐号绑定:SamSung")
                                .setAccountTypeBySamsung());
                        break;
                    case 12:
                        EventApi.get().onBindingSuccess(AnalyticsData
                                .createByBindingSuccess(mActivity, "盖乐世社区:APP:帐号绑定:SamSung")
                                .setAccountTypeBySamsung());
                        break;
                    case 13:
                        EventApi.get().onBindingFailed(AnalyticsData
                                .createByBindingFailed(mActivity, "盖乐世社区:APP:帐号绑定:SamSung", errorInfo)
                                .setAccountTypeBySamsung());
                        break;
                    default:
                        break;
                }
                break;
            // Any user type other than 1, 2, 3, 4, 5, 7 and 8 reaches this branch and is ignored.
            default:

                break;
        }
    }
}
