// Stand-in for the account app's AIDL service interface (com.msc.sa.aidl.ISAService), a plain
// stand-in: no account app runs here, so a bound binder that is not a local ISAService gives none
// and nobody is signed in.
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISAService extends IInterface {
    String DESCRIPTOR = "com.msc.sa.aidl.ISAService";

    String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) throws RemoteException;

    boolean unregisterCallback(String registrationCode) throws RemoteException;

    boolean requestAccessToken(int requestID, String registrationCode, Bundle data) throws RemoteException;

    boolean requestChecklistValidation(int requestID, String registrationCode, Bundle data) throws RemoteException;

    boolean requestDisclaimerAgreement(int requestID, String registrationCode, Bundle data) throws RemoteException;

    boolean requestAuthCode(int requestID, String registrationCode, Bundle data) throws RemoteException;

    boolean requestSCloudAccessToken(int requestID, String registrationCode, Bundle data) throws RemoteException;

    boolean requestPasswordConfirmation(int requestID, String registrationCode, Bundle data) throws RemoteException;

    /** The account app answers through ISACallback.onReceiveRequiredConsent; a service that serves no consent says false. */
    default boolean requestRequiredConsent(int requestID, String registrationCode, Bundle data) throws RemoteException {
        return false;
    }

    abstract class Stub extends Binder implements ISAService {
        /** As the AIDL compiler's Stub: a service in this process is its own interface. */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISAService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISAService ? (ISAService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
