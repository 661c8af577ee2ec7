/*
 * Starts ContactUsNoticeListActivity under Robolectric and checks its Compose list through the
 * semantics tree. One test hands it a single internal in-app notice and finds the node showing its
 * title. It drains the intents started at launch, walks up to the nearest ancestor with a click
 * action and invokes that action. It then expects the next started activity to be the club's
 * LoginActivity. The other test starts the activity with no notice list and expects it to finish
 * at once.
 */
package com.samsung.android.voc.contactus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.inbox.notice.NoticeItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Contact us's notice list: the notices it is handed, a tap taking one's route; with none it closes. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsNoticeListActivityTest {

    /**
     * Searches depth-first, checking a node's own text list before its children in order; it
     * returns the first node with an exactly equal text, or null.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        // getOrNull gives null for nodes that have no Text property, such as containers.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString t : texts) if (t.getText().equals(text)) return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aTappedNoticeGoesToItsDetailsRoute() {
        // An ArrayList of Parcelable is the type putParcelableArrayListExtra takes.
        ArrayList<Parcelable> notices = new ArrayList<>();
        notices.add(new NoticeItem(7L, "Service hours", "Open on weekdays", null,
                NoticeItem.ContentType.INTERNAL, NoticeItem.ViewType.INAPP));
        // noticeList is the extra the activity is handed its notices under; the second test leaves
        // it out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUsNoticeListActivity.class)
                .putParcelableArrayListExtra("noticeList", notices);
        ActivityController<ContactUsNoticeListActivity> controller =
                Robolectric.buildActivity(ContactUsNoticeListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup compose = controller.get().findViewById(R.id.content_compose_view);
        // The Compose view's first child is its root, whose semantics owner gives the unmerged
        // tree, so the title text is on its own node instead of merged into the row.
        SemanticsNode root = ((ViewRootForTest) compose.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
        SemanticsNode title = find(root, "Service hours");
        assertNotNull(title);
        // what the screen's account check opened on its start is not the notice's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // Climbs from the title node to the first ancestor that carries an OnClick action, which
        // is the tapped row.
        SemanticsNode row = title;
        while (!row.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) row = row.getParent();
        ((Function0<Boolean>) row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // Lets the click's navigation run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow, the same queue drained above, so only intents
        // started after the tap remain.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        // signed out, the notice detail's route (voc://view/noticeDetail, the club's messages) asks for sign-in first
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        // Runs the activity through the rest of its lifecycle so it ends within this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void withNoNoticesTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUsNoticeListActivity.class);
        ActivityController<ContactUsNoticeListActivity> controller = Robolectric.buildActivity(ContactUsNoticeListActivity.class, intent).setup();
        // setup() has already run onCreate, onStart and onResume; with no noticeList extra the
        // activity is expected to be finishing by then.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
