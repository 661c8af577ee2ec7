/*
 * Defines the contract for a helper that manages a proof-of-purchase date and image inside a
 * fragment. The fragment forwards its lifecycle, activity-result and permission callbacks to the
 * helper. PopLayoutType selects which of three screen modes the helper drives.
 */
package com.samsung.android.voc.myproduct.pop.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;

public interface IPopHelper {

    String TAG = IPopHelper.class.getSimpleName();
    /**
     * 1024 × 1024 bytes; times the limit below this gives the byte threshold 4 × 1048576 =
     * 4194304.
     */
    long MB_UNIT = 1048576L;
    int MAX_POP_FILE_SIZE_MB = 4;

    long getPurchaseDate();
    void setPurchaseDate(long time);
    File getPopImageFile();
    Uri getPopImageUri();
    void setPopImage(Uri uri);
    boolean isPopFileSizeExceeded();
    void showPopFileSizeExceedToast();
    void initView(Fragment parent);
    void destroy();
    void onSaveInstanceState(Bundle outState);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    enum PopLayoutType {
        REGISTER("SPR4"),
        EDIT("SPR3"),
        DETAIL("SPR2");

        /**
         * Screen id passed as the first argument of every usability event the implementation logs.
         */
        final String mPageId;

        PopLayoutType(String pageId) {
            mPageId = pageId;
        }
    }
}
