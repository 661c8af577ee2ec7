/*
 * A singleton that moves fingerprint identify, cancel, enrollment and count-update requests onto
 * one worker HandlerThread and passes results to every registered listener. Public methods update
 * mFingerState and queue numbered commands. FingerPrintCommand runs one command at a time, holds
 * later ones in a pending queue and releases the next after each finishes. Commands call a
 * FingerprintBridge chosen by OS version, which hands start and cancel to its current State
 * object. Bridge results come back through mInternalListener, which resets the state before
 * fanning out. Listener registration also records the calling class names, used only for debug
 * logging.
 */
package com.samsung.android.rewards.common.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class FingerprintController {

    private static final String TAG = FingerprintController.class.getSimpleName();

    /**
     * Monitor held for every add and remove on mFingerListener, for the emptiness check in
     * unregisterFingerListener, and while performResult copies the list.
     */
    private static final Object[] FINGER_LISTENER_LOCK = new Object[]{};

    /**
     * Held weakly so the controller does not keep the caller's register listener alive. Once it is
     * collected, registerListenerFinish does nothing.
     */
    private WeakReference<SpassFingerprint.RegisterListener> mRegisterListener;

    /**
     * The holder class is initialized on the first call, so the worker thread and the bridge are
     * only created when the controller is first used.
     */
    public static synchronized FingerprintController getInstance() {
        return FingerprintController.FingerprintControllerLazyHolder.INSTANCE;
    }

    protected Context mContext;
    /**
     * Every result goes to each listener in this list. registerFingerListener's contains check
     * keeps each listener in it at most once.
     */
    private volatile ArrayList<FingerIdentifyListener> mFingerListener = new ArrayList<>();
    /**
     * Simple class names of callers, for logging only: one entry per successful add, and the last
     * matching name is dropped per successful remove.
     */
    private ArrayList<String> mFingerListenerRequesterList = new ArrayList<>();
    private FPHandlerThread mHandlerThread;
    private FingerprintBridge mFingerprintApi;
    /**
     * Set when startIdentify is refused because the state is locked, and cleared if cancelIdentify
     * arrives while still locked.
     */
    private boolean mFingerSensorStartPended;
    /**
     * Captured just before enrollment starts. The enrollment completion callback reads it to
     * decide whether to refresh the fingerprint count.
     */
    private boolean mNeedToUpdateHasFp;
    private boolean mIsFeatureEnabled;
    private boolean mIsFingerGestureEnabled;
    // 100 = idle, 101 = locked, 102 = identifying
    private int mFingerState = 100;

    /**
     * Given to the bridge as its listener. Any event code other than 20007 ends an identifying
     * session (102 becomes 100) before the result is forwarded. For example, event 20007 while in
     * 102 leaves the state at 102.
     */
    private FingerIdentifyListener mInternalListener = (fidoClientEventCode, eventStatusCode, message) -> {
        if (fidoClientEventCode != 20007
                && mFingerState == 102) {
            mFingerState = 100;
        }
        performResult(fidoClientEventCode, eventStatusCode, message);
    };

    /**
     * The worker thread must be started before initApi, because createApi needs its looper. The
     * overridden start also creates the command handler.
     */
    protected FingerprintController() {
        mContext = CommonLib.getApplicationContext();
        mHandlerThread = new FPHandlerThread("FPWorkerThread");
        mHandlerThread.start();
        initApi();
    }

    /**
     * The feature flags are read once here. Later commands test the cached mIsFeatureEnabled
     * instead of asking the bridge again.
     */
    private void initApi() {
        mFingerprintApi = FingerprintBridge.createApi(mContext, mHandlerThread.getLooper());
        mFingerprintApi.initialize();
        mIsFeatureEnabled = mFingerprintApi.isFeatureEnabled();
        mIsFingerGestureEnabled = mFingerprintApi.isFingerGestureEnabled();
    }

    /**
     * Results produced while handling a command are delivered on the worker thread.
     */
    public interface FingerIdentifyListener {
        void identifyFingerResult(int fidoClientEventCode, int eventStatusCode, String message);
    }

    private static class FingerprintControllerLazyHolder {
        private static final FingerprintController INSTANCE = new FingerprintController();
    }

    /**
     * Handler on the worker looper that serializes commands. mProgressing stays true from the
     * first dispatch until the pending queue drains.
     */
    private class FingerPrintCommand extends Handler {
        private final LinkedList<Message> mPendingCommandQueue = new LinkedList<>();
        private final Object mLockObject = new Object();
        private boolean mProgressing;

        private FingerPrintCommand(Looper looper) {
            super(looper);
        }

        // Commands: 1000 start identify, 1001 cancel identify, 1002 register from fragment,
        // 1003 register from activity, 1004 update fingerprint count. Result 200 means not supported.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            LogUtil.i(TAG, "HandlerThread posted. " + message.what);
            // Stays false when the feature is off or the bridge throws, so both of those paths
            // fall through to the reset below.
            boolean isIdentify;
            switch (message.what) {
                case 1000:
                    isIdentify = false;
                    try {
                        // With the feature off, or on UnsupportedOperationException, listeners get
                        // event 200 together with the current auth fail count instead of an
                        // identify start.
                        if (!mIsFeatureEnabled) {
                            performResult(200, AuthenticationUtils.getAuthFailCount());
                            LogUtil.i(TAG, "CMD_START_IDENTIFY Fingerprint Service is not supported in the device");
                        } else {
                            isIdentify = mFingerprintApi.requestStartIdentify(mInternalListener);
                        }
                    } catch (UnsupportedOperationException e) {
                        performResult(200, AuthenticationUtils.getAuthFailCount());
                        LogUtil.e(TAG, "UnsupportedOperationException Fingerprint Service is not supported in the device");
                    }
                    // A failed start, for example after a 200 result, puts the state back to idle
                    // (100), undoing the 102 that startIdentify set before queuing.
                    if (!isIdentify) {
                        LogUtil.i(TAG, "[Identify] Try identify is failed.");
                        mFingerState = 100;
                    }
                    break;

                // The state is not touched here; cancelIdentify already set it to idle before
                // ordering this command.
                case 1001:
                    isIdentify = false;
                    try {
                        if (!mIsFeatureEnabled) {
                            performResult(200, AuthenticationUtils.getAuthFailCount());
                            LogUtil.i(TAG, "cancelIdentify() - fingerprint service is not supported in the device");
                        } else {
                            isIdentify = mFingerprintApi.requestCancelIdentify();
                        }
                    } catch (UnsupportedOperationException e) {
                        performResult(200, AuthenticationUtils.getAuthFailCount());
                        LogUtil.i(TAG, "cancelIdentify() - fingerprint service is not supported in the device");
                    }
                    if (isIdentify) {
                        LogUtil.i(TAG, "[Identify] cancelIdentify() - canceled success.");
                    } else {
                        LogUtil.i(TAG, "[Identify] cancelIdentify() - try canceled is failed.");
                    }
                    break;

                // Both commands share one body and differ only in the type that message.obj is
                // cast to. Fragment for 1002 and Activity for 1003 must match what register put
                // there, or the cast throws ClassCastException.
                case 1002:
                case 1003:
                    try {
                        if (!mIsFeatureEnabled) {
                            performResult(200, AuthenticationUtils.getAuthFailCount());
                            LogUtil.i(TAG, "CMD_REG_FINGERPRINT_ACTIVITY Fingerprint Service is not supported in the device");
                        } else {
                            // Sampled before the enrollment screen opens, so the count refresh in
                            // the callback depends on the state at this point. The refresh
                            // receives whatever mFingerState holds when the callback runs.
                            mNeedToUpdateHasFp = mFingerprintApi.hasDisabledFingerprint();
                            if (message.what == 1002) {
                                // The command slot is released when handleMessage returns, not
                                // when this callback runs. A queued command can therefore run
                                // before enrollment finishes.
                                mFingerprintApi.registerFingerprintFromFragment((Fragment) message.obj, () -> {
                                    if (mNeedToUpdateHasFp) {
                                        mFingerprintApi.updateFingerprintCount(mFingerState);
                                    }
                                    registerListenerFinish();
                                });
                            } else {
                                mFingerprintApi.registerFingerprint((Activity) message.obj, () -> {
                                    if (mNeedToUpdateHasFp) {
                                        mFingerprintApi.updateFingerprintCount(mFingerState);
                                    }
                                    registerListenerFinish();
                                });
                            }
                        }
                    } catch (UnsupportedOperationException e) {
                        performResult(200, AuthenticationUtils.getAuthFailCount());
                        LogUtil.i(TAG, "UnsupportedOperationException Fingerprint Service is not supported in the device");
                    }
                    break;
                case 1004:
                    try {
                        if (!mIsFeatureEnabled) {
                            if (mFingerListener != null) {
                                performResult(200, AuthenticationUtils.getAuthFailCount());
                            }
                            LogUtil.e(TAG, "CMD_UPDATE_FINGERPRINT Fingerprint Service is not supported in the device");
                        } else {
                            mFingerprintApi.updateFingerprintCount(mFingerState);
                        }
                    } catch (UnsupportedOperationException e) {
                        if (mFingerListener != null) {
                            performResult(200, AuthenticationUtils.getAuthFailCount());
                        }
                        LogUtil.i(TAG, "CMD_UPDATE_FINGERPRINT UnsupportedOperationException Fingerprint Service is not supported in the device");
                    }
                    break;
                default:
                    break;
            }
            // Runs after every command, including unknown codes. Without it mProgressing would
            // stay true, and every later command would sit in the pending queue forever.
            pollQueue();
        }

        private boolean isProgressing() {
            return mProgressing;
        }

        /**
         * When offerQueue returns false it has already set mProgressing, so a message sent
         * directly becomes the current command.
         */
        private void orderCommand(int command, Object params) {
            Message message = new Message();
            message.what = command;
            message.obj = params;

            if (!offerQueue(message)) {
                sendMessage(message);
            }
        }

        /**
         * Returns true if the message was queued behind a running command. For 1000, 1001 and
         * 1004, an older pending copy is dropped and the new one goes to the tail: queue [1000,
         * 1004] plus a new 1000 becomes [1004, 1000]. Registration commands 1002 and 1003 are
         * always appended.
         */
        private boolean offerQueue(Message message) {
            synchronized (mLockObject) {
                if (isProgressing()) {
                    int addingCmd = message.what;
                    if (addingCmd == 1000
                            || addingCmd == 1001
                            || addingCmd == 1004) {
                        for (int i = 0; i < mPendingCommandQueue.size(); i++) {
                            if (mPendingCommandQueue.get(i).what == addingCmd) {
                                mPendingCommandQueue.remove(i);
                            }
                        }
                    }
                    mPendingCommandQueue.offer(message);
                    LogUtil.d(TAG, "now progressing.. pending cmd=" + addingCmd);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mPendingCommandQueue.size(); i++) {
                        sb.append(mPendingCommandQueue.get(i).what).append(' ');
                    }
                    LogUtil.d(TAG, "offered Queue List = " + sb);
                    return true;
                } else {
                    mProgressing = true;
                    return false;
                }
            }
        }

        /**
         * Sends the next pending message through the handler rather than running it inline, so
         * mProgressing stays true for it. An empty queue clears the flag, and the next
         * orderCommand then sends directly.
         */
        private void pollQueue() {
            synchronized (mLockObject) {
                if (!mPendingCommandQueue.isEmpty()) {
                    Message pending = mPendingCommandQueue.poll();
                    if (pending != null) {
                        LogUtil.d(TAG, "polling cmd : " + pending.what);
                        sendMessage(pending);
                    }
                } else {
                    mProgressing = false;
                }
            }
        }
    }

    /**
     * A duplicate listener is only logged. A new one is added under the lock, and the caller's
     * class name is recorded.
     */
    public void registerFingerListener(FingerIdentifyListener listener) {
        if (mFingerListener.contains(listener)) {
            LogUtil.i(TAG, "already contains");
        } else {
            synchronized (FingerprintController.FINGER_LISTENER_LOCK) {
                mFingerListener.add(listener);
                saveTraces(true);
            }
            LogUtil.d(TAG, "registered listener.");
        }
    }

    /**
     * If the list is empty after this call, an identify cancel is ordered, even when the given
     * listener was never registered.
     */
    public void unregisterFingerListener(FingerIdentifyListener listener) {
        synchronized (FingerprintController.FINGER_LISTENER_LOCK) {
            if (mFingerListener.remove(listener)) {
                saveTraces(false);
            }
            LogUtil.d(TAG, "unregistered listener.");
            if (mFingerListener.isEmpty()) {
                LogUtil.d(TAG, "listener size is 0. cancel identify.");
                cancelIdentify();
            }
        }
    }

    /**
     * Copies the list under the lock and calls the listeners outside it. A listener can then
     * register or unregister from inside its callback without disturbing the loop, and the lock is
     * not held during callbacks.
     */
    private void performResult(int fidoClientEventCode, int eventStatusCode) {
        if (mFingerListener != null) {
            ArrayList<FingerIdentifyListener> arrayCopy;
            synchronized (FingerprintController.FINGER_LISTENER_LOCK) {
                arrayCopy = new ArrayList<>(mFingerListener);
            }
            for (FingerIdentifyListener listener : arrayCopy) {
                if (listener != null) {
                    listener.identifyFingerResult(fidoClientEventCode, eventStatusCode, null);
                }
            }
        }
    }

    private void performResult(int fidoClientEventCode, int eventStatusCode, String message) {
        if (mFingerListener != null) {
            ArrayList<FingerIdentifyListener> arrayCopy;
            synchronized (FingerprintController.FINGER_LISTENER_LOCK) {
                arrayCopy = new ArrayList<>(mFingerListener);
            }
            for (FingerIdentifyListener listener : arrayCopy) {
                if (listener != null) {
                    listener.identifyFingerResult(fidoClientEventCode, eventStatusCode, message);
                }
            }
        }
    }

    /**
     * Returns false only when locked (101), remembering that a start was wanted. Otherwise it sets
     * 102 before queuing, so mInternalListener sees an identifying session. An empty listener list
     * is only logged. Stack frame 1 is the direct caller, whose class name is logged.
     */
    public boolean startIdentify() {
        LogUtil.d(TAG, "[Identify] startIdentify() by " + getSimpleClassName(new Exception("startIdentify").getStackTrace()[1].getClassName()));
        if (mFingerState == 101) {
            LogUtil.d(TAG, "[Identify] Try to startIdentify but state is locked");
            mFingerSensorStartPended = true;
            return false;
        }
        if (mFingerListener.isEmpty()) {
            LogUtil.e(TAG, "[Identify] mFingerListener is empty");
        }
        mFingerState = 102;
        mHandlerThread.orderCommand(1000, null);
        return true;
    }

    /**
     * Always sets the state to idle and orders a cancel. If the state was locked, it also forgets
     * a pended start.
     */
    public void cancelIdentify() {
        LogUtil.i(TAG, "[Identify] cancelIdentify() by " + getSimpleClassName(new Exception("cancelIdentify").getStackTrace()[1].getClassName()));
        if (mFingerState == 101) {
            LogUtil.d(TAG, "[Identify] canceled when locked");
            mFingerSensorStartPended = false;
        }
        mFingerState = 100;
        mHandlerThread.orderCommand(1001, null);
    }

    /**
     * A non-null fragment wins over the activity. Each call replaces the stored listener, so only
     * the latest caller gets onFinished.
     */
    public void register(Activity activity, Fragment fragment, SpassFingerprint.RegisterListener listener) {
        mRegisterListener = new WeakReference<>(listener);
        if (fragment != null) {
            mHandlerThread.orderCommand(1002, fragment);
        } else {
            mHandlerThread.orderCommand(1003, activity);
        }
    }

    /**
     * Queued like the other commands; a pending 1004 already in the queue is replaced by this one.
     */
    public void updateHasFingerPrint() {
        mHandlerThread.orderCommand(1004, null);
    }

    public boolean hasFingerPrint() {
        return mFingerprintApi.hasFingerprint();
    }

    public boolean isFingerFeatureEnabled() {
        return mIsFeatureEnabled;
    }

    int getSensorPosition() {
        return mFingerprintApi.getSensorPosition();
    }

    Rect getSensorAreaInDisplay() {
        return mFingerprintApi.getSensorAreaInDisplay();
    }

    /**
     * Frame 0 is this method, frame 1 is register or unregister, and frame 2 is their caller. On
     * removal the list is scanned from the end and only the last match is dropped: ["A", "B", "A"]
     * minus "A" gives ["A", "B"].
     */
    private void saveTraces(boolean add) {
        String invoker = getSimpleClassName(new Exception("saveTraces").getStackTrace()[2].getClassName());
        if (!add) {
            for (int i = mFingerListenerRequesterList.size() - 1; i >= 0; i--) {
                if (invoker.equals(mFingerListenerRequesterList.get(i))) {
                    mFingerListenerRequesterList.remove(i);
                    break;
                }
            }
        } else mFingerListenerRequesterList.add(invoker);

        printTraces();
    }

    private void printTraces() {
        StringBuilder requesterList = new StringBuilder();
        requesterList.append("Remain Listener(").append(mFingerListener.size()).append(") = ");

        Iterator<String> iterator = mFingerListenerRequesterList.iterator();

        while (iterator.hasNext()) {
            String name = iterator.next();
            requesterList.append(name).append(", ");
        }

        LogUtil.d(TAG, requesterList.toString());
    }

    /**
     * Keeps the text after the last dot: "com.x.Foo" gives "Foo", and a nested class gives
     * "Outer$Inner".
     */
    private String getSimpleClassName(String className) {
        String[] names = className.split("\\.");
        return names[names.length - 1];
    }

    /**
     * Notifies the caller only if its listener has not been garbage collected.
     */
    private void registerListenerFinish() {
        if (mRegisterListener != null && mRegisterListener.get() != null) {
            mRegisterListener.get().onFinished();
        }
    }

    /**
     * start is overridden so the command handler exists as soon as start returns. getLooper waits
     * until the thread has prepared its looper. orderCommand is ignored while no handler exists.
     */
    private class FPHandlerThread extends HandlerThread {
        FingerPrintCommand mFingerPrintCommand;

        private FPHandlerThread(String name) {
            super(name);
        }

        private void orderCommand(int command, Object params) {
            if (mFingerPrintCommand != null) {
                mFingerPrintCommand.orderCommand(command, params);
            }
        }

        private void prepareHandler() {
            mFingerPrintCommand = new FingerPrintCommand(getLooper());
        }

        @Override
        public synchronized void start() {
            super.start();
            prepareHandler();
        }
    }

    /**
     * Base for the platform-specific fingerprint back ends. It keeps the listener for identify
     * results and a current State, and routes start and cancel through that state.
     */
    abstract static class FingerprintBridge {
        /**
         * Static, so the state transitions of any bridge instance share one monitor.
         */
        protected static final Object STATE_LOCKED = new Object();
        protected Context mContext;
        protected Looper mLooper;
        protected FingerIdentifyListener mListener;
        private State mCurrentState;

        FingerprintBridge(Context context, Looper looper) {
            mContext = context;
            mLooper = looper;
        }

        /**
         * Android P and later use FingerprintSep; older releases use FingerprintSpass.
         */
        private static FingerprintBridge createApi(Context context, Looper looper) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LogUtil.d(TAG, "use FingeprintSep");
                return new FingerprintSep(context, looper);
            } else {
                LogUtil.d(TAG, "use FingerprintSpass");
                return new FingerprintSpass(context, looper);
            }
        }

        public abstract void initialize();

        abstract String getTag();

        public abstract boolean isFeatureEnabled();

        /**
         * The listener is stored before starting, so results from this bridge reach the
         * controller's mInternalListener.
         */
        private boolean requestStartIdentify(FingerIdentifyListener listener) {
            mListener = listener;
            return startIdentify();
        }

        public boolean startIdentify() {
            boolean started;
            synchronized (STATE_LOCKED) {
                started = getCurrentState().startIdentify();
            }
            return started;
        }

        private boolean requestCancelIdentify() {
            return cancelIdentify();
        }

        public boolean cancelIdentify() {
            boolean canceled;
            synchronized (STATE_LOCKED) {
                canceled = getCurrentState().cancelIdentify();
            }
            return canceled;
        }

        public abstract void registerFingerprint(Activity act, SpassFingerprint.RegisterListener listener);

        public abstract void registerFingerprintFromFragment(Fragment fragment, SpassFingerprint.RegisterListener listener);

        public abstract boolean hasDisabledFingerprint();

        /**
         * The base version reads the saved finger-exists flag from PropertyPlainUtil.
         */
        public boolean hasFingerprint() {
            return PropertyPlainUtil.getInstance().getExistFinger();
        }

        public abstract void updateFingerprintCount(int finger_state);

        public boolean isFingerGestureEnabled() {
            return false;
        }

        abstract int getSensorPosition();

        abstract Rect getSensorAreaInDisplay();

        /**
         * The old state exits before the new one enters, and the method returns the new state's
         * enter result. The first call has no old state to exit.
         */
        protected boolean setState(State newState) {
            if (mCurrentState != null) {
                mCurrentState.exit();
            }
            mCurrentState = newState;
            return mCurrentState.enter();
        }

        protected State getCurrentState() {
            return mCurrentState;
        }

        abstract String getEventStatusName(int event);

        void performResult(int fidoClientEventCode, int eventStatusCode) {
            performResult(fidoClientEventCode, eventStatusCode, null);
        }

        /**
         * Results go only to the listener stored by requestStartIdentify. Before the first
         * identify request they are dropped.
         */
        void performResult(int fidoClientEventCode, int eventStatusCode, String message) {
            if (mListener != null) {
                mListener.identifyFingerResult(fidoClientEventCode, eventStatusCode, message);
            }
        }

        /**
         * The default handlers only log, and start and cancel return false. setState on a state
         * goes to the parent bridge, so a state can switch the bridge to another state.
         */
        protected abstract class State {
            private FingerprintBridge mParent;

            protected State(FingerprintBridge parent) {
                mParent = parent;
            }

            protected boolean enter() {
                log("enter.");
                return true;
            }

            protected void exit() {
                log("exit.");
            }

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

            protected void onFinished(int eventId, String message) {
                log("onFinished() " + getEventStatusName(eventId) + " called. " + message);
            }

            protected void onCompleted() {
                log("onCompleted() called.");
            }

            protected boolean setState(State newState) {
                return mParent.setState(newState);
            }

            protected abstract String getStateName();

            /**
             * Uses the parent bridge's tag and prefixes the state name, giving lines such as
             * "[<name>] enter.".
             */
            protected void log(String message) {
                LogUtil.d(mParent.getTag(), "[" + getStateName() + "] " + message);
            }
        }
    }
}
