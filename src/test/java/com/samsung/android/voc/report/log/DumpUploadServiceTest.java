/*
 * Drives one feedback through its whole path against the local server from StandInServer. It first
 * gets a care token with a password grant, then posts an error feedback, then starts
 * DumpUploadService with the add-report command for that feedback's hash id and one MAIN log type.
 * Finally it polls the feedback's detail until it lists attachments. The call helper turns the
 * engine's listener callbacks into a blocking result by idling the main looper. The feedback id
 * from the post feeds both the service intent and the detail queries.
 */
package com.samsung.android.voc.report.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DumpUploadServiceTest {
    /**
     * Started inside the test and stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sends through the engine's manager and runs the main looper, where the answer is posted. */
    private List<Map<String, Object>> call(Function<VocEngine.IListener, Integer> send) throws InterruptedException {
        // Gathers the rows of a successful response; on an exception, or on null data, the list
        // comes back empty.
        List<Map<String, Object>> answer = new ArrayList<>();
        // A one-element array lets the anonymous listener set a flag that the polling loop reads,
        // since captured locals must be effectively final.
        boolean[] done = {false};
        send.apply(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                if (data != null) answer.addAll(data);
                done[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                done[0] = true;
            }
        });
        // Polls for up to 30000 ms. Each pass runs what was posted to the main looper, where the
        // listener is called, then sleeps 10 ms so background work can progress.
        for (long end = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer within 30 s", done[0]);
        return answer;
    }

    @Test
    public void reportAddedUploadsTheCollectedLogsToItsFeedback() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        ApiManagerImpl manager = (ApiManagerImpl) ApiManagerImpl.getInstance();
        // The care token of a signed-in account (the engine's password grant).
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-log");
        grant.put("sa_token", "sa-token");
        // Only completion matters here; the returned rows are dropped.
        call(listener -> manager.request(listener, VocEngine.RequestType.GET_ACCESS_TOKEN, grant));
        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "ERROR");
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("type", type);
        feedback.put("body", "It restarts by itself");
        // Reads feedbackHashId from the first row, so the post's answer must hold at least one
        // row.
        String id = (String) call(listener -> manager.request(listener, VocEngine.RequestType.FEEDBACK_POST, feedback)).get(0).get("feedbackHashId");

        // What the composer sends the service once the feedback is posted.
        ArrayList<LogType> logs = new ArrayList<>();
        logs.add(LogType.MAIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DumpUploadService.class)
                .putExtra("serviceCommand", "commandAddReport")
                .putExtra("feedbackHashId", id)
                .putParcelableArrayListExtra("logTypeOrdinalList", logs);
        // Creates the service and calls startCommand with flags 0 and start id 1, handing it the
        // intent once.
        Robolectric.buildService(DumpUploadService.class, intent).create().startCommand(0, 1);

        Map<String, Object> which = new HashMap<>();
        which.put("feedbackHashId", id);
        List<?> attachments = null;
        // Each pass idles the looper, waits 50 ms and asks for the detail again. The loop ends as
        // soon as the first row carries an attachments entry, or when 30 s have passed.
        for (long end = System.currentTimeMillis() + 30000; attachments == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            attachments = (List<?>) call(listener -> manager.request(listener, VocEngine.RequestType.FEEDBACKS_DETAIL, which)).get(0).get("attachments");
        }
        // One MAIN log type leads to exactly one attachment here.
        assertEquals(1, attachments.size());
        assertEquals("logs", ((Map<?, ?>) attachments.get(0)).get("name"));
    }
}
