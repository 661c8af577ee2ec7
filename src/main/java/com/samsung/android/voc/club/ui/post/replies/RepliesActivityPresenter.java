/*
 * Sends a reply to a post and turns the server's answer into view feedback, usage logs and
 * analytics events. postReplies calls RepliesActivityModel.subReply with an anonymous HttpEntity.
 * Its onSuccess branches on the response status and code, while onError handles failed calls. Both
 * paths first stop the shared progress dialog and then act only when the view is still attached.
 * The view learns the outcome through sendResult, with the new reply's id on success.
 */
package com.samsung.android.voc.club.ui.post.replies;

import android.util.Log;

import com.samsung.android.voc.club.common.GetPlatformMarkerUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepliesActivityPresenter extends BasePresenter<RepliesActivityContact.IView>{

    private RepliesActivityModel model;

    public RepliesActivityPresenter() {
        super();
        // The model is obtained once through getModel and reused for every submit.
        model = getModel(RepliesActivityModel.class);
    }

    public void postReplies(int pid, int commentid, String imgcode,
                            String content, List<String> picture) {
        Map<String, Object> map = new HashMap<>();
        map.put("PId", pid);
        map.put("CommentId", commentid);
        map.put("ImgCode", imgcode);
        map.put("Content", content);
        map.put("Pictures", picture);
        // The platform marker is read at call time and passed to the model as its own argument.
        String platformMarker = GetPlatformMarkerUtils.getPlatformMarker();
        Log.v("回帖", "调起接口");
        model.subReply(this, pid, commentid, imgcode, content, picture, new HttpEntity<ResponseData<RepliesActivityBean>>() {
            @Override
            public void onSuccess(ResponseData<RepliesActivityBean> repliesActivityBeanResponseData) {
                ProgressDialogUtils.stopLoading();
                // If the view is already detached, the attempt is logged as a failure event and no
                // UI is touched, even when the server accepted the reply.
                if (mView == null) {
                    UsabilityLogger.eventLog("SCMC1", "ECMC3");
                    return;
                }
                if (repliesActivityBeanResponseData != null) {
                    // A null status leaves everything silent: no message, no log and no sendResult
                    // call.
                    if(repliesActivityBeanResponseData.getStatus() != null){
                        // Codes -1, -6 and -5 with a false status map to fixed messages for banned
                        // keywords, too-frequent posting and a muted account; each is logged as
                        // failure event ECMC3.
                        if (!repliesActivityBeanResponseData.getStatus() && repliesActivityBeanResponseData.getCode() == -1) {
                            mView.showData("抱歉，标题或内容中存在禁止关键词而无法提交");
                            UsabilityLogger.eventLog("SCMC1", "ECMC3");
                        }else if(!repliesActivityBeanResponseData.getStatus() && repliesActivityBeanResponseData.getCode() == -6){
                            mView.showData("您当前操作过于频繁，请稍后再试!");
                            UsabilityLogger.eventLog("SCMC1", "ECMC3");
                        }else if(!repliesActivityBeanResponseData.getStatus() && repliesActivityBeanResponseData.getCode() == -5){
                            mView.showData("您目前处于禁言状态，无法进行回帖");
                            UsabilityLogger.eventLog("SCMC1", "ECMC3");
                        }else if(repliesActivityBeanResponseData.getStatus()){
                            // The toast text prefers the credit message, then the data message,
                            // else an empty string.
                            if(repliesActivityBeanResponseData.getData() != null
                                    && repliesActivityBeanResponseData.getData().getCredit() != null
                                    && repliesActivityBeanResponseData.getData().getCredit().getMessage() != null){
                                mView.CustomToast(repliesActivityBeanResponseData.getData().getCredit().getMessage());
                            }else if(repliesActivityBeanResponseData.getData() != null && repliesActivityBeanResponseData.getData().getMessage() != null ){
                                mView.CustomToast(repliesActivityBeanResponseData.getData().getMessage());
                            }else{
                                mView.CustomToast("");
                            }

                            // Success goes both to EventApi and to the usability log as ECMC2;
                            // sendResult(true, id) is skipped when data is null, so the view then
                            // gets no result call.
                            EventApi.get().onReplySuccess(AnalyticsData.createByReplySuccess(mView.getBaseActivity(), "盖乐世社区:APP:回帖"));
                            UsabilityLogger.eventLog("SCMC1", "ECMC2");
                            if(repliesActivityBeanResponseData.getData() != null){
                                mView.sendResult(true, "" + repliesActivityBeanResponseData.getData().getId());
                            }
                        }else if(!repliesActivityBeanResponseData.getStatus() && repliesActivityBeanResponseData.getCode() == 0){
                            mView.showData("其他错误:" + repliesActivityBeanResponseData.getError());
                            UsabilityLogger.eventLog("SCMC1", "ECMC3");
                        }else{
                            mView.showData("未知错误");
                            UsabilityLogger.eventLog("SCMC1", "ECMC3");
                            mView.finishActivity();
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ProgressDialogUtils.stopLoading();
                Log.v("回帖", "调起接口失败");
                // A null message becomes empty text so the equals check and the analytics call get
                // a non-null string.
                String errorText = errorMsg != null ? errorMsg : "";
                if(mView != null){
                    // Only the data-conversion-failure text is also reported through ErrorPostUtil
                    // under the post/subreply tag.
                    if(errorText.equals("数据转换异常")){
                        ErrorPostUtil.PostErrorForUM("post/subreply");
                    }
                    mView.showData("" + errorText);
                    EventApi.get().onReplyFailed(AnalyticsData.createByReplyFailed(mView.getBaseActivity(), "盖乐世社区:APP:回帖", errorText));
                    UsabilityLogger.eventLog("SCMC1", "ECMC3");
                    // Unlike onSuccess, a failure always gives an attached view sendResult(false,
                    // "").
                    mView.sendResult(false, "");
                }
            }

            @Override
            public void onFinish() {

            }
        }, platformMarker);
    }
}
