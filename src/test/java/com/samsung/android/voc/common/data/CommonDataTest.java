package com.samsung.android.voc.common.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {

    @Test
    public void agreementStoredByOneInstanceIsReadByAnother() {
        ContextProvider.setApplicationContext(RuntimeEnvironment.getApplication());

        CommonData first = new CommonData();
        assertFalse(first.isIntroChecked());
        first.setIntroChecked();
        first.setSecondaryIntroChecked(true);

        CommonData second = new CommonData();
        assertTrue(second.isIntroChecked());
        assertTrue(second.isSecondaryIntroChecked());
    }
}
