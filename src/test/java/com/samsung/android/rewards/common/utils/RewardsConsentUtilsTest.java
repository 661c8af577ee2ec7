package com.samsung.android.rewards.common.utils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.samsung.consent.carta.ConsentUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The about screen's consent addresses: for a country, the consent library is made over the account
 * app installed on the device (its manifest's meta-data) and its server's request queue (Volley).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsConsentUtilsTest {
    private ConsentUtility util;

    @After
    public void tearDown() {
        if (util != null) util.close();
    }

    @Test
    public void theAboutScreensConsentLibraryIsMadeForTheCountry() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        accountApp.applicationInfo = new ApplicationInfo();
        accountApp.applicationInfo.packageName = accountApp.packageName;
        accountApp.applicationInfo.metaData = new Bundle();
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        util = RewardsConsentUtils.getConsentUtility(app, "US");
        assertNotNull(util);
    }
}
