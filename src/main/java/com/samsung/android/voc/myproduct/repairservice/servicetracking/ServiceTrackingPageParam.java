/*
 * Carries one service request id between Android components as a Parcelable. The id is written as
 * a single long and read back from the same parcel position, so writing and reading must stay in
 * step.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTrackingPageParam implements Parcelable {
    /**
     * The platform uses this Creator to rebuild instances from a parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<ServiceTrackingPageParam> CREATOR = new Parcelable.Creator<ServiceTrackingPageParam>() {

        @Override // android.os.Parcelable.Creator
        public ServiceTrackingPageParam createFromParcel(Parcel in) {
            return new ServiceTrackingPageParam(in);
        }

        @Override // android.os.Parcelable.Creator
        public ServiceTrackingPageParam[] newArray(int size) {
            return new ServiceTrackingPageParam[size];
        }
    };
    public final long serviceRequestId;

    public ServiceTrackingPageParam(long serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    /**
     * Reads exactly one long, matching writeToParcel; a new field must be added in the same order
     * on both sides.
     */
    public ServiceTrackingPageParam(Parcel in) {
        this.serviceRequestId = in.readLong();
    }

    public static ServiceTrackingPageParam fromId(long id) {
        return new ServiceTrackingPageParam(id);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.serviceRequestId);
    }
}
