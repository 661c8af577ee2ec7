/*
 * Checks that the SADataInitializerHelper singleton's success flag follows the latest
 * putAccountData call. The flag is true after RESULT_OK and false after a following
 * RESULT_CANCELED that carries an error code.
 */
package com.samsung.android.voc.common.initialize.datainitialize.module;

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
    public void aCanceledResultAfterASuccessIsNotTakenForAccountData() {
        // The helper is a process-wide singleton, so state from one put carries into the next call
        // and into other tests.
        SADataInitializerHelper helper = SADataInitializerHelper.getInstance();
        helper.putAccountData(Activity.RESULT_OK, new Bundle());
        assertTrue(helper.isRequestDataSuccess());

        Bundle failed = new Bundle();
        failed.putString("error_code", "SAC_0204");
        helper.putAccountData(Activity.RESULT_CANCELED, failed);
        assertFalse(helper.isRequestDataSuccess());
    }
}
