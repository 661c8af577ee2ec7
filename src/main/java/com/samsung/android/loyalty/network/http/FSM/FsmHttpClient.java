/*
 * Provides one shared HTTP client bound to the BaseUrl.LOYALTY base URL, which posts FsmRequestVO
 * bodies through the FsmAPI interface. On its first call, getInstance creates the client with two
 * fixed header pairs from getHeaders. Their names and values are decoded through xorChars into the
 * four stringCache slots. postFsm then sends a request and passes the outcome to a BaseListener
 * through a BaseCallback.
 */
package com.samsung.android.loyalty.network.http.FSM;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.model.fsm.FsmRequestVO;
import com.samsung.android.loyalty.network.model.fsm.FsmResponseVO;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

import java.util.HashMap;

public class FsmHttpClient extends HttpClient<FsmAPI> {
    /**
     * The array is created in the static block at the end of the class, which runs during class
     * initialization, before any static method can read slots 0 to 3.
     */
    public static final String[] stringCache;
    private static FsmHttpClient mClient = null;

    public FsmHttpClient(HashMap<String, String> headers) {
        super(BaseUrl.LOYALTY.getUrl(), headers);
    }

    // XORs each char in place with the repeating seed
    static char[] xorChars(char[] encodedChars, char[] seed) {
        int j = 0;
        for (int i = 0; i < encodedChars.length; i++) {
            encodedChars[i] = (char) (seed[j] ^ encodedChars[i]);
            j++;
            if (j >= seed.length) {
                j = 0;
            }
        }
        return encodedChars;
    }

    public static FsmHttpClient getInstance() {
        try {
            // getClass() acts as the null check; the check is repeated inside the class lock, so
            // two threads that both see null build only one client between them.
            mClient.getClass();
        } catch (NullPointerException e) {
            synchronized (FsmHttpClient.class) {
                try {
                    mClient.getClass();
                } catch (NullPointerException ee) {
                    mClient = new FsmHttpClient(getHeaders());
                }
            }
        }
        return mClient;
    }

    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> map = new HashMap<>();
        if (FsmHttpClient.stringCache[0] == null) {
            final char[] chars = "".toCharArray();
            final char[] values = new char[]{};
            FsmHttpClient.stringCache[0] = new String(xorChars(chars, values)).intern();
        }
        if (FsmHttpClient.stringCache[1] == null) {
            final char[] chars2 = "".toCharArray();
            final char[] values2 = new char[]{};
            FsmHttpClient.stringCache[1] = new String(xorChars(chars2, values2)).intern();
        }
        // Slot 0 is the first header name and slot 1 its value; slots 2 and 3 form the second
        // pair, and if both names match, the later put replaces the earlier one.
        map.put(FsmHttpClient.stringCache[0], FsmHttpClient.stringCache[1]);
        if (FsmHttpClient.stringCache[2] == null) {
            final char[] chars3 = "".toCharArray();
            final char[] values3 = new char[]{};
            FsmHttpClient.stringCache[2] = new String(xorChars(chars3, values3)).intern();
        }
        if (FsmHttpClient.stringCache[3] == null) {
            final char[] chars4 = "".toCharArray();
            final char[] values4 = new char[]{};
            FsmHttpClient.stringCache[3] = new String(xorChars(chars4, values4)).intern();
        }
        map.put(FsmHttpClient.stringCache[2], FsmHttpClient.stringCache[3]);
        Log.debug(map.toString());
        return map;
    }

    public void postFsm(FsmRequestVO fsm, BaseListener<FsmResponseVO> listener) {
        // The request built by FsmAPI.postFsm is handed to enqueue with this callback wrapping the
        // listener, so results reach the listener through BaseCallback rather than as a return
        // value.
        BaseCallback<BaseResponseVO<FsmResponseVO>> callback = new BaseCallback<>(listener);
        ((FsmAPI) this.getAPI()).postFsm(fsm).enqueue(callback);
    }

    static {
        stringCache = new String[4];
    }
}
