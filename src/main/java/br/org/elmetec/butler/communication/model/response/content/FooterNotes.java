package br.org.elmetec.butler.communication.model.response.content;

/**
 * Organizes the data for footer notes, a way to provide relevant additional information.
 */
public class FooterNotes {
    /**
     * The index is kept as text, not as a number.
     */
    private String index;
    private String note;

    public String getIndex() {
        return index;
    }

    public String getNote() {
        return note;
    }
}
