/*
 * Immutable range-and-order query for listing workshops.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

import br.org.elmetec.butler.communication.model.enums.galaxylab.WorkshopOrderBy;

public class GetWorkshopsAllRequest {

    private String mBeginNumber;
    private String mEndNumber;
    private WorkshopOrderBy mOrderBy;

    /**
     * Begin and end are kept as strings exactly as passed; nothing here parses them or checks that
     * begin precedes end.
     */
    public GetWorkshopsAllRequest(String begin, String end, WorkshopOrderBy orderBy) {
        mBeginNumber = begin;
        mEndNumber = end;
        mOrderBy = orderBy;
    }

    public String getBeginNumber() {
        return mBeginNumber;
    }

    public String getEndNumber() {
        return mEndNumber;
    }

    public WorkshopOrderBy getOrderBy() {
        return mOrderBy;
    }
}
