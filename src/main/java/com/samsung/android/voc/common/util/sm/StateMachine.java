package com.samsung.android.voc.common.util.sm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.voc.common.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A hierarchical state machine: states are added with an optional parent, messages are handled
 * one at a time on the machine's looper, first by the current state, then by its parents, and a
 * transitionTo asked for while handling is carried out after it: states are left up to the
 * common parent and entered down to the destination.
 */
public class StateMachine {

    private final String mName;
    private final Handler mHandler;
    private final Map<State, State> mParents = new HashMap<>();
    private State mInitialState;
    private State mCurrentState;
    private State mDestState;

    protected StateMachine(String name) {
        this(name, startThread(name));
    }

    protected StateMachine(String name, Looper looper) {
        mName = name;
        mHandler = new Handler(looper, msg -> {
            handle(msg);
            return true;
        });
    }

    private static Looper startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    public final String getName() {
        return mName;
    }

    protected final void addState(State state) {
        addState(state, null);
    }

    protected final void addState(State state, State parent) {
        if (parent != null && !mParents.containsKey(parent)) {
            addState(parent, null);
        }
        mParents.put(state, parent);
    }

    protected final void setInitialState(State initialState) {
        mInitialState = initialState;
    }

    public final IState getCurrentState() {
        return mCurrentState;
    }

    protected final void transitionTo(IState destState) {
        mDestState = (State) destState;
    }

    /** Enters the initial state, from its topmost parent down, on the machine's looper. */
    public void start() {
        mHandler.post(() -> {
            mDestState = mInitialState;
            performTransitions();
        });
    }

    public void sendMessage(int what) {
        mHandler.sendMessage(mHandler.obtainMessage(what));
    }

    public void sendMessage(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, obj));
    }

    protected final boolean hasMessages(int what) {
        return mHandler.hasMessages(what);
    }

    /** Called when no state on the current state's path handled the message. */
    protected void unhandledMessage(Message msg) {
        MLog.d(mName, "unhandled message " + msg.what + " in " + (mCurrentState == null ? null : mCurrentState.getName()));
    }

    private void handle(Message msg) {
        State state = mCurrentState;
        while (state != null && !state.processMessage(msg)) {
            state = mParents.get(state);
        }
        if (state == null) {
            unhandledMessage(msg);
        }
        performTransitions();
    }

    private List<State> pathFromRoot(State state) {
        List<State> path = new ArrayList<>();
        for (State s = state; s != null; s = mParents.get(s)) {
            path.add(0, s);
        }
        return path;
    }

    private void performTransitions() {
        while (mDestState != null) {
            State dest = mDestState;
            mDestState = null;
            List<State> from = pathFromRoot(mCurrentState);
            List<State> to = pathFromRoot(dest);
            int common = 0;
            while (common < from.size() && common < to.size() && from.get(common) == to.get(common)) {
                common++;
            }
            if (dest == mCurrentState && common > 0) {
                common--; // a transition to itself leaves and enters it again
            }
            for (int i = from.size() - 1; i >= common; i--) {
                from.get(i).exit();
            }
            mCurrentState = dest;
            for (int i = common; i < to.size(); i++) {
                to.get(i).enter();
            }
        }
    }
}
