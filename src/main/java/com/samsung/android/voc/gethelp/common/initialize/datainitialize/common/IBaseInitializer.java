/*
 * An interface that declares no methods, so implementing it adds no obligations.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.common;

public interface IBaseInitializer {
}
