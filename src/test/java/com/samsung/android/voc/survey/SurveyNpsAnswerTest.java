package com.samsung.android.voc.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.survey.databinding.ItemSurveyAgreementBinding;
import com.sec.android.voc.router.ScRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/** A survey's score question (NPS): the score tapped last is the one sent. */
@RunWith(RobolectricTestRunner.class)
public class SurveyNpsAnswerTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // Idling before the reset lets any posted answer arrive first, so it cannot set the
        // account state again after it has been cleared.
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
    }

    /**
     * Polls for up to 30 s, idling the main looper and sleeping 20 ms between checks, then asserts
     * the condition once more.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void theScoreTappedLastIsTheOneSent() throws Exception {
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
        grant.put("sa_guid", "guid-nps");
        grant.put("sa_token", "sa-token");
        // Only a server response sets this flag; a failed sign-in leaves `waitFor` to time out.
        boolean[] signedIn = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType type, int status, List<Map<String, Object>> data) {
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        waitFor(() -> signedIn[0]);
        AccountValidData.updateAccountValid(true, null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        Bundle code = new Bundle();
        code.putString("surveyCode", "S3");
        LinkCenter.getInstance().performLink(from, "voc://view/survey", code);
        Intent[] started = new Intent[1];
        // The first started intent is kept once found, so later polls do not consume the
        // started-activity queue.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class, started[0]).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SurveyAgreementFragment);
        View agreement = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // Clicking the first term's label agrees to it, which is what enables Next.
        ItemSurveyAgreementBinding term = androidx.databinding.DataBindingUtil.getBinding(((android.view.ViewGroup) agreement.findViewById(R.id.terms_layout)).getChildAt(0));
        term.label.performClick();
        Button next = agreement.findViewById(R.id.next_button);
        waitFor(next::isEnabled);
        next.performClick();

        // The question page: 3 tapped, then 8.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SurveyQueryListFragment);
        View list = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // Measuring and laying out at 1080 by 1920 on each pass makes the score buttons exist as
        // views once the questions have been bound.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.point3) != null;
        });
        // Both buttons share one `RadioGroup`, their common parent, so the second tap replaces the
        // first and the group reports only 8 as checked.
        list.findViewById(R.id.point3).performClick();
        list.findViewById(R.id.point8).performClick();
        assertEquals(R.id.point8, ((RadioGroup) list.findViewById(R.id.point8).getParent()).getCheckedRadioButtonId());
        ((Button) list.findViewById(R.id.submit)).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        // the terms agreed, then the responses
        List<JsonObject> sent = server.surveyAnswers("guid-nps");
        // Exactly two entries: index 0 is the agreed terms, index 1 the responses.
        assertEquals(2, sent.size());
        assertEquals("responses", sent.get(1).get("kind").getAsString());
        assertEquals("S3", sent.get(1).get("surveyCode").getAsString());
        JsonArray answers = sent.get(1).getAsJsonArray("answers");
        // One answer holding one score entry. The expected score is 8 from the last tap, not 3,
        // under the entry id 21.
        assertEquals(1, answers.size());
        JsonArray scores = answers.get(0).getAsJsonObject().getAsJsonArray("answer");
        assertEquals(1, scores.size());
        assertEquals(21, scores.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(8, scores.get(0).getAsJsonObject().get("score").getAsInt());
    }
}
