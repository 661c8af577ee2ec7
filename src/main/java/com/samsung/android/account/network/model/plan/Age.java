package com.samsung.android.account.network.model.plan;

/**
 * The age range a plan's user condition targets; a missing bound leaves that side open.
 */
public class Age {
    Integer min;
    Integer max;

    public Age(Integer min, Integer max) {
        this.min = min;
        this.max = max;
    }

    public boolean isApplicable(int targetAge) {
        return (min == null || targetAge >= min) && (max == null || targetAge <= max);
    }
}
