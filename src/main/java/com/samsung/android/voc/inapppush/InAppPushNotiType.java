/*
 * Lists the in-app push types and gives each one its rule for whether it should fire now. The job
 * service calls needToShow with the shared event storage, the type's TypeConfig and the current
 * time. Most rules chain conditions on an InAppPushTimeConditionChecker and return its check()
 * result. Each type's eventKey is the storage key written after sending, and it matches the key
 * its rule tests for "not sent". Declaration order is the priority order, because the job sends
 * only the first match.
 */
package com.samsung.android.voc.inapppush;

import android.support.annotation.NonNull;

import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.List;

public enum InAppPushNotiType {
    WELCOME_TO_SAMSUNG_MEMBERS("event_welcome_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig config, long currentTime) {
            // If no event has been stored since the user agreed, the current time stands in as the
            // last event time.
            long agreementTime = storage.getAgreementTime();
            long lastEventTime = storage.getEventTime("last_event_time", 0);
            if(lastEventTime < agreementTime) {
                lastEventTime = currentTime;
            }
            // A last event outside 09–21 forces the 11–13 window. For example, a last event at
            // hour 22 gives 21 < 22, so the window becomes 11–13 whatever the config says. This
            // only differs from the built-in values when the test file sets other hours.
            int hourOfDay = InAppPushTimeConditionChecker.getHourOfDay(lastEventTime);
            int hourStart = config.notiHourStart;
            int hourEnd = config.notiHourEnd;
            if(hourOfDay < 9 || 21 < hourOfDay) {
                hourStart = 11;
                hourEnd = 13;
            }
            return new InAppPushTimeConditionChecker(storage, currentTime)
                .eventBetween(agreementTime, lastEventTime, config.eventTime, config.eventUnit)
                .eventNotSent("event_welcome_sent")
                .setHour(hourStart, hourEnd)
                .check();
        }
    },
    /**
     * Has no override and an empty eventKey, so needToShow always returns false for it.
     */
    NO_RECENT_USE, // disabled
    GET_HELP("event_get_help_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig config, long currentTime) {
            return new InAppPushTimeConditionChecker(storage, currentTime)
                .maketingAgreement()
                .notHappenUntil("last_get_help_used_time", config.eventTime, config.eventUnit)
                .eventNotSentToday("event_get_help_sent")
                .setDay(config.notiDayOfWeek)
                .setHour(config.notiHourStart, config.notiHourEnd)
                .check();
        }
    },
    AUTOMATIC_CHECKS("event_automatic_checks_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig config, long currentTime) {
            return new InAppPushTimeConditionChecker(storage, currentTime)
                .notHappenUntil("last_automatic_check_time", config.eventTime, config.eventUnit)
                .eventNotSentToday("event_automatic_checks_sent")
                .setDay(config.notiDayOfWeek)
                .setHour(config.notiHourStart, config.notiHourEnd)
                .check();
        }
    },
    INTERACTIVE_CHEKS("event_interactive_checks_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig config, long currentTime) {
            return new InAppPushTimeConditionChecker(storage, currentTime)
                .notHappenUntil("last_interactive_check_time", config.eventTime, config.eventUnit)
                .eventNotSentToday("event_interactive_checks_sent")
                .setDay(config.notiDayOfWeek)
                .setHour(config.notiHourStart, config.notiHourEnd)
                .check();
        }
    },
    REGISTER_PRODUCTS("event_register_products_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig config, long currentTime) {
            long agreementTime = storage.getAgreementTime();
            List<ProductData> productDataList = ProductDataManager.getInstance().getProductDataList(false);
            // Zero or one registered product lets the rule run; with two or more it never fires.
            if(productDataList.size() <= 1) {
                return new InAppPushTimeConditionChecker(storage, currentTime)
                    .maketingAgreement()
                    .notHappenUntil(agreementTime, config.eventTime, config.eventUnit)
                    .eventNotSent("event_register_products_sent")
                    .setHour(config.notiHourStart, config.notiHourEnd)
                    .check();
            } else {
                return false;
            }
        }
    };

    @NonNull
    public String eventKey;

    InAppPushNotiType() {
        this.eventKey = "";
    }

    InAppPushNotiType(@NonNull String eventKey) {
        this.eventKey = eventKey;
    }

    /**
     * Fallback for constants without a rule: never show.
     */
    public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig config, long currentTime){
        return false;
    };
}
