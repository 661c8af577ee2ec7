/*
 * A Parcelable that carries a single product id for a service tracking page. Instances are made
 * only through createFromProductId or from a Parcel. writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order, which for now is one long.
 */
package com.samsung.android.voc.myproduct.repairservice.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTrackingPageParam implements Parcelable {
    public static final String KEY_PARAMETER = "parameter";

    public final long productId;

    public static ServiceTrackingPageParam createFromProductId(long productId) {
        return new ServiceTrackingPageParam(productId);
    }

    private ServiceTrackingPageParam(long productId) {
        this.productId = productId;
    }

    private ServiceTrackingPageParam(Parcel in) {
        productId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(productId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a long and no file descriptors.
        return 0;
    }

    /**
     * Required by Android to rebuild instances; createFromParcel goes through the private Parcel
     * constructor.
     */
    public static final Creator<ServiceTrackingPageParam> CREATOR = new Creator<ServiceTrackingPageParam>() {
        @Override
        public ServiceTrackingPageParam createFromParcel(Parcel parcel) {
            return new ServiceTrackingPageParam(parcel);
        }

        @Override
        public ServiceTrackingPageParam[] newArray(int i) {
            return new ServiceTrackingPageParam[i];
        }
    };

}
