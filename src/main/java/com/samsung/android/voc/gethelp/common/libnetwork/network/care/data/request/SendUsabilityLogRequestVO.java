/*
 * AutoValue type with no properties, and it nests UsabilityLogVO, a second AutoValue type that
 * also has no properties.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.request;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SendUsabilityLogRequestVO {

    @AutoValue
    public abstract static class UsabilityLogVO {
    }
}
