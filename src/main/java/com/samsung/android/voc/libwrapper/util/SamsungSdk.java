/*
 * Publishes one version number: SemBuild.SEM_INT plus 200000.
 */
package com.samsung.android.voc.libwrapper.util;

import stubs.platform.SemBuild;

public class SamsungSdk {
    public static final int VERSION = SemBuild.SEM_INT + 200000;
}
