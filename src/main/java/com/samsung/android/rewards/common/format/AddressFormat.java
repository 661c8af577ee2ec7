/*
 * Describes the fields of a postal address form for a country. Each entry pairs a field type code
 * with a title string resource and a flag for whether the field is mandatory.
 * getCountryAddressFormat builds the list of entries, with its own field set and order for four
 * country codes and a six-field default for every other code.
 */
package com.samsung.android.rewards.common.format;

import com.samsung.android.rewards.R;

import java.util.ArrayList;

public class AddressFormat {
    public int type; // 1 : address1, 2 : address2, 3 : postcode, 4 : city, town, 5 : state, 6 : Company, building number
    public int titleStringId;
    /**
     * Boxed, but the constructor takes a primitive, so entries built through it start non-null.
     */
    public Boolean isMandatory;

    public AddressFormat(int type, int titleStringId, boolean isMandatory) {
        this.type = type;
        this.titleStringId = titleStringId;
        this.isMandatory = isMandatory;
    }

    /**
     * Builds a new list on each call, so a caller can change the result without affecting later
     * calls.
     */
    public static ArrayList<AddressFormat> getCountryAddressFormat(String countryCode){
        ArrayList<AddressFormat> addressArr = new ArrayList<AddressFormat>();

        String countryCodeStr = countryCode;
        // A null code becomes an empty string because a switch on a null String throws
        // NullPointerException; the empty string then falls to the default layout.
        if(countryCode == null) {
            countryCodeStr = "";
        }
        switch (countryCodeStr) {
            // TH puts city and province before the postcode, makes all four besides the second
            // address line mandatory, and has no company field.
            case "TH": {
                addressArr.add(new AddressFormat(1, R.string.srs_address1, true));
                addressArr.add(new AddressFormat(2, R.string.srs_address2, false));
                addressArr.add(new AddressFormat(4, R.string.srs_city, true));
                addressArr.add(new AddressFormat(5, R.string.srs_province, true));
                addressArr.add(new AddressFormat(3, R.string.srs_postcode, true));

            } break;
            // MY follows the default order but makes the state optional.
            case "MY": {
                addressArr.add(new AddressFormat(1, R.string.srs_address1, true));
                addressArr.add(new AddressFormat(2, R.string.srs_address2, false));
                addressArr.add(new AddressFormat(3, R.string.srs_postcode, true));
                addressArr.add(new AddressFormat(4, R.string.srs_town_city, true));
                addressArr.add(new AddressFormat(5, R.string.srs_state, false));
                addressArr.add(new AddressFormat(6, R.string.srs_company_building, false));
            } break;
            // SG asks only for the two address lines and the postcode.
            case "SG": {
                addressArr.add(new AddressFormat(1, R.string.srs_address1, true));
                addressArr.add(new AddressFormat(2, R.string.srs_address2, false));
                addressArr.add(new AddressFormat(3, R.string.srs_postcode, true));
            } break;
            // BR uses the same order and mandatory flags as TH, with the region titled as state.
            case "BR": {
                addressArr.add(new AddressFormat(1, R.string.srs_address1, true));
                addressArr.add(new AddressFormat(2, R.string.srs_address2, false));
                addressArr.add(new AddressFormat(4, R.string.srs_city, true));
                addressArr.add(new AddressFormat(5, R.string.srs_state, true));
                addressArr.add(new AddressFormat(3, R.string.srs_postcode, true));
            } break;
            // Any other code, including the empty one: postcode right after the address lines, a
            // mandatory state and an optional company/building field.
            default: {
                addressArr.add(new AddressFormat(1, R.string.srs_address1, true));
                addressArr.add(new AddressFormat(2, R.string.srs_address2, false));
                addressArr.add(new AddressFormat(3, R.string.srs_postcode, true));
                addressArr.add(new AddressFormat(4, R.string.srs_town_city, true));
                addressArr.add(new AddressFormat(5, R.string.srs_state, true));
                addressArr.add(new AddressFormat(6, R.string.srs_company_building, false));
            } break;
        }

        return addressArr;
    }

}
