package com.samsung.android.pushservice.sdk.callback;

/**
 * register token
 */
public abstract class UPSRegisterCallback implements ICallBackResult {
}
