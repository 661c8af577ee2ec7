/*
 * Consent API base URLs and policy web app URLs for the dev, stage and production environments.
 */
package com.samsung.android.account.constants;

public class ConsentUrlConstants {
    /**
     * The API bases end with a slash, while the web app URLs below do not.
     */
    public static final String BASE_URL_DEV_CONSENT = "https://api-scd-eucentral1.samsungconsentdev.com/";
    public static final String BASE_URL_PROD_CONSENT = "https://api.samsungconsent.com/";
    public static final String BASE_URL_STG_CONSENT = "https://apis.samsungconsentdev.com/";

    public static final String WEBAPP_STAGE_URL = "https://policys.samsungconsentdev.com";
    public static final String WEBAPP_DEV_URL = "https://policyd.samsungconsentdev.com";

    public static final String WEBAPP_PROD_URL = "https://policies.account.samsung.com";

}
