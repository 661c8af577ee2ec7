package com.samsung.android.rewards.setting.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.GsonBuilder;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.initialize.RewardsInitializeActivity;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import stubs.server.StandInServer;
import unnamed.RewardsConfig;

/**
 * A KR member on a device sold in the US changes the rewards country: the screen offers the two
 * countries the server serves, the member (the server knows the account) confirms, the device signs
 * out of the server and rewards starts again in the US.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsCountryAndRegionActivityTest {
    /**
     * Started afresh for each test in setUp and stopped in tearDown; its base URL is where the
     * screen's network calls go.
     */
    private StandInServer server;
    private ConfigurationDataManager configuration;
    /**
     * The configuration held before the test replaces it through updateData, kept so tearDown can
     * write it back.
     */
    private ConfigurationData configurationBefore;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
        configuration = ConfigurationDataManager.getInstance();
        configurationBefore = configuration.getData();
    }

    @After
    public void tearDown() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The held data is written back through the private field to the value saved in setUp, and
        // removeCache is called afterwards.
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        field.set(configuration, configurationBefore);
        configuration.removeCache();
        // Each stored sign-in value and the current country are blanked so a later test starts
        // signed out. RewardsConfig and the URL manager are cleared before the server stops.
        PropertyUtil.getInstance(context).setUserId(context, "");
        PropertyUtil.getInstance(context).setUserDeviceId(context, "");
        PropertyUtil.getInstance(context).setAccessToken(context, "");
        PropertyPlainUtil.getInstance(context).setCurrentCountry("");
        RewardsConfig.getInstance().clear();
        UrlManager.clearURL();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 s, and idles the main looper after
        // each sleep so posted results run. The final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aMemberChangesTheCountryAndRewardsStartsAgainThere() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Replaces the configuration with one whose country is KR, parsed by a Gson that has the
        // AutoValue adapter factory registered.
        configuration.updateData(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"KR\",\"region\":\"AS\",\"supportLanguages\":[\"en\"]}}",
                        ConfigurationData.class));
        // The device's CSC country code reads US while the stored rewards country is KR, so the
        // screen is expected to list both countries as two radio buttons.
        ShadowSystemProperties.override("ro.csc.countryiso_code", "US");
        PropertyPlainUtil.getInstance(context).setCurrentCountry("KR");
        // Registers a member for this token in KR on the server. The returned id becomes the
        // stored user id and, with a -D1 suffix, the device id; the same token is stored so the
        // screen's calls act as that member.
        String member = server.joinRewards("token-country", "KR");
        PropertyUtil.getInstance(context).setUserId(context, member);
        PropertyUtil.getInstance(context).setUserDeviceId(context, member + "-D1");
        PropertyUtil.getInstance(context).setAccessToken(context, "token-country");

        RewardsCountryAndRegionActivity activity = Robolectric.buildActivity(RewardsCountryAndRegionActivity.class,
                new Intent(context, RewardsCountryAndRegionActivity.class)).setup().get();
        RadioGroup countries = activity.findViewById(R.id.country_radio_group);
        // The list fills asynchronously, so the test waits for exactly two buttons. Buttons are
        // found by their country tag, and KR, the stored country, starts checked.
        waitFor(() -> countries.getChildCount() == 2);
        RadioButton us = countries.findViewWithTag("US");
        assertTrue(((RadioButton) countries.findViewWithTag("KR")).isChecked());

        // A progress dialog shows before the confirmation, so the wait tells the two apart by a
        // visible positive button.
        us.performClick();
        // the confirmation (the progress shown meanwhile has no buttons)
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming should start the initialize screen with iso US, make the server record the
        // member's sign-out, and leave the stored user id empty.
        waitFor(() -> shadowOf(context).peekNextStartedActivity() != null);
        Intent restart = shadowOf(context).getNextStartedActivity();
        assertEquals(RewardsInitializeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("US", restart.getStringExtra("iso"));
        assertTrue("the device signed out of the server", server.rewardsSignedOut(member));
        assertEquals("", PropertyUtil.getInstance(context).getUserId(context));
    }
}
