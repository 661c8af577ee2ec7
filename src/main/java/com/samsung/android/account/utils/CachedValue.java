/*
 * Holds one disk-cache entry: an expiry time in epoch seconds and the cached string.
 * DiskCacheHelper builds it through the small fluent builder below and stores it as JSON.
 */
package com.samsung.android.account.utils;

public class CachedValue {
    private long timestamp; // 만료시간 : seconds
    private String value; // cache (file) 내용

    public CachedValue(long timestamp, String value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public static CachedValueBuilder builder() {
        return new CachedValueBuilder();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    /**
     * Fields default to 0 and null until set, and build() passes them straight to the constructor.
     * An entry built without a timestamp is therefore treated as already expired by
     * DiskCacheHelper.get.
     */
    public static class CachedValueBuilder {
        private long timestamp;
        private String value;

        public CachedValue build() {
            return new CachedValue(timestamp, value);
        }

        public CachedValueBuilder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public String toString() {
            return "CachedValue.CachedValueBuilder(timestamp=" + this.timestamp + ", value=" + this.value + ")";
        }

        public CachedValueBuilder value(String value) {
            this.value = value;
            return this;
        }
    }
}
