/*
 * Gson adapter factory for the config value types. For each requested type it returns that type's
 * own typeAdapter(gson). Any other type gets null, which tells Gson this factory does not handle
 * it and to try its other factories.
 */
package com.samsung.android.voc.data.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.Common;
import com.samsung.android.voc.common.data.config.Community;
import com.samsung.android.voc.common.data.config.Khoros;
import com.samsung.android.voc.common.data.config.Notice;
import com.samsung.android.voc.common.data.config.Support;
import com.samsung.android.voc.common.data.config.Terms;
import com.samsung.android.voc.common.data.config.User;

final class AutoValueGson_AutoValueGsonFactory extends AutoValueGsonFactory {
    public AutoValueGson_AutoValueGsonFactory() {
    }

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Only the raw class is tested, so type arguments play no part in the match.
        Class<? super T> rawType = typeToken.getRawType();
        Class<CareCategory> cls = CareCategory.class;
        // isAssignableFrom also accepts subclasses, so a subclass of CareCategory gets
        // CareCategory's adapter; the checks run in order and the first match wins.
        if (cls.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CareCategory.typeAdapter(gson);
        }
        Class<Common> cls2 = Common.class;
        if (cls2.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Common.typeAdapter(gson);
        }
        Class<Community> cls3 = Community.class;
        if (cls3.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Community.typeAdapter(gson);
        }
        Class<Khoros> cls4 = Khoros.class;
        if (cls4.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Khoros.typeAdapter(gson);
        }
        Class<Notice> cls5 = Notice.class;
        if (cls5.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Notice.typeAdapter(gson);
        }
        Class<Support> cls6 = Support.class;
        if (cls6.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Support.typeAdapter(gson);
        }
        Class<Terms> cls7 = Terms.class;
        if (cls7.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Terms.typeAdapter(gson);
        }
        Class<User> cls8 = User.class;
        if (cls8.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) User.typeAdapter(gson);
        }
        // Types outside the eight config classes reach here and are left to Gson's other
        // factories.
        return null;
    }
}
