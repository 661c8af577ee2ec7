/*
 * Connects this module to SCareDispatcher by registering itself for the module's command tag and
 * its deep links. It handles commands by calling ProductDataManager. It handles links by turning a
 * path into a RouteElement and opening it through MyProductInnerRouter. A singleton owns a
 * read-only path-to-RouteElement map built once in the private constructor. Registration happens
 * in init, not in the constructor, so building the instance alone registers nothing.
 */
package com.samsung.android.voc.myproduct.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.router.ModuleController;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.iprovider.RouteElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyProductController extends ModuleController {

    private static final String TAG = "MyProductController";

    /**
     * Keyed by the link path, e.g. /productDetail. At the end of the constructor it is replaced by
     * an unmodifiable view, so later puts throw UnsupportedOperationException.
     */
    private Map<String, RouteElement> mRouteMap;

    /**
     * Package-private, and returns the read-only view itself, not a copy.
     */
    Map<String, RouteElement> getRouteMap() {
        return mRouteMap;
    }

    public static MyProductController getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @Override
    public void init(Context context) {
        // Registers this controller under ModuleCommand.TAG and, through putAllStaticFields, for
        // the ModuleLink constants.
        SCareDispatcher.getInstance().put(ModuleCommand.TAG, this);
        SCareDispatcher.getInstance().putAllStaticFields(ModuleLink.class, this);
    }

    @Override
    protected void dispatchEvent(Context context, String key, String... values) {
        switch (key) {
            case ModuleCommand.SEND_DEFAULT_DATA:
                // The payload is read from values[1]; values[0] is not read here. With fewer than
                // two values, the default product data is left unchanged.
                if (values.length > 1) {
                    String value = values[1];
                    ProductDataManager.getInstance().setDefaultProductData(value);
                }
                break;
            case ModuleCommand.REQUEST_PRODUCT_DATA:
                // With no cached products or no id given, the whole list is refreshed instead of
                // one product. Otherwise values[1] must be a decimal long: {"x", "42"} requests
                // details for product 42. Non-numeric text makes Long.parseLong throw
                // NumberFormatException.
                if (ProductDataManager.getInstance().getProductDataList().isEmpty() || values.length <= 1) {
                    ProductDataManager.getInstance().requestUpdateData();
                } else {
                    String value = values[1];
                    ProductDataManager.getInstance().requestProductDetailData(Long.parseLong(value));
                }
                break;
            case ModuleCommand.GET_CALL_CENTER_LIST:
                if (ProductDataManager.getInstance() != null) {
                    ProductDataManager.getInstance().getCallCenterList();
                }
                break;
            default:
                // Logs only the values, not the unrecognised key.
                SCareLog.e(TAG,"unknown event " + Arrays.toString(values));
                break;
        }
    }

    @Override
    protected void dispatchRoute(Context context, String scheme, String host, String path, Uri uri, Bundle extras) {
        SCareLog.info(TAG, "dispatchRoute " + path);
        // /prebookingweb has no map entry, so it is handled first and opens a web page instead of
        // an activity route.
        switch (path) {
            case "/prebookingweb":
                MyProductInnerRouter.tryOpenPreBookingWeb(context, extras);
                break;
            default:
                // An unknown path gives a null RouteElement, which tryOpenPage logs and then
                // ignores.
                MyProductInnerRouter.tryOpenPage(context, mRouteMap.get(path), path, extras);
                break;
        }
    }

    private MyProductController() {
        mRouteMap = new HashMap<String, RouteElement>(16);
        mRouteMap.put("/myproduct/register", new RouteElement(ModuleRoute.MYPRODUCT_REGISTER_CHOICE_ACTIVITY, false));
        mRouteMap.put("/myproduct/pop/preview", new RouteElement(ModuleRoute.MYPRODUCT_POP_PREVIEW_ACTIVITY, false));
        mRouteMap.put("/myproduct/pop/register", new RouteElement(ModuleRoute.MYPRODUCT_POP_REGISTER_ACTIVITY, false));
        mRouteMap.put("/myproduct/register/productTypeSelect", new RouteElement(ModuleRoute.MYPRODUCT_PRODUCT_SELECT_ACTIVITY, false));
        mRouteMap.put("/serviceTracking", new RouteElement(ModuleRoute.MYPRODUCT_SERVICE_TRACKING_ACTIVITY, false));
        mRouteMap.put("/service_history/detail", new RouteElement(ModuleRoute.MYPRODUCT_SERVICE_HISTORY_DETAIL_ACTIVITY, false));
        mRouteMap.put("/productDetail", new RouteElement(ModuleRoute.MYPRODUCT_PRODUCT_DETAIL_ACTIVITY, false));
        mRouteMap.put("/myProductsList", new RouteElement(ModuleRoute.MYPRODUCT_MY_PRODUCT_LIST_ACTIVITY, false));
        mRouteMap.put("/prebooking/book", new RouteElement(ModuleRoute.MYPRODUCT_PRE_BOOK_ACTIVITY, false));
        mRouteMap.put("/prebooking/detail", new RouteElement(ModuleRoute.MYPRODUCT_PRE_BOOK_DETAIL_ACTIVITY, false));
        mRouteMap.put("/repair_request", new RouteElement(ModuleRoute.MYPRODUCT_REPAIR_REQUEST_ACTIVITY, false));
        mRouteMap.put("/myproduct/register/wifi", new RouteElement(ModuleRoute.MYPRODUCT_REGISTER_WIFI_ACTIVITY, false));
        mRouteMap.put("/prebooking/edit", new RouteElement(ModuleRoute.MYPRODUCT_PRE_BOOK_EDIT_ACTIVITY, false));
        // The only entry created with true; every other route passes false.
        mRouteMap.put("/myproduct/register/manual", new RouteElement(ModuleRoute.MYPRODUCT_REGISTER_ACTIVITY, true));
        mRouteMap.put("/myproduct/register/login", new RouteElement(ModuleRoute.MYPRODUCT_LOGIN_ACTIVITY, false));
        // Wraps the filled map so that code holding getRouteMap's result can't add or change
        // routes.
        mRouteMap = Collections.unmodifiableMap(mRouteMap);
    }

    private static class SingletonInstance {
        private static final MyProductController INSTANCE = new MyProductController();
    }
}
