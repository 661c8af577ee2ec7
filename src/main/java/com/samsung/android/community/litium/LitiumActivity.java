/*
 * Shows a layout holding a WebView and, on creation, asks an SSO token helper for a token, passing
 * one callback for success and one for failure. Each callback only writes a debug log line. The
 * failure message is built on first use by XOR-combining a character array with a repeating key,
 * then kept in a static one-slot array shared by all instances.
 */
package com.samsung.android.community.litium;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SaSsoTokenHelper;

public class LitiumActivity extends AppCompatActivity {

    // Decoded strings are cached on first use
    private static final String[] failureLogStrings = new String[1];

    private SaSsoTokenHelper mHelper;
    private WebView mWebView;

    /**
     * Each char is XORed with the next key char, and the key index wraps to 0 after the last key
     * char, so a 3-char key is applied as 0,1,2,0,1 across five chars.
     */
    static char[] xorChars(char[] chars, char[] keys)
    {
        // result is the same array as chars, so the input is overwritten in place and then
        // returned.
        char[] result = chars;
        for (int i=0, j=0; i<chars.length; i++) {
            result[i] ^= keys[j++];
            if (j >= keys.length) j = 0;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_litium);

        mWebView = (WebView) findViewById(R.id.webView);

        mHelper = new SaSsoTokenHelper(this);
        mHelper.getSsoToken(new Runnable() {
                                @Override
                                public void run() {
                                    Log.debug("SSO token received");
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    // The null check means the message is built only on the first
                                    // failure, and later failures reuse the cached string.
                                    if (failureLogStrings[0] == null) {
                                        char[] chars = "".toCharArray();
                                        failureLogStrings[0] = (new String(xorChars(chars, new char[]{}))).intern();
                                    }
                                    Log.debug(failureLogStrings[0]);
                                }
                            }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
