package com.samsung.android.voc.common.actionlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionUriTest {

    @Test
    public void linkRunsThePerformerOfItsConstant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> performed = new ArrayList<>();
        ActionUri.CALL_CENTER.setPerformerCreator(() -> (context, link, options) -> performed.add(link));

        ActionUri uri = ActionUri.from("voc://view/callcenter");
        assertEquals(ActionUri.CALL_CENTER, uri);
        uri.perform(activity, "voc://view/callcenter?from=test", new Bundle());

        assertEquals(1, performed.size());
        assertEquals("voc://view/callcenter?from=test", performed.get(0));
        assertEquals("voc://view/callcenter?from=test", ActionUri.Store.getLastUri());
        assertTrue(ActionUri.isDefinedDeepLink("voc://view/web"));
        assertFalse(ActionUri.isDefinedDeepLink("voc://view/noSuchScreen"));
    }
}
