package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * The account app's request service in another process, over its binder. Sign-in is a plain stand-in: the
 * service's transaction layout is not rebuilt, so each request fails as a remote call that could not be made,
 * which the callers report as their own errors.
 */
public final class SamsungAccountStub implements SamsungAccountService {
    private final IBinder remote;

    public SamsungAccountStub(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String registerCallback(String clientId, String clientSecret, String packageName, SamsungAccountCallbackBase callback)
            throws RemoteException {
        throw new RemoteException("the account app's request service is not available");
    }

    public boolean unregisterCallback(String registrationCode) throws RemoteException {
        throw new RemoteException("the account app's request service is not available");
    }

    public boolean requestToken(int requestId, String registrationCode, Bundle data) throws RemoteException {
        throw new RemoteException("the account app's request service is not available");
    }

    public boolean requestRequiredConsent(int requestId, String registrationCode, Bundle data) throws RemoteException {
        throw new RemoteException("the account app's request service is not available");
    }

    public boolean requestClearConsentData(String registrationCode) throws RemoteException {
        throw new RemoteException("the account app's request service is not available");
    }
}
