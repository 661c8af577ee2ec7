/*
 * Declares only a Phase enum naming five peer connection states.
 */
package com.samsung.android.voc.feedback.askandreport.wifidirect

class PeerConnectionState {
    enum class Phase {
        IDLE, CONNECTING, CONNECTED, FAILED, DISCONNECTED
    }


}
