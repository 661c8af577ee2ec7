/*
 * AutoValue type with no properties; AutoValue_UpdateOsBetaPushRegIdRequestVO supplies its Object
 * methods.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.request;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class UpdateOsBetaPushRegIdRequestVO {
}
