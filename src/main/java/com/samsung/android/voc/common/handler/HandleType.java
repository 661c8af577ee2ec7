/*
 * Error conditions that ExceptionHandler can respond to, each carrying a boolean proceed flag
 * fixed at construction.
 */
package com.samsung.android.voc.common.handler;

public enum HandleType {
    GDPR_FROZEN(false),
    GDPR_DELETE(false),
    SAMSUNG_MEMBERS_IS_NOT_SUPPORTED(false),
    NO_CONFIG_FILE_PERMISSION(false),
    FORCE_UPDATE_APP(false),
    SERVER_MAINTENANCE(false),
    INTERNAL_SERVER_IOEXCEPTION_ERROR(true),
    INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN(true),
    BRANCH_MISMATCHED(false),
    EULA_AGREEMENT(true),
    LEAVE_SERVICE_PROCESSING(false);

    /**
     * True for INTERNAL_SERVER_IOEXCEPTION_ERROR, the access-token type and EULA_AGREEMENT, and
     * false for the rest.
     */
    boolean proceed;

    HandleType(boolean proceed) {
        this.proceed = proceed;
    }
}
