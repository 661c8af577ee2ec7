/*
 * Carries a product id and a ticket id to the pre-booking edit page as a Parcelable, so both
 * values can be written to a Parcel and rebuilt from it on the receiving side.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit;

import android.os.Parcel;
import android.os.Parcelable;

public final class PreBookingEditPageParam implements Parcelable {
    public static final Parcelable.Creator<PreBookingEditPageParam> CREATOR = new Parcelable.Creator<PreBookingEditPageParam>() {
        public PreBookingEditPageParam createFromParcel(Parcel parcel) {
            return new PreBookingEditPageParam(parcel);
        }

        public PreBookingEditPageParam[] newArray(int i) {
            return new PreBookingEditPageParam[i];
        }
    };
    public final long productId;
    public final String membersTicketId;

    public int describeContents() {
        return 0;
    }

    public PreBookingEditPageParam(long productId, String membersTicketId) {
        this.productId = productId;
        this.membersTicketId = membersTicketId;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, long first and then string;
     * reordering either side would misread the parcel.
     */
    private PreBookingEditPageParam(Parcel parcel) {
        this.productId = parcel.readLong();
        this.membersTicketId = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.productId);
        parcel.writeString(this.membersTicketId);
    }
}
