/*
 * Network and data-construction layer behind the photo post screen. The two request methods wrap
 * the given parameter object into its request bean and attach the logged-in user's token. They
 * then call the API service from BaseModel with the io schedulers from RxSchedulers, and forward
 * only non-null results and errors to the caller's HttpEntity. The three factory methods build
 * EditPhotographBean2 rows for the editor list, with empty strings preset where the adapter later
 * reads a string's length.
 */
package com.samsung.android.voc.club.ui.post.photo;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.EditPhotographBean2;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PostPhotoBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoDraftRequestBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoRequestBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotographDraftParam;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotographParam;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;

public class PhotoFragmentModel extends BaseModel {

    /**
     * Publishes a photo post, reading the token with ClubController's context. The caller's entity
     * never receives onFinish, because the observer's onFinish does nothing.
     */
    public void getPhotoData(PublishPhotographParam postPhotoParam, final HttpEntity<ResponseData<PostPhotoBean>> entity) {
        PublishPhotoRequestBean bean = new PublishPhotoRequestBean(postPhotoParam);
        bean.setToken(LoginUtils.getUserToken(ClubController.getContext()));
        getApiService().getPostPhoto(bean)
                .compose(RxSchedulers.<ResponseData<PostPhotoBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<PostPhotoBean>>() {
                    @Override
                    public void onSuccess(ResponseData<PostPhotoBean> postPhotodata) {
                        // A null response is dropped, and so is a null error below; in either case
                        // the entity gets no callback at all.
                        if (postPhotodata == null) return;
                        entity.onSuccess(postPhotodata);
                    }

                    @Override
                    public void onError(String error) {
                        if (error == null) return;
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Starts the editor with a single row holding a fresh EditPhotographBean2 that has nothing set
     * on it.
     */
    public ArrayList<EditPhotographBean2> createDefaultPhotographBeanList() {
        ArrayList<EditPhotographBean2> list = new ArrayList<>();
        list.add(new EditPhotographBean2());
        return list;
    }

    /**
     * The text is set to an empty string rather than left unset, because the adapter calls
     * length() on the text when it binds the row to place the cursor.
     */
    public EditPhotographBean2 createNewTextData() {
        EditPhotographBean2 bean = new EditPhotographBean2();
        bean.setTextData("");
        return bean;
    }

    /**
     * For an image row the description starts as an empty string for the same reason. The image
     * itself is not set here and must be filled in before the row is shown, because the adapter
     * reads its local path while binding.
     */
    public EditPhotographBean2 createNewImgData() {
        EditPhotographBean2 bean = new EditPhotographBean2();
        EditPhotographBean2.PhotographBean imgData = new EditPhotographBean2.PhotographBean();
        imgData.setDesc("");
        bean.setImgData(imgData);
        return bean;
    }

    /**
     * Saves a photo post as a draft along the same path as getPhotoData. Here the token comes from
     * CommonData's global context, and the response type is the raw ResponseData.
     */
    public void submitPhotoDraft(final PublishPhotographDraftParam param, final HttpEntity<ResponseData> entity){
        PublishPhotoDraftRequestBean bean = new PublishPhotoDraftRequestBean(param);
        bean.setToken(LoginUtils.getUserToken(CommonData.getGlobalContext()));
        getApiService().submitPhotoPostdraft(bean)
                .compose(RxSchedulers.<ResponseData>io())
                .subscribe(new HttpResultObserver<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData photoResponseData) {
                        if (photoResponseData == null) return;
                        entity.onSuccess(photoResponseData);
                    }

                    @Override
                    public void onError(String photoResponseError) {
                        if (photoResponseError == null) return;
                        entity.onError(photoResponseError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });


    }


}
