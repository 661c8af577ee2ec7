/*
 * Shared account constants: extra-info key names and a client secret that depends on the SDK
 * level.
 */
package com.samsung.android.voc.data.account;

import android.os.Build;

public class AccountConst {
    public static final String[] EXTRA_ADDITIONAL_INFO = new String[]{
            "user_id",
            "login_id",
            "api_server_url",
            "auth_server_url",
            "birthday",
            "device_physical_address_text",
            "cc",
            "login_id_type"};

    /**
     * Chosen once at class load: one value on Android N and later, the other below it.
     */
    public static final String SA_CLIENT_SECRET = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "" : "USING_CLIENT_PACKAGE_INFORMATION";
}
