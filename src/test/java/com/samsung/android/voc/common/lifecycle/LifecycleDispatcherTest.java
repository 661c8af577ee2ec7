package com.samsung.android.voc.common.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleDispatcherTest {

    @After
    public void clear() {
        LifecycleDispatcherImpl.Companion.getInstance().clear();
    }

    @Test
    public void modulesHearEachEventOnceInTheOrderTheyRegistered() {
        List<String> heard = new ArrayList<>();
        ModuleLifecycleAware app = new ModuleLifecycleAware() {
            @Override
            public void onApplicationCreated(Application application) {
                heard.add("app created");
            }
        };
        ModuleLifecycleAware report = new ModuleLifecycleAware() {
            @Override
            public void onApplicationCreated(Application application) {
                heard.add("report created");
            }

            @Override
            public void onTaskRootActivityCreated(Activity activity, Bundle saveInstanceState) {
                heard.add("report task root");
            }
        };
        LifecycleDispatcherImpl dispatcher = LifecycleDispatcherImpl.Companion.getInstance();
        dispatcher.addObserver(app);
        dispatcher.addObserver(report);
        dispatcher.addObserver(app);

        dispatcher.onApplicationCreated(RuntimeEnvironment.getApplication());
        dispatcher.onTaskRootActivityCreated(Robolectric.buildActivity(Activity.class).get(), null);

        List<String> expected = new ArrayList<>();
        expected.add("app created");
        expected.add("report created");
        expected.add("report task root");
        assertEquals(expected, heard);
    }
}
