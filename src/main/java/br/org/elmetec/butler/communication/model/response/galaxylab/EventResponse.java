/*
 * Pairs a numeric type code with an untyped data payload that callers cast as needed.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public class EventResponse {

    private int type;

    private Object data;

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

}
