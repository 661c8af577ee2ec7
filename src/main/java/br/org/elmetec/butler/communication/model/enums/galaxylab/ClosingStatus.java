/*
 * Ways an appointment can close, each carrying a numeric status code.
 */
package br.org.elmetec.butler.communication.model.enums.galaxylab;

/**
 * Class that represent the closing status types
 */

public enum ClosingStatus {

    REDIRECTED(4), NO_SHOW(2), FINISHED(3);

    private int status;

    ClosingStatus(int updatedStatus) {
        this.status = updatedStatus;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Code 4 gives REDIRECTED and 3 gives FINISHED; any other value, including 2 or 9, gives
     * NO_SHOW.
     */
    public static ClosingStatus valueOf(int status) {
        return (status == REDIRECTED.getStatus()) ?
                REDIRECTED : ((status == FINISHED.getStatus()) ?
                FINISHED : NO_SHOW);
    }
}
