package com.samsung.android.voc.app.bixby.homecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.CardContentProvider;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManagerLegacy;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeCardSignedInTest {
    private StandInServer server;
    private SharedPreferences stored;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        // the account manager is one a process: it forgets the account again
        SamsungAccountAuthDataManager.getInstance().updateData(null);
        if (stored != null) waitFor(() -> stored.getAll().isEmpty());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    private static List<Map<String, Object>> call(Function<VocEngine.IListener, Integer> send) throws InterruptedException {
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
        waitFor(() -> done[0]);
        return answer;
    }

    /**
     * A signed-in member whose question was answered: the host's update of the feedback card gets
     * the card with the question and a tap that opens its detail.
     */
    @Test
    public void feedbackCardOfASignedInMemberShowsTheAnsweredQuestion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = StandInServer.start().pointProgramAtIt();

        // signed in on the device's account app, whose data the program holds, with a members token
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        AccountData account = new AccountData("sa-token", "user@example.com", "guid-card",
                "https://api.example.com", "https://auth.example.com", null, null, "GB", null);
        SamsungAccountAuthDataManager.getInstance().updateData(account);
        Field legacy = SamsungAccountAuthDataManager.class.getDeclaredField("legacyManager");
        legacy.setAccessible(true);
        Field preferences = SamsungAccountAuthDataManagerLegacy.class.getDeclaredField("mPreferences");
        preferences.setAccessible(true);
        stored = (SharedPreferences) preferences.get(legacy.get(SamsungAccountAuthDataManager.getInstance()));
        waitFor(() -> stored.contains("country_code"));
        ApiManagerImpl manager = (ApiManagerImpl) ApiManagerImpl.getInstance();
        call(listener -> manager.requestCreateCareToken(listener, false));

        // a question, as the composer sends it, answered by the support
        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "QNA");
        type.put("subType", "NONE");
        Map<String, Object> question = new HashMap<>();
        question.put("title", "");
        question.put("body", "Why does the battery drain at night?");
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("type", type);
        feedback.put("question", question);
        String id = (String) call(listener -> manager.request(listener, VocEngine.RequestType.FEEDBACK_POST, feedback))
                .get(0).get("feedbackHashId");
        assertTrue(server.answer(id, "Turn off the background sync"));

        app.sendBroadcast(new Intent(CardContentProvider.ACTION_UPDATE).setPackage(app.getPackageName())
                .putExtra(CardContentProvider.EXTRA_CARD_IDS, new int[] {459041245}));
        Intent[] card = {null};
        waitFor(() -> (card[0] = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> CardContentManager.ACTION_CARD_CONTENT.equals(i.getAction())).findFirst().orElse(null)) != null);

        assertEquals(459041245, card[0].getIntExtra("id", 0));
        Bundle fields = card[0].getBundleExtra("fields");
        assertEquals("Why does the battery drain at night?", fields.getBundle("tag_data_8").getString("text"));
        Intent detail = fields.getBundle("tag_data_12").getParcelable("intent");
        assertNotNull(detail);
        assertEquals("voc://view/history/detail", detail.getDataString());
        assertEquals(id, detail.getStringExtra("parentHashId"));
        assertEquals("QNA", detail.getStringExtra("historyDetailType"));
    }
}
