package com.samsung.android.voc.home.gethelp.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WarrantyStatusTest {

    @Test
    public void disputeStatusGivesTheCardsWarrantyText() {
        Application app = RuntimeEnvironment.getApplication();

        WarrantyStatus submitted = MyProductGetHelpCardKtKt.toWarrantyStatus(new WarrantyInfo(null, true, null, "SUBMITTED"));
        assertEquals(app.getString(R.string.warranty_under_review), submitted.getText());
        assertNull(submitted.getClick());

        WarrantyStatus none = MyProductGetHelpCardKtKt.toWarrantyStatus(new WarrantyInfo(null, false, null, null));
        assertEquals(app.getString(R.string.warranty_registration_available), none.getText());
        assertNotNull(none.getClick());
    }
}
