/*
 * Builds an HTTP header map through a chained Builder whose setters store either fixed header
 * names or keys chosen by the caller; build wraps the Builder's map in a CommonHeader for
 * getHeader to return.
 */
package com.samsung.android.sdk.vas.network;

import java.util.HashMap;
import java.util.Map;

public class CommonHeader {

    private Map<String, String> mHeader = null;

    public Map<String, String> getHeader() {
        return mHeader;
    }

    private CommonHeader(Map<String, String> header) {
        this.mHeader = header;
    }

    public static class Builder {

        public static final String KEY_CIF_COUNTRY_CODE = "x-smps-cc2";
        public static final String KEY_CIF_DEVICE_MASTER_ID = "x-smps-dmid";
        public static final String KEY_CIF_UNIQUE_DEVICE_ID = "x-smps-did";


        public Map<String, String> header = null;


        /**
         * The map is created on the first put, so a Builder with no puts builds a CommonHeader
         * whose getHeader returns null; a repeated key keeps the last value.
         */
        private void putString(String key, String value) {
            if (this.header == null) {
                this.header = new HashMap<>();
            }
            this.header.put(key, value);
        }


        /**
         * The Builder's own map is passed in, so puts made after build also show up in the built
         * header.
         */
        public CommonHeader build() {
            return new CommonHeader(this.header);
        }


        public Builder putCustomString(String key, String value) {
            putString(key, value);
            return this;
        }


        public Builder setCountryCode(String countryCode) {
            putString(KEY_CIF_COUNTRY_CODE, countryCode);
            return this;
        }

        public Builder setDeviceMasterID(String deviceMasterID) {
            putString(KEY_CIF_DEVICE_MASTER_ID, deviceMasterID);
            return this;
        }

        public Builder setDeviceUniqueID(String deviceUniqueID) {
            putString(KEY_CIF_UNIQUE_DEVICE_ID, deviceUniqueID);
            return this;
        }
    }
}
