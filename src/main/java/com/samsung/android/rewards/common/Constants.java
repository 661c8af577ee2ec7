/*
 * Holds shared constant values for the rewards code, including the tab indexes that deep links
 * pass to the main screen.
 */
package com.samsung.android.rewards.common;

import com.samsung.android.rewards.utils.AddressUtils;

import java.util.UUID;

/*
  * Constants for the samsung loyalty rewards
  *
  */
public class Constants {
    /**
     * Built from its most significant and least significant 64 bits.
     */
    public static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
    /**
     * Evaluated once, when the class is first loaded, so the application context must already be
     * available at that moment.
     */
    public static final int ZIP_CODE_DIGIT_NUM = AddressUtils.getZipCodeLength(CountryISOSelector.current(CommonLib.getApplicationContext()));

    /**
     * Tab indexes sent under the "home_tab" extra to select a tab on the main screen.
     */
    public static class HomeTab {
        public static final Integer HISTORY = Integer.valueOf(1);
        public static final Integer COUPON = Integer.valueOf(2);
        public static final Integer HOME = Integer.valueOf(0);

        private HomeTab() {
        }
    }
}
