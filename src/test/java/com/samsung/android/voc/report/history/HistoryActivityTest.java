/*
 * Drives the history screens against a StandInServer. A sent question appears in HistoryActivity
 * and is deleted from HistoryDetailActivity, and an upload retried after an expired token still
 * arrives. An answered feedback's file opens and its rating is sent, and an answered error report
 * is asked again in its thread. Retail staff feedback shows only in the retail history, an
 * unreachable server shows the network error, an answer's file is listed once on rebinding, and
 * without an account the history closes. Every test but the last starts with signInAndAsk, which
 * sets up the environment, starts the server, signs a member in and posts one question.
 */
package com.samsung.android.voc.report.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.R;
import com.sec.android.voc.router.ScRouter;

import java.util.ArrayList;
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

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Started by signInAndAsk or by the test itself, and replaced by a restarted one in the
     * expired-token test; tearDown stops whichever one is held then.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
    }

    /**
     * Sends one request and waits for either callback. It returns the rows, or an empty list on
     * null data or an exception, so a get(0) on that result throws.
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
        waitFor(() -> done[0]);
        return answer;
    }

    /**
     * Each pass idles the main looper and sleeps 20 ms; after 30 seconds the final assert
     * re-checks the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /** Signs an account in on the stand-in and sends a question as the composer does; gives its id. */
    private String signInAndAsk(String guid, String body) throws Exception {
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
        grant.put("sa_guid", guid);
        grant.put("sa_token", "sa-token");
        // The token answer is not read; call only waits until the request is done, so the question
        // below is posted as the signed-in member.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "QNA");
        type.put("categoryId", 1);
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("type", type);
        // As the composer sends it (FeedbackUploader): the question's title and body.
        Map<String, Object> question = new HashMap<>();
        question.put("title", "");
        question.put("body", body);
        feedback.put("question", question);
        // Returns the first response row's feedbackHashId; an empty answer throws
        // IndexOutOfBoundsException here.
        return (String) call(VocEngine.RequestType.FEEDBACK_POST, feedback).get(0).get("feedbackHashId");
    }

    @Test
    public void sentFeedbackShowsInTheListAndItsDetailDeletesIt() throws Exception {
        signInAndAsk("guid-history", "How do I turn off the sound of the keyboard?");

        // historyType 0 opens the list that holds the member's sent questions, as the assertions
        // below rely on.
        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("historyType", 0)).setup().get();
        RecyclerView historyView = list.findViewById(R.id.history_view);
        // The list holds a header and the feedback's row (a loading footer, not a row, before the answer); the row is tapped.
        waitFor(() -> historyView.getAdapter() != null && historyView.getAdapter().getItemCount() > 1
                && historyView.getAdapter().getItemViewType(1) == 0);
        RecyclerView.Adapter adapter = historyView.getAdapter();
        // Position 1 is built and bound by hand, then clicked; the row starts the detail for a
        // result, so the intent is taken from the for-result queue.
        RecyclerView.ViewHolder row = adapter.createViewHolder(historyView, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(HistoryDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, detailIntent).setup().get();
        // Waits until an attached row of the detail list shows the question's text; findView
        // searches only laid-out children, so this also waits for layout.
        waitFor(() -> {
            RecyclerView detailView = detail.findViewById(R.id.history_detail_view);
            View questionText = detailView == null ? null : findView(detailView, R.id.question_text);
            return questionText != null && ((TextView) questionText).getText().toString().contains("keyboard");
        });

        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A raw List array, since a generic array cannot be created; it carries the latest answer
        // out of the lambda.
        List<Map<String, Object>>[] left = new List[1];
        // Polls the server until no feedback is left; BooleanSupplier cannot throw checked
        // exceptions, so the interrupt is rethrown unchecked.
        waitFor(() -> {
            try {
                left[0] = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return left[0].isEmpty();
        });
    }

    /**
     * A picture sent as the composer sends it (an upload: multipart, chunked) with an access token
     * the server no longer takes: its 401 renews the care token and the upload is sent again, as
     * any request is; the history's row then opens the picture's feedback.
     */
    @Test
    public void aPictureSentWithAnExpiredTokenIsSentAgainAndItsDetailOpens() throws Exception {
        signInAndAsk("guid-picture", "How do I turn off the sound of the keyboard?");
        // the signed-in account, whose guid the token's renewal sends
        IDataManager<Object> account = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
        // The account data is process-wide, so the previous value is saved here and put back in
        // finally, even when the upload fails.
        Object accountBefore = account.getData();
        // The guid must be the one signInAndAsk signed in with, since the token renewal sends it.
        account.updateData(new AccountData("sa-token", "user@example.com", "guid-picture",
                "https://api.account.example", "https://auth.account.example", null, null, null, null));
        try {
            sendAPictureWithAnExpiredToken();
        } finally {
            account.updateData(accountBefore);
        }
    }

    private void sendAPictureWithAnExpiredToken() throws Exception {
        // the access token the app holds has expired on the server; its refresh token holds
        com.google.gson.JsonObject tokens = com.google.gson.JsonParser.parseString(server.heldTokens()).getAsJsonObject();
        tokens.add("access", new com.google.gson.JsonObject());
        // A fresh StandInServer is started and pointed at, then given the edited tokens.
        server.stop();
        server = StandInServer.start().pointProgramAtIt();
        server.holdTokens(tokens.toString());
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A small picture file in the cache dir, listed under images so the post goes out as an
        // upload.
        java.nio.file.Files.write(picture.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "ERROR");
        type.put("categoryId", 1);
        Map<String, Object> question = new HashMap<>();
        question.put("title", "");
        question.put("body", "The screen flickers after the update");
        Map<String, Object> report = new HashMap<>();
        report.put("type", type);
        report.put("question", question);
        report.put("images", java.util.Collections.singletonList(picture));
        // The first try is refused with 401; exactly one row comes back only if the token is
        // renewed and the upload is sent again.
        List<Map<String, Object>> sent = call(VocEngine.RequestType.FEEDBACK_POST, report);
        assertEquals(1, sent.size());
        Map<String, Object> held = new HashMap<>();
        held.put("feedbackHashId", sent.get(0).get("feedbackHashId"));
        // The detail's first attachment must be named photo.jpg, which shows the picture reached
        // the server in the resent request.
        List<?> attachments = (List<?>) call(VocEngine.RequestType.FEEDBACKS_DETAIL, held).get(0).get("attachments");
        assertEquals("photo.jpg", ((Map<?, ?>) attachments.get(0)).get("fileName"));

        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("historyType", 0)).setup().get();
        RecyclerView historyView = list.findViewById(R.id.history_view);
        waitFor(() -> historyView.getAdapter() != null && historyView.getAdapter().getItemCount() > 1
                && historyView.getAdapter().getItemViewType(1) == 0);
        RecyclerView.Adapter adapter = historyView.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(historyView, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> {
            RecyclerView detailView = detail.findViewById(R.id.history_detail_view);
            View questionText = detailView == null ? null : findView(detailView, R.id.question_text);
            return questionText != null && ((TextView) questionText).getText().toString().contains("flickers");
        });
    }

    @Test
    public void anAnsweredFeedbackOpenedFromItsLinkGivesItsFileAndIsRated() throws Exception {
        String id = signInAndAsk("guid-rating", "Why does the battery drain overnight?");
        java.nio.file.Path steps = java.nio.file.Files.write(
                new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "steps.txt").toPath(),
                "1. Settings 2. Lock screen".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Answers the question with a text and the file written above; assertTrue requires the
        // call to report success.
        assertTrue(server.answer(id, "Turn off the always-on display at night.", steps));
        AccountValidData.updateAccountValid(true, null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        Bundle arguments = new Bundle();
        // The link carries the feedback's id as parentHashId in its data bundle.
        arguments.putString("parentHashId", id);
        String link = "voc://view/history/detail";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(arguments).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(HistoryDetailActivity.class.getName(), started[0].getComponent().getClassName());

        // The answer is shown with its file and the rating row under it (rows: subheader, question,
        // subheader, answer, rating subheader, rating). The file's row opens its download link.
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, started[0]).setup().get();
        waitFor(() -> detail.findViewById(R.id.history_detail_view) != null
                && ((RecyclerView) detail.findViewById(R.id.history_detail_view)).getAdapter() != null
                && ((RecyclerView) detail.findViewById(R.id.history_detail_view)).getAdapter().getItemCount() >= 6);
        RecyclerView detailView = detail.findViewById(R.id.history_detail_view);
        // the question's subheader reads out its date alone when the feedback has no category
        waitFor(() -> detailView.getLayoutManager().findViewByPosition(0) != null);
        // Row 0's content description must equal the date text alone, with nothing else read out.
        assertEquals(((TextView) findView(detailView, R.id.question_date_time)).getText().toString(),
                detailView.getLayoutManager().findViewByPosition(0).getContentDescription().toString());
        waitFor(() -> findView(detailView, R.id.file_text) != null);
        TextView file = (TextView) findView(detailView, R.id.file_text);
        assertEquals("steps.txt", file.getText().toString());
        file.performClick();
        Intent[] opened = new Intent[1];
        // The file's link is started from the application context, so its intent is read from the
        // application's shadow.
        waitFor(() -> opened[0] != null || (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // Opens the download link and reads it whole; the content must be exactly the bytes
        // written to steps.txt above.
        try (java.io.InputStream in = new java.net.URL(opened[0].getDataString()).openStream()) {
            assertEquals("1. Settings 2. Lock screen", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }

        // Five stars are sent as the rating.
        detailView.scrollToPosition(5);
        waitFor(() -> findView(detailView, R.id.rate_button) != null);
        // The bar already reads five stars before the click, so the click sends that value.
        assertEquals(5, Math.round(((RatingBar) findView(detailView, R.id.ratingBar)).getRating()));
        findView(detailView, R.id.rate_button).performClick();

        Map<String, Object> held = new HashMap<>();
        held.put("feedbackHashId", id);
        Object[] rating = new Object[1];
        // Polls the detail until it holds a rating, a map whose rating entry is the stars sent.
        waitFor(() -> {
            try {
                rating[0] = call(VocEngine.RequestType.FEEDBACKS_DETAIL, held).get(0).get("rating");
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return rating[0] != null;
        });
        assertEquals(5, ((Number) ((Map<?, ?>) rating[0]).get("rating")).intValue());
    }

    /**
     * An answered error report of the member's phone is asked again from its detail: the composer
     * opens for the report's thread, and the question sent there belongs to that thread.
     */
    @Test
    public void anAnsweredErrorReportIsAskedAgainInItsThread() throws Exception {
        signInAndAsk("guid-ask-again", "How do I turn off the sound of the keyboard?");
        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "ERROR");
        type.put("categoryId", 1);
        Map<String, Object> question = new HashMap<>();
        question.put("title", "");
        question.put("body", "The phone restarts when the camera opens");
        Map<String, Object> report = new HashMap<>();
        report.put("type", type);
        report.put("question", question);
        // Posted as an ERROR report with productCategory PHONE, then answered, so its detail shows
        // the ask-again button.
        report.put("productCategory", "PHONE");
        String id = (String) call(VocEngine.RequestType.FEEDBACK_POST, report).get(0).get("feedbackHashId");
        assertTrue(server.answer(id, "Clear the camera's cache in the settings."));

        // the newest first: the report's row is the first under the header
        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("historyType", 0)).setup().get();
        RecyclerView historyView = list.findViewById(R.id.history_view);
        // More than two rows: the header and both feedbacks.
        waitFor(() -> historyView.getAdapter() != null && historyView.getAdapter().getItemCount() > 2);
        RecyclerView.Adapter adapter = historyView.getAdapter();
        // View type 0 is the row type the other tests wait for at position 1; with the newest
        // first, position 1 here is the error report.
        RecyclerView.ViewHolder row = adapter.createViewHolder(historyView, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;

        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, detailIntent).setup().get();
        // (the bottom buttons get their listener with the detail's list, once the detail is loaded)
        waitFor(() -> detail.findViewById(R.id.history_detail_view) != null
                && ((RecyclerView) detail.findViewById(R.id.history_detail_view)).getAdapter() != null
                && detail.findViewById(R.id.askAgain).isShown());
        View askAgain = detail.findViewById(R.id.askAgain);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        askAgain.performClick();
        // Ask-again asks for confirmation first; the positive button proceeds, and the composer is
        // started for a result.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent composer = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The composer must carry the report's id as parentHashId, which ties the new question to
        // the report's thread.
        assertEquals(id, composer.getStringExtra("parentHashId"));

        Activity ask = Robolectric.buildActivity(
                com.samsung.android.voc.report.feedback.askandreport.ReportActivity.class, composer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) ask.findViewById(R.id.editTextBody)).setText("It still restarts after clearing the cache");
        ((Toolbar) ask.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        List<Map<String, Object>>[] held = new List[1];
        waitFor(() -> {
            try {
                held[0] = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Three feedbacks: the first question, the report and the new question.
            return held[0].size() == 3;
        });
        // Position 0 is the newest, the new question; its body is trimmed before the comparison.
        Map<String, Object> again = held[0].get(0);
        assertEquals(id, again.get("parentHashId"));
        assertEquals("It still restarts after clearing the cache", ((Map<?, ?>) again.get("question")).get("body").toString().trim());
    }

    /**
     * A retail staff member's feedback: the retail link opens the composer as the staff's, whose
     * feedback is sent as a retail one with the category picked from its list; the retail history
     * lists it, and not the member's question sent before.
     */
    @Test
    public void staffFeedbackFromTheRetailLinkShowsInTheRetailHistoryOnly() throws Exception {
        signInAndAsk("guid-retail", "How do I turn off the sound of the keyboard?");
        AccountValidData.updateAccountValid(true, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        // route sends the retail link through ScRouter and returns the intent it starts.
        Intent composer = route(from, "voc://view/retailVoc");
        assertEquals(com.samsung.android.voc.report.feedback.askandreport.ReportActivity.class.getName(),
                composer.getComponent().getClassName());

        Activity report = Robolectric.buildActivity(
                com.samsung.android.voc.report.feedback.askandreport.ReportActivity.class, composer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar's title must be the retail one, marking the composer as the staff's.
        assertEquals(report.getString(R.string.retail_voc), ((Toolbar) report.findViewById(R.id.toolbar)).getTitle().toString());
        // the third of the staff's categories (client service) is picked from the category list
        report.findViewById(R.id.category).performClick();
        // find searches the latest popup's view tree for its ListView; performItemClick then picks
        // position 2, the third category.
        android.widget.ListView categories = find(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        categories.performItemClick(null, 2, categories.getItemIdAtPosition(2));
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) report.findViewById(R.id.editTextBody)).setText("Customers ask for the store's demo phones to be charged");
        ((Toolbar) report.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        Map<String, Object> retail = new HashMap<>();
        // The list request is filtered to retail feedbacks with types set to RETAIL.
        retail.put("types", "RETAIL");
        List<Map<String, Object>>[] sent = new List[1];
        waitFor(() -> {
            try {
                sent[0] = call(VocEngine.RequestType.FEEDBACKS_LIST, retail);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return !sent[0].isEmpty();
        });
        // Position 2 in the list must be sent as category id 3.
        assertEquals(3, ((Number) ((Map<?, ?>) sent[0].get(0).get("type")).get("categoryId")).intValue());

        // historyType travels here as a query parameter of the link; 4 opens the retail history.
        Intent historyIntent = route(from, "voc://view/history?historyType=4");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, historyIntent).setup().get();
        RecyclerView historyView = history.findViewById(R.id.history_view);
        waitFor(() -> historyView.getAdapter() != null && historyView.getAdapter().getItemCount() > 1
                && historyView.getAdapter().getItemViewType(1) == 0);
        RecyclerView.Adapter adapter = historyView.getAdapter();
        List<String> rows = new ArrayList<>();
        // Reads every row of type 0 from position 1 on, skipping the header and other row types,
        // as type text and question text joined by a colon.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != 0) continue;
            RecyclerView.ViewHolder row = adapter.createViewHolder(historyView, 0);
            adapter.bindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.type_text)).getText() + ": "
                    + ((TextView) row.itemView.findViewById(R.id.question_text)).getText());
        }
        // Exactly one row: the staff's feedback, not the question signInAndAsk posted.
        assertEquals(java.util.Collections.singletonList(history.getString(R.string.retail_voc)
                + ": Customers ask for the store's demo phones to be charged"), rows);
    }

    /**
     * Depth-first search in pre-order, the given view included; returns the first view of the
     * type, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Routes the link as the program does from the given screen; gives the screen it starts. */
    private static Intent route(Activity from, String link) throws InterruptedException {
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        // The first started intent is kept so waitFor's final check does not pop the queue again
        // and see null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Looks for the id in the RecyclerView's attached children only, in child order; rows not laid
     * out are not found, and null is returned then.
     */
    private static View findView(RecyclerView view, int id) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View found = view.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    /** A signed-in member's history with the server become unreachable shows the network error and its Wi-Fi link. */
    @Test
    public void withTheServerUnreachableTheHistoryShowsTheNetworkError() throws Exception {
        signInAndAsk("guid-history-down", "Where are my earlier questions?");
        // The server is stopped, yet the program is pointed at it again, so the history's requests
        // cannot reach it.
        server.stop();
        server.pointProgramAtIt();

        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("historyType", 0)).setup().get();
        // emptyTextView must show the network error text once the request fails, with the Wi-Fi
        // link visible beside it.
        TextView error = list.findViewById(R.id.emptyTextView);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.network_error_dialog_body), error.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.openWifiConfigTextView).getVisibility());
    }

    /** An answer's file is listed once, however often its row is bound again (as scrolling back does). */
    @Test
    public void anAnswersFileIsListedOnceWhenItsRowIsBoundAgain() throws Exception {
        String id = signInAndAsk("guid-answer-file", "Why does the battery drain overnight?");
        java.nio.file.Path steps = java.nio.file.Files.write(
                new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "steps.txt").toPath(),
                "1. Settings 2. Lock screen".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertTrue(server.answer(id, "Turn off the always-on display at night.", steps));
        AccountValidData.updateAccountValid(true, null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        Bundle arguments = new Bundle();
        arguments.putString("parentHashId", id);
        String link = "voc://view/history/detail";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(arguments).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, started[0]).setup().get();
        waitFor(() -> detail.findViewById(R.id.history_detail_view) != null
                && ((RecyclerView) detail.findViewById(R.id.history_detail_view)).getAdapter() != null
                && ((RecyclerView) detail.findViewById(R.id.history_detail_view)).getAdapter().getItemCount() >= 6);
        RecyclerView detailView = detail.findViewById(R.id.history_detail_view);
        // rows: subheader, question, subheader, answer, rating subheader, rating
        RecyclerView.Adapter adapter = detailView.getAdapter();
        // The same holder is bound twice at position 3, the answer row; the second bind must not
        // add another child to attachment_list.
        RecyclerView.ViewHolder answer = adapter.createViewHolder(detailView, adapter.getItemViewType(3));
        adapter.bindViewHolder(answer, 3);
        adapter.bindViewHolder(answer, 3);
        assertEquals(1, ((android.view.ViewGroup) answer.itemView.findViewById(R.id.attachment_list)).getChildCount());
    }

    /** Without a signed-in account the history closes and opens no list of its own. */
    @Test
    public void withoutAnAccountTheHistoryClosesWithoutItsList() throws Exception {
        // No account app or account is set up, and the secondary-intro flag is not set here.
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();

        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("historyType", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the posted work runs, the activity must be finishing, with no HistoryFragment
        // added under its simple class name.
        assertTrue(list.isFinishing());
        assertEquals(null, list.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getSimpleName()));
    }
}
