/*
 * Publication and completion states of a workshop, numbered 1 to 5, with valueOf turning a number
 * back into a constant.
 */
package br.org.elmetec.butler.communication.model.enums.galaxylab;

public enum LatestStatusWorkshop {

    UNPUBLISHED(1),
    PUBLISHED(2),
    UNFINISHED(3),
    FINISHED(4),
    CANCELED(5);

    private int latestStatus;

    LatestStatusWorkshop(int latestStatus){
        this.latestStatus = latestStatus;
    }

    public int getLatestStatus() {
        return latestStatus;
    }

    /**
     * Each of the five codes maps to its own constant. Any value outside 1 to 5, such as 0 or 9,
     * also gives UNFINISHED.
     */
    public static LatestStatusWorkshop valueOf(int status){
        return (status == UNPUBLISHED.getLatestStatus()) ?
                UNPUBLISHED : ((status == PUBLISHED.getLatestStatus()) ?
                PUBLISHED : ((status == UNFINISHED.getLatestStatus()) ?
                UNFINISHED : ((status == FINISHED.getLatestStatus()) ?
                FINISHED : ((status == CANCELED.getLatestStatus()) ?
                CANCELED : UNFINISHED))));

    }
}
