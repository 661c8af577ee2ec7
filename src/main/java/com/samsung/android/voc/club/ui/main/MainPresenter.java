package com.samsung.android.voc.club.ui.main;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;
import com.samsung.android.voc.club.ui.mine.update.UpdateModel;
import com.samsung.android.voc.club.ui.mine.update.UpdateVersionUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;

public class MainPresenter extends BasePresenter<MainContract.IView> {


    private UpdateModel mModel;

    public MainPresenter() {
        // Obtained once from the base class and reused for every version check.
        mModel = getModel(UpdateModel.class);
    }




    //检查App是否有新版本
    public void checkVersionUpdate(String clientVersion) {
        // Each callback casts mView to IViewUpdate, so the attached view must implement it or a
        // ClassCastException follows; onFinish only logs.
        mModel.checkVersionUpdate(clientVersion, new HttpResultObserver<ResponseData<VersionUpdateResultBean>>() {
            @Override
            public void onSuccess(ResponseData<VersionUpdateResultBean> data) {
                ((MainContract.IViewUpdate) mView).checkVersionSuccess(data);

            }

            @Override
            public void onError(String error) {
                ((MainContract.IViewUpdate) mView).checkVersionError(error);
            }

            @Override
            public void onFinish() {
                SCareLog.d("MainPresenter->onFinish");
            }
        });
    }



    /**
     * The listener is set on the shared singleton before executeDown, so progress and errors reach
     * this view. With a null bean the listener is still set but no download starts.
     */
    public void toDownApk( VersionUpdateResultBean mUpdateBean){
        UpdateVersionUtils util = UpdateVersionUtils.getInstance();
        util.setUpdateProgressListener(new UpdateVersionUtils.UpdateInter() {
            @Override
            public void setProgress(int progress) {
                ((MainContract.IViewUpdate) mView).updateProgress(progress);
            }

            @Override
            public void downloadError(String error) {
                ((MainContract.IViewUpdate) mView).showToast(error);
            }

            @Override
            public void installError() {
                ((MainContract.IViewUpdate) mView).showToast("安装失败!");
            }

            @Override
            public void fileError() {
                ((MainContract.IViewUpdate) mView).showToast("文件损坏,请重新下载安装!");
                Log.debug("progress","setUpdateProgressListener===文件损坏,请重新下载安装!："  );
            }
        });
        if (mUpdateBean != null) {
            util.executeDown(mUpdateBean);
        }

    }

    /**
     * MainActivity calls this only after progress has reached 100.
     */
    public void installApk(){
        UpdateVersionUtils util = UpdateVersionUtils.getInstance();
        util.installApk();
    }



}
