/*
 * Loads or deletes one product and reports the outcome to java.util.Observer listeners as a
 * Result. fetch builds a ProductDetailData from this device's hardware or from
 * ProductDataManager's stored product. delete sends a DELETE_PRODUCT request through ApiManager.
 * Both paths end in inform. inform converts the data into display items, marks the observable
 * changed, and notifies observers with a type code (1 fetch, 3 delete) and a status code (0
 * success, 1 failure).
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ProductClient extends Observable {

    /**
     * One notification: the operation type, its status, the raw response and the display form
     * produced by transform. Either response may be null.
     */
    public static class Result {
        private int mType;
        private int mStatus;
        private Object mResponse;
        private Object mTransformedResponse;

        public Result(int type, int status, Object response, Object transformedResponse) {
            mType = type;
            mStatus = status;
            mResponse = response;
            mTransformedResponse = transformedResponse;
        }

        public int getType() {
            return mType;
        }

        public int getStatus() {
            return mStatus;
        }

        public Object getTransformedResponse() {
            return mTransformedResponse;
        }

        public Object getResponse() {
            return mResponse;
        }
    }

    private String mProductId;
    private boolean mIsCurrentDevice;
    private Context mContext;

    /**
     * The product ID may be empty or "0" for the device the app runs on.
     */
    public ProductClient(String productId, boolean isCurrentDevice, Context context) {
        mProductId = productId;
        mIsCurrentDevice = isCurrentDevice;
        mContext = context;
    }

    public void fetch(boolean forceRefresh) {
        // The device's own hardware is used only when this is the current device and the ID is
        // empty or "0". A current device with a real ID takes the stored-product path.
        if (mIsCurrentDevice && (TextUtils.isEmpty(mProductId) || "0".equals(mProductId))) {
            Log.debug(mProductId + "is current device");

            ProductDetailData data = new ProductDetailData();
            data.productId = mProductId;
            data.deviceCategory = MobileDeviceHardware.getCurrentProductType();
            data.deviceModelName = DeviceInfo.getModelName();
            data.deviceUserName = MobileDeviceHardware.getDeviceName();
            data.deviceSerialNo = MobileDeviceHardware.getSerialNumber();
            data.deviceImei = MobileDeviceHardware.getImei();
            Log.debug("product=" + data);

            // The hardware path cannot fail, so it always reports success.
            inform(1, 0, data);
        } else {
            ProductData product;
            if (TextUtils.isEmpty(mProductId)) {
                product = null;
            } else {
                // Integer.parseInt throws NumberFormatException for a non-numeric ID. That
                // exception escapes fetch and no Result is sent.
                product = ProductDataManager.getInstance().getProductData(Integer.parseInt(mProductId));
            }
            if (product == null) {
                // An empty ID or an unknown product reports a failed fetch with no data.
                inform(1, 1, null);
            } else {
                ProductDetailData data = new ProductDetailData();
                data.productId = mProductId;
                data.deviceCategory = product.getProductCategory();
                data.deviceModelName = product.getModelName();
                data.deviceUserName = product.getAliasName();
                data.deviceSerialNo = product.getSerialNumber();
                data.deviceImei = product.getIemi();
                data.receiptUrl = product.getPopUrl();
                data.receiptDate = product.getPurchaseDate();

                inform(1, 0, data);
            }
        }
    }

    public void delete(long productId) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("productId", productId);
        // The request runs through ApiManager and reports back through this listener. The outcome
        // reaches observers only from onServerResponse or onException, as type 3.
        ApiManager.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int transId, VocEngine.RequestType method, int responseCode,
                                         List<Map<String, Object>> contentList) {
                // Any server response counts as success, whatever the response code or content.
                inform(3, 0, null);
            }

            @Override
            public void onException(int transId, VocEngine.RequestType method, int responseCode, int exceptionCode,
                                    String exceptionMsg) {
                // Shows a toast for the error before observers learn the delete failed.
                showErrorToast(responseCode, exceptionCode);
                inform(3, 1, null);
            }


            @Override
            public void onUploadProgress(int transId, long total, long uploaded) {
            }

            @Override
            public void onDownloadProgress(int transId, long total, long downloaded) {
            }
        }, VocEngine.RequestType.DELETE_PRODUCT, requestParams);
    }

    // type: 1 = fetch, 3 = delete; status: 0 = success, 1 = failure
    private void inform(int type, int status, ProductClientTransformable response) {
        // transform runs on the calling thread before any observer is told. For ProductDetailData
        // that transform reads hardware and may open cameras.
        Object transformedResponse = response != null ? response.transform(mContext) : null;
        // setChanged is required: without it notifyObservers does nothing.
        setChanged();
        notifyObservers(new Result(type, status, response, transformedResponse));
    }

    private void showErrorToast(final int statusCode, final int errorCode) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper, even with a 0 delay, shows the toast on the main thread
        // whatever thread the error callback ran on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (errorCode) {
                    // Error code 4085 takes precedence over the status code and shows the
                    // product_pop_file_open_fail message.
                    case 4085:
                        ToastUtil.show(mContext, R.string.product_pop_file_open_fail, Toast.LENGTH_LONG);
                        break;
                    default:
                        switch (statusCode) {
                            // Otherwise status code 12 shows the network error. Every other status
                            // goes through ToastUtil.debug with the no-service message.
                            case 12:
                                ToastUtil.show(mContext, R.string.network_not_network_error,
                                        Toast.LENGTH_LONG);
                                break;
                            default:
                                ToastUtil.debug(mContext, R.string.network_no_service,
                                        Toast.LENGTH_LONG);
                                break;
                        }
                }
            }
        }, 0);
    }
}
