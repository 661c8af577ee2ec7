/*
 * Declares EngineConst as a public class with no fields or methods.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

public class EngineConst {
}
