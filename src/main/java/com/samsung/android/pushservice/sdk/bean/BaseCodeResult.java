package com.samsung.android.pushservice.sdk.bean;

/**
 * Result of a push service call that answers with a code and a message.
 */
public class BaseCodeResult {
}
