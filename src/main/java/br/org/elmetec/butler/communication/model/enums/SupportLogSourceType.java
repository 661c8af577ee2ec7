package br.org.elmetec.butler.communication.model.enums;

/**
 * Enumerator that represent the support log source type
 */
public enum SupportLogSourceType {

    concierge("concierge"),
    consultant("consultant");

    /**
     * The variable that keep the user support log source type
     */
    private String supportLogSourceType;

    /**
     * Sets the {@code supportLogSourceType}.
     *
     * @param supLogSourceT The support log source type.
     */
    SupportLogSourceType(String supLogSourceT) {
        this.supportLogSourceType = supLogSourceT;
    }

    /**
     * Returns the lower-case string passed to the constructor, which equals name(), e.g.
     * "concierge".
     */
    @Override
    public String toString() {
        return this.supportLogSourceType;
    }
}
