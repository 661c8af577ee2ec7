/*
 * Immutable record of one page or event log, created only through Builder. Builder.build checks
 * the ids each type requires and writes the outcome to the debug log. It fills in "click" as the
 * action for an event that has none, then copies its fields into a new instance.
 */
package com.samsung.android.voc.common.usabilitylog.common;

import android.text.TextUtils;

import com.samsung.android.voc.common.log.SCareLog;

public class LoggingData {
    private static final String TAG = LoggingData.class.getSimpleName();

    /**
     * Type codes used by the validation switch and by UsabilityLogger's dispatch; any other value
     * fails validation.
     */
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_EVENT = 2;

    private final int type;

    // page info
    private final String pageId;

    // event info
    private final String eventId;
    /**
     * Stays null for page logs unless it is set explicitly.
     */
    private final String eventAction;

    // common item
    private final long timeStamp;
    /**
     * UsabilityLogger stores the output of convertExtraDataToJsonString here, not the raw extra
     * data.
     */
    private final String extraData;

    /**
     * The constructor is private, so Builder.build is the only place where the event action
     * default is applied.
     */
    private LoggingData(int type, String pageId, String eventId, String eventAction, long timeStamp, String extraData) {
        this.type = type;
        this.pageId = pageId;
        this.eventId = eventId;
        this.eventAction = eventAction;
        this.timeStamp = timeStamp;
        this.extraData = extraData;
    }

    public int getType() {
        return type;
    }

    public String getPageId() {
        return pageId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventAction() {
        return eventAction;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getExtraData() {
        return extraData;
    }


    public static class Builder {
        private int type;
        private String pageId;
        private String eventId;
        private String eventAction;
        /**
         * Left at 0 when setTimeStamp is never called; UsabilityLogger always sets it to
         * System.currentTimeMillis().
         */
        private long timeStamp;
        private String extraData;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setEventAction(String eventAction) {
            this.eventAction = eventAction;
            return this;
        }

        public Builder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        /**
         * Validation runs first, then construction goes ahead and the result only reaches the
         * debug log. For example, type 2 with a null action builds with "click", while type 1 with
         * a null action keeps null.
         */
        public LoggingData build() throws IllegalArgumentException {
            boolean isValid = checkDataValidation();
            SCareLog.d(TAG, "checkDataValidation : " + isValid);

            if (type == TYPE_EVENT && TextUtils.isEmpty(eventAction)) {
                eventAction = "click";
            }

            return new LoggingData(type, pageId, eventId, eventAction, timeStamp, extraData);
        }

        /**
         * Every rule is checked instead of returning at the first failure, so each problem is
         * logged. For example, type 2 with an empty page id and an empty event id logs two errors
         * and returns false.
         */
        private boolean checkDataValidation() throws IllegalArgumentException {
            boolean isValid = true;
            switch (type) {
                case TYPE_PAGE:
                    if (TextUtils.isEmpty(pageId)) {
                        SCareLog.e(TAG, "checkDataValidation() : PageId is empty! logging type : " + type);
                        isValid = false;
                    }
                    break;
                case TYPE_EVENT:
                    if (TextUtils.isEmpty(pageId)) {
                        SCareLog.e(TAG, "checkDataValidation() : PageId is empty! logging type : " + type);
                        isValid = false;
                    }

                    if (TextUtils.isEmpty(eventId)) {
                        SCareLog.e(TAG, "checkDataValidation() : EventId is empty! logging type : " + type);
                        isValid = false;
                    }
                    break;
                default:
                    isValid = false;
                    SCareLog.e(TAG, "checkDataValidation() : Unsupported logging type! logging type : " + type);
                    break;
            }

            return isValid;
        }
    }
}
