package com.samsung.android.voc.data.care.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CareUserProfileDataManagerTest {

    @Test
    public void storesTheProfileItIsGivenAndClearsItForAnInvalidOne() {
        Application app = RuntimeEnvironment.getApplication();
        CareUserProfileDataManager manager = new CareUserProfileDataManager(app);

        manager.updateData(new CareUserProfileData("https://care.example", "device-1", "guid-1", 42L));
        CareUserProfileData stored = new CareUserProfileDataManager(app).getData();
        assertEquals("https://care.example", stored.getLoyaltyHostBase());
        assertEquals("device-1", stored.getLoyaltyDeviceId());
        assertEquals("guid-1", stored.getEncryptedSAGuid());
        assertEquals(42L, stored.getFirstCallDate());

        manager.updateData(new CareUserProfileData("", "device-2", null, 1L));
        assertNull(manager.getData());
    }
}
