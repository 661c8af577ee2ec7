/*
 * Callbacks that PopHelperImpl fires after the user chooses a purchase date or image.
 */
package com.samsung.android.voc.myproduct.pop.register;

import android.net.Uri;

public interface PopHelperListener {
        void onLoadPurchaseDate(Long time);

        void onLoadPurchaseImage(Uri uri);
    }
