/*
 * Receives the concierge state value when it differs from the cached one.
 */
package br.org.elmetec.butler.conciergeinterface;

public interface IConciergeCurrentStateObserver {
    void onOnChange(int butlerCurrentState);
}
