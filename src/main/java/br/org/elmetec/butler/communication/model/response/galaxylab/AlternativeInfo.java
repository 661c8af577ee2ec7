/*
 * Holds one answer option of a survey question: its numeric id, its text and its position, all
 * read-only here.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public class AlternativeInfo {

    private int alternativeId;
    private String alternative;
    private int position;

    public int getAlternativeId() {
        return alternativeId;
    }

    public String getAlternative() {
        return alternative;
    }

    public int getPosition() {
        return position;
    }
}
