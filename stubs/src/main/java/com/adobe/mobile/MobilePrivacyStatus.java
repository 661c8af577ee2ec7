// Stand-in for com.adobe.mobile.MobilePrivacyStatus (Adobe Mobile SDK, not served): whether the
// user opted in to tracking.
package com.adobe.mobile;

public enum MobilePrivacyStatus {
    MOBILE_PRIVACY_STATUS_OPT_IN, MOBILE_PRIVACY_STATUS_OPT_OUT, MOBILE_PRIVACY_STATUS_UNKNOWN
}
