/*
 * Empty generic interface with one type parameter and no methods.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.base;

public interface IKeyAndValue<T> {
}
