/*
 * Fetches every clan of one type from the API service, moving the call onto the scheduler from
 * RxSchedulers.io(), and reports the result to the given HttpResultObserver.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import com.samsung.android.voc.club.bean.clan.ClanAllResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ClanSchoolListFragmentModel extends BaseModel {
    public void getAllClanLists(String type, HttpResultObserver<ResponseData<ClanAllResultBean>> callBack){
        getApiService().getAllClan(type).compose(RxSchedulers.<ResponseData<ClanAllResultBean>>io())
                .subscribe(callBack);
    }
}
