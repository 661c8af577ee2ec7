package br.org.elmetec.butler.communication.model.enums;

/**
 * Enumerator that represent the usertypes
 */
public enum ButlerType {
    /**
     * The butler assigned to the user
     */
    assigned,
    /**
     * The backup butler assigned to the user
     */
    backup,
    /**
     * The other butler assigned to the user
     */
    other,
    /**
     * The agent profile of the user
     */
    agent,
    /**
     * Invalid profile
     */
    invalid;

    /**
     * Returns the {@code ButlerType} object related to the value from parameter
     *
     * @param butlerTypeValue the value to find the respective {@code ButlerType}.
     * @return the {@code ButlerType} conforme the butlerTYypeValue or {@code ButlerType.invalid} if the butlerTypeValue is invalid
     */
    public static ButlerType valueOf(int butlerTypeValue) {

        // Matching is by ordinal, so 0 gives assigned and 3 gives agent. 4 (invalid's own
        // ordinal), negatives and larger values give invalid. Reordering constants changes this
        // mapping.
        if(butlerTypeValue == assigned.ordinal()) {
            return assigned;
        } else if(butlerTypeValue == backup.ordinal()) {
            return backup;
        } else if(butlerTypeValue == other.ordinal()) {
            return other;
        } else if(butlerTypeValue == agent.ordinal()) {
            return agent;
        } else {
            return invalid;
        }

    }
}
