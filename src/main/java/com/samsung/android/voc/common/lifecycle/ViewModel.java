/*
 * Contract for models kept by ViewModelHelper; cleared runs when their holder is destroyed.
 */
package com.samsung.android.voc.common.lifecycle;

@Deprecated
public interface ViewModel {
    void cleared();
}
