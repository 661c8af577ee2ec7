package com.samsung.android.voc.gethelp.common.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmpNotiManagerKtTest {

    @Test
    public void pushMessageFillsTheItemsTargetParentAndProduct() throws Exception {
        JSONObject json = new JSONObject("{\"betaProjectId\":42,"
                + "\"target\":{\"type\":\"PRODUCT\",\"id\":\"t1\",\"content\":null,"
                + "\"parent\":{\"type\":\"POST\",\"id\":\"p1\",\"url\":\"voc://post/p1\"},"
                + "\"myproduct\":{\"ticketId\":\"k9\",\"productId\":\"m7\",\"status\":\"DONE\"}}}");
        MembersSmpItem item = new MembersSmpItem();

        SmpNotiManagerKtKt.fillMembersSmpItem(item, json, 1000L);

        assertEquals(Long.valueOf(42L), item.betaProjectId);
        assertEquals("PRODUCT", item.targetType);
        assertEquals("t1", item.targetId);
        assertNull(item.targetContent);
        assertEquals("POST", item.parentType);
        assertEquals("p1", item.parentId);
        assertEquals("voc://post/p1", item.parentUrl);
        assertEquals("k9", item.myproductTicketId);
        assertEquals("m7", item.myproductProductId);
        assertEquals("DONE", item.myproductStatus);
        assertEquals(Long.valueOf(1000L), item.timestamp);
    }
}
