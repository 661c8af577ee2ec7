package com.samsung.android.voc.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.util.CommonUtils;
import com.samsung.android.voc.diagnosis.wearable.datastore.WearableDeviceDataSerializerKt;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.lang.reflect.Field;
import java.util.Observable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The program's Application as the tests run it (robolectric.properties). A device makes one
 * Application a process, so the context provider keeps the first context it is given; the tests
 * make a new Application for each test in one JVM, so each points the provider at its own first,
 * and the account token manager that the Application makes once is made anew for it.
 * Likewise the data initialization that a process runs once starts idle in each test: a run that
 * an earlier test left in flight (its answer posted to a main looper that was reset since) would
 * keep every later screen waiting on it.
 * A screen that a test leaves open stays the process's current screen (a deep-link opponent such
 * as the screenshot viewer then keeps every later start from dispatching its link), and an
 * account validity that a test posted stays too: each test starts without them, as a new process.
 * The wearable results store is one a process too, and it runs an update's change in the caller's
 * context: the clean-up of old results that a screen starts on the main thread waits there, and as
 * the main looper's queue is dropped after each test, the store would wait for ever, and every later
 * test's store call with it. So each test ends with the store done with what the test left.
 * The local broadcast manager is one a process too: the receivers that each earlier test's start
 * registered would all take a later broadcast, each sending its own request from a worker that
 * waits for the answer, until every worker of the shared pool waited and no request could run.
 * Each test starts with none, and ends once the workers it started are done with their answers
 * (which come through the main looper, whose queue is dropped after the test).
 * The rewards SDK that the club's set-up starts is one a process too: each test starts it anew, and
 * a token request that an earlier test left waiting would hold back every later one.
 * Each test ends once its token request has its answer.
 * Its http(s) URLs open with the device's own handlers (useDeviceUrlHandlers).
 * The program's crash handler ends the process, here the JVM and every later test: each test's start
 * sets it aside for one that prints the crash and fails the test it came in.
 * Compose's main-thread dispatcher is one a process too: it posts its run to the main looper once
 * and takes further work without posting again until that run comes. A run a test left posted was
 * dropped with the main looper's queue, so every later compose screen's work (its recomposition,
 * the snapshot changes it draws) waited on it for ever: each test posts such a run again.
 */
public class TestVocApplication extends VocApplication {
    /**
     * The handler a device's process starts with, under the program's own: it reports what no one
     * caught. The program installs its handler once a process, over the one it finds; each test's
     * Application installs it again, so each test starts from this one rather than from the
     * handlers of every earlier test (the first of which found none, and threw on chaining to it).
     */
    private static final Thread.UncaughtExceptionHandler PLATFORM_HANDLER = (thread, throwable) -> {
        System.err.println("FATAL EXCEPTION: " + thread.getName());
        throwable.printStackTrace();
    };
    /** What a thread threw and no one caught during this test (the program's crash handler ends the process: the JVM). */
    private static volatile Throwable crash;
    private int busyAtStart;

    @Override
    public void onCreate() {
        ContextProvider.setApplicationContext(this);
        setStatic(com.samsung.android.voc.common.account.auth.AuthManager.class, "INSTANCE", null);
        // what screens an earlier test left open keep in the process (its device would have ended it)
        CommonUtils.clear();
        CommonUtils.resetPendingData();
        AccountValidData.resetAccountValid();
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(com.samsung.android.sdk.rewardssdk.RewardsSDK.class, "appContext", null);
        setStatic(com.samsung.android.sdk.rewardssdk.RewardsSDK.class, "aidlAvailable", false);
        Class<?> tokens = classNamed("com.samsung.android.sdk.rewardssdk.AccessTokenManager");
        setStatic(tokens, "instance", null);
        setStatic(tokens, "requesting", false);
        // the rewards preference holders keep the first context's preferences (an earlier test's sign-in and token expiry)
        setStatic(com.samsung.android.rewards.common.util.PropertyPlainUtil.class, "mProperties", null);
        setStatic(com.samsung.android.rewards.common.property.PropertyPlainUtil.class, "mProperties", null);
        setStatic(com.samsung.android.rewards.common.utils.property.PropertyPlainUtil.class, "mProperties", null);
        // and the country they resolved, cached a process (an earlier test's country was this test's current one)
        com.samsung.android.rewards.common.util.CountryUtilsKt.clearCurrentCountry();
        com.samsung.android.rewards.common.utils.RewardsCountryUtilsKt.clearCurrentCountry();
        resumeComposeDispatcher();
        busyAtStart = ((ThreadPoolExecutor) SMExecutor.realExecutor()).getActiveCount();
        Thread.setDefaultUncaughtExceptionHandler(PLATFORM_HANDLER);
        useDeviceUrlHandlers();
        super.onCreate();
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            crash = throwable;
            PLATFORM_HANDLER.uncaughtException(thread, throwable);
        });
        com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer.clear();
        idle(com.samsung.android.voc.gethelp.common.network.InitManager.Companion.getInstance());
    }

    @Override
    public void onTerminate() {
        Deferred<?> settled = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, done) -> WearableDeviceDataSerializerKt.getWearableDeviceDataStore(this).updateData((data, same) -> data, done));
        for (int i = 0; !settled.isCompleted(); i++) {
            if (i == 2000) {
                throw new IllegalStateException("the wearable store did not finish what this test left it");
            }
            if (i >= 10) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000L);
        }
        ThreadPoolExecutor workers = (ThreadPoolExecutor) SMExecutor.realExecutor();
        for (int i = 0; workers.getActiveCount() > busyAtStart && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000L);
        }
        // the rewards SDK's token request (and the server call that starts one) this test set going: its retries
        // would bind through the SDK's context, which the next test's start clears
        try {
            Field requesting = classNamed("com.samsung.android.sdk.rewardssdk.AccessTokenManager").getDeclaredField("requesting");
            java.lang.reflect.Method client = classNamed("com.samsung.android.sdk.rewardssdk.RewardsHttpClient").getDeclaredMethod("getClient");
            requesting.setAccessible(true);
            client.setAccessible(true);
            for (int i = 0; (requesting.getBoolean(null) || ((okhttp3.OkHttpClient) client.invoke(null)).dispatcher().runningCallsCount() > 0) && i < 2000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                java.util.concurrent.locks.LockSupport.parkNanos(5_000_000L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
        if (crash != null) {
            throw new AssertionError("a thread crashed during this test", crash);
        }
    }

    /**
     * A device's URL opens http(s) with the platform's own handlers (Android's OkHttp, in
     * android-all), where the JDK under Robolectric has its own: that one gives no error body for a
     * 401 to a streamed upload, so the program never saw the token error it renews on. Set once a JVM.
     */
    static void useDeviceUrlHandlers() {
        try {
            java.net.URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler()
                    : "https".equals(protocol) ? new com.android.okhttp.HttpsHandler() : null);
        } catch (Error setBefore) {
            // an earlier test's Application set them
        }
    }

    /** Posts again the run of Compose's main dispatcher that a test left posted (if any). */
    private static void resumeComposeDispatcher() {
        try {
            Field main = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
            main.setAccessible(true);
            if (!((kotlin.Lazy<?>) main.get(null)).isInitialized()) return;
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
            Field posted = AndroidUiDispatcher.class.getDeclaredField("scheduledTrampolineDispatch");
            Field framePosted = AndroidUiDispatcher.class.getDeclaredField("scheduledFrameDispatch");
            posted.setAccessible(true);
            framePosted.setAccessible(true);
            if (!posted.getBoolean(dispatcher) && !framePosted.getBoolean(dispatcher)) return;
            posted.setBoolean(dispatcher, false);
            framePosted.setBoolean(dispatcher, false);
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** A class of the program that only its own package sees. */
    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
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
