/*
 * Extends PartnerItem with a pointValue that defaults to -1. Parcelling writes the parent's fields
 * first and appends pointValue, and the parcel constructor reads them back in that same order.
 */
package com.samsung.android.rewards.common.model.exchange;

import android.os.Parcel;

public class PartnerVO extends PartnerItem {
    public int pointValue = -1;

    /**
     * Copies the listed fields from the given item; pointValue is not taken from it and stays -1.
     */
    public PartnerVO(PartnerItem partner) {
        this.direction =  partner.direction;
        this.status = partner.status;
        this.authType = partner.authType;
        this.accessPath = partner.accessPath;
        this.id = partner.id;
        this.logo = partner.logo;
        this.point = partner.point;
        this.name = partner.name;
    }

    public PartnerVO(Parcel in) {
        super(in);
        pointValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay last, matching the read after super(in) in the parcel constructor.
        dest.writeInt(pointValue);
    }
}
