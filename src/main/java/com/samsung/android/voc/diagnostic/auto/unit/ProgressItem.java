/*
 * Carries one checkup item's state, made of status, item type and an extra int, as an immutable
 * value that can go through a Parcel. create builds it from a checkup result. writeToParcel and
 * CREATOR write and read the three fields as ints in the same order, storing both enums by
 * ordinal.
 */
package com.samsung.android.voc.diagnostic.auto.unit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup.ItemType;

public class ProgressItem implements Parcelable {
    public static final Creator<ProgressItem> CREATOR = new Creator<ProgressItem>() {
        @Override
        public ProgressItem createFromParcel(Parcel in) {
            // Read in the same order as writeToParcel: status, itemType, additionalInfo
            int statusIndex = in.readInt();
            ItemType itemType = ItemType.values()[in.readInt()];
            int additionalInfo = in.readInt();
            try {
                // Clamps an out-of-range status ordinal: zero or below gives CHECKING and anything
                // past the end gives the last value, so 7 reads as ERROR.
                ProgressStatus status = statusIndex <= 0 ? ProgressStatus.values()[0] :
                        statusIndex < ProgressStatus.values().length ? ProgressStatus.values()[statusIndex] :
                                ProgressStatus.values()[ProgressStatus.values().length-1];
                return new ProgressItem(status, itemType, additionalInfo);
            } catch (Exception e) {
                SCareLog.d("ProgressItem", "createFromParcel: " + e.getMessage());
                return new ProgressItem(ProgressStatus.values()[0], itemType, additionalInfo);
            }

        }

        @Override
        public ProgressItem[] newArray(int size) {
            return new ProgressItem[size];
        }
    };



    public final ProgressStatus status;
    public final ItemType itemType;
    /**
     * Extra detail for an ERROR item from an AdditionalInfoProvider; -1 when none is given.
     */
    public final int additionalInfo;

    public ProgressItem(@NonNull ProgressStatus status, @NonNull ItemType itemType) {
        this(status, itemType, -1);
    }

    public ProgressItem(@NonNull ProgressStatus status, @NonNull ItemType itemType, int additionalInfo) {
        this.status = status;
        this.itemType = itemType;
        this.additionalInfo = additionalInfo;
    }

    /**
     * A checked item becomes DONE with no extra info; an unchecked one becomes ERROR, with the
     * provider's additional info when the item implements AdditionalInfoProvider.
     */
    public static ProgressItem create(boolean isChecked, @NonNull AutoCheckup.Item item) {
        if (isChecked) {
            return new ProgressItem(ProgressStatus.DONE, item.getType());
        }

        if (item instanceof AutoCheckup.AdditionalInfoProvider) {
            int errorInfo = ((AutoCheckup.AdditionalInfoProvider) item).getAdditionalInfo();
            return new ProgressItem(ProgressStatus.ERROR, item.getType(), errorInfo);
        } else {
            return new ProgressItem(ProgressStatus.ERROR, item.getType());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Value equality over all three fields.
        return obj instanceof ProgressItem
                && status == ((ProgressItem) obj).status
                && itemType == ((ProgressItem) obj).itemType
                && additionalInfo == ((ProgressItem) obj).additionalInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out additionalInfo.
        return getClass().getName() + "(" + itemType.name() + ":" + status.name() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel: status, item type, additional info.
        dest.writeInt(status.ordinal());
        dest.writeInt(itemType.ordinal());
        dest.writeInt(additionalInfo);
    }
}
