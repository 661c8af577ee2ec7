/*
 * Network layer for clan listing and joining: each method builds a request through the shared API
 * service, applies RxSchedulers.io() and subscribes the caller's HttpResultObserver.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ClanCityActivityModel extends BaseModel {
    public void getClanList(String domain, String forumTopic, String page, String rows, String orderType, String postType, HttpResultObserver<ResponseData<ClanListResultBean>> callBack) {
        // Paging and filter arguments are passed through unchanged as strings.
        getApiService().getClanList(domain, forumTopic, page, rows, orderType, postType).compose(RxSchedulers.io()).subscribe(callBack);
    }

    /**
     * 加入clan
     */
    public void joinClan(String clanid, HttpResultObserver<ResponseData> callBack) {
        getApiService().joinClan(clanid).compose(RxSchedulers.io()).subscribe(callBack);
    }
}
