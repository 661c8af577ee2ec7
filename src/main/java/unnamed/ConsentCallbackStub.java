package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The consent service's callback binder (descriptor com.semsm.sa.aidl.ISAConsentCallback): the replies it
 * receives. Sign-in is a plain stand-in here: the service's transaction layout is not rebuilt, so no reply
 * arrives through the binder.
 */
public abstract class ConsentCallbackStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onReceiveRequiredConsent(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;

    public abstract void onReceiveClearConsentData(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException;
}
