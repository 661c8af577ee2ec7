/*
 * Defines the kinds of in-app push notification, each with the storage key of its sent time and a
 * needToShow decision taken from stored event times, the type's configuration and a current time
 * in milliseconds. Overriding types build an InAppPushTimeConditionChecker chain and show only
 * when every condition in it passes, while the base method and the GET_HELP and REGISTER_PRODUCTS
 * overrides return false.
 */
package com.samsung.android.voc.gethelp.common.inapppush;

public enum InAppPushNotiType {
    WELCOME_TO_SAMSUNG_MEMBERS("event_welcome_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig typeConfig, long now) {
            long agreementTime = storage.getAgreementTime();
            long lastTime = storage.getEventTime("last_event_time", 0L);
            // A stored last event older than the agreement counts as happening now; this includes
            // the 0 default for an unstored event whenever the agreement time is positive.
            if (lastTime < agreementTime) {
                lastTime = now;
            }
            int startHour = typeConfig.notiHourStart;
            int endHour = typeConfig.notiHourEnd;
            // The hour window is chosen from the local hour of lastTime, while setHour below tests
            // the hour of the current time.
            int hourOfDay = InAppPushTimeConditionChecker.getHourOfDay(lastTime);
            /* Outside 9 am to 9 pm, show between 11 am and 1 pm instead */
            if (hourOfDay < 9 || 21 < hourOfDay) {
                startHour = 11;
                endHour = 13;
            }
            // Example with eventTime 1 and HOURS: an agreement at 10:00 and a lastTime of 11:30
            // give 1.5 h, more than 1 h, so the result is true if the welcome key holds no time
            // and the current hour lies in the inclusive window.
            return new InAppPushTimeConditionChecker(storage, now)
                    .eventBetween(agreementTime, lastTime, typeConfig.eventTime, typeConfig.eventUnit)
                    .eventNotSent("event_welcome_sent")
                    .setHour(startHour, endHour).check();
        }
    },
    NO_RECENT_USE,
    GET_HELP("event_get_help_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig typeConfig, long now) {
            return false;
        }
    },
    AUTOMATIC_CHECKS("event_automatic_checks_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig typeConfig, long now) {
            // The day is compared with Calendar.DAY_OF_WEEK of the current time, so notiDayOfWeek
            // uses Calendar's day numbering.
            return new InAppPushTimeConditionChecker(storage, now)
                    .notHappenUntil("last_automatic_check_time", typeConfig.eventTime, typeConfig.eventUnit)
                    .eventNotSentToday("event_automatic_checks_sent")
                    .setDay(typeConfig.notiDayOfWeek)
                    .setHour(typeConfig.notiHourStart, typeConfig.notiHourEnd)
                    .check();
        }
    },
    INTERACTIVE_CHEKS("event_interactive_checks_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig typeConfig, long now) {
            return new InAppPushTimeConditionChecker(storage, now)
                    .notHappenUntil("last_interactive_check_time", typeConfig.eventTime, typeConfig.eventUnit)
                    .eventNotSentToday("event_interactive_checks_sent")
                    .setDay(typeConfig.notiDayOfWeek)
                    .setHour(typeConfig.notiHourStart, typeConfig.notiHourEnd)
                    .check();
        }
    },
    REGISTER_PRODUCTS("event_register_products_sent") {
        @Override
        public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig typeConfig, long now) {
            return false;
        }
    };

    public String eventKey;

    /**
     * Used by NO_RECENT_USE, which keeps an empty key and the base needToShow.
     */
    InAppPushNotiType() {
        eventKey = "";
    }
    InAppPushNotiType(String eventKey) {
        this.eventKey = eventKey;
    }

    public boolean needToShow(InAppEventStorage storage, InAppPushConfig.TypeConfig typeConfig, long now) {
        return false;
    }

}
