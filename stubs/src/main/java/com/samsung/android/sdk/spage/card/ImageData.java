// Stand-in for the maker's card SDK (spage, not served): an image field, named as an app resource.
package com.samsung.android.sdk.spage.card;

public class ImageData extends FieldData {
    public ImageData setImageResName(String resName) {
        values.putString("image_res_name", resName);
        return this;
    }
}
