package com.samsung.android.voc.common.util.sm;

import android.os.Message;

/**
 * One state of a {@link StateMachine}: entered and left as the machine moves, and asked first
 * to handle each message while it is current. Its name is its class's simple name.
 */
public class State implements IState {

    public void enter() {
    }

    public void exit() {
    }

    /**
     * Returns true when handled; false hands the message to the parent state.
     */
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
