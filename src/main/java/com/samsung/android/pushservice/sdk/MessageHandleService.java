/*
 * Sends requests to the push service over a bound Binder and routes the service's replies to
 * registered callbacks on the main thread. callPushService checks that the service is installed,
 * which also queues a bind. Then, on a single worker thread, it records the callback under its
 * action, waits until the connection supplies an InvokeProxy, and sends the Intent with a shared
 * AIDL callback. Replies and errors become messages on a main-looper Handler, which invokes
 * matching callbacks and unbinds once no callbacks are pending. mBindLock guards the proxy handoff
 * between the connection and the waiting call task.
 */
package com.samsung.android.pushservice.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.pushservice.sdk.callback.ICallBackResult;
import com.samsung.android.util.SemLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageHandleService
{
  private static Context sAppContext;
  /**
   * Keyed by action. Callbacks are held weakly, so a caller that drops its callback does not keep
   * it alive, and collected entries are skipped on dispatch. Guarded by the class lock.
   */
  public static final Map<String, List<WeakReference<ICallBackResult>>> sCallBackMap = new HashMap();
  private static MessageHandleService sInstance;
  private final Object mBindLock = new Object();
  private IAIDLCallback.Stub mCallbackStub;
  /**
   * Count of callbacks still waiting for a reply across all actions. When a reply leaves it at
   * zero or below, the service is unbound.
   */
  private int mCallBackResultNum;
  private ExecutorService mExecutorService;
  private InvokeProxy mInvokeProxy;
  private Handler mMainHandler;
  private ServiceConnection mServiceConnection;
  /**
   * Written only by the bind and unbind tasks on the worker thread. The call tasks that read it
   * run on that same thread.
   */
  private boolean isBound;
  
  private MessageHandleService() {}
  
  public static MessageHandleService getInstance()
  {
    if (sInstance == null) {
      synchronized (MessageHandleService.class)
      {
        if (sInstance == null)
        {
          sInstance = new MessageHandleService();
          SemLog.secD("MessageHandleService", "new MessageHandleService()");
        }
      }
    }
    return sInstance;
  }
  
  public void callPushService(Context context, final String action, Bundle bundle, final ICallBackResult callback)
  {
    // checkServiceExists also queues the bind task, so the bind runs on the worker thread before
    // the call task queued below.
    if (!checkServiceExists(context))
    {
      // Result code 2 reports that the service is missing. It is delivered synchronously on the
      // caller's thread.
      callOnResult(callback, 2, "ups service is not installed! ");
      return;
    }
    final Intent intent = new Intent();
    intent.setAction(action);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    getExecutorService().execute(new Runnable()
    {
      public void run()
      {
        try
        {
          if (callback != null)
          {
            // The callback's hashCode travels with the request, so handleMainMessage can match the
            // reply back to this callback.
            intent.putExtra("hashCode", callback.hashCode());
            synchronized (MessageHandleService.class)
            {
              List<WeakReference<ICallBackResult>> list = (List)MessageHandleService.sCallBackMap.get(action);
              if (list == null)
              {
                list = new CopyOnWriteArrayList();
                MessageHandleService.sCallBackMap.put(action, list);
              }
              list.add(new WeakReference(callback));
              mCallBackResultNum += 1;
            }
          }
          // The bind task ran earlier on this same thread, so isBound already shows whether
          // bindService succeeded. If it did, the task waits until onServiceConnected publishes
          // the proxy through setInvokeProxy, which notifies mBindLock.
          if (mInvokeProxy == null) {
            synchronized (mBindLock)
            {
              if (mInvokeProxy == null) {
                if (!isBound) {
                  throw new RemoteException("bindService failed");
                }
                mBindLock.wait();
              }
            }
          }
          SemLog.secD("MessageHandleService", "asyncCall():" + action);
          // The same stub object is reused for every request, so replies for all actions arrive
          // through one call method.
          mInvokeProxy.asyncCall(intent, getAIDLCallback());
        }
        catch (RemoteException e)
        {
          // Failures go through the main Handler like normal replies, so the matching callback is
          // removed and unbinding can follow. Code 3 marks a bind or remote failure, and code 4
          // marks an interruption.
          handleException(action, 3, "RemoteException", callback);
          SemLog.secD("MessageHandleService", "RemoteException: " + action);
          e.printStackTrace();
        }
        catch (InterruptedException e)
        {
          handleException(action, 4, "InterruptedException", callback);
          SemLog.secD("MessageHandleService", "InterruptedException: " + action);
          e.printStackTrace();
        }
      }
    });
  }
  
  /**
   * Builds a result Intent and hands it straight to the callback on the current thread. The
   * callback is never registered, so the pending count does not change.
   */
  public void callOnResult(ICallBackResult callBack, int code, String msg)
  {
    if (callBack == null) {
      return;
    }
    Intent intent = new Intent();
    intent.putExtra("resultCode", code);
    intent.putExtra("msg", msg);
    callBack.handleResult(intent);
  }
  
  /**
   * Bind, call and unbind tasks all share one thread, so they run strictly in the order they were
   * submitted.
   */
  private ExecutorService getExecutorService()
  {
    if (mExecutorService == null)
    {
      mExecutorService = Executors.newSingleThreadExecutor();
      SemLog.secD("MessageHandleService", "new ExecutorService()");
    }
    return mExecutorService;
  }
  
  private void handleException(String action, int resultCode, String msg, ICallBackResult callback)
  {
    Intent intent = new Intent();
    intent.putExtra("action", action);
    // With no callback, hash 0 is sent, which for a non-register action matches only a callback
    // whose hashCode is 0.
    intent.putExtra("hashCode", callback == null ? 0 : callback.hashCode());
    intent.putExtra("resultCode", resultCode);
    intent.putExtra("msg", msg);
    dispatchMessage(intent, getMainHandler());
  }
  
  private void bindService()
  {
    getExecutorService().execute(new Runnable()
    {
      public void run()
      {
        // Skipped when already bound, so repeated requests reuse one connection.
        if (!isBound) {
          try
          {
            Intent intent = new Intent("com.samsung.android.pushservice.push");
            intent.setPackage("com.samsung.android.pushservice");
            // Flag 1 is Context.BIND_AUTO_CREATE. If bindService returns false, isBound stays
            // false, and the pending call task then fails with RemoteException.
            isBound = MessageHandleService.sAppContext.bindService(intent, getServiceConnection(), 1);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    });
  }
  
  private void unbindService()
  {
    getExecutorService().execute(new Runnable()
    {
      public void run()
      {
        if (isBound)
        {
          MessageHandleService.sAppContext.unbindService(getServiceConnection());
          isBound = false;
          // Clearing the proxy makes the next call task wait for a fresh connection.
          setInvokeProxy(null);
        }
      }
    });
  }
  
  private boolean checkServiceExists(Context context)
  {
    if (sAppContext == null)
    {
      // The first context's application context is cached for all later binds and package queries.
      // Context arguments on later calls are ignored.
      sAppContext = context.getApplicationContext();
      SemLog.secD("MessageHandleService", "getApplicationContext()");
      if (sAppContext == null) {
        return false;
      }
    }
    PackageManager pm = sAppContext.getPackageManager();
    Intent serviceIntent = new Intent("com.samsung.android.pushservice.push");
    List<ResolveInfo> serviceList = pm.queryIntentServices(serviceIntent, 0);
    // Any service that resolves the push action counts as installed, although binding targets the
    // fixed package.
    if ((serviceList != null) && (serviceList.size() > 0))
    {
      bindService();
      return true;
    }
    return false;
  }
  
  private void dispatchMessage(Intent intent, Handler mainHandler)
  {
    // The Handler is built on the main looper, so sending this message means handleMainMessage
    // always runs on the main thread.
    Message msg = Message.obtain(mainHandler, 0, intent);
    msg.sendToTarget();
  }
  
  private void handleMainMessage(Message msg)
  {
    SemLog.secD("MessageHandleService", "handleMainMessage: " + msg.toString());
    Intent intent = (Intent)msg.obj;
    String action = intent.getStringExtra("action");
    int hashCode = intent.getIntExtra("hashCode", 0);
    synchronized (MessageHandleService.class)
    {
      if (sCallBackMap != null)
      {
        List<WeakReference<ICallBackResult>> callbackResultList = (List)sCallBackMap.get(action);
        if ((callbackResultList != null) && (callbackResultList.size() > 0))
        {
          WeakReference<ICallBackResult> removeWeakCallBack = null;
          // For ups.register, every live callback under the action gets the reply regardless of
          // hashCode, and the whole list is cleared afterwards. Other actions deliver to the first
          // callback whose hashCode matches and remove only that one.
          boolean isRegisterAction = "ups.register".equals(action);
          for (WeakReference<ICallBackResult> weakCallBack : callbackResultList)
          {
            ICallBackResult callBackResult = (ICallBackResult)weakCallBack.get();
            if (callBackResult != null) {
              if ((isRegisterAction) || (hashCode == callBackResult.hashCode()))
              {
                try
                {
                  // Exceptions thrown by a callback are caught, so the rest of the list and the
                  // bookkeeping still run.
                  callBackResult.handleResult(intent);
                }
                catch (Throwable ex)
                {
                  ex.printStackTrace();
                }
                if (!"ups.register".equals(action))
                {
                  removeWeakCallBack = weakCallBack;
                  break;
                }
                removeWeakCallBack = weakCallBack;
              }
            }
          }
          if ("ups.register".equals(action))
          {
            // Subtracts the full list size, including entries whose referent was collected,
            // because each of those was counted when it was registered.
            mCallBackResultNum -= callbackResultList.size();
            callbackResultList.clear();
          }
          else if (removeWeakCallBack != null)
          {
            callbackResultList.remove(removeWeakCallBack);
            mCallBackResultNum -= 1;
          }
        }
        // Example: two pending requests give a count of 2. The first reply drops it to 1 and
        // returns here. The second reply drops it to 0 and falls through to unbind. A reply whose
        // action has no list also falls through when the count is not positive.
        if (mCallBackResultNum > 0) {
          return;
        }
      }
    }
    // Queued on the worker thread behind any call tasks already submitted.
    unbindService();
  }
  
  private Handler getMainHandler()
  {
    if (mMainHandler == null)
    {
      mMainHandler = new MainHandler();
      SemLog.secD("MessageHandleService", " new MainHandler()");
    }
    return mMainHandler;
  }
  
  private void setInvokeProxy(IBinder aidlHandler)
  {
    // Holding mBindLock keeps publishing the proxy and calling notifyAll atomic against the call
    // task's check-then-wait.
    synchronized (mBindLock)
    {
      if (aidlHandler != null)
      {
        mInvokeProxy = new InvokeProxy(aidlHandler);
        mBindLock.notifyAll();
      }
      else
      {
        mInvokeProxy = null;
      }
    }
  }
  
  private ServiceConnection getServiceConnection()
  {
    if (mServiceConnection == null)
    {
      mServiceConnection = new ServiceConnectionImpl();
      SemLog.secD("MessageHandleService", " new ServiceConnection()");
    }
    return mServiceConnection;
  }
  
  private IAIDLCallback getAIDLCallback()
  {
    if (mCallbackStub == null) {
      mCallbackStub = new IAIDLCallbackImpl();
    }
    return mCallbackStub;
  }
  
  private static class IAIDLCallbackImpl
    extends IAIDLCallback.Stub
  {
    public void call(Intent intent)
      throws RemoteException
    {
      // Replies without an action are dropped, since handleMainMessage looks callbacks up by
      // action.
      String action = intent.getStringExtra("action");
      SemLog.secD("MessageHandleService", "onCall: " + action);
      if (TextUtils.isEmpty(action)) {
        return;
      }
      MessageHandleService.getInstance().dispatchMessage(intent, MessageHandleService.getInstance().getMainHandler());
    }
  }
  
  private static class MainHandler
    extends Handler
  {
    public MainHandler()
    {
      // Tied to the main looper no matter which thread first creates it.
      super(Looper.getMainLooper());
    }
    
    public void handleMessage(Message msg)
    {
      MessageHandleService.getInstance().handleMainMessage(msg);
    }
  }
  
  private static class ServiceConnectionImpl
    implements ServiceConnection
  {
    public void onServiceConnected(ComponentName className, IBinder service)
    {
      // Publishing the proxy wakes any call task blocked in mBindLock.wait.
      MessageHandleService.getInstance().setInvokeProxy(service);
    }
    
    public void onServiceDisconnected(ComponentName className)
    {
      // Dropping the proxy leaves isBound true, so later call tasks wait for a reconnect instead
      // of failing.
      MessageHandleService.getInstance().setInvokeProxy(null);
    }
  }
}
