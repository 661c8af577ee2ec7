package unnamed;

import com.samsung.android.loyalty.signin.ISignInListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the loyalty clients that want to hear of sign-in state changes (each rebuilds its headers
 * when told). A listener registers once.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private final CopyOnWriteArrayList<ISignInListener> listeners = new CopyOnWriteArrayList<>();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ISignInListener listener) {
        listeners.addIfAbsent(listener);
    }
}
