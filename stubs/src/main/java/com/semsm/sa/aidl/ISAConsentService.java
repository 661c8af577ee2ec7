// Stand-in for the account app's consent AIDL service (com.semsm.sa.aidl.ISAConsentService), a
// sign-in service: no such service runs here unless a run binds one in this process.
package com.semsm.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISAConsentService extends IInterface {
    String DESCRIPTOR = "com.semsm.sa.aidl.ISAConsentService";

    boolean requestRequiredConsent(int requestID, String clientId, String packageName, Bundle data,
            ISAConsentCallback callback) throws RemoteException;

    boolean requestClearConsentData(int requestID, String clientId, String packageName, Bundle data,
            ISAConsentCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ISAConsentService {
        /** As the AIDL compiler's Stub: a service in this process is its own interface. */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISAConsentService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISAConsentService ? (ISAConsentService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
