/*
 * Robolectric tests of the screenshot viewer, reached once from the feedback composer and once
 * from an intent built by hand. The first test sets up app state and signs in through a token
 * request to a local server. It then installs camera and gallery packages, attaches a picture by
 * feeding a result back to the composer, taps its thumbnail and builds the viewer from the intent
 * that tap started. The second test gives the viewer a current path and a list of paths, one of
 * which is missing on disk. Both tests check the pager's page count and that the back button
 * finishes the viewer, and `tearDown` stops any server a test started.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotActivityTest {
    /**
     * Only the first test sets this field, so it is still null after the second test, which is why
     * `tearDown` checks it before stopping.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Depth-first, pre-order search that returns the first view that is an instance of `type`, or
     * null if none matches. The view itself is tested before its children, so a matching
     * `ViewGroup` is returned without looking inside it.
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
    public void aPictureAttachedInTheComposerOpensInTheViewerFromItsThumbnail() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // The composer is a signed-in member's: the account app holds the account, whose token is taken.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-viewer");
        grant.put("sa_token", "sa-token");
        boolean[] signedIn = {false};
        // The token request answers asynchronously. The listener sets the flag on any response,
        // whatever the status, so the loop below waits for an answer, not for a successful
        // sign-in.
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType type, int status, List<Map<String, Object>> data) {
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        // Polls for up to 30 seconds, idling the main looper each time so posted callbacks can
        // run. If time runs out, the test carries on without failing here.
        for (long end = System.currentTimeMillis() + 30000; !signedIn[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The permissions are granted up front so the attach flow does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        // the device's camera and gallery apps, which the attach choices show
        for (String app : new String[] {"com.sec.android.app.camera", "com.sec.android.gallery3d"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app;
            installed.applicationInfo = new ApplicationInfo();
            installed.applicationInfo.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(app, new ColorDrawable());
        }
        // Writes a real 4 by 4 PNG into the cache directory, so code that decodes the attached
        // file finds a valid image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);

        // `setup()` takes the composer through create, start and resume. The open-type extra is
        // passed as the enum's ordinal.
        ReportActivity composer = Robolectric.buildActivity(ReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal())).setup().get();
        // Waits, with the same 30-second bound as above, until the attach button has a click
        // listener, which shows that the composer has finished its setup.
        for (long end = System.currentTimeMillis() + 30000; !composer.findViewById(R.id.llPickAttach).hasOnClickListeners()
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // (taps within 600 ms of the screen's creation are dropped as double taps)
        Thread.sleep(700);
        composer.findViewById(R.id.llPickAttach).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The attach choices appear in a dialog, and the first `GridView` found in its decor view
        // holds them.
        GridView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        // Clicks the item at position 1. That choice starts an activity for a result, which is
        // read back below.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The pick activity is never run. Its result is fed straight back as `RESULT_OK` with a
        // file Uri to the picture, as if the user had chosen it.
        ShadowActivity.IntentForResult pick = shadowOf(composer).getNextStartedActivityForResult();
        shadowOf(composer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();

        // The picture's thumbnail opens the viewer on it.
        LinearLayout thumbnails = composer.findViewById(R.id.attachThumbnailList);
        // The picture is the only attachment, so its thumbnail is child 0.
        thumbnails.getChildAt(0).performClick();
        Intent viewer = shadowOf(composer).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), viewer.getComponent().getClassName());
        // Robolectric records started intents but does not launch them, so the viewer is built
        // from the recorded intent.
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One attachment gives one page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        activity.findViewById(R.id.backButton).performClick();
        // The back button finishes the viewer rather than navigating inside it.
        assertTrue(activity.isFinishing());
        // Closes the composer that was built earlier in this test.
        composer.finish();
    }

    @Test
    public void aTappedAttachmentOpensOnItsPageAndBackCloses() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(cache, "first.png");
        File second = new File(cache, "second.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", first);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", second);
        String gone = new File(cache, "removed.png").getPath();
        // As the composer's thumbnail opens it: the tapped path and all attached paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenShotActivity.class)
                .putExtra("currentPath", second.getPath())
                .putStringArrayListExtra("attachedFilePathArrayList",
                        new ArrayList<>(Arrays.asList(first.getPath(), gone, second.getPath())));
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A file no longer on disk gets no page; the tapped picture is the page shown.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Of first, removed and second, only first and second get pages, so second, the tapped
        // path, is at index 1.
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
