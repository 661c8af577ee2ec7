/*
 * Holds the last three characters of the build's incremental version, e.g. "ABC123" gives "123".
 */
package com.samsung.android.voc.report.log;

import android.os.Build;

public class DiagMonConst {
    static final String VAL_EXT_CLIENT_V;

    static {
        String incremental = Build.VERSION.INCREMENTAL;
        VAL_EXT_CLIENT_V = incremental.substring(incremental.length() - 3);
    }
}
