/*
 * Loads the home screen's data and publishes it through LiveData. request sends a NEWHOME call
 * through ApiManager unless the last result was a success. The listener splits the first response
 * map into home, support and add-on parts, fills the matching LiveData, and then posts a result
 * Bundle whose "result" int is a RESULT ordinal. An add-on entry containing "SURVEY" starts a
 * separate banner load, whose survey banners arrive later in mAddOnData. FAB items come separately
 * from FabManager through initFabs.
 */
package com.samsung.android.voc.app.home.model;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.home.ShopCardItem;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.fab.FabItemModel;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.gethelp.common.banner.BannerRepository;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneHomeViewModel extends ViewModel {
    /**
     * Only the ordinal goes into the result Bundle, so the stored numbers are ON_PROGRESS 0,
     * SERVER_SUCCESS 1 and SERVER_FAIL 2, and reordering these constants changes them.
     */
    enum RESULT {
        ON_PROGRESS, SERVER_SUCCESS, SERVER_FAIL
    }

    private MutableLiveData<HomeModel> mHomeData = new MutableLiveData();
    private MutableLiveData<SupportModel> mSupportData = new MutableLiveData();
    private MutableLiveData<AddOnModel> mAddOnData = new MutableLiveData<>();
    private MutableLiveData<List<FabItemModel>> mFabData = new MutableLiveData<>();
    /**
     * This one starts with an explicit null value, so an observer added before any response
     * receives a null shop item right away.
     */
    private MutableLiveData<ShopCardItem> mShopModel = new MutableLiveData<>(null);
    private MutableLiveData<Bundle> mResultData = new MutableLiveData<>();

    private boolean mFirstRegisterProductDialogOpened = false;


    private ConfigurationDataManager mConfigurationDataManager;
    public OneHomeViewModel(ConfigurationDataManager configDataManager) {
        mConfigurationDataManager = configDataManager;
    }

    /** With the configuration data manager the program holds (the GetHelp cards' factories make it so). */
    public OneHomeViewModel() {
        this((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA));
    }

    public LiveData<ShopCardItem> shopModelData() {
        return mShopModel;
    }

    private VocEngine.IListener listener = new VocEngine.IListener() {
        // Posts SERVER_FAIL. The null-response path and the exception path both use it, so they
        // leave the same result state.
        private void setFailResultData() {
            Bundle b = new Bundle();
            b.putInt("result", RESULT.SERVER_FAIL.ordinal());
            mResultData.setValue(b);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onServerResponse(int progressId, VocEngine.RequestType requestType,
                                     int statusCode, List<Map<String, Object>> maps) {

            if (maps == null) {
                setFailResultData();
                return;
            }

            // Only the first map is used, and an empty list throws IndexOutOfBoundsException here.
            Map<String, Object> data = (Map<String, Object>) maps.get(0);

            if (data.containsKey("home")) {
                Map<String, Object> home = (Map<String, Object>) data.get("home");
                HomeModel homeModel = new HomeModel(home);
                // The shop item is published before the home model, so shop observers are notified
                // first. A home section without shop items passes a null ShopModel to
                // toShopCardItem.
                mShopModel.setValue(ShopModelKt.toShopCardItem(homeModel.getShopModel()));
                mHomeData.setValue(homeModel);
            }

            if (data.containsKey("support")) {
                Map<String, Object> support = (Map<String, Object>) data.get("support");
                SupportModel supportModel = new SupportModel(support);
                mSupportData.setValue(supportModel);
            }

            if (data.containsKey("addOn")) {
                Map<String, Object> addOn = (Map<String, Object>) data.get("addOn");
                // Only the presence of the "SURVEY" key matters, and its value is not read.
                // Because the banner load is asynchronous, mAddOnData may update after
                // SERVER_SUCCESS is posted below.
                if (addOn.containsKey("SURVEY")) {
                    requestSurveyBanner();
                }
            }

            // SERVER_SUCCESS is posted even when none of the three keys is present.
            Bundle b = new Bundle();
            b.putInt("result", RESULT.SERVER_SUCCESS.ordinal());
            mResultData.setValue(b);
        }

        @Override
        public void onUploadProgress(int progressId, long now, long total) {
        }

        @Override
        public void onException(int progressId, VocEngine.RequestType requestType,
                                int apiCode, int httpCode, String exceptionMessage) {
            setFailResultData();
        }
    };

    private MutableLiveData<List<HeaderBean>> bannerBeans = new MutableLiveData<>();

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setBannerBeans(List<HeaderBean> beans) {
        this.bannerBeans.setValue(beans);
    }

    public LiveData<List<FabItemModel>> getFabData() {
        return mFabData;
    }

    public void initFabs() {
        // Replaces the FAB list with a newly generated one from FabManager; setValue needs the
        // main thread.
        mFabData.setValue(FabManager.getInstance().generateFabList());
    }

    public MutableLiveData<SupportModel> getSupportData() {
        return mSupportData;
    }

    public LiveData<AddOnModel> getAddOnData() {
        return mAddOnData;
    }

    public void request(ApiManager apiManager) {
        Bundle b = mResultData.getValue();
        // A missing Bundle or missing key reads as 0, the ON_PROGRESS ordinal. So a first call, a
        // call after failure and a call while ON_PROGRESS all send a request.
        if (b == null || b.getInt("result", 0) != RESULT.SERVER_SUCCESS.ordinal()) {
            b = new Bundle();
            b.putInt("result", RESULT.ON_PROGRESS.ordinal());
            mResultData.setValue(b);

            // The response arrives at listener, which ends the cycle by posting success or
            // failure.
            apiManager.request(listener, VocEngine.RequestType.NEWHOME, null);
        } else {
            // After a success no request is sent. The thread takes mAddOnData's monitor, because
            // Object.notify throws IllegalMonitorStateException without it, and wakes one thread
            // waiting on that monitor, if any.
            synchronized (mAddOnData) {
                mAddOnData.notify();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void requestSurveyBanner() {
        // A new repository is made on every call, from the application object.
        BannerRepository bannerRepository = new BannerRepository(VocApplication.getVocApplication());
        // Loads on the io scheduler and delivers on the main thread, where LiveData.setValue must
        // be called.
        bannerRepository.loadBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeBanners -> {
                    if (homeBanners != null) {
                        List<Banner> banners = homeBanners.getBanners();
                        Map<String, Object> map = new HashMap<>();
                        map.put("careBanner", banners);
                        // Puts the banners under the "careBanner" key that AddOnModel reads, and
                        // AddOnModel filters them down to survey banners. A null homeBanners
                        // leaves mAddOnData unchanged.
                        AddOnModel model = new AddOnModel(map);
                        mAddOnData.setValue(model);
                    }
                });
    }

    static public class Factory extends ViewModelProvider.NewInstanceFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts OneHomeViewModel and its supertypes such as ViewModel, and
            // any other class gets IllegalArgumentException.
            if(modelClass.isAssignableFrom(OneHomeViewModel.class)){
                // Builds the view model with the configuration data manager from
                // GlobalDataManager, the same source the no-argument constructor uses.
                return (T)new OneHomeViewModel(
                        (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)
                );
            } else {
                throw new IllegalArgumentException("mismatch modelClass $modelClass");
            }
        }
    }
}
