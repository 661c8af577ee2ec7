/*
 * Package-private concrete subclass of AppStateListener that adds no members.
 */
package com.samsung.android.voc.bixby;

class AppStateListenerImpl extends AppStateListener {

}
