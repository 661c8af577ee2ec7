/*
 * Holds the product fields and a Pop helper for the registration screen, builds the registration
 * request and reports its progress as status triples (status, error code, product id) on a
 * subject. setModel fills the fields from a bundle, and onSaveInstanceState writes them back under
 * the same keys. requestRegistration emits REQUESTED, or FAILED with 4062 when the Pop file is too
 * large, then sends either a register or an update request. The listener answers with SUCCESS and
 * the parsed product id, or FAILED and the error code. initPop must run before any method that
 * reads the helper without a null check.
 */
package com.samsung.android.voc.myproduct.pop.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.util.Triplet;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.myproduct.ProductDataManager;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopRegisterViewModel extends DisposableViewModel {

    private String categoryName;
    private String serialNumber;
    private String imei;
    private String modelName;
    /**
     * -1 means a new registration; any other value except 0 turns the request into an update of
     * that product.
     */
    private long errorProductId = -1;
    /**
     * Created by initPop and released by onDestroy; getPurchaseDate, getPopImage,
     * onSaveInstanceState and getPopDataBundle use it without a null check.
     */
    private PopHelperImpl mPopHelper;

    public enum statusType {
        REQUESTED,
        FAILED,
        SUCCESS
    }

    /**
     * A PublishSubject delivers only to current subscribers, so events emitted before the fragment
     * subscribes are lost. toSerialized keeps onNext calls from the network listener and from
     * requestRegistration from overlapping.
     */
    Subject<Triplet<statusType, Integer, Long>> statusObserver = PublishSubject.<Triplet<PopRegisterViewModel.statusType, Integer, Long>>create().toSerialized();

    public Subject<Triplet<statusType, Integer, Long>> getStatus() {
        return statusObserver;
    }

    public void initPop(Fragment fragment) {
        if (mPopHelper == null) {
            // Created once and reused until onDestroy clears it, while initView runs on every
            // call. The cast requires a PopRegisterFragment whose layout is already inflated.
            mPopHelper = new PopHelperImpl(IPopHelper.PopLayoutType.REGISTER, ((PopRegisterFragment) fragment).getPopLayout());
        }
        mPopHelper.initView(fragment);
    }

    /**
     * Writes only values that are set, under the keys setModel reads, so restoring never
     * overwrites a field with null or -1.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (categoryName != null) {
            outState.putString("productCategory", categoryName);
        }
        if (serialNumber != null) {
            outState.putString("serialNumber", serialNumber);
        }
        if (imei != null) {
            outState.putString("imei", imei);
        }
        if (modelName != null) {
            outState.putString("modelName", modelName);
        }
        if (errorProductId != -1) {
            outState.putLong("productId", errorProductId);
        }
        if (mPopHelper.getPurchaseDate() > 0) {
            outState.putLong("purchaseDate", getPurchaseDate());
        }
        if (mPopHelper.getPopImageUri() != null) {
            outState.putParcelable("receipt", mPopHelper.getPopImageUri());
        }
    }

    /**
     * Builds a bundle from the PopHelper data.
     *
     * @return bundle of Pop information with purchaseDate, receipt information
     */
    public Bundle getPopDataBundle() {
        Bundle outState = new Bundle();
        if (mPopHelper.getPurchaseDate() > 0) {
            outState.putLong("purchaseDate", getPurchaseDate());
        }
        if (mPopHelper.getPopImageUri() != null) {
            outState.putParcelable("receipt", mPopHelper.getPopImageUri());
        }
        return outState;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPopHelper != null) {
            mPopHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPopHelper != null) {
            mPopHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setPurchaseDate(long date) {
        if (mPopHelper != null) {
            mPopHelper.setPurchaseDate(date);
        }
    }

    public long getPurchaseDate() {
        return mPopHelper.getPurchaseDate();
    }

    void setPopImage(Uri uri) {
        if (mPopHelper != null) {
            mPopHelper.setPopImage(uri);
        }
    }

    public Uri getPopImage() {
        return mPopHelper.getPopImageUri();
    }

    /**
     * Only keys present in the bundle overwrite fields; a missing key keeps the current value. A
     * purchase date of 0 or less and a null receipt are skipped, and both are silently dropped if
     * initPop has not yet created the helper.
     */
    public void setModel(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("productCategory")) {
            categoryName = bundle.getString("productCategory");
        }
        if (bundle.containsKey("serialNumber")) {
            serialNumber = bundle.getString("serialNumber");
        }
        if (bundle.containsKey("imei")) {
            imei = bundle.getString("imei");
        }
        if (bundle.containsKey("modelName")) {
            modelName = bundle.getString("modelName");
        }
        if (bundle.containsKey("productId")) {
            errorProductId = bundle.getLong("productId");
        }
        if (bundle.containsKey("purchaseDate")) {
            long date = bundle.getLong("purchaseDate");
            if (date > 0)
                setPurchaseDate(date);
        }

        if (bundle.containsKey("receipt")) {
            Uri uri = bundle.getParcelable("receipt");
            if (uri != null)
                setPopImage(uri);
        }
    }

    public void showPopFileSizeExceedToast() {
        if (mPopHelper != null) {
            mPopHelper.showPopFileSizeExceedToast();
        }
    }

    /**
     * Only REGISTER_PRODUCT and UPDATE_PRODUCT responses and exceptions emit a status; other
     * request types are ignored.
     */
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType type, int rqCode, List<Map<String, Object>> respBody) {
            switch (type) {
                case UPDATE_PRODUCT:
                case REGISTER_PRODUCT:
                    // Every map in the response is scanned and the last non-null productId wins.
                    // For example, one map with productId 12 emits SUCCESS, 0, 12, while an empty
                    // body emits SUCCESS with -1, which the fragment treats as no known id.
                    Long product_id = (long) -1;
                    if (respBody.isEmpty() == false) {
                        for (Map<String, Object> t : respBody) {
                            if (t.containsKey("productId") == true) {
                                Integer data = (Integer) t.get("productId");
                                if (data != null) {
                                    product_id = data.longValue();
                                }
                            }
                        }
                    }
                    statusObserver.onNext(Triplet.create(statusType.SUCCESS, 0, product_id));
                    break;
            }
        }

        @Override
        public void onUploadProgress(int requestId, long bytesWritten, long bytesTotal) {
        }

        @Override
        public void onDownloadProgress(int requestId, long bytesRead, long bytesTotal) {
        }

        @Override
        public void onException(int requestId, VocEngine.RequestType requestType, int type, int code, String message) {
            switch (requestType) {
                case UPDATE_PRODUCT:
                case REGISTER_PRODUCT:
                    // For failures the error code goes in the second slot and the product id slot
                    // is set to 0.
                    statusObserver.onNext(Triplet.create(statusType.FAILED, code, 0L));
                    break;
            }
        }
    };

    /**
     * Returns the request id from ApiManagerImpl, or -1 when the size check fails and nothing is
     * sent.
     */
    public int requestRegistration() {
        int ret;
        int rid;
        Map<String, Object> body = new HashMap<String, Object>();

        // categoryName is put even when null, unlike the optional fields below.
        body.put("productCategory", this.categoryName);
        if (this.modelName != null) {
            body.put("modelName", this.modelName);
        }
        if (this.serialNumber != null) {
            body.put("serialNumber", this.serialNumber);
        }
        if (this.imei != null) {
            body.put("imei", this.imei);
        }
        // Receipt and purchase date are sent only when Pop is supported and initPop has run.
        if (ProductDataManager.isPopSupported() && mPopHelper != null) {
            File file = mPopHelper.getPopImageFile();
            if (file != null) {

                // Checked before REQUESTED is emitted, so an oversized file yields FAILED 4062
                // without showing the waiting dialog; the fragment answers it by calling
                // showPopFileSizeExceedToast.
                if (mPopHelper.isPopFileSizeExceeded()) {
                    /*Sending error to error-observer*/
                    statusObserver.onNext(Triplet.create(statusType.FAILED, 4062, 0L));
                    return -1;
                }
                body.put("receipt", file);
            }

            if (mPopHelper.getPurchaseDate() > 0) {
                body.put("purchaseDate", mPopHelper.getPurchaseDate());
            }
        }
        /* Sending requesting to register to req-observer*/
        statusObserver.onNext(Triplet.create(statusType.REQUESTED, 0, 0L));
        // For example, a restored productId of 57 sends UPDATE_PRODUCT with productId 57 in the
        // body, while -1 or 0 sends REGISTER_PRODUCT without it.
        if (this.errorProductId == -1 || this.errorProductId == 0) {
            rid = ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.REGISTER_PRODUCT, body);
        } else {
            body.put("productId", this.errorProductId);
            rid = ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.UPDATE_PRODUCT, body);
        }
        ret = rid;
        return ret;
    }

    /**
     * Nulling the helper lets a later initPop create a new one; until then the guarded setters do
     * nothing.
     */
    public void onDestroy() {
        if (mPopHelper != null) {
            mPopHelper.destroy();
            mPopHelper = null;
        }
    }
}
