package com.samsung.android.devicedata.data;

/**
 * The Parent Class of Data
 * This Data class is used by result package.
 **/
public class BigData {
    /**
     * No getters here; subclasses and same-package code read these fields directly.
     */
    protected long _id;
    protected long timestamp;

    public BigData (long _id, long timestamp) {
        this._id = _id;
        this.timestamp = timestamp;
    }
}
