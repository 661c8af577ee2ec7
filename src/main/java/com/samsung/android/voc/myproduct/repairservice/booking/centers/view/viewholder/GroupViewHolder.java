/*
 * Binds a city header row of the expandable list: the data-binding layout gets the city and its
 * expanded state, and the label text is chosen here.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.view.viewholder;

import com.samsung.android.voc.myproduct.databinding.MyproductListitemAvailableCityGroupBinding;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

public class GroupViewHolder {
    private final MyproductListitemAvailableCityGroupBinding binding;

    public GroupViewHolder(MyproductListitemAvailableCityGroupBinding binding) {
        this.binding = binding;
    }

    /**
     * When the list covers several countries the label is the city name with its country name;
     * otherwise it is the plain city name.
     */
    public void bind(CityData cityData, boolean isMultipleCountry, boolean isExpanded) {
        binding.setCityData(cityData);
        binding.setIsExpanded(isExpanded);
        initCityName(cityData, isMultipleCountry);
    }

    private void initCityName(CityData cityData, boolean multiCountryMode) {
        if (multiCountryMode) {
            binding.cityNameTextView.setText(cityData.getCityNameWithCountryName());
        } else {
            binding.cityNameTextView.setText(cityData.getCityName());
        }
    }
}
