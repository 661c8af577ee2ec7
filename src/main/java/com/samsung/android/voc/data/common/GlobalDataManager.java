/*
 * Holds one process-wide set of six data managers and hands them out by GlobalDataType. create
 * must run before getInstance, which otherwise throws; isCreated lets callers test this. The
 * constructor builds every manager from the given Context. loadCache builds a fresh set and then
 * loads each manager's cache, completing only if every load reports success.
 */
package com.samsung.android.voc.data.common;

import android.content.Context;

import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.care.auth.CareAuthDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class GlobalDataManager {
    /**
     * volatile so the double-checked locking in create publishes a fully constructed instance to
     * threads that read it without taking the lock.
     */
    private static volatile GlobalDataManager sInstance;

    private SamsungAccountAuthDataManager mAccountAuthDataManager;
    private CareAuthDataManager mCareAuthDataManager;
    private ConfigurationDataManager mConfigurationDataManager;
    private CareUserProfileDataManager mCareUserProfileDataManager;
    private LithiumAuthDataManager mLithiumAuthDataManager;
    private LithiumUserInfoDataManager mLithiumUserInfoDataManager;

    private GlobalDataManager() {
    }

    private GlobalDataManager(Context context) {
        initDataManager(context);
    }

    /**
     * Only the first call builds the instance; later calls return without using their Context.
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

    public IDataManager getDataManager(GlobalDataType globalDataType) {
        switch (globalDataType) {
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
            // Any GlobalDataType not listed above yields null.
            default:
                return null;
        }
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
            // Replaces all six managers, so a manager obtained from getDataManager before this
            // runs is a different object from the one loaded here.
            initDataManager(context);
            // The six loadCacheWithSync calls run at once, in order, on the thread that subscribes
            // to this Completable, because just evaluates its arguments before subscribeOn can
            // move any work; the io schedulers affect only the reduce and the result callback.
            Observable.just(mAccountAuthDataManager.loadCacheWithSync(),
                    mCareAuthDataManager.loadCacheWithSync(),
                    mConfigurationDataManager.loadCacheWithSync(),
                    mCareUserProfileDataManager.loadCacheWithSync(),
                    mLithiumAuthDataManager.loadCacheWithSync(),
                    mLithiumUserInfoDataManager.loadCacheWithSync())
                    .reduce((a, b) -> a && b)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(isAllLoaded -> {
                        // reduce ANDs the six results, so a single false load, e.g. true, true,
                        // false, true, true, true, ends the Completable with an error.
                        if (isAllLoaded) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("load cache error"));
                        }
                    });
        });
    }
}
