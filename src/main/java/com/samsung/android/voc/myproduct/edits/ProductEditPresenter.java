/*
 * Contract between ProductEditFragment and its presenter. The fragment forwards lifecycle, result
 * and permission callbacks, supplies the product id, purchase date and image, and starts
 * requestUpdateProduct. Results come back through ProductEditView.
 */
package com.samsung.android.voc.myproduct.edits;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.samsung.android.voc.myproduct.ProductData;

public interface ProductEditPresenter {
    String TAG = ProductEditPresenter.class.getSimpleName();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int reqCode, int rstCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults);

    void onDestroy();

    /**
     * May return null, in which case ProductEditFragment leaves its view unfilled.
     */
    @Nullable
    ProductData getProductData();

    int requestUpdateProduct();

    void setProductId(long mProductId);

    void setPopImage(@NonNull Uri imageUri);

    void setPurchaseDate(long purchaseDate);

    /**
     * Called by the fragment before setPurchaseDate and setPopImage, with the fragment itself as
     * the argument.
     */
    void initPop(@NonNull Fragment fragment);

    void setVisiblePop(boolean visible);

    void showPopFileSizeExceedToast();
}
