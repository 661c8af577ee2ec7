/*
 * Presenter for the circle home screen. It sends requests through ZircleFragmentModel, passes
 * results to the view, and builds the list of home sections. Each callback checks mView for null
 * before touching it. The popup, group-title and popup-time calls treat a false status as a
 * failure by calling their own onError. An optional ZHomeDataViewModel, set through
 * setZHomeDataViewModel, receives the device-support and popup-fetched flags; without it,
 * CheckModeDialog does nothing.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.zircle.bean.ZHomeIndex;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierGroupTitlePopupBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierPopupBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class ZircleFragmentPresenter extends BasePresenter<ZircleFragmentContract.IView> {
    private ZircleFragmentModel mModel = getModel(ZircleFragmentModel.class);
    private ZHomeDataViewModel mZHomeDataViewModel;

    /**
     * Builds the section list with position equal to show type. Only the first video is used, and
     * the pgclist section is added whenever it is non-null, even if it is empty. For example, two
     * videos, no banners and an empty pgclist give two entries: the first video and the empty
     * pgclist.
     */
    public List<ZHomeIndex> createZHomeIndex(ZircleHomeBean1 bean) {
        List<ZHomeIndex> zHomeList = new ArrayList<>();
        // 依次添加视频(0)、Pick组件(4)、推荐组件(3)，无数据的模块不添加
        if (bean.getVideo() != null && bean.getVideo().size() > 0) {
            ZHomeIndex videoIndex = new ZHomeIndex();
            videoIndex.setPosition(0);
            videoIndex.setShowType(0);
            videoIndex.setData(bean.getVideo().get(0));
            zHomeList.add(videoIndex);
        }
        if (bean.getBanners() != null && bean.getBanners().size() > 0) {
            ZHomeIndex zpickIndex = new ZHomeIndex();
            zpickIndex.setPosition(4);
            zpickIndex.setShowType(4);
            zpickIndex.setData(bean.getBanners());
            zHomeList.add(zpickIndex);
        }
        if (bean.getPgclist() != null) {
            ZHomeIndex zBeautySaloneCardIndex = new ZHomeIndex();
            zBeautySaloneCardIndex.setPosition(3);
            zBeautySaloneCardIndex.setShowType(3);
            zBeautySaloneCardIndex.setData(bean.getPgclist());
            zHomeList.add(zBeautySaloneCardIndex);
        }
        return zHomeList;
    }

    /**
     * Sends the same request as getZircleIndexDataForType. The two differ only in that this one
     * hands the result to setData instead of setDataForType.
     */
    public void getZircleIndexData(int page, int rows, String authorlv, int type, int model) {
        mModel.getZircleIndexData(page, rows, authorlv, type, model, new HttpEntity<ResponseData<ZircleHomeBean1>>() {
            @Override
            public void onSuccess(ResponseData<ZircleHomeBean1> result) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.setData(result.getData());
                }
            }

            @Override
            public void onError(String s) {
                if (mView != null) {
                    mView.showError(s, "TYPE_GET_INDEX_DATA");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getZircleModels() {
        mModel.getZircleModels(new HttpEntity<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> result) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.setZircleModels(result.getData());
                }
            }

            @Override
            public void onError(String s) {
                if (mView != null) {
                    mView.showError(s, "TYPE_GET_MODELS");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Looks for any entry that contains the device model name. Each entry that does not match
     * writes false, and a match writes true and stops, so the final value is true exactly when
     * some entry matches. For example, with ["A1", "B2X"] and device "B2", false is written first
     * and then true. An empty list writes nothing, so the earlier stored value stays.
     */
    public void CheckModeDialog(String modelname, List<String> models) {
        // 获取机型名
        String thisphone = DeviceInfo.getModelName();
        if (mZHomeDataViewModel == null) {
            return;
        }
        for (String model : models) {
            if (model.indexOf(thisphone) != -1) {
                mZHomeDataViewModel.setSuppotrModel(true);
                SharedPreferencesUtils.saveBoolean(ClubController.getContext(), "supportModel", true);
                break;
            } else {
                mZHomeDataViewModel.setSuppotrModel(false);
                SharedPreferencesUtils.saveBoolean(ClubController.getContext(), "supportModel", false);
            }
        }
    }

    public void getZircleIndexDataForType(int page, int rows, String authorlv, int type, int model) {
        mModel.getZircleIndexData(page, rows, authorlv, type, model, new HttpEntity<ResponseData<ZircleHomeBean1>>() {
            @Override
            public void onSuccess(ResponseData<ZircleHomeBean1> resourceResponseData) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.setDataForType(resourceResponseData.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showError(msg, "TYPE_GET_INDEX_DATA");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The view model is marked as having fetched the popup only when the status is true. Failures
     * are only logged and never reach the view.
     */
    public void getZpremierPopup() {
        mModel.getZpremierPopup(new HttpEntity<ResponseData<ZpremierPopupBean>>() {
            @Override
            public void onSuccess(ResponseData<ZpremierPopupBean> data) {
                if (data.getStatus()) {
                    if (mZHomeDataViewModel != null) {
                        mZHomeDataViewModel.setZpremierDialogHasGet(true);
                    }
                    if (mView != null) {
                        mView.getZpremierDialogSucceed(data.getData());
                    }
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String msg) {
                SCareLog.d(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getZpremierGroupTitlePopup() {
        mModel.getZpremierGroupTitlePopup(new HttpEntity<ResponseData<ZpremierGroupTitlePopupBean>>() {
            @Override
            public void onSuccess(ResponseData<ZpremierGroupTitlePopupBean> data) {
                // A response that arrives after the view is gone is dropped.
                if(mView == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.getZpremierGroupTitlePopupSucceed(data.getData());
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String msg) {
                if(mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                // Only this one fixed error message is also reported, tagged with the endpoint
                // path.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zircle/getzpremiergrouptitlepopup");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Both success and failure call setGroupTitleFinished, so the view can always end its waiting
     * state. Success also shows a fixed confirmation message.
     */
    public void setGroupTitle(int titleId) {
        mModel.setGroupTitle(titleId, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if(mView == null) {
                    return;
                }
                if (data.getStatus()) {
                    mView.showMsg("佩戴成功");
                    mView.setGroupTitleFinished();
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String msg) {
                if(mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.setGroupTitleFinished();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("mygalaxy/setgrouptitle");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 保存获得头衔弹框已经显示的时间
    public void saveZpremierPopupTime() {
        mModel.saveZpremierPopupTime(new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if(mView == null) {
                    return;
                }
                // A true status needs nothing further. Only a false status is sent on to onError.
                if (!data.getStatus()) {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String msg) {
                if(mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zircle/savezpremierpopuptime");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The view model may be left unset. In that case CheckModeDialog returns early and
     * getZpremierPopup skips setting its flag.
     */
    public void setZHomeDataViewModel(ZHomeDataViewModel viewModel) {
        mZHomeDataViewModel = viewModel;
    }
}
