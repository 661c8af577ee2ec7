package com.samsung.android.voc.club.common;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The club's event bus: posted events reach the subscribers of their type.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /** The sticky events held, one a type: a subscriber to them gets those held first (lock on the map to change it). */
    public final Map<Class<?>, Object> stickyEvents = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** The sticky events held now, then each event posted. */
    public Observable<Object> toStickyObservable() {
        synchronized (stickyEvents) {
            return bus.startWith(new ArrayList<>(stickyEvents.values()));
        }
    }
}
