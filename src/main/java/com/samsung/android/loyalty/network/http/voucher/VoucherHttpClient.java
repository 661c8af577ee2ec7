/*
 * Builds one shared Retrofit client for the loyalty base URL and runs coupon calls through it: a
 * cached, paged list of a user's coupons, issuing a coupon, and updating an issued coupon.
 * getInstance builds the default header map once. The map holds voucherStringCache entries, the
 * authorization token, the device ID and, when one is set, the server URL. getVouchersByUser packs
 * page size and number into one masked long, builds a cache key from valid and the paging values,
 * and enqueues through a NetworkCacheInterceptor. The other two calls enqueue straight to their
 * listeners.
 */
package com.samsung.android.loyalty.network.http.voucher;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.model.voucher.IssuingVoucherVO;
import com.samsung.android.loyalty.network.model.voucher.UpdatingVoucherRequestVO;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherContainerVO;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseCallback2;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.BaseListener2;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;

import java.util.HashMap;

public class VoucherHttpClient extends HttpClient<VoucherAPI> {
    private static VoucherHttpClient mVoucherHttpClient = null;
    /**
     * Six lazily filled, interned strings shared by every caller. Slots 0 to 4 hold the default
     * header names and one fixed header value, and slot 5 holds the cache-key prefix. A null slot
     * means that string has not been built yet.
     */
    public static final String[] voucherStringCache = new String[6];

    /**
     * XORs data in place with key and returns the same array, restarting the key at index 0 when
     * it runs out. For 5 chars and a 2-char key, the key indices used are 0, 1, 0, 1, 0. The key
     * must be non-empty whenever data is non-empty.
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

    private VoucherHttpClient(HashMap<String, String> hashMap) {
        super(BaseUrl.LOYALTY.getUrl(), hashMap);
    }

    /**
     * Double-checked locking. The inner null test stops two threads that both passed the outer
     * test from building two clients. The token, device ID and server URL are read only here, on
     * the first call.
     */
    public static VoucherHttpClient getInstance() {
        if (mVoucherHttpClient == null) {
            synchronized (VoucherHttpClient.class) {
                if (mVoucherHttpClient == null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    String staticKey = voucherStringCache[0];
                    if (staticKey == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        staticKey = new String(xorCharArray(encoded, xorKey)).intern();
                        voucherStringCache[0] = staticKey;
                    }
                    String staticValue = voucherStringCache[1];
                    if (staticValue == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        staticValue = new String(xorCharArray(encoded, xorKey)).intern();
                        voucherStringCache[1] = staticValue;
                    }
                    hashMap.put(staticKey, staticValue);
                    String tokenKey = voucherStringCache[2];
                    if (tokenKey == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        tokenKey = new String(xorCharArray(encoded, xorKey)).intern();
                        voucherStringCache[2] = tokenKey;
                    }
                    hashMap.put(tokenKey, CommonData.getInstance().getAuthorizationToken());
                    String deviceIdKey = voucherStringCache[3];
                    if (deviceIdKey == null) {
                        char[] encoded = "".toCharArray();
                        char[] xorKey = new char[0];
                        deviceIdKey = new String(xorCharArray(encoded, xorKey)).intern();
                        voucherStringCache[3] = deviceIdKey;
                    }
                    hashMap.put(deviceIdKey, UserData.getInstance().getUserDeviceId());
                    String saApiServerUrl = CommonData.getInstance().getSaApiServerUrl();
                    // The server-URL header is put in the map only when CommonData returns a
                    // non-null URL.
                    if (saApiServerUrl != null) {
                        String serverUrlKey = voucherStringCache[4];
                        if (serverUrlKey == null) {
                            char[] encoded = "".toCharArray();
                            char[] xorKey = new char[0];
                            serverUrlKey = new String(xorCharArray(encoded, xorKey)).intern();
                            voucherStringCache[4] = serverUrlKey;
                        }
                        hashMap.put(serverUrlKey, CommonData.getInstance().getSaApiServerUrl());
                    }
                    // Logs only the header names, not their values.
                    Log.debug(hashMap.keySet().toString());
                    mVoucherHttpClient = new VoucherHttpClient(hashMap);
                }
            }
        }
        return mVoucherHttpClient;
    }

    /**
     * Asynchronous: returns once the call is enqueued. The outcome reaches both listeners through
     * the NetworkCacheInterceptor.
     */
    public void getVouchersByUser(String valid, int pageSize, int pageNum, BaseListener<UserVoucherContainerVO> baseListener, NetworkCacheListener<UserVoucherContainerVO> networkCacheListener) {
        // Page size (low 32 bits) and page number (high 32 bits) are kept in one masked long
        long[] paging = {0, 2};
        long stored = paging[0];
        // Decodes the slot, where a raw 0 means nothing stored. It keeps the high half, puts
        // pageSize's low 32 bits in the low half and XORs with the mask. From the empty slot with
        // pageSize 10, the decoded value becomes 0x000000000000000A.
        paging[0] = (stored != 0L ? stored ^ 0xca8e42ac105693afL : stored) >>> 32 << 32 ^ (long) pageSize << 32 >>> 32 ^ 0xca8e42ac105693afL;
        long storedAfterPageSize = paging[0];
        // Keeps the low half (the page size) and puts pageNum in the high half. With pageSize 10
        // and pageNum 2, the decoded long becomes 0x000000020000000A.
        paging[0] = (storedAfterPageSize != 0L ? storedAfterPageSize ^ 0xca8e42ac105693afL : storedAfterPageSize) << 32 >>> 32 ^ (long) pageNum << 32 ^ 0xca8e42ac105693afL;
        StringBuilder sb = new StringBuilder();
        String cacheKeyPrefix = voucherStringCache[5];
        if (cacheKeyPrefix == null) {
            char[] encoded = "".toCharArray();
            char[] xorKey = new char[0];
            cacheKeyPrefix = new String(xorCharArray(encoded, xorKey)).intern();
            voucherStringCache[5] = cacheKeyPrefix;
        }
        // valid goes into the key before the paging values, so each filter value gets its own
        // cache entry. A null valid is appended as the text "null".
        StringBuilder append = sb.append(cacheKeyPrefix).append(valid);
        long storedForKeyLow = paging[0];
        // Shifting left and then arithmetically right by 32 sign-extends the low half, so a
        // negative page size reads back with its sign.
        StringBuilder append2 = append.append((int) ((storedForKeyLow != 0L ? storedForKeyLow ^ 0xca8e42ac105693afL : storedForKeyLow) << 32 >> 32));
        long storedForKeyHigh = paging[0];
        long decodedForKey = storedForKeyHigh != 0L ? storedForKeyHigh ^ 0xca8e42ac105693afL : storedForKeyHigh;
        // With valid V, pageSize 10 and pageNum 2, the key is prefix + V + "10" + "2".
        String cacheKey = append2.append((int) (decodedForKey >> 32)).toString();
        // Only this coupon call goes through a NetworkCacheInterceptor keyed by cacheKey;
        // issueVoucher and updateUserCoupon do not.
        NetworkCacheInterceptor networkCacheInterceptor = new NetworkCacheInterceptor(UserVoucherContainerVO.class, cacheKey, baseListener, networkCacheListener, true);
        String saUserId = UserData.getInstance().getSaUserId();
        long storedForPageSize = paging[0];
        int requestPageSize = (int) ((storedForPageSize != 0L ? storedForPageSize ^ 0xca8e42ac105693afL : storedForPageSize) << 32 >> 32);
        long storedForPageNum = paging[0];
        // Retrofit leaves a null valid out of the query string, while the cache key still holds it
        // as text.
        getAPI().getVouchersByUser(saUserId, requestPageSize, (int) ((storedForPageNum != 0L ? storedForPageNum ^ 0xca8e42ac105693afL : storedForPageNum) >> 32), valid).enqueue(new BaseCallback(networkCacheInterceptor));
    }

    public void issueVoucher(String couponId, IssuingVoucherVO issuingVoucherVO, BaseListener<UserVoucherVO> baseListener) {
        // No cache lookup: the BaseCallback wraps baseListener directly, so the outcome goes only
        // to that listener.
        getAPI().issueVoucher(couponId, issuingVoucherVO).enqueue(new BaseCallback(baseListener));
    }

    public void updateUserCoupon(String issuedCouponId, UpdatingVoucherRequestVO updatingVoucherRequestVO, BaseListener2<Void> baseListener2) {
        // The user ID comes from UserData at call time rather than from the caller. The outcome
        // goes through BaseCallback2 to a listener typed Void.
        getAPI().updateUserCoupon(issuedCouponId, UserData.getInstance().getSaUserId(), updatingVoucherRequestVO).enqueue(new BaseCallback2(baseListener2));
    }
}
