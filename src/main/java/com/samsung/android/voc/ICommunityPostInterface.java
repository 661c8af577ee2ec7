/*
 * Receiving side of a Binder interface through which another process asks whether posting is
 * allowed and submits a post as a Bundle, together with a callback binder for the outcome. A
 * subclass of Stub supplies canPost and uploadPost. onTransact reads each incoming Parcel in the
 * order the caller wrote it, calls the matching method and writes the reply.
 */
package com.samsung.android.voc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICommunityPostInterface extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ICommunityPostInterface {
        /**
         * Interface token that callers must write first; enforceInterface rejects a Parcel whose
         * token differs.
         */
        private static final String DESCRIPTOR = "com.samsung.android.voc.ICommunityPostInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_canPost: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.canPost();
                    reply.writeNoException();
                    // The boolean travels as an int: true becomes 1 and false becomes 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_uploadPost: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // A leading non-zero int means a Bundle follows; zero means the caller passed
                    // null.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IUploadPostCallbackInterface _arg1;
                    _arg1 = IUploadPostCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    this.uploadPost(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall back to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are positional: canPost uses the first call code and uploadPost the next, so the
         * sender must use the same numbering.
         */
        static final int TRANSACTION_canPost = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_uploadPost = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    void uploadPost(Bundle message, IUploadPostCallbackInterface callback) throws RemoteException;

    boolean canPost() throws RemoteException;
}
