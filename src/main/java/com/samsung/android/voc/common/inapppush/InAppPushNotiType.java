/*
 * Decides, for each in-app push notification type, whether it should be shown now. Each constant
 * carries an event key, which is the storage key for the time that notification was last sent, and
 * a needToShow check. needToShow takes stored event times, a per-type config and the current time.
 * WELCOME_TO_SAMSUNG_MEMBERS, AUTOMATIC_CHECKS and INTERACTIVE_CHEKS build an
 * InAppPushTimeConditionChecker chain and return its result. The other constants return false.
 */
package com.samsung.android.voc.common.inapppush;

import androidx.annotation.NonNull;

public enum InAppPushNotiType {
    /**
     * Shown once, after enough time has passed between the agreement time and the last recorded
     * event, within a fixed hour window.
     */
    WELCOME_TO_SAMSUNG_MEMBERS("event_welcome_sent") {
        @Override
        public boolean needToShow(@NonNull InAppEventStorage storage, @NonNull InAppPushConfig.TypeConfig config,
                                  long currentTime) {
            // 이 알림의 기준이 되는 시점은 설치가 아닌 가입 동의임을 유의해야한다.
            long agreementTime = storage.getAgreementTime();

            // 마지막 이벤트 시간이 약관 동의 시간보다 이전인 경우 현재 시간을 기준으로 한다.
            long lastEventTime = storage.getEventTime("last_event_time", 0);
            if (lastEventTime < agreementTime) {
                // When no last event is stored (0) or it predates the agreement, the span checked
                // by eventBetween becomes agreement-to-now. For example, an agreement 3 days ago
                // with a 1-day config passes.
                lastEventTime = currentTime;
            }

            // 마지막 이벤트 시각에 따라 푸시 발송 시간대를 정한다.
            int hourOfDay = InAppPushTimeConditionChecker.getHourOfDay(lastEventTime);
            int hourMin = config.notiHourStart;
            int hourMax = config.notiHourEnd;

            // 이벤트 시각이 9 ~ 21시 이내인 경우 설정된 시간으로, 범위 바깥인 경우 11시 ~ 13시로 조정한다.
            if (hourOfDay < 9 || 21 < hourOfDay) {
                // Only the window is moved; the hour actually tested is the current time's hour.
                // For example, a last event at 23:00 means the push may go out only between 11:00
                // and 13:59 on a later check.
                hourMin = 11;
                hourMax = 13;
            }

            // Every condition must hold: the span exceeds config.eventTime in config.eventUnit,
            // the welcome key was never stamped, and the current hour lies in the inclusive
            // window.
            return new InAppPushTimeConditionChecker(storage, currentTime)
                    .eventBetween(agreementTime, lastEventTime, config.eventTime, config.eventUnit)
                    .eventNotSent("event_welcome_sent")
                    .setHour(hourMin, hourMax)
                    .check();
        }
    },
    /**
     * 푸시없음.
     */
    NO_RECENT_USE,
    /**
     * Returns false for any storage, config or time.
     */
    GET_HELP("event_get_help_sent") {
        @Override
        public boolean needToShow(@NonNull InAppEventStorage storage, @NonNull InAppPushConfig.TypeConfig config,
                                  long currentTime) {
            return false;
        }
    },
    AUTOMATIC_CHECKS("event_automatic_checks_sent") {
        @Override
        public boolean needToShow(@NonNull InAppEventStorage storage, @NonNull InAppPushConfig.TypeConfig config,
                                  long currentTime) {
            // Passes when the last automatic check is older than the configured period, no push
            // was stamped today, today is config.notiDayOfWeek and the hour is in range. If no
            // check was ever recorded, the checker uses the agreement time instead.
            return new InAppPushTimeConditionChecker(storage, currentTime)
                    .notHappenUntil("last_automatic_check_time", config.eventTime, config.eventUnit)
                    .eventNotSentToday("event_automatic_checks_sent")
                    .setDay(config.notiDayOfWeek)
                    .setHour(config.notiHourStart, config.notiHourEnd)
                    .check();
        }
    },
    /**
     * Same rules as AUTOMATIC_CHECKS, but it reads the interactive-check time and its own sent
     * key.
     */
    INTERACTIVE_CHEKS("event_interactive_checks_sent") {
        @Override
        public boolean needToShow(@NonNull InAppEventStorage storage, @NonNull InAppPushConfig.TypeConfig config,
                                  long currentTime) {
            return new InAppPushTimeConditionChecker(storage, currentTime)
                    .notHappenUntil("last_interactive_check_time", config.eventTime, config.eventUnit)
                    .eventNotSentToday("event_interactive_checks_sent")
                    .setDay(config.notiDayOfWeek)
                    .setHour(config.notiHourStart, config.notiHourEnd)
                    .check();
        }
    },
    /**
     * Returns false for any storage, config or time.
     */
    REGISTER_PRODUCTS("event_register_products_sent") {
        @Override
        public boolean needToShow(@NonNull InAppEventStorage storage, @NonNull InAppPushConfig.TypeConfig config,
                                  long currentTime) {
            return false;
        }
    };

    /**
     * Stays "" for constants built with the no-argument constructor, such as NO_RECENT_USE.
     */
    public String eventKey = "";

    InAppPushNotiType() {

    }

    InAppPushNotiType(String key) {
        this.eventKey = key;
    }

    /**
     * Default used by constants without a body, so NO_RECENT_USE never shows.
     */
    public boolean needToShow(@NonNull InAppEventStorage storage, @NonNull InAppPushConfig.TypeConfig config,
                              long currentTime) {
        return false;
    }

}
