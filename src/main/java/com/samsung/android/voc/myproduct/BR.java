/*
 * Fixed integer ids that name this module's binding variables when they are passed to setVariable
 * or notifyPropertyChanged. Each name has one constant. A binding checks the id it receives
 * against the ids of its own variables and ignores the rest. So a variable only reaches a layout
 * if its id matches there.
 */
package com.samsung.android.voc.myproduct;

/**
 * Integer ids for this module's data binding variables: the values of the module's
 * DataBinderMapperImpl (InnerBrLookup), dense from 0 and ordered by name.
 */
public class BR {
    /**
     * Id 0 is the data binding library's id for every property at once, so a change sent with it
     * rebinds all variables.
     */
    public static final int _all = 0;
    public static final int batteryDisclaimer = 1;
    public static final int cityData = 2;
    public static final int contactNumber = 3;
    public static final int countryNumber = 4;
    public static final int data = 5;
    public static final int detailSpec = 6;
    public static final int device = 7;
    public static final int displayType = 8;
    public static final int isApiRequesting = 9;
    public static final int isCheckSoftwareUpdateButtonSupported = 10;
    public static final int isDefaultDevice = 11;
    /**
     * isExpand and isExpanded are two separate variables with their own ids, not one name written
     * twice.
     */
    public static final int isExpand = 12;
    public static final int isExpanded = 13;
    public static final int isLoading = 14;
    public static final int isMultipleCountry = 15;
    public static final int isPopSupported = 16;
    public static final int isProductDataLoading = 17;
    public static final int isRefreshing = 18;
    public static final int isUSCountry = 19;
    public static final int item = 20;
    public static final int items = 21;
    public static final int popData = 22;
    public static final int productData = 23;
    public static final int reservationData = 24;
    public static final int status = 25;
    public static final int symptom = 26;
    public static final int viewHolder = 27;
    /**
     * viewModel and viewmodel differ only in case. They are distinct variables, and a layout that
     * declares one does not receive the other.
     */
    public static final int viewModel = 28;
    public static final int viewmodel = 29;
    public static final int warrantyModel = 30;
}
