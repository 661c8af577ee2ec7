/*
 * Kinds of message sender whose toString returns a stored description identical to the constant's
 * name, so Supervisor prints as "Supervisor".
 */
package br.org.elmetec.butler.communication.model.enums;

/**
 * Class that represent the messages types
 */
public enum MessageType {

    Client("Client"),
    Agent("Agent"),
    Supervisor("Supervisor"),
    System("System"),
    Workflow("Workflow"),
    External("External");

    private String typeDescription;

    MessageType(String description) {
        this.typeDescription = description;
    }

    @Override
    public String toString() {
        return typeDescription;
    }

}
