/*
 * Declares an empty interface; ConciergeSAManager stores one implementation as its listener.
 */
package com.samsung.android.voc.concierge.sa;

public interface IConciergeSAEventListener {

}
