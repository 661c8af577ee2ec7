/*
 * Keeps a registry of account observers keyed by each observer's hashCode, so subclasses can fetch
 * a snapshot list and notify every entry.
 */
package br.org.elmetec.butler.conciergeinterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class ButlerObservable {
    private HashMap<Integer, IButlerInterfaceObserver> mObserverHash = new HashMap<>();

    public ButlerObservable() {
        super();
    }

    public void registerObserver(IButlerInterfaceObserver observer) {
        // An observer whose hashCode is already a key is skipped, so two distinct observers with
        // equal hash codes cannot both be registered.
        if (observer != null && mObserverHash != null && !mObserverHash.containsKey(observer.hashCode()))
            mObserverHash.put(observer.hashCode(), observer);
    }

    public void unRegisterObserver(IButlerInterfaceObserver observer) {
        if (observer != null && mObserverHash != null)
            if (mObserverHash.containsKey(observer.hashCode())) {
                mObserverHash.remove(observer.hashCode());
            }
    }

    /**
     * Builds a fresh list on each call, in HashMap order rather than registration order, so
     * changes to the registry during a caller's loop do not touch that loop.
     */
    public List<IButlerInterfaceObserver> getObservers() {
        List<IButlerInterfaceObserver> observers = new ArrayList<>();
        if (mObserverHash != null && !mObserverHash.isEmpty()) {
            for (Iterator<Integer> iterator = mObserverHash.keySet().iterator(); iterator.hasNext(); ) {
                observers.add(mObserverHash.get(iterator.next()));
            }
        }
        return observers;
    }
}
