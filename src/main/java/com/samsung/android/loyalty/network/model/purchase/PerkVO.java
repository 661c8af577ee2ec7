/*
 * Plain data holder for one perk of a purchase; the boxed counts may be null.
 */
package com.samsung.android.loyalty.network.model.purchase;

public class PerkVO {
    public boolean countable;
    public String title;
    public Integer totalCount;
    public Integer usedCount;
}
