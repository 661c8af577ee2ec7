/*
 * Wraps the message endpoints of the API service: notice lists, the user's own messages, notice
 * detail, private messages and chat history, deleting public or private messages, sending a
 * message and loading a friend's profile. Each method builds the request from getApiService(),
 * applies the shared RxSchedulers.io() transformer and subscribes, so it returns at once and the
 * result arrives later through the caller's HttpResultObserver. Most methods subscribe a new
 * anonymous observer that hands onSuccess, onError and onFinish unchanged to the caller's
 * observer; getFriendUserInfo subscribes the caller's observer directly. The class keeps no state
 * of its own, so calls may be made in any order and at the same time.
 */
package com.samsung.android.voc.club.ui.msg;

import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.bean.msg.NotificationBean;
import com.samsung.android.voc.club.bean.msg.NotificationDetailBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class MsgModel extends BaseModel {

    /**
     * Requests one page of notices; type, page and rows are passed through unchanged (the
     * notification fragment sends an empty type, its current page and its page size). The caller
     * gets the whole ResponseData wrapper, not just the NotificationBean inside it.
     */
    public void getNoticeMsg(String type, int page,int rows,final HttpResultObserver<ResponseData<NotificationBean>> entity){
        getApiService().getNoticeMsg(type,page,rows)
                .compose(RxSchedulers.<ResponseData<NotificationBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<NotificationBean>>() {
                    // Each callback only forwards to the caller's observer, so any handling of the
                    // response is up to the caller.
                    @Override
                    public void onSuccess(ResponseData<NotificationBean> mNotificationData) {
                        entity.onSuccess(mNotificationData);
                    }

                    @Override
                    public void onError(String mNotificationError) {
                        entity.onError(mNotificationError);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Requests one page of the user's own messages as a list, with page and rows forwarded
     * unchanged; the three callbacks are passed on to the caller as they arrive.
     */
    public void getMineMsg(int page,int rows, final HttpResultObserver<ResponseData<List<MsgMineBean>>> entity){
        getApiService().getMineMsg(page,rows)
                .compose(RxSchedulers.<ResponseData<List<MsgMineBean>>>io())
                .subscribe(new HttpResultObserver<ResponseData<List<MsgMineBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<MsgMineBean>> mMsgMineData) {
                        entity.onSuccess(mMsgMineData);
                    }

                    @Override
                    public void onError(String mMsgMineError) {
                        entity.onError(mMsgMineError);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Loads a single notice by its nid and forwards the wrapped NotificationDetailBean, the error
     * text or the finish signal to the caller.
     */
    public void getNotificationDetail(int nid, final HttpResultObserver<ResponseData<NotificationDetailBean>> entity){
        getApiService().getNotificationDetail(nid)
                .compose(RxSchedulers.<ResponseData<NotificationDetailBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<NotificationDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseData<NotificationDetailBean> mNotificationDetailData) {
                        entity.onSuccess(mNotificationDetailData);
                    }

                    @Override
                    public void onError(String mNotificationDetailError) {
                        entity.onError(mNotificationDetailError);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Requests one page of private messages, with page and rows forwarded as given; results reach
     * the caller through the same three-callback forwarding as the other list requests.
     */
    public void getPrivateMsg(int page,int rows, final HttpResultObserver<ResponseData<List<MsgBean>>> entity){
        getApiService().getPrivateMsg(page, rows)
                .compose(RxSchedulers.<ResponseData<List<MsgBean>>>io())
                .subscribe(new HttpResultObserver<ResponseData<List<MsgBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<MsgBean>> mMsgData) {
                        entity.onSuccess(mMsgData);
                    }

                    @Override
                    public void onError(String mMsgError) {
                        entity.onError(mMsgError);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Sends the whole ids array in one delete request; nothing here checks whether it is empty or
     * has duplicates. The response body is typed as Object, so the caller can only tell success
     * from error.
     */
    public void deletePublicMsg(int[] ids,final HttpResultObserver<ResponseData<Object>> entity){
        getApiService().deletePublicMsg(ids)
                .compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>() {
                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Same as deletePublicMsg but for private messages; the callbacks are declared in a different
     * order, which has no effect because each is called by the stream on its own.
     */
    public void deletePrivateMsg(int[] ids,final HttpResultObserver<ResponseData<Object>> entity){
        getApiService().deletePrivateMsg(ids)
                .compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Loads the private conversation with one friend, identified by friendId, as a list of
     * MsgBean; there is no paging parameter, so the request takes only the friend's id.
     */
    public void getPrivateChatHistory(int friendId, final HttpResultObserver<ResponseData<List<MsgBean>>> entity){

        getApiService().getPrivateChatHistory(friendId)
                .compose(RxSchedulers.<ResponseData<List<MsgBean>>>io())
                .subscribe(new HttpResultObserver<ResponseData<List<MsgBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<MsgBean>> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }
                });
    }

    /**
     * Posts message text to the user msgToId; the text is forwarded as given and the Object-typed
     * result only tells the caller whether the send worked.
     */
    public void sendMsg(int msgToId, String message,final HttpResultObserver<ResponseData<Object>> entity){
        getApiService().sendMsg(msgToId, message)
                .compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>() {
                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                });
    }

    /**
     * Unlike the other methods, the caller's observer is subscribed directly instead of being
     * wrapped in a forwarding observer, so it receives the stream's events itself.
     */
    public void getFriendUserInfo(int userId, HttpResultObserver<ResponseData<FriendUserInfoBean>> observer){
        getApiService().getFriendUserInfo(userId)
                .compose(RxSchedulers.<ResponseData<FriendUserInfoBean>>io())
                .subscribe(observer);
    }
}
