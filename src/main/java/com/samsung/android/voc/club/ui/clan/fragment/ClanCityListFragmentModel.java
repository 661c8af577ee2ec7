/*
 * Fetches the full clan list of a given type from the API service on an IO scheduler and hands the
 * response to the caller's observer.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import com.samsung.android.voc.club.bean.clan.ClanAllResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ClanCityListFragmentModel extends BaseModel {

    /**
     * Returns nothing. The outcome reaches only the observer passed in.
     */
    public void getAllClanLists(String type, HttpResultObserver<ResponseData<ClanAllResultBean>> mHttpResultObserver) {
        getApiService().getAllClan(type).compose(RxSchedulers.io()).subscribe(mHttpResultObserver);
    }

}
