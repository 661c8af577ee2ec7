/*
 * Checks how the shared SADataInitializerHelper records an account result. RESULT_OK with a bundle
 * counts as success and keeps that bundle. RESULT_CANCELED counts as failure and keeps error_code
 * and error_message joined by a colon. A cancel that comes after a success turns success off
 * again. Because getInstance returns shared state, each test begins by putting a result of its
 * own.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SADataInitializerHelperTest {

    @Test
    public void accountResultIsRecordedAsErrorOrSuccess() {
        SADataInitializerHelper helper = SADataInitializerHelper.getInstance();
        // Puts a first result to overwrite whatever an earlier test left in the shared helper; its
        // effect is not checked.
        helper.putAccountData(Activity.RESULT_OK, null);

        Bundle failed = new Bundle();
        failed.putString("error_code", "SAC_0204");
        failed.putString("error_message", "network unavailable");
        helper.putAccountData(Activity.RESULT_CANCELED, failed);
        assertFalse(helper.isRequestDataSuccess());
        // "SAC_0204" + ":" + "network unavailable".
        assertEquals("SAC_0204:network unavailable", helper.getError());

        Bundle signedIn = new Bundle();
        helper.putAccountData(Activity.RESULT_OK, signedIn);
        assertTrue(helper.isRequestDataSuccess());
        // The helper keeps the very bundle it was given.
        assertEquals(signedIn, helper.getBundle());
    }

    @Test
    public void aCanceledResultAfterASuccessIsNotTakenForAccountData() {
        SADataInitializerHelper helper = SADataInitializerHelper.getInstance();
        helper.putAccountData(Activity.RESULT_OK, new Bundle());
        assertTrue(helper.isRequestDataSuccess());

        Bundle failed = new Bundle();
        failed.putString("error_code", "SAC_0204");
        // This bundle has no error_message; only the success flag is checked.
        helper.putAccountData(Activity.RESULT_CANCELED, failed);
        assertFalse(helper.isRequestDataSuccess());
    }
}
