/*
 * Carries the data for one analytics event: a screen path, an optional product path, and fields
 * that only some event kinds fill in, such as an error message, search details, an ad id or a
 * navigation menu name. Static factories build each event kind through the private constructor,
 * and every one of them passes page type 0; share type and account type also start at 0. Callers
 * then chain the int-code setters, which return the same instance, to refine the event before
 * reading it back through the getters. Codes belong to one field each, so the same platform maps
 * to different numbers in account and share types.
 */
package com.samsung.android.voc.club.common.event;

import android.app.Activity;

public class AnalyticsData {

    private boolean isNavigationClick = false;
    private Activity activity;
    /**
     * pageType, shareType and accountType hold small int codes set by the named helpers below;
     * each stays 0 until a helper or setter changes it.
     */
    private int pageType;
    private int shareType;
    private String screenInfoPath;
    private String productPath;

    private String errorMessage;
    private String adId;
    private String navigationMenuName;
    private String searchDomain;
    private String searchKeyword;
    private String searchResultCount;
    private int accountType;

    /**
     * Sole constructor; fields not set here stay null or 0 until a setter runs.
     */
    private AnalyticsData(Activity activity, int pageType, String screenInfoPath, String productPath) {
        this.activity = activity;
        this.pageType = pageType;
        this.screenInfoPath = screenInfoPath;
        this.productPath = productPath;
    }


    /**
     * Keeps the product path; most other factories pass null for it, so getProductPath returns
     * null for those events.
     */
    public static AnalyticsData create(Activity activity, String screenPath, String productpath) {
        return new AnalyticsData(activity, 0, screenPath, productpath);
    }


    /**
     * A page view event is built exactly like create, including the product path.
     */
    public static AnalyticsData createByPageView(Activity activity, String screenPath, String productpath) {
        return create(activity, screenPath, productpath);
    }

    public static AnalyticsData createByLoginStart(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByLoginSuccess(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);

    }

    public static AnalyticsData createByLoginBinding(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    /**
     * The failure factories for login, binding, rebinding and reply differ from their start and
     * success siblings only by storing the error message, which is kept as given, null included.
     */
    public static AnalyticsData createByLoginFailed(Activity activity, String screenPath, String errorMessage) {
        AnalyticsData analyticsData = new AnalyticsData(activity, 0, screenPath, null);
        analyticsData.setErrorMessage(errorMessage);
        return analyticsData;
    }


    public static AnalyticsData createByBindingStart(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByBindingSuccess(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByBindingRestart(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByBindingFailed(Activity activity, String screenPath, String errorMessage) {
        AnalyticsData analyticsData = new AnalyticsData(activity, 0, screenPath, null);
        analyticsData.setErrorMessage(errorMessage);
        return analyticsData;
    }


    public static AnalyticsData createByRebindingStart(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }


    public static AnalyticsData createByRebindingSuccess(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByRebindingFailed(Activity activity, String screenPath, String errorMessage) {
        AnalyticsData analyticsData = new AnalyticsData(activity, 0, screenPath, null);
        analyticsData.setErrorMessage(errorMessage);
        return analyticsData;
    }

    public static AnalyticsData createByReplyStart(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByReplySuccess(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByReplyFailed(Activity activity, String screenPath, String errorMessage) {
        AnalyticsData analyticsData = new AnalyticsData(activity, 0, screenPath, null);
        analyticsData.setErrorMessage(errorMessage);
        return analyticsData;
    }

    /**
     * Besides create and createByPageView, this is the only factory that keeps the product path;
     * the search values are strings, so a result count of 12 is passed as "12".
     */
    public static AnalyticsData createBySearchResult(Activity activity, String screenPath, String productpath, String domain, String keyword, String resultCount) {
        AnalyticsData analyticsData = new AnalyticsData(activity, 0, screenPath, productpath);
        analyticsData.setSearchInfo(domain, keyword, resultCount);
        return analyticsData;
    }

    public static AnalyticsData createByShare(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    public static AnalyticsData createByFavorite(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }


    /**
     * The ad id is the only extra field this event sets; all search, error and menu fields stay
     * null.
     */
    public static AnalyticsData createByAD(Activity activity, String screenPath, String adId) {
        AnalyticsData analyticsData = new AnalyticsData(activity, 0, screenPath, null);
        analyticsData.setAdId(adId);
        return analyticsData;
    }

    /**
     * setNavigationMenuName returns void, so it is called on the local instead of chained;
     * isNavigationClick is not touched and stays false.
     */
    public static AnalyticsData createByNavigationMenu(Activity activity, String screenPath, String navigationMenuName) {
        AnalyticsData analyticsData = new AnalyticsData(activity, 0, screenPath, null);
        analyticsData.setNavigationMenuName(navigationMenuName);
        return analyticsData;
    }

    public static AnalyticsData createByMenuNotifi(Activity activity, String screenPath) {
        return new AnalyticsData(activity, 0, screenPath, null);
    }

    /**
     * Account type helpers map to fixed codes: mobile 1, email 2, Weixin 3, QQ 4, Samsung 5, Weibo
     * 6, so Samsung and Weibo are out of declaration order; createByLoginSuccess(a,
     * p).setAccountTypeByWeibo().getAccountType() returns 6.
     */
    public AnalyticsData setAccountTypeByMobile() {
        setAccountType(1);
        return this;
    }

    public AnalyticsData setAccountTypeByEmail() {
        setAccountType(2);
        return this;
    }

    public AnalyticsData setAccountTypeByWeixin() {
        setAccountType(3);
        return this;
    }

    public AnalyticsData setAccountTypeByQQ() {
        setAccountType(4);
        return this;
    }

    public AnalyticsData setAccountTypeByWeibo() {
        setAccountType(6);
        return this;
    }

    public AnalyticsData setAccountTypeBySamsung() {
        setAccountType(5);
        return this;
    }


    /**
     * Page type helpers: theme 1, live 2, star club 3, post 4, post photo 5, vote 6; each call
     * overwrites the 0 the factory set.
     */
    public AnalyticsData setPageTypeByTheme() {
        setPageType(1);
        return this;
    }

    public AnalyticsData setPageTypebyPost() {
        setPageType(4);
        return this;
    }

    public AnalyticsData setPageTypebyPostPhoto() {
        setPageType(5);
        return this;
    }

    public AnalyticsData setPageTypebyVote() {
        setPageType(6);
        return this;
    }

    public AnalyticsData setPageTypebyLive() {
        setPageType(2);
        return this;
    }

    public AnalyticsData setPageTypeByStarClub() {
        setPageType(3);
        return this;
    }

    /**
     * Share type codes are Weixin 1, Weibo 2, QQ 3, which differ from the account codes for the
     * same platforms (Weibo is 6 there).
     */
    public AnalyticsData setShareTypeByWeixin() {
        setShareType(1);
        return this;
    }

    public AnalyticsData setShareTypeByWeibo() {
        setShareType(2);
        return this;
    }

    public AnalyticsData setShareTypeByQQ() {
        setShareType(3);
        return this;
    }


    public AnalyticsData setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * Raw setter behind the helpers; it accepts any int without a range check, so direct callers
     * must follow the same code table.
     */
    public AnalyticsData setAccountType(int accountType) {
        this.accountType = accountType;
        return this;
    }

    /**
     * Overwrites all three search fields together; passing null for one clears it.
     */
    public AnalyticsData setSearchInfo(String searchDomain, String searchKeyword, String searchResultCount) {
        this.searchDomain = searchDomain;
        this.searchKeyword = searchKeyword;
        this.searchResultCount = searchResultCount;
        return this;
    }

    public String getSearchDomain() {
        return searchDomain;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getSearchResultCount() {
        return searchResultCount;
    }

    public AnalyticsData setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    public AnalyticsData setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getAdId() {
        return adId;
    }

    public AnalyticsData setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public int getPageType() {
        return pageType;
    }

    public String getScreenInfoPath() {
        return screenInfoPath;
    }

    public String getProductPath() {
        return productPath;
    }

    public boolean isNavigationClick() {
        return isNavigationClick;
    }

    public String getNavigationMenuName() {
        return navigationMenuName;
    }

    public void setNavigationMenuName(String navigationMenuName) {
        this.navigationMenuName = navigationMenuName;
    }
}
