/*
 * Computes once, at class load, the last three characters of Build.VERSION.INCREMENTAL for DiagMon
 * report bundles; for example, "ABC123" gives "123".
 */
package com.samsung.android.voc.log;

import android.os.Build;

public class DiagMonConst {
    static final String VAL_EXT_CLIENT_V;

    public DiagMonConst() {
    }

    static {
        VAL_EXT_CLIENT_V = Build.VERSION.INCREMENTAL.substring(Build.VERSION.INCREMENTAL.length() - 3);
    }
}
