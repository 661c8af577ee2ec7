/*
 * Unchecked exception carrying one fixed message, so throwers pass no text.
 */
package br.org.elmetec.butler.exceptions;

public class ContextNotFoundException extends RuntimeException {

    public ContextNotFoundException() {
        super("The concierge context must be initialized");
    }
}
