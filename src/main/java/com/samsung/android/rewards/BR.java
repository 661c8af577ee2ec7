package com.samsung.android.rewards;

/**
 * Integer ids for this module's data binding variables (data binding's generated ids, missing from
 * the first commit): the names its binding classes use, dense from 0 and ordered by name.
 */
public class BR {
    public static final int _all = 0;
    public static final int addClickListener = 1;
    public static final int addressData = 2;
    public static final int buttonClickListener = 3;
    public static final int clickAction = 4;
    public static final int clickListener = 5;
    public static final int coupon = 6;
    public static final int couponDetail = 7;
    public static final int couponItem = 8;
    public static final int doneClickListener = 9;
    public static final int editMode = 10;
    public static final int isUsingPin = 11;
    public static final int is_selected_all = 12;
    public static final int loadClickListener = 13;
    public static final int myinfodata = 14;
    public static final int onViewAllClick = 15;
    public static final int requestId = 16;
    public static final int selected_count = 17;
    public static final int store = 18;
    public static final int title = 19;
    public static final int viewModel = 20;
    public static final int vm = 21;
}
