/*
 * Holds the details of one guide group: event text, level, three URLs, and the list of past
 * participations.
 */
package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ExpandDataVO {
    public String accountId;
    public String eventDescription;
    public String eventName;
    public String level;
    public String moreInformation;
    public String participateUrl;
    public String quitUrl;
    /**
     * Starts as an empty list, so reading it needs no null check unless null is assigned.
     */
    public List<ParticipationHistoryVO> participationHistory = new ArrayList();
    public String termsUrl;
}
