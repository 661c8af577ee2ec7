// Stand-in for com.samsung.android.content.clipboard.data.SemImageClipData: an image item of the
// maker's clipboard extension, read through its file descriptor.
package com.samsung.android.content.clipboard.data;

import android.content.ClipData;
import android.os.ParcelFileDescriptor;

public class SemImageClipData extends SemClipData {
    private final ParcelFileDescriptor descriptor;

    public SemImageClipData(ClipData clipData, ParcelFileDescriptor descriptor) {
        super(2, clipData);
        this.descriptor = descriptor;
    }

    public ParcelFileDescriptor getImageFileDescriptor() {
        return descriptor;
    }
}
