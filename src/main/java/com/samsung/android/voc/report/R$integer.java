package com.samsung.android.voc.report;

/**
 * Integer resource id. Read the value at runtime, because it may differ per configuration; copying
 * a fixed number instead would ignore that.
 */
public final class R$integer {
    public static final int category_span_count = 2131427335;
}
