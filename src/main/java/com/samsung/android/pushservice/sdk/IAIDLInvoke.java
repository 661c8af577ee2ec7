/*
 * Binder interface with one remote call, invokeRemote, which a service supplies by subclassing
 * Stub. Stub tags itself with a fixed descriptor, unpacks transaction code 1 and runs
 * invokeRemote, then answers with a bare no-exception reply.
 */
package com.samsung.android.pushservice.sdk;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local interface for the AIDL service.
 */
public interface IAIDLInvoke extends IInterface{

    abstract class Stub extends Binder implements IAIDLInvoke {

        public static class Proxy implements IAIDLInvoke {

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void invokeRemote() throws RemoteException {

            }
        }

        /**
         * Registers this object as the local implementation for the descriptor, so callers in the
         * same process can get it back from the binder directly.
         */
        public Stub() {
            this.attachInterface(this, "com.samsung.android.pushservice.sdk.IAIDLInvoke");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Throws SecurityException when the caller wrote a different interface
                    // descriptor, before any argument is read.
                    data.enforceInterface("com.samsung.android.pushservice.sdk.IAIDLInvoke");
                    Intent intent;
                    // A nonzero int means an Intent follows and zero means null; reads must keep
                    // the caller's order of marker, optional Intent, then binder.
                    if(data.readInt() != 0) {
                        intent = (Intent) Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    data.readStrongBinder();
                    this.invokeRemote();
                    reply.writeNoException();
                    return true;
                // Replies with the descriptor string alone and reads nothing from data.
                case 1598968902:
                    reply.writeString("com.samsung.android.pushservice.sdk.IAIDLInvoke");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void invokeRemote() throws RemoteException;
}
