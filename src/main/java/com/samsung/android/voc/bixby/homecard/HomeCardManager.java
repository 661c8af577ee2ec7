/*
 * Refreshes Bixby Home template cards for this app. requestUpdateCards checks its arguments and
 * SDK support, then maps the requested card ids to card types. It then runs an account and
 * permission precondition chain on IO threads. If the chain passes, HomeCardDataManager is asked
 * for data, and its listener hands the result to updateHomeCards. If the chain fails or errors,
 * updateHomeCards(null) pushes an empty feedback card. A static PROCESSING flag, shared by all
 * instances, is set when a refresh starts and cleared at the end of updateHomeCards, so requests
 * that overlap a running refresh are dropped.
 */
package com.samsung.android.voc.bixby.homecard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.spage.card.CardContent;
import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.SpageCardSdk;
import com.samsung.android.voc.bixby.homecard.constant.HomeCardType;
import com.samsung.android.voc.bixby.homecard.data.HomeCardDataManager;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

class HomeCardManager {
    private static final String TAG = "MembersBixbyHome";

    private HomeCardCreator mHomeCardCreator;
    private HomeCardDataManager mDataManager;

    private Context mContext;
    /**
     * Static, so it guards refreshes across every instance. It is cleared only at the end of
     * updateHomeCards, so every path that starts after the flag is claimed must end in that
     * method.
     */
    private static AtomicBoolean PROCESSING = new AtomicBoolean(false);

    HomeCardManager() {
        // Data arrives asynchronously through this listener, which routes it into updateHomeCards.
        // That call both pushes the cards and releases PROCESSING.
        HomeCardDataManager.IDataListener listener = dataMap -> {
            Log.d(TAG, "onDataUpdated");
            updateHomeCards(dataMap);
        };
        mDataManager = new HomeCardDataManager(listener);
        mHomeCardCreator = new HomeCardCreator();
    }

    void requestUpdateCards(final Context context, final CardContentManager cardContentManager, final int[] cardIds) {
        if (context == null || cardContentManager == null || cardIds == null) {
            Log.d(TAG, "context or cardContentManager or ids == null");
            return;
        }

        if (!isHomeCardTemplateSupported(context)) {
            return;
        }

        Set<HomeCardType> cardTypeSet = new HashSet<>();
        // Stored before any async work because updateHomeCard reads this field later, on an IO
        // thread, to push content.
        mContext = context;

        // Ids matching no case are ignored, and repeated ids collapse into one entry of the set.
        for (int cardId : cardIds) {
            // template card ids registered for Bixby Home
            switch (cardId) {
                case 459041245:
                    cardTypeSet.add(HomeCardType.FEEDBACK);
                    Log.d(TAG, "add FEEDBACK Card type");
                    break;
                case 80702:
                    cardTypeSet.add(HomeCardType.BENEFITS);
                    Log.d(TAG, "add BENEFITS Card type");
                    break;
                case 80703:
                    cardTypeSet.add(HomeCardType.NEWS_AND_TIPS);
                    Log.d(TAG, "add NEWS_AND_TIPS Card type");
                    break;
                default:
                    break;
            }
        }
        if (cardTypeSet.isEmpty()) {
            Log.d(TAG, "cardTypeSet is empty");
        } else {
            // compareAndSet claims the flag atomically, so only one caller starts the chain. A
            // caller that loses is not queued and its request is dropped.
            if (PROCESSING.compareAndSet(false, true)) {
                checkPreCondition(context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                isSupported -> {
                                    if (isSupported) {
                                        mDataManager.requestCardData(cardTypeSet);
                                    } else {
                                        // A failed precondition still goes through
                                        // updateHomeCards, which pushes the no-contents feedback
                                        // card and clears PROCESSING.
                                        updateHomeCards(null);
                                    }
                                },
                                e ->  {
                                    // Errors are handled like a failed precondition, which keeps
                                    // the flag from staying set.
                                    Log.e(TAG, e.getMessage(), e);
                                    updateHomeCards(null);
                                });
            } else {
                Log.d(TAG, "home card refresh is already processing.");
            }
        }
    }

    /**
     * Both SDK initialisation and the feature check must pass. Either failure returns false before
     * any field or flag is touched.
     */
    private boolean isHomeCardTemplateSupported(Context context) {
        SpageCardSdk spageCardSdk = new SpageCardSdk();
        try {
            spageCardSdk.initialize(context);
        } catch (SsdkUnsupportedException e) {
            Log.e(TAG, e.getMessage(), e);
            Log.d(TAG, "Not supported device");
            return false;
        }

        if (!spageCardSdk.isFeatureEnabled(1)) {
            Log.d(TAG, "Bixby Home does not support the template card feature");
            return false;
        }

        return true;
    }

    /**
     * Builds and pushes one card per key in the map, skipping any type whose builder returns null.
     * A null or empty map pushes only the feedback card, built from null data.
     */
    private void updateHomeCards(Map<HomeCardType, List<Object>> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            Set<HomeCardType> cardTypeSet = dataMap.keySet();
            for (HomeCardType type : cardTypeSet) {
                switch (type) {
                    case FEEDBACK:
                        CardContent feedbackCard = mHomeCardCreator.createHomeCard(HomeCardType.FEEDBACK, HomeCardType.FEEDBACK.getCardId(), dataMap.get(HomeCardType.FEEDBACK));
                        if (feedbackCard != null) {
                            updateHomeCard(feedbackCard);
                            Log.d(TAG, "updateCardContent : " + HomeCardType.FEEDBACK.name());
                        }
                        break;

                    case BENEFITS:
                        CardContent benefitCard = mHomeCardCreator.createHomeCard(HomeCardType.BENEFITS, HomeCardType.BENEFITS.getCardId(), dataMap.get(HomeCardType.BENEFITS));
                        if (benefitCard != null) {
                            updateHomeCard(benefitCard);
                            Log.d(TAG, "updateCardContent : " + HomeCardType.BENEFITS.name());
                        }
                        break;

                    case NEWS_AND_TIPS:
                        CardContent newsCard = mHomeCardCreator.createHomeCard(HomeCardType.NEWS_AND_TIPS, HomeCardType.NEWS_AND_TIPS.getCardId(), dataMap.get(HomeCardType.NEWS_AND_TIPS));
                        if (newsCard != null) {
                            updateHomeCard(newsCard);
                            Log.d(TAG, "updateCardContent : " + HomeCardType.NEWS_AND_TIPS.name());
                        }
                        break;
                }
            }

        } else {
            Log.d(TAG, "updateHomeCards() : dataMap is empty");
            // Update no contents
            CardContent feedbackCard = mHomeCardCreator.createHomeCard(HomeCardType.FEEDBACK, HomeCardType.FEEDBACK.getCardId(), null);
            if (feedbackCard != null) {
                updateHomeCard(feedbackCard);
                Log.d(TAG, "updateCardContent : " + HomeCardType.FEEDBACK.name());
            }
        }
        // Reached on both branches because updateHomeCard catches its own exceptions.
        PROCESSING.set(false);
    }

    private void updateHomeCard(CardContent card) {
        try {
            // Uses the CardContentManager singleton rather than the instance passed to
            // requestUpdateCards. Failures are only logged, so the refresh goes on with the next
            // card.
            CardContentManager.getInstance().updateCardContent(mContext, card);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Each step passes a Boolean on, and a false from any step is carried through to the end
     * unchanged. The order is: phone-state permission; initialising the shared data singletons;
     * intro checked and signed in; loading the account auth cache; matching the cached account to
     * the signed-in one; loading the care auth cache; and a non-empty care access token.
     */
    private Single<Boolean> checkPreCondition(Context context) {
        return Single.just(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(ctx -> {
                    if (!checkPermissions(ctx)) {
                        return Single.just(false);
                    }
                    // Initialisation must come before isIntroChecked and the getDataManager calls
                    // below, which read these singletons.
                    if (!CommonData.getInstance().isInitialized()) {
                        Log.d(TAG, "CommonData init()");
                        CommonData.getInstance().init(ctx.getApplicationContext());
                    }
                    if (!GlobalDataManager.isCreated()) {
                        Log.d(TAG, "GlobalDataManager create()");
                        GlobalDataManager.create(ctx);
                    }

                    Log.d(TAG, "intro check : " + CommonData.getInstance().isIntroChecked());
                    Log.d(TAG, "samsung account sign in : " + SamsungAccountUtil.isSignIn(context));

                    if (CommonData.getInstance().isIntroChecked() && SamsungAccountUtil.isSignIn(context)) {
                        return Single.just(true);
                    } else {
                        return Single.just(false);
                    }
                })
                .flatMap(ret -> {
                    if (!ret) {
                        return Single.just(false);
                    }

                    // The Boolean this emits is read by the next step as whether the account auth
                    // cache loaded.
                    return GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).loadCache();
                })
                .flatMap(ret -> {
                            Log.d(TAG, "SamsungAccountAuthDataManager isSACacheLoaded : " + String.valueOf(ret));
                            if (!ret) {
                                return Single.just(false);
                            }

                            // Passes only when the cached auth data belongs to the account
                            // currently signed in on the device.
                            return Single.just(AccountData.isSame(
                                    (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData(),
                                    SamsungAccountUtil.getLoggedInSAAccount(context)));
                        }
                )
                .flatMap(ret -> {
                    if (!ret) {
                        return Single.just(false);
                    }

                    return GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).loadCache();
                })
                .flatMap(ret -> {
                    Log.d(TAG, "CareAuthDataManager isCareAuthCacheLoaded : " + String.valueOf(ret));
                    if (!ret) {
                        return Single.just(false);
                    }

                    // Missing care data and an empty token both end the chain with false.
                    String membersAccessToken = null;

                    CareAuthData careAuthData = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
                    if (careAuthData != null) {
                        membersAccessToken = careAuthData.getCareAccessToken();
                    }

                    Log.d(TAG, "members token exist : " + !TextUtils.isEmpty(membersAccessToken));

                    return Single.just(!TextUtils.isEmpty(membersAccessToken));
                });
    }

    private boolean checkPermissions(Context context) {
        // check permissions
        boolean hasReadPhoneStatePerm = false;

        try {
            // A SecurityException from the check is treated as permission not granted, so the
            // chain ends with false.
            hasReadPhoneStatePerm = DeviceInfo.hasReadPhoneStatePerm(context);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        Log.d(TAG, hasReadPhoneStatePerm ? "READ_PHONE_STATE permission is granted." : "READ_PHONE_STATE permission is not granted.");

        return hasReadPhoneStatePerm;
    }
}
