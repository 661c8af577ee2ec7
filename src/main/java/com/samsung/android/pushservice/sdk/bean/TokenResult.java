package com.samsung.android.pushservice.sdk.bean;

/**
 * Result of a push service call about the token.
 */
public class TokenResult {
}
