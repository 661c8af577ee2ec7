/*
 * Keeps one shared list of registrations, each pairing a recipient and a token with either a
 * no-argument action or a typed consumer. sendNoMsg reaches only action registrations, and send
 * reaches only consumer registrations whose class accepts the message; both match tokens by
 * equals. unregister removes by recipient identity, so callers must pass the same object they
 * registered.
 */
package com.samsung.android.voc.club.common.bus;

import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages between the club's screens and view models: a recipient registers an action for a
 * token (and a message type); send and sendNoMsg run the actions registered for the token.
 */
public class Messenger {

    private static final Messenger DEFAULT = new Messenger();

    /**
     * Several registrations may share a recipient and token, and each one runs on a matching send.
     */
    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public void register(Object recipient, Object token, BindingAction action) {
        registrations.add(new Registration(recipient, token, null, action, null));
    }

    public <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> consumer) {
        registrations.add(new Registration(recipient, token, tClass, null, consumer));
    }

    public void unregister(Object recipient) {
        // Identity comparison: a recipient that is equal but a different object removes nothing.
        registrations.removeIf(r -> r.recipient == recipient);
    }

    public void sendNoMsg(Object token) {
        // Looping over a copy lets an action register or unregister during delivery without a
        // ConcurrentModificationException on the list.
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.action != null && r.token.equals(token)) {
                r.action.call();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        for (Registration r : new ArrayList<>(registrations)) {
            // isInstance is false for null, so a null message reaches no consumer, while a
            // consumer registered for Object receives every message sent with its token.
            if (r.consumer != null && r.token.equals(token) && r.type.isInstance(message)) {
                ((BindingConsumer<T>) r.consumer).call(message);
            }
        }
    }

    /**
     * Only one of action and consumer is set: the first register stores an action with a null
     * type, and the second stores a consumer with its class.
     */
    private static class Registration {
        final Object recipient;
        final Object token;
        final Class<?> type;
        final BindingAction action;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, Object token, Class<?> type, BindingAction action, BindingConsumer<?> consumer) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action = action;
            this.consumer = consumer;
        }
    }
}
