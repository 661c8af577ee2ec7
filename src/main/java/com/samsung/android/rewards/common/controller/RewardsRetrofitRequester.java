/*
 * Turns each rewards server call into a Retrofit request and returns its RxJava Single, so the
 * request runs only when that Single is subscribed. Every method gets a Retrofit instance from
 * makeRequest(), creates one of the API interfaces from it, and passes headers and arguments
 * through. Most calls send the map from RewardsNetworkUtils.getDefaultHeader(). registerInfo and
 * membercheck instead build their own content-type, country and version headers and hand their
 * country code to makeRequest. Request bodies are built as JSON strings with org.json or Gson
 * before the call is made.
 */
package com.samsung.android.rewards.common.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.address.DeliveryAddress;
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp;
import com.samsung.android.rewards.common.model.coupon.PurchaseCouponBody;
import com.samsung.android.rewards.common.model.coupon.TermAgreement;
import com.samsung.android.rewards.common.model.coupon.UpdateUserCouponBody;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;
import com.samsung.android.rewards.common.model.coupon.UserCouponListResp;
import com.samsung.android.rewards.common.model.general.AccessTokenResp;
import com.samsung.android.rewards.common.model.general.EnvInfoResp;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.NoticeDetailResp;
import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.common.model.general.PolicyResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.model.general.ServerUrlResp;
import com.samsung.android.rewards.common.model.general.SupportCountryResp;
import com.samsung.android.rewards.common.model.general.TermsDetailResp;
import com.samsung.android.rewards.common.model.gift.GiftTransactionListResp;
import com.samsung.android.rewards.common.model.gift.UserNameResp;
import com.samsung.android.rewards.common.model.gift.VerifyUserContactListResp;
import com.samsung.android.rewards.common.model.gift.VerifyUserContactReq;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.model.user.RegisterInfoResp;
import com.samsung.android.rewards.common.model.user.UpdateUserCIResp;
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.retrofit.general.RewardsCouponApi;
import com.samsung.android.rewards.common.retrofit.general.HomeInformationService;
import com.samsung.android.rewards.common.retrofit.general.RewardsGeneralApi;
import com.samsung.android.rewards.common.retrofit.general.RewardsServiceEnvironmentApi;
import com.samsung.android.rewards.common.retrofit.general.RewardsUserApi;
import com.samsung.android.rewards.common.utils.RewardsCountryUtilsKt;
import com.samsung.android.rewards.common.utils.RewardsDeviceIdUtils;
import com.samsung.android.rewards.common.utils.RewardsNetworkUtils;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.data.config.CommonData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsRetrofitRequester extends RetrofitRequester {
    private static final String TAG = "RewardsRetrofitRequester";

    public RewardsRetrofitRequester(Context context) {
        super(context);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both take UrlManager's default base URL. Any
     * other value goes to getURLForCountryChange.
     */
    protected String getBaseUrl(String url) {
        return TextUtils.isEmpty(url)? UrlManager.getBaseURL(mApplicationContext): UrlManager.getURLForCountryChange(mApplicationContext,url);
    }

    public Single<HomeInfoResp> getHomeInformation() {
        return makeRequest().create(RewardsGeneralApi.class).getHomeInformation(RewardsNetworkUtils.getDefaultHeader());
    }

    public Single<RewardsInformationResp> getRewardsInformation(String... fields) {
        // With fields ("a", "b") the query value is "a,b"; with no fields it is the empty string.
        String fieldParam = TextUtils.join(",", fields);
        return makeRequest().create(RewardsGeneralApi.class).getRewardsInformation(RewardsNetworkUtils.getDefaultHeader(), fieldParam);
    }

    public Single<NoticeListResp> getNoticeList() {
        return makeRequest().create(RewardsGeneralApi.class).getNoticeList(RewardsNetworkUtils.getDefaultHeader());
    }

    public Single<NoticeDetailResp> getNoticeDetail(String noticeId) {
        return makeRequest().create(RewardsGeneralApi.class).getNoticeDetail(noticeId, RewardsNetworkUtils.getDefaultHeader());
    }

    /**
     * The token always goes in x-sa-token, added to the map returned by getDefaultHeader. x-sa-url
     * is added only for a non-empty saApiUrl, so a null or "" url sends the default headers plus
     * the token alone.
     */
    public Single<AccessTokenResp> getAccessToken(String token, String saApiUrl) {
        Map<String, String> headerMap = RewardsNetworkUtils.getDefaultHeader();
        headerMap.put("x-sa-token", token);
        if (!TextUtils.isEmpty(saApiUrl)) {
            headerMap.put("x-sa-url", saApiUrl);
        }
        return makeRequest().create(RewardsGeneralApi.class).getAccessToken(headerMap);
    }

    public Single<ServerUrlResp> getServerUrl() {
        return makeRequest().create(RewardsGeneralApi.class).getServerUrl(RewardsNetworkUtils.getDefaultHeader());
    }

    /**
     * The only call here that uses getSupportCountryHeader instead of the default header map.
     */
    public Single<SupportCountryResp> getSupportCountry() {
        return makeRequest().create(RewardsGeneralApi.class).getSupportCountry(RewardsNetworkUtils.getSupportCountryHeader());
    }

    public Single<PolicyResp> getPolicy(String field) {
        return makeRequest().create(RewardsGeneralApi.class).getPolicy(field, RewardsNetworkUtils.getDefaultHeader());
    }

    /**
     * Headers are built here, not taken from getDefaultHeader. x-smrs-cc2 is countryCode
     * upper-cased, so "us" is sent as "US", or the current country when countryCode is null or
     * empty. The body has the shape {"account":{token, guid, checkCI, useAccountWhenDuplicatedCI,
     * url if set}, "device":{id, modelName, type, pushRegId}}. The token is read from stored
     * properties, not from the arguments.
     */
    public Single<RegisterInfoResp> registerInfo(Context context, String id, String guid
            , String agreeTermsIDs, String disagreeTermsIDs, boolean checkCI, boolean useAccountWhenDuplicatedCI, String pushRegId, String countryCode) {
    	
        HashMap<String, String> headers = new HashMap<String, String>() ;
        headers.put("Content-Type", "application/json") ;
        headers.put("x-smrs-cc2", TextUtils.isEmpty(countryCode)? RewardsCountryUtilsKt.getCurrentCountry(mApplicationContext) : countryCode.toUpperCase());
        headers.put("x-smrs-ver", CommonData.readVersionName(mApplicationContext)) ;

        JSONObject body = new JSONObject() ;

        try {
        	JSONObject accountObj = new JSONObject() ;
        	accountObj.put("token", PropertyUtil.getInstance().getAccessToken(mApplicationContext)) ;
        	accountObj.put("guid", guid) ;
        	accountObj.put("checkCI", checkCI);
        	accountObj.put("useAccountWhenDuplicatedCI", useAccountWhenDuplicatedCI);
            // This url is read through the passed context rather than mApplicationContext. An
            // empty value leaves "url" out of the account object.
            String url = PropertyPlainUtil.getInstance(context).getPrefixSAApiServerUrl();
            if (!TextUtils.isEmpty(url)) {
                accountObj.put("url", url);
            }
        	// putOpt skips nulls, but accountObj is never null here, so "account" is always present.
        	body.putOpt("account", accountObj) ;
        	JSONObject deviceObj = new JSONObject() ;
        	deviceObj.put("id", id) ;
        	deviceObj.put("modelName", Build.MODEL) ;
        	deviceObj.put("type", "01");
            // Android's JSONObject.put removes the key for a null value, so a null pushRegId
            // leaves "pushRegId" out of "device".
            deviceObj.put("pushRegId", pushRegId) ;
        	body.putOpt("device", deviceObj) ;
        } catch (JSONException e) {
        	e.printStackTrace();
        }

        // countryCode reaches makeRequest as given, not upper-cased, and null included.
        return makeRequest(countryCode).create(RewardsUserApi.class).registerInfo(headers, body.toString());
    }

    /**
     * Member Check
     * @param guid Hash Samsung account guid
     */
    public Single<MemberCheckResp> membercheck(String saApiServerUrl, String guid, String countryCode) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        if (TextUtils.isEmpty(countryCode)) {
            headers.put("x-smrs-cc2", RewardsCountryUtilsKt.getCurrentCountry(mApplicationContext));
        } else {
            headers.put("x-smrs-cc2", countryCode.toUpperCase());
        }
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            headers.put("x-smrs-lang", language);
        }
        headers.put("x-smrs-ver", CommonData.readVersionName(mApplicationContext));

        JSONObject rootObj = new JSONObject();

        try {
            // Account
            JSONObject accountObj = new JSONObject();
            accountObj.put("token", PropertyUtil.getInstance().getAccessToken(mApplicationContext));
            accountObj.put("guid", guid);
            if (!TextUtils.isEmpty(saApiServerUrl)) {
                accountObj.put("url", saApiServerUrl);
            }
            rootObj.putOpt("account", accountObj);

            // Device
            JSONObject deviceObj = new JSONObject();
            deviceObj.put("id", RewardsDeviceIdUtils.getInstance().getUniqueNumber(mApplicationContext));
            deviceObj.put("modelName", Build.MODEL);
            deviceObj.put("type", "01");

            rootObj.putOpt("device", deviceObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return makeRequest(countryCode).create(RewardsUserApi.class).memberCheck(headers, rootObj.toString());
    }

    /**
     * A null Date, or one exactly at the epoch, counts as 0. All three 0 selects the overload with
     * no range; to == 0 selects (from, till); otherwise all three values are sent. Example:
     * fromDate alone gives from=t, till=0, to=0, so (from, 0) is sent. toDate alone gives (0, 0,
     * t).
     */
    public Single<UserTransactionHistoryResp> getTransactionHistory(Date fromDate, Date tillDate, Date
            toDate) {
        long from = 0;
        long till = 0;
        long to = 0;

        if (fromDate != null) {
            from = fromDate.getTime() ;
        }
        if (tillDate != null) {
            till = tillDate.getTime() ;
        }
        if (toDate != null) {
            to = toDate.getTime() ;
        }

        if (from == 0 && till == 0 && to == 0) {
            return makeRequest().create(RewardsUserApi.class).getTransactionHistory(RewardsNetworkUtils.getDefaultHeader());
        }

        if (to == 0) {
            return makeRequest().create(RewardsUserApi.class).getTransactionHistory(RewardsNetworkUtils.getDefaultHeader(), from, till);
        }

        return makeRequest().create(RewardsUserApi.class).getTransactionHistory(RewardsNetworkUtils.getDefaultHeader(), from, till, to);
    }

    /**
     * Which of the phone numbers belong to rewards members.
     */
    public Single<VerifyUserContactListResp> verifyUserContactList(ArrayList<String> contactList) {
        // The list is wrapped in a VerifyUserContactReq and sent through HomeInformationService,
        // not RewardsUserApi.
        return makeRequest().create(HomeInformationService.class).verifyUserContactList(RewardsNetworkUtils.getDefaultHeader(),
                new VerifyUserContactReq(contactList));
    }

    /**
     * The member's name the server holds for a phone number (a contact's shown name sent beside it).
     */
    public Single<UserNameResp> getUserName(String phoneNumber, String displayName) {
        return makeRequest().create(HomeInformationService.class).getUserName(RewardsNetworkUtils.getDefaultHeader(),
                phoneNumber, displayName);
    }

    public Single<GiftTransactionListResp> getGiftTransactionList(int offset) {
        // offset is passed through unchanged, with no bounds check here.
        return makeRequest().create(HomeInformationService.class).getGiftTransactionList(RewardsNetworkUtils.getDefaultHeader(), offset);
    }

    public Single<String> deleteGiftTransaction(String transactionIds) {
        // transactionIds is one string sent as given; nothing here joins or splits ids.
        return makeRequest().create(HomeInformationService.class).deleteGiftTransaction(RewardsNetworkUtils.getDefaultHeader(),
                transactionIds);
    }

    /**
     * The body is {"phoneNumber", "name", "point", "message"}; a null message is left out.
     */
    public Single<String> sendGiftPoint(String phoneNumber, String name, int point, String message) {
        // On a JSONException the warning is logged and the body built so far is still sent.
        JSONObject body = new JSONObject();
        try {
            body.put("phoneNumber", phoneNumber);
            body.put("name", name);
            body.put("point", point);
            body.put("message", message);
        } catch (JSONException e) {
            LogUtil.w(TAG, "sendGiftPoint " + e, e);
        }
        return makeRequest().create(HomeInformationService.class).sendGiftPoint(RewardsNetworkUtils.getDefaultHeader(),
                body.toString());
    }

    public Single<TermsDetailResp> getTermsDetail(String termsId) {
        return makeRequest().create(HomeInformationService.class).getTermsDetail(termsId, RewardsNetworkUtils.getDefaultHeader());
    }

    /**
     * The terms the member agrees to and those they don't, as comma-joined ids.
     */
    public Single<String> userTermsAcceptance(String agreeTermsIDs, String disagreeTermsIDs) {
        // Gson's default settings omit null fields, so a null term id inside TermAgreement is
        // absent from the JSON rather than sent as null.
        return makeRequest().create(HomeInformationService.class).userTermsAcceptance(RewardsNetworkUtils.getDefaultHeader(),
                new Gson().toJson(new TermAgreement(agreeTermsIDs, disagreeTermsIDs)));
    }

    public Single<String> deviceLogout(Map<String, String> header) {
        // Unlike the other calls, the headers come wholly from the caller; no default headers are
        // added here.
        return makeRequest().create(RewardsUserApi.class).deviceLogout(header);
    }

    public Single<String> userWithdrawal() {
        return makeRequest().create(RewardsUserApi.class).userWithdrawal(RewardsNetworkUtils.getDefaultHeader());
    }

    public Single<UpdateUserCIResp> updateUserCI(boolean useAccountWhenDuplicatedCI) {
        // The body is {"useAccountWhenDuplicatedCI": true|false}.
        JSONObject body = new JSONObject() ;

        try {
            body.put("useAccountWhenDuplicatedCI", useAccountWhenDuplicatedCI) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return makeRequest().create(RewardsUserApi.class).updateUserCI(RewardsNetworkUtils.getDefaultHeader(), body.toString());
    }

    public Single<String> updateUserDevicePushRegistrationID(String pushRegId) {
        // The body is {"pushRegId": id}; a null id removes the key, so "{}" is sent.
        JSONObject body = new JSONObject() ;

        try {
            body.put("pushRegId", pushRegId) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return makeRequest().create(RewardsUserApi.class).updateUserDevicePushRegistrationID(RewardsNetworkUtils.getDefaultHeader(), body.toString());
    }

    public Single<String> getPoint() {
        return makeRequest().create(RewardsUserApi.class).getPoint(RewardsNetworkUtils.getDefaultHeader());
    }

    public Single<CouponDetailResp> getCouponDetail(String couponId)  {
        return makeRequest().create(RewardsCouponApi.class).getCouponDetail(RewardsNetworkUtils.getDefaultHeader(), couponId);
    }

    public Single<UserCouponListResp> getUserCouponList()  {
        return makeRequest().create(RewardsCouponApi.class).getUserCouponList(RewardsNetworkUtils.getDefaultHeader());
    }

    public Single<UserCouponDetailResp> getUserCouponDetail(String couponId) {
        return makeRequest().create(RewardsCouponApi.class).getUserCouponDetail(RewardsNetworkUtils.getDefaultHeader(), couponId);
    }

    public Single<String> updateUserCoupon(String couponId, String status, AddressData addressDetailData) {
        // If Gson throws JsonIOException, body stays the empty string and the request is still
        // sent with it. A null address becomes a null DeliveryAddress, which Gson's defaults drop
        // from the JSON.
        String body = "";
        try {
            UpdateUserCouponBody updateUserCouponBody = new UpdateUserCouponBody(status, toDeliveryAddress(addressDetailData));
            Gson gson = new Gson();
            body = gson.toJson(updateUserCouponBody);
        } catch (JsonIOException e) {
            LogUtil.w(TAG, "updateUserCoupon " + e, e);
        }
        return makeRequest().create(RewardsCouponApi.class).updateUserCoupon(RewardsNetworkUtils.getDefaultHeader(), couponId, body);
    }

    public Single<UserCouponDetailResp> purchaseCoupon(String couponId, String agreeTermsIDs, String disagreeTermsIDs, AddressData addressDetailData) {
        // Same body handling as updateUserCoupon, with the term ids wrapped in a TermAgreement
        // beside the address.
        String body = "";
        try {
            PurchaseCouponBody purchaseCouponBody = new PurchaseCouponBody(new TermAgreement(agreeTermsIDs, disagreeTermsIDs), toDeliveryAddress(addressDetailData));
            Gson gson = new Gson();
            body = gson.toJson(purchaseCouponBody);
        } catch (JsonIOException e) {
            LogUtil.w(TAG, "purchaseCoupon " + e, e);
        }
        return makeRequest().create(RewardsCouponApi.class).purchaseCoupon(RewardsNetworkUtils.getDefaultHeader(), couponId, body);
    }

    /** The coupon bodies carry the address as the newer DeliveryAddress: the same fields, editable. */
    private static DeliveryAddress toDeliveryAddress(AddressData a) {
        // Copies the fields one by one in constructor order; the last argument is always true.
        return a == null ? null : new DeliveryAddress(a.name, a.phoneNumber, a.addressLine1, a.addressLine2,
                a.city, a.state, a.postcode, a.company, true);
    }

    public Single<Pair<HomeInfoResp, CouponDetailResp>> checkRedeemCoupon(String couponId) {
        // Single.zip subscribes to both requests and emits one Pair, home info first, once both
        // succeed. If either fails, the zipped Single fails with that error.
        return Single.zip(getHomeInformation(), getCouponDetail(couponId),
                    (homeInfoResp, couponDetailResp) -> Pair.create(homeInfoResp, couponDetailResp));
    }

    public Single<EnvInfoResp> getEnvironmentInformation() {
        // Uses the environment API interface with the default headers.
        return makeRequest().create(RewardsServiceEnvironmentApi.class).getEnvInformation(RewardsNetworkUtils.getDefaultHeader());
    }
}
