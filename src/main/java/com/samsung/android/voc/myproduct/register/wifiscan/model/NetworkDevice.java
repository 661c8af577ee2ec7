/*
 * Plain holder filled through setters. Its two behaviour methods both branch on alreadyRegistered:
 * getAlpha gives a row's opacity, and onClicked either ignores the tap or routes it through
 * LinkCenter with a two-entry Bundle.
 */
package com.samsung.android.voc.myproduct.register.wifiscan.model;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;

/**
 * A device the Wi-Fi scan found on the network. A row's tap opens the type selection with the
 * device's serial and model number, as a scanned code does; a registered device is shown dimmed.
 */
public class NetworkDevice {
    private String name;
    private String serialNumber;
    private String manufacturer;
    private String description;
    private String modelName;
    private String modelNumber;
    private String deviceType;
    private boolean alreadyRegistered;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isAlreadyRegistered() {
        return alreadyRegistered;
    }

    public void setAlreadyRegistered(boolean alreadyRegistered) {
        this.alreadyRegistered = alreadyRegistered;
    }

    /**
     * Returns 0.4f for a registered device and 1.0f otherwise, both within the 0 to 1 range of a
     * view alpha.
     */
    public float getAlpha() {
        return alreadyRegistered ? 0.4f : 1.0f;
    }

    public void onClicked(View view) {
        // A registered device's tap is ignored, so no route starts.
        if (alreadyRegistered) {
            return;
        }
        // Either string may be null if its setter was never called; Bundle.putString stores a null
        // as is.
        Bundle bundle = new Bundle();
        bundle.putString("serialNumber", serialNumber);
        // The "modelName" key carries modelNumber, not the modelName field.
        bundle.putString("modelName", modelNumber);
        // The route target is the type-selection action link's string form, opened from the tapped
        // view's context.
        LinkCenter.route(view.getContext(), ActionLink.MY_PRODUCT_TYPE_SELECT.toString(), bundle);
    }
}
