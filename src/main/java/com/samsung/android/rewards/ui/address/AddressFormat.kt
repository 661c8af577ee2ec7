/*
 * Builds the ordered list of address input fields for a country ISO code. Each entry holds a field
 * type code, a label string resource and a mandatory flag. Singapore gets three fields, Thailand
 * and Brazil get five with city and province or state placed before postcode, Malaysia gets six
 * with an optional state, and every other code, including null, gets six with a mandatory state.
 */
package com.samsung.android.rewards.ui.address

import androidx.annotation.StringRes

import com.samsung.android.rewards.R

import java.util.ArrayList

/**
 * type uses the numeric codes listed in the companion comment. The same codes select the input
 * type and filters in RewardsAddressUtils.
 */
class AddressFormat(val type: Int, @StringRes val titleStringId: Int, val isMandatory: Boolean) {
    companion object {
        // Field types: 1 address line 1, 2 address line 2, 3 postcode, 4 city, 5 state/province, 6 company/building
        @JvmStatic
        fun getCountryAddressFormat(countryIso: String?): ArrayList<AddressFormat> {
            val fields = arrayListOf<AddressFormat>()
            // A null ISO code becomes an empty string, which matches no case and falls through to
            // the default list.
            when (countryIso ?: "") {
                "SG" -> {
                    fields.add(AddressFormat(1, R.string.srs_address1, true))
                    fields.add(AddressFormat(2, R.string.srs_address2, false))
                    fields.add(AddressFormat(3, R.string.srs_postcode, true))
                }
                "TH" -> {
                    // Thailand adds city and province before postcode, so the postcode field comes
                    // last in its list.
                    fields.add(AddressFormat(1, R.string.srs_address1, true))
                    fields.add(AddressFormat(2, R.string.srs_address2, false))
                    fields.add(AddressFormat(4, R.string.srs_city, true))
                    fields.add(AddressFormat(5, R.string.srs_province, true))
                    fields.add(AddressFormat(3, R.string.srs_postcode, true))
                }
                "BR" -> {
                    fields.add(AddressFormat(1, R.string.srs_address1, true))
                    fields.add(AddressFormat(2, R.string.srs_address2, false))
                    fields.add(AddressFormat(4, R.string.srs_city, true))
                    fields.add(AddressFormat(5, R.string.srs_state, true))
                    fields.add(AddressFormat(3, R.string.srs_postcode, true))
                }
                "MY" -> {
                    // Malaysia places postcode before town/city and makes state optional. The
                    // default list makes state mandatory.
                    fields.add(AddressFormat(1, R.string.srs_address1, true))
                    fields.add(AddressFormat(2, R.string.srs_address2, false))
                    fields.add(AddressFormat(3, R.string.srs_postcode, true))
                    fields.add(AddressFormat(4, R.string.srs_town_city, true))
                    fields.add(AddressFormat(5, R.string.srs_state, false))
                    fields.add(AddressFormat(6, R.string.srs_company_building, false))
                }
                else -> {
                    fields.add(AddressFormat(1, R.string.srs_address1, true))
                    fields.add(AddressFormat(2, R.string.srs_address2, false))
                    fields.add(AddressFormat(3, R.string.srs_postcode, true))
                    fields.add(AddressFormat(4, R.string.srs_town_city, true))
                    fields.add(AddressFormat(5, R.string.srs_state, true))
                    fields.add(AddressFormat(6, R.string.srs_company_building, false))
                }
            }

            // The list is built fresh on every call, so callers may modify it freely.
            return fields
        }
    }
}
