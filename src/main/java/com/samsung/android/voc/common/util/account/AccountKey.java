package com.samsung.android.voc.common.util.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation type with no elements, kept only in source and discarded by the compiler.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountKey {
}
