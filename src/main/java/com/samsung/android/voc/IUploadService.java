/*
 * Defines a Binder interface with three calls (a report-id count query, a hold toggle, and a
 * submission of an id with a list of LogType entries and a text log) plus both ends of its
 * transport. Callers obtain an IUploadService from Stub.asInterface. Within one process they get
 * the Stub itself, so calls are direct; otherwise they get a Proxy that writes the arguments into
 * a Parcel and sends them with a transaction code. Stub.onTransact reads them back in the same
 * order and dispatches to the abstract methods a service implements. Each side decodes an
 * interface descriptor lazily and keeps it in its own one-slot cache, which the proxy stamps on
 * every request and the stub checks.
 */
package com.samsung.android.voc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.voc.engine.log.LogType;

import java.util.List;

public interface IUploadService extends IInterface {
    int getReportIdCount() throws RemoteException;

    /**
     * The arguments cross the binder in this order: int, typed list, then string. Any change must
     * be mirrored in Proxy.postVoc and in the TRANSACTION_postVoc branch of onTransact.
     */
    void postVoc(int voc_id, List<LogType> submitLogs, String chatLog) throws RemoteException;

    void serviceHold(boolean hold) throws RemoteException;

    abstract class Stub extends Binder implements IUploadService {
        /**
         * Transaction codes shared by Stub and Proxy. They need not follow declaration order, but
         * both sides must use the same value for a method, or a call lands on the wrong handler.
         */
        static final int TRANSACTION_getReportIdCount = 1;
        static final int TRANSACTION_postVoc = 3;
        static final int TRANSACTION_serviceHold = 2;
        /**
         * One-slot descriptor cache, filled by whichever runs first: the static block, the
         * constructor or asInterface. Every later token check reads it from here.
         */
        public static final String[] descriptorCache = new String[1];
        private static final String DESCRIPTOR;

        static {
            // The descriptor is decoded only while the slot is still empty, so it is normally
            // built once and interned.
            String interner = descriptorCache[0];
            if (interner == null) {
                interner = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                descriptorCache[0] = interner;
            }
            DESCRIPTOR = interner;
        }

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface on
         * the same binder can hand it back in-process.
         */
        public Stub() {
            String interner = descriptorCache[0];
            if (interner == null) {
                interner = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                descriptorCache[0] = interner;
            }
            attachInterface(this, interner);
        }

        // XORs the characters in place with a repeating key.
        static char[] xorDecode(char[] code, char[] key) {
            // j walks the key and wraps to 0 at its end; with five chars and a two-char key the
            // key indices used are 0,1,0,1,0. The key must be non-empty whenever code is, or
            // key[0] is out of bounds. The input array itself is modified and returned.
            int i = 0;
            int j = 0;
            while (i < code.length) {
                code[i] = (char) (code[i] ^ key[j]);
                j++;
                if (j >= key.length) {
                    j = 0;
                }
                i++;
            }
            return code;
        }

        /**
         * A null binder yields null.
         */
        public static IUploadService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            String interner = descriptorCache[0];
            if (interner == null) {
                interner = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                descriptorCache[0] = interner;
            }
            // A binder living in this process that already holds an IUploadService is returned as
            // is, so calls skip parceling; any other binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(interner);
            if (iin != null && (iin instanceof IUploadService)) {
                return (IUploadService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each known code first enforces the token the proxy wrote. It then reads the arguments in
         * the proxy's write order, calls the implementation, and writes a no-exception header so
         * the caller's readException passes. Returns true when handled; unknown codes fall through
         * to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getReportIdCount /*1*/:
                    String interner = descriptorCache[0];
                    if (interner == null) {
                        interner = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        descriptorCache[0] = interner;
                    }
                    data.enforceInterface(interner);
                    int _result = getReportIdCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_serviceHold /*2*/:
                    String interner2 = descriptorCache[0];
                    if (interner2 == null) {
                        interner2 = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        descriptorCache[0] = interner2;
                    }
                    data.enforceInterface(interner2);
                    // Any nonzero int is taken as true.
                    serviceHold(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_postVoc /*3*/:
                    String interner3 = descriptorCache[0];
                    if (interner3 == null) {
                        interner3 = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        descriptorCache[0] = interner3;
                    }
                    data.enforceInterface(interner3);
                    // LogType.CREATOR rebuilds each list element; the read order must match
                    // Proxy.postVoc's write order.
                    postVoc(data.readInt(), data.createTypedArrayList(LogType.CREATOR), data.readString());
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION answers a descriptor query by writing the
                // descriptor, with no token to enforce.
                case 1598968902:
                    String interner4 = descriptorCache[0];
                    if (interner4 == null) {
                        interner4 = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        descriptorCache[0] = interner4;
                    }
                    reply.writeString(interner4);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller-side implementation: each method marshals its arguments, sends them synchronously
         * over mRemote with flags 0, and unpacks the reply.
         */
        private static class Proxy implements IUploadService {
            /**
             * Separate from Stub.descriptorCache but filled the same way on first use.
             */
            public static final String[] interfaceDescriptorCache = new String[1];
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            // XORs the characters in place with a repeating key.
            static char[] xorDecodeChars(char[] code, char[] key) {
                // Same in-place repeating-key XOR as Stub.xorDecode, with the same non-empty-key
                // precondition.
                int i = 0;
                int j = 0;
                while (i < code.length) {
                    code[i] = (char) (code[i] ^ key[j]);
                    j++;
                    if (j >= key.length) {
                        j = 0;
                    }
                    i++;
                }
                return code;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of IUploadService; returns the cached descriptor, decoding it on the first
             * call.
             */
            public String getInterfaceDescriptor() {
                String interner = interfaceDescriptorCache[0];
                if (interner == null) {
                    interner = new String(xorDecodeChars("".toCharArray(), new char[]{})).intern();
                    interfaceDescriptorCache[0] = interner;
                }
                return interner;
            }

            @Override
            public int getReportIdCount() throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, so they go back even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    String interner = interfaceDescriptorCache[0];
                    if (interner == null) {
                        interner = new String(xorDecodeChars("".toCharArray(), new char[]{})).intern();
                        interfaceDescriptorCache[0] = interner;
                    }
                    // The token lets the stub's enforceInterface reject parcels meant for another
                    // interface.
                    _data.writeInterfaceToken(interner);
                    mRemote.transact(TRANSACTION_getReportIdCount, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote; only after that is the int
                    // result read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void postVoc(int voc_id, List<LogType> submitLogs, String chatLog) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    String interner = interfaceDescriptorCache[0];
                    if (interner == null) {
                        interner = new String(xorDecodeChars("".toCharArray(), new char[]{})).intern();
                        interfaceDescriptorCache[0] = interner;
                    }
                    _data.writeInterfaceToken(interner);
                    _data.writeInt(voc_id);
                    // A null list is written as length -1, which createTypedArrayList on the stub
                    // side reads back as null.
                    _data.writeTypedList(submitLogs);
                    _data.writeString(chatLog);
                    mRemote.transact(TRANSACTION_postVoc, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void serviceHold(boolean hold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    String interner = interfaceDescriptorCache[0];
                    if (interner == null) {
                        interner = new String(xorDecodeChars("".toCharArray(), new char[]{})).intern();
                        interfaceDescriptorCache[0] = interner;
                    }
                    _data.writeInterfaceToken(interner);
                    // true becomes 1 and false becomes 0, matching the stub's nonzero test.
                    _data.writeInt(hold ? 1 : 0);
                    mRemote.transact(TRANSACTION_serviceHold, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
