/*
 * Two-way table between indexes 0 to 14 and one-character codes, "1" to "9" and then "A" to "F".
 * For example, index 9 maps to "A", and getR("A") gives 9.
 */
package com.samsung.android.loyalty.ui;

import java.util.HashMap;

public class ServerIdMapHolder {

    HashMap<Integer, String> mIdMap;
    HashMap<String, Integer> mReverseIdMap;

    public ServerIdMapHolder() {
        createIdMap();
    }

    private void createIdMap() {
        mIdMap = new HashMap();
        mReverseIdMap = new HashMap();
        // i = 0 stores "1" and i = 8 stores "9", so each code in this loop is one more than its
        // index.
        for (int i = 0; i < 9; i++) {
            String val = "" +(i+1);
            mIdMap.put(i, val);
            mReverseIdMap.put(val, i);
        }
        mIdMap.put(9, "A");
        mReverseIdMap.put("A", 9);
        mIdMap.put(10, "B");
        mReverseIdMap.put("B", 10);
        mIdMap.put(11, "C");
        mReverseIdMap.put("C", 11);
        mIdMap.put(12, "D");
        mReverseIdMap.put("D", 12);

        mIdMap.put(13, "E");
        mReverseIdMap.put("E", 13);
        mIdMap.put(14, "F");
        mReverseIdMap.put("F", 14);
    }

    public String get(int index) {
        return mIdMap.containsKey(index) ? mIdMap.get(index) : null;
    }

    public int getR(String key) {
        // Unknown keys, such as "0", give -1.
        return mReverseIdMap.containsKey(key) ? mReverseIdMap.get(key) : -1;
    }

    public String getS(String key, String[] src) {
        int id = getR(key);
        // src is indexed by the reverse id, so it needs at least id + 1 elements.
        return id < 0 ? null : src[id];
    }

}
