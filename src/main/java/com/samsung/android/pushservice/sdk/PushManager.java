/*
 * Entry point that validates a registration request, bundles the app id with the caller's package
 * name, and passes it to MessageHandleService under the ups.register action. Validation failures
 * reach the callback synchronously with code 5.
 */
package com.samsung.android.pushservice.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.pushservice.sdk.callback.ICallBackResult;
import com.samsung.android.pushservice.sdk.callback.UPSRegisterCallback;

public class PushManager
{
  private static PushManager sInstance;
  
  private PushManager() {}
  
  public static PushManager getInstance()
  {
    if (sInstance == null) {
      synchronized (PushManager.class)
      {
        if (sInstance == null) {
          sInstance = new PushManager();
        }
      }
    }
    return sInstance;
  }
  
  public void registerToken(Context context, String appID, UPSRegisterCallback callback)
  {
    // appID is checked before context. Both failures share the same code and message text.
    if (TextUtils.isEmpty(appID))
    {
      MessageHandleService.getInstance().callOnResult(callback, 5, "context or appid is empty");
      return;
    }
    call(context, appID, "ups.register", callback);
  }
  
  private void call(Context context, String appID, String action, ICallBackResult callBack)
  {
    if (context == null) {
      MessageHandleService.getInstance().callOnResult(callBack, 5, "context or appid is empty");
    } else {
      // The bundle's entries become the extras of the Intent sent to the push service.
      MessageHandleService.getInstance().callPushService(context, action, getExtra(context, appID), callBack);
    }
  }
  
  private Bundle getExtra(Context context, String appID)
  {
    Bundle bundle = new Bundle();
    bundle.putString("appid", appID);
    bundle.putString("pkg", getPackageName(context));
    return bundle;
  }
  
  private String getPackageName(Context context)
  {
    return context.getPackageName();
  }
}
