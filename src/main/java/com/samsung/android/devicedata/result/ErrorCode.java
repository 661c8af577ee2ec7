/*
 * Empty public class with no fields, methods or explicit constructor.
 */
package com.samsung.android.devicedata.result;

public class ErrorCode {
}
