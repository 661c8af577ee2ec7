package com.samsung.android.rewards.common.constants;

/**
 * The rewards screens' UI constants: the home's tabs, as the "home_tab" extra and the tab map
 * name them (the same values as common.Constants.HomeTab).
 */
public final class UI {
    public static final class HomeTab {
        public static final Integer HOME = 0;
        public static final Integer HISTORY = 1;
        public static final Integer COUPON = 2;

        private HomeTab() {
        }
    }

    private UI() {
    }
}
