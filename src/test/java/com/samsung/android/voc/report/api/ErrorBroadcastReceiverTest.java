/*
 * Signs an account in against StandInServer, then starts the report module the way the application
 * does. It sends a community error intent through the local broadcast manager and polls the
 * server's feedback list until the report appears. It then checks the report's body, community id
 * and application id. The call helper issues one ApiManagerImpl request and blocks until either
 * listener callback fires, so a server answer and an exception both end the wait. Only a server
 * answer carries data.
 */
package com.samsung.android.voc.report.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.lifecycle.ReportLifecycleAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ErrorBroadcastReceiverTest {
    /**
     * Set by the test and stopped unconditionally in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * One-element arrays and a final list give the anonymous listener slots it can write from its
     * callbacks. The returned list is empty when the request raised an exception or the answer
     * carried no data.
     */
    private List<Map<String, Object>> call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
        List<Map<String, Object>> answer = new ArrayList<>();
        boolean[] done = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                if (data != null) answer.addAll(data);
                done[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                done[0] = true;
            }
        }, type, parameters);
        // waitFor drains the main looper each round, so callbacks posted there can run while this
        // thread waits.
        waitFor(() -> done[0]);
        return answer;
    }

    /**
     * Polls every 20 ms for up to 30 s. Each round runs everything already due on the main looper
     * without advancing its clock. A final check fails the test on a timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void aCommunityErrorBroadcastIsSentAsFeedback() throws Exception {
        // Sets the manufacturer, application context, Get Help flavour and secondary intro before
        // the server and account are set up.
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-community-error");
        grant.put("sa_token", "sa-token");
        // A password grant for guid-community-error, so that later requests run as that account.
        // The answer itself is not checked.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);

        // The report module's start registers the receiver; the community sends its error report.
        CommonData.getInstance().setIntroChecked();
        // Running the report module's start hook is what registers the receiver, as the comment
        // above states, so it must happen before the broadcast is sent.
        new ReportLifecycleAware().onApplicationCreated(RuntimeEnvironment.getApplication());
        HashMap<String, Object> type = new HashMap<>();
        type.put("mainType", "ERROR");
        type.put("subType", "COMMUNITY");
        HashMap<String, Object> application = new HashMap<>();
        application.put("applicationId", "community");
        application.put("applicationPackage", "com.example.community");
        // The type and application maps travel as serializable HashMap extras, and comm_id travels
        // as an int extra.
        Intent error = new Intent("community_error")
                .putExtra("comm_id", 12)
                .putExtra("contents", "The board does not load")
                .putExtra("type", type)
                .putExtra("application", application);
        // sendBroadcastSync runs the registered receivers before it returns. The feedback may
        // still reach the server later, which is why the list is polled below.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(error);

        // A one-element array lets the lambda keep the last list it fetched.
        List<Map<String, Object>>[] held = new List[1];
        waitFor(() -> {
            try {
                // Each poll is a full FEEDBACKS_LIST request that waits on its own. The
                // InterruptedException is wrapped because a BooleanSupplier cannot throw checked
                // exceptions.
                held[0] = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return !held[0].isEmpty();
        });
        // Only the first held feedback is examined.
        Map<String, Object> sent = held[0].get(0);
        assertEquals("The board does not load", ((Map<?, ?>) sent.get("question")).get("body"));
        // The community id comes back as some JSON number type, so it is read through Number; 12
        // must survive the round trip.
        assertEquals(12, ((Number) sent.get("communityId")).intValue());
        assertEquals("community", ((Map<?, ?>) sent.get("application")).get("applicationId"));
    }
}
