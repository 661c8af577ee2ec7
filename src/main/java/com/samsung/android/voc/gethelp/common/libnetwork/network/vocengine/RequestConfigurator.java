/*
 * Lazily creates and caches one AbsRequestConfig per request type, keyed by the enum constant's
 * name and built through the reflective no-argument constructor of the type's config class. Later
 * lookups return the cached instance. The singleton itself extends AbsRequestConfig but reports
 * RequestMethod.INVALID and assembles an empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class RequestConfigurator extends AbsRequestConfig {
    /**
     * Accessed only inside the synchronized find, which keeps the plain HashMap consistent.
     */
    private final Map<String, AbsRequestConfig> mConfigMap = new HashMap<>();

    private static class LazyHolder {
        private static final RequestConfigurator INSTANCE = new RequestConfigurator();
    }

    public static RequestConfigurator getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.INVALID;
    }

    @Override
    public Map<String, String> assemble(IEnvUrl envUrl, Map<String, Object> postParam) {
        return Collections.emptyMap();
    }

    public AbsRequestConfig find(final VocEngine.RequestType requestType) {
        return find(requestType.name(), requestType.getConfigClass());
    }

    /**
     * Synchronized, so concurrent first lookups of one key create a single instance. If
     * instantiation fails, the trace is printed, null is returned and nothing is cached, so the
     * next call tries again.
     */
    private synchronized AbsRequestConfig find(String requestKey, Class<? extends AbsRequestConfig> clz) {
        AbsRequestConfig reqConfig = null;

        if (mConfigMap.containsKey(requestKey)) {
            reqConfig = mConfigMap.get(requestKey);
        }

        if (reqConfig != null) {
            return reqConfig;
        }

        try {
            reqConfig = clz.newInstance();
            mConfigMap.put(requestKey, reqConfig);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return reqConfig;
    }
}
