/*
 * Holds the latest JSON string for each RequestId in one process-wide instance. requestUpdate
 * sends a request for each id through RewardsRequestManager or StoreRetrofitRequester. Each result
 * goes through setCachedData, which writes an in-memory map, emits on that id's BehaviorSubject
 * and persists through PropertyPlainUtil. getCachedData reads memory first and falls back to the
 * persisted value. For Coupons, Earns and Redeem a second subject map carries a loading flag: it
 * is set to true when the request goes out and back to false on success.
 */
package com.samsung.android.rewards.common.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.controller.StoreRetrofitRequester;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.config.CommonData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

public class RewardsDataPublisher {

    /**
     * Created lazily by getSubject. Each subject emits every value passed to setCachedData for its
     * id, and "" on clearData.
     */
    private EnumMap<RequestId, BehaviorSubject<String>> mPublishSubjectMap = new EnumMap<>(RequestId.class);
    /**
     * Only Coupons, Earns and Redeem get entries. requestUpdate sets true, and only saveCache sets
     * false, so a failed request leaves the flag at true.
     */
    private EnumMap<RequestId, BehaviorSubject<Boolean>> mRequestStateMap = new EnumMap<>(RequestId.class);

    /**
     * Holds the store subscriptions; releaseInstance disposes them so late store results do not
     * write through the dropped instance.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Empty strings count as missing here; getCachedData refills from storage on the next read.
     */
    private EnumMap<RequestId, String> mCachedData = new EnumMap<>(RequestId.class);

    public static RewardsDataPublisher getInstance() {
        if (sInstance == null) {
            sInstance = new RewardsDataPublisher();
        }
        return sInstance;
    }
    private static RewardsDataPublisher sInstance;

    /** Drops the publisher, so that the next one starts on no data (a country change). */
    public static void releaseInstance() {
        if (sInstance != null) {
            sInstance.mCompositeDisposable.clear();
        }
        sInstance = null;
    }

    private RewardsDataPublisher() {

    }

    /**
     * Seeds a new subject with the cached value, or "" when there is none, so every subscriber
     * gets an immediate first emission. For example, the first Greeting call with empty memory
     * reads the stored home information and starts the subject with it.
     */
    public BehaviorSubject<String> getSubject(RequestId currentId) {
        if (!mPublishSubjectMap.containsKey(currentId)) {
            BehaviorSubject<String> subject = BehaviorSubject.createDefault(getCachedData(currentId) == null? "" : getCachedData(currentId));
            mPublishSubjectMap.put(currentId, subject);
        }
        return mPublishSubjectMap.get(currentId);
    }

    /**
     * A response that arrives before the subject exists has already gone through setCachedData, so
     * getSubject seeds the new subject with it.
     */
    public BehaviorSubject<String> getSubjectWithRequest(RequestId currentId) {
        requestUpdate(currentId);
        return getSubject(currentId);
    }

    /**
     * Only a SecurityException thrown while the requests are being sent is caught here, and it is
     * only logged.
     */
    public void requestUpdate(RequestId... currentId) {
        try {
            requestUpdate(null, currentId);
        } catch(SecurityException e) {
            LogUtil.w("RewardsDataPublisher", "requestUpdate " + e);
        }
    }
    public void requestUpdate(AbstractRewardsRequestManager.RetroResponseCallback callback, RequestId... currentIdList) {
         if ((currentIdList == null)) return;

        for (RequestId currentId : currentIdList) {
            LogUtil.i("RewardsDataPublisher", "requestUpdate " + currentId);

            final Context context = CommonData.getInstance().getAppContext().getApplicationContext();

            switch (currentId) {
                // The response object is ignored. The value is read back from PropertyPlainUtil,
                // and both an empty value and a failure become "ZZ". The caller's callback is
                // never invoked for this id.
                case SupportCountry:
                    RewardsRequestManager.getInstance().getSupportCountry(context, new AbstractRewardsRequestManager.RetroResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            String filtered = PropertyPlainUtil.getInstance().getSupportCountry();
                            if (TextUtils.isEmpty(filtered)) {
                                filtered = "ZZ";
                            }
                            setCachedData(RequestId.SupportCountry, filtered);
                        }

                        @Override
                        public void onFail(ErrorResponse errorResponse) {
                            setCachedData(RequestId.SupportCountry, "ZZ");
                        }
                    });

                    break;

                case Information:
                    // Unlike the three list ids, this success does not write an update time.
                    RewardsRequestManager.getInstance().getRewardsEnvironmentInformation(new ResponseCallbackImpl(callback, currentId, false));
                    break;

                case Coupons:
                case Earns:
                case Redeem:
                    // Raises the loading flag before sending, creating its subject on the first
                    // request.
                    if (!mRequestStateMap.containsKey(currentId)) {
                        mRequestStateMap.put(currentId, BehaviorSubject.createDefault(true));
                    } else {
                        Objects.requireNonNull(mRequestStateMap.get(currentId)).onNext(true);
                    }
                    // Sends the id's name as the query; saveUpdateTime true writes the time on
                    // every success, even when the data is unchanged.
                    RewardsRequestManager.getInstance().getRewardsInformation(new ResponseCallbackImpl(callback, currentId, true), currentId.toName());
                    break;

                case MyCoupons:
                    RewardsRequestManager.getInstance().getUserCouponList(new ResponseCallbackImpl(callback, currentId, false));
                    break;

                case Greeting:
                    RewardsRequestManager.getInstance().getAppHomeInformation(new ResponseCallbackImpl(callback, currentId, false));
                    break;

                case Fonts:
                case Theme:
                case Games:
                    // Store ids ignore the caller's callback.
                    requestStore(context, currentId);
                    break;

                // Other ids, FunctionInfo among them, send nothing.
                default:
                    break;
            }



        }
    }

    private void requestStore(Context context,RequestId currentId){
        StoreRetrofitRequester storeRetrofitRequester = new StoreRetrofitRequester(context);
        try {
            // The request runs on the io scheduler and the result is delivered on the main looper
            // through Handler.post. The update time is written only when storage accepts the
            // value, and errors are only logged.
            mCompositeDisposable.add(storeRetrofitRequester.getList(currentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                    .subscribe(s -> {
                        if (setCachedData(currentId, s)) {
                            setUpdatedTime(currentId);
                        }
                    }, e -> LogUtil.w("RewardsDataPublisher", "requestUpdate " + e)));
        }catch (IllegalArgumentException e){
            // Catches an IllegalArgumentException thrown while building the request chain; the id
            // then gets no update.
            MLog.error(e);
        }
    }

    /**
     * A null or empty memory entry falls back to the stored value for that id, and a non-empty
     * stored value is copied into memory. Information and ids without a case have no stored
     * fallback, so the result can be null or empty.
     */
    public String getCachedData(RequestId currentId) {
        String returnValue = mCachedData.get(currentId);

        if (TextUtils.isEmpty(returnValue)) {
            switch (currentId) {
                case Greeting:
                    returnValue = PropertyPlainUtil.getInstance().getHomeInformation();
                    break;

                case FunctionInfo:
                    returnValue = PropertyPlainUtil.getInstance().getFunctionInfo();
                    break;

                case Earns:
                case Coupons:
                case Redeem:
                case MyCoupons:
                case Fonts:
                case Theme:
                case Games:
                    returnValue = PropertyPlainUtil.getInstance().getHomeLists(currentId);
                    break;

                case SupportCountry:
                    returnValue = PropertyPlainUtil.getInstance().getSupportCountry();
                    break;

                default:
                    break;
            }
            if (!TextUtils.isEmpty(returnValue)) {
                mCachedData.put(currentId, returnValue);
            }
        }
        LogUtil.i("RewardsDataPublisher", "getCachedData" + currentId + "/" + returnValue);
        return returnValue;
    }

    /**
     * Memory and the subject are updated before storage, so subscribers see the value even when
     * the storage write returns false. The method returns storage's result, and false for ids it
     * does not persist, such as Information.
     */
    public boolean setCachedData(RequestId currentId, String data) {
        boolean returnValue = false;

        mCachedData.put(currentId, data);
        if (mPublishSubjectMap.containsKey(currentId)) {
            mPublishSubjectMap.get(currentId).onNext(data);
        }

        switch (currentId) {
            case Greeting:
                returnValue = PropertyPlainUtil.getInstance().setHomeInformation(data);
                break;

            case FunctionInfo:
                returnValue = PropertyPlainUtil.getInstance().setFunctionInfo(data);
                if (returnValue) {
                    // Of the persisted ids, only FunctionInfo and Earns get their update time
                    // here; the others get it from saveCache or requestStore.
                    setUpdatedTime(currentId);
                }
                break;

            case Earns:
                returnValue = PropertyPlainUtil.getInstance().setHomeLists(currentId, data);
                if (returnValue) {
                    setUpdatedTime(currentId);
                }
                break;

            case Coupons:
            case Redeem:
            case MyCoupons:
            case Fonts:
            case Theme:
            case Games:
                returnValue = PropertyPlainUtil.getInstance().setHomeLists(currentId, data);
                break;

            case SupportCountry:
                returnValue = PropertyPlainUtil.getInstance().setSupportCountry(data);
                break;

            default:
                break;
        }

        return returnValue;
    }

    /**
     * Stored values and loading flags stay as they are, so the next getCachedData reloads from
     * storage.
     */
    public void clearData() {
        mCachedData.clear();
        for (Map.Entry<RequestId, BehaviorSubject<String>> entry : mPublishSubjectMap.entrySet()) {
            entry.getValue().onNext("");
        }
    }

    private void setUpdatedTime(RequestId currentId) {
        PropertyPlainUtil.getInstance().setHomeUpdatedTime(currentId);
    }

    /**
     * Forwards success to saveCache and failure to the caller. A failure leaves both the cache and
     * the loading flag untouched.
     */
    private class ResponseCallbackImpl implements AbstractRewardsRequestManager.RetroResponseCallback {
        final AbstractRewardsRequestManager.RetroResponseCallback callback;
        final RequestId id;
        final boolean saveUpdateTime;

        ResponseCallbackImpl(AbstractRewardsRequestManager.RetroResponseCallback callback, RequestId id, boolean saveUpdateTime) {
            this.callback = callback;
            this.id = id;
            this.saveUpdateTime = saveUpdateTime;
        }

        @Override
        public void onSuccess(Object o) {
            saveCache(callback, id, saveUpdateTime, o);
        }

        @Override
        public void onFail(ErrorResponse errorResponse) {
            if (callback != null) {
                callback.onFail(errorResponse);
            }
            LogUtil.w("RewardsDataPublisher", "requestUpdate onFail " + id + " / " + errorResponse);
        }
    }

    private void saveCache(final AbstractRewardsRequestManager.RetroResponseCallback callback, final RequestId id, final boolean saveUpdateTime, Object o) {
        LogUtil.i("RewardsDataPublisher", "requestUpdate onSuccess " + id);
        // Gson serializes the response so that it can be compared with the cached string and
        // stored as one.
        String json = new Gson().toJson(o);

        if (saveUpdateTime) {
            setUpdatedTime(id);
        }

        // Clears the loading flag before the cache update, so a flag observer sees false before
        // the new data is emitted.
        if (mRequestStateMap.containsKey(id)) {
            Objects.requireNonNull(mRequestStateMap.get(id)).onNext(false);
        }

        // An identical response is neither emitted nor written again. getCachedData here may first
        // load the stored value into memory.
        if (!TextUtils.equals(json, getCachedData(id))) {
            setCachedData(id, json);
        }

        // Runs last, so the caller sees the cache already updated.
        if (callback != null) {
            callback.onSuccess(o);
        }
    }
}
