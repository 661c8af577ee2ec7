// Stand-in for com.samsung.android.sdk.smp.SmpInitOptions (the maker's push SDK, not served): the
// options the app hands to the push SDK's init, kept as option-value pairs.
package com.samsung.android.sdk.smp;

import java.util.EnumMap;
import java.util.Map;

public class SmpInitOptions {
    public enum Option {
        ENABLE_USER_BASED_OPT_IN, ENABLE_DEBUG_MODE, SPP_APPID
    }

    final Map<Option, String> values = new EnumMap<>(Option.class);

    public void set(Option option, String value) {
        values.put(option, value);
    }
}
