/*
 * Keeps home-screen data per RequestId as JSON strings in a lazily created singleton. The data
 * sits in an in-memory cache backed by PropertyPlainUtil storage, and each id can have a
 * BehaviorSubject that emits on change. requestUpdate sends one request per id, and each reply
 * goes through ResponseCallbackImpl or an Rx lambda into saveCache. saveCache serialises the reply
 * and, if it differs from the cache, hands it to setCachedData, which updates memory, emits to the
 * subject and persists it. getHomeMenus, hasExpiringPoint and isEmpty parse the cached JSON for
 * callers.
 */
package com.samsung.android.rewards.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.MembersRetrofitRequester;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.model.samsungmembers.MembersNewsAndTipsResp;
import com.samsung.android.rewards.common.util.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class RewardsDataPublisher {
    /**
     * releaseInstance drops this reference, so the next getInstance starts with empty maps and
     * subjects that subscribers already hold stop receiving updates.
     */
    private static RewardsDataPublisher sInstance = null;

    /**
     * At most one subject per id, created on first request by getSubject and kept until the
     * instance is released.
     */
    private EnumMap<RequestId, BehaviorSubject<String>> mPublishSubjectMap = new EnumMap<>(RequestId.class);
    /**
     * A miss here falls through to persistent storage in getCachedData, which fills this map.
     */
    private EnumMap<RequestId, String> mCachedData = new EnumMap<>(RequestId.class);

    public static RewardsDataPublisher getInstance() {
        if (sInstance == null) {
            sInstance = new RewardsDataPublisher();
        }
        return sInstance;
    }

    public static void releaseInstance() {
        sInstance = null;
    }

    private RewardsDataPublisher() {
    }

    public BehaviorSubject<String> getSubject(RequestId id) {
        if (!mPublishSubjectMap.containsKey(id)) {
            // The subject is seeded with the cached JSON, or "" when there is none, so a new
            // subscriber gets a value at once and a later reply arrives as a further emission.
            BehaviorSubject<String> stringPublishSubject = BehaviorSubject.createDefault(getCachedData(id) == null?"":getCachedData(id));
            mPublishSubjectMap.put(id, stringPublishSubject);
        }
        return mPublishSubjectMap.get(id);
    }

    public BehaviorSubject<String> getSubjectWithRequest(RequestId id) {
        requestUpdate(id);
        return getSubject(id);
    }

    /**
     * This is the overload without a callback, and a SecurityException raised while sending a
     * request is logged and swallowed instead of reaching the caller.
     */
    public void requestUpdate(RequestId... requestIds) {
        try {
            requestUpdate(null, requestIds);
        } catch (SecurityException e) {
            LogUtil.w("RewardsDataPublisher", "requestUpdate " + e);
        }
    }

    public void requestUpdate(AbstractRewardsRequestManager.RetroResponseCallback externalCallback, RequestId... requestIds) {
        // A null array does nothing, and ids without a case, such as FunctionInfo, are skipped
        // without a request.
        if (requestIds != null) {
            for (RequestId id : requestIds) {
                LogUtil.d("RewardsDataPublisher", "requestUpdate " + id);
                switch (id) {
                    case Coupons:
                    case InstantWin:
                        case SamsungAppsAndService:
                    case Promotions:
                    case Earns:
                    case WhatsNew:
                        // These six ids share one endpoint, where the id's name selects the
                        // section, and pass true so saveCache records an update time after a
                        // changed reply is stored.
                        RewardsRequestManager.getInstance().getRewardsInformation(new ResponseCallbackImpl(externalCallback, id, true), id.toName());
                        break;
                    case Greeting:
                        RewardsRequestManager.getInstance().getAppHomeInformation(new ResponseCallbackImpl(externalCallback, id, false));
                        break;
                    case NewsAndTips:
                        MembersRetrofitRequester membersRetrofitRequester = new MembersRetrofitRequester(CommonLib.getApplicationContext());
                        // The request runs on the io scheduler and its result is observed on the
                        // main thread, so saveCache runs there; an error becomes an ErrorResponse
                        // using the throwable's message for both fields.
                        membersRetrofitRequester.getSamsungMembersNewAndTips()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        resp -> { saveCache(externalCallback, id, false, resp); },
                                        throwable -> {
                                            LogUtil.w("RewardsDataPublisher", "getSamsungMembersNewAndTips " + throwable, throwable);
                                            if (externalCallback != null) {
                                                externalCallback.onFail(new ErrorResponse(throwable.getMessage(), throwable.getMessage()));
                                            }
                                        });
                        break;
                    case MyCoupons:
                        RewardsRequestManager.getInstance().getUserCouponList(new ResponseCallbackImpl(externalCallback, id, false));
                        break;
                    default:
                        break;
                }
            }
        }

    }

    public String getCachedData(RequestId id) {
        String result = mCachedData.get(id);
        // TextUtils.isEmpty treats both null and "" as a miss, so an empty value in memory also
        // triggers a read from storage.
        if (TextUtils.isEmpty(result)) {
            switch (id) {
                case Coupons:
                case InstantWin:
                case SamsungAppsAndService:
                case Promotions:
                case Earns:
                case WhatsNew:
                case NewsAndTips:
                case MyCoupons:
                    result = PropertyPlainUtil.getInstance().getHomeLists(id);
                    break;
                case Greeting:
                    result = PropertyPlainUtil.getInstance().getHomeInformation();
                    break;
                case FunctionInfo:
                    result = PropertyPlainUtil.getInstance().getFunctionInfo();
                    break;
                default:
                    break;
            }

            // Only non-empty values are kept in memory, so an id with nothing stored is read from
            // storage again on each call and may return null or "".
            if (!TextUtils.isEmpty(result)) {
                mCachedData.put(id, result);
            }
        }

        LogUtil.d("RewardsDataPublisher", "getCachedData" + id + "/" + result);
        return result;
    }

    public boolean setCachedData(RequestId id, String data) {
        boolean result = false;
        // Memory and the subject are updated before the write to storage, so subscribers see the
        // data even when that write fails.
        mCachedData.put(id, data);
        if (mPublishSubjectMap.containsKey(id)) {
            mPublishSubjectMap.get(id).onNext(data);
        }
        // The returned flag reflects only the storage write, and ids with no case still update
        // memory and the subject but return false.
        switch (id) {
            case Coupons:
            case InstantWin:
            case SamsungAppsAndService:
            case NewsAndTips:
            case MyCoupons:
                result = PropertyPlainUtil.getInstance().setHomeLists(id, data);
                break;
            case Promotions:
            case Earns:
            case WhatsNew:
                result = PropertyPlainUtil.getInstance().setHomeLists(id, data);
                // Promotions, Earns, WhatsNew and FunctionInfo record an update time here whenever
                // the write succeeds.
                if (result) {
                    setUpdatedTime(id);
                }
                break;
            case Greeting:
                result = PropertyPlainUtil.getInstance().setHomeInformation(data);
                break;
            case FunctionInfo:
                result = PropertyPlainUtil.getInstance().setFunctionInfo(data);
                if (result) {
                    setUpdatedTime(id);
                }
                break;
            default:
                break;
        }

        return result;
    }


    /**
     * Only memory is cleared and stored data is untouched, so the next getCachedData reloads it
     * from storage; each existing subject emits "" and is kept.
     */
    public void clearData() {
        mCachedData.clear();
        for (Map.Entry<RequestId, BehaviorSubject<String>> entry : mPublishSubjectMap.entrySet()) {
            entry.getValue().onNext("");
        }
    }

    private void setUpdatedTime(RequestId id) {
        PropertyPlainUtil.getInstance().setHomeUpdatedTime(id);
    }

    /**
     * Adapts request-manager replies to saveCache and passes results on to the optional external
     * callback. A failure is forwarded and logged but leaves the cache unchanged.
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
        public void onSuccess(Object data) {
            saveCache(callback, id, saveUpdateTime, data);
        }

        @Override
        public void onFail(ErrorResponse errorResponse) {
            if (callback != null) {
                callback.onFail(errorResponse);
            }
            LogUtil.w("RewardsDataPublisher", "requestUpdate onFail " + id + " / " + errorResponse);
        }
    }

    /**
     * Turns the Greeting JSON's order list into RequestIds, skipping names for which valueOfString
     * gives null and FunctionInfo. For example, an order of three names where one maps to
     * FunctionInfo and one to null yields a one-element list. When the data or its order is
     * missing, the result is an empty list, never null.
     */
    public List<RequestId> getHomeMenus() {
        ArrayList<RequestId> menu = new ArrayList<>();
        String data = getCachedData(RequestId.Greeting);
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            HomeInfoResp parseData = gson.fromJson(data, HomeInfoResp.class);
            if (parseData == null || parseData.order == null) {
                return menu;
            }
            for (String menuString : parseData.order) {
                RequestId menuReqId = RequestId.valueOfString(menuString);
                if (menuReqId != null && menuReqId != RequestId.FunctionInfo) {
                    menu.add(menuReqId);
                }
            }
        }
        return menu;
    }

    public boolean hasExpiringPoint() {
        boolean retVal = false;
        String data = getCachedData(RequestId.Greeting);
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                HomeInfoResp parseData = gson.fromJson(data, HomeInfoResp.class);
                // The result is true only for the exact string "Y"; a missing point object throws
                // a NullPointerException, which is caught below and gives false, as does malformed
                // JSON.
                retVal = TextUtils.equals("Y", parseData.point.hasExpiringPoint);
            } catch (NullPointerException | JsonParseException e) {
                LogUtil.w("RewardsDataPublisher", "hasExpiringPoint " + e);
            }
        }

        return retVal;
    }


    /**
     * Reports true when nothing is cached, and for the five listed ids also when the matching list
     * is null or empty. Any other id with a non-empty cached string is reported as not empty, so
     * Earns cached as "{}" gives false.
     */
    public boolean isEmpty(RequestId id) {
        boolean retVal = false;
        String data = getCachedData(id);
        if (TextUtils.isEmpty(data)) {
            retVal = true;
        } else {
            Gson gson = new Gson();
            switch (id) {
                case Coupons:
                    RewardsInformationResp couponResponseData = gson.fromJson(data, RewardsInformationResp.class);
                    if (couponResponseData == null || couponResponseData.coupons == null || couponResponseData.coupons.isEmpty()) {
                        retVal = true;
                    }
                    break;
                case InstantWin:
                    RewardsInformationResp instantInfo = gson.fromJson(data, RewardsInformationResp.class);
                    if (instantInfo == null || instantInfo.instants == null || instantInfo.instants.isEmpty()) {
                        retVal = true;
                    }
                    break;
                case SamsungAppsAndService:
                    RewardsInformationResp appsInfo = gson.fromJson(data, RewardsInformationResp.class);
                    if (appsInfo == null || appsInfo.services == null || appsInfo.services.isEmpty()) {
                        retVal = true;
                    }
                    break;
                case Promotions:
                    RewardsInformationResp promotionInfo = gson.fromJson(data, RewardsInformationResp.class);
                    if (promotionInfo == null || promotionInfo.promotions == null || promotionInfo.promotions.isEmpty()) {
                        retVal = true;
                    }
                    break;
                case NewsAndTips:
                    MembersNewsAndTipsResp newsData = gson.fromJson(data, MembersNewsAndTipsResp.class);
                    if (newsData == null || newsData.postList == null || newsData.postList.isEmpty()) {
                        retVal = true;
                    }
                    break;
                default:
                    break;
            }
        }

        return retVal;
    }

    private void saveCache(AbstractRewardsRequestManager.RetroResponseCallback externalCallback, RequestId id, boolean saveUpdateTime,  Object data) {
        LogUtil.d("RewardsDataPublisher", "requestUpdate onSuccess " + id);

        Gson gson = new Gson();
        // The reply object is serialised back to JSON, so the comparison below is between JSON
        // strings and depends on Gson producing the same text for equal data.
        String body = gson.toJson(data);
        String cachedData = getCachedData(id);

        // Store only when the received data differs from the cache
        if (!TextUtils.equals(body, cachedData) && setCachedData(id, body) && saveUpdateTime) {
            setUpdatedTime(id);
        }
        // The external callback gets the raw reply object, not the JSON, and is called whether or
        // not the cache changed.
        if (externalCallback != null) {
            externalCallback.onSuccess(data);
        }
    }
}
