package br.org.elmetec.butler.communication.model.enums;

/**
 * Enumerator that represent the customer support type of a concierge
 */
public enum CustomerSupportType {
    /**
     * The inbound call customer support type
     */
    inboundCall,
    /**
     * The outbound call customer support type
     */
    outboundCall,
    /**
     * The chat customer support type
     */
    chat,
    /**
     * The training customer support type
     */
    training,
    /**
     * The workshop customer support type
     */
    workshop,
    /**
     * The technical diagnosis customer support type
     */
    technical_diagnosis,
    /**
     * Invalid customer support type
     */
    invalid;

    /**
     * Returns the {@code CustomerSupportType} object related to the value from parameter
     *
     * @param customerSupportTypeValue the value to find the respective {@code CustomerSupportType}.
     * @return the {@code CustomerSupportType} conforme the customerSupportTypeValue or {@code CustomerSupportType.invalid} if the customerSupportTypeValue is invalid
     */
    public static CustomerSupportType valueOf(int customerSupportTypeValue) {

        // Matching is by ordinal: inboundCall is 0 through technical_diagnosis 5, so 3 gives
        // training. Any other value, including 6 (invalid's own ordinal) or a negative, gives
        // invalid. Inserting or reordering constants shifts the numbers that map to each type.
        if(customerSupportTypeValue == inboundCall.ordinal()) {
            return inboundCall;
        } else if(customerSupportTypeValue == outboundCall.ordinal()) {
            return outboundCall;
        } else if(customerSupportTypeValue == chat.ordinal()) {
            return chat;
        } else if(customerSupportTypeValue == training.ordinal()) {
            return training;
        } else if(customerSupportTypeValue == workshop.ordinal()) {
            return workshop;
        } else if(customerSupportTypeValue == technical_diagnosis.ordinal()) {
            return technical_diagnosis;
        } else {
            return invalid;
        }

    }
}
