package com.samsung.android.voc.club.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.samsung.android.voc.common.context.ContextAssistant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretKeyManagerTest {

    @Test
    public void fieldsEncryptedWithTheStoredKeyDecryptAgain() {
        // The dynamic key the server handed out is kept under "aes_key_string".
        ContextAssistant.getAppPreferences().edit().putString("aes_key_string", "0123456789abcdef").commit();

        String encrypted = SecretKeyManager.INSTANCE.encrypt("13800000000");

        assertNotEquals("13800000000", encrypted);
        assertEquals("13800000000", SecretKeyManager.INSTANCE.decrypt(encrypted));
    }
}
