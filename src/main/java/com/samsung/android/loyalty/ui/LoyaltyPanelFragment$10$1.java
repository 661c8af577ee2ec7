package com.samsung.android.loyalty.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateResponseVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

    class LoyaltyPanelFragment$10$1 implements BaseListener<UserDeviceUpdateResponseVO> {
        public static final String[] decodedStrings = new String[2];
        final LoyaltyPanelFragment$10 runnable;
        final int thisVersion;

        LoyaltyPanelFragment$10$1(LoyaltyPanelFragment$10 outer, int version) {
            // the version passes through the low half of a masked long
            long[] packed = new long[2];
            packed[1] = 1;
            long value = (long) version;
            long current = packed[0];
            packed[0] = ((current != 0 ? current ^ 0xfb3bd3853fbcc50eL : current) >>> 32 << 32) ^ ((value << 32 >>> 32) ^ 0xfb3bd3853fbcc50eL);
            this.runnable = outer;
            current = packed[0];
            this.thisVersion = (int) ((current != 0 ? current ^ 0xfb3bd3853fbcc50eL : current) << 32 >> 32);
        }

        @Override
        public void onSuccess(BaseResponseVO.Result result, UserDeviceUpdateResponseVO resultVO) {
            Activity activity = this.runnable.fragment.getActivity();
            try {
                activity.getClass();
            } catch (NullPointerException e) {
                return;
            }
            if (!activity.isFinishing()) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.runnable.fragment.getActivity());
                String versionKey = decodedStrings[0];
                if (versionKey == null) {
                    versionKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[0] = versionKey;
                }
                sharedPreferences.edit().putInt(versionKey, this.thisVersion).commit();
                String successMessage = decodedStrings[1];
                if (successMessage == null) {
                    successMessage = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[1] = successMessage;
                }
                Log.debug(successMessage);
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String errorMessage) {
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
