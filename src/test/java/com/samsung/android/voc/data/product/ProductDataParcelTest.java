package com.samsung.android.voc.data.product;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDataParcelTest {

    @Test
    public void productSurvivesAParcel() {
        FeatureData features = new FeatureData(true, null,
                Collections.singletonList(new CustomerCenter("1588", "24h")), false, null, false, null, null, false,
                null, null, new CustomerService(true, false, null, null, null), new CategoryFaq(true), null, null, null);
        ProductData product = new ProductData(7L, "PHONE", "SM-X", "Mine", null, "SUPPORT", null, null,
                1600000000000L, features, Collections.singletonList(new Symptom("S1", "Battery")), null, null);

        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        ProductData copy = read.getParcelable("product");
        parcel.recycle();

        assertEquals(product, copy);
        assertEquals("1588", copy.getCallCenterList().get(0).getFirst());
        assertEquals(true, copy.isBookAppointmentSupported());
    }
}
