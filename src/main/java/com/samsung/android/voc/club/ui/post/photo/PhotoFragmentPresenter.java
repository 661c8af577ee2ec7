/*
 * Presenter for the photo post screen that turns the view's field values into request parameters
 * and hands them to PhotoFragmentModel. Results come back through HttpEntity callbacks and reach
 * mView only while it is non-null. A successful publish then routes to the returned post URL
 * through RouterManager, using the fragment given to the constructor. Errors that exactly match
 * one conversion-error message are also reported through ErrorPostUtil with the endpoint path
 * before being shown, and the three create methods only pass through to the model's factories.
 */
package com.samsung.android.voc.club.ui.post.photo;

import com.samsung.android.voc.club.common.GetPlatformMarkerUtils;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.EditPhotographBean2;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PostPhotoBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoDraftRequestBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoRequestBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotographDraftParam;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotographParam;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is kept alongside mView because routing needs a Fragment and its Context, while
 * results go through the contract view.
 */
public class PhotoFragmentPresenter extends BasePresenter<PhotoFragmentContract.IView> {
    private PhotoFragment fragment;
    /**
     * The model comes from BasePresenter's getModel and is obtained when the presenter is
     * constructed.
     */
    private PhotoFragmentModel mPhotoFragmentModel = getModel(PhotoFragmentModel.class);

    public PhotoFragmentPresenter(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a PublishPhotographParam in the order create expects, which differs from this
     * method's order. The cookie goes before subject and content, and the platform marker is
     * appended last.
     */
    public void getPhotoData(String strPId, String strFId, String strParentFId, String strPTid, String strTid, String strSubject, String strContent,
                         String strImg, String strPhotoCount, String strCookie, List<PublishPhotoRequestBean.PhotoRequestItem> imgList) {
        PublishPhotographParam param = PublishPhotographParam.create(strFId, strParentFId, strPTid, strTid, strCookie, strSubject, strContent,
                imgList, GetPlatformMarkerUtils.getPlatformMarker());
        // The token is set on the param here and set again on the request bean inside the model.
        param.setToken(LoginUtils.getUserToken(ClubController.getContext()));

        mPhotoFragmentModel.getPhotoData(param, new HttpEntity<ResponseData<PostPhotoBean>>() {

            @Override
            public void onSuccess(ResponseData<PostPhotoBean> postPhotodata) {
                // Each callback checks mView first, because the request completes asynchronously
                // and mView may be null by then.
                if (mView == null) return;
                if (postPhotodata == null) return;
                // showResult runs for every non-null response, including a failed status. Routing
                // happens only when the status is true and data is present.
                mView.showResult(postPhotodata);
                if(postPhotodata.getStatus()==true && postPhotodata.getData()!=null){
                    PostPhotoBean bean = postPhotodata.getData();
                    if(bean!=null){
                        // Opens the published post's URL, routing from the fragment and its
                        // context.
                        RouterManager.get(fragment.getContext()).routeBy(fragment,bean.getPostUrl());
                    }
                }
            }

            @Override
            public void onError(String err) {
                if (mView == null) return;
                if (err == null) return;
                // This is an exact string match, so only this message triggers the extra report,
                // tagged with the publish endpoint path. The error is shown either way.
                if(err.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/publishPhoto");
                }
                mView.showErrorResult(err);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public EditPhotographBean2 createDefaultTextData() {
        return mPhotoFragmentModel.createNewTextData();
    }

    public EditPhotographBean2 createDefaultImgData() {
        return mPhotoFragmentModel.createNewImgData();
    }

    public ArrayList<EditPhotographBean2> creatInitialPhotographBeanList() {
        return mPhotoFragmentModel.createDefaultPhotographBeanList();
    }

    //提交相册草稿箱
    public void submitPhotoDraft(int pId, final int fId, final int parentFId, int pTid, int tid, String cookie, String subject, String
            content, List<PublishPhotoDraftRequestBean.PhotoRequestItem> imgList) {
        // The draft param takes ints instead of strings and needs no platform marker. The model
        // sets the token again, there from CommonData's global context.
        PublishPhotographDraftParam param = PublishPhotographDraftParam.create(fId, parentFId, pTid, tid, cookie, subject, content, imgList);
        param.setToken(LoginUtils.getUserToken(CommonData.getGlobalContext()));

        mPhotoFragmentModel.submitPhotoDraft(param, new HttpEntity<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                if (mView == null) return;
                if (data == null) return;
                // Draft results go to showDraftResult and trigger no routing.
                mView.showDraftResult(data);

            }

            @Override
            public void onError(String submitPhotoDraftError) {
                if (mView == null) return;
                if (submitPhotoDraftError == null) return;
                // Same extra report as for publishing, tagged with the draft endpoint path.
                if(submitPhotoDraftError.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("post/updatephotodraft");
                }
                mView.showErrorResult(submitPhotoDraftError);
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
