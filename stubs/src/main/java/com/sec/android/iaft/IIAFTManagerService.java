// Stand-in for com.sec.android.iaft.IIAFTManagerService: the AIDL interface of the device's trace
// service (IAFT). The service exists only on the maker's devices; a binder that is not one of its
// own gives null, as the generated AIDL stub does for a binder that doesn't carry the interface.
package com.sec.android.iaft;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IIAFTManagerService extends IInterface {
    String DESCRIPTOR = "com.sec.android.iaft.IIAFTManagerService";

    void startAtrace() throws RemoteException;

    void stopTrace() throws RemoteException;

    abstract class Stub extends android.os.Binder implements IIAFTManagerService {
        public static IIAFTManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIAFTManagerService ? (IIAFTManagerService) local : null;
        }
    }
}
