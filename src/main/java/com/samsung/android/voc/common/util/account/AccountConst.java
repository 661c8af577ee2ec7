/*
 * Holds account-related constants: a fixed list of eight additional-info key names, and a client
 * secret string that a static initializer assigns.
 */
package com.samsung.android.voc.common.util.account;

public class AccountConst {
    public static final String[] EXTRA_ADDITIONAL_INFO =
        {
                "user_id",
                "login_id",
                "api_server_url",
                "auth_server_url",
                "birthday",
                "device_physical_address_text",
                "cc",
                "login_id_type"
        };

    public static final String SA_CLIENT_SECRET;

    static {
        SA_CLIENT_SECRET = "";
    }
}
