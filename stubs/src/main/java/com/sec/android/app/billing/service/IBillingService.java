// Stand-in for the maker's billing service AIDL interface (not served): the binder interface that
// UPHelper binds to; asInterface gives the service's local object, as the generated code does, and
// nothing when no billing service is bound.
package com.sec.android.app.billing.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBillingService extends IInterface {
    Bundle requestBilling(int requestCode, Bundle request, String extra) throws RemoteException;

    abstract class Stub extends Binder implements IBillingService {
        private static final String DESCRIPTOR = "com.sec.android.app.billing.service.IBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBillingService ? (IBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
