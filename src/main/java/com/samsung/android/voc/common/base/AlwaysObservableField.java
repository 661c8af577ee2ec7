/*
 * Generic BaseObservable that is also Serializable, with serialVersionUID fixed at 1.
 */
package com.samsung.android.voc.common.base;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class AlwaysObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1;
}
