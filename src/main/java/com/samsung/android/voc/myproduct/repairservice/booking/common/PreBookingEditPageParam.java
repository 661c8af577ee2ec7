/*
 * Immutable Parcelable holding the product id and the members ticket id for the pre-booking edit
 * page. The parcel constructor must read the fields in the order writeToParcel writes them, long
 * then string. Changing one order without the other restores wrong values. Android rebuilds
 * instances through CREATOR.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class PreBookingEditPageParam implements Parcelable {
    public final long productId;
    public final String membersTicketId;

    public PreBookingEditPageParam(long productId, String membersTicketId) {
        this.productId = productId;
        this.membersTicketId = membersTicketId;
    }

    private PreBookingEditPageParam(Parcel parcel) {
        this.productId = parcel.readLong();
        // Parcel.readString returns null when null was written, so a null membersTicketId survives
        // the round trip.
        this.membersTicketId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(productId);
        parcel.writeString(membersTicketId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreBookingEditPageParam> CREATOR = new Creator<PreBookingEditPageParam>() {
        @Override
        public PreBookingEditPageParam createFromParcel(Parcel parcel) {
            return new PreBookingEditPageParam(parcel);
        }

        @Override
        public PreBookingEditPageParam[] newArray(int length) {
            return new PreBookingEditPageParam[length];
        }
    };
}
