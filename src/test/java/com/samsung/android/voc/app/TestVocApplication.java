package com.samsung.android.voc.app;

import com.samsung.android.voc.common.context.ContextProvider;

import java.lang.reflect.Field;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The program's Application as the tests run it (robolectric.properties). A device makes one
 * Application a process, so the context provider keeps the first context it is given; the tests
 * make a new Application for each test in one JVM, so each points the provider at its own first,
 * and the account token manager that the Application makes once is made anew for it.
 * Likewise the data initialization that a process runs once starts idle in each test: a run that
 * an earlier test left in flight (its answer posted to a main looper that was reset since) would
 * keep every later screen waiting on it.
 */
public class TestVocApplication extends VocApplication {
    @Override
    public void onCreate() {
        ContextProvider.setApplicationContext(this);
        setStatic(com.samsung.android.voc.common.account.auth.AuthManager.class, "INSTANCE", null);
        super.onCreate();
        com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer.clear();
        idle(com.samsung.android.voc.gethelp.common.network.InitManager.Companion.getInstance());
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(Observable initManager) {
        try {
            Field state = initManager.getClass().getDeclaredField("processState");
            state.setAccessible(true);
            ((AtomicInteger) state.get(initManager)).set(0);
            initManager.deleteObservers();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
