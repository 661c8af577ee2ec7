/*
 * Holds a list of country strings with no parceling. The list starts null.
 */
package com.samsung.android.rewards.common.model.general;

import java.util.List;

public class SupportCountryResp {
    public List<String> countries;
}
