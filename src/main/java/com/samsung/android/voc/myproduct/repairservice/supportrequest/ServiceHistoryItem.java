/*
 * Holds one service history entry parsed from a server response map, plus resource ids for its
 * product label, icon and status text. The constructor reads each field by key and builds a
 * Symptom when a "selectedSymptom" map is present. It then resolves the resources from productName
 * and status. The class is Serializable so the detail fragment can receive it through its
 * arguments. The resource ids are derived once in the constructor, so setStatus changes only the
 * code string.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest;

import android.widget.ImageView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Map;

public class ServiceHistoryItem implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized items read back across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1631449415316410713L;

    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private String id;
    private String productName;
    private String modelName;
    private String status;
    private String symptom;
    private long unixRegTime;

    //ui resources
    private int productNameResource;
    /**
     * Both productNameResource and iconResource stay 0 when productName is null or empty, because
     * getProductResource returns early.
     */
    private int iconResource;
    private int statusResource;

    /**
     * Null when the response carries no "selectedSymptom" map.
     */
    private Symptom selectedSymptom;

    public ServiceHistoryItem(Map<String, Object> data) {
        id = (String) data.get("tId");
        productName = (String) data.get("productCategory");
        modelName = (String) data.get("modelName");
        status = (String) data.get("status");
        symptom = (String) data.get("userSymptom");
        // The cast unboxes the value, so the map entry must be a Long object.
        unixRegTime = (long) data.get("unixRegTime");
        Map<String, String> symptomMap = (Map<String, String>) data.get("selectedSymptom");

        if (symptomMap != null) {
            String code = (String) symptomMap.get("symptomCode");
            String name = (String) symptomMap.get("symptomName");
            selectedSymptom = new Symptom(code, name);
        }

        // These must run after the field reads above, since they switch on productName and status.
        getProductResource();
        getStatusMessage();
    }

    /**
     * Maps the status code to a string resource using the same groups as
     * ServiceHistoryDetailViewModel.checkStatusCode. Unlisted codes get the canceled text, which
     * matches its CANCEL default.
     */
    private void getStatusMessage() {
        switch (status) {
            case "ST005":
                statusResource = R.string.repair_request_service_status_find_service_center;
                break;
            case "ST010":
            case "ST015":
                statusResource = R.string.repair_request_service_status_service_center_assigned;
                break;
            case "ST025":
                statusResource = R.string.repair_request_service_status_engineer_assigned;
                break;
            case "ST030":
                statusResource = R.string.repair_request_service_status_repair_in_progress;
                break;
            case "ST033":
            case "ST050":
            case "ST051":
            case "ST052":
                statusResource = R.string.repair_request_service_status_repair_canceled;
                break;
            case "ST035":
            case "ST040":
            case "ST055":
            case "ST060":
            case "ST070":
                statusResource = R.string.repair_request_service_status_repair_completed;
                break;
            case "E0000":
                statusResource = R.string.repair_request_service_status_requested;
                break;
            case "E0001":
                statusResource = R.string.repair_request_service_status_consultation_booked;
                break;
            case "E0003":
                statusResource = R.string.repair_request_service_status_consultation_completed;
                break;
            default:
                statusResource = R.string.repair_request_service_status_repair_canceled;
                break;
        }
    }

    /**
     * Maps the category string to a label and an icon. MONITOR reuses the "others" icon, and any
     * unknown category gets the Others label and icon.
     */
    private void getProductResource() {
        if (productName == null || productName.isEmpty()){
            return;
        }

        switch (productName) {
            case "TV":
                productNameResource = R.string.product_display_name_TV;
                iconResource = R.drawable.product_list_ic_tv;
                break;
            case "REFRIGERATOR":
                productNameResource = R.string.product_display_name_Refrigerator;
                iconResource = R.drawable.product_list_ic_refrigerator;
                break;
            case "TABLET":
                productNameResource = R.string.product_display_name_Tablet;
                iconResource = R.drawable.product_list_ic_tablet;
                break;
            case "PHONE":
                productNameResource = R.string.product_display_name_Phone;
                iconResource = R.drawable.product_list_ic_phone;
                break;
            case "SMARTWATCH":
                productNameResource = R.string.product_display_name_Wearable;
                iconResource = R.drawable.product_list_ic_wareable;
                break;
            case "AIR_CONDITIONER":
                productNameResource = R.string.product_display_name_AirConditioner;
                iconResource = R.drawable.product_list_ic_air_conditioner;
                break;
            case "WASHER":
                productNameResource = R.string.product_display_name_Washer;
                iconResource = R.drawable.product_list_ic_washer;
                break;
            case "MONITOR":
                productNameResource = R.string.product_display_name_monitor;
                iconResource = R.drawable.product_list_ic_others;
                break;
            case "ALL":
                productNameResource = R.string.product_display_name_all_products;
                iconResource = R.drawable.product_list_ic_all;
                break;
            default:
                productNameResource = R.string.product_display_name_Others;
                iconResource = R.drawable.product_list_ic_others;
        }
    }

    public String getId() {
        return id;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymptom() {
        return symptom;
    }

    public Symptom getSelectedSymptom() {
        return selectedSymptom;
    }

    /**
     * SimpleDateFormat.format(Object) treats the boxed long as epoch milliseconds and formats it
     * in the default time zone.
     */
    public String getDisplayRequestDate() {
        return dateFormat.format(unixRegTime);
    }

    /**
     * Sets an image resource on the view. It is static so it can be called without an item
     * instance.
     */
    public static void setImageViewResource(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }
}
