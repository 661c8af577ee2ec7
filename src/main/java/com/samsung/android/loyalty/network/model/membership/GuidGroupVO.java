/*
 * One guide group entry: a title, start and end dates, and its expanded details.
 */
package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

@Keep
public class GuidGroupVO {
    public String endDate;
    public ExpandDataVO expandData;
    public String startDate;
    public String title;
}
