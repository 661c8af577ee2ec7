// Stand-in for the account app's AIDL callback interface (com.msc.sa.aidl.ISACallback): the
// account app calls these with the results of the requests made through ISAService.
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Result callbacks, each given request ID, success flag and result bundle; unlike an
 * AIDL-generated Stub, this one attaches no descriptor and handles no incoming transactions.
 */
public interface ISACallback extends IInterface {
    void onReceiveAccessToken(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveChecklistValidation(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveDisclaimerAgreement(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveAuthCode(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveSCloudAccessToken(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceivePasswordConfirmation(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    default void onReceiveRLControlFMM(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {
    }

    default void onReceiveRubinRequest(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {
    }

    default void onReceiveRequiredConsent(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {
    }

    default void onReceiveClearConsentData(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException {
    }

    abstract class Stub extends Binder implements ISACallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
