package com.samsung.android.voc.gethelp.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.diagnosis.faq.FAQContentsTag;
import com.samsung.android.voc.diagnosis.faq.FAQLoadingCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.api.FeedbackHistoryType;
import com.samsung.android.voc.report.history.HistoryDataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerFeedbackTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Sends through the manager and runs the main looper (where the answers are posted) until the answer came. */
    private List<Map<String, Object>> call(java.util.function.Function<VocEngine.IListener, Integer> send) throws InterruptedException {
        List<Map<String, Object>> answer = new ArrayList<>();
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
        for (long end = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer within 30 s", done[0]);
        return answer;
    }

    @Test
    public void feedbackPostedThroughTheEngineShowsInTheHistoryAndTakesARating() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        ApiManagerImpl manager = (ApiManagerImpl) ApiManagerImpl.getInstance();

        AccountData account = new AccountData("sa-token", "user@example.com", "guid-9", "api.example", "auth.example",
                null, null, null, null);
        call(listener -> manager.requestCreateCareToken(RuntimeEnvironment.getApplication(), listener, false, account, "m1", "serial"));

        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "QNA");
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("type", type);
        feedback.put("body", "The screen flickers");
        String id = (String) call(listener -> manager.request(listener, VocEngine.RequestType.FEEDBACK_POST, feedback)).get(0).get("feedbackHashId");

        // The history list's own provider reads the page back.
        List<Map<String, Object>> history = new ArrayList<>();
        HistoryDataProvider provider = new HistoryDataProvider(new HistoryDataProvider.IHistoryListener() {
            @Override
            public void onException() {
            }

            @Override
            public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
            }

            @Override
            public void onPageLoaded(List<? extends Map<String, ?>> historyList, int page) {
                historyList.forEach(item -> history.add(new HashMap<>(item)));
            }
        }, FeedbackHistoryType.FEEDBACKS_HISTORY, null, 0);
        provider.requestNextPage();
        for (long end = System.currentTimeMillis() + 30000; history.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, history.size());
        assertEquals(id, history.get(0).get("feedbackHashId"));
        assertEquals("The screen flickers", history.get(0).get("body"));

        // A rating sent for it shows in its detail.
        Map<String, Object> rating = new HashMap<>();
        rating.put("feedbackHashId", id);
        rating.put("rating", 4);
        rating.put("ratingReason", "quick");
        call(listener -> manager.request(listener, VocEngine.RequestType.FEEDBACK_EVALUATION, rating));
        Map<String, Object> which = new HashMap<>();
        which.put("feedbackHashId", id);
        Map<String, Object> detail = call(listener -> manager.request(listener, VocEngine.RequestType.FEEDBACKS_DETAIL, which)).get(0);
        assertEquals(4, ((Map<?, ?>) detail.get("rating")).get("rating"));
    }

    /** A request the manager refuses (the get-help intro not agreed) is never sent: the diagnosis' FAQ load ends with an error instead of waiting for ever on its thread. */
    @Test
    public void aRequestTheManagerRefusesEndsWithAnError() {
        CommonData.getInstance().setSecondaryIntroChecked(false);
        Throwable refused = FAQLoadingCallable.createWithTag(FAQContentsTag.DIAGNOSTICS_REQUEST_FAQ)
                .subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).ignoreElement().blockingGet();
        assertTrue(String.valueOf(refused), refused instanceof VocHttpException);
    }
}
