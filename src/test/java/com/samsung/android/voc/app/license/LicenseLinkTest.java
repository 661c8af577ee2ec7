/*
 * Checks two ways into LicenseActivity and one outside link. ScRouter navigates the license link
 * from a plain activity, and RewardsAboutActivity's open-source entry reaches the same screen on
 * click. The terms entry, once a valid account is present and a terms address is stored in the
 * rewards consent preferences, starts a page whose URL extra is that exact address. Each route or
 * click is followed by idling the main looper so that queued navigation runs before the started
 * activity is read.
 */
package com.samsung.android.voc.app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.rewards.setting.about.RewardsAboutActivity;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseLinkTest {

    @Test
    public void licenseLinkShowsTheOpenSourceNotices() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // ScRouter is initialised before any Builder is used.
        ScRouter.init(from.getApplication());
        String link = "voc://view/license";
        // Navigating with the activity as context records the start on that activity's shadow,
        // which is why the shadow of from is read below.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());

        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView contents = license.findViewById(R.id.license_contents);
        // The loaded text is passed as the failure message, so a mismatch shows what was shown
        // instead.
        assertTrue(contents.getText().toString(), contents.getText().toString().contains("Open source software"));
    }

    /** The rewards about screen's open source entry (ActionUri's link, through GENERAL's performer) opens the notices. */
    @Test
    public void rewardsAboutOpenSourceEntryOpensTheLicences() {
        Activity about = Robolectric.buildActivity(RewardsAboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(com.samsung.android.rewards.R.id.about_open_source).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The rewards about screen's terms entry opens the whole terms address, its own query included. */
    @Test
    public void rewardsAboutTermsEntryOpensTheWholeTermsAddress() {
        Activity about = Robolectric.buildActivity(RewardsAboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a member signed in (the page opens through the account check)
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(about.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(about)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // The valid flag is process-wide, so the finally block resets it even when an assertion
        // fails.
        AccountValidData.updateAccountValid(true, null);
        String terms = "https://terms.example/rewards/tc.html?country=US&lang=en";
        about.getSharedPreferences("com.samsung.android.voc.data.rewardsConsent", Context.MODE_PRIVATE)
                .edit().putString("tcURL", terms).commit();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            about.findViewById(com.samsung.android.rewards.R.id.about_tnc).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent started = shadowOf(about).getNextStartedActivity();
            // Exact equality shows that the address was passed whole, query and all.
            assertEquals(terms, started.getStringExtra("URL"));
        } finally {
            AccountValidData.resetAccountValid();
        }
    }
}
