/*
 * Callbacks fired after an account bundle is stored or after sign-out.
 */
package br.org.elmetec.butler.conciergeinterface;

public interface IButlerInterfaceObserver {
    void samsungAccountUpdated();
    void samsungAccountDisconnected();
}
