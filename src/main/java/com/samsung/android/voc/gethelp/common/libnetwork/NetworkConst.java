/*
 * An empty class that declares no constants, fields or methods.
 */
package com.samsung.android.voc.gethelp.common.libnetwork;

public class NetworkConst {
}
