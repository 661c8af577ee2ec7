package com.samsung.android.voc.common.util;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The product flavor of this package ("nonShell", "shell", "rizeNonShell" or "market"), read once.
 */
public class FlavorUtils {

    /** This build is the plain package, not one of the shell builds. */
    public static final Lazy<String> flavorLazy = LazyKt.lazy(() -> "nonShell");
}
