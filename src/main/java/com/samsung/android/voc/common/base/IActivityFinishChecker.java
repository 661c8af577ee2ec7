package com.samsung.android.voc.common.base;

/**
 * AppCompatActivity Finish Checker Implements
 */
public interface IActivityFinishChecker {
    /**
     * Reports whether the activity's instance state has already been saved.
     */
    boolean isSavedState();
}
