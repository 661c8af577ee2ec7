// Stand-in for com.sec.modem.settings.cplogging.ISilentLogService (the modem's silent-log service
// AIDL on the maker's devices), a plain stand-in: no such service runs here, so a bound binder that
// is not a local ISilentLogService gives none.
package com.sec.modem.settings.cplogging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISilentLogService extends IInterface {
    String DESCRIPTOR = "com.sec.modem.settings.cplogging.ISilentLogService";

    boolean silentLogSupported() throws RemoteException;

    void startSilentLog() throws RemoteException;

    void stopSilentLog() throws RemoteException;

    abstract class Stub extends Binder implements ISilentLogService {
        public static ISilentLogService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISilentLogService ? (ISilentLogService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
