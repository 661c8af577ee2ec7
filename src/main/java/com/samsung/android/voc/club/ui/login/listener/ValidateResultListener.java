/*
 * Single-method callback interface that hands a verifyToken string to its implementer.
 */
package com.samsung.android.voc.club.ui.login.listener;

public interface ValidateResultListener {
    public void onValidateResult(String verifyToken);
}
