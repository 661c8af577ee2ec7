/*
 * Builds one shared Retrofit client for the loyalty base URL and sends paged offer-list requests
 * through it. An instance comes only from getInstance, which on its first call builds the default
 * header map. That map holds lazily filled entries of benefitStringCache, the authorization token,
 * the device ID and, when one is set, the server URL. getBenefitList packs its paging arguments
 * into one masked long and makes a cache key from them. It then enqueues the request with a
 * NetworkCacheInterceptor, which passes the outcome to the caller's listeners.
 */
package com.samsung.android.loyalty.network.http.benefit;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.model.benefit.BenefitListVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;

import java.util.HashMap;

public class BenefitHttpClient extends HttpClient<BenefitAPI> {
    private static BenefitHttpClient mBenefitHttpClient = null;
    /**
     * Six lazily filled, interned strings shared by every caller. Slots 0 to 4 hold the default
     * header names and one fixed header value used by getInstance, and slot 5 holds the cache-key
     * prefix used by getBenefitList. A null slot means that string has not been built yet.
     */
    public static final String[] benefitStringCache = new String[6];

    /**
     * XORs data in place with key and returns the same array, starting the key again from index 0
     * when it runs out. For 5 chars and a 2-char key, the key indices used are 0, 1, 0, 1, 0. The
     * key must be non-empty whenever data is non-empty, or key[0] throws.
     */
    static char[] xorCharArray(char[] data, char[] key) {
        int keyIndex = 0;
        for (int index = 0; index < data.length; index++) {
            data[index] = (char) (key[keyIndex] ^ data[index]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    private BenefitHttpClient(HashMap<String, String> hashMap) {
        super(BaseUrl.LOYALTY.getUrl(), hashMap);
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the client exists, and the
     * inner test stops two threads that both saw null from each building a client. The token,
     * device ID and server URL are read only once, when the map is built here.
     */
    public static BenefitHttpClient getInstance() {
        if (mBenefitHttpClient == null) {
            synchronized (BenefitHttpClient.class) {
                if (mBenefitHttpClient == null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    String staticKey = benefitStringCache[0];
                    if (staticKey == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        staticKey = new String(xorCharArray(encoded, xorKey)).intern();
                        benefitStringCache[0] = staticKey;
                    }
                    String staticValue = benefitStringCache[1];
                    if (staticValue == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        staticValue = new String(xorCharArray(encoded, xorKey)).intern();
                        benefitStringCache[1] = staticValue;
                    }
                    hashMap.put(staticKey, staticValue);
                    String tokenKey = benefitStringCache[2];
                    if (tokenKey == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        tokenKey = new String(xorCharArray(encoded, xorKey)).intern();
                        benefitStringCache[2] = tokenKey;
                    }
                    hashMap.put(tokenKey, CommonData.getInstance().getAuthorizationToken());
                    String deviceIdKey = benefitStringCache[3];
                    if (deviceIdKey == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        deviceIdKey = new String(xorCharArray(encoded, xorKey)).intern();
                        benefitStringCache[3] = deviceIdKey;
                    }
                    hashMap.put(deviceIdKey, UserData.getInstance().getUserDeviceId());
                    String saApiServerUrl = CommonData.getInstance().getSaApiServerUrl();
                    // The server-URL header is put in the map only when CommonData returns a
                    // non-null URL; otherwise the map has no entry for it.
                    if (saApiServerUrl != null) {
                        String serverUrlKey = benefitStringCache[4];
                        if (serverUrlKey == null) {
                            char[] encoded = "".toCharArray();
                            char[] xorKey = new char[0];
                            serverUrlKey = new String(xorCharArray(encoded, xorKey)).intern();
                            benefitStringCache[4] = serverUrlKey;
                        }
                        hashMap.put(serverUrlKey, CommonData.getInstance().getSaApiServerUrl());
                    }
                    // Logs only the header names, not their values.
                    Log.debug(hashMap.keySet().toString());
                    mBenefitHttpClient = new BenefitHttpClient(hashMap);
                }
            }
        }
        return mBenefitHttpClient;
    }

    /**
     * Asynchronous: returns as soon as the call is enqueued. The outcome reaches baseListener and
     * networkCacheListener through the NetworkCacheInterceptor, which is wrapped in a
     * BaseCallback.
     */
    public void getBenefitList(int pageNum, int pageSize, BaseListener<BenefitListVO> baseListener, NetworkCacheListener<BenefitListVO> networkCacheListener) {
        // Page number (low 32 bits) and page size (high 32 bits) are kept in one masked long
        long[] paging = {0, 2};
        long stored = paging[0];
        // Decodes the slot first, where a raw 0 counts as nothing stored. It keeps the high half,
        // places pageNum's low 32 bits in the low half and XORs with the mask. From the empty slot
        // with pageNum 1, the decoded value becomes 0x0000000000000001.
        paging[0] = (stored != 0L ? stored ^ 0x16e0fbd3d5e393d9L : stored) >>> 32 << 32 ^ (long) pageNum << 32 >>> 32 ^ 0x16e0fbd3d5e393d9L;
        long storedAfterPageNum = paging[0];
        // Keeps the decoded low half (the page number) and puts pageSize in the high half. With
        // pageNum 1 and pageSize 20, the decoded long becomes 0x0000001400000001.
        paging[0] = (storedAfterPageNum != 0L ? storedAfterPageNum ^ 0x16e0fbd3d5e393d9L : storedAfterPageNum) << 32 >>> 32 ^ (long) pageSize << 32 ^ 0x16e0fbd3d5e393d9L;
        StringBuilder sb = new StringBuilder();
        String cacheKeyPrefix = benefitStringCache[5];
        if (cacheKeyPrefix == null) {
            char[] encoded = "".toCharArray();
            char[] xorKey = new char[0];
            cacheKeyPrefix = new String(xorCharArray(encoded, xorKey)).intern();
            benefitStringCache[5] = cacheKeyPrefix;
        }
        StringBuilder append = sb.append(cacheKeyPrefix);
        long storedForKeyLow = paging[0];
        // Shifting left and then arithmetically right by 32 sign-extends the low half. A negative
        // pageNum such as -1 therefore reads back as -1, not 4294967295.
        StringBuilder append2 = append.append((int) ((storedForKeyLow != 0L ? storedForKeyLow ^ 0x16e0fbd3d5e393d9L : storedForKeyLow) << 32 >> 32));
        long storedForKeyHigh = paging[0];
        long decodedForKey = storedForKeyHigh != 0L ? storedForKeyHigh ^ 0x16e0fbd3d5e393d9L : storedForKeyHigh;
        // The key is the prefix, the page number and the page size run together. Page 1 of size 20
        // gives prefix + "1" + "20".
        String cacheKey = append2.append((int) (decodedForKey >> 32)).toString();
        NetworkCacheInterceptor networkCacheInterceptor = new NetworkCacheInterceptor(BenefitListVO.class, cacheKey, baseListener, networkCacheListener, false);
        String saUserId = UserData.getInstance().getSaUserId();
        String userDeviceId = UserData.getInstance().getUserDeviceId();
        long storedForPageNum = paging[0];
        // The request is sent with the same decoded values, so the page number and size sent to
        // the server match those in the cache key.
        int requestPageNum = (int) ((storedForPageNum != 0L ? storedForPageNum ^ 0x16e0fbd3d5e393d9L : storedForPageNum) << 32 >> 32);
        long storedForPageSize = paging[0];
        getAPI().getBenefitList(saUserId, userDeviceId, requestPageNum, (int) ((storedForPageSize != 0L ? storedForPageSize ^ 0x16e0fbd3d5e393d9L : storedForPageSize) >> 32)).enqueue(new BaseCallback(networkCacheInterceptor));
    }
}
