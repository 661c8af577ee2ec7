/*
 * Drives the product edit screen: it keeps the product id and an optional pop helper, builds an
 * update request from a changed pop image or purchase date, and passes the server's answer back to
 * the view. The view is held until onDestroy clears it, and each server callback checks
 * isViewDestroyed so late responses are dropped. initPop must run before the pop-related methods
 * do anything; until then they do nothing. Activity-result and permission callbacks go straight to
 * the helper.
 */
package com.samsung.android.voc.myproduct.edits;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.pop.IPopHelper;
import com.samsung.android.voc.myproduct.pop.PopHelperImpl;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProductEditPresenterImpl implements ProductEditPresenter {

    private ProductEditView mView;
    /**
     * Zero until setProductId runs; getProductData treats any value at or below zero as no
     * product.
     */
    private long mProductId;

    /**
     * Created by initPop and released in onDestroy; while null, every pop-related call does
     * nothing.
     */
    private IPopHelper mPopHelper;

    ProductEditPresenterImpl(@NonNull final ProductEditView view) {
        mView = view;
    }

    /**
     * Receives results for requests sent through ApiManager; only UPDATE_PRODUCT results reach the
     * view, and nothing is reported once the view is gone.
     */
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> resultMapList) {
            if (!isViewDestroyed()) {
                switch (requestType) {
                    case UPDATE_PRODUCT:
                        mView.updateSuccess();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
            if (!isViewDestroyed()) {
                switch (requestType) {
                    case UPDATE_PRODUCT:
                        mView.updateFail(errorCode);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onUploadProgress(int transactionId, long bytesSoFar, long totalBytes) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long bytesSoFar, long totalBytes) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // Clearing the view first makes isViewDestroyed true, so a server response that arrives
        // later is ignored instead of calling into a closed screen.
        mView = null;
        if (mPopHelper != null) {
            mPopHelper.destroy();
            mPopHelper = null;
        }
    }

    @Override
    public int requestUpdateProduct() {
        if (isViewDestroyed()) {
            return -1;
        }

        ProductData productData = getProductData();
        if (productData == null) {
            mView.updateFail(4085);
            return -1;
        }

        int transID = -1;
        Map<String, Object> params = new HashMap<>();
        boolean isChanged = false;
        String productName = null;
        if(!TextUtils.isEmpty(productData.getAliasName())){
            productName = productData.getAliasName();
        }
        String inputName = mView.getInputName();
        if(!TextUtils.isEmpty(inputName)) {
            productName= inputName;
        }
        // Only the pop image and purchase date count as changes, and only when pop is supported
        // and initPop has run.
        if (ProductDataManager.isPopSupported() && mPopHelper != null) {
            File popImageFile = mPopHelper.getPopImageFile();
            if (popImageFile != null) {
                // An oversized image stops the whole update with code 4062, so a changed date is
                // not sent either.
                if (mPopHelper.isPopFileSizeExceeded()) {
                    mView.updateFail(4062);
                    return -1;
                }
                Log.d(TAG, "pop image is changed");
                params.put("receipt", popImageFile);
                isChanged = true;
            }

            long newUploadedDate = mPopHelper.getPurchaseDate();
            // A date counts only if positive and different from the stored one: stored 1000 and
            // helper 1000 adds nothing, and a helper value of 0 is skipped.
            if (newUploadedDate > 0 && newUploadedDate != productData.getPurchaseDate()) {
                Log.d(TAG, "pop date is changed");
                params.put("purchaseDate", newUploadedDate);
                isChanged = true;
            }
        }

        if (isChanged) {
            // The id is added only when something changed, so an unchanged edit never reaches the
            // server.
            params.put("productId", mProductId);
            transID = ApiManager.getInstance().request(mListener, VocEngine.RequestType.UPDATE_PRODUCT, params);
        } else {
            Log.d(TAG, "product data is not changed.");
            mView.updateCancel();
            // 0 tells the caller no request was sent, which differs from the -1 failure value.
            transID = 0;
        }

        return transID;
    }

    @Override
    public void setProductId(long productId) {
        mProductId = productId;
    }

    @Override
    @Nullable
    public ProductData getProductData() {
        // Asks ProductDataManager on every call rather than keeping a copy.
        if (mProductId > 0) {
            return ProductDataManager.getInstance().getProductData(mProductId);
        }
        return null;
    }

    @Override
    public void initPop(@NonNull Fragment fragment) {
        // Needs a live view for its layout, so call this after the view exists and before
        // onDestroy.
        mPopHelper = new PopHelperImpl(IPopHelper.PopLayoutType.EDIT, mView.getPopLayout());
        mPopHelper.initView(fragment);
    }

    @Override
    public void setVisiblePop(boolean isVisible) {
        if (mPopHelper != null) {
            mPopHelper.setVisiblePop(isVisible);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under "productId"; the helper then writes its own state into the same bundle.
        outState.putLong("productId", mProductId);

        if (mPopHelper != null) {
            mPopHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPopHelper != null) {
            mPopHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mPopHelper != null) {
            mPopHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setPurchaseDate(long purchaseDateMillis) {
        if (mPopHelper != null) {
            mPopHelper.setPurchaseDate(purchaseDateMillis);
        }
    }

    @Override
    public void setPopImage(@NonNull Uri imageUri) {
        if (mPopHelper != null) {
            mPopHelper.setPopImage(imageUri);
        }
    }

    @Override
    public void showPopFileSizeExceedToast() {
        if (mPopHelper != null) {
            mPopHelper.showPopFileSizeExceedToast();
        }
    }

    private boolean isViewDestroyed() {
        // A finished view counts as destroyed even before onDestroy clears the reference.
        return mView == null || mView.isFinished();
    }
}
