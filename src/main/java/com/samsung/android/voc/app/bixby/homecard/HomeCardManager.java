/*
 * Coordinates a Bixby Home refresh. It checks that the SDK supports template cards, maps the
 * requested card ids to card types, and lets only one refresh run at a time through a static flag.
 * A background precondition chain checks a permission, initialises shared data, and verifies
 * intro, sign-in and cached auth. On success the data manager is asked for data for those types;
 * otherwise the empty feedback card is pushed. Data comes back through the listener built in the
 * constructor, which builds the content with HomeCardCreator, pushes it with the SDK and then
 * clears the flag.
 */
package com.samsung.android.voc.app.bixby.homecard;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.spage.card.CardContent;
import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.SpageCardSdk;
import com.samsung.android.voc.app.bixby.homecard.data.HomeCardDataManager;
import com.samsung.android.voc.app.bixby.homecard.data.HomeCardType;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

class HomeCardManager {
    static final String TAG = "MembersBixbyHome";

    /**
     * Static, so it is shared by every instance. It is set when a refresh starts and cleared only
     * at the end of updateHomeCards, so later requests are ignored until that method runs.
     */
    private static final AtomicBoolean PROCESSING = new AtomicBoolean(false);

    /**
     * Stored by requestUpdateCards before any work starts, and read by updateHomeCard when it
     * pushes content.
     */
    private Context mContext;
    private final HomeCardDataManager mDataManager;
    private final HomeCardCreator mHomeCardCreator;

    HomeCardManager() {
        // The data manager reports fetched data through this listener, and updateHomeCards both
        // pushes the cards and releases the in-progress flag.
        HomeCardDataManager.IDataListener listener = dataMap -> {
                SCareLog.d(HomeCardManager.TAG, "onDataUpdated");
                updateHomeCards(dataMap);
        };

        this.mDataManager = new HomeCardDataManager(listener);
        this.mHomeCardCreator = new HomeCardCreator();
    }

    void requestUpdateCards(final Context context, final CardContentManager cardContentManager, final int[] cardIds) {
        // Any null argument returns at once, before the flag is touched.
        if (context == null || cardContentManager == null || cardIds == null) {
            SCareLog.d(TAG, "context or cardContentManager or ids == null");
            return;
        }

        if (!isHomeCardTemplateSupported(context)) {
            return;
        }

        Set<HomeCardType> cardTypeSet = new HashSet<>();
        this.mContext = context;
        SCareLog.debug(TAG, "ids " + Arrays.toString(cardIds));
        // Unknown ids are ignored, and the set drops duplicates, so repeated ids still request
        // each type once.
        for (int id : cardIds) {
            switch (id) {
                case 459041245:
                    cardTypeSet.add(HomeCardType.FEEDBACK);
                    break;
                case 80702:
                    cardTypeSet.add(HomeCardType.BENEFITS);
                    break;
                case 80703:
                    cardTypeSet.add(HomeCardType.NEWS_AND_TIPS);
                    break;
            }
        }

        // Returning here leaves the flag unset when none of the requested ids is known.
        if (cardTypeSet.isEmpty()) {
            SCareLog.d(TAG, "cardTypeSet is empty");
            return;
        }

        // compareAndSet lets only one caller start a refresh. A concurrent call just logs and
        // returns, so its ids are not refreshed by that call.
        if (PROCESSING.compareAndSet(false, true)) {
            checkPreCondition(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(result -> {
                        // A false precondition and any error in the chain both end in
                        // updateHomeCards(null), which pushes the no-contents feedback card and
                        // clears the flag.
                        if (result) {
                            mDataManager.requestCardData(cardTypeSet);
                        } else {
                            updateHomeCards(null);
                        }
                    }, throwable -> {
                        SCareLog.e(TAG, throwable.getMessage(), throwable);
                        updateHomeCards(null);
                    });
        } else {
            SCareLog.d(TAG, "home card refresh is already processing.");
        }
    }

    /**
     * Returns false both when SDK initialisation throws SsdkUnsupportedException and when the
     * feature check fails. Other exceptions from initialize are not caught here.
     */
    private boolean isHomeCardTemplateSupported(Context context) {
        SpageCardSdk spageCardSdk = new SpageCardSdk();
        try {
            spageCardSdk.initialize(context);
        } catch (SsdkUnsupportedException e) {
            SCareLog.e(TAG, e.getMessage(), e);
            SCareLog.d(TAG, "Not supported device");
            return false;
        }
        // Check whether the template card feature is supported
        if (!spageCardSdk.isFeatureEnabled(1)) {
            SCareLog.d(TAG, "Bixby Home does not support the template card feature");
            return false;
        }

        return true;
    }

    private void updateHomeCards(Map<HomeCardType, List<Object>> dataMap) {
        // A null or empty map always produces the feedback card built from null data, which
        // carries only the NO_CONTENTS state, whatever types were requested.
        if (dataMap == null || dataMap.isEmpty()) {
            SCareLog.d(TAG, "updateHomeCards() : dataMap is empty");
            HomeCardType feedbackCardType = HomeCardType.FEEDBACK;
            CardContent cardContent = mHomeCardCreator.createHomeCard(feedbackCardType, feedbackCardType.getCardId(), null);

            if (cardContent != null) {
                updateHomeCard(cardContent);
                SCareLog.d(TAG, "updateCardContent : " + feedbackCardType.name());
            }
        } else {
            SCareLog.debug(TAG, "dataMap " + dataMap);
            // Each type is built with its own card id from HomeCardType and its list from the map.
            // Content that the creator returns as null is skipped.
            for (HomeCardType cardType : dataMap.keySet()) {
                switch (cardType) {
                    case FEEDBACK:
                        CardContent cardContent = mHomeCardCreator.createHomeCard(cardType, cardType.getCardId(), dataMap.get(cardType));
                        if (cardContent != null) {
                            updateHomeCard(cardContent);
                        }
                        break;
                    case BENEFITS:
                        cardContent = mHomeCardCreator.createHomeCard(cardType, cardType.getCardId(), dataMap.get(cardType));
                        if (cardContent != null) {
                            updateHomeCard(cardContent);
                        }
                        break;
                    case NEWS_AND_TIPS:
                        cardContent = mHomeCardCreator.createHomeCard(cardType, cardType.getCardId(), dataMap.get(cardType));
                        if (cardContent != null) {
                            updateHomeCard(cardContent);
                        }
                        break;
                }
            }
        }

        // Clearing the flag last lets the next onUpdate start a new refresh.
        PROCESSING.set(false);
    }

    /**
     * Push failures are only logged, so one failed card stops neither the other cards in the loop
     * nor the flag reset.
     */
    private void updateHomeCard(CardContent cardContent) {
        try {
            CardContentManager.getInstance().updateCardContent(mContext, cardContent);
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Once a check fails, each later stage passes false straight through, so the chain emits true
     * only if every check passes. The checks are: READ_PHONE_STATE granted, intro checked and
     * signed in, account auth cache loaded and matching the signed-in account, and care auth cache
     * loaded with a non-empty access token.
     */
    private Single<Boolean> checkPreCondition(final Context context) {
        return Single.just(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(ctx -> {
                    if (!checkPermissions(ctx)) {
                        return Single.just(false);
                    } else {
                        // Each shared holder is initialised only if that has not been done yet, so
                        // later stages can read data managers from GlobalDataManager.
                        if (!CommonData.getInstance().isInitialized()) {
                            SCareLog.d(TAG, "CommonData init()");
                            CommonData.getInstance().init();
                        }

                        if (!GlobalDataManager.isCreated()) {
                            SCareLog.d(TAG, "GlobalDataManager create()");
                            GlobalDataManager.create(ctx);
                        }

                        SCareLog.d(TAG, "intro check : " + CommonData.getInstance().isIntroChecked());
                        SCareLog.d(TAG, "samsung account sign in : " + SamsungAccountUtil.isSignIn(context));
                        return Single.just(CommonData.getInstance().isIntroChecked() && SamsungAccountUtil.isSignIn(context));
                    }
                })
                .flatMap(result -> {
                    if (!result) {
                        return Single.just(false);
                    } else {
                        // The result of loadCache is cast to Single<Boolean>, and its emission
                        // decides the next stage.
                        return (Single<Boolean>) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).loadCache();
                    }
                })
                .flatMap(isSACacheLoaded -> {
                    SCareLog.d(TAG, "SamsungAccountAuthDataManager isSACacheLoaded : " + String.valueOf(isSACacheLoaded));
                    if (!isSACacheLoaded) {
                        return Single.just(false);
                    } else {
                        // The cached auth data must match the account currently signed in on the
                        // device; a mismatch ends the chain with false.
                        Account loggedInSAAccount = SamsungAccountUtil.getLoggedInSAAccount(context);
                        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                        return Single.just(AccountData.isSame(accountData, loggedInSAAccount));
                    }
                })
                .flatMap(isAccountSame -> {
                    if (!isAccountSame) {
                        return Single.just(false);
                    } else {
                        return (Single<Boolean>) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).loadCache();
                    }
                })
                .flatMap(isCareAuthCacheLoaded -> {
                    SCareLog.d(TAG, "CareAuthDataManager isCareAuthCacheLoaded : " + String.valueOf(isCareAuthCacheLoaded));
                    if (!isCareAuthCacheLoaded) {
                        return Single.just(false);
                    } else {
                        final CareAuthData auth = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
                        // A null auth object and a null or empty token both give false.
                        String careToken = null;
                        if (auth != null) {
                            careToken = auth.getCareAccessToken();
                        }
                        boolean result = !TextUtils.isEmpty(careToken);
                        SCareLog.d(TAG, "members token exist : " + result);
                        return Single.just(result);
                    }
                });
    }

    /**
     * A SecurityException thrown by the check counts as not granted.
     */
    private boolean checkPermissions(final Context context) {
        boolean granted;
        try {
            if (PermissionUtil.hasReadPhoneStatePermission(context)) {
                granted = true;
            } else {
                granted = false;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            granted = false;
        }

        SCareLog.d(TAG, granted ? "READ_PHONE_STATE permission is granted." :
                "READ_PHONE_STATE permission is not granted.");
        return granted;
    }
}
