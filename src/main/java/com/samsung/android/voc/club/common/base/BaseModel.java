package com.samsung.android.voc.club.common.base;

import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.HttpManager;

/**
 * Model of the club's MVP screens: reaches the club server through the shared ApiService.
 */
public class BaseModel implements IBaseModel {

    public ApiService getApiService() {
        return HttpManager.getInstance().getApiService(ApiService.class);
    }
}
