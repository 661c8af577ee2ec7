/*
 * Holds the dispatcher tag and the event keys that MyProductController.dispatchEvent switches on;
 * any other key is only logged.
 */
package com.samsung.android.voc.myproduct.route;

class ModuleCommand {

    public static final String TAG = "_myproduct_";

    public static final String SEND_DEFAULT_DATA = "sendDefaultData";

    public static final String REQUEST_PRODUCT_DATA = "requestProductData";

    public static final String GET_CALL_CENTER_LIST = "onGetCallCenterList";
}
