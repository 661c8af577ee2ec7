/*
 * Holds one FAQ response: a count field plus the list of FAQ items.
 */
package com.samsung.android.voc.app.contactus.data;

import com.samsung.android.voc.contactus.vo.ContactUsFaqItem;

import java.util.ArrayList;

/**
 * 문의하기 - FAQ VO
 */
public class ContactUsFaqResponseVO {
    public int faqCnt;
    public ArrayList<ContactUsFaqItem> faqList;
}
