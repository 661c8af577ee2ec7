/*
 * Carries the outcome of a folding action, whether it succeeded and whether it timed out, as a
 * Parcelable so it can be passed between Android components. writeToParcel writes two bytes in a
 * fixed order, success first and then timeout. The Parcel constructor reads them back in that same
 * order, so both methods must change together whenever a field is added or reordered.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FoldingResult implements Parcelable {
    private boolean isFoldingActionSucceeded;  //折叠执行动作是否成功, true: 成功, false: 失败
    private boolean isFoldingActionTimeout;    //折叠执行动作是否超时, true: 超时, false: 不超时


    public FoldingResult(boolean isSucceeded, boolean isTimeout) {
        this.isFoldingActionSucceeded = isSucceeded;
        this.isFoldingActionTimeout = isTimeout;
    }

    public FoldingResult(Parcel in) {
        // Any non-zero byte reads as true, which matches the 1/0 encoding used in writeToParcel.
        isFoldingActionSucceeded = in.readByte() != 0;
        isFoldingActionTimeout = in.readByte() != 0;
    }

    public static final Creator<FoldingResult> CREATOR = new Creator<FoldingResult>() {
        @Override
        public FoldingResult createFromParcel(Parcel in) {
            return new FoldingResult(in);
        }

        @Override
        public FoldingResult[] newArray(int size) {
            return new FoldingResult[size];
        }
    };

    public boolean isFoldingActionSucceeded() {
        return isFoldingActionSucceeded;
    }

    public void setFoldingActionSucceeded(boolean foldingActionSucceeded) {
        isFoldingActionSucceeded = foldingActionSucceeded;
    }

    public boolean isFoldingActionTimeout() {
        return isFoldingActionTimeout;
    }

    public void setFoldingActionTimeout(boolean foldingActionTimeout) {
        isFoldingActionTimeout = foldingActionTimeout;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only two plain bytes and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByte((byte) (isFoldingActionSucceeded ? 1 : 0));
        dest.writeByte((byte) (isFoldingActionTimeout ? 1 : 0));
    }
}
