/*
 * Immutable Lombok value describing a sampling rule, with a modulo, layer id and condition, passed
 * to ModuloHelper.isTargetSample to decide sample membership.
 */
package com.samsung.android.account.network.model.plan;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;

@Value
public class Sampling {
    int modulo;
    String layerId;
    String condition;
    List<String> destIdList = new ArrayList<>();

    public Sampling(int modulo, String layerId, String condition) {
        this.modulo = modulo;
        this.layerId = layerId;
        this.condition = condition;
    }
}
