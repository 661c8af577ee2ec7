/*
 * Checks that SamsungAccountUtil.convertToAccountData still builds AccountData from a sign-in
 * result Bundle when "device_physical_address_text" holds a value with no colon in it.
 */
package com.samsung.android.voc.data.account;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.samsung.android.voc.data.account.auth.AccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SamsungAccountUtilTest {

    @Test
    public void aPhysicalAddressWithoutAColonStillGivesTheAccount() {
        Bundle result = new Bundle();
        result.putString("access_token", "token-1");
        result.putString("user_id", "user-1");
        result.putString("login_id", "someone@account.example");
        result.putString("api_server_url", "api.account.example");
        result.putString("auth_server_url", "auth.account.example");
        // This value has no colon. The asserts below expect the user id to be copied and mIMEI to
        // come out as an empty string.
        result.putString("device_physical_address_text", "350000000000001");

        AccountData data = SamsungAccountUtil.convertToAccountData(result);

        assertEquals("user-1", data.mUserId);
        assertEquals("", data.mIMEI);
    }
}
