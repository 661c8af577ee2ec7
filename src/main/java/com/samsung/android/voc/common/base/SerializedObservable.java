package com.samsung.android.voc.common.base;

import java.util.Observable;
import java.util.Observer;

/**
 * An Observable whose observers are added, removed and notified one at a time, so a notification
 * from a worker thread never runs alongside a change of the observer list.
 */
public class SerializedObservable extends Observable {

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
    }

    @Override
    public synchronized void notifyObservers(Object arg) {
        super.notifyObservers(arg);
    }
}
