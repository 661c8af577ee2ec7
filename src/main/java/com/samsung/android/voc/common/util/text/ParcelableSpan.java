package com.samsung.android.voc.common.util.text;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * This class duplicates the hidden class android.text.ParcelableSpan.
 */
public interface ParcelableSpan extends Parcelable {

    /**
     * Method names match the hidden platform interface's.
     */
    public int getSpanTypeId();

    public int getSpanTypeIdInternal();
    public void writeToParcelInternal(Parcel dest, int flags);
}
