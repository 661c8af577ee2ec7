/*
 * Holds the SDK's error codes and their readable messages as string constants. Interface fields
 * are implicitly public, static and final, so any class can read them as IErrors.ERROR_CODE_...
 * without implementing the interface. Each message constant pairs with the code of the same
 * number; for example, SMP_0301 goes with "Network is not available".
 */
package com.samsung.android.sdk.smp.exception;

public interface IErrors {
    /**
     * SMP_0001 is the only code listed here with no matching message constant.
     */
    String ERROR_CODE_SMP_0001 = "SMP_0001";
    String ERROR_CODE_SMP_0002 = "SMP_0002";
    String ERROR_CODE_SMP_0201 = "SMP_0201";
    String ERROR_CODE_SMP_0202 = "SMP_0202";
    String ERROR_CODE_SMP_0203 = "SMP_0203";
    String ERROR_CODE_SMP_0301 = "SMP_0301";
    String ERROR_CODE_SMP_0102 = "SMP_0102";
    String ERROR_CODE_SMP_0103 = "SMP_0103";
    String ERROR_CODE_SMP_0401 = "SMP_0401";
    String ERROR_CODE_SMP_0501 = "SMP_0501";
    String ERROR_CODE_SMP_0502 = "SMP_0502";
    String ERROR_CODE_SMP_5001 = "SMP_5001";
    String ERROR_CODE_SMP_5002 = "SMP_5002";

    /**
     * Several messages state a precondition for a request: Smp.init must be called first,
     * Smp.setUserId must be called first, or the work must run on a worker thread.
     */
    String ERROR_MESSAGE_SMP_0002 = "Google play service is missing on this device";
    String ERROR_MESSAGE_SMP_0201 = "Appid is not set. Should request after Smp.init is called";
    String ERROR_MESSAGE_SMP_0202 = "Userid is not set. Should request after Smp.setUserId is called";
    String ERROR_MESSAGE_SMP_0203 = "Network on main thread error. Should request in worker thread";
    String ERROR_MESSAGE_SMP_0301 = "Network is not available";
    String ERROR_MESSAGE_SMP_0401 = "Internal error";
    String ERROR_MESSAGE_SMP_0501 = "Internal server error";
    String ERROR_MESSAGE_SMP_0502 = "Invalid server response";
    String ERROR_MESSAGE_SMP_0102 = "Fail to create smp id. Device Id is not available";
    String ERROR_MESSAGE_SMP_0103 = "Fail to init. device and sim country code are empty";
    String ERROR_MESSAGE_SMP_5001 = "Spp AppId is not set. Should set SmpInitOptions.Option.SPP_APPID";
    String ERROR_MESSAGE_SMP_5002 = "SPP is not installed";
}
