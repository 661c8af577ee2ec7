package com.samsung.android.voc.diagnosis.common.route;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallInterceptorTest {

    @Test
    public void theCallLinkOpensTheCallServicePage() {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // Offline: the page is the bundled one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new ScRouter.Builder("voc://view/call").setUri(Uri.parse("voc://view/call"))
                .setDataBundle(new Bundle()).buildAndNavigate(activity);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.toUri(0) + " " + started.getExtras(),
                (started.toUri(0) + started.getExtras()).contains("callService"));
    }
}
