/*
 * Declares IVocEngine as a public interface that has no methods.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

public interface IVocEngine {
}
