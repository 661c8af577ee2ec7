/*
 * Drives the account-leaving flow between the view and LeaveServerModel. Each public method shows
 * a progress dialog where needed, calls the matching model method and turns the response into view
 * calls. A response whose getStatus() is false is routed to the same anonymous HttpEntity's
 * onError, so failed statuses and transport errors reach the view the same way. Every view call is
 * guarded by a null check on mView. A successful code check chains into leaveServer, and
 * leaveServer's success hands over to the view's leaveServerSuccess.
 */
package com.samsung.android.voc.club.ui.privacy;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.SendSmsResultBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;

public class LeaveServerPresenter extends BasePresenter<LeaveServerContract.IView> {

    /**
     * Holds shared screen state, such as whether the confirm dialog is open. The activity obtains
     * this presenter from a ViewModelProvider, so this object outlives activity recreation.
     */
    private LeaveServerViewModel mLeaveServerViewModel = new LeaveServerViewModel();

    private LeaveServerModel mModel;

    public LeaveServerPresenter() {
        mModel = getModel(LeaveServerModel.class);
    }

    public LeaveServerViewModel getLeaveServerViewModel() {
        return mLeaveServerViewModel;
    }

    /**
     * On success it shows a sent message. Then, when phone and smsid are both present, it asks the
     * view to check delivery status. An exception in this callback, for instance from null data,
     * is only logged, so the view gets no error call.
     */
    public void getVerifyCode(String mobile) {
        mModel.getVerifyCode(mobile, new HttpEntity<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> result) {
                try {
                    if (result.getStatus()) {
                        if (mView != null) mView.showMsgByR(R.string.club_sms_send_success);
                        if (mView != null && result.getData().getPhone() != null && result.getData().getSmsid() != null) {
                            mView.getPhoneVerifyCodeStat(result.getData().getPhone(), result.getData().getSmsid());
                        }
                    } else {
                        this.onError(result.getError());
                    }
                } catch (Exception e) {
                    SCareLog.d(e.getMessage());
                }

            }

            // Stops the view's countdown and shows the error, both for failed statuses and for
            // network errors.
            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.stopTimerView();
                    mView.showSmsCodeErrorMsg(error);
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The dialog shown here is closed on every callback path. Success stops it before leaveServer
     * opens its own dialog, and onError stops it too. Exceptions thrown in onSuccess are passed to
     * onError with their message.
     */
    public void checkVerifyCode(String smscode) {
        if (mView != null) {
            mView.showDialog(CommonData.getInstance().getAppContext().getString(R.string.club_check_verifycode_working_tip));
        }
        mModel.checkVerifyCode(smscode, new HttpEntity<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> result) {
                try {
                    if (result.getStatus()) {
                        if (mView != null) {
                            mView.stopDialog();
                            // Runs only while a view is attached. With mView null, a successful
                            // check sends no leave request.
                            leaveServer();
                        }
                    } else {
                        this.onError(result.getError());
                    }
                } catch (Exception e) {
                    this.onError(e.getMessage());
                }

            }

            @Override
            public void onError(String error) {
               if (mView != null) {
                   mView.stopDialog();
                   mView.showLeaveServerErrorMsg(error);
               }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Success stops the dialog, logs an event and calls the view's leaveServerSuccess. A failed
     * status or an exception ends in onError, which stops the dialog and shows the message.
     */
    public void leaveServer() {
        if (mView != null) mView.showDialog(CommonData.getInstance().getAppContext().getString(R.string.club_write_off_working_tip));
        mModel.leaveServer(new HttpEntity<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> result) {
                try {
                    if (result.getStatus()) {
                        if (mView != null) {
                            mView.stopDialog();
                            // Logged before leaveServerSuccess, because the tips activity's
                            // implementation of that call can end the app process.
                            EventApi.onLeaveServerRequestSuccess(CommonData.getInstance().getAppContext());
                            mView.leaveServerSuccess();
                        }
                    } else {
                       this.onError(result.getError());
                    }
                } catch (Exception e) {
                    this.onError(e.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.stopDialog();
                    mView.showLeaveServerErrorMsg(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Checks whether the SMS for this phone and smsid was delivered and records the outcome as an
     * analytics event. Only failures reach the view. An exception in onSuccess goes to onError
     * with a fixed message and fires no fail event.
     */
    public void getPhoneVerifyCodeStat(String phone, String smsid) {
        mModel.getPhoneVerifyCodeStat(phone, smsid, new HttpEntity<ResponseData<SendSmsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<SendSmsResultBean> result) {
                try {
                    if (result.getStatus()) {
                        SCareLog.d("LeaveServerPresenter", "短信发送正常");
                        EventApi.onLeaveServerCodeRequestSuccess(CommonData.getInstance().getAppContext());
                    } else {
                        EventApi.onLeaveServerCodeRequestFail(CommonData.getInstance().getAppContext());
                        this.onError(result.getError());
                    }
                } catch (Exception e) {
                    this.onError("网络异常，请重试！");
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null)
                    mView.showSmsCodeErrorMsg(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Both callbacks return early when no view is attached. Otherwise each stops the dialog first.
     * Failures toast the error and then call onUserInfo(null). Appending an empty string turns a
     * null error into the text null.
     */
    public void getLoginUserInfo() {
        if (mView != null) mView.showDialog(CommonData.getInstance().getAppContext().getString(R.string.club_binding_verify));
        mModel.getLoginUserInfo(new HttpEntity<ResponseData<UserLoginBean>>() {
            @Override
            public void onSuccess(ResponseData<UserLoginBean> result) {
                if (null == mView) {
                    return;
                }
                mView.stopDialog();
                if (result.getStatus()) {
                    mView.onUserInfo(result.getData());
                } else {
                    ToastUtil.toastS(CommonData.getInstance().getAppContext(), result.getError() + "");
                    mView.onUserInfo(null);

                }
            }

            @Override
            public void onError(String error) {
                if (null == mView) {
                    return;
                }
                mView.stopDialog();
                ToastUtil.toastS(CommonData.getInstance().getAppContext(), error + "");
                mView.onUserInfo(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
