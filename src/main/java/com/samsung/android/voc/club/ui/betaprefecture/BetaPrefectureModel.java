/*
 * Fetches the beta test area's data from the club API, applies the RxSchedulers io transformer,
 * and subscribes the caller's observer so it receives the reply directly.
 */
package com.samsung.android.voc.club.ui.betaprefecture;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

/**
 * Network call of the beta test area.
 */
public class BetaPrefectureModel extends BaseModel {

    public void getBetaPrefecture(HttpResultObserver<ResponseData<BetaPrefectureBean>> observer) {
        getApiService().getBetaTest().compose(RxSchedulers.<ResponseData<BetaPrefectureBean>>io()).subscribe(observer);
    }
}
