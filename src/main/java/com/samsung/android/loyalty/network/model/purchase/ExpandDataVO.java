/*
 * Public-field holder for level text, contact info, warranty start, end and upgrade dates, terms
 * and FAQ URLs, and a perk list that starts empty.
 */
package com.samsung.android.loyalty.network.model.purchase;

import java.util.ArrayList;
import java.util.List;

public class ExpandDataVO {
    public String level;
    public String levelDescription;
    public String contactInfo;
    public String warrantyEndDate;
    public String warrantyStartDate;
    public String warrantyUpgradeDate;
    public List<PerkVO> perks = new ArrayList<>();
    public String description;
    public String termsUrl;
    public String faqUrl;
}
