/*
 * Empty public class with no fields, methods or explicit constructor.
 */
package com.samsung.android.pushservice.sdk;

public class Constants
{
}
