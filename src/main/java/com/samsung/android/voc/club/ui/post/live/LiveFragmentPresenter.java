/*
 * Publishes a live post. getLiveData copies its arguments into a keyed parameter map, drops the
 * null entries and sends the map through LiveFragmentModel. The callback then gives the response,
 * or the error text, to the attached view. Both callback paths do nothing once mView is null.
 */
package com.samsung.android.voc.club.ui.post.live;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.post.mybean.livebean.LiveBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.HashMap;
import java.util.Map;

public class LiveFragmentPresenter extends BasePresenter<LiveFragmentContract.IView> {
    private LiveFragmentModel mLiveFragmentModel;
    private LiveFragment fragment;

    public LiveFragmentPresenter(LiveFragment fragment) {
        // The model comes from getModel, so this presenter holds no network code of its own.
        this.mLiveFragmentModel = getModel(LiveFragmentModel.class);
        this.fragment = fragment;
    }

    public void getLiveData(int PId, int FId, int ParentFId, int PTId, int TId, String Title, String Content, String Img, String ImgCode,
                            String PostToken, String PcTopPic, String MobileTopPic, String PcVideo, String MobileVideo, String MobileTitle,
                            String ShareTitle, String ShareContent, String ShareImage) {
        // Key names are passed unchanged to the model, so their spelling and case must stay the
        // same. Null strings are left out: a form field can't carry a null, the request can't be
        // built with one.
        Map<String, Object> paramsMap = new HashMap<>();
        // The int arguments are boxed and never null, so these five keys always reach the request.
        paramsMap.put("PId", PId);
        paramsMap.put("FId", FId);
        paramsMap.put("ParentFId", ParentFId);
        paramsMap.put("PTId", PTId);
        paramsMap.put("TId", TId);
        paramsMap.put("Title", Title);
        paramsMap.put("Content", Content);
        paramsMap.put("Img", Img);
        paramsMap.put("ImgCode", ImgCode);
        paramsMap.put("PostToken", PostToken);
        paramsMap.put("PcTopPic", PcTopPic);
        paramsMap.put("MobileTopPic", MobileTopPic);
        paramsMap.put("PcVideo", PcVideo);
        paramsMap.put("MobileVideo", MobileVideo);
        paramsMap.put("MobileTitle", MobileTitle);
        paramsMap.put("ShareTitle", ShareTitle);
        paramsMap.put("ShareContent", ShareContent);
        paramsMap.put("ShareImage", ShareImage);
        // Removing through the values view deletes the whole map entry, so the key goes too.
        paramsMap.values().removeIf(java.util.Objects::isNull);
        mLiveFragmentModel.getLiveData(paramsMap, new HttpEntity<ResponseData<LiveBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseData<LiveBean> liveBean) {
                // The view may have detached by the time the response arrives, and then the result
                // is dropped.
                if (mView == null) {
                    return;
                }
                ((LiveFragmentContract.IView) mView).showLiveResult(liveBean);
            }

            @Override
            public void onError(String errInfo) {
                if (mView == null) {
                    return;
                }
                if (errInfo == null) {
                    // A null error becomes an empty string. Then the comparison below cannot fail,
                    // and the view is always told of the failure.
                    errInfo = "";
                }
                // Only this exact message is also reported, tagged with the publish-live endpoint
                // path.
                if (errInfo.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/publishlive");
                }
                ((LiveFragmentContract.IView) mView).showLiveerror(errInfo);
            }
        });
    }
}
