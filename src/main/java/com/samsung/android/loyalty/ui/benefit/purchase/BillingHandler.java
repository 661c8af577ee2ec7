/*
 * Logs billing results that arrive as Messages on this handler's thread: first the response code
 * and message from the data Bundle, then a label chosen by the message's what value; it takes no
 * other action.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class BillingHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle != null) {
            // A missing key yields 0 for the code and null for the message, and both are logged as
            // they are.
            int responseCode = bundle.getInt("RESPONSE_CODE");
            String responseMessage = bundle.getString("RESPONSE_MESSAGE");

            Log.i("BillingHandler", "responseCode = " + responseCode + ", responseMessage = " + responseMessage);
        }

        switch (msg.what) {
            case 2:
                Log.d("BillingHandler", "UPHelper.AIDL_RESULT_FAIL");
                break;

            case 3:
                Log.d("BillingHandler", "UPHelper.AIDL_RESULT_ERROR");
                break;

            case 10:
                Log.d("BillingHandler", "UPHelper.UP_CLIENT_OK");
                break;

            case 11:
                Log.d("BillingHandler", "UPHelper.UP_CLIENT_FAIL");
                break;

            // Any what value other than 2, 3, 10 or 11 lands here.
            default:
                Log.d("BillingHandler", "mBillingHandler error");

                break;
        }
    }
}
