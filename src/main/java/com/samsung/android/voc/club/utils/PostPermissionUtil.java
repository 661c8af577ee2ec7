/*
 * Asks the server whether the user may post for the given id while a loading dialog is shown.
 * getInstance hands out one lazily created instance guarded by double-checked locking.
 * getHasPermissionData opens the dialog, subscribes to getApiService().getHasPermission composed
 * with RxSchedulers.io(), forwards non-null results to the caller's HttpEntity and closes the
 * dialog in onFinish.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class PostPermissionUtil extends BaseModel {

    private static PostPermissionUtil mPostPermissionUtil;

    private PostPermissionUtil(){

    }

    public static PostPermissionUtil getInstance(){
        if (mPostPermissionUtil == null){

            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (PostPermissionUtil.class){

                if (mPostPermissionUtil == null){
                    mPostPermissionUtil = new PostPermissionUtil();
                }
            }
        }
        return mPostPermissionUtil;
    }

    /**
     * 获取是否具有发帖权限
     */
    public void getHasPermissionData(Context context, String id, final HttpEntity<ResponseData<String>> entity) {
        showPermissionDialog(context);
        /**
         * 请求是否具有发帖权限
         */
        getApiService().getHasPermission(id).compose(RxSchedulers.<ResponseData<String>>io()).subscribe(new HttpResultObserver<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> _Info) {
                // A null body here, or a null error string below, is dropped, so entity then
                // receives no callback at all.
                if (_Info == null) {
                    return;
                }
                entity.onSuccess(_Info);
            }

            @Override
            public void onError(String error) {
                if (error == null) {
                    return;
                }
                entity.onError(error);
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog that showPermissionDialog opened before the request.
                stopPermissiDialog();
            }
        });
    }


    private void showPermissionDialog(Context context) {

        ProgressDialogUtils.showLoading(context, context.getString(R.string.club_post_permission));
    }

    /**
     * Static so that other code can close the same loading dialog without holding an instance.
     */
    public static void stopPermissiDialog() {
        ProgressDialogUtils.stopLoading();
    }

}
