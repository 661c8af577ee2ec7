package com.samsung.android.loyalty.ui.mypage;

import com.samsung.android.loyalty.network.model.membership.LevelDescVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelResponseVO;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.CustomListView;

class MyPageExpandableListAdapter$8 implements NetworkCacheListener<MembershipGetLevelResponseVO> {

    public static final String[] cachedStrings = new String[3];
    final MyPageExpandableListAdapter adapter;
    final CustomListView levelList;

    MyPageExpandableListAdapter$8(MyPageExpandableListAdapter adapter, CustomListView levelList) {
        this.adapter = adapter;
        this.levelList = levelList;
    }

    @Override
    public void onCache(MembershipGetLevelResponseVO response) {
        try {
            response.getClass();
        } catch (NullPointerException e) {
            Log.error(cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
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
