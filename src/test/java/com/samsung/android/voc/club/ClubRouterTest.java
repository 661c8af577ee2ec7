/*
 * Checks that RouterCenter turns club web addresses into intents for native screens, reading the
 * target class and extras of each returned intent. setUp gives ContextProvider the application and
 * runs ClubController.init before any routing. Each address is built on
 * CommonConfig.SERVER_HOST_APP and routed through create, setPathParams and route.
 */
package com.samsung.android.voc.club;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClubRouterTest {

    @Before
    public void setUp() {
        // the club's preferences, login and config read the application context
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ClubController.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void clubWebAddressRoutesToItsNativeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = RouterCenter.create(app)
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/allpostsearch")
                .route();
        // The allpostsearch path maps to NewSearchActivity rather than to a web page.
        assertEquals(NewSearchActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** A member's photos address opens the works page on that member's works, not the reader's own. */
    @Test
    public void friendPhotoAddressOpensThatMembersWorks() {
        Intent works = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/photo/friendphoto/12").route();
        // The last path segment, 12 in /photo/friendphoto/12, becomes the frined_uid int extra,
        // and come_from_where is 1 for this route. Both default to 0 here, so a 0 would show a
        // missing extra.
        assertEquals(1, works.getIntExtra("come_from_where", 0));
        assertEquals(12, works.getIntExtra("frined_uid", 0));
    }

    /** A member's replies address opens the topics page on that member's replies. */
    @Test
    public void friendRepliesAddressOpensThatMembersReplies() {
        Intent replies = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/friendgalaxy/event/myreply?uid=8").route();
        // Here the member id comes from the uid query parameter, 8, not from a path segment.
        // SELECTED_REPLY is set true so the page opens on that member's replies.
        assertEquals(8, replies.getIntExtra("frined_uid", 0));
        assertEquals(true, replies.getBooleanExtra(com.samsung.android.voc.club.ui.mine.MyThemeActivity.SELECTED_REPLY, false));
    }
}
