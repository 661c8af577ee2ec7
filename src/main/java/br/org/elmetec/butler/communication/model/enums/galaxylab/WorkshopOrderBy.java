/*
 * Sort keys for workshop lists, each carrying an integer code from 1 to 5 that getCode returns.
 */
package br.org.elmetec.butler.communication.model.enums.galaxylab;

public enum WorkshopOrderBy {

    TITLE(1),
    FINISHED_SESSIONS(2),
    PLANNED_SESSIONS(3),
    AVERAGED_ATTENDED(4),
    INVALID_ARGUMENT(5);

    private int mWorkshopOrderByCode;

    WorkshopOrderBy(int workshopOrderByCode) {
        mWorkshopOrderByCode = workshopOrderByCode;
    }

    public int getCode()    {
        return  mWorkshopOrderByCode;
    }


}
