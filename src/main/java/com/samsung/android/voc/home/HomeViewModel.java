/*
 * Fetches the home screen's server data and exposes it as observable LiveData. request() checks
 * the stored result: after a success it only wakes threads waiting on addOnData's monitor;
 * otherwise it posts ON_PROGRESS and sends a NEWHOME request answered by listener. listener posts
 * SERVER_FAIL on an exception or empty response, or SERVER_SUCCESS and then splits the first
 * response map into home, support, fab and optional addOn data, setting supportMcs from addOn.
 */
package com.samsung.android.voc.Home;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeViewModel extends ViewModel {
    private MutableLiveData<Map<String, Object>> homeData;
    private MutableLiveData<Map<String, Object>> supportData;
    private MutableLiveData<Map<String, Object>> addOnData;
    private MutableLiveData<Map<String, Object>> fabData;
    private MutableLiveData<Bundle> resultData;
    /**
     * Stays false until a response's addOn map has an MCS key; a later response without that key
     * keeps the earlier value.
     */
    private boolean supportMcs = false;

    public HomeViewModel() {
        homeData = new MutableLiveData<>();
        supportData = new MutableLiveData<>();
        addOnData = new MutableLiveData<>();
        fabData = new MutableLiveData<>();
        resultData = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Results are stored as ordinals (ON_PROGRESS 0, SERVER_SUCCESS 1, SERVER_FAIL 2), so
     * reordering the constants changes their meaning.
     */
    enum RESULT {
        ON_PROGRESS,
        SERVER_SUCCESS,
        SERVER_FAIL,
    }

    public void request() {
        // A missing "result" key reads as 0, i.e. ON_PROGRESS, so only a stored success skips the
        // network call; calling again after a failure or during a pending request sends another
        // request.
        if (resultData.getValue() != null && resultData.getValue().getInt("result", 0) == RESULT.SERVER_SUCCESS.ordinal()) {
            synchronized (addOnData) {
                addOnData.notify();
            }
        } else {
            Bundle params = new Bundle();
            params.putInt("result", RESULT.ON_PROGRESS.ordinal());
            // setValue must run on the main thread, so request() must be called from there.
            resultData.setValue(params);

            Map<String, Object> parameterMap = new HashMap<>();
            UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
            // With no signed-in user the request goes out with an empty parameter map.
            if (signedUser != null) {
                parameterMap.put("lithiumId", signedUser.userId);
            }

            ApiManager.getInstance().request(listener, VocEngine.RequestType.NEWHOME, parameterMap, true);
        }
    }

    private VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int i, VocEngine.RequestType type, int httpContentType, List<Map<String, Object>> parsedData) {
            // A null or empty list both count as failure; the data LiveData keep their previous
            // values.
            if (parsedData == null || parsedData.isEmpty()) {
                Bundle failParams = new Bundle();
                failParams.putInt("result", RESULT.SERVER_FAIL.ordinal());
                resultData.setValue(failParams);
                return;
            }

            Bundle params = new Bundle();
            params.putInt("result", RESULT.SERVER_SUCCESS.ordinal());
            resultData.setValue(params);

            // Only the first element is read; a missing home, support or fab key posts null, and a
            // non-map value throws ClassCastException.
            Map<String, Object> responseMap = parsedData.get(0);
            Map<String, Object> home = (Map<String, Object>) responseMap.get("home");
            Map<String, Object> support = (Map<String, Object>) responseMap.get("support");
            Map<String, Object> fab = (Map<String, Object>) responseMap.get("fab");
            homeData.setValue(home);
            supportData.setValue(support);
            fabData.setValue(fab);

            // Unlike the other three, a null or absent addOn leaves addOnData unchanged.
            if (responseMap.containsKey("addOn")) {
                Map<String, Object> addOn = (Map<String, Object>) responseMap.get("addOn");
                if (addOn != null) {
                    if (addOn.containsKey("MCS")) {
                        // The cast unboxes, so a null or non-Boolean MCS value throws.
                        supportMcs = (boolean) addOn.get("MCS");
                    }

                    addOnData.setValue(addOn);
                }
            }
        }

        @Override
        public void onException(int i, VocEngine.RequestType type, int httpContentType, int exceptionType, String message) {
            Bundle params = new Bundle();
            params.putInt("result", RESULT.SERVER_FAIL.ordinal());
            resultData.setValue(params);
        }

        @Override
        public void onUploadProgress(int i, long l, long tb) {

        }

        @Override
        public void onDownloadProgress(int i, long rb, long tb) {

        }
    };

    /**
     * Not observable; read it once addOnData changes to get the value from the same response.
     */
    public boolean getMcsFlag() {
        return supportMcs;
    }

    public MutableLiveData<Map<String, Object>> getHomeData() {
        return homeData;
    }

    public MutableLiveData<Map<String, Object>> getSupportData() {
        return supportData;
    }

    public MutableLiveData<Map<String, Object>> getAddOnData() {
        return addOnData;
    }

    public MutableLiveData<Map<String, Object>> getFabData() {
        return fabData;
    }
    public MutableLiveData<Bundle> getResultData() {
        return resultData;
    }
}
