/*
 * Holds shared constants: a fixed UUID built from its two 64-bit halves, and a set of country-only
 * locales for the regions the rewards app handles.
 */
package com.samsung.android.rewards.common.constants;

import java.util.Locale;
import java.util.UUID;

public class Constants {

    /**
     * Constants uuid
     */
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /**
     * Country locales used by the Samsung Rewards application
     */
    public static class RewardsLocale {
        /**
         * Each locale has an empty language and only a region code, so it stands for a country
         * alone; for example, getCountry() gives "HK".
         */
        public final static Locale HONGKONG = new Locale("", "HK");
        public final static Locale INDIA = new Locale("", "IN");
        public final static Locale MALAYSIA = new Locale("", "MY");
        public final static Locale AUSTRALIA = new Locale("", "AU");
        public final static Locale SINGAPORE = new Locale("", "SG");
        public final static Locale THAILAND = new Locale("", "TH");
        public final static Locale BRAZIL = new Locale("", "BR");
        public final static Locale RUSSIA = new Locale("", "RU");
    }
}
