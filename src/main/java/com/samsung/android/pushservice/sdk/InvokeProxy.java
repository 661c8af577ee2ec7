/*
 * Marshals the asynchronous call to the push service's binder. asyncCall writes the interface
 * token, a presence flag, the Intent if there is one, and the callback's binder. It sends them as
 * transaction 1, one-way, so it returns without waiting.
 */
package com.samsung.android.pushservice.sdk;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IAIDLInvoke: writes a call in the order IAIDLInvoke.Stub reads it.
 */
class InvokeProxy {
    private final IBinder mRemote;

    InvokeProxy(IBinder remote) {
        mRemote = remote;
    }

    void asyncCall(Intent intent, IAIDLCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.pushservice.sdk.IAIDLInvoke");
            // The 1 or 0 flag tells the reader whether an Intent follows; a null Intent writes
            // only the 0.
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // FLAG_ONEWAY takes no reply, hence the null reply parcel; the data parcel is recycled
            // whether or not transact throws.
            mRemote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
