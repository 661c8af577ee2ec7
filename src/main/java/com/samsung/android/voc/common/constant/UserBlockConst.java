/*
 * Pairs each block state in BlockString with a fixed integer code. The codes are all distinct but
 * not sequential, mixing small values, 200, four-digit values and -1.
 */
package com.samsung.android.voc.common.constant;

public class UserBlockConst {
    public enum BlockString {
        NONE(0),
        FORCE_UPDATE_APP(1),
        FORCE_UPDATE_DATA(2),
        FORCE_RESET(3),
        SERVER_MAINTENANCE(200),
        COUNTRY_CHANGED(4036),
        EULA_UPDATED(6),
        NO_TYPE_7(7),
        INVALID_ACCESS_TOKEN(8),
        SAMSUNG_MEMBERS_IS_NOT_SUPPORTED(4015),
        INTERNAL_SERVER_ERROR(-1),
        RESTART_APP(11),
        SHOW_SAMSUNG_ACCOUNT_LOGIN_DIALOG(12),
        CUSTOMIZING_FAIL(13),
        GDPR_FROZEN(4059),
        GDPR_DELETE(4063),
        BAN_USER(16),
        LGPD_FROZEN(4077),
        LEAVING_SERVICE(4078),
        NOT_SUPPORTED_OS_VERSION(4050);
        
        /**
         * Read code, not ordinal(): SERVER_MAINTENANCE has ordinal 4 but code 200.
         */
        public final int code;

        private BlockString(int code) {
            this.code = code;
        }
    }
}
