/*
 * Maps the numeric content-type codes used in responses to enum constants. A code-to-constant map
 * is built lazily, once, under a shared lock, and valueOf(int) reads it under the same lock.
 */
package br.org.elmetec.butler.model;

import java.util.HashMap;
import java.util.Map;

public enum  TypeContent {
    TERMS_OF_USE_PDF(1),
    GUIDED_TOUR_BANNER_PAGE(2),
    FAQ_PAGE(3),
    TERMS_OF_USE_PRIVACY_POLICY_PAGE(4),
    READ_MORE_END_OF_SERVICE_PAGE(5),
    READ_MORE_WARNING_SERVICE_PAGE(6),
    INVALID(7);

    private int code;

    TypeContent(int code) {
        this.code = code;
    }

    private static final Object mLock = new Object();

    private static Map <Integer, TypeContent> mMapTypeContent = null;

    /**
     * The null check sits inside the lock, so concurrent first callers still build the map only
     * once.
     */
    private static void buildHeaderCodeMap() {
        synchronized (mLock) {
            if( mMapTypeContent == null ) {
                mMapTypeContent = new HashMap<Integer, TypeContent>();
                TypeContent[] values = TypeContent.values();
                for (TypeContent code : values) {
                    mMapTypeContent.put(code.getCode(), code);
                }
            }
        }
    }

    /**
     * Overloads the generated valueOf(String). For example, valueOf(3) gives FAQ_PAGE, while
     * valueOf(0) or valueOf(99) falls back to INVALID.
     */
    public static TypeContent valueOf(int value) {
        buildHeaderCodeMap();
        synchronized (mLock) {
            TypeContent typeContent = mMapTypeContent.get(value);
            if (typeContent == null) {
                typeContent = INVALID;
            }
            return typeContent;
        }
    }

    public int getCode() {
        return code;
    }

}
