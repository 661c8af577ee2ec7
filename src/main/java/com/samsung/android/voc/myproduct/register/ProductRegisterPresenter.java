/*
 * Declares what a product registration screen asks of its presenter. It covers restoring and
 * saving state; holding the chosen category, input type, purchase data and the id of an existing
 * product; and sending register, update or delete requests whose results go back to the screen.
 */
package com.samsung.android.voc.myproduct.register;

import android.os.Bundle;

import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.data.RegistrationInputDataType;

abstract class ProductRegisterPresenter {
    static final String KEY_IS_DATA_SAVED = "isDataSaved";

    abstract void onCreate(Bundle savedInstanceState);

    public abstract void init(ProductData productData);

    public abstract void setPopDataFromBundle(Bundle bundle);

    abstract void setCurrentInputType(RegistrationInputDataType type);

    abstract ProductCategory getCurrentProductCategory();

    abstract void setCurrentCategory(ProductCategory category);

    abstract ProductData getProductData(long id);

    /**
     * The id names an already registered product that later update and delete requests act on.
     */
    abstract void setErrorProductId(long id);

    abstract long getErrorProductId();

    abstract void onSaveInstanceState(Bundle outState);

    abstract void onDestroy();

    abstract RegistrationInputDataType getCurrentInputType();

    public abstract Bundle getProductInfoBundle();

    abstract int requestRegistration();

    abstract void requestDelete();
}
