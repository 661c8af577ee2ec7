/*
 * Shows a level history page. The constructor sets the screen title from cache slot 0,
 * onCreateView inflates the history page layout, and onResume clears the toolbar through the base
 * activity manager. Strings are decoded once by cachedString and xorDecode and kept in
 * STRING_CACHE.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.ui.BaseFragment;

public class LevelHistoryFragment extends BaseFragment {

    /**
     * Has one slot and must be declared above TITLE, since TITLE's static initializer calls
     * cachedString, which reads this array.
     */
    public static final String[] STRING_CACHE = new String[1];

    private static final String TITLE = cachedString(0, "", new char[]{});

    public LevelHistoryFragment() {
        // By the time this runs, class initialization has filled slot 0, so this returns the same
        // interned instance as TITLE.
        setTitle(cachedString(0, "", new char[]{}));
    }

    // Decodes a string once and keeps it in STRING_CACHE.
    private static String cachedString(int index, String encoded, char[] key) {
        String s = STRING_CACHE[index];
        if (s == null) {
            char[] cs = xorDecode(encoded.toCharArray(), key);
            s = new String(cs).intern();
            STRING_CACHE[index] = s;
        }
        return s;
    }

    /**
     * XORs data in place with the cycling key and returns the same array; the key must be
     * non-empty when data is.
     */
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.level_detail_history_tab_page_rv, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume on every resume, so the toolbar is emptied again each time
        // this page returns to the foreground.
        getBaseActivityManager().setToolbarAsEmpty();
    }
}
