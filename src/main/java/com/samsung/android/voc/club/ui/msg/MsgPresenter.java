/*
 * Turns the message screens' requests into network calls through MsgModel and hands each result to
 * the attached view. Each public method passes the model an anonymous HttpResultObserver whose
 * onSuccess, onError and onFinish forward the outcome to a screen-specific sub-interface of
 * MsgContract.IView. The view inherited from BasePresenter is the shared state: every callback
 * re-checks it for null before using it, because it may be gone by the time a response arrives.
 * Delete, send and chat-history calls show a loading indicator before the request and hide it in
 * onFinish.
 */
package com.samsung.android.voc.club.ui.msg;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.bean.msg.NotificationBean;
import com.samsung.android.voc.club.bean.msg.NotificationDetailBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.List;

/**
 * Each method casts mView to a different MsgContract sub-interface, so the view attached when a
 * method is called must implement that method's interface or the cast throws ClassCastException.
 */
public class MsgPresenter extends BasePresenter<MsgContract.IView> {
    /**
     * Obtained once through BasePresenter.getModel, and shared by every request this presenter
     * makes.
     */
    private MsgModel mModel;
    /**
     * Used only to resolve fallback messages from string resources when the server gives no usable
     * error text.
     */
    private Context mContext;

    public MsgPresenter(Context context) {
        super();
        mModel = getModel(MsgModel.class);
        mContext = context;
    }

    /**
     * Fetches a page of notices from the given lastTimeUp, lastId and pageSize, and reports the
     * result through MsgContract.IViewNotice.
     */
    public void getNoticeMsg(String lastTimeUp, int lastId, int pageSize) {
        mModel.getNoticeMsg(lastTimeUp, lastId, pageSize, new HttpResultObserver<ResponseData<NotificationBean>>(){

            @Override
            public void onSuccess(ResponseData<NotificationBean> data) {
                // With no view, nothing is reported; with a view but a null response, the view
                // gets the generic notice error string.
                if (mView == null || data == null) {
                    if (mView != null) {
                        ((MsgContract.IViewNotice) mView).getNoticeMsgError(mContext.getString(R.string.club_msg_get_notice_error));
                    }
                    return;
                }
                // A response without data is turned into an error: the server's error text is used
                // if it is non-null and non-empty, so an empty string "" falls back to the local
                // resource message.
                if (data.getData() != null) {
                    ((MsgContract.IViewNotice) mView).getNoticeMsgSuccess(data.getData());
                }else {
                    ((MsgContract.IViewNotice) mView).getNoticeMsgError(data.getError() != null && data.getError().length() > 0 ? data.getError() : mContext.getString(R.string.club_msg_get_notice_error));
                }
            }

            @Override
            public void onError(String e) {
                // The view receives the raw error text unchanged, even when it is the
                // conversion-failure text that is also reported below.
                if (mView != null) {
                    ((MsgContract.IViewNotice) mView).getNoticeMsgError(e);
                }

                // Only an exact match with this fixed string triggers the error report; the
                // path-like argument tags which request failed, and every other onError in this
                // class follows the same pattern with its own path.
                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V2/home/getnoticelist");
                }
            }

            // No loading indicator was shown for this request, so there is nothing to clean up.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the user's public messages after lastTimeUp and lastId; results and errors go to
     * MsgContract.IViewPublic and mirror the notice flow, with their own fallback string.
     */
    public void getMineMsg(int lastTimeUp, int lastId) {
        mModel.getMineMsg(lastTimeUp, lastId, new HttpResultObserver<ResponseData<List<MsgMineBean>>>(){

            @Override
            public void onSuccess(ResponseData<List<MsgMineBean>> data) {
                if (mView == null || data == null) {
                    if (mView != null) {
                        ((MsgContract.IViewPublic) mView).getMineMsgError(mContext.getString(R.string.club_msg_get_mine_error));
                    }
                    return;
                }
                if (data.getData() != null) {
                    ((MsgContract.IViewPublic) mView).getMineMsgSuccess(data.getData());
                }else {
                    ((MsgContract.IViewPublic) mView).getMineMsgError(data.getError() != null && data.getError().length() > 0 ? data.getError() : mContext.getString(R.string.club_msg_get_mine_error));
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    ((MsgContract.IViewPublic) mView).getMineMsgError(e);
                }

                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V2/mygalaxy/publicmessage");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads one notification by id for MsgContract.IViewNotification, with the same null-view,
     * null-data and empty-error fallbacks as the list requests.
     */
    public void getNotificationDetail(int id) {
        mModel.getNotificationDetail(id, new HttpResultObserver<ResponseData<NotificationDetailBean>>() {
            @Override
            public void onSuccess(ResponseData<NotificationDetailBean> data) {
                if (mView == null || data == null) {
                    if (mView != null) {
                        ((MsgContract.IViewNotification) mView).getNotificationDetailError(mContext.getString(R.string.club_msg_get_notice_detail_error));
                    }
                    return;
                }
                if (data.getData() != null) {
                    ((MsgContract.IViewNotification) mView).getNotificationDetailSuccess(data.getData());
                }else {
                    ((MsgContract.IViewNotification) mView).getNotificationDetailError(data.getError() != null && data.getError().length() > 0 ? data.getError() : mContext.getString(R.string.club_msg_get_notice_detail_error));
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    ((MsgContract.IViewNotification) mView).getNotificationDetailError(e);
                }
                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V2/home/getnotice");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads private messages for MsgContract.IViewPrivate after lastTimeUp and fromId; a response
     * without data becomes an error callback rather than an empty list.
     */
    public void getPrivateMsg(int lastTimeUp, int fromId) {
        mModel.getPrivateMsg(lastTimeUp, fromId, new HttpResultObserver<ResponseData<List<MsgBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<MsgBean>> data) {
                if (mView == null || data == null) {
                    if (mView != null) {
                        ((MsgContract.IViewPrivate) mView).getPrivateMsgError(mContext.getString(R.string.club_msg_get_private_error));
                    }
                    return;
                }
                if (data.getData() != null) {
                    ((MsgContract.IViewPrivate) mView).getPrivateMsgSuccess(data.getData());
                }else {
                    ((MsgContract.IViewPrivate) mView).getPrivateMsgError(data.getError() != null && data.getError().length() > 0 ? data.getError() : mContext.getString(R.string.club_msg_get_private_error));
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    ((MsgContract.IViewPrivate) mView).getPrivateMsgError(e);
                }
                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V2/mygalaxy/personalmessage");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Deletes the public messages with the given ids; the outcome text, not a boolean, tells the
     * view what happened.
     */
    public void deletePublicMsg(int[] ids) {
        // Called before any null check, so a view must already be attached when this method runs.
        mView.showLoading();
        mModel.deletePublicMsg(ids, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                // A null response still goes to deletePublicMsgSuccess, carrying the
                // delete-failure string as its message.
                if (mView == null || data == null) {
                    if (mView != null) {
                        ((MsgContract.IViewPublic) mView).deletePublicMsgSuccess(mContext.getString(R.string.club_msg_delete_fail));
                    }
                    return;
                }
                ((MsgContract.IViewPublic) mView).deletePublicMsgSuccess(data.getError() != null && data.getError().length() > 0 ? data.getError() : mContext.getString(R.string.club_msg_delete_success));
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    ((MsgContract.IViewPublic) mView).deletePublicMsgError(e);
                }
                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V1/mygalaxy/delsystemmessages");
                }
            }

            // Hides the indicator shown before the request; with no view attached, it is left
            // alone.
            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as deletePublicMsg for private messages, reported through MsgContract.IViewPrivate
     * and its own error-report path.
     */
    public void deletePrivateMsg(int[] ids) {
        mView.showLoading();
        mModel.deletePrivateMsg(ids, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null || data == null) {
                    if (mView != null) {
                        ((MsgContract.IViewPrivate) mView).deletePrivateMsgSuccess(mContext.getString(R.string.club_msg_delete_fail));
                    }
                    return;
                }
                ((MsgContract.IViewPrivate) mView).deletePrivateMsgSuccess(data.getError() != null && data.getError().length() > 0 ? data.getError() : mContext.getString(R.string.club_msg_delete_success));
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    ((MsgContract.IViewPrivate) mView).deletePrivateMsgError(e);
                }

                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V1/mygalaxy/delpersonalmessages");
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Loads the message history with one user for MsgContract.IViewPrivateChat, showing the
     * loading indicator for the duration of the request, which again requires an attached view.
     */
    public void getPrivateChatHistory(int userId) {
        mView.showLoading();
        mModel.getPrivateChatHistory(userId, new HttpResultObserver<ResponseData<List<MsgBean>>>(){

            @Override
            public void onSuccess(ResponseData<List<MsgBean>> data) {
                // Unlike the other loaders, a null response or a response without data produces no
                // callback at all; the view only sees the loading indicator hidden in onFinish.
                if (mView == null || data == null) {
                    return;
                }
                if (data.getData() != null) {
                    ((MsgContract.IViewPrivateChat) mView).getPrivateChatHistorySuccess(data.getData());
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    ((MsgContract.IViewPrivateChat) mView).getPrivateChatHistoryError(e);
                }

                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V2/mygalaxy/personalmessagetalk");
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Sends content to userId; the view gets sendMsgSuccess with the server's error text when
     * non-empty, else the success string, and with the send-failure string when the response is
     * null.
     */
    public void sendMsg(int userId, String content) {
        mView.showLoading();
        mModel.sendMsg(userId, content, new HttpResultObserver<ResponseData<Object>>(){

            @Override
            public void onSuccess(ResponseData<Object> data) {
                // For example, a response whose error is "" yields the resource success message,
                // while any non-empty error text is passed through as the message.
                if (mView == null || data == null) {
                    if (mView != null) {
                        ((MsgContract.IViewPrivateChat) mView).sendMsgSuccess(mContext.getString(R.string.club_msg_send_fail));
                    }
                    return;
                }
                ((MsgContract.IViewPrivateChat) mView).sendMsgSuccess(data.getError() != null && data.getError().length() > 0 ? data.getError() : mContext.getString(R.string.club_msg_send_success));
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    ((MsgContract.IViewPrivateChat) mView).sendMsgError(e);
                }

                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("V1/mygalaxy/sendmessage");
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Looks up a user by uid and reports two strings to
     * MsgContract.IViewPublic.getMineAvatarStatus: an exists or not-exists message and an optional
     * credit message.
     */
    public void getFriendUserInfo(int uid) {
        mModel.getFriendUserInfo(uid, new HttpResultObserver<ResponseData<FriendUserInfoBean>>(){

            @Override
            public void onSuccess(ResponseData<FriendUserInfoBean> data) {
                // Only the view is checked here; the response itself is dereferenced directly
                // below.
                if (mView == null) {
                    return;
                }
                // No user data means the user does not exist, and the credit message is passed as
                // an empty string.
                if (data.getData() == null) {
                    ((MsgContract.IViewPublic) mView).getMineAvatarStatus(mContext.getString(R.string.club_msg_mine_user_no_exist), "");
                }else {
                    // Stays null unless all three conditions below hold, so the view receives ""
                    // in that case.
                    String creditMessage = null;
                    // The credit message is used only when the credit object exists, its state
                    // flag is true and its text is non-empty; a true state with an empty message
                    // still gives "".
                    if(data.getData().getCreditMessage() != null && data.getData().getCreditMessage().isState() && !TextUtils.isEmpty(data.getData().getCreditMessage().getMessage())) {
                        creditMessage = data.getData().getCreditMessage().getMessage();
                    }
                    ((MsgContract.IViewPublic) mView).getMineAvatarStatus(mContext.getString(R.string.club_msg_mine_user_exist), !TextUtils.isEmpty(creditMessage)?creditMessage:"");
                }

            }

            // Failures here are never forwarded to the view; the only action is the error report
            // for the conversion-failure text.
            @Override
            public void onError(String e) {
                if (e.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/getuserinfo");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
