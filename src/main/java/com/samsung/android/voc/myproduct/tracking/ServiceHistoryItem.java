/*
 * Wraps one service-tracking record taken from a server response map. It turns the record's
 * product category and status code into string and drawable resource ids for data-bound list rows.
 * The constructor copies the raw fields and then resolves the resource ids once, so the getters
 * only return stored values. The static binding adapter lets layouts bind those int drawable ids
 * to an ImageView's android:src.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.loyalty.R;

import java.io.Serializable;
import java.util.Map;

public class ServiceHistoryItem implements Serializable {

    private String id;
    private long productId;
    private String modelName;
    private String reqDate;
    private String status;
    private String symptom;
    private String membersTId;

    /**
     * Stays 0 when the category is null or empty, because getProductResource returns before
     * assigning it; iconResource behaves the same way.
     */
    @StringRes
    private int productNameResource;

    @StringRes
    private int statusResource;

    @DrawableRes
    private int iconResource;

    //phone, tablet ...
    private String productName;
    private String pendingYn;

    /**
     * Each value is cast to String, so a key holding another type throws ClassCastException, while
     * an absent key leaves the field null. The two resolvers must run after the fields are copied,
     * since they read productName and status.
     */
    public ServiceHistoryItem(Map<String, Object> historyItem) {
        this.id = (String) historyItem.get("tId");
        this.productName = (String) historyItem.get("productCategory");
        this.modelName = (String) historyItem.get("modelName");
        this.reqDate = (String) historyItem.get("reqDate");
        this.status = (String) historyItem.get("status");
        this.symptom = (String) historyItem.get("userSymptom");
        this.pendingYn = (String) historyItem.get("pendingYn");
        this.membersTId = (String) historyItem.get("membersTId");
        getProductResource();
        getStatusMessage();
    }

    /**
     * Maps a status code to its display string, and several codes share one message: ST033, ST050,
     * ST051 and ST052 all show on-transit, and any unlisted code also falls back to on-transit.
     */
    private void getStatusMessage() {
        // a missing status falls through to the default message
        switch (status == null ? "" : status) {
            case "E0000":
                statusResource = R.string.parcare_item_status_requested;
                break;
            case "E0001":
                statusResource = R.string.parcare_item_status_received;
                break;
            case "E0003":
                statusResource = R.string.parcare_item_status_advance_sales;
                break;
            case "ST005":
                statusResource = R.string.parcare_item_status_pickup;
                break;
            case "ST010":
            case "ST015":
                statusResource = R.string.parcare_item_status_completing_repair;
                break;
            case "ST025":
                statusResource = R.string.parcare_item_status_working;
                break;
            case "ST030":
                statusResource = R.string.parcare_item_status_cancel;
                break;
            case "ST033":
            case "ST050":
            case "ST051":
            case "ST052":
                statusResource = R.string.parcare_item_status_on_transit;
                break;
            case "ST035":
            case "ST040":
            case "ST055":
            case "ST060":
            case "ST070":
                statusResource = R.string.parcare_item_status_completed;
                break;

            default:
                statusResource = R.string.parcare_item_status_on_transit;
                break;
        }
    }


    /**
     * Sets the name string and the icon together from the category. For example, TABLET picks the
     * tablet name and icon, while OTHER and any unlisted category both get the Others pair.
     */
    private void getProductResource() {
        // A null or empty category leaves both ids at their default of 0.
        if (productName == null || productName.isEmpty()) {
            return;
        }
        switch (productName) {
            case "ALL":
                productNameResource = R.string.product_display_name_all;
                iconResource = R.drawable.product_list_ic_all;
                break;
            case "PHONE":
                productNameResource = R.string.product_display_name_Phone;
                iconResource = R.drawable.product_list_ic_phone;
                break;
            case "TABLET":
                productNameResource = R.string.product_display_name_Tablet;
                iconResource = R.drawable.product_list_ic_tablet;
                break;
            case "SMARTWATCH":
                productNameResource = R.string.product_display_name_Wearable;
                iconResource = R.drawable.product_list_ic_wareable;
                break;
            case "TV":
                productNameResource = R.string.product_display_name_TV;
                iconResource = R.drawable.product_list_ic_tv;
                break;
            case "AIR_CONDITIONER":
                productNameResource = R.string.product_display_name_AirConditioner;
                iconResource = R.drawable.product_list_ic_air_conditioner;
                break;
            case "WASHER":
                productNameResource = R.string.product_display_name_Washer;
                iconResource = R.drawable.product_list_ic_washer;
                break;
            case "REFRIGERATOR":
                productNameResource = R.string.product_display_name_Refrigerator;
                iconResource = R.drawable.product_list_ic_refrigerator;
                break;
            case "OTHER":
                productNameResource = R.string.product_display_name_Others;
                iconResource = R.drawable.product_list_ic_others;
                break;
            default:
                productNameResource = R.string.product_display_name_Others;
                iconResource = R.drawable.product_list_ic_others;
                break;
        }
    }

    public String getId() {
        return id;
    }

    public String getMembersTId() {
        return membersTId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getProductNameResource() {
        return productNameResource;
    }

    public String getModelName() {
        return modelName;
    }

    /**
     * Keeps only the text before the first space, so a value with a time part after a space
     * returns just the leading part. Null or empty input returns an empty string rather than null.
     */
    public String getReqDate() {
        if(reqDate != null && !reqDate.isEmpty()){
            return reqDate.split(" ")[0];
        }
        return "";
    }

    public String getStatus() {
        return status;
    }

    @StringRes
    public int getStatusResource() {
        return statusResource;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getSymptom() {
        return symptom;
    }

    /**
     * Returns a View visibility rather than a boolean: GONE only for status E0000 (requested), and
     * VISIBLE otherwise, including for a null status.
     */
    public int isStatusRequested() {
        return !TextUtils.isEmpty(status) && status.equals("E0000") ? View.GONE : View.VISIBLE;
    }

    /**
     * Data binding calls this static adapter wherever an ImageView's android:src is bound to an
     * int expression, such as the icon resource id, and sets that value as the image resource.
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }
}
