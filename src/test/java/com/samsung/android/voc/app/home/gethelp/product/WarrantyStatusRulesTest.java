package com.samsung.android.voc.app.home.gethelp.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.android.voc.common.libnetwork.v2.network.api.ussm.WarrantyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The warranty line of the GetHelp tab's product card, from the warranty answer's dispute status. */
@RunWith(RobolectricTestRunner.class)
public class WarrantyStatusRulesTest {

    @Test
    public void disputeStatusPicksTheWarrantyLine() {
        WarrantyStatus submitted = MyProductLifecycleKt.toWarrantyStatus(new WarrantyInfo(null, false, null, "SUBMITTED"));
        assertEquals("Warranty under review", submitted.getText());
        assertNull(submitted.getClick());

        assertEquals("Warranty review rejected",
                MyProductLifecycleKt.toWarrantyStatus(new WarrantyInfo(null, false, null, "REJECTED")).getText());

        // an approved dispute shows its date; "!" marks the line
        assertEquals("!Warranty expires on 2027/03/09",
                MyProductLifecycleKt.toWarrantyStatus(new WarrantyInfo("20270309", true, null, "APPROVED")).getText());

        // approved without a date, or no dispute at all: registration is offered, with a click
        WarrantyStatus approvedNoDate = MyProductLifecycleKt.toWarrantyStatus(new WarrantyInfo("", true, null, "APPROVED"));
        assertEquals("Warranty registration available", approvedNoDate.getText());
        assertNotNull(approvedNoDate.getClick());
        assertEquals("Warranty registration available",
                MyProductLifecycleKt.toWarrantyStatus(new WarrantyInfo(null, false, null, null)).getText());

        // an approved date that can't be read gives no line
        assertNull(MyProductLifecycleKt.toWarrantyStatus(new WarrantyInfo("not a date", true, null, "APPROVED")));
    }
}
