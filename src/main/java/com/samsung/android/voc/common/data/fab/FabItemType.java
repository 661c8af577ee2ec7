/*
 * Groups two nested annotation types, PurposeType and Source, with SOURCE retention, so the
 * compiler discards them and reflection cannot see them.
 */
package com.samsung.android.voc.common.data.fab;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FabItemType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurposeType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {
    }
}
