/*
 * Names each handled condition and records whether processing may continue afterwards.
 */
package com.samsung.android.voc.api.handler;

public enum HandleType {
    /**
     * Only INTERNAL_SERVER_IOEXCEPTION_ERROR and INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN pass true;
     * every other constant stops processing.
     */
    GDPR_FROZEN(false),
    GDPR_DELETE(false),
    SAMSUNG_MEMBERS_IS_NOT_SUPPORTED(false),
    NOT_SUPPORTED_OS_VERSION(false),
    NO_CONFIG_FILE_PERMISSION(false),
    FORCE_UPDATE_APP(false),
    SERVER_MAINTENANCE(false),
    INTERNAL_SERVER_IOEXCEPTION_ERROR(true),
    INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN(true),
    BRANCH_MISMATCHED(false),
    LGPD_FROZEN(false),
    LEAVE_SERVICE_PROCESSING(false);

    boolean proceed;

    HandleType(boolean proceed) {
        this.proceed = proceed;
    }

    /**
     * Returns the flag fixed by the constant's constructor argument.
     */
    public boolean isProceed() {
        return proceed;
    }
}
