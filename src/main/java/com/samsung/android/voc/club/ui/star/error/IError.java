/*
 * Gives an error's message plus typed data describing it.
 */
package com.samsung.android.voc.club.ui.star.error;

public interface IError<T> {
    String getMesage();

    T getErrorData();
}
