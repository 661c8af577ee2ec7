/*
 * Holds the status and message strings of a response; both start as null.
 */
package com.samsung.android.loyalty.network.model.fsm;

import androidx.annotation.Keep;

@Keep
public class FsmResponseVO {
    public String status;
    public String message;
}
