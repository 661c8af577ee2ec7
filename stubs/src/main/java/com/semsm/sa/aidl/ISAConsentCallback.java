// Stand-in for the account app's consent AIDL callback (com.semsm.sa.aidl.ISAConsentCallback): the
// account app's consent service calls these with the results of the requests made through
// ISAConsentService.
package com.semsm.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISAConsentCallback extends IInterface {
    void onReceiveRequiredConsent(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveClearConsentData(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements ISAConsentCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
