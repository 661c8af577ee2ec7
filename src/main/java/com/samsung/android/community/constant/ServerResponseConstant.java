/*
 * Groups integer codes from server responses into four nested holders for notice type, device
 * type, owner flag and delete state. Values restart at 0 in each holder, so the same number means
 * different things depending on which field it was read from.
 */
package com.samsung.android.community.constant;

public class ServerResponseConstant {

    public static class NoticeTypeCode {
        public static final int NOT_NOTICE = 0;
        public static final int ANNOUNCEMENT = 1;
        public static final int POLL = 2;
        public static final int EVENT = 3;
    }

    public static class DeviceTypeCode {
        public static final int NATIVE_APP = 0;
        public static final int MOBILE_WEB = 1;
        public static final int PC_WEB = 2;
    }

    public static class OwnerFlag {
        public static final int NOT_OWNER = 0;
        public static final int OWNER = 1;
    }

    public static class DeleteCode {
        public static final int NOT_DELETED = 0;
        public static final int DELETED_BY_USER = 1;
        public static final int DELETED_BY_ADMIN = 2;
        public static final int PREVIEW = 3;
    }
}
