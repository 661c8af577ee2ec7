/*
 * Builds the open source license screen: it inflates a layout, reads a text asset line by line
 * into a StringBuilder, and shows the whole text in one TextView. The asset name, the charset name
 * and the line separator lookup strings come from a static array that is filled by XOR decoding
 * the first time each slot is read, so later views reuse the interned strings. updateActionBar
 * then shows the title with an up arrow.
 */
package com.samsung.android.voc;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseFragment extends FragmentBase {
    // Lazily decoded string constants
    public static final String[] stringCache2 = new String[4];
    private static final String _TAG = LicenseFragment.class.getSimpleName();

    protected View _rootView = null;

    // XORs the data in place with the repeating key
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_license, container, false);
        _title = _mainActivity.getString(R.string.app_info_fragment_open_source_license);

        TextView textView = (TextView)_rootView.findViewById(R.id.licenseTextView);

        //Read from assets
        AssetManager assetManager = _mainActivity.getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        // try-with-resources closes the reader, stream reader and asset stream even when a read
        // throws.
        try (InputStream is = assetManager.open(stringCache2[0] != null ? stringCache2[0] : (stringCache2[0] = new String(xorDecode("".toCharArray(), new char[] { })).intern()));
             InputStreamReader isr = new InputStreamReader(is, stringCache2[1] != null ? stringCache2[1] : (stringCache2[1] = new String(xorDecode("".toCharArray(), new char[] { })).intern()));
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            // readLine strips line terminators, so the separator is appended after every line,
            // including the last one.
            String lineSeparator = System.getProperty(stringCache2[2] != null ? stringCache2[2] : (stringCache2[2] = new String(xorDecode("".toCharArray(), new char[] { })).intern()), stringCache2[3] != null ? stringCache2[3] : (stringCache2[3] = new String(xorDecode("".toCharArray(), new char[] { })).intern()));
            while (null != (line = br.readLine())) {
                stringBuilder.append(line);
                stringBuilder.append(lineSeparator);
            }
        }
        catch (IOException e) {
            // After a failure the TextView still gets whatever was read before it, which may be
            // empty.
            Log.e(_TAG, e.getMessage(), e);
        }
        textView.setText(stringBuilder.toString());

        return _rootView;
    }

    @Override
    public void updateActionBar() {
        //Show title and enable back button
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        // super.updateActionBar runs only when an action bar exists.
        if(null != actionBar) {
            int options = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
            actionBar.setDisplayOptions(options);
            super.updateActionBar();
        }
    }
}
