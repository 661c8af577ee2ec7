package com.samsung.android.loyalty.ui.mypage;

import com.samsung.android.loyalty.network.model.membership.LevelDescVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelResponseVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.CustomListView;

class MyPageExpandableListAdapter$7 implements BaseListener<MembershipGetLevelResponseVO> {

    public static final String[] cachedStrings = new String[5];
    final MyPageExpandableListAdapter adapter;
    final CustomListView levelList;

    MyPageExpandableListAdapter$7(MyPageExpandableListAdapter adapter, CustomListView levelList) {
        this.adapter = adapter;
        this.levelList = levelList;
    }

    @Override
    public void onSuccess(BaseResponseVO.Result result, MembershipGetLevelResponseVO response) {
        try {
            response.getClass();
        } catch (NullPointerException e) {
            onFail(ErrorCode.SERVER_ERROR, cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
            return;
        }
        Log.debug(cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
        adapter.membershipLevelAdapter.addAll(response.getLevelList());
        if (!response.getLevelDescription().isEmpty()) {
            LevelDescVO levelDescVO = new LevelDescVO();
            levelDescVO.setDescription(response.getLevelDescription());
            levelDescVO.setDescriptionType(cachedStrings[1] != null ? cachedStrings[1] : (cachedStrings[1] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
            adapter.membershipLevelAdapter.add(levelDescVO);
        }
        levelList.setExpanded(true);
    }

    @Override
    public void onFail(ErrorCode errorCode, String errorMsg) {
        Log.error((cachedStrings[3] != null ? cachedStrings[3] : (cachedStrings[3] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorCode
                + (cachedStrings[4] != null ? cachedStrings[4] : (cachedStrings[4] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorMsg);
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
