/*
 * Keeps one data manager for each of six data types and hands them out by type. create must run
 * with a Context before getInstance, which otherwise throws; the constructor builds all six
 * managers. loadCache rebuilds them and loads each cache, completing only when every load reports
 * success and failing otherwise.
 */
package com.samsung.android.voc.data;

import android.content.Context;

import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.care.auth.CareAuthDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("rawtypes")
public class GlobalDataManager {

    /**
     * volatile pairs with the double-checked locking in create so other threads see a fully built
     * instance.
     */
    private static volatile GlobalDataManager sInstance;

    private SamsungAccountAuthDataManager mAccountAuthDataManager;
    private CareAuthDataManager mCareAuthDataManager;
    private ConfigurationDataManager mConfigurationDataManager;
    private CareUserProfileDataManager mCareUserProfileDataManager;
    private LithiumAuthDataManager mLithiumAuthDataManager;
    private LithiumUserInfoDataManager mLithiumUserInfoDataManager;

    private GlobalDataManager() { }

    private GlobalDataManager(Context context) {
        initDataManager(context);
    }

    /**
     * Only the first call builds the instance; later calls, even with another Context, do nothing.
     */
    public static void create(Context context) {
        if (sInstance == null) {
            synchronized (GlobalDataManager.class) {
                if (sInstance == null) {
                    sInstance = new GlobalDataManager(context);
                }
            }
        }
    }

    public static boolean isCreated() {
        return sInstance != null;
    }

    public static GlobalDataManager getInstance() {

        if (sInstance == null) {
            throw new RuntimeException("Create first");
        }
        return sInstance;
    }

    public IDataManager getDataManager(GlobalDataType name) {

        // Enum values without a case here fall through to null, so callers that cast the result
        // must ask only for a mapped type.
        switch (name) {
            case SA_AUTH_DATA:
                return mAccountAuthDataManager;
            case CARE_AUTH_DATA:
                return mCareAuthDataManager;
            case CONFIGURATION_DATA:
                return mConfigurationDataManager;
            case CARE_USER_PROFILE:
                return mCareUserProfileDataManager;
            case LITHIUM_AUTH_DATA:
                return mLithiumAuthDataManager;
            case LITHIUM_USER_INFO:
                return mLithiumUserInfoDataManager;
        }

        return null;
    }

    private void initDataManager(Context context) {
        mAccountAuthDataManager = new SamsungAccountAuthDataManager(context);
        mCareAuthDataManager = new CareAuthDataManager(context);
        mConfigurationDataManager = new ConfigurationDataManager(context);
        mCareUserProfileDataManager = new CareUserProfileDataManager(context);
        mLithiumAuthDataManager = new LithiumAuthDataManager(context);
        mLithiumUserInfoDataManager = new LithiumUserInfoDataManager(context);
    }

    public Completable loadCache(Context context) {
        return Completable.create(emitter -> {
            // Replaces every manager built by the constructor, so references obtained earlier from
            // getDataManager still point at the old objects.
            initDataManager(context);

            // Java evaluates the arguments to just immediately, so all six loadCacheWithSync calls
            // run in order on the thread subscribing to the Completable; the io schedulers below
            // affect only the reduction and the result callback.
            Observable.just(
                    mAccountAuthDataManager.loadCacheWithSync(),
            mCareAuthDataManager.loadCacheWithSync(),
            mConfigurationDataManager.loadCacheWithSync(),
            mCareUserProfileDataManager.loadCacheWithSync(),
            mLithiumAuthDataManager.loadCacheWithSync(),
            mLithiumUserInfoDataManager.loadCacheWithSync())
                    .reduce((allLoaded, loaded) -> allLoaded && loaded)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result ->{
                        if(result){
                            emitter.onComplete();
                        }
                        else{
                            // The error does not say which manager failed to load.
                            emitter.onError(new Throwable("load cache error"));
                        }
                    });
            });
    }

}
