/*
 * Base URLs for the experiment and resource APIs and for the SCV web app, one each for stage,
 * production and dev.
 */
package com.samsung.android.account.constants;

public class NetworkUrlConstants {

    /**
     * Names without a DEV or STG marker are the production endpoints.
     */
    public static final String BASE_URL_STG_EXPERIMENT = "https://exps.samsungospdev.com/";
    public static final String BASE_URL_EXPERIMENT = "https://exp.samsungosp.com/";
    public static final String BASE_URL_DEV_EXPERIMENT = "https://expd.samsungospdev.com/";

    public static final String BASE_URL_STG_RESOURCE = "https://resourcess.samsungospdev.com/";
    public static final String BASE_URL_RESOURCE = "https://resources.samsungosp.com/";
    public static final String BASE_URL_DEV_RESOURCE = "https://resourcesd.samsungospdev.com/";

    /**
     * Unlike the API bases above, these web app URLs have no trailing slash.
     */
    public static final String SCV_WEBAPP_STAGE_URL = "https://scvs.samsungospdev.com";
    public static final String SCV_WEBAPP_PROD_URL = "https://scv.account.samsung.com";
    public static final String SCV_WEBAPP_DEV_URL = "https://scvd.samsungospdev.com";
}
