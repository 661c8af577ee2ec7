/*
 * Tags naming each contact-us button, one per help or contact option.
 */
package com.samsung.android.voc.contactus;

public enum ContactUsButtonTag {
    FAQ, SEND_FEEDBACK_LINK, ASK, ERROR_REPORT, SUGGESTION, COMMUNITY, CALL, SAMSUNG_MEMBERS, PURCHASE_AND_REFUND
}
