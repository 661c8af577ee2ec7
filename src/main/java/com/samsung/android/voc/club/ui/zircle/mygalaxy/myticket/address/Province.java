/*
 * Serializable holder for a two-level region list: a province name with its cities, each city
 * holding a name and a list of area strings. Getters return the stored list fields directly and
 * return null when nothing was set.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Static nested, so a serialized city carries no reference to an outer Province.
     */
    public static class CityBean implements Serializable {

        private String name;

        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
