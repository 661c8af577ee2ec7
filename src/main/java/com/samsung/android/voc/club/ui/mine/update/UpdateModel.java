package com.samsung.android.voc.club.ui.mine.update;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;

/**
 * Asks the club server whether a newer app version than the given one is out.
 */
public class UpdateModel extends BaseModel {

    public void checkVersionUpdate(String version, HttpResultObserver<ResponseData<VersionUpdateResultBean>> observer) {
        getApiService().checkVersionUpdate(version).compose(RxSchedulers.io()).subscribe(observer);
    }
}
