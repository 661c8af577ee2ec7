/*
 * Issues the two network requests the clan screen uses, each with its request arguments and an
 * observer from the caller. Each builds the request through getApiService(), applies the io()
 * transformer from RxSchedulers and subscribes the observer, so results and errors go only to that
 * observer.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanIndexResultBean;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class ClanActivityModel extends BaseModel {

    public void getMainLists(String page, String rows, HttpResultObserver<ResponseData<List<ClanIndexResultBean>>> observer){
        // page and rows are passed to getClanIndexData unchanged, as strings.
        getApiService().getClanIndexData(page,rows)
                .compose(RxSchedulers.<ResponseData<List<ClanIndexResultBean>>>io())
                .subscribe(observer);
    }

    /**
     *   获取顶部轮播图
     * @param openCodes   开关编码
     * @param observer    回调
     */
    public void getAdvertisements(String openCodes , final HttpResultObserver<ResponseData<List<HeaderBean>>> observer){
        getApiService().getHomeBanners(openCodes)
                .compose(RxSchedulers.<ResponseData<List<HeaderBean>>>io())
                .subscribe(observer);
    }

}
