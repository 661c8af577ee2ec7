package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

/**
 * Network call of the Zurprise list: one page of the index data in the given state.
 */
public class ZurpriseModel extends BaseModel {

    public void getZurpriseIndexData(BasePresenter presenter, int state, int page, int rows, HttpResultObserver<ResponseData<ZurpriseIndexBean>> observer) {
        getApiService().getZurpriseIndexData(state, page, rows)
                .compose(RxSchedulers.<ResponseData<ZurpriseIndexBean>>io())
                .subscribe(observer);
    }
}
