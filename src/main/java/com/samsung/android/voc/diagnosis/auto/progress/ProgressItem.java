/*
 * Immutable record of one checkup item's state, its item type and an extra int, passed between
 * screens as a Parcelable. create turns a check's boolean outcome into DONE or ERROR, and only
 * failing items that provide additional info carry it; otherwise additionalInfo is -1.
 */
package com.samsung.android.voc.diagnosis.auto.progress;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;

public class ProgressItem implements Parcelable {
    public final ProgressStatus status;
    public final AutoCheckup.ItemType itemType;
    public final int additionalInfo;


    /**
     * Reads the three ints in the same order writeToParcel writes them; enums are restored by
     * ordinal, so reordering either enum changes what a stored ordinal means.
     */
    public static final Creator<ProgressItem> CREATOR = new Creator<ProgressItem>() {
        @Override
        public ProgressItem createFromParcel(Parcel parcel) {
            ProgressStatus status = ProgressStatus.values()[parcel.readInt()];
            AutoCheckup.ItemType itemType = AutoCheckup.ItemType.values()[parcel.readInt()];
            int additionalInfo = parcel.readInt();
            return new ProgressItem(status, itemType, additionalInfo);
        }

        @Override
        public ProgressItem[] newArray(int size) {
            return new ProgressItem[size];
        }
    };

    public ProgressItem(ProgressStatus status, AutoCheckup.ItemType itemType) {
        this(status, itemType, -1);
    }

    public ProgressItem(ProgressStatus status, AutoCheckup.ItemType itemType, int additionalInfo) {
        this.status = status;
        this.itemType = itemType;
        this.additionalInfo = additionalInfo;
    }

    /**
     * A true result gives DONE with additionalInfo -1 even if the item provides info; a false
     * result gives ERROR, with the provider's value when the item implements
     * AdditionalInfoProvider.
     */
    public static ProgressItem create(boolean result, AutoCheckup.Item item) {
        if (result) {
            return new ProgressItem(ProgressStatus.DONE, item.getType());
        } else {
            if (item instanceof AutoCheckup.AdditionalInfoProvider) {
                AutoCheckup.AdditionalInfoProvider additionalInfoProvider = (AutoCheckup.AdditionalInfoProvider) item;
                int info = additionalInfoProvider.getAdditionalInfo();
                return new ProgressItem(ProgressStatus.ERROR, item.getType(), info);
            } else {
                return new ProgressItem(ProgressStatus.ERROR, item.getType());
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ProgressItem)) return false;
        ProgressItem other = (ProgressItem) object;
        return this.status == other.status &&
                this.itemType == other.itemType &&
                this.additionalInfo == other.additionalInfo;
    }

    @Override
    public String toString() {
        return getClass().getName() + "(" + itemType.name() + ":" + status.name() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status.ordinal());
        parcel.writeInt(itemType.ordinal());
        parcel.writeInt(additionalInfo);
    }
}
