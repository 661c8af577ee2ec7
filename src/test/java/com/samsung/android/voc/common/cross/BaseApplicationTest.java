/*
 * Boots the app under Robolectric as a BaseApplication subclass that registers two
 * ModuleLifecycleAware observers. It then checks that creating and destroying one activity reaches
 * them in registration order. The static list heard collects each callback. The second observer
 * overrides only onActivityCreated, so it adds nothing on destroy. The dispatcher singleton is
 * cleared after each test so registered observers do not carry over.
 */
package com.samsung.android.voc.common.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.lifecycle.ILifecycleDispatcher;
import com.samsung.android.voc.common.lifecycle.LifecycleDispatcherImpl;
import com.samsung.android.voc.common.lifecycle.ModuleLifecycleAware;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.ModuleApp.class)
public class BaseApplicationTest {
    /**
     * Static so that the application, which Robolectric builds before the test body runs, and the
     * test read the same list.
     */
    static final List<String> heard = new ArrayList<>();

    public static class ModuleApp extends BaseApplication {
        @Override
        protected void addModuleAwareObserver(ILifecycleDispatcher lifecycleDispatcher) {
            // Emptied at registration because a new application is created for each test while the
            // static list outlives it.
            heard.clear();
            lifecycleDispatcher.addObserver(new ModuleLifecycleAware() {
                @Override
                public void onActivityCreated(Activity activity, Bundle saveInstanceState) {
                    heard.add("first: created");
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    heard.add("first: destroyed");
                }

                @Override
                public void onAllActivityDestroyed(Activity activity) {
                    heard.add("first: all destroyed");
                }
            });
            // Registered after the first observer, so its entry is expected second on create.
            lifecycleDispatcher.addObserver(new ModuleLifecycleAware() {
                @Override
                public void onActivityCreated(Activity activity, Bundle saveInstanceState) {
                    heard.add("second: created");
                }
            });
        }
    }

    @After
    public void clear() {
        LifecycleDispatcherImpl.Companion.getInstance().clear();
    }

    @Test
    public void startedAppHandsActivityEventsToItsModulesInOrder() {
        // The application Robolectric started must be the one BaseApplication exposes as its
        // instance, and its startup must have initialized CommonData.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.Companion.getInstance());
        assertTrue(CommonData.getInstance().isInitialized());

        // A single create and destroy of the only activity; the expected list has
        // onAllActivityDestroyed fire after onActivityDestroyed.
        Robolectric.buildActivity(Activity.class).create().destroy();

        assertEquals(Arrays.asList("first: created", "second: created", "first: destroyed", "first: all destroyed"), heard);
    }
}
