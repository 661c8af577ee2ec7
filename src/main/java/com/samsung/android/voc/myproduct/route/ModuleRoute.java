/*
 * Names the internal route paths of this module's screens. MyProductController wraps most of them
 * as RouteElement targets in its link map, and ModuleRouteHelper keys its path-to-class table by
 * the same strings. Changing a value here therefore changes both lookups at once, and the keys in
 * both places must stay equal.
 */
package com.samsung.android.voc.myproduct.route;

class ModuleRoute {

    public static final String PROVIDER_MYPRODUCT_ROUTER = "/MyproductProvider/Router";

    public static final String MYPRODUCT_POP_PREVIEW_ACTIVITY = "/MyProduct/PopPreviewActivity";

    public static final String MYPRODUCT_POP_REGISTER_ACTIVITY = "/MyProduct/PopRegisterActivity";

    public static final String MYPRODUCT_REPAIR_REQUEST_ACTIVITY = "/MyProduct/RepairRequestActivity";

    /**
     * Target of the plain /myproduct/register link, so registration from that link starts on the
     * choice screen.
     */
    public static final String MYPRODUCT_REGISTER_CHOICE_ACTIVITY = "/MyProduct/ProductRegisterChoiceActivity";

    /**
     * The only route built with true in MyProductController's map, reached through
     * /myproduct/register/manual.
     */
    public static final String MYPRODUCT_REGISTER_ACTIVITY = "/MyProduct/ProductRegisterActivity";

    public static final String MYPRODUCT_LOGIN_ACTIVITY = "/MyProduct/ProductLoginActivity";

    public static final String MYPRODUCT_PRODUCT_SELECT_ACTIVITY = "/MyProduct/ProductTypeSelectActivity";

    public static final String MYPRODUCT_SERVICE_TRACKING_ACTIVITY = "/MyProduct/ServiceTrackingActivity";

    public static final String MYPRODUCT_SERVICE_HISTORY_DETAIL_ACTIVITY = "/MyProduct/ServiceHistoryDetailActivity";

    public static final String MYPRODUCT_PRODUCT_DETAIL_ACTIVITY = "/MyProduct/ProductDetailActivity";

    public static final String MYPRODUCT_MY_PRODUCT_LIST_ACTIVITY = "/MyProduct/MyProductsListActivity";

    public static final String MYPRODUCT_PRE_BOOK_ACTIVITY = "/MyProduct/PreBookingActivity";

    public static final String MYPRODUCT_PRE_BOOK_DETAIL_ACTIVITY = "/MyProduct/PreBookingDetailActivity";

    public static final String MYPRODUCT_PRE_BOOK_EDIT_ACTIVITY = "/MyProduct/PreBookingEditActivity";

    public static final String MYPRODUCT_REGISTER_WIFI_ACTIVITY = "/MyProduct/ProductRegisterWifiActivity";
}
