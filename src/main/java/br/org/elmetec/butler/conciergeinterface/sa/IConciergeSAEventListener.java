/*
 * Receives each event ConciergeSAManager forwards; label may be null.
 */
package br.org.elmetec.butler.conciergeinterface.sa;

public interface IConciergeSAEventListener {
    void eventLog(String category, String action, String label);
}
