package com.samsung.android.voc.app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.voc.R;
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
        ScRouter.init(from.getApplication());
        String link = "voc://view/license";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());

        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView contents = license.findViewById(R.id.license_contents);
        assertTrue(contents.getText().toString(), contents.getText().toString().contains("Open source software"));
    }
}
