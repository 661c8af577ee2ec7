/*
 * Round-trips tokens through CareAuthDataManager and the default shared preferences. It checks
 * that the stored access token differs from the plain one. A second manager has no data until
 * loadCache restores the pair. Updating with an empty refresh token clears the data and removes
 * the stored refresh token.
 */
package com.samsung.android.voc.gethelp.common.data.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.voc.common.context.ContextProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CareAuthDataManagerTest {

    /**
     * Puts back RxJava's default io and single schedulers so later tests do not inherit the
     * trampoline.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.setIoSchedulerHandler(null);
        RxJavaPlugins.setSingleSchedulerHandler(null);
    }

    @Test
    public void tokensAreStoredEncryptedAndLoadedBackByTheNextManager() {
        // Trampoline runs work scheduled on io and single on the calling thread, so updateData's
        // write is done before the preferences are read.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);

        new CareAuthDataManager(app).updateData(new CareAuthData("access-1", "refresh-1"));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertNotEquals("access-1", preferences.getString("samsung_members_access_token", null));

        CareAuthDataManager next = new CareAuthDataManager(app);
        // A fresh manager holds no data until loadCache has run.
        assertNull(next.getData());
        next.loadCache().blockingGet();
        assertEquals(new CareAuthData("access-1", "refresh-1"), next.getData());

        next.updateData(new CareAuthData("access-2", ""));
        assertNull(next.getData());
        assertNull(preferences.getString("samsung_members_refresh_token", null));
    }
}
