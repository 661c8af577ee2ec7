/*
 * One past participation record: the event name and its date.
 */
package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

@Keep
public class ParticipationHistoryVO {
    public String eventDate;
    public String eventName;
}
