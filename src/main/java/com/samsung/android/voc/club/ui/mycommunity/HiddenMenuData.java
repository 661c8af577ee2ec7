/*
 * Holds the data for one menu entry: a type string, a SharedPreferences key, three display texts
 * and a DomainUrlBean. The constructor sets every field once, and all fields stay public and
 * mutable afterwards. The three static strings are declared alongside but never read here.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import com.samsung.android.voc.club.bean.mycommunity.DomainUrlBean;

public class HiddenMenuData {

    public String type;
    public String sharedPreferencesKey;
    public String title;
    public String subTitle;
    public String description;
    public DomainUrlBean domainUrlBean;

    public static String BOOLEAN_VALUE = "booleanValue";
    public static String CLUB_HOST = "clubHost";
    public static String TEXT_COPY = "textCopy";

    public HiddenMenuData(String type, String sharedPreferencesKey, String title, String subTitle, String description, DomainUrlBean domainUrlBean) {
        this.type = type;
        this.sharedPreferencesKey = sharedPreferencesKey;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.domainUrlBean = domainUrlBean;
    }
}
