/*
 * Defines the product categories a user can pick when registering a product, and pairs each with
 * an icon resource and a display-name resource. getInputDataTypes works out which registration
 * fields a category asks for, and inputGuideString supplies the help text for one of those fields.
 * getCategory turns a stored constant name back into a category and falls back to NONE. NONE and
 * ALL stand for no specific device, so they ask for no input fields and get only the generic
 * serial-number guide.
 */
package com.samsung.android.voc.myproduct.data;

import android.content.Context;

import com.samsung.android.voc.gethelp.common.R;

import java.util.ArrayList;
import java.util.List;

public enum ProductCategory {

    /**
     * -1 takes the place of an icon resource, so NONE has no drawable; code that shows mIconRes
     * has to skip it.
     */
    NONE(-1, R.string.product_display_name_none),
    ALL(R.drawable.myproduct_ic_alldevices, R.string.product_display_name_all_products),
    PHONE(R.drawable.myproduct_ic_phone, R.string.product_display_name_Phone),
    TABLET(R.drawable.myproduct_ic_tablet, R.string.product_display_name_Tablet),
    SMARTWATCH(R.drawable.myproduct_ic_wearable, R.string.product_display_name_Wearable),
    TV(R.drawable.myproduct_ic_tv, R.string.product_display_name_TV),
    AIR_CONDITIONER(R.drawable.myproduct_ic_airconditioner, R.string.product_display_name_AirConditioner),
    WASHER(R.drawable.myproduct_ic_washer, R.string.product_display_name_Washer),
    REFRIGERATOR(R.drawable.myproduct_ic_refrigerator, R.string.product_display_name_Refrigerator),
    MONITOR(R.drawable.myproduct_ic_monitor, R.string.product_display_name_monitor);

    public final int mIconRes;
    public final int mCategoryNameRes;
    /**
     * Each constant owns one mutable list, and getInputDataTypes clears and refills it on every
     * call. A list returned earlier is therefore rewritten by later calls on the same constant.
     */
    public final List<RegistrationInputDataType> mInputDataTypes;

    ProductCategory(int iconRes, int categoryString) {
        mIconRes = iconRes;
        mCategoryNameRes = categoryString;
        mInputDataTypes = new ArrayList<>();
    }

    /**
     * Follows values(), so the result is in declaration order and includes NONE and ALL. Index i
     * matches ordinal i; for example, index 2 is PHONE's name.
     */
    public static List<Integer> getCategoryNameList() {
        List<Integer> result = new ArrayList<>();
        for (ProductCategory category : ProductCategory.values()) {
            result.add(category.mCategoryNameRes);
        }
        return result;
    }

    /**
     * MODEL_NUMBER always comes first, then the category-specific fields. TABLET gives
     * [MODEL_NUMBER, SERIAL_NUMBER, IMEI], PHONE gives [MODEL_NUMBER, IMEI] and TV gives
     * [MODEL_NUMBER, SERIAL_NUMBER].
     */
    public List<RegistrationInputDataType> getInputDataTypes() {
        // The list is reused across calls, so without this clear each call would append the same
        // fields again.
        mInputDataTypes.clear();
        if (this == NONE || this == ALL) {
            return mInputDataTypes;
        }

        mInputDataTypes.add(RegistrationInputDataType.MODEL_NUMBER);
        // Every constant other than NONE and ALL has a case here, so each one adds at least one
        // field after the model number.
        switch (this) {
            case TV:
            case REFRIGERATOR:
            case WASHER:
            case AIR_CONDITIONER:
            case MONITOR:
                mInputDataTypes.add(RegistrationInputDataType.SERIAL_NUMBER);
                break;
            case TABLET:
            case SMARTWATCH:
                mInputDataTypes.add(RegistrationInputDataType.SERIAL_NUMBER);
                mInputDataTypes.add(RegistrationInputDataType.IMEI);
                break;
            case PHONE:
                mInputDataTypes.add(RegistrationInputDataType.IMEI);
                break;
        }
        return mInputDataTypes;
    }

    /**
     * Only PHONE and TABLET count as mobile. SMARTWATCH returns false even though it also takes an
     * IMEI.
     */
    public boolean isMobileDevice() {
        switch (this) {
            case PHONE:
            case TABLET:
                return true;
        }
        return false;
    }

    /**
     * Returns null when there is no guide: IMEI for any category other than phone, tablet or
     * watch, SERIAL_NUMBER for PHONE, and MODEL_NUMBER or PRODUCT_CATEGORY for every category.
     * inputType must not be null, because switching on a null enum throws NullPointerException.
     */
    public String inputGuideString(Context context, RegistrationInputDataType inputType) {
        String inputGuide = null;
        switch (inputType) {
            case IMEI:
                switch (this) {
                    case PHONE:
                        // The "_2" text comes first, followed by a blank line and then the second
                        // text.
                        inputGuide = context.getString(R.string.product_imei_input_guide_for_phone_2)
                                + "\n\n" + context.getString(R.string.product_imei_input_guide_for_phone);
                        break;
                    case TABLET:
                        inputGuide = context.getString(R.string.product_imei_input_guide_for_tablet_2)
                                + "\n\n" + context.getString(R.string.product_imei_input_guide_for_tablet);
                        break;
                    case SMARTWATCH:
                        inputGuide = context.getString(R.string.product_imei_input_guide_for_smartwatch_3);
                        break;
                }
                break;
            case SERIAL_NUMBER:
                switch (this) {
                    case PHONE:
                        break;  //don't show any guide message
                    case TABLET:
                        inputGuide = context.getString(R.string.product_serial_number_input_guide_for_tablet);
                        break;
                    case SMARTWATCH:
                        inputGuide = context.getString(R.string.product_serial_number_input_guide_for_watch);
                        break;
                    // Covers TV, appliances, MONITOR, and also NONE and ALL.
                    default:
                        inputGuide = context.getString(R.string.product_serial_number_input_guide_for_other_device);
                        break;
                }
                break;
        }
        return inputGuide;
    }

    /**
     * The match is exact and case-sensitive against the constant name, so "PHONE" finds PHONE
     * while "phone", null or an unknown name returns NONE.
     */
    public static ProductCategory getCategory(String name) {
        for (ProductCategory category : ProductCategory.values()) {
            if (category.name().equals(name)) {
                return category;
            }
        }
        return NONE;
    }
}
