package com.samsung.android.voc.libwrapper.util;

import android.os.Build;

public class SamsungSdk {
    /**
     * Fixed at class load as SEM_INT plus 200000. For example, 2903 becomes 202903.
     */
    public static final int VERSION = Build.VERSION.SEM_INT + 200000;
}
