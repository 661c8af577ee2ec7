/*
 * Lets an app receive debug, error and verbose messages with tags.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
public interface CustomLog {
     void d(String tag, String msg);

     void e(String tag, String msg);

     void v(String tag, String msg);
}
