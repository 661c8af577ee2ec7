/*
 * Loads one service history entry from the server and turns its status code into a STATUS for the
 * detail screen. request posts ON_PROGRESS, then sends SERVICE_HISTORY_DETAIL with the product id
 * and "membersTId". When the product id is 0 it posts SERVER_FAIL at once instead. The listener
 * builds a ServiceHistoryItem from the first returned row, stores it in item, posts SERVER_SUCCESS
 * and then the mapped STATUS. isSupportOnPregress and getFeedbackMessage map a STATUS to a
 * visibility or a string resource for the layout.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceHistoryDetailViewModel extends ViewModel {

    private static final String TAG = ServiceHistoryDetailViewModel.class.getSimpleName();

    /**
     * Only these ordinals travel in the Bundle, and the fragment compares them with these same
     * constants.
     */
    enum RESULT {
        ON_PROGRESS,
        SERVER_SUCCESS,
        SERVER_FAIL,
    }

    /**
     * The first three are consultation states and the rest are repair steps plus CANCEL. The
     * fragment's status switch reacts only to the repair ones.
     */
    public enum STATUS {
        CONSULTATION_REQUESTED,
        CONSULTATION_BOOKED,
        CONSULTATION_COMPLETED,
        FIND_SERVICE_CENTER,
        SERVICE_CENTER_ASSIGNED,
        ENGINEER_ASSIGNED,
        REPAIR_IN_PROGRESS,
        REPAIR_COMPLETED,
        CANCEL,
    }

    private MutableLiveData<Bundle> resultData;
    private MutableLiveData<STATUS> status;
    /**
     * An ObservableField lets the data-bound layout refresh whenever set is called, separately
     * from the LiveData.
     */
    private ObservableField<ServiceHistoryItem> item;
    private String id;

    public ServiceHistoryDetailViewModel() {
        resultData = new MutableLiveData<>();
        status = new MutableLiveData<>();
        item = new ObservableField<>();
    }

    MutableLiveData<Bundle> getResultData() {
        return resultData;
    }

    public MutableLiveData<STATUS> getStatus() {
        return status;
    }

    public ObservableField<ServiceHistoryItem> getItem() {
        return item;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * id is stored before anything else, so getId returns it even when the call is never sent.
     */
    public void request(long productId, String id) {
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("result", RESULT.ON_PROGRESS.ordinal());
        resultData.setValue(bundle);

        Map<String, Object> params = new HashMap<>();

        if (productId != 0) {
            params.put("productId", productId);
            params.put("membersTId", id);
            ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.SERVICE_HISTORY_DETAIL, params);
        } else {
            SCareLog.e(TAG, "product ID is invalid. ID =" + productId);
            Bundle failBundle = new Bundle();
            failBundle.putInt("result", RESULT.SERVER_FAIL.ordinal());
            resultData.setValue(failBundle);
        }

    }

    /**
     * Example: "ST015" gives SERVICE_CENTER_ASSIGNED, and any code not listed falls to CANCEL.
     * This table matches ServiceHistoryItem.getStatusMessage and must be changed in step with it,
     * or the label and the progress will disagree.
     */
    STATUS checkStatusCode(ServiceHistoryItem item) {
        String codeStr = item.getStatus();
        STATUS status;

        switch (codeStr) {
            case "ST005":
                status = STATUS.FIND_SERVICE_CENTER;
                break;
            case "ST010":
            case "ST015":
                status = STATUS.SERVICE_CENTER_ASSIGNED;
                break;
            case "ST025":
                status = STATUS.ENGINEER_ASSIGNED;
                break;
            case "ST030":
                status = STATUS.REPAIR_IN_PROGRESS;
                break;
            case "ST035":
            case "ST040":
            case "ST055":
            case "ST060":
            case "ST070":
                status = STATUS.REPAIR_COMPLETED;
                break;
            case "ST033":
            case "ST050":
            case "ST051":
            case "ST052":
                status = STATUS.CANCEL;
                break;
            case "E0000":
                status = STATUS.CONSULTATION_REQUESTED;
                break;
            case "E0001":
                status = STATUS.CONSULTATION_BOOKED;
                break;
            case "E0003":
                status = STATUS.CONSULTATION_COMPLETED;
                break;
            default:
                status = STATUS.CANCEL;
                break;
        }
        return status;
    }

    /**
     * Returns GONE for the three consultation states so the repair progress is hidden. Every other
     * status, null included, gives VISIBLE, because equals on a constant is false for null.
     */
    public int isSupportOnPregress(STATUS status){
        if(STATUS.CONSULTATION_REQUESTED.equals(status)
                || STATUS.CONSULTATION_BOOKED.equals(status)
                || STATUS.CONSULTATION_COMPLETED.equals(status)){
            return View.GONE;
        }else{
            return View.VISIBLE;
        }
    }

    /**
     * The before-consultation text is used only for requested and booked. Completed, every repair
     * status and null all get the completed text.
     */
    public int getFeedbackMessage(STATUS status){
        if(STATUS.CONSULTATION_REQUESTED.equals(status)
                || STATUS.CONSULTATION_BOOKED.equals(status)) {
            return R.string.service_history_detail_consultation_before;
        }else{
            return R.string.service_history_detail_consultation_completed;
        }
    }

    private VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int callerId, VocEngine.RequestType requestType, int iid, List<Map<String, Object>> returnValue) {

            // Only the first row is read, and a null or empty list is a failure without an error
            // code. item is set before SERVER_SUCCESS so the fragment's rebinding sees the new
            // entry, and status is posted last.
            if (returnValue != null && returnValue.isEmpty() == false) {
                ServiceHistoryItem item = new ServiceHistoryItem(returnValue.get(0));
                ServiceHistoryDetailViewModel.this.item.set(item);
                Bundle bundle = new Bundle();
                bundle.putInt("result", RESULT.SERVER_SUCCESS.ordinal());
                resultData.setValue(bundle);
                status.setValue(checkStatusCode(item));
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("result", RESULT.SERVER_FAIL.ordinal());
                resultData.setValue(bundle);
            }
        }

        @Override
        public void onException(int callerId, VocEngine.RequestType requestType, int iid, int errId, String errMsg) {
            // The server's error id and message go into the Bundle so the fragment can choose
            // between a toast and the error dialog.
            Bundle bundle = new Bundle();
            bundle.putInt("result", RESULT.SERVER_FAIL.ordinal());
            bundle.putInt("errorCode", errId);
            bundle.putString("errorMessage", errMsg);
            resultData.setValue(bundle);
        }

        @Override
        public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

        }

        @Override
        public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

        }
    };
}
