package com.samsung.android.loyalty.ui.mypage;

import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelHistoryResponseVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

class MyPageExpandableListAdapter$5 implements BaseListener<MembershipGetLevelHistoryResponseVO> {

    public static final String[] cachedStrings = new String[3];
    final MyPageExpandableListAdapter adapter;

    MyPageExpandableListAdapter$5(MyPageExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(BaseResponseVO.Result result, MembershipGetLevelHistoryResponseVO response) {
        try {
            response.getClass();
        } catch (NullPointerException e) {
            onFail(ErrorCode.SERVER_ERROR, cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
            return;
        }
        adapter.membershipHistoryAdapter.addAll(response.getLevelList());
    }

    @Override
    public void onFail(ErrorCode errorCode, String errorMsg) {
        Log.error((cachedStrings[1] != null ? cachedStrings[1] : (cachedStrings[1] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorCode
                + (cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorMsg);
    }

    // XORs data in place with the repeating key
    static char[] xorDecode(char[] data, char[] key) {
        int j = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (data[i] ^ key[j]);
            j++;
            if (j >= key.length) {
                j = 0;
            }
        }
        return data;
    }
}
