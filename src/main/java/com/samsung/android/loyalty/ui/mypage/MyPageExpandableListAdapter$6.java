package com.samsung.android.loyalty.ui.mypage;

import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelHistoryResponseVO;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.util.Log;

class MyPageExpandableListAdapter$6 implements NetworkCacheListener<MembershipGetLevelHistoryResponseVO> {

    public static final String[] cachedStrings = new String[1];
    final MyPageExpandableListAdapter adapter;

    MyPageExpandableListAdapter$6(MyPageExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCache(MembershipGetLevelHistoryResponseVO response) {
        try {
            response.getClass();
        } catch (NullPointerException e) {
            Log.error(cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
            return;
        }
        adapter.membershipHistoryAdapter.addAll(response.getLevelList());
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
