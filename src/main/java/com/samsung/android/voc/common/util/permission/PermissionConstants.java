/*
 * Declares a public class that has no fields or methods.
 */
package com.samsung.android.voc.common.util.permission;

public class PermissionConstants {
}
