/*
 * Declares no members, so it serves only as a type marker.
 */
package com.samsung.android.voc.libinterface;

public interface MediaStoreInterface {

}
