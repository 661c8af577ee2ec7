package com.samsung.android.voc.gethelp.common.handler;

/**
 * User Block Activity 등을 띄우는 등의 에러 / 이벤트를 핸들 하는 enum type
 *
 * 각 필드 매개변수는 용도가 조금씩 상이 하므로 해당 필드 선언 부분에 기재
 *
 * */
public enum HandleType {
    GDPR_FROZEN(false),
    GDPR_DELETE(false),
    SAMSUNG_MEMBERS_IS_NOT_SUPPORTED(false),
    NO_CONFIG_FILE_PERMISSION(false),
    FORCE_UPDATE_APP(false),
    SERVER_MAINTENANCE(false),
    /**
     * Only this type and INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN set proceed to true.
     * ExceptionHandler.handle itself never reads the flag.
     */
    INTERNAL_SERVER_IOEXCEPTION_ERROR(true),
    INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN(true),
    BRANCH_MISMATCHED(false),
    LEAVE_SERVICE_PROCESSING(false)
    ;
    /*
    * 해당 Type 이 처리되었을때 각 핸들러가 처리를 지속 해야 하는지 여부를 판단 flag
    * */
    boolean proceed;

    HandleType(boolean isProceed) {
        proceed = isProceed;
    }
}
