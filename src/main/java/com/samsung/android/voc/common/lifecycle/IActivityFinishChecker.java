/*
 * Declares a single boolean query, isSavedState; no behavior is given here.
 */
package com.samsung.android.voc.common.lifecycle;

public interface IActivityFinishChecker {
	boolean isSavedState();
}
