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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /**
     * Depth-first, pre-order search that returns the view itself if it matches, otherwise the
     * first match among its children in index order. It returns null when no descendant matches.
     * For example, a group whose second child is an `EditText` returns that child.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theSurveyBannersLinkOpensTheSurveyThatIsAgreedAnsweredAndSubmitted() throws Exception {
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
        grant.put("sa_guid", "guid-survey");
        grant.put("sa_token", "sa-token");
        // Only `onServerResponse` sets the flag, so a token request that ends in an exception
        // leaves it false and `waitFor` fails after 30 s.
        boolean[] signedIn = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType type, int status, List<Map<String, Object>> data) {
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        waitFor(() -> signedIn[0]);
        AccountValidData.updateAccountValid(true, null);

        // As the community's survey banner opens it: the link with the banner's survey code.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        Bundle code = new Bundle();
        // The survey code travels in a `Bundle` handed to `performLink`, as the banner supplies
        // it, not as a query parameter of the link.
        code.putString("surveyCode", "S2");
        LinkCenter.getInstance().performLink(from, "voc://view/survey", code);
        Intent[] started = new Intent[1];
        // Caches the first started intent so that later polls, which would pop the next one or get
        // null, do not replace it.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(SurveyActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<SurveyActivity> controller = Robolectric.buildActivity(SurveyActivity.class, started[0]).setup();
        SurveyActivity activity = controller.get();
        // The agreement page: Next waits for the required term.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SurveyAgreementFragment);
        Fragment agreement = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Button next = agreement.requireView().findViewById(R.id.next_button);
        ViewGroup terms = agreement.requireView().findViewById(R.id.terms_layout);
        // Before anything is agreed there is exactly one term and Next is disabled.
        assertTrue(terms.getChildCount() == 1 && !next.isEnabled());
        // The term row is a data-bound item; clicking its label marks the term agreed, which in
        // turn enables Next.
        ItemSurveyAgreementBinding term = androidx.databinding.DataBindingUtil.getBinding(terms.getChildAt(0));
        term.label.performClick();
        waitFor(next::isEnabled);
        next.performClick();

        // The question page: the answer is typed and the survey submitted.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SurveyQueryListFragment);
        View list = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // Each pass measures and lays out the list at a fixed 1080 by 1920 size, so question rows
        // bound after the questions arrive exist as child views before the search looks for an
        // input field.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return find(list, EditText.class) != null;
        });
        find(list, EditText.class).setText("Faster answers");
        ((Button) list.findViewById(R.id.submit)).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }

    /** Recreated (turned) while the survey still loads, the survey shows its page once it arrives. */
    @Test
    public void recreatedWhileTheSurveyLoadsItShowsItsPageOnceTheSurveyArrives() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // The server delays its answers by the value given to `latency`, so the recreate below
        // happens while the survey request is still pending.
        server = StandInServer.start().pointProgramAtIt().latency(1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("surveyCode", "S2");
        // `recreate` runs right after `setup`, before the delayed answer has arrived.
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class, intent).setup().recreate().get();
        // The test passes once any fragment fills the container after the answer arrives.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
    }

    /** Restored after its process was ended, the question page asks for the questions again and shows them. */
    @Test
    public void restoredAfterItsProcessEndedTheQuestionPageShowsTheQuestions() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("surveyCode", "S2");
        ActivityController<SurveyActivity> first = Robolectric.buildActivity(SurveyActivity.class, intent).setup();
        waitFor(() -> first.get().getSupportFragmentManager().findFragmentById(R.id.container) != null);
        first.get().setSurveyQuestionList();
        Bundle saved = new Bundle();
        // The state is saved and the first activity is taken through pause, stop and destroy.
        // Building a new activity from the same intent with that bundle stands for a restart after
        // the process ended.
        first.saveInstanceState(saved).pause().stop().destroy();

        SurveyActivity restored = Robolectric.buildActivity(SurveyActivity.class, intent).setup(saved).get();
        // The container fragment is read right after `setup` without waiting, so it must exist
        // straight from the restored state.
        View list = restored.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return find(list, EditText.class) != null;
        });
    }

    /** With the server unreachable the survey shows the server error, whose OK closes it. */
    @Test
    public void withTheServerUnreachableTheSurveyShowsTheServerErrorWhoseOkClosesIt() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // Pointing the program at a server that has already been stopped makes the survey request
        // fail.
        server.stop();
        server.pointProgramAtIt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("surveyCode", "S2");
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        // The wait requires a showing `AlertDialog`, since the latest dialog may be absent or of
        // another type while the request is still failing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must be exactly the server-error string followed by the status in
        // parentheses, which is 0 here.
        assertEquals(activity.getString(R.string.server_error) + " (0)", ((android.widget.TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }
}
