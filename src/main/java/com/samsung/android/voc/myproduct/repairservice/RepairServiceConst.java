/*
 * Shared string keys under which repair-service values such as product, ticket, status, symptom
 * and phone details are stored and read; PreBookingFragment, for example, looks up the product id
 * in its argument bundle with KEY_PRODUCT_ID.
 */
package com.samsung.android.voc.myproduct.repairservice;

public class RepairServiceConst {

    public static final String KEY_MODEL_NAME = "modelName";
    public static final String KEY_PRODUCT_CATEGORY = "productCategory";
    public static final String KEY_TICKET_ID = "tId";
    public static final String KEY_MEMBERS_TICKET_ID = "membersTId";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SYMPTOM = "symptom";
    public static final String KEY_PENDING_YN = "pendingYn";
    public static final String KEY_UNIX_REQUEST_TIME = "unixRegTime";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_SELECTED_SYMPTOM = "selectedSymptom";
    public static final String KEY_SELECTED_SYMPTOM_CODE = "symptomCode";
    public static final String KEY_SELECTED_SYMPTOM_NAME = "symptomName";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
}
