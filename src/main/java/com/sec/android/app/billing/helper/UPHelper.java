/*
 * Manages a connection to an external billing app's bound service and passes payment requests to
 * it. All connection state is static, so every instance shares one context, one ServiceConnection
 * and one service proxy. checkSamsungBilling reports whether the billing package is installed,
 * matches the stored signature string and is enabled. startSetup binds in advance; requestBilling
 * turns the payment data into JSON by reflection and either calls the service directly or binds
 * first through startSetupRetry; dispose unbinds. Results reach the caller as Handler messages
 * from getMessage, whose what field carries a response code.
 */
package com.sec.android.app.billing.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.sec.android.app.billing.service.IBillingService;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UPHelper {
    private static Context context = null;
    private static UPHelper upHelper = null;
    /**
     * Compared verbatim with the character form of the billing package's first signature.
     */
    private static String validation = "308203863082026ea003020102020452ccda4d300d06092a864886f70d0101050500308184310b3009060355040613024b52311430120603550408130b4b79656f6e6767692d646f3111300f060355040713085375776f6e2d7369310c300a060355040a13034d534331243022060355040b131b5365727669636520506c6174666f726d204465762e2047726f7570311830160603550403130f53616d73756e672042696c6c696e67301e170d3134303130383034353534315a170d3434303130313034353534315a308184310b3009060355040613024b52311430120603550408130b4b79656f6e6767692d646f3111300f060355040713085375776f6e2d7369310c300a060355040a13034d534331243022060355040b131b5365727669636520506c6174666f726d204465762e2047726f7570311830160603550403130f53616d73756e672042696c6c696e6730820122300d06092a864886f70d01010105000382010f003082010a02820101009cb656d610ee3224f331bcbfb1dfbb6ac75470edf14bf91d29c7e580b733d8241e601ccf1aeb75174f5779283f98349adbcfd530c3f91e4a8e90ff884b73c45cb124318e42d236a4c9bb74079237df8c69629f89ec0b8ab0df668178a5fc765185f8f3d5ba38a1da17e231c4c30f774e5aadfedc0b243395af55bb082f22252706e57ab91eaf8a33b0d78817531c18100e5fc3b8f6a7bbab860e59189f0408d0be07d6938476e194b18245c45b01d6eaee7ede7736e49500004ce3fcf95e9e1e53a7b057b4ce8dc62303529b1447fff51087b44339601b2a440feb9cb23a4477644aa49f4243d7b7902d61512c03922d991e397ac5c38edc71fbb643741125150203010001300d06092a864886f70d0101050500038201010008770c18b3fbbf72fa240c2a9223eb2162e2138bdcdb58a83b4337c4616e5e20bb134331896b2bb8a16810636f89758d8b214a2c3e4ec12569c5e031ecc7d55550e96de6ebc9af5f923e5e3ab284a36de00452f0665ade5389f97f3ac04cb03ce01dd4ae90c734775768d3dcfdd3ebddf9f8b508ac42b679c743549dd661cd2816cc5946ae600458e1fe47c16a97c261a0cef21ef48699fde0ddb633cd9b578efead3522bd2b73e01ba72e6e52cb8730439279c0d7e3d07a09e50c22a762cdb91a309a1def9487b703b65dc3c0f6ae908bda8b4cc42aca67f5e84014b041075682fdba50c32bed93fb24c5f8769e308290bbf46ec3cad77231bb39782becdd78";
    /**
     * True only between onServiceConnected and either onServiceDisconnected or dispose; dispose
     * unbinds only when it is set.
     */
    private static boolean setup = false;
    private static ServiceConnection serviceConnection;
    private static IBillingService iBillingService;

    /**
     * Stores the application context in the shared static field, so each new instance replaces it
     * for all instances.
     */
    public UPHelper(Context setContext) {
        context = setContext.getApplicationContext();
    }

    /**
     * Creates the single shared instance on the first call; later calls return it and ignore the
     * context passed.
     */
    public static synchronized UPHelper getInstance(Context context) {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "getInstance");

        if (upHelper == null) {
            Log.d("UPHelper", "upHelper null");
            upHelper = new UPHelper(context);
        }

        return upHelper;
    }

    public int checkSamsungBilling() {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "checkSamsungBilling");
        // 0 = OK, 1 = uninstalled, 2 = invalid signature, 3 = disabled
        int uninstall = 2;

        try {
            // Only the first signature is checked. When the package is not installed,
            // getPackageInfo throws, and the catch below maps that, like any other exception here,
            // to 1.
            String packageSignatures = context.getPackageManager().getPackageInfo("com.sec.android.app.billing", PackageManager.GET_SIGNATURES).signatures[0].toCharsString();

            if (packageSignatures.equals(validation)) {

                int enabledServiceState = context.getPackageManager().getApplicationEnabledSetting("com.sec.android.app.billing");

                // Both the system-disabled and user-disabled states give 3; default and enabled
                // states give 0.
                if (enabledServiceState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                        enabledServiceState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {

                    Log.d("UPHelper", "Samsung Billing disabled");
                    uninstall = 3;
                } else {
                    Log.d("UPHelper", "Samsung Billing OK");
                    uninstall = 0;
                }

            } else {

                Log.d("UPHelper", "Samsung Billing invalid");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UPHelper", "Exception: " + e.getMessage());
            Log.d("UPHelper", "Samsung Billing uninstalled");
            uninstall = 1;
        }

        return uninstall;
    }

    /**
     * Binds the billing service ahead of a request. The handler receives code 10 once
     * onServiceConnected runs, or code 11 for a failed resolve or bind; when a service proxy
     * already exists, it returns without sending any message.
     */
    public void startSetup(final Handler handler) throws Exception {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "startSetup");

        // A null handler is rejected by throwing, because every other outcome is reported through
        // it.
        if (handler == null) {

            Log.e("UPHelper", "Exception: Handler null");
            throw new Exception("startSetup Handler null error");
        }

        if (iBillingService == null) {

            serviceConnection = new ServiceConnection() {

                public void onServiceDisconnected(ComponentName className) {
                    Log.v("UPHelper", "onServiceDisconnected");
                    // Clearing the proxy makes the next requestBilling call bind again through
                    // startSetupRetry.
                    iBillingService = null;
                    setup = false;
                }

                public void onServiceConnected(ComponentName name, IBinder service) {
                    Log.v("UPHelper", "onServiceConnected");
                    // Wraps the binder in the service interface and sets setup, so that dispose
                    // knows to unbind.
                    iBillingService = IBillingService.Stub.asInterface(service);
                    setup = true;
                    handler.sendMessage(getMessage(10, "Samsung Billing connected"));
                    Log.d("UPHelper", "UP_CLIENT_OK / Samsung Billing connected");
                }
            };

            Intent intent = new Intent("com.sec.android.app.billing.action.BILLING");
            // Resolves the billing action to one concrete service, passing flag 32, and then binds
            // by explicit component name.
            ResolveInfo resolveInfo = context.getPackageManager().resolveService(intent, 32);
            if (resolveInfo != null && resolveInfo.serviceInfo != null) {

                ComponentName componentName = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
                Intent serviceIntent = new Intent();
                serviceIntent.setComponent(componentName);

                try {
                    // The exception thrown for an empty query is caught by the generic catch
                    // below, which turns it into code 11 like any other bind failure.
                    if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {

                        Log.e("UPHelper", "Exception: queryIntentServices empty");
                        throw new Exception("queryIntentServices empty error");

                    } else {

                        Log.d("UPHelper", "queryIntentServices not empty");
                        // Binding is asynchronous; success is reported later from
                        // onServiceConnected, not from this call.
                        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                    }

                } catch (SecurityException e) {
                    e.printStackTrace();
                    Log.e("UPHelper", "SecurityException: bind SecurityException error");
                    handler.sendMessage(getMessage(11, e.getMessage()));
                    Log.e("UPHelper", "UP_CLIENT_FAIL / " + e.getMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("UPHelper", "Exception: bind error");
                    handler.sendMessage(getMessage(11, e.getMessage()));
                    Log.e("UPHelper", "UP_CLIENT_FAIL / " + e.getMessage());
                }

            } else {

                // No service answers the billing action, for example when the package is absent;
                // this is reported as code 11.
                Log.d("UPHelper", "resolveInfo.serviceInfo null");
                handler.sendMessage(getMessage(11, "Resolve failed"));
                Log.d("UPHelper", "UP_CLIENT_FAIL / Resolve failed");
            }

        } else {

            Log.d("UPHelper", "iBillingService exists already");
        }
    }

    /**
     * Unbinds only when a connection was established, then drops the proxy and the connection in
     * every case. unbindService must run before serviceConnection is cleared, because it needs
     * that object.
     */
    public void dispose() {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "dispose");

        if (setup == true) {
            Log.d("UPHelper", "setup true");
            if (serviceConnection != null && context != null) {
                Log.d("UPHelper", "serviceConnection and context not null");
                context.unbindService(serviceConnection);
            }

            setup = false;
        }

        iBillingService = null;
        serviceConnection = null;
    }

    /**
     * Builds a pooled Message whose what field equals code and whose data bundle repeats the code
     * under RESPONSE_CODE with the text under RESPONSE_MESSAGE. Codes sent here: 10 connected, 11
     * bind or resolve failure, 2 invalid input or service fail, 3 error; other service codes pass
     * through.
     */
    private Message getMessage(int code, String message) {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "toJSONString");

        Bundle messageBundle = new Bundle();
        messageBundle.putInt("RESPONSE_CODE", code);
        messageBundle.putString("RESPONSE_MESSAGE", message);

        Message msg = Message.obtain();
        msg.what = code;
        msg.setData(messageBundle);

        return msg;
    }

    /**
     * Returns null instead of throwing when the reflective walk fails; requestBilling treats null
     * or empty as error code 3.
     */
    public static String convertObjectToString(Object object) {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "convertObjectToString");

        String resultString = null;

        try {
            resultString = convertObjectToJSONObject(object).toString();

        } catch (Exception e) {
            Log.e("UPHelper", "Exception: toJSONString error");
            e.printStackTrace();
        }

        return resultString;
    }

    /**
     * Walks the fields declared by the object's own class, not inherited ones, making each
     * accessible and reading it by reflection.
     */
    private static JSONObject convertObjectToJSONObject(Object object)
            throws IllegalArgumentException, IllegalAccessException, JSONException {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "convertObjectToJSONObject");
        JSONObject jsonObject = new JSONObject();

        for (Field field : object.getClass().getDeclaredFields()) {

            field.setAccessible(true);

            String key = field.getName();
            Object value = field.get(object);

            // Skips the field named CREATOR and any null field, so absent values produce no key.
            if (!key.equals("CREATOR") && value != null) {

                // Strings are stored as they are, arrays become a JSONArray, and any other
                // non-null value is walked field by field as a nested object.
                if (value instanceof String) {
                    jsonObject.put(key, value);

                } else if (value instanceof Object[]) {
                    Object[] objects = (Object[]) field.get(object);

                    if (objects != null) {
                        JSONArray array = new JSONArray();

                        // String elements are added directly, null elements are skipped and other
                        // elements recurse; for example {"a", null, item} yields a two-entry array
                        // holding "a" and item's object.
                        for (int i = 0; i < objects.length; i++) {

                            if (objects[i] instanceof String) {
                                array.put(objects[i]);

                            } else {

                                if (objects[i] != null) {
                                    array.put(convertObjectToJSONObject(objects[i]));
                                }
                            }
                        }

                        jsonObject.put(key, array);
                    }

                } else {
                    jsonObject.put(key, convertObjectToJSONObject(value));
                }
            }
        }

        return jsonObject;
    }

    /**
     * Validates the request, serialises the payment data and sends it. The handler must be
     * non-null or an exception is thrown; every other outcome reaches it as a message.
     */
    public void requestBilling(final Activity activity, final int requestCode, final String action,
                               UnifiedPaymentData unifiedPaymentData, final Handler handler) throws Exception {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "requestBilling Payment");
        Log.i("UPHelper", "activity = " + activity + ", requestCode = " + requestCode + ", action = " + action);

        if (handler == null) {

            Log.e("UPHelper", "Exception: Handler null");
            throw new Exception("requestBilling Handler null error");
        }

        // The action must equal PAYMENT ignoring case: "payment" passes, while "REFUND" or null is
        // reported as code 2.
        if (activity == null || action == null || !"PAYMENT".equalsIgnoreCase(action) || unifiedPaymentData == null) {

            Log.d("UPHelper", "activity null, (or) action invalid, (or) UnifiedPaymentData empty");
            handler.sendMessage(getMessage(2, "activity, action, UnifiedPaymentData error"));
            Log.d("UPHelper", "UP_CLIENT_FAIL / activity, action, UnifiedPaymentData error");

        } else {

            Log.d("UPHelper", "activity not null, action valid, UnifiedPaymentData not empty");
            final String jsonData = convertObjectToString(unifiedPaymentData);

            // Null comes from a failed conversion; an object with no non-null fields gives "{}",
            // which is not empty and is sent.
            if (jsonData == null || jsonData.isEmpty()) {

                Log.d("UPHelper", "jsonData null or empty");
                handler.sendMessage(getMessage(3, "jsonData null or empty"));
                Log.d("UPHelper", "AIDL_RESULT_ERROR / jsonData null or empty");

            } else {

                // With a live proxy the request goes straight out; otherwise a bind is started and
                // the request is sent from its connection callback.
                if (iBillingService != null) {

                    Log.d("UPHelper", "iBillingService not null");
                    requestSamsungBilling(activity, requestCode, action, jsonData, handler);

                } else {

                    Log.d("UPHelper", "iBillingService null");
                    startSetupRetry(activity, requestCode, action, jsonData, handler);
                }
            }
        }
    }

    /**
     * Binds the service and sends the pending request as soon as onServiceConnected runs,
     * replacing any connection stored earlier. Unlike startSetup, a failed resolve here is
     * reported as code 3, while bind failures stay code 11.
     */
    private void startSetupRetry(final Activity activity, final int requestCode,
                                 final String action, final String jsonData, final Handler handler) {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "startSetupRetry");
        Log.i("UPHelper", "setup = " + setup);

        serviceConnection = new ServiceConnection() {

            public void onServiceDisconnected(ComponentName name) {
                Log.v("UPHelper", "onServiceDisconnected");
                iBillingService = null;
                setup = false;
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.v("UPHelper", "onServiceConnected");
                iBillingService = IBillingService.Stub.asInterface(service);
                setup = true;
                // Runs on the main thread once the service connects, so the activity and handler
                // captured above are used after requestBilling has returned.
                requestSamsungBilling(activity, requestCode, action, jsonData, handler);
            }
        };

        Intent intent = new Intent("com.sec.android.app.billing.action.BILLING");
        ResolveInfo resolveInfo = context.getPackageManager().resolveService(intent, 32);
        if (resolveInfo != null && resolveInfo.serviceInfo != null) {

            ComponentName componentName = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
            Intent serviceIntent = new Intent();
            serviceIntent.setComponent(componentName);

            try {
                if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {

                    Log.e("UPHelper", "Exception: queryIntentServices empty");
                    throw new Exception("queryIntentServices empty error");

                } else {

                    Log.d("UPHelper", "queryIntentServices not empty");
                    context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                }

            } catch (SecurityException e) {
                e.printStackTrace();
                Log.e("UPHelper", "SecurityException: bind SecurityException error");
                handler.sendMessage(getMessage(11, e.getMessage()));
                Log.e("UPHelper", "UP_CLIENT_FAIL / " + e.getMessage());

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("UPHelper", "Exception: exception error");
                handler.sendMessage(getMessage(11, e.getMessage()));
                Log.e("UPHelper", "UP_CLIENT_FAIL / " + e.getMessage());
            }

        } else {

            Log.d("UPHelper", "resolveInfo.serviceInfo null");
            handler.sendMessage(getMessage(3, "Resolve failed"));
            Log.d("UPHelper", "AIDL_RESULT_ERROR / Resolve failed");
        }
    }

    /**
     * Packs the package name, request code, action and JSON data into a bundle and calls the
     * service synchronously.
     */
    private void requestSamsungBilling(Activity activity, int requestCode, String action, String jsonData, Handler handler) {
        Log.i("UPHelper", "[VERSION:20104]");
        Log.v("UPHelper", "requestBillingService");
        Log.i("UPHelper", "activity = " + activity + ", requestCode = " + requestCode + ", action = " + action);

        final String packageName = activity.getPackageName();
        Log.i("UPHelper", "packageName = " + packageName);

        Bundle requestBundle = new Bundle();
        requestBundle.putString("PACKAGE_NAME", packageName);
        requestBundle.putInt("REQUEST_CODE", requestCode);
        requestBundle.putString("REQUEST_ACTION", action);
        requestBundle.putString("REQUEST_DATA", jsonData);

        if (iBillingService != null) {

            Log.d("UPHelper", "iBillingService not null");

            try {

                // The literal first argument matches the version tag logged throughout this class;
                // the last argument is an empty string.
                Bundle responseBundle = iBillingService.requestBilling(20104, requestBundle, "");
                if (responseBundle != null) {
                    Log.d("UPHelper", "responseBundle not null");
                    int responseCode = responseBundle.getInt("RESPONSE_CODE");
                    String responseMessage = responseBundle.getString("RESPONSE_MESSAGE");
                    Log.i("UPHelper", "responseCode = " + responseCode + ", responseMessage = " + responseMessage);

                    // Code 1 means the service accepted the request and may supply a PendingIntent
                    // for the payment screen.
                    if (responseCode == 1) {
                        Log.d("UPHelper", "responseCode AIDL_RESULT_OK");
                        // A missing flag counts as true; when the flag is false, nothing is sent
                        // to the handler and no screen is launched.
                        boolean intentExist = responseBundle.getBoolean("BILLING_INTENT_EXIST", true);
                        if (intentExist) {
                            Log.d("UPHelper", "responseBundle exist");

                            PendingIntent responsePendingIntent = (PendingIntent) responseBundle.getParcelable("BILLING_INTENT");

                            if (responsePendingIntent != null) {
                                Log.d("UPHelper", "responsePendingIntent not null");
                                // The fill-in intent carries the action, package name and request
                                // code to the launched screen.
                                Intent payIntent = new Intent();
                                payIntent.setAction(action);
                                payIntent.putExtra("PACKAGE_NAME", packageName);
                                payIntent.putExtra("REQUEST_CODE", requestCode);

                                try {
                                    // Launches the billing screen for a result; its outcome
                                    // reaches the activity's onActivityResult with requestCode,
                                    // not the handler. The three zeros are flagsMask, flagsValues
                                    // and extraFlags.
                                    activity.startIntentSenderForResult(responsePendingIntent.getIntentSender(),
                                            requestCode, payIntent, Integer.valueOf(0).intValue(),
                                            Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());

                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                    Log.e("UPHelper", "SendIntentException: " + e.getMessage());
                                    handler.sendMessage(getMessage(3, e.getMessage()));
                                    Log.e("UPHelper", "AIDL_RESULT_ERROR / " + e.getMessage());
                                }

                            } else {

                                Log.d("UPHelper", "responsePendingIntent null");
                                handler.sendMessage(getMessage(3, "responsePendingIntent null"));
                                Log.d("UPHelper", "AIDL_RESULT_ERROR / responsePendingIntent null");
                            }
                        }

                    } else if (responseCode == 2) {
                        Log.d("UPHelper", "responseCode AIDL_RESULT_FAIL");
                        handler.sendMessage(getMessage(2, responseMessage));
                        Log.d("UPHelper", "AIDL_RESULT_FAIL / " + responseMessage);

                    } else if (responseCode == 3) {
                        Log.d("UPHelper", "responseCode AIDL_RESULT_ERROR");
                        handler.sendMessage(getMessage(3, responseMessage));
                        Log.d("UPHelper", "AIDL_RESULT_ERROR / " + responseMessage);

                    } else {
                        Log.d("UPHelper", "responseCode default");
                        // Any other code is forwarded unchanged, as both what and RESPONSE_CODE.
                        handler.sendMessage(getMessage(responseCode, responseMessage));
                        Log.d("UPHelper", responseCode + " / " + responseMessage);
                    }

                } else {

                    Log.d("UPHelper", "responseBundle null");
                    handler.sendMessage(getMessage(3, "responseBundle null"));
                    Log.d("UPHelper", "AIDL_RESULT_ERROR / responseBundle null");
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e("UPHelper", "RemoteException: " + e.getMessage());
                // A failing remote call becomes code 3 carrying the exception message.
                handler.sendMessage(getMessage(3, e.getMessage()));
                Log.e("UPHelper", "AIDL_RESULT_ERROR / " + e.getMessage());
            }

        } else {

            Log.d("UPHelper", "iBillingService null");
            handler.sendMessage(getMessage(3, "iBillingService null"));
            Log.d("UPHelper", "AIDL_RESULT_ERROR / iBillingService null");
        }
    }
}
