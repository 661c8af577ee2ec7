/*
 * Checks a start for a member who has already joined rewards in the members country, run under
 * Robolectric against a StandInServer. setUp starts that server, points UrlManager at it and
 * records the members configuration as it was. The test sets the members country to KR, registers
 * the member on the server directly, stores the member's id and marks RewardsConfig as joined in
 * KR at the current address. It then builds RewardsInitializeActivity from a link and idles the
 * main looper until the activity finishes. tearDown writes the configuration back by reflection,
 * blanks the stored id and countries, clears RewardsConfig and the URL, and stops the server.
 */
package com.samsung.android.rewards.initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;

import java.lang.reflect.Field;

import com.samsung.android.rewards.setting.RewardsSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.RewardsConfig;

/**
 * A member who already joined in the members country starts rewards from its link: the start checks
 * the service and its countries, syncs the member's points with the server and ends with RESULT_OK,
 * asking nothing of the account.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsInitializeJoinedTest {
    private StandInServer server;
    private ConfigurationDataManager configuration;
    /**
     * tearDown writes this back into the manager's private field, because the test replaces the
     * configuration with updateData.
     */
    private ConfigurationData configurationBefore;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        GlobalDataManager.create(context);
        configuration = ConfigurationDataManager.getInstance();
        configurationBefore = configuration.getData();
    }

    @After
    public void tearDown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The field is set directly, and the cache is removed after it, so the next test reads the
        // configuration as setUp found it.
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        field.set(configuration, configurationBefore);
        configuration.removeCache();
        PropertyUtil.getInstance(context).setUserId(context, "");
        PropertyPlainUtil.getInstance(context).setCurrentCountry("");
        PropertyPlainUtil.getInstance(context).setSupportCountry("");
        RewardsConfig.getInstance().clear();
        UrlManager.clearURL();
        server.stop();
    }

    @Test
    public void joinedMemberStartCompletes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the members configuration's country is the one the member joined rewards in
        configuration.updateData(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"KR\",\"region\":\"AS\",\"supportLanguages\":[\"ko\"]}}",
                        ConfigurationData.class));
        // The member is joined on the server before the start, so the start finds it already
        // joined and is not expected to join it again.
        String userId = server.joinRewards("account-token", "KR");
        PropertyUtil.getInstance(context).setUserId(context, userId);
        // The joined address is the one setUp gave UrlManager, so it matches the address the start
        // will use.
        RewardsConfig.getInstance().setJoined("KR", UrlManager.getBaseURL(context));

        // The link's iso=KR equals the members country KR.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungrewards://launch?action=settings&iso=KR"))
                .setClass(context, RewardsInitializeActivity.class);
        RewardsInitializeActivity activity =
                Robolectric.buildActivity(RewardsInitializeActivity.class, link).setup().get();
        // Up to 500 rounds of idling, with 20 ms sleeps while the activity is still running: about
        // ten seconds for the off-thread network work to post back.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // One more idle lets work posted while finishing run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no sign-in is asked for: the link goes on to its settings", RewardsSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("the server's support list is kept", "KR,US,GB,CN",
                PropertyPlainUtil.getInstance(context).getSupportCountry());
    }
}
