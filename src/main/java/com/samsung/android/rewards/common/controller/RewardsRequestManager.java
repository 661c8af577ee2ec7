/*
 * Sends the rewards service's network requests through one shared manager and passes each result
 * to common success and error handlers. Most public methods wrap a call on mRequester in a
 * RetrofitCreator lambda, give it to doTask with an int tag, and later pass the same tag to
 * handleSuccess or handleErrorResponse. Each lambda subscribes on the RxJava io scheduler,
 * observes on the Android main thread and returns null. Several responses are written into
 * PropertyUtil or PropertyPlainUtil before the callback is invoked, so a callback that reads those
 * stores sees the new values. getAccessToken and getServerUrl remove their own tag from
 * mRequestList and call doRetry, while getSupportCountry skips doTask and subscribes at once.
 */
package com.samsung.android.rewards.common.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.RewardsDeviceIdUtils;
import com.samsung.android.rewards.common.utils.RewardsNetworkUtils;
import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.common.utils.RewardsUpdateUtils;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.common.data.CommonData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class RewardsRequestManager extends AbstractRewardsRequestManager {

    private static final String TAG = "RewardsRequestManager";
    /**
     * Set by the first getInstance call and returned by every later one; instances built directly
     * through the public constructor are never stored here.
     */
    private static RewardsRequestManager sInstance;

    /**
     * Source of every RxJava request below; it is public and not final, so any holder of the
     * instance can read or reassign it.
     */
    public RewardsRetrofitRequester mRequester;

    /**
     * Stores the requester as given; only the getInstance path also records the result in
     * sInstance.
     */
    public RewardsRequestManager(RewardsRetrofitRequester retrofitRequester) {
        mRequester = retrofitRequester;
    }

    /**
     * Uses the application context held by CommonData, so callers without a Context can reach the
     * manager; once an instance exists, no context is read.
     */
    public static RewardsRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = getInstance(CommonData.getInstance().getAppContext());
        }
        return sInstance;
    }

    /**
     * The context matters only on the first call: later calls return the existing instance
     * whatever context they pass.
     */
    public static RewardsRequestManager getInstance(Context context) {
        if (sInstance == null) {
            // Passing the application context keeps the requester from holding the caller's
            // Activity or Service context.
            RewardsRetrofitRequester retrofitRequester = new RewardsRetrofitRequester(context.getApplicationContext());
            sInstance = new RewardsRequestManager(retrofitRequester);
        }
        return sInstance;
    }

    /**
     * Fetches home information and, before reporting success, records whether the installed app
     * needs an update.
     */
    public void getAppHomeInformation(RetroResponseCallback callBack) {
        RetrofitCreator retrofitCreator = () -> {
            // Nothing is sent when getAppHomeInformation returns; the request starts only when
            // this creator body runs.
            mRequester.getHomeInformation()
                    .subscribeOn(Schedulers.io()) // request in background thread
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                // The installed version name is compared with the response's
                                // latestVersion, and the flag is stored before handleSuccess, so
                                // the callback can already read it.
                                String curVersion = RewardsPackageUtils.getAppVersionName();
                                boolean isNeedUpdate = RewardsUpdateUtils.versionUpDownCheck(resp.latestVersion, curVersion);
                                PropertyPlainUtil.getInstance().setNeedUpdate(isNeedUpdate);
                                handleSuccess(Apis.REQUEST_HOME_INFORMATION.ordinal(), callBack, resp);
                            },
                            ex ->
                                    handleErrorResponse(ex, Apis.REQUEST_HOME_INFORMATION.ordinal(), callBack)
                    );
            // The creator's return value is always null here; results reach the caller only
            // through the subscribe callbacks.
            return null;
        };

        // The enum ordinal is the tag for doTask and for both handlers, so all three refer to the
        // same request.
        doTask(Apis.REQUEST_HOME_INFORMATION.ordinal(), retrofitCreator);
    }

    /**
     * Gives each distinct set of info arguments its own tag, so requests for different info do not
     * share REQUEST_REWARDS_INFORMATION's plain ordinal.
     */
    public void getRewardsInformation(RetroResponseCallback callBack, String... info) {
        // Example: info {"a","b"} joins to "ab", whose hashCode is 97*31+98 = 3105, so the tag is
        // 3105 plus the ordinal. No info gives "" with hash 0, leaving the bare ordinal. Joining
        // without a separator means {"ab"} and {"a","b"} get the same tag. The int sum wraps on
        // overflow.
        int apiTag = TextUtils.join("", info).hashCode() + Apis.REQUEST_REWARDS_INFORMATION.ordinal();
        doTask(apiTag, () -> {
            mRequester.getRewardsInformation(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(apiTag, callBack, resp);
                                // Only the number of info items is logged, not their values.
                                LogUtil.i(TAG, "getRewardsInformation " + info.length);
                            },
                            ex ->
                                    handleErrorResponse(ex, apiTag, callBack)
                    );
            return null;
        });
    }


    /**
     * Plain request: the notice list is handed to the callback unchanged under the
     * REQUEST_NOTICE_LIST tag.
     */
    public void getNoticeList(RetroResponseCallback callBack) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getNoticeList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_NOTICE_LIST.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_NOTICE_LIST.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_NOTICE_LIST.ordinal(), retrofitCreator);
    }

    /**
     * All notice-detail requests share one tag whatever noticeId they carry.
     */
    public void getNoticeDetail(RetroResponseCallback callBack, String noticeId) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getNoticeDetail(noticeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_NOTICE_DETAIL.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_NOTICE_DETAIL.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_NOTICE_DETAIL.ordinal(), retrofitCreator);
    }

    @Override
    public void getAccessToken(RetroResponseCallback callBack) {
        // The context, service id and host are read when the creator runs, not when getAccessToken
        // is called.
        RetrofitCreator retrofitCreator = () -> {
            Context context = CommonData.getInstance().getAppContext().getApplicationContext();
            // The value sent as serviceId is whatever PropertyUtil.getAccessToken returns for this
            // context.
            String serviceId = PropertyUtil.getInstance(context).getAccessToken(context);
            // The Samsung account API prefix URL is passed as the host for this request.
            String host = PropertyPlainUtil.getInstance(context).getPrefixSAApiServerUrl();
            mRequester.getAccessToken(serviceId, host)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                LogUtil.i(TAG, "accessTokenResp");
                                // This path does not go through handleSuccess, so it clears its
                                // own mRequestList entry before the callback and doRetry run.
                                mRequestList.remove(Apis.REQUEST_ACCESS_TOKEN.ordinal());
                                // An empty token leaves the stored token and expiry time as they
                                // were, but the callback below still reports success.
                                if (!TextUtils.isEmpty(resp.accessToken)) {
                                    PropertyUtil.getInstance().setUserAuthAccessToken(context, resp.accessToken);
                                    PropertyPlainUtil.getInstance(context).setTokenExpiredTime(resp.expireTimestamp);
                                }
                                // The callback is optional here and receives a null payload;
                                // callers get the token only through PropertyUtil.
                                if(callBack != null) {
                                    callBack.onSuccess(null);
                                }
                                // Runs after the new token and expiry time have been stored.
                                doRetry();
                            },
                            ex ->
                                    handleErrorResponse(ex, Apis.REQUEST_ACCESS_TOKEN.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_ACCESS_TOKEN.ordinal(), retrofitCreator);
    }

    /**
     * Has no caller callback: failures go to handleErrorResponse with null, and success is seen
     * only through the stored URL and doRetry.
     */
    @Override
    public void getServerUrl(Context context) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getServerUrl()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                // Clears this request's own mRequestList entry, because success
                                // here does not go through handleSuccess.
                                mRequestList.remove(Apis.REQUEST_SERVER_URL.ordinal());
                                // Builds "address:port" from the primary server entry; for
                                // example, address "host" and port 8443 give "host:8443".
                                String url = resp.pri.address
                                        + ":" + resp.pri.port;
                                LogUtil.i(TAG, "getServerUrl :: " + url);
                                // The URL goes both to preferences and to UrlManager before
                                // doRetry, so retried requests use the new server.
                                PropertyPlainUtil.getInstance(context).setServerUrl(url);
                                UrlManager.setUrl(url);
                                doRetry();
                            },


                            ex ->
                                    handleErrorResponse(ex, Apis.REQUEST_SERVER_URL.ordinal(), null)
                    );
            return null;
        };
        doTask(Apis.REQUEST_SERVER_URL.ordinal(), retrofitCreator);
    }

    /**
     * Unlike most methods, this does not use doTask: the request is sent as soon as the method is
     * called.
     */
    public void getSupportCountry(Context context, RetroResponseCallback callBack) {
        mRequester.getSupportCountry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> {
                            String countries;
                            // An empty country list is stored as "ZZ" rather than as an empty
                            // string.
                            if (resp.countries.isEmpty()) {
                                countries = "ZZ";
                            } else {
                                // Example: countries ["KR","US"] are stored as "KR,US".
                                countries = TextUtils.join(",", resp.countries);
                            }
                            PropertyPlainUtil.getInstance(context).setSupportCountry(countries);
                            // The timestamp is set only after a successful response.
                            PropertyPlainUtil.getInstance(context).setSupportCountryTimestamp();
                            handleSuccess(Apis.REQUEST_SUPPORT_COUNTRY.ordinal(), callBack, resp);
                        },
                        ex -> {
                            // A failed request also stores "ZZ" but leaves the timestamp
                            // unchanged.
                            PropertyPlainUtil.getInstance(context).setSupportCountry("ZZ");
                            handleErrorResponse(ex, Apis.REQUEST_SUPPORT_COUNTRY.ordinal(), callBack);
                        }
                );
    }

    public void getPolicy(String countryCode, RetroResponseCallback callBack) {
        // Adding the callback's hash gives each caller its own tag, so concurrent policy requests
        // from different callbacks do not share one. A null callBack throws here, before any
        // request is built. The sum can wrap on overflow.
        int taskId = Apis.REQUEST_POLICY.ordinal() + callBack.hashCode();
        doTask(taskId, () -> {
            mRequester.getPolicy(countryCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(taskId, callBack, resp),
                            ex -> handleErrorResponse(ex, taskId, callBack)
                    );
            return null;
        });
    }

    /**
     * Registers the member and device, then stores the ids, flags and timestamps from the response
     * before reporting success.
     */
    public void registerInfo(Context context,
                             String agreeTermIds,
                             String disagreeTermIds,
                             RetroResponseCallback callBack,
                             boolean fetchCI,
                             boolean activateCI,
                             String selectedCountry) {
        LogUtil.i(TAG, "registerInfo");
        // The device id and push token are read when registerInfo is called, not when the creator
        // later runs.
        String deviceID = RewardsDeviceIdUtils.getInstance().getUniqueNumber(context);
        String fcmToken = PropertyUtil.getInstance().getFCMToken(context);
        // If PropertyUtil has no FCM token, the one stored in the app's default shared preferences
        // is used instead; that fallback may itself be empty.
        if (TextUtils.isEmpty(fcmToken)) {
            fcmToken = getMembersFcmToken(context);
        }
        // fcmToken may be reassigned above, so it cannot be captured by the lambda; this unchanged
        // copy is captured instead.
        String fcmTokenParam = fcmToken;
        RetrofitCreator retrofitCreator = () -> {
            mRequester.registerInfo(context, deviceID, RewardsNetworkUtils.getSAGuidHash(context),
                            agreeTermIds, disagreeTermIds, fetchCI, activateCI, fcmTokenParam, selectedCountry)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                LogUtil.i(TAG, "subscribeSignup success");
                                PropertyUtil instance = PropertyUtil.getInstance(context);

                                // Records the token that went up with the registration, so it can
                                // later be compared with the current one.
                                instance.setUploadedFCMToken(context, fcmTokenParam);
                                PropertyPlainUtil.getInstance(context).setIsSignInDone(true);
                                // store userId
                                if (!TextUtils.isEmpty(resp.userId)) {
                                    // A missing or empty userId leaves any previously stored id in
                                    // place; the same applies to userDeviceId below.
                                    instance.setUserId(context, resp.userId);
                                }
                                // The device id stored is the one computed before the request, not
                                // a value from the response.
                                PropertyPlainUtil.getInstance(context).setDeviceId(deviceID);
                                // store whether CI is exist or not
                                if (fetchCI) {
                                    // The CI flag is overwritten only when fetchCI asked the
                                    // server for it, so otherwise the stored flag is unchanged.
                                    PropertyPlainUtil.getInstance(context).setCIExist(resp.isExistCI);
                                }
                                PropertyPlainUtil.getInstance(context).setRegisterTimeStamp(resp.registerDateTime);
                                if (!TextUtils.isEmpty(resp.userDeviceId)) {
                                    instance.setUserDeviceId(context, resp.userDeviceId);
                                }
                                handleSuccess(Apis.REQUEST_REGISTER_INFO.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_REGISTER_INFO.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_REGISTER_INFO.ordinal(), retrofitCreator);
    }

    /**
     * Reads the "fcmId" entry from the file named after the package plus "_preferences", returning
     * "" when the entry is absent.
     */
    private String getMembersFcmToken(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String membersFcmToken = sharedPreferences.getString("fcmId", "");
        // Logs only whether the token is empty, never the token itself.
        LogUtil.v(TAG, "getMembersFcmToken empty: " + TextUtils.isEmpty(membersFcmToken));
        return membersFcmToken;
    }

    /**
     * The Samsung account API prefix URL and the account GUID hash are read when the creator runs.
     */
    public void memberCheck(Context context, RetroResponseCallback callBack, String countryCode) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.membercheck(PropertyPlainUtil.getInstance(context).getPrefixSAApiServerUrl(),
                            RewardsNetworkUtils.getSAGuidHash(context), countryCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                // The CI flag is stored only for an empty or null country code or
                                // for "KR" in any letter case; isEmpty comes first, so a null code
                                // never reaches toUpperCase.
                                if (TextUtils.isEmpty(countryCode) || "KR".equals(countryCode.toUpperCase())) {
                                    PropertyPlainUtil.getInstance().setCIExist(resp.isExistCI);
                                }
                                handleSuccess(Apis.REQUEST_MEMBER_CHECK.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_MEMBER_CHECK.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_MEMBER_CHECK.ordinal(), retrofitCreator);
    }

    /**
     * The three dates go to the requester unchanged; all history pages share one tag.
     */
    public void getTransactionHistory(RetroResponseCallback callBack, Date startDate, Date endDate, Date offset) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getTransactionHistory(startDate, endDate, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_USER_TRANSACTION_HISTORY.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_USER_TRANSACTION_HISTORY.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_USER_TRANSACTION_HISTORY.ordinal(), retrofitCreator);
    }

    /**
     * Logs out the current member, using the default header unchanged.
     */
    public void deviceLogout(RetroResponseCallback callBack) {
        deviceLogout(callBack, RewardsNetworkUtils.getDefaultHeader());
    }

    /**
     * Logs out the member of a previous country: their id, device id, access token and country
     * stand in the request's header in place of the current member's.
     */
    public void deviceLogout(RetroResponseCallback callBack, String userId, String userDeviceId, String accessToken, String country) {
        // Starts from the default header and overwrites the member id, member device id and
        // two-letter country with the previous country's values.
        Map<String, String> header = RewardsNetworkUtils.getDefaultHeader();
        header.put("x-smrs-uid", userId);
        header.put("x-smrs-udid", userDeviceId);
        header.put("x-smrs-cc2", country);
        // The current Authorization entry is always removed first, so an empty accessToken sends
        // no Authorization header rather than the current member's.
        header.remove("Authorization");
        if (!TextUtils.isEmpty(accessToken)) {
            // Example: accessToken "abc" is sent as "Bearer abc".
            header.put("Authorization", "Bearer " + accessToken);
        }
        deviceLogout(callBack, header);
    }

    /**
     * Both public overloads end here, so logouts for the current and the previous member share the
     * REQUEST_DEVICE_LOG_OUT tag.
     */
    private void deviceLogout(RetroResponseCallback callBack, Map<String, String> header) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.deviceLogout(header)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_DEVICE_LOG_OUT.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_DEVICE_LOG_OUT.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_DEVICE_LOG_OUT.ordinal(), retrofitCreator);
    }

    /**
     * Sends the contact list as given and returns the server's verification result under one
     * shared tag.
     */
    public void verifyUserContactList(RetroResponseCallback callBack, ArrayList<String> contactList) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.verifyUserContactList(contactList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(Apis.REQUEST_VERIFY_USER_CONTACT_LIST.ordinal(), callBack, resp),
                            ex -> handleErrorResponse(ex, Apis.REQUEST_VERIFY_USER_CONTACT_LIST.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_VERIFY_USER_CONTACT_LIST.ordinal(), retrofitCreator);
    }

    /**
     * Looks up a user name from a phone number and display name; the result goes to the callback
     * unchanged.
     */
    public void getUserName(RetroResponseCallback callBack, String phoneNumber, String displayName) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getUserName(phoneNumber, displayName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(Apis.REQUEST_USER_NAME.ordinal(), callBack, resp),
                            ex -> handleErrorResponse(ex, Apis.REQUEST_USER_NAME.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_USER_NAME.ordinal(), retrofitCreator);
    }

    /**
     * The int offset is passed straight through to page the gift transaction list.
     */
    public void getGiftTransactionList(RetroResponseCallback callBack, int offset) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getGiftTransactionList(offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(Apis.REQUEST_GIFT_TRANSACTION_LIST.ordinal(), callBack, resp),
                            ex -> handleErrorResponse(ex, Apis.REQUEST_GIFT_TRANSACTION_LIST.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_GIFT_TRANSACTION_LIST.ordinal(), retrofitCreator);
    }

    /**
     * transactionIds is a single string passed through as is; any joining of several ids is the
     * caller's job.
     */
    public void deleteGiftTransaction(RetroResponseCallback callBack, String transactionIds) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.deleteGiftTransaction(transactionIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(Apis.REQUEST_DELETE_GIFT_TRANSACTION.ordinal(), callBack, resp),
                            ex -> handleErrorResponse(ex, Apis.REQUEST_DELETE_GIFT_TRANSACTION.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_DELETE_GIFT_TRANSACTION.ordinal(), retrofitCreator);
    }

    /**
     * Sends gift points; the phone number, name, point count and message go to the requester
     * unchanged.
     */
    public void sendGiftPoint(RetroResponseCallback callBack, String phoneNumber, String name, int point, String message) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.sendGiftPoint(phoneNumber, name, point, message)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(Apis.REQUEST_SEND_GIFT_POINT.ordinal(), callBack, resp),
                            ex -> handleErrorResponse(ex, Apis.REQUEST_SEND_GIFT_POINT.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_SEND_GIFT_POINT.ordinal(), retrofitCreator);
    }

    /**
     * All terms-detail requests share one tag whatever termsId they carry.
     */
    public void getTermsDetail(RetroResponseCallback callBack, String termsId) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getTermsDetail(termsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(Apis.REQUEST_TERMS_DETAIL.ordinal(), callBack, resp),
                            ex -> handleErrorResponse(ex, Apis.REQUEST_TERMS_DETAIL.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_TERMS_DETAIL.ordinal(), retrofitCreator);
    }

    /**
     * The context parameter is not used by this request; only the two term id strings are sent.
     */
    public void userTermsAcceptance(Context context, RetroResponseCallback callBack, String agreeTermsIDs, String disagreeTermsIDs) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.userTermsAcceptance(agreeTermsIDs, disagreeTermsIDs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> handleSuccess(Apis.REQUEST_USER_TERMS_ACCEPTANCE.ordinal(), callBack, resp),
                            ex -> handleErrorResponse(ex, Apis.REQUEST_USER_TERMS_ACCEPTANCE.ordinal(), callBack)
                    );
            return null;
        };
        doTask(Apis.REQUEST_USER_TERMS_ACCEPTANCE.ordinal(), retrofitCreator);
    }

    /**
     * Plain withdrawal request; no stored property is cleared here.
     */
    public void userWithdrawal(RetroResponseCallback callBack) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.userWithdrawal()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_USER_WITHDRAWAL.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_USER_WITHDRAWAL.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_USER_WITHDRAWAL.ordinal(), retrofitCreator);
    }

    public void updateUserCI(RetroResponseCallback callBack, boolean ciChanged) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.updateUserCI(ciChanged)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                // The server's CI flag is stored before handleSuccess, so the
                                // callback sees the updated value.
                                PropertyPlainUtil.getInstance().setCIExist(resp.isExistCI);
                                handleSuccess(Apis.REQUEST_UPDATE_USER_CI.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_UPDATE_USER_CI.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_UPDATE_USER_CI.ordinal(), retrofitCreator);
    }

    /**
     * Has no callback: success and failure are visible only through the stored uploaded token and
     * the error handler, which receives null.
     */
    public void updateUserDevicePushRegistrationID(String fcmToken, Context context) {
        int taskId = Apis.REQUEST_UPDATE_PUSH_REG_ID.ordinal();
        doTask(taskId, () -> {
            mRequester.updateUserDevicePushRegistrationID(fcmToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                PropertyUtil instance = PropertyUtil.getInstance(context);
                                // Stores the token only after the server accepts it, so a failure
                                // leaves the previous uploaded token in place.
                                instance.setUploadedFCMToken(context, fcmToken);
                                // Success skips handleSuccess, so this request's mRequestList
                                // entry is removed here instead.
                                mRequestList.remove(taskId);
                            },
                            ex -> handleErrorResponse(ex, taskId, null)
                    );
            return null;
        });
    }

    /**
     * Delivers only the point balance as a long, not the whole response.
     */
    public void getPoint(RetroResponseCallback callBack) {
        int taskId = Apis.REQUEST_GET_POINT_BALANCE.ordinal();
        doTask(taskId, () -> {
            // Name of the JSON field holding the balance in the response body.
            String POINT_KEY = "pointBalance";
            mRequester.getPoint()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                // The response is parsed as JSON and the value under
                                // "pointBalance" is passed to handleSuccess; a missing field makes
                                // getLong throw JSONException.
                                handleSuccess(taskId, callBack, new JSONObject(resp).getLong(POINT_KEY));
                            },
                            ex -> {
                                handleErrorResponse(ex, taskId, callBack);
                            }
                    );
            return null;
        });
    }

    /**
     * Uses the same REQUEST_COUPON_DETAIL tag as checkCanRedeemCoupon, so both report under one
     * tag.
     */
    public void getCouponDetail(RetroResponseCallback callBack, String couponCode) {
        RetrofitCreator getDetailRequester = () -> {
            mRequester.getCouponDetail(couponCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_COUPON_DETAIL.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_COUPON_DETAIL.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_COUPON_DETAIL.ordinal(), getDetailRequester);
    }

    /**
     * Fetches home information and coupon detail together and delivers them as a pair,
     * so the caller can check whether the coupon can be redeemed.
     */
    public void checkCanRedeemCoupon(RetroResponseCallback callBack, String couponCode) {
        // The requester combines both responses into one Single of a Pair, so success comes only
        // when both have arrived.
        RetrofitCreator retrofitCreator = () -> {
            mRequester.checkRedeemCoupon(couponCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                            new DisposableSingleObserver<Pair<HomeInfoResp, CouponDetailResp>>() {
                                @Override
                                public void onSuccess(Pair<HomeInfoResp, CouponDetailResp> resp) {
                                    // The whole Pair is passed on; the caller reads home info from
                                    // first and coupon detail from second.
                                    handleSuccess(Apis.REQUEST_COUPON_DETAIL.ordinal(), callBack, resp);
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    // An error from either part of the combined request ends here
                                    // under the shared coupon-detail tag.
                                    handleErrorResponse(ex, Apis.REQUEST_COUPON_DETAIL.ordinal(), callBack);
                                }
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_COUPON_DETAIL.ordinal(), retrofitCreator);
    }

    /**
     * Plain request: the member's coupon list is passed on unchanged.
     */
    public void getUserCouponList(RetroResponseCallback callBack) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getUserCouponList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_USER_COUPON_LIST.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_USER_COUPON_LIST.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_USER_COUPON_LIST.ordinal(), retrofitCreator);
    }

    /**
     * orderId selects the member's coupon; all detail requests share one tag.
     */
    public void getUserCouponDetail(RetroResponseCallback callBack, String orderId) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getUserCouponDetail(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_USER_COUPON_DETAIL.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_USER_COUPON_DETAIL.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_USER_COUPON_DETAIL.ordinal(), retrofitCreator);
    }

    /**
     * The serial number and address are sent with the order id unchanged; addressData may be
     * whatever the caller supplies.
     */
    public void updateUserCoupon(RetroResponseCallback callBack, String orderId, String serialNumber, AddressData addressData) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.updateUserCoupon(orderId, serialNumber, addressData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_UPDATE_USER_COUPON.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_UPDATE_USER_COUPON.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_UPDATE_USER_COUPON.ordinal(), retrofitCreator);
    }

    /**
     * Buys the coupon and records term consent in the same request; the result is passed on
     * unchanged.
     */
    public void purchaseCoupon(
            RetroResponseCallback callBack,
            String couponCode,
            String agreeTermIds,
            String disagreeTermIds,
            AddressData addressData
    ) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.purchaseCoupon(couponCode, agreeTermIds, disagreeTermIds, addressData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                handleSuccess(Apis.REQUEST_PURCHASE_COUPON.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_PURCHASE_COUPON.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_PURCHASE_COUPON.ordinal(), retrofitCreator);
    }

    public void getRewardsEnvironmentInformation(RetroResponseCallback callBack) {
        RetrofitCreator retrofitCreator = () -> {
            mRequester.getEnvironmentInformation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> {
                                // Both URLs are stored before handleSuccess, so the callback can
                                // read them from PropertyPlainUtil.
                                PropertyPlainUtil instance = PropertyPlainUtil.getInstance();
                                instance.setTermsAndConditionUrl(resp.termsAndConditionUrl);
                                instance.setRedirectionUrl(resp.redirectionUrl);
                                handleSuccess(Apis.REQUEST_ENVIRONMENT_INFORMATION.ordinal(), callBack, resp);
                            },
                            ex -> {
                                handleErrorResponse(ex, Apis.REQUEST_ENVIRONMENT_INFORMATION.ordinal(), callBack);
                            }
                    );
            return null;
        };
        doTask(Apis.REQUEST_ENVIRONMENT_INFORMATION.ordinal(), retrofitCreator);
    }
}
