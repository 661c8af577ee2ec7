package com.samsung.android.voc.gethelp.common.initialize.datainitialize.common;

/**
 * Reported inside InitializeException. Precheck failures use the account and auth-data values.
 * NETWORK_ERROR means no connection was found before a request, and API_EXCEPTION comes with
 * status and error codes.
 */
public enum InitializeFailType {
    SA_LOGGED_OUT,                           //Samsung Account is logged out.
    UNVERIFIED_SA_ACCOUNT,                   //Samsung Account is unverified.
    SA_TOKEN_EXPIRED,                        //Samsung Account token expired.
    SA_AUTH_DATA_EMPTY,                      //Samsung Account auth data is null.
    SA_AUTH_SERVICE_ERROR,                   //Samsung Account service error.
    CARE_AUTH_DATA_EMPTY,                    //Care server auth data is null.
    LITHIUM_AUTH_DATA_EMPTY,                 //Lithium server auth data is null.
    CONFIG_DATA_EMPTY,                       //Configuration data is null.
    NETWORK_ERROR,                           //Network error.
    API_EXCEPTION,                           //Client or Server error.
    NOT_MAIN_PROCESS,                        //Not main process.
    UNKNOWN                                  //Unknown error.
}
