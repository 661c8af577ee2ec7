/*
 * An empty class that declares no members at all.
 */
package com.samsung.android.voc.club.ui.campaign;

public class MyCampaignType {

}
