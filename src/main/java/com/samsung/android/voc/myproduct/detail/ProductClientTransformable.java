/*
 * Lets a response object turn itself into display data using a Context. ProductClient calls
 * transform before it notifies observers.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;

public interface ProductClientTransformable {

    public Object transform(Context context);
}
