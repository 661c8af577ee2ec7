/*
 * Holds the state of the service history detail screen and fetches one entry from the server.
 * request emits ON_PROGRESS and sends the product id and members id through ApiManager. The
 * listener turns the reply into a result bundle and, on success, stores the first returned record
 * as the item and emits its mapped status. checkStatusCode turns a raw status code into a STATUS
 * step, and the two remaining helpers derive a view visibility and a string resource from a step.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceHistoryDetailViewModel extends ViewModel {
    /**
     * Each value is a Bundle whose result key holds a RESULT ordinal; bundles from onException
     * also carry errorCode and errorMessage.
     */
    private MutableLiveData<Bundle> resultData = new MutableLiveData<>();
    private MutableLiveData<ServiceHistoryDetailViewModel.STATUS> status = new MutableLiveData<>();
    private ObservableField<ServiceHistoryItem> item = new ObservableField<>();
    private String id;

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

    /**
     * Results travel as ordinals inside the bundle, and observers compare them against ordinal()
     * of these same constants.
     */
    enum RESULT {
        ON_PROGRESS,
        SERVER_SUCCESS,
        SERVER_FAIL,
    }

    public MutableLiveData<Bundle> getResultData() {
        return resultData;
    }

    public MutableLiveData<STATUS> getStatus() {
        return status;
    }

    public ObservableField<ServiceHistoryItem> getItem() {
        return item;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void request(long productId, String id) {
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("result", RESULT.ON_PROGRESS.ordinal());
        resultData.setValue(bundle);
        Map<String, Object> param = new HashMap<>();
        param.put("productId", productId);
        param.put("membersTId", id);
        // The listener's callbacks call setValue, which LiveData only allows on the main thread,
        // so they must be delivered there.
        ApiManager.getInstance().request(listener, VocEngine.RequestType.SERVICE_HISTORY_DETAIL, param);
    }

    private VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> responseContent) {
            // Only the first record of the response is used; a null or empty list is reported as
            // SERVER_FAIL with no errorCode or message.
            if (responseContent != null && responseContent.size() != 0) {
                com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem item = new ServiceHistoryItem(responseContent.get(0));
                // The item is stored before SERVER_SUCCESS is emitted so the fragment can bind it
                // from getItem as soon as the result arrives; the status follows after.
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
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
            Bundle bundle = new Bundle();
            bundle.putInt("result", RESULT.SERVER_FAIL.ordinal());
            bundle.putInt("errorCode", errorCode);
            bundle.putString("errorMessage", message);
            resultData.setValue(bundle);
        }

        @Override
        public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {

        }
    };

    /**
     * For example ST015 maps to SERVICE_CENTER_ASSIGNED just like ST010, and an unlisted code such
     * as ST099 falls to the default and becomes CANCEL. A null status throws NullPointerException
     * from the string switch.
     */
    public STATUS checkStatusCode(com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem item) {
        STATUS progres;
        switch (item.getStatus()) {
            case "E0000":
                progres = STATUS.CONSULTATION_REQUESTED;
                break;
            case "E0001":
                progres = STATUS.CONSULTATION_BOOKED;
                break;
            case "E0003":
                progres = STATUS.CONSULTATION_COMPLETED;
                break;
            case "ST005":
                progres = STATUS.FIND_SERVICE_CENTER;
                break;
            case "ST010":
            case "ST015":
                progres = STATUS.SERVICE_CENTER_ASSIGNED;
                break;
            case "ST025":
                progres = STATUS.ENGINEER_ASSIGNED;
                break;
            case "ST030":
                progres = STATUS.REPAIR_IN_PROGRESS;
                break;
            case "ST035":
            case "ST040":
            case "ST055":
            case "ST060":
            case "ST070":
                progres = STATUS.REPAIR_COMPLETED;
                break;
            case "ST050":
            case "ST051":
            case "ST052":
            case "ST033":
                progres = STATUS.CANCEL;
                break;
            default:
                progres = STATUS.CANCEL;
                break;
        }
        return progres;
    }

    /**
     * Returns GONE for the three consultation steps and VISIBLE for every other step, a null
     * argument included, since equals(null) is false.
     */
    public int isSupportOnPregress(STATUS status) {
        return STATUS.CONSULTATION_REQUESTED.equals(status) || STATUS.CONSULTATION_BOOKED.equals(status) || STATUS.CONSULTATION_COMPLETED.equals(status) ? View.GONE : View.VISIBLE;
    }

    @StringRes
    public int getFeedbackMessage(STATUS status) {
        return STATUS.CONSULTATION_REQUESTED.equals(status) || STATUS.CONSULTATION_BOOKED.equals(status) ? R.string.dream_voc_body_want_to_share_feedback_on_dsc_service_experience : R.string.dream_voc_body_want_to_share_feedback_on_service_experience;
    }
}
