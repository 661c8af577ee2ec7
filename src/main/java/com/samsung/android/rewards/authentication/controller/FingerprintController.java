/*
 * Gives the whole process one shared entry point for fingerprint identification and registration,
 * and runs the sensor work on its own worker thread. Public calls turn into numbered commands for
 * a Handler on that thread. While one command is running, later ones wait in a pending queue and
 * are sent one at a time as each finishes. The worker passes commands to a FingerprintBridge,
 * picked by SDK level, whose current State decides whether a start or cancel succeeds. Results
 * come back through an internal listener, which updates the controller state and then sends them
 * to a copy of the registered listener list.
 */
package com.samsung.android.rewards.authentication.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.samsung.android.voc.common.data.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Only one instance is made, by the lazy holder, so every caller shares the same worker thread,
 * bridge, listener list and state.
 */
public class FingerprintController {
    private static final String TAG = "FingerprintController";
    /**
     * Empty array used only as a monitor. It guards adding to, removing from and copying
     * mFingerListener, and the trace list changes made alongside.
     */
    private static final Object[] FINGER_LISTENER_LOCK = new Object[0];
    /**
     * Held weakly so this process-lifetime singleton does not keep the caller's registration
     * callback alive. It is read back only in registerListenerFinish.
     */
    private WeakReference<SpassFingerprint.RegisterListener> mRegisterListener;
    private volatile ArrayList<FingerIdentifyListener> mFingerListener = new ArrayList<>();
    /**
     * Simple class names of the callers that registered, in order. saveTraces keeps it roughly
     * parallel to mFingerListener, and it is used only for log output.
     */
    private ArrayList<String> mFingerListenerRequesterList = new ArrayList<>();
    private FPHandlerThread mHandlerThread;
    private FingerprintBridge mFingerprintApi;
    /**
     * Starts at 100. startIdentify sets 102, and cancelIdentify or a failed start resets it to
     * 100. While it holds 101, startIdentify refuses.
     */
    private int mFingerState = 100;

    private boolean mIsFeatureEnabled;
    private boolean mIsFingerGestureEnabled;
    /**
     * Set when startIdentify is refused at state 101, and cleared when a cancel arrives in that
     * state.
     */
    private boolean mFingerSensorStartPended;
    /**
     * Set on the worker before a registration starts, and read later by that registration's
     * completion callback.
     */
    private boolean mNeedToUpdateHasFp;

    /**
     * Passed to the bridge for every identify run. Any result except 20007 moves a 102 state back
     * to 100; result 20007 leaves the state unchanged. The result is then forwarded to all
     * listeners.
     */
    private FingerIdentifyListener mInternalListener = (identifyResult, authCount, message) -> {
        if ((identifyResult != 20007) && mFingerState == 102) {
            mFingerState = 100;
        }
        performResult(identifyResult, authCount, message);
    };

    protected Context mContext;

    /**
     * Initialization-on-demand holder. The JVM runs the class initializer once, on the first
     * getInstance, so construction happens exactly once.
     */
    private static class FingerprintControllerLazyHolder {
        private static final FingerprintController INSTANCE = new FingerprintController();
    }

    /**
     * Order matters: the thread must be started first, because start also builds the command
     * handler and initApi needs the thread's Looper. The application context is used so the
     * singleton never holds an Activity.
     */
    protected FingerprintController() {
        mContext = CommonData.getInstance().getAppContext().getApplicationContext();
        mHandlerThread = new FPHandlerThread("FPWorkerThread");
        mHandlerThread.start();
        initApi();
    }

    private void initApi() {
        mFingerprintApi = FingerprintBridge.createApi(mContext, mHandlerThread.getLooper());
        mFingerprintApi.initialize();
        // Both flags are read once and cached, so later device changes are not seen. Every worker
        // command checks mIsFeatureEnabled before touching the bridge.
        mIsFeatureEnabled = mFingerprintApi.isFeatureEnabled();
        mIsFingerGestureEnabled = mFingerprintApi.isFingerGestureEnabled();
    }

    /**
     * The first call triggers construction, which starts the worker thread and initializes the
     * bridge.
     */
    public static synchronized FingerprintController getInstance() {
        return FingerprintControllerLazyHolder.INSTANCE;
    }

    public void registerFingerListener(FingerIdentifyListener listener) {
        // A listener that is already present is ignored, so it gets each result only once. This
        // check runs before the lock is taken.
        if (mFingerListener.contains(listener)) {
            LogUtil.i(TAG, "already contains");
        } else {
            synchronized (FINGER_LISTENER_LOCK) {
                mFingerListener.add(listener);
                // Runs inside the lock because it changes the trace list. It reads stack frame 2,
                // which is the caller of this method.
                saveTraces(true);
            }
            LogUtil.d(TAG, "registered listener.");
        }
    }

    public void unregisterFingerListener(FingerIdentifyListener listener) {
        synchronized (FINGER_LISTENER_LOCK) {
            // Only a listener that was actually removed takes a trace entry with it.
            if (mFingerListener.remove(listener)) {
                saveTraces(false);
            }
            LogUtil.d(TAG, "unregistered listener.");
            // Once no listener is left, any running identify is cancelled so no one is left
            // waiting on the sensor. This also fires when the list was already empty.
            if (mFingerListener.isEmpty()) {
                LogUtil.d(TAG, "listener size is 0. cancel identify.");
                cancelIdentify();
            }
        }
    }

    /**
     * Same fan-out as the three-argument version, but with a null message. The worker uses it to
     * report result 200.
     */
    private void performResult(int identifyResult, int authCount) {
        if (mFingerListener != null) {
            ArrayList<FingerIdentifyListener> copied;
            synchronized (FINGER_LISTENER_LOCK) {
                // Copies under the lock and calls listeners outside it. A listener can then
                // unregister during its callback without breaking the loop, and no callback runs
                // while the lock is held.
                copied = new ArrayList<>(mFingerListener);
            }
            for (FingerIdentifyListener listener : copied) {
                if (listener != null) {
                    listener.identifyFingerResult(identifyResult, authCount, null);
                }
            }
        }
    }

    /**
     * Reached from mInternalListener, so it runs on whatever thread the bridge reports on.
     */
    private void performResult(int identifyResult, int authCount, String message) {
        if (mFingerListener != null) {
            ArrayList<FingerIdentifyListener> copied;
            synchronized (FINGER_LISTENER_LOCK) {
                copied = new ArrayList<>(mFingerListener);
            }
            for (FingerIdentifyListener listener : copied) {
                if (listener != null) {
                    listener.identifyFingerResult(identifyResult, authCount, message);
                }
            }
        }
    }

    public boolean startIdentify() {
        // Frame 1 of a new exception's stack trace is the method that called startIdentify. It is
        // used only for logging.
        String requesterClassName = new Exception("startIdentify").getStackTrace()[1].getClassName();
        LogUtil.d(TAG, "[Identify] startIdentify() by " + getSimpleClassName(requesterClassName));
        // At state 101 nothing is queued. The request is only noted in mFingerSensorStartPended,
        // and false is returned.
        if (mFingerState == 101) {
            LogUtil.d(TAG, "[Identify] Try to startIdentify but state is locked");
            mFingerSensorStartPended = true;
            return false;
        }
        // An empty list is only logged. Identify still starts, and its results reach no one until
        // a listener registers.
        if (mFingerListener.isEmpty()) {
            LogUtil.e(TAG, "[Identify] mFingerListener is empty");
        }
        // The state is set before the command is queued, and the worker resets it to 100 if the
        // bridge start fails. A true return means the command was ordered, not that the sensor
        // started.
        this.mFingerState = 102;
        mHandlerThread.orderCommand(1000, null);
        return true;
    }

    public void cancelIdentify() {
        String requesterClassName = new Exception("cancelIdentify").getStackTrace()[1].getClassName();
        LogUtil.i(TAG, "[Identify] cancelIdentify() by " + getSimpleClassName(requesterClassName));
        if (mFingerState == 101) {
            LogUtil.d(TAG, "[Identify] canceled when locked");
            mFingerSensorStartPended = false;
        }
        // The state resets at once, but the bridge cancel runs later on the worker, behind any
        // command already in progress.
        mFingerState = 100;
        mHandlerThread.orderCommand(1001, null);
    }

    /**
     * A non-null fragment wins and sends command 1002; otherwise the activity is sent with 1003.
     * Each call replaces the stored listener, so only the latest caller is notified when
     * registration finishes.
     */
    public void register(Activity activity, Fragment fragment,
            SpassFingerprint.RegisterListener listener) {
        this.mRegisterListener = new WeakReference<>(listener);
        if (fragment != null) {
            mHandlerThread.orderCommand(1002, fragment);
        } else {
            mHandlerThread.orderCommand(1003, activity);
        }
    }

    /**
     * Runs later on the worker, which calls updateFingerprintCount with whatever mFingerState
     * holds at that time.
     */
    public void updateHasFingerPrint() {
        mHandlerThread.orderCommand(1004, null);
    }

    /**
     * Read directly on the calling thread, not through the worker queue.
     */
    public boolean hasFingerPrint() {
        return mFingerprintApi.hasFingerprint();
    }

    public boolean isFingerFeatureEnabled() {
        return mIsFeatureEnabled;
    }

    public int getSensorPosition() {
        return mFingerprintApi.getSensorPosition();
    }

    public Rect getSensorAreaInDisplay() {
        return mFingerprintApi.getSensorAreaInDisplay();
    }

    private void saveTraces(boolean isAdd) {
        // Frame 0 is saveTraces, frame 1 is registerFingerListener or unregisterFingerListener,
        // and frame 2 is their caller. Calling saveTraces from anywhere else would record the
        // wrong class.
        String requesterClassName = new Exception("saveTraces").getStackTrace()[2].getClassName();
        String simpleClassName = getSimpleClassName(requesterClassName);
        if (!isAdd) {
            // Scans from the end and removes only the last matching name. For example, [A, B, A]
            // unregistered by A becomes [A, B].
            for (int index = mFingerListenerRequesterList.size() - 1; index >= 0; --index) {
                if (simpleClassName.equals(mFingerListenerRequesterList.get(index))) {
                    mFingerListenerRequesterList.remove(index);
                    break;
                }
            }
        } else {
            mFingerListenerRequesterList.add(simpleClassName);
        }
        printTraces();
    }

    private void printTraces() {
        StringBuilder sb = new StringBuilder();
        // The count comes from the listener list but the names come from the trace list, so the
        // two can disagree.
        sb.append("Remain Listener(").append(mFingerListener.size()).append(") = ");
        for (String item : mFingerListenerRequesterList) {
            sb.append(item).append(", ");
        }
        LogUtil.d(TAG, sb.toString());
    }

    private String getSimpleClassName(String fullName) {
        // Splits on literal dots and keeps the last part. For example, "a.b.PayActivity" gives
        // "PayActivity", and an inner class keeps its "$" suffix, as in "Outer$1".
        String[] parsed = fullName.split("\\.");
        return parsed[parsed.length - 1];
    }

    private void registerListenerFinish() {
        // Does nothing if register was never called or the callback has already been
        // garbage-collected.
        if (mRegisterListener != null && mRegisterListener.get() != null) {
            mRegisterListener.get().onFinished();
        }
    }

    public interface FingerIdentifyListener {
        /**
         * message may be null; the two-argument performResult paths always pass null.
         */
        void identifyFingerResult(int identifyResult, int authCount, String message);
    }

    /**
     * Base for the platform-specific backends. Subclasses supply sensor queries, registration and
     * the State objects whose startIdentify and cancelIdentify decide the outcome.
     */
    abstract static class FingerprintBridge {
        protected Looper mLooper;
        private State mCurrentState;
        protected Context mContext;
        /**
         * Static, so one monitor covers the state start and cancel calls of every bridge instance.
         */
        protected static final Object STATE_LOCKED = new Object();
        /**
         * Replaced on each requestStartIdentify; the controller always passes mInternalListener.
         */
        protected FingerIdentifyListener mListener;

        abstract int getSensorPosition();

        abstract Rect getSensorAreaInDisplay();

        FingerprintBridge(Context context, Looper looper) {
            this.mContext = context;
            this.mLooper = looper;
        }

        public abstract void initialize();

        private static FingerprintBridge createApi(Context context, Looper looper) {
            // Android P or later uses FingerprintSep; anything older uses FingerprintSpass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LogUtil.d(TAG, "use FingeprintSep");
                return new FingerprintSep(context, looper);
            }
            LogUtil.d(TAG, "use FingerprintSpass");
            return new FingerprintSpass(context, looper);
        }

        private boolean requestStartIdentify(FingerIdentifyListener listener) {
            // Stored before starting so that any result produced during the start reaches the
            // listener.
            this.mListener = listener;
            return startIdentify();
        }

        public boolean startIdentify() {
            boolean identified;
            synchronized (FingerprintBridge.STATE_LOCKED) {
                // Delegates to the current state; the default State implementation logs and
                // returns false.
                identified = getCurrentState().startIdentify();
            }
            return identified;
        }

        private boolean requestCancelIdentify() {
            return cancelIdentify();
        }

        public boolean cancelIdentify() {
            boolean canceled;
            synchronized (FingerprintBridge.STATE_LOCKED) {
                canceled = getCurrentState().cancelIdentify();
            }
            return canceled;
        }

        public abstract void registerFingerprint(Activity activity,
                SpassFingerprint.RegisterListener listener);

        public abstract void registerFingerprintFromFragment(Fragment fragment,
                SpassFingerprint.RegisterListener listener);

        protected boolean setState(State state) {
            // The old state's exit runs before the new state's enter. The return value is enter's
            // result, which defaults to true.
            if (mCurrentState != null) {
                mCurrentState.exit();
            }
            mCurrentState = state;
            return state.enter();
        }

        protected State getCurrentState() {
            return mCurrentState;
        }

        public abstract boolean hasDisabledFingerprint();

        public boolean hasFingerprint() {
            // Comes from a stored property rather than a sensor query; subclasses may override it.
            return PropertyPlainUtil.getInstance().getExistFinger();
        }

        public abstract boolean isFeatureEnabled();

        public boolean isFingerGestureEnabled() {
            // False unless a subclass overrides it.
            return false;
        }

        public abstract void updateFingerprintCount(int state);

        abstract String getEventStatusName(int status);

        abstract String getTag();

        void performResult(int identifyResult, int authCount) {
            performResult(identifyResult, authCount, null);
        }

        void performResult(int identifyResult, int authCount, String message) {
            if (mListener != null) {
                mListener.identifyFingerResult(identifyResult, authCount, message);
            }
        }

        /**
         * An inner class, so it can reach the outer bridge's getEventStatusName. mParent is also
         * kept for setState and the log tag.
         */
        protected abstract class State {
            private FingerprintBridge mParent;

            protected State(FingerprintBridge fingerprintBridge) {
                this.mParent = fingerprintBridge;
            }

            protected boolean enter() {
                log("enter.");
                return true;
            }

            protected void exit() {
                log("exit.");
            }

            protected abstract String getStateName();

            /**
             * These defaults log and refuse; each concrete state overrides the calls it accepts.
             */
            protected boolean startIdentify() {
                log("startIdentify() called.");
                return false;
            }

            protected boolean cancelIdentify() {
                log("cancelIdentify() called.");
                return false;
            }

            protected void onReady() {
                log("onReady() called.");
            }

            protected void onStarted() {
                log("onStarted() called.");
            }

            protected void onFinished(int eventStatus, String errorText) {
                // The subclass turns the numeric status into a readable name for the log.
                String eventStatusName = FingerprintBridge.this.getEventStatusName(eventStatus);
                log("onFinished() " + eventStatusName + " called. " + errorText);
            }

            protected void onCompleted() {
                log("onCompleted() called.");
            }

            /**
             * Lets a state move its bridge to another state, running the current state's exit and
             * the new state's enter.
             */
            protected boolean setState(State state) {
                return mParent.setState(state);
            }

            protected void log(String message) {
                String stateName = this.getStateName();
                LogUtil.d(mParent.getTag(), "[" + stateName + "] " + message);
            }
        }
    }

    private class FPHandlerThread extends HandlerThread {
        /**
         * Null until start runs prepareHandler.
         */
        FingerPrintCommand mFingerPrintCommand;

        private FPHandlerThread(String name) {
            super(name);
        }

        private void orderCommand(int command, Object payload) {
            // Commands sent before the handler exists are dropped silently. The controller
            // constructor starts the thread before any public call can order one.
            if (mFingerPrintCommand != null) {
                mFingerPrintCommand.orderCommand(command, payload);
            }
        }

        private void prepareHandler() {
            // getLooper blocks until the new thread has prepared its Looper, so this is valid
            // right after super.start.
            mFingerPrintCommand = new FingerPrintCommand(getLooper());
        }

        @Override
        public synchronized void start() {
            super.start();
            prepareHandler();
        }
    }

    /**
     * Runs one command at a time on the worker Looper. While one is in progress, new commands wait
     * in mPendingCommandQueue.
     */
    private class FingerPrintCommand extends Handler {
        private static final int CMD_REG_FINGERPRINT_ACTIVITY = 1003;
        private static final int CMD_REG_FINGERPRINT = 1002;
        private static final int CMD_START_IDENTIFY = 1000;
        private static final int CMD_CANCEL_IDENTIFY = 1001;
        private static final int CMD_UPDATE_FINGERPRINT = 1004;
        /**
         * Commands that arrived while busy, in FIFO order.
         */
        private final LinkedList<Message> mPendingCommandQueue;
        private final Object mLockObject;
        /**
         * Guarded by mLockObject. It is true from the moment a command is sent until pollQueue
         * finds the queue empty.
         */
        private boolean mProgressing;

        private FingerPrintCommand(Looper looper) {
            super(looper);
            mPendingCommandQueue = new LinkedList<>();
            mLockObject = new Object();
        }

        private boolean isProgressing() {
            return mProgressing;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i(TAG, "HandlerThread posted. " + msg.what);
            boolean result = false;
            switch (msg.what) {
                case CMD_START_IDENTIFY:
                    try {
                        // If the feature is off, listeners get result 200 with the current fail
                        // count instead of an identify attempt.
                        if (!mIsFeatureEnabled) {
                            FingerprintController.this.performResult(200,
                                    AuthenticationUtils.getAuthFailCount());
                            LogUtil.i(TAG,
                                    "CMD_START_IDENTIFY Fingerprint Service is not supported in the device");
                        } else {
                            result = mFingerprintApi.requestStartIdentify(
                                    mInternalListener);
                        }
                    } catch (UnsupportedOperationException e) {
                        FingerprintController.this.performResult(200,
                                AuthenticationUtils.getAuthFailCount());
                        LogUtil.e(TAG,
                                "UnsupportedOperationException Fingerprint Service is not supported in the device");
                    }
                    // Every path that did not succeed resets the state to 100, including the
                    // disabled and exception paths.
                    if (!result) {
                        LogUtil.i(TAG, "[Identify] Try identify is failed.");
                        mFingerState = 100;
                    }
                    break;
                case CMD_CANCEL_IDENTIFY:
                    try {
                        if (!mIsFeatureEnabled) {
                            FingerprintController.this.performResult(200,
                                    AuthenticationUtils.getAuthFailCount());
                            LogUtil.i(TAG,
                                    "cancelIdentify() - fingerprint service is not supported in the device");
                        } else {
                            result = mFingerprintApi.requestCancelIdentify();
                        }
                    } catch (UnsupportedOperationException e) {
                        FingerprintController.this.performResult(200,
                                AuthenticationUtils.getAuthFailCount());
                        LogUtil.i(TAG,
                                "cancelIdentify() - fingerprint service is not supported in the device");
                    }
                    // Only logged. The controller state was already reset by cancelIdentify.
                    if (result) {
                        LogUtil.i(TAG, "[Identify] " + "cancelIdentify() - canceled success.");
                    } else {
                        LogUtil.i(TAG,
                                "[Identify] " + "cancelIdentify() - try canceled is failed.");
                    }
                    break;
                case CMD_REG_FINGERPRINT_ACTIVITY:
                case CMD_REG_FINGERPRINT:
                    try {
                        if (!mIsFeatureEnabled) {
                            FingerprintController.this.performResult(200,
                                    AuthenticationUtils.getAuthFailCount());
                            LogUtil.i(TAG,
                                    "CMD_REG_FINGERPRINT_ACTIVITY Fingerprint Service is not supported in the device");
                            // This break leaves the switch and skips registration, but pollQueue
                            // below still runs.
                            break;
                        }
                        // Read before registration begins, so the completion callback uses the
                        // value from when this registration started.
                        mNeedToUpdateHasFp = mFingerprintApi.hasDisabledFingerprint();
                        if (msg.what == CMD_REG_FINGERPRINT) {
                            mFingerprintApi.registerFingerprintFromFragment(
                                    (Fragment) msg.obj,
                                    () -> {
                                        if (mNeedToUpdateHasFp) {
                                            // mFingerState is read when registration finishes, not
                                            // when it was ordered.
                                            mFingerprintApi.updateFingerprintCount(mFingerState);
                                        }
                                        registerListenerFinish();
                                    });
                        } else {
                            mFingerprintApi.registerFingerprint((Activity) msg.obj,
                                    () -> {
                                        if (mNeedToUpdateHasFp) {
                                            mFingerprintApi.updateFingerprintCount(mFingerState);
                                        }
                                        registerListenerFinish();
                                    });
                        }
                    } catch (UnsupportedOperationException e) {
                        FingerprintController.this.performResult(200,
                                AuthenticationUtils.getAuthFailCount());
                        LogUtil.i(TAG,
                                "UnsupportedOperationException Fingerprint Service is not supported in the device");
                    }
                    break;
                case CMD_UPDATE_FINGERPRINT:
                    try {
                        if (!mIsFeatureEnabled) {
                            if (mFingerListener != null) {
                                FingerprintController.this.performResult(200,
                                        AuthenticationUtils.getAuthFailCount());
                            }
                            LogUtil.e(TAG,
                                    "CMD_UPDATE_FINGERPRINT Fingerprint Service is not supported in the device");
                            break;
                        }
                        // Passes the controller state as it stands when this command runs.
                        mFingerprintApi.updateFingerprintCount(mFingerState);
                    } catch (UnsupportedOperationException e) {
                        if (mFingerListener != null) {
                            FingerprintController.this.performResult(200,
                                    AuthenticationUtils.getAuthFailCount());
                        }
                        LogUtil.i(TAG,
                                "CMD_UPDATE_FINGERPRINT UnsupportedOperationException Fingerprint Service is not supported in the device");
                    }
                    break;
                default:
                    break;
            }
            // Runs after every command, including the break paths. This is the only place that
            // lets the next pending command run or clears mProgressing.
            pollQueue();
        }

        private void orderCommand(int command, Object payload) {
            // If the handler is idle, the message is sent now and the handler is marked busy;
            // otherwise it is queued.
            Message msg = new Message();
            msg.what = command;
            msg.obj = payload;
            if (!offerQueue(msg)) {
                sendMessage(msg);
            }
        }

        private boolean offerQueue(Message msg) {
            synchronized (mLockObject) {
                if (isProgressing()) {
                    int what = msg.what;
                    // Only the newest pending start, cancel or update is kept, so for example
                    // pending [1000, 1002] plus a new 1000 becomes [1002, 1000]. Registration
                    // commands 1002 and 1003 are never merged.
                    if (what == CMD_START_IDENTIFY || what == CMD_CANCEL_IDENTIFY
                            || what == CMD_UPDATE_FINGERPRINT) {
                        for (int index = 0; index < mPendingCommandQueue.size(); ++index) {
                            if (mPendingCommandQueue.get(index).what == what) {
                                mPendingCommandQueue.remove(index);
                            }
                        }
                    }
                    mPendingCommandQueue.offer(msg);
                    LogUtil.d(TAG, "now progressing.. pending cmd=" + what);
                    StringBuilder sb = new StringBuilder();
                    for (int index = 0; index < mPendingCommandQueue.size(); ++index) {
                        sb.append(mPendingCommandQueue.get(index).what).append(' ');
                    }
                    LogUtil.d(TAG, "offered Queue List = " + sb);
                    return true;
                }
                // When idle, the handler is marked busy under the same lock pollQueue uses, and
                // false tells the caller to send the message directly.
                mProgressing = true;
                return false;
            }
        }

        private void pollQueue() {
            synchronized (mLockObject) {
                if (!mPendingCommandQueue.isEmpty()) {
                    Message msg = mPendingCommandQueue.poll();
                    if (msg != null) {
                        LogUtil.d(TAG, "polling cmd : " + msg.what);
                        // The next command is sent, not run inline, so the handler stays marked
                        // busy until the queue drains.
                        sendMessage(msg);
                    }
                } else {
                    // With the queue empty the handler goes idle, so the next orderCommand sends
                    // straight away.
                    mProgressing = false;
                }
            }
        }
    }
}
