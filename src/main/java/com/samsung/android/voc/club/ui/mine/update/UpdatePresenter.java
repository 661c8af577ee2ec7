package com.samsung.android.voc.club.ui.mine.update;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;
import com.samsung.android.voc.common.util.Log;

public class UpdatePresenter extends BasePresenter<UpdateContract.IView>{
    private UpdateModel mModel;

    public UpdatePresenter(){
        super();
        // The model is fetched once here and reused for every version check.
        mModel = getModel(UpdateModel.class);
    }

    /**
     * The answer arrives asynchronously, and success hands the whole ResponseData to the view
     * without inspecting it.
     */
    public void checkVersionUpdate(String packageName){
        mModel.checkVersionUpdate(packageName, new HttpResultObserver<ResponseData<VersionUpdateResultBean>>(){

            @Override
            public void onSuccess(ResponseData<VersionUpdateResultBean> community) {
                ((UpdateContract.IViewUpdate)mView).checkVersionSuccess(community);
            }

            @Override
            public void onError(String message) {
                ((UpdateContract.IViewUpdate)mView).checkVersionError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The listener is registered even when version is null, replacing whatever listener the
     * singleton held before; only a non-null version starts a download.
     */
    public void toDownApk(VersionUpdateResultBean version) {
        UpdateVersionUtils updateVersionUtils = UpdateVersionUtils.getInstance();
        updateVersionUtils.setUpdateProgressListener(new UpdateVersionUtils.UpdateInter() {
            @Override
            public void fileError() {
                Log.debug("progress","setUpdateProgressListener===文件损坏,请重新下载安装!：");
                ((UpdateContract.IViewUpdate)mView).showToast("文件损坏,请重新下载安装!");
            }

            @Override
            public void installError() {
                ((UpdateContract.IViewUpdate)mView).showToast("安装失败!");
            }

            @Override
            public void downloadError(String error) {
                ((UpdateContract.IViewUpdate)mView).showToast(error);
            }

            @Override
            public void setProgress(int progress) {
                ((UpdateContract.IViewUpdate)mView).updateProgress(progress);
            }
        });
        if (version != null) {
            updateVersionUtils.executeDown(version);
        }
    }

    public void installApk() {
        UpdateVersionUtils updateVersionUtils = UpdateVersionUtils.getInstance();
        updateVersionUtils.installApk();
    }
}
