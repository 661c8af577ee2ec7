/*
 * A titled set of experiment ids with optional targeting Conditions; isApplicable tells whether
 * its experiments apply to the caller described by a Condition.
 */
package com.samsung.android.account.network.model.plan;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.account.experiment.Condition;

import java.util.ArrayList;
import java.util.List;

public class Group {
    String title;
    /**
     * Read from the JSON field experimentIdList; getExperimentIds replaces a null list with an
     * empty one, so callers can iterate without a null check.
     */
    @SerializedName("experimentIdList")
    List<String> experimentIds;
    Conditions conditions;

    public Group(String title, List<String> experimentIds, Conditions conditions) {
        this.title = title;
        this.experimentIds = experimentIds;
        this.conditions = conditions;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public List<String> getExperimentIds() {
        if (experimentIds == null) {
            experimentIds = new ArrayList<>();
        }
        return experimentIds;
    }

    public String getTitle() {
        return title;
    }

    public boolean isApplicable(Condition expCondition) {
        // A group without conditions applies to everyone.
        return conditions == null || conditions.isApplicable(expCondition);
    }

    @Override
    public String toString() {
        return "Group(title=" + getTitle() + ")";
    }
}
