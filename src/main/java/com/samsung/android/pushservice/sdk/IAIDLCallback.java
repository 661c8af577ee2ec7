/*
 * Binder interface through which the push service hands an Intent back to this process. Stub
 * checks the descriptor on each incoming transaction, unmarshals the Intent and passes it to call.
 */
package com.samsung.android.pushservice.sdk;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLCallback extends IInterface {
  void call(Intent intent)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IAIDLCallback
  {
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface return this object for callers in the
      // same process.
      attachInterface(this, "com.samsung.android.pushservice.sdk.IAIDLCallback");
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      Intent intent = null;
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      case 1: 
        data.enforceInterface("com.samsung.android.pushservice.sdk.IAIDLCallback");
        // A leading int of 0 marks a null Intent, so call can receive null.
        if (0 != data.readInt()) {
          intent = (Intent)Intent.CREATOR.createFromParcel(data);
        }
        call(intent);
        // Writing no exception lets the remote proxy read the reply as a normal return.
        reply.writeNoException();
        return true;
      // interface descriptor request
      case 1598968902: 
        reply.writeString("com.samsung.android.pushservice.sdk.IAIDLCallback");
        return true;
      }
    }
  }
}
