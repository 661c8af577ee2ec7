/*
 * Runs the register, fetch, modify and hide requests for one product and reports each outcome to
 * its observers. Each request goes through MyProductHttpClient, and every callback ends in inform.
 * inform converts the response with the stored Context and notifies observers with a Result
 * holding a type code and a status code. Observers must be added before a request starts, because
 * results are pushed only once. On a network failure, an error toast is also posted to the main
 * thread.
 */
package com.samsung.android.loyalty.ui.myproduct.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.myproduct.MyProductHttpClient;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleResponseVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The product id, current-device flag and context are fixed at construction and used by every
 * request. The id may be empty for the current device.
 */
public class ProductClient extends Observable {
    private boolean mIsCurrentDevice;
    private String mProductId;
    private Context mContext;

    /**
     * Carries one outcome to observers. The type and status codes are those listed above register.
     * The response is the raw object and the transformed response is the result of
     * transform(context). Both are null on a failure.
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


    public ProductClient(String productId, boolean isCurrentDevice, Context context) {
        mProductId = productId;
        mIsCurrentDevice = isCurrentDevice;
        mContext = context;
    }

    // Result types: 0 register, 1 get, 2 modify, 3 hide; status: 0 success, 1 fail
    public void register(ProductVO productVO) {
        // A null product does nothing, and no observer is notified.
        if (null != productVO) {
            MyProductHttpClient.getInstance().registerProduct(productVO, new BaseListener<ProductSimpleResponseVO>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, ProductSimpleResponseVO productSimpleResponseVO) {
                    Log.debug("result=" + result);
                    Log.debug("productSimpleResponseVO=" + productSimpleResponseVO);
                    inform(0, 0, productSimpleResponseVO);
                }

                @Override
                public void onFail(ErrorCode errorCode, String detail) {
                    Log.error("errorCode=" + errorCode + ", detail=" + detail);
                    showErrorToast(errorCode);
                    inform(0, 1, null);
                }
            });
        }
    }

    public void fetch() {
        // The current device with no product id is built locally from MobileDeviceHardware and the
        // product map, with no network call. In that case observers are notified synchronously,
        // before fetch returns.
        if (mIsCurrentDevice && TextUtils.isEmpty(mProductId)) {
            Log.debug(mProductId + "is current device");
            ProductVO productVO = new ProductVO();
            productVO.productId = mProductId;
            productVO.deviceCategoryName = ProductInfoMap.getInstance().getServerKey(ProductInfoMap.ProductType.PHONE);
            productVO.deviceModelName = MobileDeviceHardware.getModelNumber();
            productVO.deviceUserName = MobileDeviceHardware.getDeviceName();
            productVO.deviceSerialNo = MobileDeviceHardware.getSerialNumber();
            productVO.deviceImei = MobileDeviceHardware.getImei();
            Log.debug("product=" + productVO);
            inform(1, 0, productVO);
        } else {
            MyProductHttpClient.getInstance().getProduct(mProductId, new BaseListener<ProductVO>() {
                        @Override
                        public void onSuccess(BaseResponseVO.Result result, ProductVO productVO) {
                            Log.debug("result=" + result);
                            Log.debug("productVO=" + productVO);
                            // A successful call with an empty body is still reported as a failure,
                            // status 1.
                            if (null == productVO) {
                                inform(1, 1, null);
                            } else {
                                inform(1, 0, productVO);
                            }
                        }

                        @Override
                        public void onFail(ErrorCode errorCode, String detail) {
                            Log.error("errorCode=" + errorCode + ", detail=" + detail);
                            showErrorToast(errorCode);
                            inform(1, 1, null);
                        }
                    },
                    new NetworkCacheListener<ProductVO>() {
                        @Override
                        public void onCache(ProductVO productVO) {
                            if (null != productVO) {
                                inform(1, 0, productVO);
                            }
                        }
                    }
            );
        }
    }

    public void modify(ProductVO productVO) {
        if (null != productVO) {
            // The stored id, when non-empty, overwrites the id inside productVO. Otherwise the
            // product's own id is used for the update.
            if (!TextUtils.isEmpty(mProductId)) {
                productVO.productId = mProductId;
            }
            MyProductHttpClient.getInstance().updateProduct(productVO.productId, productVO, new BaseListener<ProductSimpleResponseVO>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, ProductSimpleResponseVO productSimpleResponseVO) {
                    Log.debug("result=" + result);
                    Log.debug("productSimpleResponseVO=" + productSimpleResponseVO);
                    inform(2, 0, productSimpleResponseVO);
                }

                @Override
                public void onFail(ErrorCode errorCode, String detail) {
                    Log.error("errorCode=" + errorCode + ", detail=" + detail);
                    showErrorToast(errorCode);
                    inform(2, 1, null);
                }
            });
        }
    }

    public void hide() {
        List<ProductSimpleVO> productList = new ArrayList<>();
        // Sends a one-item status list for this product. Success notifies type 3 with a null
        // response, so the transformed response is also null.
        ProductSimpleVO product = new ProductSimpleVO(mProductId, 2, 2);
        productList.add(product);
        MyProductHttpClient.getInstance().updateProductStatusList(productList, new BaseListener<Void>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Void aVoid) {
                Log.debug("result=" + result);
                inform(3, 0, null);
            }

            @Override
            public void onFail(ErrorCode errorCode, String detail) {
                Log.error("errorCode=" + errorCode + ", detail=" + detail);
                showErrorToast(errorCode);
                inform(3, 1, null);
            }
        });
    }

    private void inform(int type, int status, ProductClientTransformable response) {
        // Every non-null response must implement ProductClientTransformable. Observers run on
        // whichever thread called inform.
        Object transformedResponse = (null != response) ? response.transform(mContext) : null;
        // java.util.Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(new Result(type, status, response, transformedResponse));
    }

    private void showErrorToast(final ErrorCode errorCode) {
        // Posting to the main looper lets the toast show even when the failure arrives on another
        // thread. An unknown error shows the network error text through ToastUtil.show, and any
        // other code goes through ToastUtil.debug.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                            ToastUtil.show(mContext, R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                        } else {
                            ToastUtil.debug(mContext, R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    }
                }, 0
        );
    }
}
