/*
 * Issues the two network requests behind the drawer and reports each result through an HttpEntity
 * callback. Both requests run through RxSchedulers.io(). getMenuData passes success, error and
 * finish straight through. getMainIconData turns a response with null data into an error and does
 * not forward onFinish.
 */
package com.samsung.android.voc.club.ui.main.menu;

import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.menu.MenuBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.util.List;
import java.util.Map;

public class MenuModel extends BaseModel {

    /**
     * The map is passed to the API service unchanged. The presenter fills it with the brand and
     * version keys.
     */
    public void getMenuData(Map hashMap, final HttpEntity<ResponseData<MenuBean>> entity) {
        getApiService().getMenuData(hashMap)
                .compose(RxSchedulers.<ResponseData<MenuBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<MenuBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MenuBean> resp) {
                        entity.onSuccess(resp);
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

    public void getMainIconData(final HttpEntity<ResponseData<List<MainIconDataResultBean>>> entity) {
        // The client version is sent as the decimal string of the version code. The brand is
        // reduced to one of two values by the device check.
        String clientversion = String.valueOf(CommonData.getVersionCode());
        String brand;
        if (PlatformUtils.isSamsungDevice()) {
            brand = "samsung";
        } else {
            brand = "other";
        }
        getApiService().getmainicondata(clientversion, 3, brand)
                .compose(RxSchedulers.<ResponseData<List<MainIconDataResultBean>>>io())
                .subscribe(new HttpResultObserver<ResponseData<List<MainIconDataResultBean>>>() {

                    @Override
                    public void onSuccess(ResponseData<List<MainIconDataResultBean>> mMainIconDataResultData) {
                        // A successful response with a null payload is reported as an error
                        // carrying the response's error text. Callers' onSuccess therefore always
                        // receives non-null data, though possibly an empty list.
                        if (mMainIconDataResultData.getData() == null) {
                            entity.onError(mMainIconDataResultData.getError());
                        } else {
                            entity.onSuccess(mMainIconDataResultData);
                        }

                    }

                    @Override
                    public void onError(String mMainIconDataResultDataError) {
                        entity.onError(mMainIconDataResultDataError);
                    }

                    // This callback is left empty, so the entity's onFinish is never called for
                    // the icon request.
                    @Override
                    public void onFinish() {

                    }
                });
    }
}
