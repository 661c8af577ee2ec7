/*
 * Holds shared constants for product screens: two input-mode values, a set of string keys, and
 * three nested groups of integer codes for status, registration source and visibility. Nothing
 * here reads or changes these values.
 */
package com.samsung.android.loyalty.ui.myproduct.common;

public class ProductConstant {

    public static final int PRODUCT_INPUT_EDIT = 0;
    public static final int PRODUCT_INPUT_REGISTER = 1;

    public static final String PRODUCT_ID = "productId";
    public static final String NAME = "name";
    public static final String IMEI = "imei";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String MODEL_NUMBER = "modelNumber";
    public static final String PURCHASE_OF_DATE = "purchaseOfDate";
    public static final String PLACE_OF_PURCHASE = "placeOfPurchase";
    public static final String PRODUCT_TYPE = "productType";
    public static final String PRODUCT_INPUT_MODE = "productInputMode";
    public static final String OS = "os";
    public static final String DISPLAY = "display";
    public static final String CAMERA = "camera";
    public static final String MEMORY = "memory";
    public static final String BATTERY = "battery";
    public static final String IS_CURRENT_DEVICE = "isCurrentDevice";
    public static final String PROOF_OF_PURCHASE = "proofOfPurchase";

    public static class ProductStatus {
        public static final int UNREGISTERED = 1;
        public static final int REGISTERED = 2;
        public static final int DELETED = 4;
        /**
         * ALL equals UNREGISTERED | REGISTERED | DELETED, since 1 | 2 | 4 = 7; each status has its
         * own bit, so 7 has all three set.
         */
        public static final int ALL = 7;
    }

    public static class RegisterType {
        /**
         * These codes run 1, 2, 3, and 3 shares bits with 1 and 2 (3 = 1 | 2), so they are
         * separate values rather than independent bits.
         */
        public static final int BY_SAMSUNG_ACCOUNT = 1;
        public static final int BY_USER = 2;
        public static final int BY_RECOMMEND = 3;
    }

    public static class ProductVisible {
        public static final int SHOW = 1;
        public static final int HIDE = 2;
        /**
         * ALL equals SHOW | HIDE, since 1 | 2 = 3.
         */
        public static final int ALL = 3;
    }
}
