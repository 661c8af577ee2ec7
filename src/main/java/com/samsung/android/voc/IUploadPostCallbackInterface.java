/*
 * Binder contract for reporting the result of an upload: onSuccess carries nothing and onFail
 * carries an int code. Stub is the receiving side, which decodes transactions and dispatches them
 * to a subclass. Proxy is the sending side, which writes the token and arguments into a Parcel and
 * calls transact on the remote binder. asInterface chooses between them, and a static default
 * implementation can stand in when the remote side does not handle a call.
 */
package com.samsung.android.voc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUploadPostCallbackInterface extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IUploadPostCallbackInterface {
        private static final String DESCRIPTOR = "com.samsung.android.voc.IUploadPostCallbackInterface";

        /**
         * Cast an IBinder object into an IUploadPostCallbackInterface interface, generating a proxy if needed.
         */
        public static IUploadPostCallbackInterface asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // If the binder lives in this process, the object itself is returned, and calls skip
            // Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IUploadPostCallbackInterface))) {
                return ((IUploadPostCallbackInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The failure code is the only argument and is read as one int, matching the
                    // single writeInt in Proxy.onFail.
                    _arg0 = data.readInt();
                    this.onFail(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy implementation of IUploadPostCallbackInterface interface.
         */
        private static class Proxy implements IUploadPostCallbackInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so it blocks until the other side has
                    // written its reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a default implementation is set, is the call rerouted locally
                    // and the reply ignored.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSuccess();
                        return;
                    }
                    // Rethrows on this side any exception the remote stub recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both Parcels came from the shared pool and are returned on every path,
                    // including when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onFail, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFail(code);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Stays null unless it is set from outside; getDefaultImpl reads it for the fallback
             * in both proxy methods.
             */
            public static IUploadPostCallbackInterface sDefaultImpl;
        }

        /**
         * These must match the codes the receiving Stub switches on: onSuccess uses the first call
         * code and onFail the next.
         */
        static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_onFail = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static IUploadPostCallbackInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    void onSuccess() throws RemoteException;

    void onFail(int code) throws RemoteException;
}
