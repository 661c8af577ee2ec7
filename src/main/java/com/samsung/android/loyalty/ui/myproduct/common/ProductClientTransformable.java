/*
 * Converts a response object using a Context. ProductClient.inform passes the result to observers.
 */
package com.samsung.android.loyalty.ui.myproduct.common;

import android.content.Context;

public interface ProductClientTransformable {
    Object transform(Context context);
}
