package com.samsung.android.voc.club.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.star.CheckLoginTabLayout;
import com.samsung.android.voc.club.ui.main.star.StarFragment;
import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/** The main screen's Explore, Star and Shop tabs, each opened by the main screen's tab link. */
@RunWith(RobolectricTestRunner.class)
public class ClubMainTabsTest {
    private StandInServer server;
    private String[] bases;

    private org.robolectric.android.controller.ActivityController<? extends Activity> main;

    /** the usability log manager (one a process) before the test: the main screen makes it with the program's uploader */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        usabilityLogBefore = usabilityLog().get(null);
        // the main screen's tabs keep their pages until a main screen closes (its onDestroy
        // resets them); one that another test left open would hand its pages on
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    private static java.lang.reflect.Field usabilityLog() throws NoSuchFieldException {
        java.lang.reflect.Field field = com.samsung.android.voc.common.usabilitylog.UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        com.samsung.android.voc.club.route.ClubController.getInstance().setAccountBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        usabilityLog().set(null, usabilityLogBefore);
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || view instanceof TextView && ((TextView) view).getText().toString().contains(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the main screen on the tab the link names, with the club pointed at the stand-in server. */
    private Activity openTab(String tab) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // past the first run, as the disclaimer's agree leaves it
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        if (server == null) server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        ClubInitializer.initClub(app);

        String link = "voc://view/normalMain?tab=" + tab;
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        return main.get();
    }

    /**
     * The Explore tab's feed shows the club's icon row, a tap on an icon opening the screen its
     * link names, and the posts the club holds, with their authors.
     */
    @Test
    public void exploreTabShowsTheClubsPosts() throws Exception {
        Activity home = openTab("EXPLORE");
        View root = home.getWindow().getDecorView();
        RecyclerView feed = await(() -> {
            RecyclerView list = find(root, RecyclerView.class, null);
            return list != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        assertNotNull(feed);
        TextView icon = await(() -> find(root, TextView.class, "Photo board"));
        assertNotNull(icon);
        assertNotNull(find(root, TextView.class, "Star pictures"));
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ((View) icon.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.samsung.android.voc.club.ui.photo.PhotoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the posts come last, below the feed's banners, notices and icons
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        assertNotNull(await(() -> find(root, TextView.class, "Battery drain after the beta update")));
        assertNotNull(find(root, TextView.class, "tester"));
    }

    /** The Star tab opens on its recommended pictures, with the club's topics as its tabs. */
    @Test
    public void starTabShowsTheRecommendedPictures() throws Exception {
        Activity home = openTab("STAR_SPACE");
        View root = home.getWindow().getDecorView();
        TextView picture = await(() -> find(root, TextView.class, "Stars over the bay"));
        assertNotNull(picture);
        // on the page, not squeezed out of it
        assertTrue(picture.getGlobalVisibleRect(new android.graphics.Rect()));
        TextView topic = find(root, TextView.class, "Night sky");
        assertNotNull(topic);
        // a topic's tab shows its title alone (its view held the page's views too)
        assertEquals(1, ((ViewGroup) topic.getParent()).getChildCount());
    }

    /** The Star tab, its view made again as the main screen's pager does on a tab switch, keeps its two pages. */
    @Test
    public void starTabKeepsItsTwoPagesWhenItsViewIsMadeAgain() throws Exception {
        Activity home = openTab("STAR_SPACE");
        assertNotNull(await(() -> find(home.getWindow().getDecorView(), TextView.class, "Stars over the bay")));
        FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        Fragment star = null;
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof StarFragment) star = fragment;
        }
        assertNotNull(star);
        fragments.beginTransaction().detach(star).commitNow();
        fragments.beginTransaction().attach(star).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = star.getView().findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
    }

    /**
     * The Shop tab loads the shop's sign-in page, which shows a visitor the offers; the shop asking
     * a member who is not signed in to sign in opens the club's sign-in.
     */
    @Test
    public void shopTabLoadsTheShopAndAsksForSignIn() throws Exception {
        Activity home = openTab("SHOP");
        Application app = RuntimeEnvironment.getApplication();
        WebView web = await(() -> find(home.getWindow().getDecorView(), WebView.class, null));
        assertNotNull(web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // the shop's sign-in page on the shop's server that the setting names (the stand-in)
        String shop = System.getProperty(StandInServer.SHOP_PROPERTY);
        assertTrue(loaded, loaded.startsWith(shop + "/user/communityLogin?backUrl=" + shop + "/promotion/members-exclusive-offer"));
        // that page asks whether a member is signed in; none is: the offers load as a visitor's
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "action://smembers.loginStatus?callbackUrl=" + shop + "/promotion/members-exclusive-offer"));
        assertEquals(shop + "/promotion/members-exclusive-offer?isGalaxyAppLogin=false", shadowOf(web).getLastLoadedUrl());

        Intent opened;
        while ((opened = shadowOf(app).getNextStartedActivity()) != null) { }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "action://smembers.callLogin?callbackUrl=https://shop.example/offer"));
        shadowOf(Looper.getMainLooper()).idle();
        opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A signed-in member whom the shop asks to sign in is asked once to authorize the shop's
     * sign-in: agreeing loads the shop's page with the member's id, and the shop asks no more.
     */
    @Test
    public void shopAsksASignedInMemberOnceToAuthorizeItsSignIn() throws Exception {
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        com.samsung.android.voc.common.account.SamsungAccountBean account = new com.samsung.android.voc.common.account.SamsungAccountBean();
        account.setUserId("account-7");
        com.samsung.android.voc.club.route.ClubController.getInstance().setAccountBean(account);
        Activity home = openTab("SHOP");
        WebView web = await(() -> find(home.getWindow().getDecorView(), WebView.class, null));
        assertNotNull(web);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "action://smembers.callLogin?callbackUrl=https://shop.example/offer"));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(com.samsung.android.voc.club.ui.main.shop.ShopAuthorizedLoginActivity.class.getName(),
                asked.intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.samsung.android.voc.club.ui.main.shop.ShopAuthorizedLoginActivity> dialog =
                Robolectric.buildActivity(com.samsung.android.voc.club.ui.main.shop.ShopAuthorizedLoginActivity.class, asked.intent).setup();
        Activity authorize = dialog.get();
        authorize.findViewById(R.id.tv_agree_login).performClick();
        assertTrue(authorize.isFinishing());
        shadowOf(home).receiveResult(asked.intent, shadowOf(authorize).getResultCode(), shadowOf(authorize).getResultIntent());
        dialog.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://shop.example/offer?guid="));

        while (shadowOf(home).getNextStartedActivityForResult() != null) { }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "action://smembers.callLogin?callbackUrl=https://shop.example/cart"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://shop.example/cart?guid="));
    }

    /** Views of this id that show the text, the first found. */
    private static TextView find(View view, int id, String text) {
        if (view.getId() == id && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Activity openFollowingTab() throws Exception {
        Activity home = openTab("STAR_SPACE");
        CheckLoginTabLayout tabs = await(() -> find(home.getWindow().getDecorView(), CheckLoginTabLayout.class, null));
        tabs.selectTab(tabs.getTabAt(0));
        return home;
    }

    /**
     * A member followed from the Star tab's suggestions shows each of their pictures on its Following
     * page (the list had a wrap-content frame and showed its first row alone).
     */
    @Test
    public void aMemberFollowedShowsTheirPicturesOnTheFollowingPage() throws Exception {
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        Activity home = openFollowingTab();
        // no one followed yet: the other members are suggested
        TextView suggested = await(() -> find(home.getWindow().getDecorView(), R.id.club_tv_sign, "tester"));
        assertNotNull(suggested);
        TextView follow = ((View) suggested.getParent()).findViewById(R.id.club_tv_follows);
        follow.performClick();
        String followed = home.getString(R.string.club_star_has_follows);
        // the button turns to "followed"; a string another sign-in posts on the club's bus reloads the
        // page at any time, and the reloaded page shows the followed member's pictures instead
        assertNotNull(await(() -> {
            TextView button = find(home.getWindow().getDecorView(), R.id.club_tv_follows, followed);
            return button != null ? button : find(home.getWindow().getDecorView(), R.id.club_tv_content, "Stars over the bay");
        }));

        main.pause().stop().destroy();
        HomeTab.Companion.resetTabs();
        Activity again = openFollowingTab();
        TextView first = await(() -> find(again.getWindow().getDecorView(), R.id.club_tv_content, "Stars over the bay"));
        assertNotNull(first);
        // the list takes the page's height, and each picture's row stands in it as the list scrolls to it
        RecyclerView list = again.findViewById(R.id.club_star_follows_rv);
        assertTrue(list.getHeight() > 0);
        assertTrue(list.findContainingItemView(first).getTop() < list.getHeight());
        list.scrollToPosition(1);
        TextView second = await(() -> find(again.getWindow().getDecorView(), R.id.club_tv_content, "Moonrise over the harbour"));
        assertNotNull(second);
        View row = list.findContainingItemView(second);
        assertTrue(row.getTop() < list.getHeight() && row.getBottom() > 0);
    }
}
