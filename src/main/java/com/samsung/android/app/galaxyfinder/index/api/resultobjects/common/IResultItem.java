/*
 * Declares the contract that result items report their type as a string.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects.common;

public interface IResultItem {
    String getType();
}
