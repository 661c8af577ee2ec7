/*
 * Keeps the current Lithium user profile in a volatile field, mirrors it into LiveData, and stores
 * it as JSON in a private preferences file. Writes serialise with a plain Gson. Reads parse with
 * the AutoValue type adapter factory and then rebuild the object, keeping only some of its fields.
 * loadCache is deferred and posts to LiveData, while loadCacheWithSync and updateLatestData work
 * on the calling thread without posting.
 */
package com.samsung.android.voc.data.lithium.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.data.util.Logger;

import io.reactivex.Single;

public class LithiumUserInfoDataManager implements IDataManager<UserInfo> {
    private static final String TAG = LithiumUserInfoDataManager.class.getSimpleName();
    private volatile UserInfo mUserInfo;
    private MutableLiveData<UserInfo> liveData = new MutableLiveData<>();
    private SharedPreferences mPreferences;

    public LithiumUserInfoDataManager(Context context) {
        // The cache has its own preferences file, so the clear() in removeCache wipes only this
        // cache.
        mPreferences = context.getSharedPreferences("com.samsung.android.voc.data.lithiumUserInfo", Context.MODE_PRIVATE);
    }

    @Override
    public Single<Boolean> loadCache() {
        return Single.fromCallable(() -> {
            Logger.debug(TAG, false,
                    () -> "[loadCache] Thread = " + Thread.currentThread());

            mUserInfo = LithiumUserInfoDataManager.this.getCache();
            liveData.postValue(mUserInfo);

            if (mUserInfo != null) {
                Log.d(TAG, "[loadCache] load complete");
            } else {
                Log.d(TAG, "[loadCache] cache data is empty. removeCache");
                removeCache();
            }

            return true;
        });
    }

    /**
     * Unlike loadCache, this sets the field without posting to LiveData, and it leaves stored JSON
     * alone when that JSON is empty or unparsable.
     */
    public boolean loadCacheWithSync() {
        mUserInfo = getCache();

        if (mUserInfo != null) {
            Log.d(TAG, "[loadCache] load complete");
            return true;
        } else {
            Log.d(TAG, "[loadCache] cache data is empty");
            return false;
        }

    }

    @Override
    public UserInfo getData() {
        // Returns the held instance itself, not a copy.
        return mUserInfo;
    }

    public LiveData<UserInfo> getLiveData() {
        return liveData;
    }

    /**
     * Runs on the caller's thread. Null clears the whole preferences file, and any other value
     * replaces the stored JSON.
     */
    @Override
    public void updateData(UserInfo userInfo) {
        mUserInfo = userInfo;
        liveData.postValue(mUserInfo);

        if (userInfo != null) {
            saveCache(mUserInfo);
        } else {
            removeCache();
        }
    }

    public void updateLatestData(UserInfo userInfo) {
        UserInfo cache = getCache();
        // Saves only when nothing is cached or the user ids differ. For example, cached id 7 and
        // incoming id 7 skip the write, so other changed fields of the same user are not
        // persisted. The field and LiveData are left untouched.
        if (userInfo != null && (cache == null || userInfo.userId != cache.userId)) {
            saveCache(userInfo);
        }
    }

    private void saveCache(UserInfo data) {
        Log.d(TAG, "[saveCache] Thread = " + Thread.currentThread());
        String rawJson = new Gson().toJson(data);
        // An empty serialisation is logged and nothing is written, so the old cache stays.
        if (!TextUtils.isEmpty(rawJson)) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("lithiumUserCacheJson", rawJson);
            editor.apply();
        } else {
            Log.e(TAG, "[saveCache] rawJson is empty.");
        }
    }

    private UserInfo getCache() {
        Logger.debug(TAG, false,
                () -> "[getCache] Thread = " + Thread.currentThread());

        UserInfo result = null;

        String cacheJson = mPreferences.getString("lithiumUserCacheJson", null);

        if (TextUtils.isEmpty(cacheJson)) {
            Log.d(TAG, "[getCache] cacheJson is empty.");
        } else {
            try {
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create();
                result = gson.fromJson(cacheJson, UserInfo.class);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        if (result != null) {
            // Rebuilds the profile from its display and identity fields and passes null for the
            // other constructor slots. Those values never come back from the cache, even when they
            // were saved.
            result = new UserInfo(
                    result.moderatorFlag,
                    result.levelInfo,
                    result.avatarUrl,
                    result.nickname,
                    null, null, null, null, null,
                    result.userId,
                    null,
                    result.followFlag,
                    result.followingFlag,
                    result.Badges,
                    result.sso_id,
                    result.autoGeneratedFlag,
                    result.privateMessagesDisabledFlag,
                    null);
        }

        return result;
    }

    public void removeCache() {
        Log.d(TAG, "[removeCache] Thread = " + Thread.currentThread());

        // Clears every key in this file, not only the cache JSON.
        mPreferences.edit().clear().apply();
    }
}
