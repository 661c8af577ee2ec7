/*
 * Holds the app-wide configuration delivered by a server response, split between fields of one
 * lazily created instance and keys in the default SharedPreferences. setGlobalData reads the first
 * map of a parsed response. It saves the user name, country, region, terms URLs, tab order and
 * add-on set to preferences, and keeps service URLs, role flags and beta data in fields. Any
 * category lists go to the engine for caching; when that save completes, a listener unblocks the
 * UI, loads category data if needed and starts icon downloads. Feature checks such as hasAddon and
 * getTabOrders read preferences on every call, so they reflect the last saved response even before
 * setGlobalData runs in a new process. clearData resets fields and observers, and
 * clearSharedPreference wipes stored keys.
 */
package com.samsung.android.voc;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.category.data.CategoryDataManager;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.StateData;
import com.samsung.android.voc.data.DataManager;
import com.samsung.android.voc.engine.CategoryDocument;
import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.main.TabType;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.osbeta.OSBetaDataProvider;
import com.samsung.android.voc.push.PpmtWrapper;
import com.samsung.android.voc.push.VocNotification;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Set;

import org.json.JSONArray;

/**
 * Extends Observable, but setGlobalData only calls setChanged. Registered observers hear of a new
 * response only when some caller later calls notifyObservers on this instance.
 */
public class GlobalData extends Observable implements StateData {
    private static final String TAG = GlobalData.class.getSimpleName();
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a non-null reference to an object whose constructor has not finished.
     */
    private static volatile GlobalData mGlobalData = null;
    /**
     * Read through getState for StateData and written by setState. clearData puts it back to 0;
     * volatile makes a write on one thread visible to readers on other threads.
     */
    private volatile int mState;
    /**
     * Cleared by the cache-save listener in setGlobalData once category lists are stored, and by
     * clearData.
     */
    private boolean mIsBlocked;
    /**
     * One-shot request consumed by the cache-save listener. That listener turns it into the
     * persisted "isCategoryUpdatedForLog" flag and then sets it back to false, so each request is
     * written at most once.
     */
    private boolean mNeedCategoryForceUpdate;
    private boolean mIsLaunch;
    private String mManualUrl;
    private String mChatUrl;
    private String mAsCenterUrl;
    private String mBookingUrl;
    private String mTrackingUrl;
    /**
     * The four role flags are reset to false at the start of role handling in every setGlobalData
     * call and set again only from the "userTypes" list.
     */
    private boolean mInHouse;
    private boolean mPreview;
    private boolean mRetail;
    private boolean mCustomizing;

    private ProductData.ProductState mdefaultProductState;

    private boolean mSmartTutorFloating;
    private String mPickupServiceUrl;
    /**
     * Pairs of phone number and trimmed summary. The list is replaced only when a non-empty list
     * arrives, and getCustomerCenters hands out this same instance, so callers see later changes.
     */
    private ArrayList<Pair<String, String>> mCustomerCenters = new ArrayList<>();
    /**
     * Created only on beta binaries, as a new object on each setGlobalData call. It is null before
     * that and after clearData, which is why getOsBetaProjectId checks for null.
     */
    private OSBetaDataProvider mOsBetaDataProvider;

    private String mShopUrl;

    private String mSignLanguageURL;

    private String mMobileCareURL;
    private String mSsoLoginUrl;
    /**
     * Final and filled by startCategoryIconProc after every category cache save. Repeated puts
     * write the same pairs. clearData does not empty it.
     */
    private final HashMap<Integer, Integer> defaultImageMap = new HashMap<>();
    /**
     * Contents are replaced as a whole by setSupportLanguage, and the same instance is returned by
     * getSupportLanguage.
     */
    private ArrayList<String> mSupportLangs = new ArrayList<>();

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private GlobalData() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static GlobalData getInstance() {
        if (mGlobalData == null) {
            synchronized (GlobalData.class) {
                if (mGlobalData == null)
                    mGlobalData = new GlobalData();
            }
        }
        return mGlobalData;
    }

    /**
     * Only element 0 of the list is used. A null or empty list, or an empty first map, returns at
     * once, with no field reset and no setChanged. Keys missing from the response are handled in
     * two ways. Manual URL, SSO URL, members device id and members id are cleared. Country,
     * region, terms URLs and mobile care URL keep their earlier values.
     */
    public void setGlobalData(List<Map<String, Object>> parameterMapList) {
        if (parameterMapList != null && parameterMapList.size() > 0) {
            Map<String, Object> resultMap = parameterMapList.get(0);

            if (resultMap != null && resultMap.size() > 0) {

                // The cast unboxes a Boolean, so the response value must be a Boolean; any other
                // type throws ClassCastException out of this method.
                if (resultMap.containsKey("launch"))
                    setLaunchVal((boolean) resultMap.get("launch"));

                if (resultMap.containsKey("userFirstName"))
                    setFirstName((String) resultMap.get("userFirstName"));

                if (resultMap.containsKey("userLastName"))
                    setLastName((String) resultMap.get("userLastName"));

                // Rebuilt from preferences after the two name writes above, so it combines the new
                // parts with any part the response left out. When neither part is stored, the
                // result is null and the old "userName" entry stays. Example: first "Ana" and no
                // last name gives "Ana " with a trailing space, in first-name-first order.
                String fullName = getFullUserName();
                if (fullName != null)
                    setFullUserName(fullName);

                if (resultMap.containsKey("hostBase")) {
                    String hostBase = (String) resultMap.get("hostBase");
                    // In dev mode the host from the response is ignored, and the engine keeps
                    // whatever host it already has.
                    if (!Utility.isDevMode())
                        ApiManager.getInstance().getEngine().setHostBase(hostBase);
                }

                if (resultMap.containsKey("country")) {
                    // PpmtWrapper.init runs only when the response carries a country, and only
                    // after that country has been stored.
                    setCountryCode((String) resultMap.get("country"));
                    PpmtWrapper.init();
                }

                // Starts as null so a response without "manual" clears the URL kept from an
                // earlier response, instead of leaving it set.
                String manualUrl = null;
                if (resultMap.containsKey("manual")) {
                    manualUrl = (String) resultMap.get("manual");
                }
                setManualUrl(manualUrl);

                String ssoLoginUrl = null;
                if (resultMap.containsKey("ssoLoginURL")) {
                    ssoLoginUrl = (String) resultMap.get("ssoLoginURL");
                }
                setSsoLoginUrl(ssoLoginUrl);

                if (resultMap.containsKey("region")) {
                    setRegion((String) resultMap.get("region"));
                }

                // A missing or empty "features" map clears both the stored tab order and the
                // add-on set. The floating data fields keep their previous values in that case.
                Map<String, Object> featureMap = (Map<String, Object>) resultMap.get("features");
                if (featureMap != null && !featureMap.isEmpty()) {

                    // setTabData also updates the stored "isLithiumCommunity" flag, but only when
                    // this list is non-empty.
                    List<String> tabOrderList = (List<String>) featureMap.get("menu");
                    setTabData(tabOrderList);

                    // Converted to a set because SharedPreferences stores string sets; duplicate
                    // add-on names collapse to one entry.
                    List<String> addOnList = (List<String>) featureMap.get("addOn");
                    Set<String> addOnSet = null;
                    if (addOnList != null) {
                        addOnSet = new HashSet<>(addOnList);
                    }
                    setAddOnSet(addOnSet);

                    if (featureMap.containsKey("floating"))
                        setFloatingData((Map<String, Object>) featureMap.get("floating"));
                } else {
                    setTabData(null);
                    setAddOnSet(null);
                }

                // notification
                if (resultMap.containsKey("subscription"))
                    setNotificationData((Map<String, Object>) resultMap.get("subscription"));

                // OS Beta
                if (DeviceInfo.isBetaBinary()) {
                    // A fresh provider starts as NORMAL; setOSBetaInfoData below may replace that
                    // type when "testerStatus" matches a known id.
                    mOsBetaDataProvider = new OSBetaDataProvider();
                    mOsBetaDataProvider.setOsBetaTesterType(OSBetaDataProvider.OSBetaTesterType.NORMAL);

                    if (resultMap.containsKey("betatest")) {
                        setOSBetaInfoData(resultMap);
                    }
                    // Both init calls always run, with null when the key is absent, so the new
                    // provider never keeps values from an earlier response.
                    if (resultMap.containsKey("betaProfile"))
                        mOsBetaDataProvider.initBetaProfileSetting((Map<String, Object>) resultMap.get("betaProfile"));
                    else
                        mOsBetaDataProvider.initBetaProfileSetting(null);

                    if (resultMap.containsKey("betaNotices"))
                        mOsBetaDataProvider.initBetaNoticeInfo((List<Map<String, Object>>) resultMap.get("betaNotices"));
                    else
                        mOsBetaDataProvider.initBetaNoticeInfo(null);
                } else {
                    // Non-beta builds drop the saved last beta notice id and leave
                    // mOsBetaDataProvider as it was.
                    BadgeManager.getInstance().removeLastBetaNoticeId();
                }

                // Reset before reading "userTypes", so a role removed from the response does not
                // stay true from an earlier call.
                mInHouse = false;
                mPreview = false;
                mRetail = false;
                mCustomizing = false;
                if (resultMap.containsKey("userTypes")) {
                    // Matching is by exact string. Example: ["ROLE_RETAIL"] sets only mRetail; an
                    // empty list leaves all four false.
                    List<String> typeList = (List<String>) resultMap.get("userTypes");
                    if (typeList.contains("ROLE_INHOUSE"))
                        mInHouse = true;
                    if (typeList.contains("ROLE_PREVIEW"))
                        mPreview = true;
                    if (typeList.contains("ROLE_RETAIL"))
                        mRetail = true;
                    if (typeList.contains("ROLE_CUSTOMIZING")) {
                        mCustomizing = true;
                    }
                }

                // The terms setters ignore absent values, and the EULA and location setters also
                // ignore empty ones, so a response without a URL keeps the stored one.
                // removeTermsUrl is the only code here that clears them.
                if (resultMap.containsKey("terms")) {
                    Map<String, Object> termsMap = (Map<String, Object>) resultMap.get("terms");
                    if (termsMap != null) {
                        if (termsMap.containsKey("eulaURL")) {
                            setEulaUrl((String) termsMap.get("eulaURL"));
                        }
                        if (termsMap.containsKey("agreementURL")) {
                            setPrivacyPolicyAgreementUrl((String) termsMap.get("agreementURL"));
                        }
                        if (termsMap.containsKey("ppURL")) {
                            setPrivacyPolicyUrl((String) termsMap.get("ppURL"));
                        }
                        if (termsMap.containsKey("locationURL")) {
                            setLocationUrl((String) termsMap.get("locationURL"));
                        }
                    }
                }

                // When the key is absent, the stored device id is removed; setMembersDeviceId does
                // this only if the key exists.
                if (resultMap.containsKey("membersDeviceId")) {
                    setMembersDeviceId((String) resultMap.get("membersDeviceId"));
                } else {
                    setMembersDeviceId(null);
                }

                if (resultMap.containsKey("membersId")) {
                    CommonData.getInstance().setMembersId((String) resultMap.get("membersId"));
                } else {
                    CommonData.getInstance().setMembersId(null);
                }

                if (resultMap.containsKey("productDetail")) {
                    Map<String, Object> defaultProduct = (Map<String, Object>) resultMap.get("productDetail");
                    if (defaultProduct != null) {
                        // String.valueOf makes the parse work for a boxed number or a string:
                        // Integer 42 becomes "42" and then 42L. Text that is not a whole number,
                        // "null" from a missing id included, throws NumberFormatException out of
                        // setGlobalData.
                        ProductDataManager.getInstance().setDefaultProductId(Long.parseLong(String.valueOf(defaultProduct.get("productId"))));
                        String productStatus = (String) defaultProduct.get("productStatus");
                        ProductData.ProductState productState = null;
                        // valueOf throws for a null status or a name that is not a ProductState
                        // constant. The catch logs it, and the default product state is then set
                        // to null.
                        try {
                            productState = ProductData.ProductState.valueOf(productStatus);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                        ProductDataManager.getInstance().setDefaultProductState(productState);
                        Map<String, Object> productFeatureMap = (Map<String, Object>) defaultProduct.get("features");
                        if (productFeatureMap != null && !productFeatureMap.isEmpty()) {
                            // Set only when the product features carry the key; otherwise the
                            // earlier mobile care URL stays.
                            if (productFeatureMap.containsKey("mobileCareURL"))
                                setMobileCareURL((String) productFeatureMap.get("mobileCareURL"));
                        }
                    }
                }

                // The two beta lists are read only on beta binaries whose response has "betatest";
                // on other builds they stay null.
                List<Map<String, Object>> updateCategoryList = (List<Map<String, Object>>) resultMap.get("categories");
                List<Map<String, Object>> updateBetaCategoryList = null;
                List<Map<String, Object>> updateBetaSgtCategoryList = null;
                if (DeviceInfo.isBetaBinary() && resultMap.containsKey("betatest")) {
                    Map<String, Object> dataMap = (Map<String, Object>) resultMap.get("betatest");
                    if (dataMap.containsKey("reportCategories"))
                        updateBetaCategoryList = (List<Map<String, Object>>) dataMap.get("reportCategories");
                    if (dataMap.containsKey("opinionCategories"))
                        updateBetaSgtCategoryList = (List<Map<String, Object>>) dataMap.get("opinionCategories");
                }

                if (resultMap.containsKey("supportLanguages")) {
                    // setSupportLanguage replaces the languages already held.
                    setSupportLanguage((ArrayList<String>) resultMap.get("supportLanguages"));
                }

                // Any non-null list counts as an update, an empty list included. The engine then
                // receives all three lists, each possibly null.
                boolean isContentsUpdateNeeded = ((updateCategoryList != null) || (updateBetaCategoryList != null) || (updateBetaSgtCategoryList != null));
                if (isContentsUpdateNeeded) {
                    Log.d(TAG, "Cards/Categories Updates found. Saving cache map...");
                    VocEngine.ICacheMapSaveListener cacheMapSaveListener = new VocEngine.ICacheMapSaveListener() {
                        @Override
                        public void onCacheMapSaved(boolean result) {

                            // Runs after the engine reports the save. The same steps follow for
                            // either result value.
                            if (getInstance().getNeedCategoryForceUpdateValue()) {
                                GlobalData.setForceCategoryUpdateFlag(true);
                                getInstance().setNeedCategoryForceUpdateValue(false);
                            }

                            // Category data is loaded on the first save only; later saves just
                            // log, since loaded data is not reloaded here.
                            if (!CategoryDataManager.isDataLoaded()) {
                                CategoryDataManager.loadData();
                            } else {
                                Log.d(TAG, "Job finished: HOME request");
                            }

                            // The blocked state is cleared only here, after categories are cached,
                            // so it lasts for the whole save when one happens.
                            GlobalData.getInstance().setBlocked(false);
                            CategoryDataManager.showUserBlockActivityForContentsUpdate(false);

                            // Runs after the save, and it reads the engine's category list to find
                            // image URLs to fetch.
                            startCategoryIconProc();
                        }
                    };

                    ApiManager.getInstance().getEngine().requestSaveCacheMap(updateCategoryList,
                            updateBetaCategoryList, updateBetaSgtCategoryList, cacheMapSaveListener);
                } else {
                    Log.d(TAG, "No contents need to be updated.");
                    // With no category lists the block screen is still dismissed, but mIsBlocked
                    // is not changed and no icon downloads start.
                    CategoryDataManager.showUserBlockActivityForContentsUpdate(false);
                }
                setChanged();
            }
        }
    }

    /**
     * A "LITHIUM" entry sets the community flag instead of adding a tab, and names for which
     * getTabTypeByName returns null are dropped. Example: ["LITHIUM"] alone leaves an empty list,
     * so the flag becomes true and the stored "menu" is removed. A null or empty input removes
     * "menu" and leaves the flag unchanged.
     */
    private static void setTabData(List<String> tabOrderData) {
        if (tabOrderData == null || tabOrderData.isEmpty()) {
            setTabOrders(null);
            return;
        }

        List<TabType> tabOrderList = new ArrayList<>();
        boolean isLithiumCommunity = false;
        for (String tabTypeName : tabOrderData) {
            if (Objects.equals(tabTypeName, "LITHIUM")) {
                isLithiumCommunity = true;
                continue;
            }

            TabType tabType = TabType.getTabTypeByName(tabTypeName);
            if (tabType != null) {
                tabOrderList.add(tabType);
            }
        }

        setIsLithiumCommunity(isLithiumCommunity);
        setTabOrders(tabOrderList);
    }

    /**
     * HOME is always inserted at position 0 of the caller's own list before saving. Example:
     * [COMMUNITY, ARTICLE] is stored as ["HOME","COMMUNITY","ARTICLE"]. A null or empty list
     * removes the key instead.
     */
    private static void setTabOrders(List<TabType> tabOrderList) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        if (tabOrderList == null || tabOrderList.isEmpty()) {
            sharedPreferencesEditor.remove("menu");
            sharedPreferencesEditor.apply();
            return;
        }

        tabOrderList.add(0, TabType.HOME);

        JSONArray array = new JSONArray();
        for (TabType tabType : tabOrderList)
            if (tabType != null)
                array.put(tabType.name());

        sharedPreferencesEditor.putString("menu", array.toString());
        sharedPreferencesEditor.apply();
    }

    @NonNull
    public static List<TabType> getTabOrders() {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        String jArray = sharedPref.getString("menu", null);
        List<TabType> tabOrderList;

        if (TextUtils.isEmpty(jArray)) {
            tabOrderList = new ArrayList<>();
        } else {
            tabOrderList = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(jArray);
                for (int i = 0; i < array.length(); i++) {
                    String tabTypeName = array.optString(i);
                    TabType tabType = TabType.getTabTypeByName(tabTypeName);
                    if (tabType != null)
                        tabOrderList.add(tabType);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return tabOrderList;
    }

    /**
     * A null or empty set removes the key, so getAddOnSet then returns null rather than an empty
     * set.
     */
    private static void setAddOnSet(Set<String> addOnSet) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (addOnSet != null && !addOnSet.isEmpty()) {
            editor.putStringSet("addOn", addOnSet);
        } else {
            editor.remove("addOn");
        }
        editor.apply();
    }

    /**
     * The set returned by SharedPreferences must not be modified, so callers only read it, as
     * hasAddon does.
     */
    private static Set<String> getAddOnSet() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPreferences.getStringSet("addOn", null);
    }

    /**
     * With a non-empty map, each URL missing from it is set to null and the tutor flag to false,
     * clearing earlier values. A null or empty map changes nothing. Customer centers change only
     * when their key is present.
     */
    private void setFloatingData(Map<String, Object> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            if (dataMap.containsKey("customerCenters")) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) dataMap.get("customerCenters");
                setCustomerCenters(list);
            }

            String asUrl = null;
            if (dataMap.containsKey("asURL")) {
                asUrl = (String) dataMap.get("asURL");
            }
            setAsUrl(asUrl);

            String chatUrl = null;
            if (dataMap.containsKey("chatURL")) {
                chatUrl = (String) dataMap.get("chatURL");
            }
            setChatUrl(chatUrl);

            String bookingUrl = null;
            if (dataMap.containsKey("reservationURL")) {
                bookingUrl = (String) dataMap.get("reservationURL");
            }
            setBookingUrl(bookingUrl);

            boolean smartTutorFloating = false;
            if (dataMap.containsKey("smartTutorFloating")) {
                // Unboxes a Boolean; a value of any other type throws ClassCastException.
                smartTutorFloating = (boolean) dataMap.get("smartTutorFloating");
            }
            setSmartTutorFloatingSupported(smartTutorFloating);

            String trackingUrl = null;
            if (dataMap.containsKey("trackingURL")) {
                trackingUrl = (String) dataMap.get("trackingURL");
            }
            setTrackingUrl(trackingUrl);

            String pickupServiceUrl = null;
            if (dataMap.containsKey("pickupURL")) {
                pickupServiceUrl = (String) dataMap.get("pickupURL");
            }
            setPickupServiceUrl(pickupServiceUrl);

            String shopUrl = null;
            if (dataMap.containsKey("shopURL")) {
                shopUrl = (String) dataMap.get("shopURL");
            }
            setShopUrl(shopUrl);

            String signLanguageServiceUrl = null;
            if (dataMap.containsKey("signLanguageURL")) {
                signLanguageServiceUrl = (String) dataMap.get("signLanguageURL");
            }
            setSignLanguageURL(signLanguageServiceUrl);
        }
    }

    /**
     * Each notification group changes only when its key holds a non-null value; the others keep
     * their current setting.
     */
    private void setNotificationData(Map<String, Object> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            // Notice
            if (dataMap.get("notice") != null) {
                VocNotification.Group.NOTICE.setEnable(((boolean) dataMap.get("notice")));
            }

            // Feedback
            if (dataMap.get("feedback") != null) {
                VocNotification.Group.FEEDBACK.setEnable(((boolean) dataMap.get("feedback")));
            }

            // Community
            if (dataMap.get("community") != null) {
                VocNotification.Group.COMMUNITY.setEnable(((boolean) dataMap.get("community")));
            }

            // Marketing
            if (dataMap.get("marketing") != null) {
                VocNotification.Group.MARKETING.setEnable(((boolean) dataMap.get("marketing")));
            }
        }
    }

    /**
     * Called only on beta binaries after a new provider is created, so mOsBetaDataProvider is
     * non-null here.
     */
    private void setOSBetaInfoData(Map<String, Object> resultMap) {
        Map<String, Object> dataMap = (Map<String, Object>) resultMap.get("betatest");
        if (dataMap != null && !dataMap.isEmpty()) {
            if (dataMap.containsKey("testerStatus")) {
                // The value must be an Integer. The loop compares it with each tester type's id,
                // and a status with no match keeps the NORMAL type set by the caller.
                int stateId = (Integer) dataMap.get("testerStatus");
                for (OSBetaDataProvider.OSBetaTesterType type : OSBetaDataProvider.OSBetaTesterType.values()) {
                    if (type.getId() == stateId) {
                        mOsBetaDataProvider.setOsBetaTesterType(type);
                    }
                }
            }
            if (dataMap.containsKey("projectId")) {
                mOsBetaDataProvider.setProjectId((Integer) dataMap.get("projectId"));
            }
        }
    }

    @Override
    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public boolean isBlocked() {
        return mIsBlocked;
    }

    public void setBlocked(boolean block) {
        this.mIsBlocked = block;
    }

    public boolean getLaunchVal() {
        return mIsLaunch;
    }

    public void setLaunchVal(boolean val) {
        mIsLaunch = val;
    }

    /**
     * Part order follows Utility.isLastNameFirstLang, and a missing part becomes an empty string.
     * Example: first "Ana", last "Kim" gives "Kim Ana" in last-name-first languages and "Ana Kim"
     * otherwise. The result is null only when both parts are missing.
     */
    @Nullable
    public static String getFullUserName() {
        String firstName = getFirstName();
        String lastName = getLastName();
        if (firstName == null && lastName == null)
            return null;

        if (firstName == null)
            firstName = "";
        if (lastName == null)
            lastName = "";

        String displayName;
        if (Utility.isLastNameFirstLang()) {
            displayName = lastName + " " + firstName;
        } else {
            displayName = firstName + " " + lastName;
        }

        return displayName;
    }

    /**
     * An empty or null name removes "userName" instead of storing an empty string.
     */
    public static void setFullUserName(String fullName) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();

        if (!TextUtils.isEmpty(fullName)) {
            sharedPreferencesEditor.putString("userName", fullName);
        } else {
            sharedPreferencesEditor.remove("userName");
        }

        sharedPreferencesEditor.apply();
    }

    @Nullable
    public static String getFirstName() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPreferences.getString("userFirstName", null);
    }

    /**
     * Null or empty removes the stored first name, which lets getFullUserName fall back to the
     * last name alone.
     */
    public static void setFirstName(String firstName) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        if (!TextUtils.isEmpty(firstName)) {
            sharedPreferencesEditor.putString("userFirstName", firstName);
        } else {
            sharedPreferencesEditor.remove("userFirstName");
        }

        sharedPreferencesEditor.apply();
    }

    @Nullable
    public static String getLastName() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPreferences.getString("userLastName", null);
    }

    /**
     * Null or empty removes the stored last name, the same rule as setFirstName.
     */
    public static void setLastName(String lastName) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        if (!TextUtils.isEmpty(lastName)) {
            sharedPreferencesEditor.putString("userLastName", lastName);
        } else {
            sharedPreferencesEditor.remove("userLastName");
        }

        sharedPreferencesEditor.apply();
    }

    public boolean isInhouse() {
        return mInHouse;
    }

    @Override
    public boolean isPreview() {
        return mPreview;
    }

    public boolean isRetail() {
        return mRetail;
    }

    public boolean isCustomizing() {
        return mCustomizing;
    }

    @Nullable
    public static String getCountryCode() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPreferences.getString("country", null);
    }

    /**
     * Empty or null input is ignored, so the stored country survives. removeCountryCode is the
     * only way to clear it.
     */
    public static void setCountryCode(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
            sharedPreferencesEditor.putString("country", countryCode);
            sharedPreferencesEditor.apply();
        }
    }

    public static void removeCountryCode() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        sharedPreferencesEditor.remove("country");
        sharedPreferencesEditor.apply();
    }

    @Nullable
    public String getManualUrl() {
        return mManualUrl;
    }

    public void setManualUrl(String manualUrl) {
        mManualUrl = manualUrl;
    }

    @Nullable
    public String getAsUrl() {
        return mAsCenterUrl;
    }

    public void setAsUrl(String asUrl) {
        mAsCenterUrl = asUrl;
    }

    @Nullable
    public String getChatUrl() {
        return mChatUrl;
    }

    public void setChatUrl(String chatUrl) {
        mChatUrl = chatUrl;
    }

    @Nullable
    public String getBookingUrl() {
        return mBookingUrl;
    }

    public void setBookingUrl(String bookingUrl) {
        mBookingUrl = bookingUrl;
    }

    /**
     * Reads the stored add-on set on each call; no field holds this.
     */
    public boolean isNativeBookingTracking() {
        return hasAddon("BOOKINGTRACKING");
    }

    @Nullable
    public String getTrackingUrl() {
        return mTrackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        mTrackingUrl = trackingUrl;
    }

    @Nullable
    public String getPickupServiceUrl() {
        return mPickupServiceUrl;
    }

    public void setPickupServiceUrl(String mPickupServiceUrl) {
        this.mPickupServiceUrl = mPickupServiceUrl;
    }

    public String getShopUrl() {
        return mShopUrl;
    }

    public void setShopUrl(String mShopUrl) {
        this.mShopUrl = mShopUrl;
    }

    public String getSignLanguageURL() {
        return mSignLanguageURL;
    }

    public void setSignLanguageURL(String mSignLanguageURL) {
        this.mSignLanguageURL = mSignLanguageURL;
    }

    @Nullable
    public String getMobileCareURL() {
        return mMobileCareURL;
    }

    public void setMobileCareURL(String mobileCareURL) {
        this.mMobileCareURL = mobileCareURL;
    }

    public String getSsoLoginUrl() {
        return mSsoLoginUrl;
    }

    public void setSsoLoginUrl(String ssoLoginUrl) {
        this.mSsoLoginUrl = ssoLoginUrl;
    }

    /**
     * Empty or null input is ignored and the earlier region stays.
     */
    public static void setRegion(@Nullable String region) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        if (!TextUtils.isEmpty(region)) {
            sharedPreferencesEditor.putString("region", region);
            sharedPreferencesEditor.apply();
        }
    }

    public static String getRegion() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPref.getString("region", null);
    }

    /**
     * Exact, case-sensitive match: "EU" is true, "eu" or a missing region is false.
     */
    public static boolean isGDPR() {
        String region = getRegion();
        return region != null && region.equals("EU");
    }

    /**
     * Empty or null input removes the key, and the edit is applied only when the key is actually
     * present.
     */
    public static void setMembersDeviceId(@Nullable String membersDeviceId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        if (!TextUtils.isEmpty(membersDeviceId)) {
            sharedPreferencesEditor.putString("membersDeviceId", membersDeviceId);
            sharedPreferencesEditor.apply();
        } else {
            if (sharedPref.contains("membersDeviceId")) {
                sharedPreferencesEditor.remove("membersDeviceId");
                sharedPreferencesEditor.apply();
            }
        }
    }

    /**
     * Needed because the four terms setters never remove a key; this clears all four in one apply.
     */
    public static void removeTermsUrl() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        sharedPreferencesEditor.remove("eulaURL");
        sharedPreferencesEditor.remove("agreementURL");
        sharedPreferencesEditor.remove("ppURL");
        sharedPreferencesEditor.remove("locationURL");
        sharedPreferencesEditor.apply();
    }

    public static String getEulaUrl() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPref.getString("eulaURL", null);
    }

    /**
     * Null or empty input is ignored, keeping the stored EULA URL.
     */
    private static void setEulaUrl(String eulaUrl) {
        if (!TextUtils.isEmpty(eulaUrl)) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
            sharedPreferencesEditor.putString("eulaURL", eulaUrl);
            sharedPreferencesEditor.apply();
        }
    }

    /**
     * True only when the named file exists at the root of external storage. Any exception, for
     * example from a denied access, is printed and the result is false.
     */
    public boolean isConfig() {
        try {
            String CFG_FILE = Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersConfig.cfg";
            File config = new File(CFG_FILE);
            if (config.exists()) {
                Log.d("GlobalData", "Tester config file exist : " + CFG_FILE);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getLocationUrl() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPref.getString("locationURL", null);
    }

    /**
     * Null or empty input is ignored, the same rule as the EULA setter.
     */
    private static void setLocationUrl(String locationUrl) {
        if (!TextUtils.isEmpty(locationUrl)) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
            sharedPreferencesEditor.putString("locationURL", locationUrl);
            sharedPreferencesEditor.apply();
        }
    }

    public static String getPrivacyPolicyAgreementUrl() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPref.getString("agreementURL", null);
    }

    /**
     * Only null is rejected here, so an empty string is stored. isPrivacyPolicySupported still
     * treats it as unsupported because it checks for emptiness.
     */
    private static void setPrivacyPolicyAgreementUrl(String agreementUrl) {
        if (agreementUrl != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
            sharedPreferencesEditor.putString("agreementURL", agreementUrl);
            sharedPreferencesEditor.apply();
        }
    }

    public static String getPrivacyPolicyUrl() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPref.getString("ppURL", null);
    }

    /**
     * Like the agreement setter, this rejects only null and stores an empty string.
     */
    private static void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        if (privacyPolicyUrl != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
            sharedPreferencesEditor.putString("ppURL", privacyPolicyUrl);
            sharedPreferencesEditor.apply();
        }
    }

    public boolean getNeedCategoryForceUpdateValue() {
        return mNeedCategoryForceUpdate;
    }

    public void setNeedCategoryForceUpdateValue(boolean val) {
        mNeedCategoryForceUpdate = val;
    }

    /**
     * The persisted counterpart of mNeedCategoryForceUpdate, written by the cache-save listener in
     * setGlobalData.
     */
    public static void setForceCategoryUpdateFlag(boolean flag) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        sharedPreferencesEditor.putBoolean("isCategoryUpdatedForLog", flag);
        sharedPreferencesEditor.apply();
    }

    public static String getLastVersion() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPreferences.getString("lastVersion", null);
    }

    /**
     * Null is ignored, so the last stored version cannot be cleared through this method.
     */
    public static void setLastVersion(String lastVersion) {
        if (lastVersion != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
            sharedPreferencesEditor.putString("lastVersion", lastVersion);
            sharedPreferencesEditor.apply();
        }
    }

    /**
     * Both the privacy policy URL and the agreement URL must be non-empty. Either one missing
     * gives false.
     */
    public static boolean isPrivacyPolicySupported() {
        return !TextUtils.isEmpty(GlobalData.getPrivacyPolicyUrl()) && !TextUtils.isEmpty(GlobalData.getPrivacyPolicyAgreementUrl());
    }

    /**
     * Like the other tab-based checks, this parses the stored "menu" JSON on every call.
     */
    public static boolean isLoyaltySupported() {
        return getTabOrders().contains(TabType.BENEFITS);
    }

    public static boolean isMyProductSupported() {
        return hasAddon("MYPRODUCTS");
    }

    public static boolean isSmartTutorSupported() {
        return hasAddon("SMARTTUTORSUPPORT");
    }

    public static boolean isConciergeSupported() {
        return getTabOrders().contains(TabType.CONCIERGE);
    }

    public static boolean isInboxSupported() {
        return hasAddon("INBOX");
    }

    /**
     * Beta mode turns suggestions off whatever the add-on set holds.
     */
    public static boolean isSuggestionSupported() {
        if (Utility.isOsBetaMode())
            return false;
        return hasAddon("SUGGESTION");
    }

    public void setSmartTutorFloatingSupported(Boolean val) {
        mSmartTutorFloating = val;
    }

    public boolean isSmartTutorFloatingSupported() {
        return mSmartTutorFloating;
    }

    /**
     * True for a COMMUNITY tab or for the stored lithium flag; isSupported checks the two
     * separately.
     */
    public static boolean isCommunitySupported() {
        return getTabOrders().contains(TabType.COMMUNITY) || isLithiumCommunity();
    }

    /**
     * permId 1 checks only the COMMUNITY tab, and permId 2 checks only the lithium flag. Every
     * other id returns false.
     */
    @Override
    public boolean isSupported(int permId) {

        if (permId == 1) {
            return getTabOrders().contains(TabType.COMMUNITY);
        } else if (permId == 2) {
            return isLithiumCommunity();
        }

        return false;
    }

    public static void setIsLithiumCommunity(boolean val) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean("isLithiumCommunity", val);
        sharedPreferencesEditor.apply();
    }

    public static boolean isLithiumCommunity() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPreferences.getBoolean("isLithiumCommunity", false);
    }

    public static boolean isNewsNTipsSupported() {
        return getTabOrders().contains(TabType.ARTICLE);
    }

    public static boolean isIntroChecked() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPreferences.getBoolean("intro_checked", false);
    }

    /**
     * Stores the current time under "disclaimer_accepted" together with the checked flag, in one
     * apply.
     */
    public static void setIntroChecked() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putLong("disclaimer_accepted", System.currentTimeMillis());
        sharedPreferencesEditor.putBoolean("intro_checked", true);
        sharedPreferencesEditor.apply();
    }

    /**
     * false removes the key instead of storing false. The getter's default of false gives the same
     * result.
     */
    public static void setShowAgreementVal(boolean val) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
        if (val) {
            sharedPreferencesEditor.putBoolean("showAgreement", true);
        } else {
            sharedPreferencesEditor.remove("showAgreement");
        }
        sharedPreferencesEditor.apply();
    }

    public boolean getShowAgreementVal() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return sharedPref.getBoolean("showAgreement", false);
    }

    /**
     * Returns -1 when there is no package manager or the package is not found.
     */
    public static int getVersionCode() {
        int versionCode = -1;
        String packageName = VocApplication.getVocApplication().getPackageName();

        try {
            PackageManager packageManager = VocApplication.getVocApplication().getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                versionCode = packageInfo.versionCode;
            } else {
                Log.e(TAG, "Fail to load Package Manager");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return versionCode;
    }

    /**
     * Returns null in the same failure cases where getVersionCode returns -1.
     */
    public static String getVersionName() {
        String versionName = null;
        String packageName = VocApplication.getVocApplication().getPackageName();

        try {
            PackageManager packageManager = VocApplication.getVocApplication().getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
            } else {
                Log.e(TAG, "Fail to load Package Manager");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return versionName;
    }

    /**
     * The old list is cleared only when a non-empty list arrives. Entries without a phone number
     * are skipped, and a null summary becomes "". Example: {phoneNumber "123", summary " Help "}
     * becomes ("123", "Help"). If no entry has a phone number, the list ends up empty.
     */
    private void setCustomerCenters(List<Map<String, Object>> centerList) {
        if (centerList != null && !centerList.isEmpty()) {
            mCustomerCenters.clear();
            for (Map<String, Object> center : centerList) {

                String phoneNumber = (String) center.get("phoneNumber");
                String summary = (String) center.get("summary");

                if (phoneNumber != null) {
                    if (summary == null)
                        summary = "";
                    else
                        summary = summary.trim();
                    mCustomerCenters.add(Pair.create(phoneNumber, summary));
                }
            }
        }
    }

    public List<Pair<String, String>> getCustomerCenters() {
        return mCustomerCenters;
    }

    public OSBetaDataProvider getOSBetaDataProvider() {
        return mOsBetaDataProvider;
    }

    @Override
    public int getOsBetaProjectId() {
        // -1 when no provider exists, as on non-beta builds or after clearData.
        return mOsBetaDataProvider != null ? mOsBetaDataProvider.getProjectId() : -1;
    }

    /**
     * Resets in-memory state only. Values kept in SharedPreferences stay; clearSharedPreference
     * removes those. All observers are removed, so they must register again. The default icon map
     * is not emptied.
     */
    public void clearData() {
        Log.d(TAG, "clear Global Data");

        setState(0);
        mIsBlocked = false;
        mNeedCategoryForceUpdate = false;
        mManualUrl = null;
        mChatUrl = null;
        mAsCenterUrl = null;
        mBookingUrl = null;
        mTrackingUrl = null;
        mPickupServiceUrl = null;
        mShopUrl = null;
        mSignLanguageURL = null;
        mMobileCareURL = null;
        mSsoLoginUrl = null;
        mInHouse = false;
        mPreview = false;
        mRetail = false;
        mCustomizing = false;
        mIsLaunch = false;

        mSmartTutorFloating = false;
        mOsBetaDataProvider = null;
        mdefaultProductState = null;

        mCustomerCenters.clear();
        mSupportLangs.clear();

        // The badge, product and category managers are reset in the same call as the fields above.
        BadgeManager.getInstance().clearData();
        ProductDataManager.getInstance().clear();

        CategoryDataManager.reset();

        // clearChanged drops a pending setChanged from setGlobalData before the observers are
        // removed.
        clearChanged();
        deleteObservers();
    }

    /**
     * editor.clear empties the whole default preferences file, including keys written by other
     * classes. Four other holders then clear their own stored data.
     */
    public static void clearSharedPreference() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
        SamsungAccountManager.getInstance().clearSharedPreference();
        CommunityMemberData.getInstance().clearSharedPreference();
        UserData.getInstance().clearSharedPreference();
        com.samsung.android.voc.common.util.Utility.clearSharedPreference();
    }

    /**
     * An exact, case-sensitive match against the stored set. A null or empty name, or no stored
     * set, gives false.
     */
    public static boolean hasAddon(String addon) {
        boolean result = false;
        if (!TextUtils.isEmpty(addon)) {
            Set<String> addonSet = getAddOnSet();
            if (addonSet != null && !addonSet.isEmpty()) {
                for (String str : addonSet) {
                    if (TextUtils.equals(str, addon)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    // Default category icons keyed by category logo id
    private void startCategoryIconProc() {

        // The same eleven pairs are written on every category cache save, so repeated calls leave
        // the map unchanged.
        defaultImageMap.put(1, R.drawable.group_all_64);
        defaultImageMap.put(2, R.drawable.group_mobile_64);
        defaultImageMap.put(3, R.drawable.group_watch_64);
        defaultImageMap.put(4, R.drawable.group_vr_64);
        defaultImageMap.put(5, R.drawable.group_tablet_64);
        defaultImageMap.put(6, R.drawable.group_pc_64);
        defaultImageMap.put(7, R.drawable.group_stylus_64);
        defaultImageMap.put(8, R.drawable.group_refrigerator_64);
        defaultImageMap.put(9, R.drawable.group_tv_64);
        defaultImageMap.put(11, R.drawable.group_draw_64);
        defaultImageMap.put(12, R.drawable.group_robot_64);

        // Each category with an image URL gets a download request with no listener, so no callback
        // reports when it finishes.
        List<CategoryDocument> categoryDocumentList = ApiManager.getInstance().getEngine().getCategoryList();

        if (categoryDocumentList != null && categoryDocumentList.size() > 0) {
            for (CategoryDocument document : categoryDocumentList)
                requestImage(null, document.getImageUrl());
        }
    }

    public HashMap<Integer, Integer> getDefaultCategoryIconMap() {
        return defaultImageMap;
    }

    /**
     * A null URL is ignored. The download is skipped when a regular file already exists at the
     * local path that DataManager derives from the URL, so each icon is fetched once until that
     * file is removed.
     */
    protected void requestImage(VocEngine.IListener listener, String url) {
        if (url != null) {
            String localPath = DataManager.getInstance().getLocalResourcePathFromUrl(url, true);

            File file = new File(localPath);
            if (file.exists() && file.isFile()) {
                Log.d("CategoryIconProc", "Already exist // " + localPath);
            } else {
                Log.d("CategoryIconProc", "Download // " + localPath);
                ApiManager.getInstance().requestDownload(listener,
                        VocEngine.RequestType.IMAGE_DOWNLOAD,
                        url, localPath, false);
            }
        }
    }

    /**
     * Package-private. It always clears the list first, so null or an empty list leaves it empty.
     */
    void setSupportLanguage(@Nullable ArrayList<String> langs) {
        mSupportLangs.clear();
        if (langs != null && !langs.isEmpty()) {
            mSupportLangs.addAll(langs);
        }
    }

    /**
     * Returns the live list, which later setSupportLanguage and clearData calls change in place.
     */
    @NonNull
    public ArrayList<String> getSupportLanguage() {
        return mSupportLangs;
    }
}
