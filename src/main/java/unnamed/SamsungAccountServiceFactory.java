package unnamed;

import android.os.IBinder;

/** The account app's request service from the binder a connection hands over. */
public final class SamsungAccountServiceFactory {
    private SamsungAccountServiceFactory() {
    }

    public static SamsungAccountService asInterface(IBinder binder) {
        return binder == null ? null : new SamsungAccountStub(binder);
    }

    public static SamsungAccountService fromBinder(IBinder binder) {
        return asInterface(binder);
    }
}
