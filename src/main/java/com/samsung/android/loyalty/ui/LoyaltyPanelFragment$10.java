package com.samsung.android.loyalty.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateRequest;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.util.FirstCallUtil;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;

    class LoyaltyPanelFragment$10 implements FirstCallUtil.FirstCallRunnable {
        public static final String[] decodedStrings = new String[4];

        final LoyaltyPanelFragment fragment;

        LoyaltyPanelFragment$10(LoyaltyPanelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run(String callTime) {
            long[] packed = new long[2];
            packed[1] = 2;
            String callDateLabel = decodedStrings[0];
            if (callDateLabel == null) {
                callDateLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[0] = callDateLabel;
            }
            Log.debug(callDateLabel + callTime);
            Activity activity = this.fragment.getActivity();
            try {
                activity.getClass();
            } catch (NullPointerException e) {
                return;
            }
            if (!activity.isFinishing()) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity());
                String versionKey = decodedStrings[1];
                if (versionKey == null) {
                    versionKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[1] = versionKey;
                }
                // stored version in the low half, app version in the high half of a masked long
                long value = (long) sharedPreferences.getInt(versionKey, -1);
                long current = packed[0];
                packed[0] = ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >>> 32 << 32) ^ ((value << 32 >>> 32) ^ 0xb76553ad1a047300L);
                value = (long) CommonData.getInstance().getAppVersionCode();
                current = packed[0];
                packed[0] = ((current != 0 ? current ^ 0xb76553ad1a047300L : current) << 32 >>> 32) ^ ((value << 32) ^ 0xb76553ad1a047300L);
                String storedVersionLabel = decodedStrings[2];
                if (storedVersionLabel == null) {
                    storedVersionLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[2] = storedVersionLabel;
                }
                StringBuilder builder = new StringBuilder().append(storedVersionLabel);
                value = packed[0];
                builder.append((int) ((value != 0 ? value ^ 0xb76553ad1a047300L : value) << 32 >> 32));
                String appVersionLabel = decodedStrings[3];
                if (appVersionLabel == null) {
                    appVersionLabel = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[3] = appVersionLabel;
                }
                Log.debug(builder.append(appVersionLabel).append((int) ((packed[0] != 0 ? packed[0] ^ 0xb76553ad1a047300L : packed[0]) >> 32)).toString());
                current = packed[0];
                if ((int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >> 32) != -1) {
                    current = packed[0];
                    value = (int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) << 32 >> 32);
                    current = packed[0];
                    if (value != ((int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >> 32))) {
                        UserDeviceUpdateRequest request = new UserDeviceUpdateRequest()
                                .setDeviceFirstCallDate(callTime)
                                .setDeviceProductCode(UserData.getInstance().getProductCode());
                        UserHttpClient httpClient = UserHttpClient.getInstance();
                        current = packed[0];
                        httpClient.updateUserDevice(request, new LoyaltyPanelFragment$10$1(this,
                                (int) ((current != 0 ? current ^ 0xb76553ad1a047300L : current) >> 32)));
                    }
                }
            }
        }

        // XORs each char of str with the repeating key
        static char[] xorDecode(char[] str, char[] key) {
            final int keyLength = key.length;
            for(int i=0, j=0, length=str.length; i<length; i++, ++j){
                if(j >= keyLength){
                    j = 0;
                }

                str[i] = (char)(str[i] ^ key[j]);
            }

            return str;
        }
    }
