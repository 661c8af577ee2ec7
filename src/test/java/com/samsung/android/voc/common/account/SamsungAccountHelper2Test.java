/*
 * Checks that SamsungAccountHelper2.precheckAccountState, given a plain activity, returns false
 * for a signed-out account. It also checks that the activity then starts the club's LoginActivity
 * for a result. The login is started for a result, so the shadow's next started-for-result intent
 * is the one read.
 */
package com.samsung.android.voc.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SamsungAccountHelper2Test {

    @Test
    public void signedOutAccountIsSentToTheClubLogin() {
        // A plain, fully set up Activity is enough as the caller whose starts the shadow records.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The account app's stand-in answers signed out, so the check asks for a sign-in.
        assertFalse(SamsungAccountHelper2.precheckAccountState(activity));

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.samsung.android.voc.club.ui.login.LoginActivity", started.getComponent().getClassName());
    }
}
