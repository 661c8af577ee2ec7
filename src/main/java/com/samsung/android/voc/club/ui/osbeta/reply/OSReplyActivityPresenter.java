/*
 * Sends a forum reply through OSReplyActivityModel and turns the server response into feedback on
 * the view. postReplies passes the post id, comment id, image code, text and picture list to the
 * model, along with a callback. Both the success and error paths first stop the shared loading
 * dialog. They then check that the view is still attached before showing a message, reporting an
 * analytics event and handing a success flag and reply id back through sendResult.
 */
package com.samsung.android.voc.club.ui.osbeta.reply;

import android.util.Log;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OSReplyActivityPresenter extends BasePresenter<OSReplyActivityContact.IView> {

    /**
     * Obtained from BasePresenter.getModel in the constructor, so it exists before any postReplies
     * call.
     */
    private OSReplyActivityModel model;

    public OSReplyActivityPresenter() {
        model = getModel(OSReplyActivityModel.class);
    }

    public void postReplies(int pid, int commentid, String imgcode, String content, final List<String> pictures) {

        final Map<String, Object> params = new HashMap<>();
        params.put("PId", pid);
        params.put("CommentId", commentid);
        params.put("ImgCode", imgcode);
        params.put("Content", content);
        params.put("Pictures", pictures);

        Log.v("回帖","调起接口");
        model.subReply(this,pid,commentid,imgcode, content,pictures, new HttpEntity<ResponseData<RepliesActivityBean>>() {
            @Override
            public void onSuccess(ResponseData<RepliesActivityBean> data) {
                ProgressDialogUtils.stopLoading();
                if (mView == null) {
                    return;
                }
                // Failed responses are checked in this order: codes -1, -6 and -5 get fixed
                // messages (forbidden keyword, too frequent, muted); a true status counts as
                // success; code 0 shows the server's error text; any other failure shows an
                // unknown-error message and closes the screen. For example, status false with code
                // -6 stops at the second branch, and the screen stays open.
                if (!data.getStatus() && data.getCode() == -1) {
                    mView.showData("抱歉，标题或内容中存在禁止关键词而无法提交");
                } else if (!data.getStatus() && data.getCode() == -6) {
                    mView.showData("您当前操作过于频繁，请稍后再试!");
                } else if (!data.getStatus() && data.getCode() == -5) {
                    mView.showData("您目前处于禁言状态，无法进行回帖");
                } else if (data.getStatus()) {
                    // The toast prefers the credit message, then the reply's own message, and
                    // falls back to an empty string when neither is present.
                    if (data.getData() != null && data.getData().getCredit() != null && data.getData().getCredit().getMessage() != null) {
                        mView.CustomToast(data.getData().getCredit().getMessage());
                    } else if(data.getData() != null && data.getData().getMessage() != null){
                        mView.CustomToast(data.getData().getMessage());
                    } else {
                        mView.CustomToast("");
                    }
                    EventApi.get().onReplySuccess(
                            AnalyticsData.createByReplySuccess(mView.getBaseActivity(),
                                    "盖乐世社区:APP:回帖"));

                    // The reply id is appended to an empty string so it is sent as text; if no
                    // data came back, sendResult is not called even though the reply succeeded.
                    if (data.getData() != null)
                        mView.sendResult(true, data.getData().getId() + "");
                } else if (!data.getStatus() && data.getCode() == 0) {
                    mView.showData("其他错误:" + data.getError());

                } else {
                    mView.showData("未知错误");
                    mView.finishActivity();
                }
            }

            @Override
            public void onError(String msg) {
                // The loading dialog is stopped before the view check so it closes even after the
                // view has detached; concatenating with an empty string turns a null message into
                // the text "null" rather than failing.
                ProgressDialogUtils.stopLoading();
                Log.v("回帖","调起接口失败");
                if (mView != null) {
                    mView.showData(msg + "");
                    EventApi.get().onReplyFailed(
                            AnalyticsData.createByReplyFailed(mView.getBaseActivity(),
                                    "盖乐世社区:APP:回帖", msg));
                    mView.sendResult(false,"");
                }
            }

            @Override
            public void onFinish() {

            }
        },"");
    }
}
